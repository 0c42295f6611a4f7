/*
 * Shows a toast with the given text, for the short duration unless the caller picks one.
 */
package ak.im.uitls

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    fun showToast(context: Context, text: String) {
        showToast(context, text, Toast.LENGTH_SHORT)
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    @JvmStatic
    fun showToast(context: Context, text: String, duration: Int) {
        // Toast.makeText needs a thread with a Looper, so callers normally call this on the main
        // thread.
        Toast.makeText(context, text, duration).show()
    }
}

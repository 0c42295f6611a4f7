package ak.view

import android.content.Context
import android.view.View

object ViewUtils {

    /**
     * A null view is left alone.
     */
    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(dp: Float, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun gone(view: View?) = ViewUtils.gone(view)

fun visible(view: View?) = ViewUtils.visible(view)

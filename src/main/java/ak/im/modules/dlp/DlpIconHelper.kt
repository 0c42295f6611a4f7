package ak.im.modules.dlp

import app.im.DrawableIds

import android.view.View
import android.widget.ImageView

/**
 * The mark beside a user's name that says data-leak protection is on for the user's files.
 */
object DlpIconHelper {

    @JvmStatic
    fun setUserDLPIcon(icon: ImageView, isOpen: Boolean) {
        if (isOpen) {
            icon.setImageResource(DrawableIds.ic_dlp_confidential)
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }
    }
}

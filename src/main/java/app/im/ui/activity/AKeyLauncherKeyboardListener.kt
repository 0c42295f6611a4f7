/*
 * Ties the loginX label to the soft keyboard. Closing the keyboard always shows the label again;
 * opening it hides the label only while loginLayout is visible.
 */
package app.im.ui.activity

import app.im.R
import ak.im.listener.SoftKeyboardListener
import ak.view.ViewUtils
import android.view.View
import android.widget.TextView

class AKeyLauncherKeyboardListener(private val activity: AKeyLauncherActivity) :SoftKeyboardListener{
    override fun softKeyboardClose() {
        ViewUtils.visible(activity.findViewById<TextView>(R.id.loginX))
    }

    override fun softKeyboardOpen() {
        if(activity.findViewById<View>(R.id.loginLayout).visibility == View.VISIBLE)
            ViewUtils.gone(activity.findViewById<TextView>(R.id.loginX))
    }

}

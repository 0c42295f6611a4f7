/*
 * Recolors the image grid's title area for one of two themes: the security theme when security
 * mode is on or the app has not logged in, the normal theme otherwise. Both branches set the same
 * views with matching resources, so a newly themed view needs a line in each branch.
 */
package app.im.ui.activity

import androidx.core.content.ContextCompat
import android.view.View
import ak.im.listener.Callback
import app.im.ColorRes
import app.im.DrawableIds
import app.im.ResourceIds
import ak.im.sdk.manager.AKeyManager
import ak.application.AKApplication

internal class SecurityThemeCallback(private val activity: ImageGridViewActivity) : Callback {

    override fun callback() {
        //切换主题
        if (AKeyManager.isSecurity() || !AKApplication.isAppHadLogin()) {
            // The ?. call skips main_head when it is absent, and each title view below is
            // null-checked the same way.
            activity.findViewById<View>(ResourceIds.main_head)?.setBackgroundColor(ContextCompat.getColor(activity, ColorRes.sec_title_unpress))
            if (activity.titleBar != null) activity.titleBar!!.setBackgroundResource(DrawableIds.sec_title_selector)
            // titleButton gets both a background and a text color, set in two separate checks.
            if (activity.titleButton != null) activity.titleButton!!.setBackgroundResource(DrawableIds.sec_title_selector)
            if (activity.titleText != null) activity.titleText!!.setTextColor(ContextCompat.getColor(activity, ColorRes.sec_title_txt_color))
            if (activity.titleButton != null) activity.titleButton!!.setTextColor(ContextCompat.getColor(activity, ColorRes.sec_title_txt_color))
        } else {
            activity.findViewById<View>(ResourceIds.main_head)?.setBackgroundColor(ContextCompat.getColor(activity, ColorRes.unsec_title_unpress))
            if (activity.titleBar != null) activity.titleBar!!.setBackgroundResource(DrawableIds.unsec_title_selector)
            if (activity.titleButton != null) activity.titleButton!!.setBackgroundResource(DrawableIds.unsec_title_selector)
            if (activity.titleText != null) activity.titleText!!.setTextColor(ContextCompat.getColor(activity, ColorRes.unsec_title_txt_color))
            if (activity.titleButton != null) activity.titleButton!!.setTextColor(ContextCompat.getColor(activity, ColorRes.unsec_title_txt_color))
        }
    }
}

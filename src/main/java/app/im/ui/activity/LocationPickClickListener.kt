/*
 * On click, opens LocationProvinceActivity for request code 1, passing the current user's region
 * as the location extra. A null region is sent as an empty string. With no current user, only a
 * warning is logged.
 */
package app.im.ui.activity

import ak.im.sdk.manager.UserManager
import app.im.utils.Logger
import android.content.Intent
import android.view.View

/**
 * Location Pick Item Click Listener
 *
 */
internal class LocationPickClickListener(private val activity: ProfileActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val user = UserManager.getInstance().userMe
        if (null == user) {
            Logger.w("ProfileActivity", "user me is null-region")
            return
        }

        val region = Intent()
        region.setClass(activity.context, LocationProvinceActivity::class.java)
        region.putExtra("location", if (null != user.region) user.region else "")

        activity.startActivityForResult(region, 1)
    }
}

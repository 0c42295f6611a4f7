/*
 * Clicking opens the choose-image dialog. The navigator gets the profile activity's iBaseActivity,
 * not the activity itself.
 */
package app.im.ui.activity

import app.im.utils.ActivityNavigator

import android.view.View

class ChooseImageClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        ActivityNavigator.showDialogChooseImage(activity.iBaseActivity)
    }

}

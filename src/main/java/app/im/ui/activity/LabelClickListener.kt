/*
 * Clicking opens the label screen. The navigator gets the profile activity's iBaseActivity.
 */
package app.im.ui.activity

import app.im.utils.ActivityNavigator

import android.view.View

class LabelClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        ActivityNavigator.startLabelActivity(activity.iBaseActivity)
    }

}

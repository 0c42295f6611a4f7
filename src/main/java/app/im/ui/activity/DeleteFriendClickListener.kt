/*
 * On click, hands the activity's current user and base-activity helper to the navigator to delete
 * that friend.
 */
package app.im.ui.activity

import android.view.View
import app.im.utils.ActivityNavigator

internal class DeleteFriendClickListener(private val activity: MoreUserInfoActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        ActivityNavigator.deleteOneFriend(activity.user, activity.iBaseActivity)
    }
}

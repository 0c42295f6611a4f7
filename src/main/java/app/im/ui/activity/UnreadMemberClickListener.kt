/*
 * Opens the user list for a group receipt. The purpose is display_unburn_member when the
 * activity's burn mode is burn_after_read, and display_read_member otherwise.
 */
package app.im.ui.activity

import android.content.Intent
import android.view.View

class UnreadMemberClickListener(val activity: GroupReceiptDetailsActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Clicks do nothing unless the activity allows showing read members.
        if (!activity.canShowReadMembers) {
            return
        }
        val intent = Intent(activity, UserListActivity::class.java)
        if ("burn_after_read" == activity.burnMode) {
            intent.putExtra("purpose", "display_unburn_member")
        } else {
            intent.putExtra("purpose", "display_read_member")
        }
        // Only the group name is passed, and the group is dereferenced here, so it must be set
        // before a click.
        intent.putExtra("aim_group", activity.group!!.simpleName)
        activity.startActivity(intent)
    }

}

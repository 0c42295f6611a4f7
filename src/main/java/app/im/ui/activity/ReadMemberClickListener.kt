/*
 * Opens the user list for a group receipt. The purpose is display_burn_member when the activity's
 * burn mode is burn_after_read, and display_unread_member otherwise.
 */
package app.im.ui.activity

import android.content.Intent
import android.view.View

class ReadMemberClickListener(val activity: GroupReceiptDetailsActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Clicks do nothing unless the activity allows showing unread members.
        if (!activity.canShowUnreadMembers) {
            return
        }
        val intent = Intent(activity, UserListActivity::class.java)
        if ("burn_after_read" == activity.burnMode) {
            intent.putExtra("purpose", "display_burn_member")
        } else {
            intent.putExtra("purpose", "display_unread_member")
        }
        // The message and the group are both dereferenced here, so they must be set before a
        // click.
        intent.putExtra("msg_key", activity.message!!.uniqueId)
        intent.putExtra("aim_group", activity.group!!.simpleName)
        activity.startActivity(intent)
    }

}

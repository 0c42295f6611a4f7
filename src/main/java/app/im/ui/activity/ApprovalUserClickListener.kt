/*
 * Opens the profile of the user stored in the clicked view's tag.
 */
package app.im.ui.activity

import ak.im.module.User
import app.im.utils.ActivityNavigator

import android.view.View

class ApprovalUserClickListener(private val activity: ApprovalDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A tag that is not a User yields a null jid instead of throwing.
        val jid = (view.tag as? User)?.jid
        ActivityNavigator.startUserInfoActivity(activity, jid)
    }
}

/*
 * Opens the user-info screen for the operator of the approval record stored in the clicked view's
 * tag.
 */
package app.im.ui.activity

import ak.im.module.ApprovalDetailsBean
import android.view.View
import ak.im.sdk.manager.UserManager
import app.im.utils.ActivityNavigator

class ApprovalOperatorClickListener(var activity: ApprovalDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val data = v.tag as? ApprovalDetailsBean.WorkflowBean.OpRecordBean

        val name = data?.operator
        // If the tag is missing or of another type, name is null, and jid is null whenever the
        // lookup gives no user.
        val userInfo = UserManager.getInstance().getUserInfoByName(name)
        val jid = userInfo?.jid
        ActivityNavigator.startUserInfoActivity(activity, jid)
    }

}

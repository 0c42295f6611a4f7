/*
 * Opens the profile of a workflow entry's author when clicked, looking the user up by the author
 * name.
 */
package app.im.ui.activity

import ak.im.module.ApprovalDetailsBean
import ak.im.sdk.manager.UserManager
import app.im.utils.ActivityNavigator

import android.view.View

class ApprovalAuthorClickListener(private val activity: ApprovalDetailsActivity, private val bean:ApprovalDetailsBean.WorkflowBean<*>) : View.OnClickListener {

    override fun onClick(view: View?) {
        val info = UserManager.getInstance().getUserInfoByName(bean.author)
        // If no user matches the name, a null jid is passed to the navigator.
        ActivityNavigator.startUserInfoActivity(activity, info?.jid)
    }
}

/*
 * Opens the user info screen for the User stored in the clicked view's tag, after hiding all
 * hints. Clicks on views without a User tag only hide hints.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.User
import ak.im.module.UserField
import app.im.utils.ActivityNavigator

import android.view.View

internal class WorkflowUserTagClickListener(private val userField: UserField, private val activity: WorkflowApplyActivity, private val field: BaseField, private val workflow: BaseWorkflow) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.hideAllHint()
        if (v?.tag != null && v.tag is User) {
            val u = v.tag as User
            ActivityNavigator.startUserInfoActivity(activity, u.jid)
        }
    }
}

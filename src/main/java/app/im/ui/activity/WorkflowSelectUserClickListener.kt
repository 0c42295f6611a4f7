/*
 * Opens a user picker for a workflow user field after hiding hints and letting the presenter
 * prepare with the adapter and field. The field must be a UserField, because both branches cast
 * it.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.UserField
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.MyPrivateInfoManager
import ak.im.ui.adapter.UserFieldAdapter
import app.im.utils.ActivityNavigator

import android.view.View

internal class WorkflowSelectUserClickListener(private val adapter: UserFieldAdapter, private val userField: UserField, private val activity: WorkflowApplyActivity, private val field: BaseField, private val workflow: BaseWorkflow) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.hideAllHint()
        activity.mPresenter.prepareForSelectUsers(adapter,field)
        // For is61Suo workflows, the approver and approvers fields use the 61Suo picker with an
        // empty preselection, the field's max count, the user's 61Suo level and the own username.
        if (workflow.is61Suo && (field.id == "approver" || field.id == "approvers")) {
            val maxFriendUserList = (field as UserField).maxCount
            ActivityNavigator.start61SuoSelectUserActivity(activity.iBaseActivity,
                    ArrayList<String>(), maxFriendUserList, true, MyPrivateInfoManager.getInstance().level61Suo, AppConfigManager.getInstance().username
            )
        } else {
            // Every other case uses the general picker, preselected with the adapter's current
            // names and single-choice when the field is not multiple.
            ActivityNavigator.startSelectUserActivity(activity.iBaseActivity,adapter.getCurrentUserNameList()  , !userField.isMultiple, (field as UserField).maxCount, userField.name)
        }

    }
}

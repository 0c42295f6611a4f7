/*
 * Click handler that removes one user from a workflow user field; the clicked view's tag must hold
 * that User.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.User
import ak.im.module.UserField
import ak.im.ui.adapter.UserFieldAdapter
import android.view.View

class DeleteUserClickListener internal constructor(
    private val adapter: UserFieldAdapter,
    private val field: UserField,
    private val activity: WorkflowApplyActivity,
    private val field1: BaseField,
    private val workflow: BaseWorkflow
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.hideAllHint()
        val user = v.tag as User
        adapter.deleteItemByPosition(user)
        // Only the approvers field has signature areas, so only it removes the user's area.
        if (("approvers" == field1.id)) {
            activity.mPresenter.removeSignatureAreaForUser(user.name)
        }
        // When is61Suo is set, the whole field is cleared, not just the clicked user.
        if (workflow.is61Suo) {
            adapter.deleteAllUser()
        }
    }
}

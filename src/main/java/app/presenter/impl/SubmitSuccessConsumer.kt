/*
 * Handles a delivered workflow creation result. The progress dialog is always dismissed first.
 * Return code 0 counts as success, while any other code shows the result's description as a toast
 * and keeps the screen open.
 */
package app.presenter.impl

import ak.presenter.impl.IWorkflowPresenterImpl
import ak.im.module.WorkflowCreateResult
import app.im.StringRes
import android.text.TextUtils
import io.reactivex.functions.Consumer

class SubmitSuccessConsumer(private val presenter: IWorkflowPresenterImpl) : Consumer<WorkflowCreateResult> {
    override fun accept(t: WorkflowCreateResult) {
        presenter.mView.iBaseActivity.dismissPGDialog()
        when (t.returnCode) {
            0 -> {
                presenter.mView.iBaseActivity.showToast(StringRes.submit_success)
                // With code 0 the details screen opens only when a workflowId came back, but the
                // form is finished either way.
                if (!TextUtils.isEmpty(t.workflowId))
                    presenter.mView.toDetailsActivity(t.workflowId)
                presenter.mView.reallyWantToFinish()
            }
            else -> presenter.mView.iBaseActivity.showToast(t.description)

        }

    }
}

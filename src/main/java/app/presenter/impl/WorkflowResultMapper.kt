/*
 * Passes the creation result through unchanged. On return code 0 it registers every value in the
 * presenter's transmissionMap with MessageManager as attachment paths for the new workflowId.
 * Other codes are only logged along with their description.
 */
package app.presenter.impl

import ak.presenter.impl.IWorkflowPresenterImpl
import ak.im.module.WorkflowCreateResult
import ak.im.sdk.manager.MessageManager
import app.im.utils.Logger
import io.reactivex.functions.Function

class WorkflowResultMapper(private val presenter: IWorkflowPresenterImpl) :
        Function<WorkflowCreateResult, WorkflowCreateResult> {
    override fun apply(it: WorkflowCreateResult): WorkflowCreateResult {
        if (it.returnCode == 0) {
            // The map's keys are never read. Each value is added separately, so an empty map
            // registers nothing.
            presenter.transmissionMap
                    .entries
                    .forEach { entry ->
                        MessageManager.addVoteOrReviewAttachPathList(it.workflowId, entry.value)
                    }
        } else {
            Logger.w(
                "",
                "return code is not null:" + it.returnCode + ",des:" + it.description
            )
        }
        return it
    }
}

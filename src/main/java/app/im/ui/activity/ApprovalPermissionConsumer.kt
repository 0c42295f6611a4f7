/*
 * Handles the parallel-approval permission result: any nonzero return code shows the server
 * description as a toast, and only zero starts the approval with the held intent and key.
 */
package app.im.ui.activity

import ak.im.module.ParallelApprovalPermission
import android.content.Intent
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class ApprovalPermissionConsumer<T> internal constructor(
    private val intent: Intent,
    private val activity: ApprovalDetailsActivity,
    private val key: String,
    private val flag: Ref.BooleanRef
) :
    Consumer<ParallelApprovalPermission> {

    override fun accept(parallelApprovalPermission: ParallelApprovalPermission) {
        if (parallelApprovalPermission.returnCode != 0) {
            activity.iBaseActivity.showToast(parallelApprovalPermission.description)
        } else {
            activity.startApproval(intent, key)
        }
    }
}

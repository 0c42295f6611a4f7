/*
 * Turns the selected approver id into a workflow creation request. A non-empty id is appended to
 * the "approvers" array inside params. The params are then serialized to JSON and sent with the
 * workflow id and the title through WorkflowManager.
 */
package app.presenter.impl

import ak.presenter.impl.IWorkflowPresenterImpl
import ak.im.module.AKStrException
import ak.im.module.WorkflowCreateResult
import ak.im.sdk.manager.WorkflowManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import io.reactivex.Observable
import io.reactivex.functions.Function

class WorkflowCreateMapper(
    private val presenter: IWorkflowPresenterImpl,
    private val params: JSONObject,
    private val approverRequired: Boolean,
    private val title: String
) : Function<String, Observable<WorkflowCreateResult>> {
    override fun apply(it: String): Observable<WorkflowCreateResult> {
        // An empty id with approverRequired set aborts with AKStrException before any request is
        // made, while an empty id otherwise sends params unchanged. params is changed in place, so
        // applying the mapper twice adds the id twice. The "approvers" entry must already be a
        // JSONArray, or the cast throws.
        when {
            it.isNotEmpty() -> (params["approvers"] as JSONArray).add(it)
            approverRequired -> throw AKStrException("需要添加所长")
        }
        return WorkflowManager.getInstance()
            .createWorkflow(
                presenter.mWorkflow.id ?: throw NullPointerException(),
                params.toJSONString(), title
            )
    }
}

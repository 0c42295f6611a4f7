/*
 * Declares what approval signing needs from its implementer: role checks for the current user,
 * access to the current workflow, signature upload with success and failure handlers, and
 * submission of signature data. Implementations own all the state, and onDestroy ends their work.
 */
package ak.presenter

import app.comm.KeyValueListener
import ak.im.module.ApprovalDetailsBean
import ak.im.module.BaseWorkflow
import ak.im.module.ParallelApprovalPermission

import com.alibaba.fastjson.JSONArray
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Observable

interface ApprovalSignatureView {

    fun getApprovalDetails()

    fun isDocApprovalAndSignature():Boolean

    fun checkIsInCC():Boolean
    fun checkIsCreator():Boolean
    fun checkIsInApprover():Boolean
    fun checkIsParallel():Boolean
    fun checkHadDoSignature():Boolean
    fun getMyName():String
    fun checkPermissionForStepByStep():Boolean

    /**
     * Asynchronous: the permission arrives through the returned Observable rather than as a direct value.
     */
    fun checkSignPermission():Observable<ParallelApprovalPermission>

    /**
     * The result is nullable, so callers must handle the case where no bean is available.
     */
    fun getCurrentWorkflowBean():ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String,Any>>?

    fun controlShowView(bean: ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Any>>)

    fun checkIsDocApprovalAndSignatureComplete():Boolean

    /**
     * The listener given here receives upload successes; failures go to the handler configured
     * separately below.
     */
    fun configSignatureUploadSuccessHandler(keyValueListener: KeyValueListener)

    fun configSignatureUploadFailedHandler(keyValueListener: KeyValueListener)

    fun obtainBaseWorkflow():BaseWorkflow?

    fun uploadSignature(path: String)

    /**
     * users is nullable, so implementations must accept null as well as a list.
     */
    fun expediteApproval(approvalId:String,users:ArrayList<String>?)
    fun getSignatureAreaInfo():String?
    fun getHadSignApprovers():ArrayList<String>
    fun getAllApprovers():ArrayList<String>
    fun obtainSignatureInfo():String
    fun handleSignatureData(array: JSONArray)

    fun submitSignatureInfoToServer(data:String?)

    fun onDestroy()
}

package ak.im.ui.view.intfer

import ak.im.module.ApprovalDetailsBean
import app.im.ui.activity.IBaseActivity
import com.google.gson.internal.LinkedTreeMap

/**
 * The screen of one approval, fed by ApprovalPresenter.
 */
interface IApprovalDetailsView {
    fun getIBaseActivity(): IBaseActivity

    /**
     * canApprove: it is my turn to approve or reject; canUrge: I started it and it is in progress
     * (expedite and cancel).
     */
    fun showDetails(bean: ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Any>>, canApprove: Boolean, canUrge: Boolean)

    fun showExpediteError(description: String?)

    fun showNotifySuccess()

    fun closePage()

    fun showEmptyView()

    /**
     * The document of a document approval is here: it can be opened, and signed when canSign.
     */
    fun showSignature(canSign: Boolean)
}

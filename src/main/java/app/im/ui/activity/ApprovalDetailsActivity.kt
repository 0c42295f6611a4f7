/*
 * Shows one workflow approval and lets the current user act on it. onCreate wires the buttons,
 * builds an ApprovalPresenter for the id and asks it for the details. The presenter answers
 * through the IApprovalDetailsView callbacks: showDetails, showSignature, showEmptyView, closePage
 * and the expedite results. Signing runs as a chain: sign runs ApprovalSignatureCheck on an io
 * thread, then checkPermissionAndSign asks signatureView for permission. startApproval and openPdf
 * register kvHandler with KeyValueManager before launching PDFPreviewActivity, and the handler
 * stays registered until onDestroy removes it.
 */
package app.im.ui.activity

import ak.im.module.ApprovalDetailsBean
import ak.im.module.AttachField
import ak.im.module.BaseField
import ak.im.module.DateTimeField
import ak.im.module.DepartmentField
import ak.im.module.UserField
import ak.im.sdk.manager.EnterpriseManager
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.UserManager
import ak.im.sdk.manager.WorkflowManager
import ak.im.ui.view.intfer.IApprovalDetailsView
import ak.presenter.ApprovalSignatureView
import ak.signature.PDFPreviewActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.presenter.impl.ApprovalPresenter
import com.google.gson.internal.LinkedTreeMap
import app.comm.KeyValueManager
import app.im.utils.ActivityNavigator
import app.im.utils.TimeUtils
import com.jakewharton.rxbinding2.view.RxView
import im.ui.view.ApprovalListAdapter
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * One approval ("workflowidBundleKey"), opened from the form that created it or from the approval
 * lists ("EXTRA_APPROVAL_TYPE" tells which): its fields and what its approvers did. The approver
 * whose turn it is approves or rejects it here; its starter expedites or cancels it. A document
 * approval's PDF opens in the signing screen (PDFPreviewActivity), where its approver signs it
 * (the signature goes through ApprovalKvHandler to the presenter) and anyone exports it.
 */
class ApprovalDetailsActivity : SwipeBackActivity(), IApprovalDetailsView {

    companion object {
        const val TAG = "ApprovalDetailsActivity"
    }

    /**
     * Set once in onCreate. Every use goes through a null-safe call, so nothing happens if it was
     * never built.
     */
    var approvalPresenter: ApprovalPresenter? = null
    /**
     * The same object as approvalPresenter, seen through its ApprovalSignatureView interface.
     * checkPermissionAndSign reads the signature areas and the sign permission from it.
     */
    var signatureView: ApprovalSignatureView? = null
    /**
     * A single instance per activity, so removeKVHandler in onDestroy takes off exactly the
     * handler that startApproval or openPdf registered.
     */
    private val kvHandler = ApprovalKvHandler(this)
    /**
     * Cleared on each showDetails call, so a reload does not keep names from an earlier load.
     */
    val operatorNames: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_approval_details)
        // A missing id becomes the empty string, which is still passed to the presenter and to the
        // approve and reject calls.
        val id = intent.getStringExtra("workflowidBundleKey") ?: ""
        val back = findViewById<TextView>(ResourceIds.tv_title_back)
        back.setOnClickListener(BackClickListener(this))
        findViewById<TextView>(ResourceIds.mTVWorkFlowID).text = id
        findViewById<TextView>(ResourceIds.mBtnAccept).setOnClickListener {
            // "agree" and "refuse" are the same operate values that showDetails turns into labels
            // when it lists the records.
            WorkflowManager.getInstance().doOperateForApproval(id, "agree", iBaseActivity, true)
        }
        findViewById<TextView>(ResourceIds.mBtnReject).setOnClickListener {
            WorkflowManager.getInstance().doOperateForApproval(id, "refuse", iBaseActivity, true)
        }
        RxView.clicks(findViewById(ResourceIds.mBtnExpedite)).subscribe(ExpediteNotifier(this))
        RxView.clicks(findViewById(ResourceIds.btn_cancel)).subscribe(ConfirmCancelConsumer(this))
        approvalPresenter = ApprovalPresenter(this, id)
        // Must be assigned before the signature layout can be tapped, because sign and
        // checkPermissionAndSign read it.
        signatureView = approvalPresenter
        findViewById<View>(ResourceIds.signatureAttach).setOnClickListener(ApprovalPdfOpenListener(this))
        findViewById<View>(ResourceIds.signatureLayout).setOnClickListener { sign() }
        // Runs last, after every listener and the presenter exist, so the callbacks find a fully
        // wired screen.
        approvalPresenter?.getApprovalDetails()
    }

    override fun showDetails(bean: ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Any>>, canApprove: Boolean, canUrge: Boolean) {
        findViewById<TextView>(ResourceIds.tv_title_back).text = bean.name
        val author = findViewById<TextView>(ResourceIds.tv_title)
        author.text = UserManager.getInstance().getUserInfoByName(bean.author)?.nickName ?: bean.author
        author.setOnClickListener(ApprovalAuthorClickListener(this, bean))
        findViewById<TextView>(ResourceIds.mTVApprovalStatus).setText(ApprovalListAdapter.statusText(bean.status))
        val rows = findViewById<LinearLayout>(ResourceIds.ll)
        // Cleared first, so a second showDetails call does not duplicate the rows.
        rows.removeAllViews()
        bean.data?.forEach { (key, value) ->
            // attachments are kept under "attachments", whatever the id of their field
            val field = WorkflowManager.getInstance().getBaseFieldByWorkflowIdAndFieldId(bean.workflowdefineid ?: "", key)
                    ?: WorkflowManager.getInstance().getBaseWorkflowById(bean.workflowdefineid ?: "")?.fields?.values
                            ?.firstOrNull { it is AttachField && "attachments" == key }
            // A single attachment map is wrapped in a list, and elements that are not maps are
            // dropped. For example, [{name: a.pdf, filekey: k1}, {name: b.doc, filekey: k2}] gives
            // two rows, and each row opens its own filekey through the presenter.
            if (field is AttachField) {
                (value as? List<*> ?: listOf(value)).filterIsInstance<Map<*, *>>().forEach {
                    val row = addRow(rows, field.name ?: key, it["name"].toString(), null)
                    row.setOnClickListener { _ -> approvalPresenter?.openAttachment(it["filekey"].toString(), it["name"].toString()) }
                }
            } else {
                // A key with no matching field gets its raw key as the label, and its value goes
                // through shownValue with a null field.
                addRow(rows, field?.name ?: key, shownValue(field, value), null)
            }
        }
        operatorNames.clear()
        // The records are fed to OpRecordConsumer first, then added as rows below the field rows,
        // in record order.
        Observable.fromIterable(bean.oprecords).subscribe(OpRecordConsumer(this))
        bean.oprecords.forEach {
            val operator = UserManager.getInstance().getUserInfoByName(it.operator)?.nickName ?: it.operator
            // Other operate values are shown as they are; a null one shows as empty.
            val operate = when (it.operate) {
                "agree" -> getString(StringRes.approval_agree)
                "refuse" -> getString(StringRes.approval_refuse)
                "cancel" -> getString(StringRes.approval_status_canceled)
                else -> it.operate ?: ""
            }
            // Passing the record makes this row tappable and stores the record as its tag.
            addRow(rows, operator, operate, it)
        }
        // Accept and reject share canApprove; expedite and cancel share canUrge.
        val approve = if (canApprove) View.VISIBLE else View.GONE
        findViewById<View>(ResourceIds.mBtnAccept).visibility = approve
        findViewById<View>(ResourceIds.mBtnReject).visibility = approve
        val urge = if (canUrge) View.VISIBLE else View.GONE
        findViewById<View>(ResourceIds.mBtnExpedite).visibility = urge
        findViewById<View>(ResourceIds.btn_cancel).visibility = urge
    }

    /**
     * A value as its field's form shows it: a date-time as picked, a department by its name, users
     * by their names.
     */
    private fun shownValue(field: BaseField?, value: Any?): String {
        // Any value not matched below goes through toString, so a null value shows as "null".
        return when {
            // The number is taken as epoch milliseconds and formatted with pick_display_format. A
            // date that is not a Number falls through to toString.
            field is DateTimeField && value is Number -> TimeUtils.date2Str(Date(value.toLong()), getString(StringRes.pick_display_format))
            // Gson decodes numbers in a LinkedTreeMap as Double, so toLong turns 12.0 into the id
            // "12". An unknown department shows that id.
            field is DepartmentField && value is Number -> EnterpriseManager.getInstance().getOrganizationById(value.toLong().toString())?.mDepartment ?: value.toLong().toString()
            // A single name is wrapped in a list. For example, ["u1","u2"] shows the two nicknames
            // joined by ", ", and each name without user info shows as itself.
            field is UserField -> (value as? List<*> ?: listOf(value)).joinToString(", ") {
                UserManager.getInstance().getUserInfoByName(it.toString())?.nickName ?: it.toString()
            }
            else -> value.toString()
        }
    }

    private fun addRow(rows: LinearLayout, key: String, value: String, record: ApprovalDetailsBean.WorkflowBean.OpRecordBean?): View {
        // Inflated against rows for its layout params but not attached; addRow adds it explicitly
        // below.
        val row = LayoutInflater.from(this).inflate(LayoutRes.approval_details_item, rows, false)
        row.findViewById<TextView>(ResourceIds.tv_approval_key).text = key
        row.findViewById<TextView>(ResourceIds.tv_approval_value).text = value
        // Only op-record rows get a tag and the operator click listener. Attachment rows get their
        // own listener from the caller.
        if (record != null) {
            row.tag = record
            row.setOnClickListener(ApprovalOperatorClickListener(this))
        }
        rows.addView(row)
        return row
    }

    override fun showSignature(canSign: Boolean) {
        // The attachment entry shows whenever this is called; only the sign layout depends on
        // canSign.
        findViewById<View>(ResourceIds.signatureAttach).visibility = View.VISIBLE
        findViewById<View>(ResourceIds.signatureLayout).visibility = if (canSign) View.VISIBLE else View.GONE
    }

    /**
     * Fetches the stamps of my signature data first, then signs if the approval still waits for me.
     */
    private fun sign() {
        // The error branch below dismisses this dialog. On success it is left to
        // ApprovalDetailsDismissConsumer.
        iBaseActivity.showPGDialog(StringRes.please_wait)
        // just emits one item. doOnComplete sits after observeOn, so checkPermissionAndSign runs
        // on the main thread. It runs only if the check did not fail, because an error ends the
        // stream without completing it.
        Flowable.just("check").map(ApprovalSignatureCheck(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { checkPermissionAndSign() }
                .subscribe(ApprovalDetailsDismissConsumer(this), Consumer {
                    iBaseActivity.dismissPGDialog()
                    ActivityNavigator.logException(it)
                })
    }

    private fun checkPermissionAndSign() {
        // A missing PDF path becomes "" in the intent.
        val intent = pdfIntent(approvalPresenter?.getPDFFilePath() ?: "")
        intent.putExtra("picked_area_info_array_key", signatureView?.getSignatureAreaInfo())
        // If signatureView is null, the chain is skipped and nothing is launched. A fresh
        // BooleanRef is made for each attempt.
        signatureView?.checkSignPermission()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ApprovalPermissionConsumer<Any>(intent, this, "sign_pdf", Ref.BooleanRef()),
                        Consumer { ActivityNavigator.logException(it) })
    }

    private fun pdfIntent(pdf: String): Intent {
        val intent = Intent(this, PDFPreviewActivity::class.java)
        intent.putExtra("pdf_file_key", pdf)
        intent.putExtra("aim_user", AppConfigManager.getInstance().username)
        return intent
    }

    /** Opens the signing screen (purpose key) on the PDF; its signature and export come back here. */
    fun startApproval(intent: Intent, key: String) {
        // The handlers are set before launching, so the signature and its upload status can come
        // back while the PDF screen is open.
        KeyValueManager.getInstance().configKVHandler(kvHandler)
        approvalPresenter?.configSignatureUploadSuccessHandler(SignatureSubmitSuccessListener(this))
        approvalPresenter?.configSignatureUploadFailedHandler(SignatureSubmitFailListener())
        approvalPresenter?.configSignatureStatusHandler(SignatureStatusListener(this))
        intent.putExtra("purpose", key)
        startActivity(intent)
    }

    /** Opens the PDF to read and export it. */
    fun openPdf(pdf: String) {
        KeyValueManager.getInstance().configKVHandler(kvHandler)
        val intent = pdfIntent(pdf)
        // "preview_pdf" opens the PDF to read and export; startApproval takes the purpose from its
        // caller.
        intent.putExtra("purpose", "preview_pdf")
        startActivity(intent)
    }

    /** While a signature is sent: "uploading", then "done" or "failed". */
    fun handleSignatureStatus(status: String) {
        // Any status other than "uploading" dismisses the dialog.
        if ("uploading" == status) {
            iBaseActivity.showPGDialog(StringRes.signature_submitting)
        } else {
            iBaseActivity.dismissPGDialog()
        }
    }

    override fun showExpediteError(description: String?) {
        iBaseActivity.showToast(description)
    }

    override fun showNotifySuccess() {
        iBaseActivity.showToast(getString(StringRes.approval_expedited))
    }

    override fun closePage() {
        iBaseActivity.showToast(getString(StringRes.approval_canceled_toast))
        finish()
    }

    override fun showEmptyView() {
        // Only the status text changes; the other views stay as they were.
        findViewById<TextView>(ResourceIds.mTVApprovalStatus).setText(StringRes.approval_load_failed)
    }

    override fun onDestroy() {
        // The handler comes off before the presenter is destroyed.
        KeyValueManager.getInstance().removeKVHandler(kvHandler)
        approvalPresenter?.onDestroy()
        super.onDestroy()
    }
}

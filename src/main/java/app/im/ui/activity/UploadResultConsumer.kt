package app.im.ui.activity

import android.net.Uri
import app.im.StringRes
import io.reactivex.functions.Consumer

/**
 * The picked file's path: the file goes to the attachment field that asked for it (a document
 * approval takes PDF files only).
 */
class UploadResultConsumer(private val activity: WorkflowApplyActivity, private val uri: Uri?) : Consumer<String> {
    override fun accept(path: String) {
        val presenter = activity.mPresenter.currentUploadPresenter() ?: return
        if (uri == null) return
        if (activity.mPresenter.getCurrentWorkflow().isDocApprovalAndSignature && !activity.mPresenter.checkIsPDFFile(path)) {
            activity.iBaseActivity.showToast(StringRes.please_choose_pdf_file)
            return
        }
        presenter.addOneUploadFileTask(uri)
    }
}

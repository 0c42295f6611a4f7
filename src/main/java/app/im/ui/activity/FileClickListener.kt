package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.TransmissionBean
import android.view.View

/**
 * A tap on an attached file: the PDF of a document approval with signatures opens in the preview
 * where the signers' areas are placed.
 */
class FileClickListener(private val type: Int, private val activity: WorkflowApplyActivity,
                        private val workflow: BaseWorkflow, private val field: BaseField) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideAllHint()
        val bean = v?.tag as? TransmissionBean ?: return
        if (type == 3 && activity.mPresenter.checkIsPDFFile(bean.localPath)) {
            activity.mPresenter.startPreviewPDFWithKingGrid(bean)
        }
    }
}

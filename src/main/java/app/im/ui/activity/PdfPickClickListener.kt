/*
 * On click, hides every hint on the workflow form, makes this field's upload presenter the current
 * one, and starts a file pick limited to the PDF MIME type.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import app.presenter.impl.AttachUploadPresenter
import android.view.View

/**
 * Pdf Pick Click Listener
 *
 */
internal class PdfPickClickListener(private val presenter: AttachUploadPresenter, private val index: Int,
                           private val activity: WorkflowApplyActivity, private val workflow: BaseWorkflow,
                           private val field: BaseField) : View.OnClickListener {

    override fun onClick(v: View) {
        // 隐藏所有的提示消息
        activity.hideAllHint()
        activity.mPresenter.updateCurrentUploadPresenter(presenter)
        presenter.startPickFile("application/pdf")
    }

}

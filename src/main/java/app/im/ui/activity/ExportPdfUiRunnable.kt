package app.im.ui.activity

import app.im.StringRes

/**
 * Shows the progress dialog while the exported PDF is saved.
 */
class ExportPdfUiRunnable(private val handler: ApprovalKvHandler) : Runnable {
    override fun run() {
        handler.activity.iBaseActivity.showPGDialog(StringRes.export_pdf_saving)
    }
}

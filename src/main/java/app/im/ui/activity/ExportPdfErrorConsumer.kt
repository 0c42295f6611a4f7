/*
 * Ends a failed PDF export: the error is logged through ActivityNavigator, the progress dialog
 * closes, and a failure toast appears.
 */
package app.im.ui.activity

import app.im.StringRes
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

/**
 * The exported PDF could not be saved.
 */
class ExportPdfErrorConsumer(private val handler: ApprovalKvHandler) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ActivityNavigator.logException(e)
        handler.activity.iBaseActivity.dismissPGDialog()
        handler.activity.iBaseActivity.showToast(StringRes.export_pdf_failed)
    }
}

/*
 * Takes a saved file's path, closes the progress dialog and shows the export_pdf_saved_to text
 * with that path filled into it.
 */
package app.im.ui.activity

import app.im.StringRes
import io.reactivex.functions.Consumer

/**
 * The exported PDF is saved: says where.
 */
class ExportPdfSuccessConsumer(private val handler: ApprovalKvHandler) : Consumer<String> {
    override fun accept(path: String) {
        handler.activity.iBaseActivity.dismissPGDialog()
        handler.activity.iBaseActivity.showToast(handler.activity.getString(StringRes.export_pdf_saved_to, path))
    }
}

/*
 * Opens the approval's PDF when its path is valid; otherwise it shows the file_dot_download toast.
 */
package app.im.ui.activity

import app.im.utils.PathUtils
import app.im.StringRes

import android.view.View

class ApprovalPdfOpenListener(private val activity: ApprovalDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pdf = activity.approvalPresenter!!.getPDFFilePath()
        if (PathUtils.checkPathValid(pdf)) {
            activity.openPdf(pdf)
        } else {
            activity.iBaseActivity.showToast(StringRes.file_dot_download)
        }
    }
}

/*
 * Maps to the filesystem path of the fileUri given at construction, which PathUtils.getPath
 * resolves using the workflow view's context.
 */
package app.presenter.impl

import ak.presenter.impl.IWorkflowPresenterImpl
import android.net.Uri
import app.im.utils.PathUtils
import io.reactivex.functions.Function

class FilePathMapper(private val presenter: IWorkflowPresenterImpl, private val fileUri: Uri) :
        Function<Uri, String> {
    override fun apply(t: Uri): String {
        val filePath = PathUtils.getPath(
            presenter.mView.iBaseActivity.context, fileUri
        )
        // A null path from PathUtils is returned as an empty string.
        return filePath ?: ""
    }
}

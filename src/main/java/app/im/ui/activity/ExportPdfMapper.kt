package app.im.ui.activity

import app.im.AppContext
import app.im.utils.PathUtils
import io.reactivex.functions.Function
import java.io.File

/**
 * Copies the PDF the signing app exported (path) into the download folder; the incoming value is
 * ignored. Gives the saved file's path.
 */
class ExportPdfMapper(private val path: String) : Function<String, String> {
    override fun apply(t: String): String {
        val src = File(path)
        val dst = File(PathUtils.getDownloadPath(AppContext.get()), src.name)
        dst.parentFile?.mkdirs()
        PathUtils.copyFile(src, dst.path)
        return dst.path
    }
}

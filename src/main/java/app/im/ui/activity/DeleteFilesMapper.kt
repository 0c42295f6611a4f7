package app.im.ui.activity

import ak.im.module.FolderPreviewItem
import app.im.utils.PathUtils
import io.reactivex.functions.Function

/**
 * Deletes the file of every item, then returns the same list unchanged so the subscriber knows
 * which items to remove.
 */
object DeleteFilesMapper : Function<ArrayList<FolderPreviewItem>, ArrayList<FolderPreviewItem>> {


    /**
     * Apply some calculation to the input value and return some other value.
     *
     * @param t the input value
     * @return the output value
     * @throws Exception on error
     */

    override fun apply(t: ArrayList<FolderPreviewItem>): ArrayList<FolderPreviewItem> {
        t.forEach {
            PathUtils.deleteFile(it.filePath)
        }
        return t
    }
}

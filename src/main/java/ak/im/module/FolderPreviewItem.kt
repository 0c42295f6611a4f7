package ak.im.module

/**
 * A file or subfolder shown when previewing a folder sent in a chat.
 */
class FolderPreviewItem(val filePath: String, val isFolder: Boolean) {
    var isSelect = false
}

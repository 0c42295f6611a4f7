/*
 * Maps folder preview items to file ChatMessages, one per item in list order, as an Rx map step
 * with one shared instance.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.module.FolderPreviewItem
import ak.im.sdk.manager.MessageManager
import app.im.utils.BitmapUtils

import io.reactivex.functions.Function

internal class FolderPreviewItemToMessageMapper : Function<ArrayList<FolderPreviewItem>, ArrayList<ChatMessage>> {
    override fun apply(planItemList: ArrayList<FolderPreviewItem>): ArrayList<ChatMessage> {
        val messageList = ArrayList<ChatMessage>()
        planItemList.forEach {
            // Whether the path is an image is decided here and passed to the builder. Folder items
            // are then marked as directories on the same builder before the message is built.
            val defaultFileMessageBuilder = MessageManager.generateDefaultFileMessageBuilder(it.filePath, BitmapUtils.isImage(it.filePath))
            defaultFileMessageBuilder.setDirectory(it.isFolder)
            val fileMessage = MessageManager.generateOneFileMessage(defaultFileMessageBuilder)
            fileMessage.setNeedCheckWhetherMsgExist(false)
            messageList.add(fileMessage)
        }
        return messageList
    }

    companion object {
        val instance = FolderPreviewItemToMessageMapper()
    }
}

/*
 * Finds where a message batch goes in the chat item list by sequence number, and gates group read
 * receipts on two config switches and the chat type.
 */
package ak.im.chat.util

import ak.im.module.ChatMessage
import ak.im.module.ChatMessageItem
import ak.im.sdk.manager.AppConfigManager

object MessageListUtils {

    @JvmStatic
    fun getInsertIndex(msgList: List<ChatMessage>, mChatItems: List<ChatMessageItem>): Int {
        val seq = msgList.last().getmSeqNO()
        // Takes the first message item whose seq is above the batch's last seq, which needs a
        // non-empty msgList; e.g. last seq 5 and item seqs 3, 7, 9 give index 1, and no greater
        // seq gives size - 1.
        val indexOfFirst = mChatItems.filter {
            it.getValue() is ChatMessage
        }.filter {
            (it.getValue() as ChatMessage).getmSeqNO() > seq
        }.firstOrNull()
        return indexOfFirst?.let {
            mChatItems.indexOf(it)
        } ?: (mChatItems.size - 1)
    }

    @JvmStatic
    fun isShowGroupReceipt(mChatType: String): Boolean {
        return AppConfigManager.getInstance().isSupportGroupReceipt()&& AppConfigManager.getInstance().getPrivacyShowSwitch()&& "group" == mChatType
    }
}

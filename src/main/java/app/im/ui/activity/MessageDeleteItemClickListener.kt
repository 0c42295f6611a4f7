/*
 * Handles a pick in the long-press menu of an approval message, acting only on op type 6 for the
 * menu host's message. It resolves a session id, reusing the stored session's id or generating
 * one. It fills a missing sequence number from the stored copy of the message. Without a sequence
 * number, the message is removed locally with its attachment, the session's last message is
 * updated, and the approval item dropped; otherwise the activity asks the server to delete it by
 * sequence number and workflow id.
 */
package app.im.ui.activity

import ak.im.module.MsgLongClickMenuItem
import ak.im.sdk.manager.MessageManager
import ak.im.sdk.manager.SessionManager
import app.im.utils.Logger
import ak.view.CommonDialog
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

/**
 * Message Delete Item Click Listener
 *
 */
internal class MessageDeleteItemClickListener(private val menuHost: ApprovalMessageLongClickListener,
                                     private val dialog: CommonDialog) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, which: Int, position: Long) {
        val msg = menuHost.tmsg
        val action = view.tag as MsgLongClickMenuItem
        val op = action.getmOpType()
        Logger.i(ApprovalNotificationActivity.TAG, "which it:$which")
        // The dialog closes for every pick, including ones that do nothing below.
        dialog.dismiss()
        if (6 == op) {
            val sessionBean = SessionManager.getInstance().getAKSession(msg?.with)
            val sessionId: String
            sessionId = if (sessionBean != null && !TextUtils.isEmpty(sessionBean.sessionId)) {
                sessionBean.sessionId
            } else {
                SessionManager.getInstance().generateSessionID(msg?.with)
            }

            if (msg == null) {
                return
            }
            // A sequence number below 1 is treated as unset; the copy stored under the same
            // uniqueId may hold a real one.
            if (msg.getmSeqNO() < 1) {
                val curMsg = MessageManager.getInstance().getOneMessageByUniqueId(msg.uniqueId)
                if (curMsg != null) {
                    msg.setmSeqNO(curMsg.getmSeqNO())
                }
            }
            val seqs = ArrayList<Long>()
            seqs.add(msg.getmSeqNO())
            Logger.i(ApprovalNotificationActivity.TAG, "delete-singleChatMsg,session id:" + sessionId + ",seqNo:" + msg.getmSeqNO())
            // Checked again after the lookup, so only messages still without a sequence number
            // take the local path.
            if (msg.getmSeqNO() < 1) {
                MessageManager.getInstance().delChatHisById(msg.id)
                MessageManager.getInstance().deleteChatMessageAttachment(msg)
                SessionManager.getInstance().updateSessionLastMsgWhenDelLastMsg(msg)
                if (null != menuHost.owner.activity.approvalItemList) {
                    menuHost.owner.activity.approvalItemList?.deleteItemById(menuHost.tmsg.getApprovalNoticeInfo().workflowid)
                }
            } else {
                menuHost.owner.activity.deleteMessageInServer(sessionId, seqs, menuHost.tmsg.getApprovalNoticeInfo().workflowid)
            }
        }
    }
}

/*
 * Dispatches one received XMPP message by its app type property: chat messages are turned into
 * ChatMessages, stored and announced, control messages are switched on their control subtype, and
 * any other message is only logged. Control handling mostly looks up a stored message by the
 * unique id carried in the body, then deletes or marks it and may answer the sender with a receipt
 * stanza or a broadcast. VoIP and unstable-chat subtypes are handed on to VoIpManager and
 * MessageDbManager. As a ReOperation, all of this runs on whichever thread calls execute().
 */
package ak.handler;

import ak.im.module.ChatMessage;
import ak.im.remotedestroy.RemoteDestroyHelper;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.NoticeManager;
import ak.im.sdk.manager.NotificationManager;
import ak.im.sdk.manager.UserManager;
import app.event.BulkDestroyFinishEvent;
import app.event.BurnAfterReadEvent;
import app.event.ChatMessageUpdateEvent;
import app.event.SessionRemoteDestroyEvent;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import android.content.Intent;

import org.jivesoftware.smack.packet.Message;
import org.pjsip.pjsua2.app.AKSipCallEvent;
import org.pjsip.pjsua2.app.SipCall;
import org.pjsip.pjsua2.app.VoIpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles one received XMPP message on the receiver thread: a chat message is stored and
 * announced; a control message acts on the stored messages it names (receipts and destroys).
 */
public class ReceivedMessageHandler implements ReOperation {
    private static final String TAG = "ReceivedMessageHandler";
    private final Message message;

    public ReceivedMessageHandler(Message message) {
        this.message = message;
    }

    @Override
    public void execute() {
        String type = MessageManager.getStringProperty(message, MessageManager.PROP_TYPE);
        if (MessageManager.PROP_TYPE_CHAT.equals(type)) {
            handleChatMessage();
        } else if (MessageManager.PROP_TYPE_CTRL.equals(type)) {
            // The subtype comes from its own property; a missing one is dropped in
            // handleCtrlMessage.
            handleCtrlMessage(MessageManager.getStringProperty(message, "message.prop.ctrl.msgtype"));
        } else {
            Logger.i(TAG, "ignore message without app type:" + message.getStanzaId());
        }
    }

    private static String myJid() {
        return UserManager.getInstance().getUserMe().getJID();
    }

    private void handleChatMessage() {
        // A message that cannot be converted, or that has no unique id to look it up by later, is
        // not stored.
        ChatMessage msg = MessageManager.fromXmppMessage(message);
        if (msg == null || msg.getUniqueId() == null) {
            return;
        }
        // a group echoes my own messages back; they are stored already
        if (myJid().equals(msg.getFrom())) {
            return;
        }
        MessageManager manager = MessageManager.getInstance();
        // The duplicate check runs only when the message asks for it, so an unflagged message is
        // saved even if one with the same unique id is already stored.
        if (msg.isNeedCheckWhetherMsgExist() && manager.getOneMessageByUniqueId(msg.getUniqueId()) != null) {
            Logger.i(TAG, "message exists:" + msg.getUniqueId());
            return;
        }
        if (ChatMessage.CHAT_TYPE_APPROVAL_NOTICE.equals(msg.getChatType())
                || "session_type_notification".equals(msg.getChatType())) {
            // Approval notices and notification sessions record their with in NotificationManager
            // before the message is saved.
            NotificationManager.getInstance().setNotificationWith(msg.getWith());
        }
        // Saved before the event and notice go out, so listeners that read the store find the
        // message.
        manager.saveIMMessage(msg);
        EventHelper.sendEvent(new ChatMessageUpdateEvent(msg, true, true));
        NoticeManager.getInstance().notifyNewMessage(msg);
    }

    private String sender() {
        // The resource part is dropped, so the result can be compared with a stored message's
        // with.
        return message.getFrom() == null ? null : message.getFrom().asBareJid().toString();
    }

    private void handleCtrlMessage(String ctrlType) {
        String body = message.getBody();
        MessageManager manager = MessageManager.getInstance();
        if (ctrlType == null) {
            return;
        }
        switch (ctrlType) {
            case "read_receipts": {
                // my messages the other party has read
                JSONArray ids = JSON.parseArray(body);
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    updateSentStatus(ids.getString(i), "read");
                }
                break;
            }
            case "remote_destroy":
            case "room_remote_destroy": {
                // The id leaves the pending-destroy set even when no such message is stored here.
                MessageManager.removeInDestroy(body);
                ChatMessage msg = manager.getOneMessageByUniqueId(body);
                // Example: a stored message whose with is A and a request sent by B makes msg
                // null, so nothing is deleted; a remote_destroy still gets its receipt below.
                if (msg != null && (sender() == null || !sender().equals(msg.getWith()))) {
                    // only a message of the sender's own chat may be destroyed
                    msg = null;
                }
                if (msg != null) {
                    // The attachment is removed before the row, then the burn event and the
                    // remote-destroy event announce the message.
                    manager.deleteChatMessageAttachment(msg);
                    manager.delMessageByUniqueId(body);
                    EventHelper.sendEvent(new BurnAfterReadEvent(msg));
                    RemoteDestroyHelper.sendRemoteDestroyEvent(msg);
                }
                // A direct request is always answered with the same body; a room request leads to
                // a broadcast only when a message was deleted and it was not sent by me.
                if ("remote_destroy".equals(ctrlType)) {
                    Message receipt = MessageManager.newCtrlMessage(sender(), "remote_destroy_receipts");
                    receipt.setBody(body);
                    MessageManager.sendStanza(receipt);
                } else if (msg != null && !myJid().equals(msg.getFrom())) {
                    // the group message's sender is told, through the core service
                    Intent receipt = new Intent(AppConstants.roomDestroyReceiptAction);
                    receipt.putExtra("mucroom", sender());
                    receipt.putExtra("src", msg.getFrom());
                    receipt.putExtra("id", body);
                    AppContext.get().sendBroadcast(receipt);
                }
                break;
            }
            case "remote_destroy_receipts":
            case "room_remote_destroy_receipts": {
                // the other party destroyed my message: it goes here too
                MessageManager.removeInDestroy(body);
                ChatMessage msg = manager.getOneMessageByUniqueId(body);
                if (msg != null) {
                    manager.delMessageByUniqueId(body);
                    EventHelper.sendEvent(new BurnAfterReadEvent(msg));
                }
                break;
            }
            case "destroy_receipts": {
                ChatMessage msg = manager.getOneMessageByUniqueId(body);
                if (msg != null) {
                    // Both the object and its row are marked, so the event carries the new read
                    // status.
                    msg.setReadStatus("peer_destroyed");
                    MessageDbManager.getIntance().updateReadStatusByUniqueID(body, "peer_destroyed");
                    EventHelper.sendEvent(new ChatMessageUpdateEvent(msg, true, true));
                }
                break;
            }
            case "muc_destroy_receipts": {
                // when each member burnt my group message
                Map<String, Long> times = new HashMap<>(manager.getTimestampData(body));
                times.put(sender(), System.currentTimeMillis());
                manager.putMsgTimestampData(body, times);
                break;
            }
            case "bulk_remote_destroy": {
                JSONArray ids = JSON.parseArray(body);
                org.json.JSONArray uids = new org.json.JSONArray();
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    ChatMessage msg = manager.getOneMessageByUniqueId(ids.getString(i));
                    // Each id is deleted only when its message belongs to the sender's chat, yet
                    // every id goes into the finish event; example: ids a and b where only a
                    // belongs to the sender delete a but report both.
                    if (msg != null && sender() != null && sender().equals(msg.getWith())) {
                        manager.deleteChatMessageAttachment(msg);
                        manager.delMessageByUniqueId(ids.getString(i));
                    }
                    uids.put(ids.getString(i));
                }
                EventHelper.sendEvent(new BulkDestroyFinishEvent(uids));
                break;
            }
            case "ciphertext_destroy": {
                // Removes every stored message of the sender's chat whose security is
                // "encryption", as DeleteAllCipherMsgAction does on the requesting side.
                MessageDbManager.getIntance().deleteBySecurity(sender(), "encryption");
                EventHelper.sendEvent(new SessionRemoteDestroyEvent(sender()));
                break;
            }
            case "muc_vote":
            case "muc_review": {
                // a vote or review of a group changed: the open screen shows it anew
                boolean vote = "muc_vote".equals(ctrlType);
                Intent intent = new Intent(vote ? AppConstants.mucVoteUpdateAction : AppConstants.mucReviewUpdateAction);
                intent.putExtra(vote ? "vote_id" : "review_id", body);
                AppContext.get().sendBroadcast(intent);
                break;
            }
            case "voip_call":
                VoIpManager.getInstance().handleVoIpInviteCallMessage(message);
                break;
            case "voip_call_huijian": {
                // an invitation into a video meeting (VoIpManager.launchHJConference): it rings here
                com.alibaba.fastjson.JSONObject call = JSON.parseObject(body);
                VoIpManager.getInstance().startCall(ak.application.AKApplication.getTopActivity(), call.getString("callId"),
                        call.getString("caller"), call.getString("subject"), call.getString("starttimestamp"),
                        call.getString("endtimestamp"), call.getBooleanValue("password"));
                break;
            }
            case "voip_audio_status":
                VoIpManager.getInstance().handleAudioConferenceUpdateStatus(message);
                break;
            case "voip_audio_control":
                VoIpManager.getInstance().handleVoIPAudioCtrlMessage(message);
                break;
            case "voip_video_control":
                VoIpManager.getInstance().handleVoIPVideoCtrlMessage(message);
                break;
            case "voip_notify":
                VoIpManager.getInstance().handleVoIPNotifyMessage(message);
                break;
            case "voip_kick": {
                // the conference's launcher hung me up: the call screen leaves the conference
                SipCall call = VoIpManager.getInstance().getmCurrentCall();
                String callId = JSON.parseObject(body).getString("callId");
                // Only a kick naming the call now in progress is passed on; a kick for any other
                // call id is ignored.
                if (call != null && callId != null && callId.equals(call.akeyCallId)) {
                    EventHelper.sendEvent(new AKSipCallEvent(3, callId, "kicked"));
                }
                break;
            }
            case "launch_unstablechat_in": {
                // an invitation into an unstable chat; while in another one I am busy
                MessageDbManager db = MessageDbManager.getIntance();
                String active = db.getmActiveUnstableChatID();
                // Busy only when another unstable chat is active; with no active chat, or a repeat
                // invite for the active one, the invite is taken.
                if (active != null && !active.equals(body)) {
                    Message busy = MessageManager.newCtrlMessage(sender(), "launch_unstablechat_busy");
                    MessageManager.addProperty(busy, MessageManager.PROP_CHAT_TYPE, "unstable");
                    // The busy reply echoes the invite's id so the inviter can match it.
                    busy.setBody(body);
                    MessageManager.sendStanza(busy);
                } else {
                    db.recvUnstableChatInvite(body, sender());
                }
                break;
            }
            case "launch_unstablechat_accept":
                // The chat id and the peer's JID become the active ones before the accept state is
                // sent.
                MessageDbManager.getIntance().setmActiveUnstableChatID(body);
                MessageDbManager.getIntance().setmActiveUnstableChatJID(sender());
                MessageDbManager.getIntance().sendUnstableChatState(sender(), "callstate_accept", body);
                break;
            case "launch_unstablechat_busy":
            case "launch_unstablechat_refuse":
            // All three subtypes end the chat with this peer the same way.
            case "launch_unstablechat_cancle":
                // the peer is busy, refused or hung up: the chat ends here too
                MessageDbManager.getIntance().endUnstableChat(sender(), body);
                break;
            case "destroy_unstatblechat_in":
                // The unstable messages are deleted first, then the peer is told they are gone.
                MessageDbManager.getIntance().deleteUnstableMessages(sender());
                MessageDbManager.getIntance().sendUnstableChatState(sender(), "callstate_msgdestroyed", body);
                break;
            case "unstablechat_heart":
                // Each heartbeat only moves the last-activity time to now.
                MessageDbManager.getIntance().setmLastActiveMsgTime(System.currentTimeMillis());
                break;
            default:
                Logger.i(TAG, "ctrl message not handled here:" + ctrlType);
                break;
        }
    }

    private void updateSentStatus(String uniqueId, String status) {
        ChatMessage msg = MessageManager.getInstance().getOneMessageByUniqueId(uniqueId);
        if (msg == null || !"send_message".equals(msg.getDir())) {
            return;
        }
        msg.setStatus(status);
        // The object and its stored row are updated together, so the event and the store agree.
        MessageManager.getInstance().updateStatusByUniqueId(uniqueId, status);
        EventHelper.sendEvent(new ChatMessageUpdateEvent(msg, true, false));
    }
}

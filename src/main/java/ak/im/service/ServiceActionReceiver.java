/*
 * Dispatches broadcasts sent to AKCoreService by their action string. Some actions act at once on
 * the service: auto login, stop, reconnect, toasts and stopping the app. Others build a
 * ReOperation for a message, destroy or group action. At the end of onReceive that operation is
 * handed to MessageManager's sender queue, which branches that return early never reach.
 * Connectivity and reconnect-state broadcasts read XmppManager's login and connection flags to
 * choose between setting up chat listeners, starting a reconnect or marking the app offline.
 */
package ak.im.service;

import ak.application.AKApplication;
import app.event.BurnAfterReadEvent;
import app.event.ToastEventFactory;
import app.event.ChatMessageUpdateEvent;
import app.event.NetChangeEvent;
import ak.handler.BatchDecryptAction;
import ak.handler.BulkDestroyAction;
import ak.handler.BulkDestroyReceiptAction;
import ak.handler.DeleteAllCipherMsgAction;
import ak.handler.DeleteContactMsgAction;
import ak.handler.DeleteSessionAction;
import ak.handler.GroupBurnAction;
import ak.handler.GroupRemoteDestroyAction;
import ak.handler.GroupUpdateAction;
import ak.handler.OnlineWaiter;
import ak.handler.ReOperation;
import ak.handler.RoomDestroyReceiptAction;
import ak.handler.SingleBurnReceiptAction;
import ak.handler.SingleRemoteDestroyAction;
import app.im.AppConstants;
import app.im.StringRes;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.NetChangeNotifier;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.ABKeySettingActivity;
import ak.im.uitls.NetworkUtils;
import app.im.utils.TimeUtils;
import app.im.utils.EventHelper;
import app.im.utils.PathUtils;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.XMPPConnection;

class ServiceActionReceiver extends BroadcastReceiver {
    /**
     * The owning service; branches write its stop flags and call its login, reconnect and toast
     * methods.
     */
    final AKCoreService service;

    ServiceActionReceiver(final AKCoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.w("AKCoreService", "intent is null");
            return;
        }
        String action = intent.getAction();
        // Built by at most one branch and queued once at the end; branches that queue their own
        // handlers directly leave it null.
        ReOperation reOperation = null;
        Logger.i("AKCoreService", "mAKCoreServiceReceiver rev action:" + action
                + ",main thread name:" + Thread.currentThread().getName());
        // This is also the action the receiver schedules for itself after a disconnect during
        // login.
        if (AKCoreService.autoLoginAction.equals(action)) {
            service.autoLogin("normal_auto_login");
        } else if (AppConstants.stopServiceAction.equals(action)) {
            {
                // These flags are written before stopSelf is called; need_kill_process defaults to
                // true when the extra is absent, and the others default to false.
                service.stopPending = false;
                service.stopNeedClearUsername = intent.getBooleanExtra("stop_service_need_clear_username", false);
                service.stopNeedClearPwd = intent.getBooleanExtra("stop_service_need_clear_pwd", false);
                service.stopNeedClearData = intent.getBooleanExtra("stop_service_need_clear_data", false);
                service.needKillProcess = intent.getBooleanExtra("need_kill_process", true);
            }
            service.stopSelf();
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // The net-change event is sent on every connectivity broadcast, before any of the
            // checks below.
            EventHelper.sendEvent(
                    NetChangeEvent.getInstance("cmr-action")
            );
            // Before the first login, only NetChangeNotifier is told, and no reconnect is
            // attempted.
            if (!AKApplication.isAppHadLogin()) {
                Logger.i("AKCoreService", "not init Complete-in-connectity-changed.");
                NetChangeNotifier.Holder.getInstance().notifyNetChanged();
                return;
            }
            // While a login is in progress, the broadcast does nothing more.
            if (XmppManager.getInstance().isDoLogin()) {
                Logger.i("AKCoreService", "IS doing login");
                return;
            }
            NetworkUtils networkUtils = NetworkUtils.INSTANCE;
            AbstractXMPPConnection abstractXMPPConnection = XmppManager.getInstance().getConnection();
            // With a physical network, an effective connection gets its chat listeners set up
            // once, or only the MUC invite listener re-added after that; an ineffective one starts
            // a reconnect. Without a network, the app is marked offline and no reconnect starts.
            if (networkUtils.isNetWorkAvailableInPhysical()) {
                boolean isAvailable = XmppManager.getInstance().isEffective();
                Logger.i("AKCoreService", "receive network connectivity changed, is effective:" + isAvailable);

                if (isAvailable) {
                    if (!service.chatListenerManager.chatListenerInited) {
                        service.chatListenerManager.initChatListener();
                    } else {
                        service.chatListenerManager.addMucInviteListener(abstractXMPPConnection);
                    }
                } else {
                    service.startReconnect("network_accessibility_reconnect");
                }
            } else {
                Logger.d("AKCoreService", "network connection is lost,should not start reconnect");
                AppConfigManager.getInstance().setOnline(false);
            }
        } else if (AppConstants.reconnectStateAction.equals(action)) {
            // Read before the state checks, because the disconnected branch clears this flag.
            boolean ignoringThisRcv = XmppManager.getInstance().isDoLogin();
            Logger.i("AKCoreService", "ignorethisRcv:" + ignoringThisRcv);
            String reconnState = intent.getStringExtra("reconnect_state");
            Logger.i("AKCoreService", "receive reconnection action,status:" + reconnState);
            // Only disconnected, connected and connecting are handled; any other state value
            // leaves reOperation null.
            if ("xmpp.disconnected".equals(reconnState)) {
                OnlineWaiter.getInstance().waitingForOnline();
                // a disconnect during login cancels it and schedules a fresh auto login
                if (ignoringThisRcv) {
                    Logger.i("AKCoreService", "ignore this Rcv :" + ignoringThisRcv + "when I logon,Xmpp disconnected, need cancel the login task end re-login");
                    // The 3000 ms delay then sends autoLoginAction, which the first branch of this
                    // method turns into an autoLogin call.
                    AppConfigManager.getInstance().getServer().setEffective(false);
                    XmppManager.getInstance().setDoLogin(false);
                    service.asimCoreServicePostRunner(new Runnable() {
                        @Override
                        public void run() {
                            service.sendAKBroadcast(AKCoreService.autoLoginAction);
                        }
                    }, 3000);
                    return;
                }
            } else if ("xmpp.connected".equals(reconnState)) {
                if (!service.chatListenerManager.chatListenerInited) {
                    service.chatListenerManager.initChatListener();
                } else {
                    service.chatListenerManager.addMucInviteListener(XmppManager.getInstance().getConnection());
                }
                Logger.i("UserManager", "CONNECTED 2");
                // The reconnect operation is built before onConnected runs and is queued only at
                // the end of onReceive.
                reOperation = service.buildReconnectOperation();
                service.onConnected();
            }else if ("xmpp.connecting".equals(reconnState)) {
                Logger.i("AKCoreService", "rcv connecting");
                // An already effective connection makes the connecting broadcast a no-op.
                if (XmppManager.getInstance().isEffective()) {
                    Logger.w("AKCoreService", "xmpp connection is ok,do not reconnect: in Service");
                    return;
                }
                OnlineWaiter.getInstance().waitingForOnline();
                AppConfigManager.getInstance().setOnline(false);
                Logger.i("AKCoreService", "start ConnThread; reconn");
                service.startReconnect("xmpp_reconnect");
            }
        }
        
        else if (AppConstants.auKeyStatusUpdateAction.equals(action) || ABKeySettingActivity.abKeySettingAction.equals(action)) {
            // Batch decryption is queued only when a bound key is attached and the current user is
            // known; otherwise the broadcast is dropped.
            if (AKeyManager.getInstance().getAttachedBindingAKey() != null
                    && UserManager.getInstance().getUserMe() != null) {
                Logger.i("AKCoreService", "now binding akey attached, start batch decryption task.");
                MessageManager.addHandlerIntoRecver(new BatchDecryptAction(context));
            }
        } else if (AppConstants.remoteDestroyAction.equals(action)) {
            ChatMessage message = intent.getParcelableExtra("immessage.remotedestroy.key.message");
            String singleOrRosterOrBot = message.getChatType();
            // Single, unstable, channel and bot chats share the single-chat destroy action, and
            // group gets its own; any other chat type leaves reOperation null, so nothing is
            // queued.
            if ("single".equals(singleOrRosterOrBot)
                    || "unstable".equals(singleOrRosterOrBot)
                    || "channel".equals(singleOrRosterOrBot)
                    || "bot".equals(singleOrRosterOrBot)) {
                Logger.i("AKCoreService", "send remote destroy:" + singleOrRosterOrBot);
                reOperation = new SingleRemoteDestroyAction(message);
            } else if (message.getChatType().equals("group")) {
                reOperation = new GroupRemoteDestroyAction(message);
            }
        } else if (AppConstants.buckRemoteDestroyAction.equals(action)) {
            String name = intent.getStringExtra("name");
            String singleOrRosterOrBot = intent.getStringExtra("message.prop.type.chat");
            ArrayList<String> messageIds = intent.getStringArrayListExtra("destroy_msgs_id_list_key");
            // The chat type, name and id list are passed to the bulk action exactly as read from
            // the intent.
            reOperation = new BulkDestroyAction(singleOrRosterOrBot, name, messageIds);
        } else if (AppConstants.receiptsDestroyedAction.equals(action)) {
            // With the privacy destroy switch off, burn receipts are not sent at all.
            if (!AppConfigManager.getInstance().getPrivacyDestroySwitch()) {
                Logger.w("AKCoreService", "switch is off,do not send burn receipts");
                return;
            }
            ChatMessage message = intent.getParcelableExtra("immessage.receipts.key.message");
            String singleOrUnstable = message.getChatType();
            if ("single".equals(singleOrUnstable)
                    || "unstable".equals(singleOrUnstable)
                    || "channel".equals(singleOrUnstable)
                    || "bot".equals(singleOrUnstable)) {
                // The same four chat types as in remote destroy use the single-chat receipt, and
                // group uses GroupBurnAction.
                reOperation = new SingleBurnReceiptAction(message);
            } else if ("group".equals(message.getChatType())) {
                Logger.w("AKCoreService", "group chat messge burn,msg id:" + message.toString());
                reOperation = new GroupBurnAction(message);
            }
        } else if (AppConstants.sendFileAction.equals(action)) {
            ChatMessage msg = intent.getParcelableExtra("immessage.sendfile.key.message");
            XMPPConnection connection = XmppManager.getInstance().getConnection();
            // Without an authenticated connection, the message is marked error and the UI is
            // notified, yet the send operation is still built and queued below.
            if (connection == null || !connection.isAuthenticated()) {
                msg.setStatus("error");
                EventBus.getDefault().post(new ChatMessageUpdateEvent(msg, false, false));
            }
            Logger.d("AKCoreService", "send file action in single chat");
            // The last-activity time is updated only while an unstable chat is active.
            if (MessageDbManager.getIntance().getmActiveUnstableChatID() != null) {
                MessageDbManager.getIntance().setmLastActiveMsgTime(System.currentTimeMillis());
            }
            reOperation = MessageManager.getInstance().handleFileMsgBeforeSend(msg);
        } else if (AppConstants.sendMessageAction.equals(action)) {
            ChatMessage msg = intent.getParcelableExtra("immessage.sendmessage.key.message");
            reOperation = MessageManager.getInstance().handleTxtMsgBeforeSend(msg, false);
        } else if (AppConstants.groupUpdateAction.equals(action)) {
            String nickName = intent.getStringExtra("immessage.group.key.group.name");
            String mucid = intent.getStringExtra("immessage.group.key.group.info");
            reOperation = new GroupUpdateAction(nickName, mucid);
        } else if (Intent.ACTION_MEDIA_SHARED.equals(action)) {
            // A null SD card root means mass-storage mode affects the app, so a toast event is
            // sent; otherwise only a log line is written.
            if (PathUtils.getSDCardRootDirectory() == null) {
                Logger.d("AKCoreService", "sdcard switch to mass storage mode at time:" + TimeUtils.getCurDateStr()
                        + ",which effect our APP");
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.sdcard_swtich_to_mass_storage));
            } else {
                Logger.d("AKCoreService", "sdcard switch to mass storage mode at time:" + TimeUtils.getCurDateStr()
                        + ",which don't effect our APP");
            }
        } else if (AppConstants.showToastAction.equals(action)) {
            // -1 means no resource id. A resource id wins over a string, and with neither extra
            // nothing is shown.
            int resId = intent.getIntExtra("toast_content_key", -1);
            if (-1 != resId) {
                service.showToastRes(resId, Toast.LENGTH_SHORT);
                return;
            }
            String content = intent.getStringExtra("toast_content_string_key");
            if (content != null) {
                service.showToast(content, Toast.LENGTH_SHORT);
                return;
            }
        } else if (AppConstants.deleteSessionHomeAction.equals(action)) {
            String sessionJid = intent.getStringExtra("delete_session_key");
            // The delete handler is queued first. Then each sent burn-after-read message in the
            // session is hidden by unique id and gets a BurnAfterReadEvent; received or non-burn
            // messages are left alone.
            if (sessionJid != null) {
                MessageManager.addHandlerIntoSender(new DeleteSessionAction(sessionJid));
                List<ChatMessage> messages = MessageManager.getInstance().getSessionMessages(sessionJid);
                if (messages != null && !messages.isEmpty()) {
                    for (ChatMessage msg : messages) {
                        if (msg != null) {
                            String dirSedOrRcv = msg.getDir();
                            String destroyType = msg.getDestroy();
                            //INFO burn when delete chat.
                            if (dirSedOrRcv.equals("send_message") && destroyType.equals("burn_after_read")) {
                                MessageManager.getInstance().hideMessageByUniqueId(msg.getUniqueId());
                                EventBus.getDefault().post(new BurnAfterReadEvent(msg));
                            }
                        }
                    }
                }
            } else {
                Logger.d("AKCoreService", "with or type is null,with");
            }
        } else if (AppConstants.deleteContactMsgAction.equals(action)) {
            String userJid = intent.getStringExtra("delete_contact_msg_key");
            // A null jid only logs a warning, and nothing is queued.
            if (userJid != null) {
                MessageManager.addHandlerIntoSender(new DeleteContactMsgAction(userJid));
            } else {
                Logger.w("AKCoreService", "userJid is null,user jid");
            }
        } else if (AppConstants.sessionDeleteReceiptAction.equals(action)) {
            Logger.d("AKCoreService", "send bulk remote destroy receipt.");
            ArrayList<String> sessionList = intent.getStringArrayListExtra("session_delete_receipt_action_key");
            // Defaults when the extras are missing: status 1 and version 0.
            int status = intent.getIntExtra("delete_receipt_statue", 1);
            int version = intent.getIntExtra("remote_destroy_version", 0);
            String first = intent.getStringExtra("FIRST_IN_LIST");
            String packetID = intent.getStringExtra("packetID");
            MessageManager.addHandlerIntoSender(new BulkDestroyReceiptAction(
                    sessionList,
                    "bulk_destroy_type_session",
                    status,
                    version,
                    "",
                    first,
                    packetID));
        } else if (AppConstants.jidDeleteReceiptAction.equals(action)) {
            Logger.i("AKCoreService", "send jid bulk remote destroy receipt.");
            // Jid receipts always use status 0 and an empty first entry and packet id; the version
            // defaults to 1 here, unlike the session case.
            MessageManager.addHandlerIntoSender(new BulkDestroyReceiptAction(
                    intent.getStringArrayListExtra("jid_delete_receipt_action_key"),
                    "bulk_destroy_type_jid",
                    0,
                    intent.getIntExtra("remote_destroy_version", 1),
                    intent.getStringExtra("jid_delete_receipt_fromhd"),
                    "",
                    ""
            ));
        } else if (AppConstants.roomDestroyReceiptAction.equals(action)) {
            Logger.i("AKCoreService", "send room remote destroy receipt.");
            // Room receipts take the room, source and id extras as they are.
            MessageManager.addHandlerIntoSender(new RoomDestroyReceiptAction(
                    intent.getStringExtra("mucroom"),
                    intent.getStringExtra("src"),
                    intent.getStringExtra("id")));
        } else if (AppConstants.stopAsimAppAction.equals(action)) {
            Logger.d("AKCoreService", "recv stop app action.");
            String stopReason = "conflict";
            // A missing toast resource changes the reason from conflict to unknown and passes -1
            // as the resource; the pid, default -1, is passed through unchanged.
            int stopResId = intent.getIntExtra("toast_content_key", -1);
            int pid = intent.getIntExtra("asim_app_pid_key", -1);
            if (-1 == stopResId) {
                stopReason = "unknown";
                AKCoreService.stopAsimApp(service, stopReason, -1, pid);
            } else {
                AKCoreService.stopAsimApp(service, stopReason, stopResId, pid);
            }
            // Returns directly, since this branch builds no ReOperation.
            return;
        } else if (AppConstants.deleteAllCipherMsgAction.equals(action)) {
            MessageManager.addHandlerIntoSender(new
                    DeleteAllCipherMsgAction(intent.getStringExtra("delete_all_cipher_msg_action")));
        } else if ("com.example.messenger.logout".equals(action)) {
            // Logout reuses the stop-app path with the conflict reason, the logout text and pid
            // -1.
            AKCoreService.stopAsimApp(service, "conflict", StringRes.jwmx_logout, -1);
            return;
        }
        //INFO 最后发消息给发送线程
        if (reOperation != null) {
            MessageManager.addHandlerIntoSender(reOperation);
        }
    }
}

package ak.im.service;

import ak.application.AKApplication;
import ak.event.GroupOwnerTransferEvent;
import ak.event.SendFileMsgEvent;
import ak.event.SessionClearEvent;
import ak.event.TransferResultEvent;
import ak.handler.ReOperation;
import ak.im.module.AKSessionBean;
import ak.im.module.ChatMessage;
import ak.im.module.MessageInterceptor;
import ak.im.module.NotifyLogUploadResultBean;
import ak.im.module.Server;
import ak.im.receiver.UnStableChatStatusReceiver;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.ReOperationManager;
import ak.im.sdk.manager.SessionManager;
import ak.im.sdk.manager.SyncManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.ABKeySettingActivity;
import ak.im.uitls.GsonHelper;
import ak.smack.LoginResultEvent;
import app.event.ChatMessageEvent2;
import app.event.GroupRefreshEvent;
import app.event.LoginEvent;
import app.event.SessionSyncFinishEvent;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.pjsip.pjsua2.app.VoIpManager;

/**
 * The IM core: owns the XMPP connection of the logged-in user. It logs in when asked (a LoginEvent
 * from the login screen, or the broadcast autoLoginAction), finds the server of the chosen
 * enterprise first, reconnects after a network change or a lost connection, takes the app's
 * broadcast actions (ServiceActionReceiver) and stops the app on request. The outcome of each
 * login goes out as a LoginResultEvent.
 */
public class AKCoreService extends Service {

    private static final String TAG = "AKCoreService";

    public static final String autoLoginAction = "auto_login_action_" + AppConstants.processId;

    // stop flags, set by the stop action before stopSelf
    boolean stopPending = true;
    boolean stopNeedClearUsername;
    boolean stopNeedClearPwd;
    boolean stopNeedClearData;
    boolean needKillProcess;

    final ChatListenerManager chatListenerManager = new ChatListenerManager();
    // invitations kept while I was away come with my first presence: listen before the login
    private final ConnectionCreationListener mucInviteListener =
            c -> chatListenerManager.addMucInviteListener((AbstractXMPPConnection) c);

    private Handler handler;
    private ServiceActionReceiver actionReceiver;
    private UnStableChatStatusReceiver unStableChatStatusReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return new UnstableChatCallbackAdapter(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().init(getApplicationContext());
        handler = new Handler(Looper.getMainLooper());
        actionReceiver = new ServiceActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(autoLoginAction);
        filter.addAction(AppConstants.stopServiceAction);
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(AppConstants.reconnectStateAction);
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        filter.addAction(ABKeySettingActivity.abKeySettingAction);
        filter.addAction(AppConstants.remoteDestroyAction);
        filter.addAction(AppConstants.buckRemoteDestroyAction);
        filter.addAction(AppConstants.receiptsDestroyedAction);
        filter.addAction(AppConstants.sendFileAction);
        filter.addAction(AppConstants.sendMessageAction);
        filter.addAction(AppConstants.groupUpdateAction);
        filter.addAction(Intent.ACTION_MEDIA_SHARED);
        filter.addAction(AppConstants.showToastAction);
        filter.addAction(AppConstants.deleteSessionHomeAction);
        filter.addAction(AppConstants.deleteContactMsgAction);
        filter.addAction(AppConstants.sessionDeleteReceiptAction);
        filter.addAction(AppConstants.jidDeleteReceiptAction);
        filter.addAction(AppConstants.roomDestroyReceiptAction);
        filter.addAction(AppConstants.stopAsimAppAction);
        filter.addAction(AppConstants.deleteAllCipherMsgAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            // the logout comes from another app (the home app of the flavor)
            registerReceiver(actionReceiver, new IntentFilter("com.example.messenger.logout"), Context.RECEIVER_EXPORTED);
        } else {
            filter.addAction("com.example.messenger.logout");
            registerReceiver(actionReceiver, filter);
        }
        unStableChatStatusReceiver = new UnStableChatStatusReceiver();
        registerReceiver(unStableChatStatusReceiver, new IntentFilter(AppConstants.unstableChatCallStateAction));
        EventHelper.register(this);
        XMPPConnectionRegistry.addConnectionCreationListener(mucInviteListener);
        Logger.i(TAG, "core service created");
    }

    /**
     * A start while not connected logs the saved account in (after the process was restarted, by
     * the connectivity job, or when a screen finds the connection lost).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppConfigManager config = AppConfigManager.getInstance();
        if (!XmppManager.getInstance().isEffective() && !TextUtils.isEmpty(config.getUsername())
                && !TextUtils.isEmpty(config.getPassword())) {
            autoLogin("normal_auto_login");
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "core service destroyed,kill process:" + needKillProcess);
        EventHelper.unregister(this);
        XMPPConnectionRegistry.removeConnectionCreationListener(mucInviteListener);
        unregisterReceiver(actionReceiver);
        unregisterReceiver(unStableChatStatusReceiver);
        XmppManager.getInstance().disconnect();
        chatListenerManager.chatListenerInited = false;
        AppConfigManager config = AppConfigManager.getInstance();
        config.setOnline(false);
        if (stopNeedClearUsername) {
            config.setUsername(null);
        }
        if (stopNeedClearPwd || stopNeedClearData) {
            config.savePassword(null, null);
        }
        if (stopPending) {
            scheduleConnectivityJob();
        } else {
            AKApplication.setAppHadLogin(false);
        }
        super.onDestroy();
        if (needKillProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Starts this service again once a network is there (AKJobService), when it ends without
     * being asked to stop.
     */
    private void scheduleConnectivityJob() {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(ActivityNavigator.CONNECTIVITY_JOB_ID,
                new ComponentName(this, AKJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler.schedule(job);
    }

    // ------------------------------------------------------------ sending

    /**
     * A chat screen stored a message with a file (image, video, voice, file): its upload and
     * sending go through the send-file action.
     */
    public void onEventBackgroundThread(ChatMessageEvent2 event) {
        ChatMessage msg = event.getMsg();
        if (msg.getAttachment() == null || TextUtils.isEmpty(msg.getAttachment().getSrcUri())
                || "text".equals(msg.getType())) {
            return;
        }
        sendFileBroadcast(msg);
    }

    /**
     * A chat screen stored a card or file message (saved before, or to send again): it goes out
     * through the send-file action.
     */
    public void onEventBackgroundThread(SendFileMsgEvent event) {
        sendFileBroadcast(event.message);
    }

    private void sendFileBroadcast(ChatMessage msg) {
        Intent intent = new Intent(AppConstants.sendFileAction);
        intent.putExtra("immessage.sendfile.key.message", msg);
        sendBroadcast(intent);
    }

    /**
     * The owner picked a member to take over the group: the server makes the member its owner;
     * the picker gets the outcome.
     */
    public void onEventBackgroundThread(GroupOwnerTransferEvent event) {
        EventHelper.sendEvent(new TransferResultEvent(GroupManager.getInstance().transferOwner(event.group, event.user), event.user));
    }

    /**
     * A chat screen showed the session's unread messages (in security mode): its row counts none.
     */
    public void onEventBackgroundThread(SessionClearEvent event) {
        AKSessionBean session = SessionManager.getInstance().getAKSessionBySessionId(event.sessionId);
        if (session != null) {
            SessionManager.getInstance().updateSessionUnreadCountByWith(session.getWith(), 0, null);
        }
    }

    // ------------------------------------------------------------ login

    /**
     * The login screen asks for a login: the login name query is done, the XMPP login follows.
     */
    public void onEventBackgroundThread(LoginEvent event) {
        autoLogin(event.getLoginType());
    }

    /**
     * Finds the server of the chosen enterprise, then logs the saved account in (DiscoverObserver
     * calls startLogin). Does nothing while a login runs or the connection is up.
     */
    public void autoLogin(String loginType) {
        XmppManager xmpp = XmppManager.getInstance();
        if (xmpp.isDoLogin()) {
            Logger.w(TAG, "login is running,ignore:" + loginType);
            return;
        }
        if (xmpp.isEffective()) {
            Logger.i(TAG, "connection is effective,no need to login:" + loginType);
            EventHelper.sendEvent(new LoginResultEvent(0, null));
            return;
        }
        xmpp.setDoLogin(true);
        Logger.i(TAG, "start discover for " + loginType);
        Observable<Server> servers = discoverServer();
        if (servers == null) {
            xmpp.setDoLogin(false);
            EventHelper.sendEvent(new LoginResultEvent(913, getString(StringRes.bad_network_environment)));
            return;
        }
        servers.map(server -> (Server) ServerPostProcessor.INSTANCE.apply(server))
                .subscribeOn(Schedulers.io())
                .subscribe(new DiscoverObserver(this, loginType));
    }

    /**
     * Logs the saved account in on the server found (on an io thread) and posts the outcome.
     */
    public void startLogin(final String loginType) {
        XmppManager.getInstance().setDoLogin(true);
        Observable.fromCallable(() -> {
            login(loginType);
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).subscribe(ok -> { }, e -> ActivityNavigator.logRXException(e));
    }

    private void login(String loginType) {
        AppConfigManager config = AppConfigManager.getInstance();
        XmppManager xmpp = XmppManager.getInstance();
        LoginResultEvent result;
        try {
            Server server = config.getServer();
            String username = config.getUsername();
            String password = config.getPassword();
            if (TextUtils.isEmpty(password)) {
                result = new LoginResultEvent(13, getString(StringRes.login_failed_empty_password));
            } else {
                AbstractXMPPConnection connection = xmpp.login(server, username, password, resource());
                UserManager.getInstance().initContacters(connection);
                chatListenerManager.initChatListener();
                xmpp.sendPresence();
                GroupManager.getInstance().loadGroups();
                EnterpriseManager.getInstance().initOrganizations();
                MyPrivateInfoManager.Companion.getInstance().loadPrivacyFromServer();
                config.savePassword(config.getPassword(), config.getEncryptedPassword());
                config.setOnline(true);
                AKApplication.setAppHadLogin(true);
                VoIpManager.getInstance().init(getApplicationContext());
                SyncManager.getSingleton().startSync();
                Logger.i(TAG, "login success:" + username + "," + loginType);
                EventHelper.sendEvent(new SessionSyncFinishEvent());
                result = new LoginResultEvent(0, null);
            }
        } catch (SASLErrorException e) {
            Logger.w(TAG, "login refused:" + e.getMessage());
            xmpp.disconnect();
            result = new LoginResultEvent(401, getString(StringRes.login_failed_wrong_password));
        } catch (Exception e) {
            Logger.w(TAG, "login failed:" + e);
            xmpp.disconnect();
            boolean network = e instanceof SmackException.ConnectionException || e instanceof ConnectException
                    || e instanceof SocketTimeoutException || e instanceof UnknownHostException
                    || e instanceof SmackException.NoResponseException;
            result = network ? new LoginResultEvent(913, getString(StringRes.bad_network_environment))
                    : new LoginResultEvent(-1, getString(StringRes.unkown_error));
        }
        xmpp.setDoLogin(false);
        EventHelper.sendEvent(result);
    }

    private String resource() {
        return "Android-" + AKApplication.getAppVersionCode();
    }

    /**
     * No usable server was found: the login ends with code 911.
     */
    public void onDiscoverFailed() {
        XmppManager.getInstance().setDoLogin(false);
        EventHelper.sendEvent(new LoginResultEvent(911, getString(StringRes.discover_server_unavailable)));
    }

    /**
     * The connection is lost or the network came back: log in again unless a login runs.
     */
    public void startReconnect(String reason) {
        Logger.i(TAG, "start reconnect:" + reason);
        if (!AKApplication.isAppHadLogin()) {
            return;
        }
        autoLogin(reason);
    }

    /**
     * The connection is back: the server configuration is read again in the background.
     */
    public void onConnected() {
        AppConfigManager.getInstance().setOnline(true);
        Observable<Server> servers = discoverServer();
        if (servers != null) {
            servers.subscribeOn(Schedulers.io()).subscribe(new ServerSaveObserver(this));
        }
    }

    /**
     * The work to do once the connection is back: what waited for it runs now.
     */
    public ReOperation buildReconnectOperation() {
        return () -> ReOperationManager.getIntance().startReOperationList();
    }


    // ------------------------------------------------------------ log collection

    /**
     * Tells the app server how a log upload it asked for went (params: collect_id, status,
     * logurl), as a form POST to app/log/notify; LogUploadObserver takes the answer.
     */
    public static void retryLogUpload(AKCoreService service, Map params) {
        String base = AppConfigManager.getInstance().getBaseURL();
        if (base == null) {
            Logger.w(TAG, "no server, log upload result not sent");
            return;
        }
        Observable.fromCallable(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    form.add(String.valueOf(key), String.valueOf(value));
                }
            }
            OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(base,
                    AppConfigManager.getInstance().getAccessToken(), ActivityNavigator.isNeedVerifyCertificate(base)).build();
            Request request = new Request.Builder().url(base + "app/log/notify").post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                NotifyLogUploadResultBean bean = GsonHelper.akGson().fromJson(body == null ? "" : body.string(),
                        NotifyLogUploadResultBean.class);
                if (bean == null) {
                    bean = new NotifyLogUploadResultBean();
                    bean.returnCode = -1;
                }
                return bean;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new LogUploadObserver(service, params));
    }

    /**
     * Keeps the result of a log upload the server did not take (JSON of collect_id, status,
     * logurl) to send it again later; null when it was taken.
     */
    public void notifyLogUploadResult(String json) {
        Logger.i(TAG, "log upload result kept:" + json);
        AppConfigManager.getInstance().getmLoginCfg().setReSendCollectLogNotice(json);
    }

    // ------------------------------------------------------------ helpers for the receiver

    public void asimCoreServicePostRunner(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void sendAKBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public void showToast(final String text, final int duration) {
        handler.post(() -> Toast.makeText(AKCoreService.this, text, duration).show());
    }

    public void showToastRes(int resId, int duration) {
        showToast(getString(resId), duration);
    }

    /**
     * Stops the app: shows why (resId, -1 for nothing), ends the service and, a moment later, the
     * process pid (-1 for this one).
     */
    public static void stopAsimApp(AKCoreService service, String reason, int resId, int pid) {
        Logger.w(TAG, "stop app,reason:" + reason + ",pid:" + pid);
        if (resId != -1) {
            service.showToastRes(resId, Toast.LENGTH_LONG);
        }
        AKApplication.setAppHadLogin(false);
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new ProcessKillObserver(service, pid));
    }

    // ------------------------------------------------------------ unstable chat signals (ServiceStubs)

    /**
     * Sends the unstable chat control message ctrlType of the chat callID to jid; the body is the
     * chat id, extra (may be null) goes in the property message.unstable.destroytime.
     */
    private static void sendUnstableCtrl(String jid, String callID, String ctrlType, String extra) {
        MessageManager.addHandlerIntoSender(() -> {
            Message msg = MessageManager.newCtrlMessage(jid, ctrlType);
            MessageManager.addProperty(msg, MessageManager.PROP_CHAT_TYPE, "unstable");
            if (extra != null) {
                MessageManager.addProperty(msg, "message.unstable.destroytime", extra);
            }
            msg.setBody(callID);
            MessageManager.sendStanza(msg);
        });
    }

    /**
     * Invites toJid into the unstable chat callID, which becomes the active one.
     */
    public static void makeUnstablechatCall(AKCoreService service, String toJid, String callID, String name) {
        Logger.i(TAG, "invite " + toJid + " into unstable chat " + callID + " as " + name);
        MessageDbManager.getIntance().setmActiveUnstableChatID(callID);
        MessageDbManager.getIntance().setmActiveUnstableChatJID(toJid);
        MessageDbManager.getIntance().setmInviteTime(System.currentTimeMillis());
        sendUnstableCtrl(toJid, callID, "launch_unstablechat_in", null);
    }

    public void unstablechatAccept(String fromJid, String callID, String name) {
        MessageDbManager.getIntance().setmActiveUnstableChatID(callID);
        MessageDbManager.getIntance().setmActiveUnstableChatJID(fromJid);
        sendUnstableCtrl(fromJid, callID, "launch_unstablechat_accept", null);
    }

    public void unstablechatBusy(String fromJid, String callID, String name) {
        sendUnstableCtrl(fromJid, callID, "launch_unstablechat_busy", null);
    }

    /**
     * Tells the peer the chat's setting; name carries the messages' destroy time.
     */
    public void unstablechatConfig(String fromJid, String callID, String name) {
        sendUnstableCtrl(fromJid, callID, "launch_unstablechat_config", name);
    }

    public void unstablechatHangup(String fromJid, String callID, String name) {
        sendUnstableCtrl(fromJid, callID, "launch_unstablechat_cancle", null);
        MessageDbManager.getIntance().endUnstableChat(fromJid, callID);
    }

    /**
     * Destroys the chat's messages on both sides.
     */
    public void unstablechat_destroy_(String fromJid, String callID, String name) {
        sendUnstableCtrl(fromJid, callID, "destroy_unstatblechat_in", null);
        MessageDbManager.getIntance().deleteUnstableMessages(fromJid);
    }

    public void unstablechat_heart_(String fromJid, String callID, String name) {
        MessageDbManager.getIntance().setmLastActiveMsgTime(System.currentTimeMillis());
        sendUnstableCtrl(fromJid, callID, "unstablechat_heart", null);
    }

    /**
     * Finds the server of the current enterprise, kept for the next start; null without network.
     */
    private static Observable<Server> discoverServer() {
        return AppConfigManager.getInstance().startDiscover(Server.getDiscoverUrl(), true, true);
    }

    /**
     * Listens on the connection for the messages and presences the app handles (in the order
     * they arrive), and for invitations into group chats.
     */
    class ChatListenerManager {
        boolean chatListenerInited;

        void initChatListener() {
            AbstractXMPPConnection connection = XmppManager.getInstance().getConnection();
            if (connection == null) {
                return;
            }
            connection.addSyncStanzaListener(new MessageInterceptor(),
                    new OrFilter(StanzaTypeFilter.MESSAGE, StanzaTypeFilter.PRESENCE));
            chatListenerInited = true;
        }

        void addMucInviteListener(AbstractXMPPConnection connection) {
            if (connection == null) {
                return;
            }
            MultiUserChatManager.getInstanceFor(connection).addInvitationListener(
                    (conn, room, inviter, reason, password, message, invitation) -> {
                        String simpleName = room.getRoom().getLocalpart().toString();
                        Logger.i(TAG, "invited into " + simpleName + " by " + inviter);
                        if ("success".equals(GroupManager.getInstance().sendJoinGroupRequest(simpleName, null))) {
                            SessionManager.getInstance().addNewChat(room.getRoom().toString(), "group");
                            EventHelper.sendEvent(new GroupRefreshEvent());
                        }
                    });
        }
    }
}

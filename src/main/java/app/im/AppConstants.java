/*
 * Collects app-wide constants: broadcast action names, intent extra and bundle keys, intent
 * purpose values, storage paths and vibration patterns. Each action string ends with the current
 * process id, so the name differs from one process run to the next, and a receiver must register
 * with the constant rather than with a literal. Java runs these static initializers in textual
 * order when the class is first used, so processId is set before the action strings append it, and
 * the cache and log paths are computed once at that point. Some fields are plain mutable statics
 * shared by all code in the process.
 */
package app.im;

import app.im.utils.PathUtils;

/**
 * App 使用的常量。
 */
public final class AppConstants {

    /**
     * PathConfig, as a nested class, is initialized on its own first use rather than when
     * AppConstants loads. appDataPath is therefore computed at that later point and stays fixed
     * unless code assigns the field.
     */
    public static class PathConfig {
        public static String appDataPath = PathUtils.getAppDataPath();
    }

    /**
     * Read once when the class loads, and it must stay above the action strings that append it
     * because static fields are initialized in textual order. Assigning a new value later leaves
     * every action string already built unchanged.
     */
    public static int processId = android.os.Process.myPid();

    /**
     * With a process id of 1234 this is action_sys_msg1234, while reconnectStateAction below
     * becomes action_reconnect_state_1234. Separators differ from field to field, so receivers
     * must use the constant rather than rebuilding the string.
     */
    public final static String sysMsgAction = "action_sys_msg" + processId;

    public final static String reconnectStateAction = "action_reconnect_state_" + processId;

    /**
     * Shared mutable state that starts as null; readers must handle null, and any code in the
     * process may change it.
     */
    public static String pendingTarget = null;

    public static String defaultText = "";

    // 缓存路径

    public final static String cacheDirPath = PathUtils.getAppRootPath() + "/cache";

    /**
     * Built once at class load from PathUtils.getAppRootPath(), like cacheDirPath above, so a
     * different root returned later is not reflected here.
     */
    public final static String logDirPath = PathUtils.getAppRootPath() + "/log";


    // Roster Actions

    public final static String rosterDeletedAction = "roster.deleted" + processId;

    public final static String rosterPresenceChangedAction = "roster.presence.changed" + processId;

    public final static String rosterSubscribeAction = "roster.subscribe" + processId;

    public final static String rosterNewCtrlMessageAction = "roster.newctrlmessage" + processId;


    // Request Actions

    public final static String refreshMsgAction = "request.refresh.msg" + processId;

    public final static String refreshGroupListAction = "request.refresh.grouplist" + processId;

    public final static String refreshGroupInfoAction = "request.refresh.groupinfo" + processId;

    public final static String refreshNoticeAction = "request.refresh.notice" + processId;

    public final static String stopServiceAction = "request.stop.service_" + processId;

    public final static String sendFileAction = "immessage.sendfile" + processId;

    public final static String positioningMsgListViewAction = "positioning_msg_listview" + processId;

    // Message Actions

    public final static String sendMessageAction = "immessage.sendmessage" + processId;

    public final static String sendMessageResultAction = "immessage.sendmessage.result" + processId;

    public final static String groupDestroyAction = "immessage.group.destroy" + processId;

    public final static String groupUpdateAction = "immessage.group.update" + processId;

    public final static String remoteDestroyAction = "immessage.remotedestroy" + processId;

    public final static String buckRemoteDestroyAction = "immessage.buckremotedestroy" + processId;

    public final static String receiptsDestroyedAction = "immessage.receipts.destroyed" + processId;

    public final static String auKeyStatusUpdateAction = "aukey.status.update" + processId;
    /** The QR card on screen is drawn again (QRCodeActivity). */
    public final static String ACTION_REFRESH_QRCODE = "qrcode.refresh" + processId;

    public final static String keyStatusAction = "key.status.update" + processId;

    public final static String deleteContactMsgAction = "delete_contact_msg_action" + processId;

    public final static String jidDeleteReceiptAction = "jid_delete_receipt_action" + processId;

    public final static String roomDestroyReceiptAction = "room_destroy_receipt_action" + processId;

    public final static String deleteAllCipherMsgAction = "delete_all_cipher_msg_action" + processId;

    public final static String clickChatTextViewAction = "click_chat_text_view_action" + processId;

    public final static String recvDestroyMsgDelMsgAction = "recv_destory_msg_del_msg_action" + processId;

    public final static String recvDestroyUnstableDelMsgAction = "recv_destory_unstable_del_msg_action" + processId;

    /**
     * These key strings are plain non-final statics without the process id, so their values are
     * the same in every run, but any code can reassign them.
     */
    public static String contactUsersKey = "contactUsers";

    public static String friendUsersKey = "friendUsers";

    public static String contactUsersTitleKey = "contactUsersTitle";

    public static String friendUsersTitleKey = "friendUsersTitle";

    public static String phoneUsersTitleKey = "phoneUsersTitle";

    public final static String showToastAction = "show_toast_action" + processId;

    public final static String deleteSessionHomeAction = "delete_session_home_action" + processId;

    public final static String sessionDeleteReceiptAction = "session_delete_receipt_action" + processId;

    public final static String newstableChatTimerSetAction = "newstable_chat_timer_set" + processId;

    public final static String stopAsimAppAction = "stop_asim_app_action_" + processId;

    public final static String unstableChatCallStateAction = "unstablechat_call_state_" + processId;

    /** The active unstable chat's images changed (extra "imageuri"; none when it is gone). */
    public final static String chatImageAction = "chat_image_action_" + processId;

    /** A user's info changed (extra "aim_user", the jid). */
    public final static String ACTION_USER_MODIFIED = "user_modified_" + processId;

    /** A chat screen showed its hold-to-talk panel. */
    public final static String ACTION_VOICE_VIEW_SHOWN = "voice_view_shown_" + processId;

    /** A group vote changed (extra "vote_id"). */
    public final static String mucVoteUpdateAction = "muc_vote_update_" + processId;

    /** A group review changed (extra "review_id"). */
    public final static String mucReviewUpdateAction = "muc_review_update_" + processId;

    // abkey

    final static public String abkeyStatusUpdateAction = "abkey.status.update" + processId;
    final static public String abkeyBluetoothCloseAction = "abkey_bluetooth_close" + processId;
    /**
     * Composed from abkeyStatusUpdateAction, which must be declared above it; with a process id of
     * 1234 the result is SecuritySettingActivity.abkey.status.update1234.
     */
    final static public String securitySettingActivityAction = "SecuritySettingActivity." + abkeyStatusUpdateAction;

    /**
     * Holds the same values as VIBRATE_PATTERN below but is a separate array. final fixes only the
     * reference, so writing an element changes it for every reader of this field but not for the
     * other array.
     */
    public static final long[] vibratePattern = new long[]{0, 1000, 1000};

    /**
     * 拨打视频通话的意图名
     */
    public static String videoCallPurpose = "purpose_for_video_call";

    /**
     * 被拨打视频通话的意图名
     */
    public static String incomingVideoCallPurpose = "purpose_for_incoming_video_call";

    /**
     * 恢复数据的意图名
     */
    public static String restorePurpose = "purpose_for_restore";

    /**
     * These keys use hyphens, unlike the camel-case keys above, so senders and readers must use
     * these exact strings.
     */
    public static String passWorkflowIdKey = "pass-workflow-id";

    public static String passBaseIdKey = "pass-base-id";

    public static String selectedValueKey = "selected-value";

    /**
     * Why the three-party call screen opens: an incoming call, one I launch, or back to the running one.
     */
    public static final String THREE_TEE_PURPOSE_INCOMING = "three_tee_incoming";
    public static final String THREE_TEE_PURPOSE_LAUNCH = "three_tee_launch";
    public static final String THREE_TEE_PURPOSE_RESUME = "three_tee_resume";

    /**
     * Vibration of an incoming call, repeated from index 0: wait 0, vibrate 1000, pause 1000.
     */
    public static final long[] VIBRATE_PATTERN = new long[]{0, 1000, 1000};


}

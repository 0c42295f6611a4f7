/*
 * Adds no state to its parent message type, only string constants naming properties and control
 * message kinds, plus a check that tells attachment message types apart. Parcel writing and
 * reading are handed entirely to the parent. A CtrlMessage therefore survives a Parcel round trip
 * with just the parent's data. CREATOR rebuilds it through the private Parcel constructor.
 */
package ak.im.module;

import android.os.Parcel;
import android.os.Parcelable;

public class CtrlMessage extends IMMessage{

    public final static String CTRLMESSAGE_KEY = "message.ctrl.key";
    public final static String PROP_CTRL_MSGTYPE = "message.prop.ctrl.msgtype";
    /**
     * Same value as the literal card that isAttachmentMsg tests.
     */
    public final static String CRL_MSG_CARD = "card";
    public final static String PROP_SYSMSGTYPE = "message.prop.sys.msgtype";
    public static final String REMOTE_DESTROY = "remote_destroy";
    public static final String REMOTE_DESTROY_RECEIPTS = "remote_destroy_receipts";
    public static final String COLLECT_LOG = "collect_log";
    public static final String VIDEO_HJ_TYPE = "voip_call_huijian";//视频会见
    public static final String JID_REMOTE_DESTROY = "jid_remote_destroy";
    /**
     * Several values differ from their constant names (this one holds jid_destroy_all_receipts),
     * so compare against the constant rather than a string rebuilt from the name.
     */
    public static final String JID_REMOTE_ALL_DESTROY = "jid_destroy_all_receipts";
    public static final String CTL_MSG_RED_PACKET_TIPS = "tips_redpocket";

    public static final String READ_RECEIPTS = "read_receipts";//已读回执
    public static final String MUC_ALL_READ_RECEIPTS = "muc_all_read_receipts";//群组所有人的已读回执
    public static final String MUC_ALL_DESTROY_RECEIPTS = "muc_all_destroy_receipts";//群组所有人的销毁回执
    public static final String MUC_READ_RECEIPTS = "muc_read_receipts";//群组已读回执
    public static final String MUC_DESTROY_RECEIPTS = "muc_destroy_receipts";//群组消息销毁回执
    public static final String DESTROY_RECEIPTS = "destroy_receipts";//消息销毁回执
    public static final String CIPHER_TEXT_DESTROY_RECEIPTS = "ciphertext_destroy_receipts";//销毁密文回执
    public static final String BULK_REMOTE_DESTROY_RECEIPTS = "bulk_remote_destroy_receipts";
    public static final String BULK_REMOTE_NOT_REALLY_DESTROY_RECEIPTS = "not_really_bulk_destroy_receipts";
    public static final String ROOM_REMOTE_DESTROY_RECEIPTS = "room_remote_destroy_receipts";
    public static final String MUC_REMOTE_DESTROY_RECEIPTS = "muc_remote_destroy_receipts";//群组销毁回执
    public static final String MUC_ALL_REMOTE_DESTROY_RECEIPTS = "muc_all_destroyed_receipts";
    public static final String MUC_SOMEONE_REMOTE_DESTROY_RECEIPTS = "muc_someone_destroyed_receipts";
    public static final String MUC_NOT_REALLY_REMOTE_DESTROY_RECEIPTS = "muc_not_really_remote_destroy_receipts";
    public static final String MUC_SOMEONE_DESTROY_RECEIPTS = "muc_someone_destroy_receipts";
    public static final String MUC_SOMEONE_READ_RECEIPTS = "muc_someone_read_receipts";
    public static final String REMOTE_NOT_REALLY_DESTROY_RECEIPTS = "not_really_destroy_receipts";
    public static final String RECV_RECEIPTS = "recv_receipts";//收信回执

    public static final String MUC_REVIEW = "muc_review";//群组复核
    public static final String MUC_CONFIRM = "muc_confirm_receipts";//群组复核回执
    public static final String MUC_VOTE = "muc_vote";//群组投票

    public static final String ROOM_REMOTE_DESTROY = "room_remote_destroy";
    public static final String TRANSLATE_ATTEN_MSG = "translate_atten_msg";//翻译关注的消息
    public static final String REPORT = "report";
    public static final String REMOTE_DESTROY_UNSTABLECHAT = "remote_destroy_unstablechat";
    public static final String REMOTE_DESTROY_UNSTABLECHAT_RECEIP = "remote_destroy_unstablechat_receip";
    public static final String LAUNCH_UNSTABLECHAT_IN = "launch_unstablechat_in";
    public static final String LAUNCH_UNSTABLECHAT_ACCEPT = "launch_unstablechat_accept";
    public static final String LAUNCH_UNSTABLECHAT_REFUSE = "launch_unstablechat_refuse";
    public static final String LAUNCH_UNSTABLECHAT_CANNCLE = "launch_unstablechat_cancle";
    public static final String UNSTABLECHAT_HEART = "unstablechat_heart";
    public static final String LAUNCH_UNSTABLECHAT_CONFIG = "launch_unstablechat_config";
    public static final String LAUNCH_UNSTABLECHAT_BUSY = "launch_unstablechat_busy";
    public static final String DESTROY_UNSTABLECHAT_IN = "destroy_unstatblechat_in";

    public static final String CIPHER_TEXT_DESTROY = "ciphertext_destroy";
    public static final String BULK_REMOTE_DESTROY = "bulk_remote_destroy";
    public static final String VOIP_NOTIFY = "voip_notify";
    public static final String CTRL_SEK_EXCHANGE = "sek_exchange";//密钥的交换
    public static final String MUCROOM_REPLY = "mucroom_reply";
    public static final String MUCROOMOWNER_REPLY = "mucroomowner_reply";
    public static final String MUCROOM_REQUEST= "mucroom_request";
    /**
     * Has the dotted message. shape of the property keys above rather than the plain lowercase
     * form of its neighbours.
     */
    public static final String CTRL_SEND_UNSTABLECHAT_TIMER = "message.unstable.destroytime";
    public static final String LAUNCH_UNSTATBLECHAT_RING = "launch_unstablechat_ring";
    public static final String SCREENSHOT = "screenshot";//截屏


    /**
     * Returns true only for eleven exact, case-sensitive values: nine literals plus MUC_VOTE and
     * CTL_MSG_RED_PACKET_TIPS. Calling equals on the constant side makes a null msgType yield
     * false instead of throwing. For example, image and tips_redpocket give true, while Image and
     * text give false.
     */
    public static boolean isAttachmentMsg(String msgType){
        return "audio".equals(msgType) || "video".equals(msgType) ||
                "image".equals(msgType) || "file".equals(msgType) ||
                "articles".equals(msgType) || "webpage".equals(msgType) ||
                "card".equals(msgType) || MUC_VOTE.equals(msgType)
                || CTL_MSG_RED_PACKET_TIPS.equals(msgType)
                || "redpocket".equals(msgType)
                || "conference_huijian".equals(msgType);
    }

    public final static String PROP_RECEIVE_ID = "message.prop.received";

    /**
     * Reading goes through the private constructor, so it consumes the parcel in whatever order
     * the parent's Parcel constructor expects; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CtrlMessage> CREATOR = new Parcelable.Creator<CtrlMessage>() {
        @Override
        public CtrlMessage createFromParcel(Parcel source) {
            return new CtrlMessage(source);
        }

        @Override
        public CtrlMessage[] newArray(int size) {
            return new CtrlMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parent's data; a field added to this class would have to be written here
        // and read back in the Parcel constructor in the same order.
        super.writeToParcel(dest,flags);
    }

    public CtrlMessage() {
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel.
     */
    private CtrlMessage(Parcel in) {
        super(in);
    }
}

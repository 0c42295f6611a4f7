/*
 * ChatMessage is a chat message that extends IMMessage with type-specific data: an attachment, the
 * key type kept alongside the security mode, encryption keys and E2E protobuf objects, vote and
 * review info, red packet bodies, article lists, device messages and read, burn and mention JID
 * lists. Some values are parsed lazily from the content string and cached in fields:
 * getArticlesInfo decodes Base64 protobuf articles and getRedPacketMessageBody reads Gson JSON.
 * The class is Parcelable, so the private Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package ak.im.module;

import app.comm.Base64Utils;
import ak.im.modules.mimotalk.MimoTalkDeviceInfo;
import ak.im.modules.mimotalk.MimoTalkMessageInfo;
import ak.im.modules.mimotalk.MimoTalkSignalStrength;
import ak.im.modules.redpacket.RedPacketTipsBody;
import ak.im.modules.redpacket.RedPacketMessageBody;
import app.im.StringRes;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.uitls.GsonHelper;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.asim.protobuf.Akeychat;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;
import org.pjsip.pjsua2.app.AKCallInfo;
import org.pjsip.pjsua2.app.CallLog;

/*
    聊天消息
 */
public class ChatMessage extends IMMessage implements Cloneable{
    public static final String VIDEO_HJ = "conference_huijian";
    private boolean needCheckWhetherMsgExist = true;//新消息进来默认都是要检查的
    public static final String IMMESSAGE_KEY = "message.im.key";
    public static final String IMMESSAGE_KEY_COUNT = "message.im.key.count";
    public static final String IMMESSAGE_KEY_ARRAY = "message.im.key.array";
    public static final String HISTORY_MSG_HINT = "history_msg_hint";
    public static final String AK_CLOUD_HINT_MSG_UID = "00000000000000000000000";
    public static final String MSG_KEY = "msg_key";
    public static final String FOLDER_KEY = "folder_key";

    public static final String CHAT_TYPE_APPROVAL_NOTICE = "notification";

    public static final String TIMESTAMP = "time";
    public static final String TIPS = "tips";
    public static final String TIMES_TAMP = "timestamp";

    /**
     * When true, getArticlesInfo returns mArticles as it stands and does not parse the content
     * again.
     */
    protected boolean isParsedArticle; //是否已经解析文章消息
    /**
     * Stays null until parseArticleContent adds its first article, so content with no articles, or
     * content that fails to parse, leaves it null and is parsed again on each getArticlesInfo
     * call.
     */
    public ArrayList<ArticleMsgInfo> mArticles;

    public static final String PROP_IM_MSGTYPE = "message.prop.im.msgtype";
    public static final String CHAT_AUDIO = "audio";
    public static final String CHAT_TEXT = "text";
    public static final String CHAT_IMAGE = "image";
    public static final String CHAT_VIDEO = "video";
    public static final String CHAT_FILE = "file";
    public static final String CHAT_CARD = "card";
    @Deprecated
    public static final String CHAT_CALL = "call";//音视频已废弃
    public static final String CHAT_AK_CALL = "ak_call";
    @Deprecated
    public static final String CHAT_SIP_CALL = "sip_call";//音视频已废弃
    @Deprecated
    public static final String CHAT_VOIP_CALL = "voip_call";
    public static final String CHAT_VOTE = "muc_vote";  //群聊投票
    public static final String CHAT_REVIEW = "muc_review"; //群审核
    public static final String CHAT_ARTICLE = "articles"; //公众号文章
    public static final String CHAT_SHARE_WEB = "webpage"; //分享的外链
    public static final String CHAT_MIMO_TEXT = "mimo_text"; //米觅对讲机
    public static final String CHAT_RED_PACKET = "redpocket"; //红包
    public static final String ANIMATION_NO_SHOT_TYPE = "animation_no_shot_type";//类型动画
    public static final String ERASE_NO_SHOT_TYPE = "erase_no_shot_type";//双方销毁
    public static final String SCREENSHOT = "screenshot";
    public static final String NO_SHOT_TYPE_KEY = "no_shot_type_key";
    public static final String REPLY_ME_KEY = "replyMe";
    //VoIP INFO
    public static final String VOIP_AUDIO_STATUS = "voip_audio_status";
    public static final String VOIP_AUDIO_CONTROL = "voip_audio_control";
    public static final String VOIP_VIDEO_CONTROL = "voip_video_control";
    public static final String VOIP_OUTPUT_SWITCH = "outputswitch";
    public static final String VOIP_KICK = "voip_kick";

    /**
     * Both JID lists and mBeAtJidsList go through the parcel as JSON strings. A null list is
     * written as an empty array.
     */
    private JSONArray mShouldReadJidList;
    private JSONArray mShouldBurnJidList; //要销毁的人
    /**
     * -1 is the value until one is set. Both counts are carried through the parcel and toString,
     * and nothing else in this class reads them.
     */
    private int mUnReadCount = -1;
    private int mUnBurnCount = -1; //要销毁的人数量
    private boolean isImageFile;
    private boolean pPrivacy = false;
    private Attachment attachment;
    private String akeyType;
    private String replyInfo;
    @Deprecated
    private CallLog callLog; //音视频已废弃
    private String localThumbnailPath;
    private String localRefThumbnailPath;
    private byte[] messageKey;
    private byte[] messageIV;
    private byte[] macKey;
    private Akeychat.E2EMessage e2EMessage;
    private Akeychat.E2EMessageHead e2EHead;
    private RedPacketMessageBody mRedPacketMessageBody;
    private RedPacketTipsBody mRedPacketTipsBody;//红包领取消息
    private AKCallInfo callInfo; /*ak音视频引用*/

    //米觅对讲机
    private MimoTalkDeviceInfo deviceInfo;
    private MimoTalkSignalStrength signalStrengthInfo;
    private MimoTalkMessageInfo messageInfo;
    private String mimoMessageBody; //指令代表的原始字段
    private String displayedMimoContent; //显示界面

    private String mAttention = "";//是否提醒谁看本消息

    private JSONArray mBeAtJidsList;//群聊消息中被@人的jid

    /**
     * Rebuilds a message through the private Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
    private String mimoInstruction;

    /**
     * The default of -1 makes both isSeqNOValid and hasNormalSeqNO return false.
     */
    private long mSeqNO = -1;

    private boolean isGif = false;
    private boolean isRefGif = false;
    private String mimoTalkAddress;
    private String mimoTalkChatType;
    private Akeychat.MucVoteMessageInfo mVoteInfo; //群聊投票
    private Akeychat.MucReviewMessageInfo mReviewInfo; //群审核


    public ChatMessage() {
    }

    /**
     * Counts the deprecated call types and VIDEO_HJ as calls too. A null type gives false, because
     * equals is called on the constant.
     */
    public static final boolean isCallType(String type){
        return CHAT_CALL.equals(type) || CHAT_VOIP_CALL.equals(type)
                || CHAT_AK_CALL.equals(type) || CHAT_SIP_CALL.equals(type) || VIDEO_HJ.equals(type);
    }

    public static boolean isEncryptedMessage(ChatMessage message) {
        // A null message gives false. Otherwise this is a substring test, so any security value
        // that contains "encryption" counts as encrypted.
        return message == null ? false : message.getSecurity().contains("encryption");
    }

    public boolean isSupportedMessage(){
        String type = getType();
        // The non-short-circuit | runs every equals test. The result is the same as with ||: true
        // only if the type equals one of the listed constants or "tips_redpocket". A null type
        // gives false.
        boolean supported = CHAT_TEXT.equals(type) | CHAT_IMAGE.equals(type) | CHAT_AUDIO.equals(type) | CHAT_VIDEO.equals(type)
                |CHAT_FILE.equals(type) | CHAT_CARD.equals(type) | HISTORY_MSG_HINT.equals(type) | TIPS.equals(type)
                |SCREENSHOT.equals(type) | CHAT_CALL.equals(type) | CHAT_AK_CALL.equals(type) | CHAT_SIP_CALL.equals(type)
                |CHAT_VOIP_CALL.equals(type) | CHAT_VOTE.equals(type) | CHAT_REVIEW.equals(type) | CHAT_ARTICLE.equals(type)
                |CHAT_SHARE_WEB.equals(type) |CHAT_MIMO_TEXT.equals(type) |CHAT_RED_PACKET.equals(type) |"tips_redpocket".equals(type)
                |VIDEO_HJ.equals(type);//加入新功能注意这里加
        return supported;
    }

    /**
     * Reads in the same order writeToParcel writes: superclass data, attachment, akeyType,
     * callLog, the unread and unburn counts, three JSON list strings, attention, sequence number,
     * image flag. Changing the order on only one side shifts every later field.
     */
    private ChatMessage(Parcel source) {
        super(source);
        attachment = source.readParcelable(Attachment.class.getClassLoader());
        akeyType = source.readString();
        callLog = source.readParcelable(CallLog.class.getClassLoader());
        mUnReadCount = source.readInt();
        mUnBurnCount = source.readInt();
        try {
            // If a list string fails to parse, the list falls back to an empty JSONArray so the
            // rest of the parcel still loads.
            mShouldReadJidList = JSON.parseArray(source.readString());
        } catch (JSONException e) {
            mShouldReadJidList = new JSONArray();
            e.printStackTrace();
        }
        try {
            mShouldBurnJidList = JSON.parseArray(source.readString());
        } catch (JSONException e) {
            mShouldBurnJidList = new JSONArray();
            e.printStackTrace();
        }
        try {
            mBeAtJidsList = JSON.parseArray(source.readString());
        } catch (JSONException e) {
            mBeAtJidsList = new JSONArray();
            e.printStackTrace();
        }
        mAttention = source.readString();
        mSeqNO = source.readLong();
        // The flag was written as the string "true" or "false". parseBoolean returns false for any
        // other text, including null.
        isImageFile = Boolean.parseBoolean(source.readString());
    }

    public static String getImmessageKey() {
        return IMMESSAGE_KEY;
    }

    public String getAKeyType() {
        return akeyType;
    }

    public void setAKeyType(String koiType) {
        this.akeyType = koiType;
    }

    /**
     * Options take the form "security@type". Example: "encryption@abc" sets akeyType to "abc". A
     * null value, or one with no "@", clears it to null.
     */
    public void setAKeyTypeBySecurityOptions(String securityOptions) {
        if(null == securityOptions || !securityOptions.contains("@")) {
            this.akeyType = null;
        } else {
            String[] strArr = securityOptions.split("@");
            this.akeyType = strArr[1];
        }
    }

    public String getSecurityOptions() {
        String security = getSecurity();
        if(null == security) {
            return null;
        } else {
            // This reverses setAKeyTypeBySecurityOptions. Example: security "encryption" with
            // akeyType "abc" gives "encryption@abc". The suffix is added only when the security
            // contains "encryption" and akeyType is set, so "plain" comes back unchanged.
            return null != this.akeyType && security.contains("encryption") ? security + "@" + this.akeyType : security;
        }
    }

    public void setSecurityBySecurityOptions(String securityOptions) {
        // A null value, or any value that contains "plain", becomes "plain". Otherwise the text
        // before the first "@" is kept. Example: "encryption@abc" gives "encryption", and a value
        // with no "@" is kept whole.
        if(null == securityOptions || securityOptions.contains("plain")) {
            setSecurity("plain");

        } else {
            String[] strArr = securityOptions.split("@");
            setSecurity(strArr[0]);

        }
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    @Nullable
    public Attachment getAttachment() {
        return attachment;
    }


    public void setCallInfo(AKCallInfo callInfo){
        this.callInfo = callInfo;
    }

    public AKCallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * Uses only the first article. It gives "" when there are no articles or the first entry is
     * null.
     */
    public String getArticleImg() {
        ArrayList<ArticleMsgInfo> articleInfos = getArticlesInfo();
        if (articleInfos == null || articleInfos.size() == 0) {
            return "";
        }
        ArticleMsgInfo articleInfo = articleInfos.get(0);
        if (articleInfo == null) {
            return "";
        }
        return articleInfo.articleImgKey;
    }

    public String getArticleTitle() {
        ArrayList<ArticleMsgInfo> articleInfos = getArticlesInfo();
        if (articleInfos == null || articleInfos.size() == 0) {
            return "";
        }
        ArticleMsgInfo articleInfo = articleInfos.get(0);
        if (articleInfo == null) {
            return "";
        }
        return articleInfo.articleTitle;
    }

    /**
     * @param attachment
     * @return true- 文章消息 false-不是文章消息
     */
    public static boolean isArticle(Attachment attachment) {
        if (attachment == null) return false;
        // Both the article title and the content URL must be non-empty. If either is missing, the
        // attachment does not count as an article.
        return TextUtils.isEmpty(attachment.getArticleTitle()) || TextUtils.isEmpty(attachment.getArticleContentUrl()) ? false : true;
    }

    /**
     * Returns null when no articles were parsed. Each article adds its title, a tab and its
     * abstract, with nothing between articles. Example: two articles give "T1\tA1T2\tA2".
     */
    public String articleTitleAndAbstract() {
        ArrayList<ArticleMsgInfo> articleInfos = getArticlesInfo();
        if (articleInfos == null) return null;
        StringBuilder sb = new StringBuilder();
        for (ArticleMsgInfo articleInfo : articleInfos) {
            sb.append(articleInfo.articleTitle);
            sb.append("\t");
            sb.append(articleInfo.articleAbstract);
        }
        return sb.toString();
    }

    /**
     * Parses the message content on demand through parseArticleContent and returns the cached list
     * on later calls.
     */
    public ArrayList<ArticleMsgInfo> getArticlesInfo() {
        if (isParsedArticle) return mArticles;
        if (mArticles == null) {
            parseArticleContent(getContent());
        }
        return mArticles;
    }

    public boolean isMultipleArticleMsg() {
        // True only for more than one parsed article. A single article or null gives false.
        ArrayList<ArticleMsgInfo> articleInfos = getArticlesInfo();
        return articleInfos != null && articleInfos.size() > 1;
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        ChatMessage o = null;
        try {
            o = (ChatMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
    public CallLog getCallLog() {
        return callLog;
    }

    public void setCallLog(CallLog callLog) {
        this.callLog = callLog;
    }

    public void setLocalThumbnailPath(String localThumbnailPath) {
        this.localThumbnailPath = localThumbnailPath;
    }

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    public String getmAttention() {
        return mAttention;
    }

    public void setmAttention(String mAttention) {
        this.mAttention = mAttention;
    }

    public boolean ispPrivacy() { return pPrivacy; }

    public void setpPrivacy(boolean pPrivacy) { this.pPrivacy = pPrivacy; }

    /**
     * Treats the listed chat types as one-to-one style conversations. Null, empty or any other
     * type gives false.
     */
    public final static boolean isGeneralizedSingleMessage(String chatType){
        if(TextUtils.isEmpty(chatType)){
            return false;
        }else if("single".equals(chatType) || "channel".equals(chatType) || "bot".equals(chatType)
                || "unstable".equals(chatType) || "approval_notice".equals(chatType) || "session_type_notification".equals(chatType)) {
            return true;
        }else {
            return false;
        }
    }

    public byte[] getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(byte[] messageKey) {
        this.messageKey = messageKey;
    }


    public byte[] getMessageIV() {
        return messageIV;
    }

    public void setMessageIV(byte[] messageIV) {
        this.messageIV = messageIV;
    }


    public byte[] getMacKey() {
        return macKey;
    }

    public void setMacKey(byte[] macKey) {
        this.macKey = macKey;
    }

    public Akeychat.E2EMessage getE2EMessage() {
        return e2EMessage;
    }

    public void setE2EMessage(Akeychat.E2EMessage e2EMessage) {
        this.e2EMessage = e2EMessage;
    }

    public Akeychat.E2EMessageHead getE2EHead() {
        return e2EHead;
    }

    public void setE2EHead(Akeychat.E2EMessageHead e2EHead) {
        this.e2EHead = e2EHead;
    }

    public String getLocalRefThumbnailPath() {
        return localRefThumbnailPath;
    }

    public void setLocalRefThumbnailPath(String localRefThumbnailPath) {
        this.localRefThumbnailPath = localRefThumbnailPath;
    }

    public long getmSeqNO() {
        return mSeqNO;
    }

    /**
     * For a long, ">= 1" and "> 0" accept exactly the same values, so this and hasNormalSeqNO
     * always agree.
     */
    public boolean isSeqNOValid() {
        return mSeqNO >= 1;
    }

    public boolean hasNormalSeqNO() {
        return mSeqNO > 0;
    }
    public String msgRecvFileStatus() {
        // "unstable" chats look up the file status in MessageDbManager. Every other chat type uses
        // MessageManager. Both are keyed by the unique id.
        if (getChatType().equals("unstable")) {
            return MessageDbManager.getIntance().getFileMsgStatus(getUniqueId());
        }
        return MessageManager.getInstance().getFileMsgStatus(getUniqueId());
    }
    public boolean msgRecvFileisDownloaded(){
        // Only the status string "download" counts as downloaded. A null or any other status gives
        // false.
        return "download".equals(msgRecvFileStatus());
    }

    public void setmSeqNO(long mSeqNO) {
        this.mSeqNO = mSeqNO;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public boolean isRefGif() {
        return isRefGif;
    }

    public void setRefGif(boolean refGif) {
        isRefGif = refGif;
    }

    public RedPacketMessageBody getRedPacketMessageBody() {
        // Parsed from the content JSON on the first call and cached. Later changes to the content
        // are not picked up unless setRedPacketMessageBody replaces the cache.
        if(mRedPacketMessageBody == null) {
            mRedPacketMessageBody = GsonHelper.akGson().fromJson(this.getContent(),RedPacketMessageBody.class);
        }
        return mRedPacketMessageBody;
    }

    public void setRedPacketMessageBody(RedPacketMessageBody redPacketMessageBody) {
        this.mRedPacketMessageBody = redPacketMessageBody;
    }

    public RedPacketTipsBody getRedPacketTipsBody() {
        return mRedPacketTipsBody;
    }

    public void setRedPacketTipsBody(RedPacketTipsBody redPacketTipsBody) {
        this.mRedPacketTipsBody = redPacketTipsBody;
    }

    public boolean isImageFile() {
        return isImageFile;
    }

    public void setImageFile(boolean imageFile) {
        isImageFile = imageFile;
    }

    /**
     * Builds a new message with a freshly generated unique id and copies the common fields. The
     * mention list is passed by reference, so both messages share the same JSONArray. The encrypt
     * version is set to 1 whatever the source's value was.
     */
    public ChatMessage copyNewMessage() {
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId(CommonUtils2.genMessageUniqueId());
        msg.setType(getType());
        msg.setChatType(getChatType());
        msg.setFrom(getFrom());
        msg.setSecurity(getSecurity());
        msg.setDestroy(getDestroy());
        msg.setmAttention(getmAttention());
        msg.setWith(getWith());
        msg.setStatus(getStatus());
        msg.setReadStatus(getReadStatus());
        msg.setReadStatus(getReadStatus());
        msg.setAttachment(attachment);
        msg.setContent(content);
        msg.setId(getId());
        msg.setmBeAtJidsList(getmBeAtJidsList());
        msg.setmSeqNO(getmSeqNO());
        msg.setFromHD(getFromHD());
        msg.setTimestamp(getTimestamp());
        msg.setReplyInfo(getReplyInfo());
        msg.setTime(getTime());
        // Replaces the attachment shared two lines above with a copy made by dumping and reloading
        // it, so edits to the new message's attachment do not reach this one. A null attachment is
        // left as null.
        if (getAttachment() != null) {
            msg.setAttachment(Attachment.loads(getAttachment().dumps(false)));
        }
        // Reloads card data from the same content string on the new message.
        msg.loadsCardInfo(getContent());
        msg.setEncryptVer(1L);
        return msg;
    }

    /**
     * Stores the content, Base64-decodes it and parses it as protobuf Articles. Each article is
     * appended to mArticles, and the list is created on the first one. Calling this again appends
     * more entries rather than replacing the list.
     */
    public void parseArticleContent(String content) {
        try {
            this.content = content;
            byte[] articleDecode = Base64Utils.decode(content);
            Akeychat.Articles articles = Akeychat.Articles.parseFrom(articleDecode);
            if (articles != null) {
                for (Akeychat.Article article : articles.getArticlesList()) {
                    ArticleMsgInfo articleMsgInfo = new ArticleMsgInfo();
                    articleMsgInfo.articleId = article.getArticleId();
                    articleMsgInfo.channelName = article.getChannelInnerId();
                    articleMsgInfo.articleTitle = article.getTitle();
                    // allowForward is assigned only when the protobuf field is present. Otherwise
                    // ArticleMsgInfo keeps its own default.
                    if(article.hasAllowForwarding()) {
                        articleMsgInfo.allowForward = article.getAllowForwarding();
                    }
                    articleMsgInfo.articleAbstract = article.getDigest();
                    articleMsgInfo.articleImgKey = article.getTitleImgKey();
                    if (mArticles == null) mArticles = new ArrayList<>();
                    mArticles.add(articleMsgInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析米觅对讲机消息：格式为"指令#内容"
     */
    public void parseContentForMimo(Context context, String mimoMessageBody) {
        // Input must be at least 6 characters and contain "#". Otherwise the method logs and
        // returns before touching any field. A null body is not handled before length() is called.
        if (mimoMessageBody.length() < 6 || !mimoMessageBody.contains("#")) {
            Logger.w("", "illegal content:" + mimoMessageBody);
            return;
        }
        this.mimoMessageBody = mimoMessageBody;
        int index = mimoMessageBody.indexOf("#");
        // The instruction is the text before the first "#", and the JSON payload is everything
        // after it. Example: "$TXXX#{...}" gives the instruction "$TXXX" and the payload "{...}".
        this.mimoInstruction = mimoMessageBody.substring(0, index);
        // Each known instruction sets content to display text. An unknown instruction still
        // records mimoMessageBody and mimoInstruction but leaves content as it was.
        switch (mimoInstruction) {
            case "$TXXX":
            case "$TXSQ":
                messageInfo = GsonHelper.akGson().fromJson(mimoMessageBody.substring(index + 1), MimoTalkMessageInfo.class);
                content = messageInfo.body.getRealContent();
                break;
            case "$GLZK":
                signalStrengthInfo = GsonHelper.akGson().fromJson(mimoMessageBody.substring(index + 1), MimoTalkSignalStrength.class);
                // Builds six lines, one per beam. Each formats its index 1 to 6 and that beam's
                // value with the same string resource, and the lines are joined by newlines.
                content = context.getString(StringRes.beam_x_x, 1, signalStrengthInfo.getBeam1()) + "\n"
                        + context.getString(StringRes.beam_x_x, 2, signalStrengthInfo.getBeam2()) + "\n"
                        + context.getString(StringRes.beam_x_x, 3, signalStrengthInfo.getBeam3()) + "\n"
                        + context.getString(StringRes.beam_x_x, 4, signalStrengthInfo.getBeam4()) + "\n"
                        + context.getString(StringRes.beam_x_x, 5, signalStrengthInfo.getBeam5()) + "\n"
                        + context.getString(StringRes.beam_x_x, 6, signalStrengthInfo.getBeam6());
                break;
            case "$ICXX":
                deviceInfo = GsonHelper.akGson().fromJson(mimoMessageBody.substring(index + 1), MimoTalkDeviceInfo.class);
                // Three newline-joined lines: broadcast id, service frequency and communication
                // level, each formatted through its own string resource.
                content = context.getString(StringRes.frame_id, deviceInfo.getBroadcastId()) + "\n"
                        + context.getString(StringRes.service_frequency, deviceInfo.getServiceFrequency()) + "\n"
                        + context.getString(StringRes.communication_level, deviceInfo.getCommunicationLevel());
                break;
            case "$GLJC":
                content = context.getString(StringRes.query_device_signal_strength);
                break;
            case "$ICJC":
                content = context.getString(StringRes.query_device_info);
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        // Side effect: null lists are replaced with empty arrays on the object itself before they
        // are printed.
        if (null == mShouldReadJidList) {
            mShouldReadJidList = new JSONArray();
        }
        if (null == mShouldBurnJidList) {
            mShouldBurnJidList = new JSONArray();
        }
        if (null == mBeAtJidsList) {
            mBeAtJidsList = new JSONArray();
        }
        return super.toString() + ", akeyType: " + akeyType + ", attachment: " + attachment + ",mUnReadCount:" + mUnReadCount +
                ",mShouldReadJidList" + mShouldReadJidList.toString() +",mUnBurnCount:" + mUnBurnCount +
                ",mShouldBurnJidList" + mShouldBurnJidList.toString() +",mBeAtJidsList" + mBeAtJidsList.toString() +",mAttention:" + mAttention +
                ",replyInfo:" + replyInfo + ",owner:" + getUnStableChatOwner() + ",fromHD:" + getFromHD()+",mSeqNO:"+mSeqNO+",isImageFile:"+isImageFile;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    public String getDisplayedMimoContent() {
        return displayedMimoContent;
    }

    public void setMimoContent(String displayedMimoContent) {
        this.displayedMimoContent = displayedMimoContent;
    }

    public String getMimoTalkChatType() {
        return mimoTalkChatType;
    }

    public void setMimoTalkChatType(String mimoTalkChatType) {
        this.mimoTalkChatType = mimoTalkChatType;
    }

    public String getMimoInstruction() {
        return mimoInstruction;
    }

    public String getMimoMessageBody() {
        return mimoMessageBody;
    }

    public String getMimoTalkAddress() {
        return mimoTalkAddress;
    }

    public void setMimoTalkAddress(String mimoTalkAddress) {
        this.mimoTalkAddress = mimoTalkAddress;
    }

    public Akeychat.MucVoteMessageInfo getmVoteInfo() {
        return mVoteInfo;
    }

    public void setmVoteInfo(Akeychat.MucVoteMessageInfo mVoteInfo) {
        this.mVoteInfo = mVoteInfo;
    }

    public Akeychat.MucReviewMessageInfo getmReviewInfo() {
        return mReviewInfo;
    }

    public void setmReviewInfo(Akeychat.MucReviewMessageInfo mReviewInfo) {
        this.mReviewInfo = mReviewInfo;
    }


    public MimoTalkDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }


    public MimoTalkMessageInfo getMessageInfo() {
        return messageInfo;
    }

    /**
     * Copies only the delivery state from the other message: status, read status and sequence
     * number. The content and the other fields stay as they are.
     */
    public void updateStatus(ChatMessage msg) {
        setStatus(msg.getStatus());
        setReadStatus(msg.getReadStatus());
        setmSeqNO(msg.getmSeqNO());
    }

    public JSONArray getmBeAtJidsList() {
        return mBeAtJidsList;
    }

    public void setmBeAtJidsList(JSONArray mBeAtJidsList) {
        this.mBeAtJidsList = mBeAtJidsList;
    }

    public boolean isNeedCheckWhetherMsgExist() {
        return needCheckWhetherMsgExist;
    }

    public void setNeedCheckWhetherMsgExist(boolean needCheckWhetherMsgExist) {
        this.needCheckWhetherMsgExist = needCheckWhetherMsgExist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(attachment, flags);
        dest.writeString(akeyType);
        dest.writeParcelable(callLog, flags);
        dest.writeInt(mUnReadCount);
        dest.writeInt(mUnBurnCount);
        // Null lists are written as an empty JSON array, so the reading side never gets a null
        // string to parse.
        if (null == mShouldReadJidList) {
            dest.writeString(new JSONArray().toString());
        } else {
            dest.writeString(mShouldReadJidList.toString());
        }
        if (null == mShouldBurnJidList) {
            dest.writeString(new JSONArray().toString());
        } else {
            dest.writeString(mShouldBurnJidList.toString());
        }
        if (null == mBeAtJidsList) {
            dest.writeString(new JSONArray().toString());
        } else {
            dest.writeString(mBeAtJidsList.toString());
        }

        // A null attention is replaced by "" in the field itself, not only in the parcel.
        if(null == mAttention){
            mAttention = "";
        }
        dest.writeString(mAttention);

        dest.writeLong(mSeqNO);
        // The boolean is written as its string form and read back with Boolean.parseBoolean.
        dest.writeString(isImageFile+"");
    }

}

/*
 * Collects the fields of one outgoing chat message in a single mutable object: target and chat
 * type, text, file paths, card, app and web-page details, destroy settings and a message being
 * replied to. Each setter stores its argument as given and, with one exception, returns the
 * builder so calls can be chained. Each getter hands the stored value back unchanged. Nothing is
 * validated or derived. Unset fields keep Java's defaults (null, false, 0), except attention.
 */
package ak.im.module;

public class ChatMessageBuilder {
    /**
     * Only the implicit default constructor exists, so every field is filled solely through the
     * setters below.
     */
    private String chatType;
    private String with;
    private String content;

    private String thumbnailPath;

    private String srcFilePath;
    private String messageContentType;
    private boolean isImageFile;
    private boolean isDirectory;
    private String destroy;
    private String destroyType;
    private String cardAKeyID;
    private String cardNickname;
    private String cardAvatarUrl;
    private String cardName;
    private String cardType;
    /**
     * Stays 0 unless set; the builder never fills in the current time by itself.
     */
    private long timestamp;
    private int audioLen;
    private int noshotLength;
    /**
     * Starts as an empty string rather than null, so getAttention returns a non-null value until
     * setAttention is given null.
     */
    private String attention = "";
    private String appId;
    private String appIcon;
    private String appName;
    private String webUrl;
    private String webDes;
    private String webTitle;
    private String webThumbUrl;
    /**
     * Stored by reference; later changes to that message object are visible through
     * getReplyedMessage.
     */
    private ChatMessage replyedMessage;
    private boolean doNotZip = false;//不需要在发消息的时候压缩的

    /**
     * before send message, if necessary ,please set to true
     *
     * @param doNotZip true if do not need to zip image
     * @return builder object
     */
    public ChatMessageBuilder setDoNotZip(boolean doNotZip) {
        this.doNotZip = doNotZip;
        return this;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public ChatMessageBuilder setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public String getWebDes() {
        return webDes;
    }

    public ChatMessageBuilder setWebDes(String webDes) {
        this.webDes = webDes;
        return this;
    }

    public String getWebTitle() {
        return webTitle;
    }

    /**
     * Unlike its neighbours this setter returns nothing, so it has to be called as its own
     * statement and cannot sit inside a setter chain.
     */
    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebThumbUrl() {
        return webThumbUrl;
    }

    public ChatMessageBuilder setWebThumbUrl(String webThumbUrl) {
        this.webThumbUrl = webThumbUrl;
        return this;
    }

    public ChatMessage getReplyedMessage() {
        return replyedMessage;
    }

    public ChatMessageBuilder setReplyedMessage(ChatMessage replyedMessage) {
        this.replyedMessage = replyedMessage;
        return this;
    }


    public String getAppId() {
        return appId;
    }

    public ChatMessageBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public ChatMessageBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public ChatMessageBuilder setAppIcon(String appIcon) {
        this.appIcon = appIcon;
        return this;
    }

    /**
     * Setter and getter spell the name differently (setNoShotLength, getNoshotLength), but both
     * use the noshotLength field.
     */
    public ChatMessageBuilder setNoShotLength(int noshotLength) {
        this.noshotLength = noshotLength;
        return this;
    }

    public int getNoshotLength() {
        return noshotLength;
    }

    public String getAttention() {
        return attention;
    }

    public ChatMessageBuilder setAttention(String attention) {
        this.attention = attention;
        return this;
    }

    public int getAudioLen() {
        return audioLen;
    }

    public ChatMessageBuilder setAudioLen(int audioLen) {
        this.audioLen = audioLen;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ChatMessageBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getChatType() {
        return chatType;
    }

    public ChatMessageBuilder setChatType(String chatType) {
        this.chatType = chatType;
        return this;
    }

    public String getWith() {
        return with;
    }

    public ChatMessageBuilder setWith(String with) {
        this.with = with;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ChatMessageBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public ChatMessageBuilder setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
        return this;
    }

    public boolean isImageFile() {
        return isImageFile;
    }

    /**
     * Only the flag is stored; nothing here checks srcFilePath to confirm the file really is an
     * image.
     */
    public ChatMessageBuilder setImageFile(boolean imageFile) {
        isImageFile = imageFile;
        return this;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public ChatMessageBuilder setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
        return this;
    }

    public String getSrcFilePath() {
        return srcFilePath;
    }

    /**
     * Writes srcFilePath, which is read back through getSrcFilePath despite the different setter
     * name.
     */
    public ChatMessageBuilder setSrcPath(String path) {
        this.srcFilePath = path;
        return this;
    }

    /**
     * Taken as given, like isImageFile, and not checked against srcFilePath.
     */
    public ChatMessageBuilder setDirectory(boolean directory) {
        isDirectory = directory;
        return this;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    /**
     * destroy and destroyType are free-form strings; no value is parsed or checked here.
     */
    public ChatMessageBuilder setDestroy(String destroy) {
        this.destroy = destroy;
        return this;
    }

    public String getDestroy() {
        return destroy;
    }

    public ChatMessageBuilder setDestroyType(String destroyType) {
        this.destroyType = destroyType;
        return this;
    }

    public String getDestroyType() {
        return destroyType;
    }

    public String getCardAKeyID() {
        return cardAKeyID;
    }

    /**
     * The five card fields are independent; setting one neither clears nor requires the others.
     */
    public ChatMessageBuilder setCardAKeyID(String cardAKeyID) {
        this.cardAKeyID = cardAKeyID;
        return this;
    }

    public String getCardNickname() {
        return cardNickname;
    }

    public ChatMessageBuilder setCardNickname(String cardNickname) {
        this.cardNickname = cardNickname;
        return this;
    }

    public String getCardAvatarUrl() {
        return cardAvatarUrl;
    }

    public ChatMessageBuilder setCardAvatarUrl(String cardAvatarUrl) {
        this.cardAvatarUrl = cardAvatarUrl;
        return this;
    }

    public String getCardName() {
        return cardName;
    }

    public ChatMessageBuilder setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public String getCardType() {
        return cardType;
    }

    public ChatMessageBuilder setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    /**
     * False unless setDoNotZip(true) was called, because the field starts false.
     */
    public boolean isDoNotZip() {
        return doNotZip;
    }
}

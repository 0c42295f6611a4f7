package ak.im.module;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 群组: a group (muc room) with its members, owner, managers and switches.
 */
public class Group {

    private String name;
    private String simpleName;
    private String nickName;
    private String akeyId;
    private String avatarUrl;
    private String localAvatarPath;
    private String news;
    private long stick;
    private String owner;
    private ArrayList<String> managers = new ArrayList<>();
    /**
     * Members keyed by user name.
     */
    private final ConcurrentMap<String, GroupUser> memberMap = new ConcurrentHashMap<>();
    private ArrayList<String> banSpeakMembers = new ArrayList<>();
    private ArrayList<String> attentionList = new ArrayList<>();
    private boolean onlyAudio;
    private boolean onlyOwnerVoice;
    private boolean forbiddenBurn;

    /**
     * The full room name (jid).
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The room name without the server part.
     */
    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAkeyId() {
        return akeyId;
    }

    public void setAkeyId(String akeyId) {
        this.akeyId = akeyId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLocalAvatarPath() {
        return localAvatarPath;
    }

    public void setLocalAvatarPath(String localAvatarPath) {
        this.localAvatarPath = localAvatarPath;
    }

    /**
     * 群公告
     */
    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    /**
     * Time the group was stuck on top of the session list, 0 when it is not.
     */
    public long getStick() {
        return stick;
    }

    public void setStick(long stick) {
        this.stick = stick;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setManagers(ArrayList<String> managers) {
        this.managers = managers;
    }

    public boolean isOwner(String username) {
        return username != null && username.equals(owner);
    }

    public boolean isOwnerOrManager(String username) {
        return isOwner(username) || (username != null && managers != null && managers.contains(username));
    }

    public ConcurrentMap<String, GroupUser> getMemberMap() {
        return memberMap;
    }

    public GroupUser getMemberByName(String username) {
        if (username == null) return null;
        return memberMap.get(username);
    }

    /**
     * The member whose jid (user@domain, with or without a resource) this is.
     */
    public GroupUser getMemberByJID(String jid) {
        return jid == null ? null : getMemberByName(jid.split("@")[0]);
    }

    public ArrayList<String> getMemberListName() {
        return new ArrayList<>(memberMap.keySet());
    }

    public ArrayList<String> getBanSpeakMembers() {
        return banSpeakMembers;
    }

    public void setBanSpeakMembers(ArrayList<String> banSpeakMembers) {
        this.banSpeakMembers = banSpeakMembers;
    }

    public void setAttentionList(ArrayList<String> attentionList) {
        this.attentionList = attentionList;
    }

    /**
     * 特别关注: whether the user is in my special attention list of this group.
     */
    public boolean isMemberInAttentionList(User user) {
        return user != null && attentionList != null && attentionList.contains(user.getName());
    }

    /**
     * Only voice messages may be sent in this group.
     */
    public boolean isOnlyAudio() {
        return onlyAudio;
    }

    public void setOnlyAudio(boolean onlyAudio) {
        this.onlyAudio = onlyAudio;
    }

    /**
     * Only the owner and the managers may speak.
     */
    public boolean isOnlyOwnerVoice() {
        return onlyOwnerVoice;
    }

    public void setOnlyOwnerVoice(boolean onlyOwnerVoice) {
        this.onlyOwnerVoice = onlyOwnerVoice;
    }

    /**
     * Burn-after-reading messages are not allowed in this group.
     */
    public boolean isForbiddenBurn() {
        return forbiddenBurn;
    }

    public void setForbiddenBurn(boolean forbiddenBurn) {
        this.forbiddenBurn = forbiddenBurn;
    }
}

package ak.im.sdk.manager;

import ak.event.JoinGroupResultEvent;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.IQException;
import ak.im.module.PublicGroupInfo;
import ak.im.module.User;
import ak.smack.AKeyQueryIQ;
import android.content.Intent;
import android.util.Base64;
import app.event.GroupRefreshEvent;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.StringRes;
import app.event.GroupEvent;
import app.event.GroupInfoChangedEvent;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.bookmarks.BookmarkManager;
import org.jivesoftware.smackx.bookmarks.BookmarkedConference;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.HostedRoom;
import org.jivesoftware.smackx.muc.MUCAffiliation;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.Occupant;
import org.jivesoftware.smackx.muc.RoomInfo;
import org.jivesoftware.smackx.xdata.Form;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群组管理: the groups (XMPP multi-user chat rooms) the user is in, keyed by simple name (the room
 * name without the server part), the groups met in a search but not joined (temp groups), and the
 * room operations: join, invite, public room search.
 */
public class GroupManager {
    private static final String TAG = "GroupManager";
    /**
     * The answer of checkSendGroupMessage when the message may be sent.
     */
    private static final String SEND_PERMITTED = "C-S-M-P";

    private final ConcurrentHashMap<String, Group> groups = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Group> tempGroups = new ConcurrentHashMap<>();
    /**
     * Simple names of the rooms that hide their members' real names from ordinary members
     * (semi-anonymous rooms).
     */
    private final Set<String> memberHideGroups = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * My special-attention members, per group simple name.
     */
    private final HashMap<String, ArrayList<String>> attentionLists = new HashMap<>();
    /**
     * The two member lists of the message whose readers were looked at last: readers (or
     * non-burners) and the others.
     */
    private final ArrayList<User> tmepList1 = new ArrayList<>();
    private final ArrayList<User> tmepList2 = new ArrayList<>();

    private static class Holder {
        static final GroupManager INSTANCE = new GroupManager();
    }

    public static GroupManager getInstance() {
        return Holder.INSTANCE;
    }

    private GroupManager() {
    }

    /**
     * Whether I may send a message of the given type into the group: "C-S-M-P" when I may,
     * otherwise the reason. Owners and managers may always send; others are held by the group's
     * ban list, owner-only speech and audio-only switches.
     */
    public static String checkSendGroupMessage(String simpleName, String msgType) {
        Group group = getInstance().getGroupBySimpleName(simpleName);
        if (group == null) {
            return "group_not_exist";
        }
        String me = AppConfigManager.getInstance().getUsername();
        if (!group.getMemberMap().isEmpty() && group.getMemberByName(me) == null) {
            return "not_group_member";
        }
        if (group.isOwnerOrManager(me)) {
            return SEND_PERMITTED;
        }
        if (group.getBanSpeakMembers() != null && group.getBanSpeakMembers().contains(me)) {
            return "ban_speak";
        }
        if (group.isOnlyOwnerVoice()) {
            return "only_owner_voice";
        }
        if (group.isOnlyAudio() && !"audio".equals(msgType)) {
            return "only_audio";
        }
        return SEND_PERMITTED;
    }

    public ConcurrentHashMap<String, Group> getGroups() {
        return groups;
    }

    public Group getGroupBySimpleName(String simpleName) {
        if (simpleName == null) {
            return null;
        }
        return groups.get(simpleName);
    }

    public Group getOneGroupFromTempGroup(String simpleName) {
        if (simpleName == null) {
            return null;
        }
        return tempGroups.get(simpleName);
    }

    public void addOneIntoTempGroup(Group group) {
        if (group == null || group.getSimpleName() == null) {
            return;
        }
        tempGroups.put(group.getSimpleName(), group);
    }

    /**
     * The simple name of a room name: "abc_1@conference.host" gives "abc_1".
     */
    public String getSimpleNameByGroupname(String groupName) {
        if (groupName == null) {
            return null;
        }
        int index = groupName.indexOf('@');
        return index < 0 ? groupName : groupName.substring(0, index);
    }

    public boolean isMemberInGroupByName(String userName, String simpleName) {
        Group group = getGroupBySimpleName(simpleName);
        return group != null && userName != null && group.getMemberMap().containsKey(userName);
    }

    /**
     * True when the group hides its members and I am neither its owner nor a manager, so its
     * members must not be shown to me (in search results either).
     */
    public boolean isLimitedByMemberHideProperty(String simpleName) {
        if (!memberHideGroups.contains(simpleName)) {
            return false;
        }
        Group group = getGroupBySimpleName(simpleName);
        return group == null || !group.isOwnerOrManager(AppConfigManager.getInstance().getUsername());
    }

    /**
     * Searches the public rooms of the server's group service whose name or simple name contains
     * key; returns one page (page from 1) and the number of rooms found, or null when the search
     * can't be made. The groups are not joined. With withMembers the members of each room on the
     * page are read too.
     */
    public PublicGroupInfo queryPublicGroup(String key, int page, int size, boolean withMembers) {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            Logger.w(TAG, "connection is null,can't query public group");
            return null;
        }
        try {
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
            String lowerKey = key == null ? "" : key.toLowerCase();
            List<HostedRoom> found = new ArrayList<>();
            for (HostedRoom room : manager.getHostedRooms(JidCreate.domainBareFrom(getGroupServiceDomain()))) {
                String simpleName = room.getJid().getLocalpart().toString();
                String name = room.getName() == null ? "" : room.getName();
                if (simpleName.toLowerCase().contains(lowerKey) || name.toLowerCase().contains(lowerKey)) {
                    found.add(room);
                }
            }
            PublicGroupInfo info = new PublicGroupInfo();
            info.mTotalCount = found.size();
            info.mGroups = new ArrayList<>();
            int start = Math.max(page - 1, 0) * size;
            for (int i = start; i < found.size() && i - start < size; i++) {
                info.mGroups.add(loadGroup(manager, found.get(i).getJid(), withMembers));
            }
            return info;
        } catch (Exception e) {
            Logger.w(TAG, "query public group failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * Asks to enter the group with the simple name target, sending tips as my presence status.
     * Blocks until the server answers; returns "success" or why it failed. On success the group
     * is one of my groups.
     */
    public String sendJoinGroupRequest(String target, String tips) {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            return "offline";
        }
        try {
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
            EntityBareJid roomJid = JidCreate.entityBareFrom(target + "@" + getGroupServiceDomain());
            MultiUserChat muc = manager.getMultiUserChat(roomJid);
            Resourcepart nick = Resourcepart.from(AppConfigManager.getInstance().getUsername());
            Presence presence = null;
            if (tips != null) {
                presence = new Presence(Presence.Type.available);
                presence.setStatus(tips);
            }
            muc.join(presence == null ? muc.getEnterConfigurationBuilder(nick).build()
                    : muc.getEnterConfigurationBuilder(nick).withPresence(presence).build());
            Group group = loadGroup(manager, roomJid, true);
            groups.put(group.getSimpleName(), group);
            tempGroups.remove(group.getSimpleName());
            // The bookmark makes the group one of mine at the next login too.
            try {
                BookmarkManager.getBookmarkManager(connection).addBookmarkedConference(group.getNickName(), roomJid, true, nick, null);
            } catch (Exception e) {
                Logger.w(TAG, "bookmark group failed:" + e.getMessage());
            }
            AppContext.sendRefreshGroupListBrocast();
            EventHelper.sendEvent(new GroupRefreshEvent());
            return "success";
        } catch (XMPPException.XMPPErrorException e) {
            Logger.w(TAG, "join group refused:" + e.getXMPPError().getCondition());
            return e.getXMPPError().getCondition().toString();
        } catch (Exception e) {
            Logger.w(TAG, "join group failed:" + e.getMessage());
            return "failed";
        }
    }

    /**
     * Enters the groups I am in (those bookmarked on the server) after login and reads each one:
     * its name, news, owner, managers and members. Blocks until done; returns how many groups
     * were entered.
     */
    public int loadGroups() {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            Logger.w(TAG, "connection is null,can't load groups");
            return 0;
        }
        int count = 0;
        try {
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(connection);
            Resourcepart nick = Resourcepart.from(AppConfigManager.getInstance().getUsername());
            for (BookmarkedConference conference : BookmarkManager.getBookmarkManager(connection).getBookmarkedConferences()) {
                try {
                    MultiUserChat muc = manager.getMultiUserChat(conference.getJid());
                    if (!muc.isJoined()) {
                        // the room's history since my last message in it: what was said while I was away
                        List<ak.im.module.ChatMessage> had = MessageDbManager.getIntance().queryMessagesByWith(conference.getJid().toString());
                        org.jivesoftware.smackx.muc.MucEnterConfiguration.Builder enter = muc.getEnterConfigurationBuilder(nick);
                        muc.join(had.isEmpty() ? enter.build() : enter.requestHistorySince(
                                new java.util.Date(Long.parseLong(had.get(had.size() - 1).getTimestamp()))).build());
                    }
                    Group group = loadGroup(manager, conference.getJid(), true);
                    groups.put(group.getSimpleName(), group);
                    count++;
                } catch (Exception e) {
                    Logger.w(TAG, "enter group failed:" + conference.getJid() + "," + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "load groups failed:" + e.getMessage());
        }
        Logger.i(TAG, "groups loaded:" + count);
        AppContext.sendRefreshGroupListBrocast();
        return count;
    }

    /**
     * After a join request: a joined group leaves the temp groups.
     */
    public void handleRequestJoinGroupResult(JoinGroupResultEvent event) {
        if (event == null || !"success".equals(event.result)) {
            return;
        }
        tempGroups.remove(event.targetUser);
    }

    /**
     * Makes the users (jids) members of the group (its full name) and invites them. Returns
     * "success", or a text for the user when the group would grow past the enterprise's maximum
     * or the server refuses.
     */
    public String inviteMemberIntoExistGroup(String groupName, ArrayList<String> jids) {
        Group group = getGroupBySimpleName(getSimpleNameByGroupname(groupName));
        int max = AppConfigManager.getInstance().getmMaxMemberCount();
        if (group != null && max > 0 && group.getMemberMap().size() + jids.size() > max) {
            return CommonUtils2.getStrByResId(StringRes.group_member_count_limit, max);
        }
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            return "offline";
        }
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(groupName));
            List<Jid> members = new ArrayList<>();
            for (String jid : jids) {
                members.add(JidCreate.from(jid));
            }
            muc.grantMembership(members);
            for (String jid : jids) {
                muc.invite(JidCreate.entityBareFrom(jid), "");
                if (group != null) {
                    addMember(group, jid);
                }
            }
            groupChanged(group);
            return "success";
        } catch (XMPPException.XMPPErrorException e) {
            return e.getXMPPError().getCondition().toString();
        } catch (Exception e) {
            Logger.w(TAG, "invite failed:" + e.getMessage());
            return "failed";
        }
    }

    /**
     * Renames the group (the room's name in its configuration). Blocks; returns "success" or why
     * it failed; an empty name is refused.
     */
    public String modifyGroupNickName(String simpleName, String nickName) {
        if (nickName == null || nickName.trim().isEmpty()) {
            return "empty_name";
        }
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            return "offline";
        }
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection)
                    .getMultiUserChat(JidCreate.entityBareFrom(simpleName + "@" + getGroupServiceDomain()));
            Form answer = muc.getConfigurationForm().createAnswerForm();
            answer.setAnswer("muc#roomconfig_roomname", nickName);
            muc.sendConfigurationForm(answer);
            Group group = getGroupBySimpleName(simpleName);
            if (group != null) {
                group.setNickName(nickName);
            }
            AppContext.sendRefreshGroupListBrocast();
            groupChanged(group);
            return "success";
        } catch (XMPPException.XMPPErrorException e) {
            return e.getXMPPError().getCondition().toString();
        } catch (Exception e) {
            Logger.w(TAG, "rename group failed:" + e.getMessage());
            return "failed";
        }
    }

    /**
     * The group's info or members changed: the screens showing it are told.
     */
    private static void groupChanged(Group group) {
        EventHelper.sendEvent(new GroupInfoChangedEvent(group));
        AppContext.get().sendBroadcast(new Intent(AppConstants.groupUpdateAction));
    }

    /**
     * Leaves the group: out of the room, its member list and my bookmarks. Blocks; returns
     * "success" or why it failed.
     */
    public String quitGroup(String simpleName) {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            return "offline";
        }
        try {
            EntityBareJid roomJid = JidCreate.entityBareFrom(simpleName + "@" + getGroupServiceDomain());
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);
            String me = AppConfigManager.getInstance().getUsername();
            Group group = getGroupBySimpleName(simpleName);
            if (group == null || !group.isOwner(me)) {
                muc.revokeMembership(JidCreate.from(UserManager.getInstance().getUserMe().getJID()));
            }
            if (muc.isJoined()) {
                muc.leave();
            }
            BookmarkManager.getBookmarkManager(connection).removeBookmarkedConference(roomJid);
            groups.remove(simpleName);
            AppContext.sendRefreshGroupListBrocast();
            // 3: I left the group; the screens of it close
            EventHelper.sendEvent(new GroupEvent(3, simpleName));
            EventHelper.sendEvent(new GroupRefreshEvent());
            return "success";
        } catch (XMPPException.XMPPErrorException e) {
            return e.getXMPPError().getCondition().toString();
        } catch (Exception e) {
            Logger.w(TAG, "quit group failed:" + e.getMessage());
            return "failed";
        }
    }

    /**
     * Removes the member (user name) from the group: out of the room's member list and of the
     * room. Blocks; returns "success" or why it failed.
     */
    public String kickMember(Group group, String name) {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            return "offline";
        }
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection)
                    .getMultiUserChat(JidCreate.entityBareFrom(group.getName()));
            muc.revokeMembership(JidCreate.from(name + "@" + connection.getXMPPServiceDomain()));
            group.getMemberMap().remove(name);
            AppContext.sendRefreshGroupListBrocast();
            groupChanged(group);
            return "success";
        } catch (XMPPException.XMPPErrorException e) {
            return e.getXMPPError().getCondition().toString();
        } catch (Exception e) {
            Logger.w(TAG, "kick member failed:" + e.getMessage());
            return "failed";
        }
    }

    /**
     * Makes the member (user name) the owner of the group (simple name); I stay a member. Blocks;
     * returns "success" or why it failed.
     */
    public String transferOwner(String simpleName, String name) {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            return "offline";
        }
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection)
                    .getMultiUserChat(JidCreate.entityBareFrom(simpleName + "@" + getGroupServiceDomain()));
            muc.grantOwnership(JidCreate.from(name + "@" + connection.getXMPPServiceDomain()));
            muc.grantMembership(JidCreate.from(UserManager.getInstance().getUserMe().getJID()));
            Group group = getGroupBySimpleName(simpleName);
            if (group != null) {
                group.setOwner(name);
            }
            AppContext.sendRefreshGroupListBrocast();
            groupChanged(group);
            return "success";
        } catch (XMPPException.XMPPErrorException e) {
            return e.getXMPPError().getCondition().toString();
        } catch (Exception e) {
            Logger.w(TAG, "transfer owner failed:" + e.getMessage());
            return "failed";
        }
    }

    /**
     * Deletes a vote of the group on the server (the vote message was destroyed).
     */
    public Observable<Akeychat.MucVoteResponse> deleteMucVote(String simpleName, String voteId) {
        return Observable.fromCallable(() -> Akeychat.MucVoteResponse.newBuilder()
                .setResult(deleteOnServer("mucvote", simpleName, voteId)).build());
    }

    /**
     * Deletes a review (scoring) of the group on the server (the review message was destroyed).
     */
    public Observable<Akeychat.OpBaseResult> deleteMucReview(String simpleName, String reviewId) {
        return Observable.fromCallable(() -> deleteOnServer("mucreview", simpleName, reviewId));
    }

    /**
     * Launches a vote in the group: its subject and options, one choice or several. The server
     * posts the vote message into the group.
     */
    public Observable<Akeychat.MucVoteResponse> launchMucVote(String simpleName, String subject, List<String> options,
                                                             boolean multiple) {
        return Observable.fromCallable(() -> voteOnServer(new AKeyQueryIQ("mucvote", "create").with("room", simpleName)
                .with("subject", subject).with("options", com.alibaba.fastjson.JSON.toJSONString(options))
                .with("multiple", Boolean.toString(multiple))));
    }

    public Observable<Akeychat.MucVoteResponse> queryMucVote(String simpleName, String voteId) {
        return Observable.fromCallable(() -> voteOnServer(new AKeyQueryIQ("mucvote", "query").with("room", simpleName)
                .with("id", voteId)));
    }

    /**
     * My first choice of a vote (op "vote"), or a changed choice (op "modify").
     */
    public Observable<Akeychat.MucVoteResponse> submitMucVote(String simpleName, String voteId, List<String> optionIds,
                                                             boolean modify) {
        return Observable.fromCallable(() -> voteOnServer(new AKeyQueryIQ("mucvote", modify ? "modify" : "vote")
                .with("room", simpleName).with("id", voteId)
                .with("optionIds", com.alibaba.fastjson.JSON.toJSONString(optionIds))));
    }

    /**
     * Who chose each option, and who has not voted.
     */
    public Observable<Akeychat.MucVoteOptionResultResponse> queryMucVoteResult(String simpleName, String voteId) {
        return Observable.fromCallable(() -> {
            AKeyQueryIQ result = new AKeyQueryIQ("mucvote", "result").with("room", simpleName).with("id", voteId).request();
            Akeychat.MucVoteOptionResultResponse.Builder builder = Akeychat.MucVoteOptionResultResponse.newBuilder()
                    .setResult(opResult(result));
            if (!result.getItems().isEmpty()) {
                builder.mergeFrom(Base64.decode(result.getItems().get(0).get("data"), Base64.NO_WRAP));
            }
            return builder.build();
        });
    }

    public Observable<Akeychat.MucReviewResponse> queryMucReview(String simpleName, String reviewId) {
        return Observable.fromCallable(() -> reviewOnServer(new AKeyQueryIQ("mucreview", "query").with("room", simpleName)
                .with("id", reviewId)));
    }

    /**
     * My scores of a review, one per index.
     */
    public Observable<Akeychat.MucReviewResponse> submitMucReview(String simpleName, String reviewId,
                                                                 List<Akeychat.MucReviewItem> items) {
        Akeychat.MucReviewRecord record = Akeychat.MucReviewRecord.newBuilder().addAllItems(items).build();
        return Observable.fromCallable(() -> reviewOnServer(new AKeyQueryIQ("mucreview", "submit").with("room", simpleName)
                .with("id", reviewId).with("data", Base64.encodeToString(record.toByteArray(), Base64.NO_WRAP))));
    }

    private static Akeychat.OpBaseResult opResult(AKeyQueryIQ result) {
        Akeychat.OpBaseResult.Builder builder = Akeychat.OpBaseResult.newBuilder().setReturnCode(result.getCode());
        if (result.getDescription() != null) {
            builder.setDescription(result.getDescription());
        }
        return builder.build();
    }

    private static Akeychat.MucVoteResponse voteOnServer(AKeyQueryIQ request) throws Exception {
        AKeyQueryIQ result = request.request();
        Akeychat.MucVoteResponse.Builder builder = Akeychat.MucVoteResponse.newBuilder().setResult(opResult(result));
        if (!result.getItems().isEmpty()) {
            builder.setInfo(Akeychat.MucVoteInfo.parseFrom(Base64.decode(result.getItems().get(0).get("data"), Base64.NO_WRAP)));
        }
        return builder.build();
    }

    private static Akeychat.MucReviewResponse reviewOnServer(AKeyQueryIQ request) throws Exception {
        AKeyQueryIQ result = request.request();
        Akeychat.MucReviewResponse.Builder builder = Akeychat.MucReviewResponse.newBuilder().setResult(opResult(result));
        if (!result.getItems().isEmpty()) {
            builder.setInfo(Akeychat.MucReviewInfo.parseFrom(Base64.decode(result.getItems().get(0).get("data"), Base64.NO_WRAP)));
        }
        return builder.build();
    }

    private Akeychat.OpBaseResult deleteOnServer(String kind, String simpleName, String id) throws IQException {
        AKeyQueryIQ result = new AKeyQueryIQ(kind, "delete").with("room", simpleName).with("id", id).request();
        Akeychat.OpBaseResult.Builder builder = Akeychat.OpBaseResult.newBuilder().setReturnCode(result.getCode());
        if (result.getDescription() != null) {
            builder.setDescription(result.getDescription());
        }
        return builder.build();
    }

    public void addGroupMemebrIntoSpecialAttentionList(Group group, String name, String tag) {
        Logger.i(tag, "add special attention:" + name);
        synchronized (attentionLists) {
            ArrayList<String> list = attentionList(group);
            if (!list.contains(name)) {
                list.add(name);
            }
            group.setAttentionList(list);
        }
    }

    public void cancelGroupMemebrIntoSpecialAttentionList(Group group, String name, String tag) {
        Logger.i(tag, "cancel special attention:" + name);
        synchronized (attentionLists) {
            ArrayList<String> list = attentionList(group);
            list.remove(name);
            group.setAttentionList(list);
        }
    }

    /**
     * Sorts the members anew after the names they are shown by (organisation, nickname) changed.
     */
    public void refreshSortLettersAmongGroups() {
        for (Group group : groups.values()) {
            for (GroupUser user : group.getMemberMap().values()) {
                user.refreshPY();
            }
        }
    }

    public ArrayList<User> getTmepList1() {
        return tmepList1;
    }

    public ArrayList<User> getTmepList2() {
        return tmepList2;
    }

    private ArrayList<String> attentionList(Group group) {
        ArrayList<String> list = attentionLists.get(group.getSimpleName());
        if (list == null) {
            list = new ArrayList<>();
            attentionLists.put(group.getSimpleName(), list);
        }
        return list;
    }

    private String getGroupServiceDomain() {
        return "conference." + AppConfigManager.getInstance().getServer().getXmppDomain();
    }

    /**
     * A Group of the room: its name, subject (news), owner, managers and members as the server
     * tells them to me.
     */
    private Group loadGroup(MultiUserChatManager manager, EntityBareJid roomJid, boolean withMembers) throws Exception {
        Group group = new Group();
        group.setName(roomJid.toString());
        group.setSimpleName(roomJid.getLocalpart().toString());
        group.setNickName(group.getSimpleName());
        try {
            RoomInfo info = manager.getRoomInfo(roomJid);
            if (info.getName() != null && !info.getName().isEmpty()) {
                group.setNickName(info.getName());
            }
            group.setNews(info.getSubject());
            if (!info.isNonanonymous()) {
                memberHideGroups.add(group.getSimpleName());
            }
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException e) {
            Logger.w(TAG, "no room info of " + roomJid + ":" + e.getMessage());
        }
        if (!withMembers) {
            return group;
        }
        MultiUserChat muc = manager.getMultiUserChat(roomJid);
        ArrayList<String> managers = new ArrayList<>();
        try {
            for (Affiliate owner : muc.getOwners()) {
                group.setOwner(addMember(group, owner.getJid().toString()));
            }
            for (Affiliate admin : muc.getAdmins()) {
                managers.add(addMember(group, admin.getJid().toString()));
            }
            for (Affiliate member : muc.getMembers()) {
                addMember(group, member.getJid().toString());
            }
        } catch (XMPPException.XMPPErrorException | SmackException.NoResponseException e) {
            // Only owners and managers may read the lists; the others see the members present.
            Logger.w(TAG, "can't read members of " + roomJid + ":" + e.getMessage());
            String domain = AppConfigManager.getInstance().getServer().getXmppDomain();
            for (EntityFullJid occupantJid : muc.getOccupants()) {
                String name = addMember(group, occupantJid.getResourceOrEmpty() + "@" + domain);
                Occupant occupant = muc.getOccupant(occupantJid);
                MUCAffiliation affiliation = occupant == null ? null : occupant.getAffiliation();
                if (affiliation == MUCAffiliation.owner) {
                    group.setOwner(name);
                } else if (affiliation == MUCAffiliation.admin) {
                    managers.add(name);
                }
            }
        }
        group.setManagers(managers);
        return group;
    }

    /**
     * Adds the user of the jid to the group's members; returns the user name.
     */
    private String addMember(Group group, String jid) {
        String name = jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
        if (group.getMemberByName(name) == null) {
            User user = UserManager.getInstance().getUserInfoByName(name);
            if (user == null) {
                user = new User();
                user.setName(name);
                user.setJID(jid);
            }
            group.getMemberMap().put(name, new GroupUser(user));
        }
        return name;
    }
}

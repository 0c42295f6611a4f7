package ak.im.sdk.manager;

import ak.im.module.AKStrException;
import ak.im.module.AddressBookInfo;
import ak.im.module.OrgDepBean;
import ak.im.module.OrganizationBean;
import ak.im.module.Server;
import ak.im.module.User;
import ak.smack.AKeyQueryIQ;
import ak.smack.UserServiceIQ;
import app.im.utils.PathUtils;
import ak.event.MyInfoRefreshEvent;
import app.event.AddUserEvent;
import app.event.ContactRefreshEvent;
import app.event.FriendSyncFinishEvent;
import app.event.UserDeleteEvent;
import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The users the app knows: the logged-in user (me), the contacts (the XMPP roster, keyed by bare
 * JID), strangers met in chats and search, and the temporary users of a search. Also the login
 * name query against the app server and the token of the video meeting service.
 */
public class UserManager {

    private static final String TAG = "UserManager";

    private static final String ME_PREFS = "user_me";

    private static volatile UserManager instance;

    private volatile User userMe;

    private final ConcurrentHashMap<String, User> mFriendsMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, User> mStrangers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, User> mTempUsers = new ConcurrentHashMap<>();

    // contacts to add (name -> phone, type) and names a contact request went to
    private final ConcurrentHashMap<String, String[]> pendingFriends = new ConcurrentHashMap<>();
    private final Set<String> addedUsers = ConcurrentHashMap.newKeySet();

    // users (and groups) picked on the selection screens
    private final ArrayList<Object> selectedUserList = new ArrayList<>();
    private final ArrayList<ak.im.listener.UserSelectListener> userSelectListeners = new ArrayList<>();

    // login of the video meeting service
    private static String meetingToken;
    private static String meetingUid;
    private static String meetingNick;
    private static String meetingSt;
    private static String meetingEt;

    /**
     * The answer of the login name query: code 0 with the login name found, or the server's code
     * and description. skipSave is set when the name found is the one saved already.
     */
    public static class UserNameQueryResult {
        public int code;
        public String description;
        public String username;
        public boolean skipSave;
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {
    }

    // ------------------------------------------------------------ JIDs

    private static String domain() {
        Server server = AppConfigManager.getInstance().getServer();
        return server == null ? "" : server.getXmppDomain();
    }

    /**
     * The bare JID of a login name; a JID is returned as its bare form.
     */
    private static String jidOf(String nameOrJid) {
        if (nameOrJid == null) {
            return null;
        }
        int slash = nameOrJid.indexOf('/');
        String bare = slash < 0 ? nameOrJid : nameOrJid.substring(0, slash);
        return bare.contains("@") ? bare : bare + "@" + domain();
    }

    private static String nameOf(String nameOrJid) {
        if (nameOrJid == null) {
            return null;
        }
        int at = nameOrJid.indexOf('@');
        return at < 0 ? nameOrJid : nameOrJid.substring(0, at);
    }

    public static EntityBareJid getEntityJid(String nameOrJid) {
        try {
            return JidCreate.entityBareFrom(jidOf(nameOrJid));
        } catch (Exception e) {
            ActivityNavigator.logException(e);
            return null;
        }
    }

    /**
     * The bare JID of jid as text ("alice@example.com" for "alice@example.com/phone").
     */
    public static String getStrJid(Jid jid) {
        return jid == null ? null : jid.asBareJid().toString();
    }

    public static String getMyStrJid() {
        return jidOf(AppConfigManager.getInstance().getUsername());
    }

    // ------------------------------------------------------------ login name query

    /**
     * Asks the app server which account key stands for (a login name or a phone, as type says),
     * with the password given, after finding the server of the chosen enterprise again. The answer
     * also gives the user's nickname, phone and bound hardware key ("type_x_serial"), kept for the
     * user me, and may carry the access
     * token of the app server.
     */
    public static Observable<UserNameQueryResult> queryUserName(final String key, final String password,
                                                               final String type, final String loginType) {
        Observable<Server> discovered = AppConfigManager.getInstance().startDiscover(Server.getDiscoverUrl(), true, true);
        if (discovered == null) {
            return Observable.error(new ConnectException("network is not available"));
        }
        return discovered.map(server -> {
            if (!server.isEffective()) {
                throw new AKStrException("illegal server");
            }
            String url = server.getSvrUrltype() + server.getAppSrvHost() + ":" + server.getAppSrvPort()
                    + "/api/user/query_username";
            FormBody.Builder form = new FormBody.Builder().add("key", key == null ? "" : key);
            if (!TextUtils.isEmpty(type)) {
                form.add("type", type);
            }
            if (!TextUtils.isEmpty(password)) {
                form.add("password", password);
            }
            OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, null,
                    ActivityNavigator.isNeedVerifyCertificate(url)).build();
            Request request = new Request.Builder().url(url).post(form.build()).build();
            JSONObject answer;
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                answer = JSON.parseObject(body == null ? "" : body.string());
            }
            UserNameQueryResult result = new UserNameQueryResult();
            if (answer == null) {
                throw new AKStrException("empty answer of login name query");
            }
            result.code = answer.getIntValue("return_code");
            result.description = answer.getString("description");
            if (result.code == 0) {
                result.username = answer.getString("username");
                result.skipSave = result.username != null
                        && result.username.equals(AppConfigManager.getInstance().getUsername());
                String token = answer.getString("access_token");
                if (!TextUtils.isEmpty(token)) {
                    AppConfigManager.getInstance().setAccessToken(token);
                }
                User me = new User();
                me.setName(result.username);
                me.setJID(result.username + "@" + server.getXmppDomain());
                // the ID the user chose; none until it is set (ModifyAsimIdActivity)
                me.setAkeyId(answer.getString("akeyid"));
                me.setNickName(answer.getString("nickname"));
                me.setPhone(answer.getString("phone"));
                me.setBindingID(answer.getString("bindingid"));
                readPublicInfo(me, answer);
                getInstance().setUserMe(me);
                getInstance().saveUserMe(me);
            }
            Logger.i(TAG, "query user name,type:" + type + ",login type:" + loginType + ",code:" + result.code);
            return result;
        });
    }

    // ------------------------------------------------------------ me

    public User getUserMe() {
        return userMe;
    }

    public void setUserMe(User me) {
        this.userMe = me;
    }

    public User getCurrentUserMeObject() {
        return userMe;
    }

    public String getUsername() {
        return AppConfigManager.getInstance().getUsername();
    }

    private SharedPreferences mePrefs() {
        return AppContext.get().getSharedPreferences(ME_PREFS, Context.MODE_PRIVATE);
    }

    private void saveUserMe(User me) {
        JSONObject o = new JSONObject();
        o.put("name", me.getName());
        o.put("jid", me.getJID());
        o.put("nickname", me.getNickName());
        o.put("phone", me.getPhone());
        o.put("akeyid", me.getAkeyId());
        o.put("bindingid", me.getBindingID());
        o.put("region", me.getRegion());
        o.put("label", me.getLabel());
        o.put("avatar", me.getHeadImgOrignal());
        o.put("departments", departmentsOf(me));
        mePrefs().edit().putString(me.getName(), o.toJSONString()).apply();
        EventHelper.sendEvent(new MyInfoRefreshEvent());
    }

    /**
     * The user me as saved at the last login of username; null when none was saved.
     */
    public User getLocalUserMe(String username) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        String json = mePrefs().getString(username, null);
        if (json == null) {
            return null;
        }
        JSONObject o = JSON.parseObject(json);
        User me = new User();
        me.setName(o.getString("name"));
        me.setJID(o.getString("jid"));
        me.setNickName(o.getString("nickname"));
        me.setPhone(o.getString("phone"));
        me.setAkeyId(o.getString("akeyid"));
        me.setBindingID(o.getString("bindingid"));
        readPublicInfo(me, o);
        return me;
    }

    public boolean isUserMebyJID(String jid) {
        if (jid == null) {
            return false;
        }
        String mine = getMyStrJid();
        return mine != null && mine.equals(jidOf(jid));
    }

    // ------------------------------------------------------------ contacts

    /**
     * Reads the contacts from the roster of connection, which Smack loads at login.
     */
    public void initContacters(XMPPConnection connection) {
        Roster roster = Roster.getInstanceFor(connection);
        try {
            roster.reloadAndWait();
        } catch (Exception e) {
            Logger.w(TAG, "reload roster failed:" + e.getMessage());
        }
        mFriendsMap.clear();
        for (RosterEntry entry : roster.getEntries()) {
            putContact(entry);
        }
        // the server's changes to the roster (a request accepted, a contact deleted) come as pushes
        roster.addRosterListener(rosterListener);
        Logger.i(TAG, "contacts loaded:" + mFriendsMap.size());
        // what the address book holds for them (nickname, phone, department ...), read meanwhile;
        // a roster name other than the nickname is my remark
        Observable.fromCallable(() -> {
            searchUsers("size=" + Integer.MAX_VALUE);
            for (RosterEntry entry : roster.getEntries()) {
                User u = mFriendsMap.get(entry.getJid().asBareJid().toString());
                if (u != null) {
                    u.setRemarkNickName(TextUtils.isEmpty(entry.getName()) || entry.getName().equals(u.getNickName()) ? null : entry.getName());
                }
            }
            return mFriendsMap.size();
        }).subscribeOn(Schedulers.io()).subscribe(size -> EventHelper.sendEvent(new FriendSyncFinishEvent()),
                ActivityNavigator::logRXException);
    }

    private final RosterListener rosterListener = new RosterListener() {
        @Override
        public void entriesAdded(java.util.Collection<Jid> addresses) {
            Roster roster = Roster.getInstanceFor(ConnectionHolder.XmppManager.getInstance().getConnection());
            for (Jid jid : addresses) {
                if (!mFriendsMap.containsKey(jid.asBareJid().toString()) && roster.getEntry(jid.asBareJid()) != null) {
                    putContact(roster.getEntry(jid.asBareJid()));
                }
            }
            EventHelper.sendEvent(new AddUserEvent());
        }

        @Override
        public void entriesUpdated(java.util.Collection<Jid> addresses) {
            Roster roster = Roster.getInstanceFor(ConnectionHolder.XmppManager.getInstance().getConnection());
            for (Jid jid : addresses) {
                User u = mFriendsMap.get(jid.asBareJid().toString());
                RosterEntry entry = roster.getEntry(jid.asBareJid());
                if (u != null && entry != null) {
                    u.setRemarkNickName(TextUtils.isEmpty(entry.getName()) || entry.getName().equals(u.getNickName()) ? null : entry.getName());
                }
            }
            entriesAdded(addresses);
        }

        @Override
        public void entriesDeleted(java.util.Collection<Jid> addresses) {
            for (Jid jid : addresses) {
                mFriendsMap.remove(jid.asBareJid().toString());
            }
            EventHelper.sendEvent(new UserDeleteEvent());
        }

        @Override
        public void presenceChanged(org.jivesoftware.smack.packet.Presence presence) {
        }
    };

    /** The contact of a roster entry: the user met before, or a new one named by the entry. */
    private void putContact(RosterEntry entry) {
        String jid = entry.getJid().asBareJid().toString();
        User u = mStrangers.remove(jid);
        if (u == null) {
            u = new User();
            u.setName(nameOf(jid));
            u.setJID(jid);
            u.setAkeyId(nameOf(jid));
            u.setNickName(TextUtils.isEmpty(entry.getName()) ? nameOf(jid) : entry.getName());
        }
        mFriendsMap.put(jid, u);
    }

    /**
     * Sets the remark of the contact at the server (the roster entry's name; none: the nickname)
     * and here. Blocks; false when the server can't be asked.
     */
    public boolean setRemark(User contact, String remark) {
        AbstractXMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        try {
            RosterEntry entry = Roster.getInstanceFor(connection).getEntry(JidCreate.bareFrom(contact.getJID()));
            entry.setName(TextUtils.isEmpty(remark) ? contact.getNickName() : remark);
            contact.setRemarkNickName(TextUtils.isEmpty(remark) ? null : remark);
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "set remark failed:" + e.getMessage());
            return false;
        }
    }

    public Map<String, User> getmFriendsMap() {
        return mFriendsMap;
    }

    /**
     * True when the user, given by name or JID, is a contact.
     */
    public boolean contactersContainsKey(String nameOrJid) {
        return nameOrJid != null && mFriendsMap.containsKey(jidOf(nameOrJid));
    }

    public boolean isMyFriend(String nameOrJid) {
        return contactersContainsKey(nameOrJid);
    }

    public User getUserIncontacters(String jid) {
        return jid == null ? null : mFriendsMap.get(jidOf(jid));
    }

    public User getContacterByUserName(String name) {
        return getUserIncontacters(name);
    }

    public ArrayList<Object> getSelectedUserList() {
        return selectedUserList;
    }

    public boolean isUserSelected(User user) {
        return user != null && selectedUserList.contains(user);
    }

    public void clearSelectedUserList() {
        selectedUserList.clear();
    }

    /**
     * Drops every pick and tells the registered selection screens about each one.
     */
    public void clearAllSelectedUserInList() {
        ArrayList<Object> dropped = new ArrayList<>(selectedUserList);
        selectedUserList.clear();
        for (Object item : dropped) {
            for (ak.im.listener.UserSelectListener listener : new ArrayList<>(userSelectListeners)) {
                listener.callback(item, false);
            }
        }
    }

    public void registerUserSelectListener(ak.im.listener.UserSelectListener listener) {
        if (listener != null && !userSelectListeners.contains(listener)) {
            userSelectListeners.add(listener);
        }
    }

    public void unregisterUserSelectListener(ak.im.listener.UserSelectListener listener) {
        userSelectListeners.remove(listener);
    }

    /**
     * A copy, so that a listener may unregister while the list is walked.
     */
    public ArrayList<ak.im.listener.UserSelectListener> getUserSelectListeners() {
        return new ArrayList<>(userSelectListeners);
    }

    public List<User> getFriendList() {
        return new ArrayList<>(mFriendsMap.values());
    }

    /**
     * The contacts without the customer service account.
     */
    public List<User> getFriendListExceptAKAssistant() {
        List<User> list = new ArrayList<>();
        for (User u : mFriendsMap.values()) {
            if (!ActivityNavigator.isAKeyAssistant(u.getName())) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * The organisation tree was loaded again: every known user gets the names of the organisation
     * of its first department, and the contact list is refreshed.
     */
    public void notifyOrganizationsDataSetUpdated() {
        EnterpriseManager em = EnterpriseManager.getInstance();
        User me = userMe;
        if (me != null) {
            refreshOrgName(me, em);
        }
        for (User u : mFriendsMap.values()) {
            refreshOrgName(u, em);
        }
        for (User u : mStrangers.values()) {
            refreshOrgName(u, em);
        }
        EventHelper.sendEvent(new ContactRefreshEvent());
    }

    private static void refreshOrgName(User u, EnterpriseManager em) {
        List<OrgDepBean> deps = u.getNewGroup();
        if (deps.isEmpty()) {
            return;
        }
        OrganizationBean org = em.getOrganizationById(String.valueOf(deps.get(0).getId()));
        if (org != null) {
            u.setmOrgName(org.getDisplayName());
            u.setSimpleOrgName(org.getDisplayName());
            u.setDetailOrgName(org.getDetailOrgName());
        }
    }

    // ------------------------------------------------------------ any user

    private User findLocal(String nameOrJid) {
        if (TextUtils.isEmpty(nameOrJid)) {
            return null;
        }
        String jid = jidOf(nameOrJid);
        if (isUserMebyJID(jid)) {
            return userMe;
        }
        User u = mFriendsMap.get(jid);
        if (u == null) {
            u = mStrangers.get(jid);
        }
        if (u == null) {
            u = mTempUsers.get(jid);
        }
        return u;
    }

    private User newUser(String nameOrJid) {
        String jid = jidOf(nameOrJid);
        User u = new User();
        u.setName(nameOf(jid));
        u.setJID(jid);
        u.setAkeyId(nameOf(jid));
        u.setNickName(nameOf(jid));
        mStrangers.put(jid, u);
        return u;
    }

    /**
     * The user named name: me, a contact, or one met before; a user of that name otherwise.
     */
    public User getUserInfoByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        User u = findLocal(name);
        return u != null ? u : newUser(name);
    }

    /**
     * The user named name as the app knows it; with orCreate a user of that name when none is
     * known, null otherwise.
     */
    public User getUserInfoByName(String name, boolean orCreate, boolean ignored) {
        User u = findLocal(name);
        if (u == null && orCreate && !TextUtils.isEmpty(name)) {
            u = newUser(name);
        }
        return u;
    }

    public User getUserByName(String name, boolean orCreate) {
        return getUserInfoByName(name, orCreate, false);
    }

    public User getUserInfoByJid(String jid) {
        return getUserInfoByName(jid);
    }

    public String getUserNameByJid(String jid) {
        return nameOf(jid);
    }

    public List<User> getUserListByNameList(ArrayList<String> names) {
        List<User> list = new ArrayList<>();
        if (names != null) {
            for (String n : names) {
                User u = getUserInfoByName(n);
                if (u != null) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    /**
     * The users of the names that are known or can be met, kept as strangers; a closed account
     * ("logout") is left out.
     */
    public io.reactivex.Observable<List<User>> queryStrangerUser(List<String> names) {
        return io.reactivex.Observable.fromCallable(() -> {
            List<User> list = new ArrayList<>();
            for (String n : names) {
                User u = getUserInfoByName(n, true, false);
                if (u != null && !"logout".equals(u.getUserStatus())) {
                    addOneStrangerIntoRam(u);
                    list.add(u);
                }
            }
            return list;
        });
    }

    /**
     * Finds users in the enterprise's address book whose login name, nickname or phone contains
     * key: one page (page from 1) and how many were found; null when the server can't be asked.
     * Blocks.
     */
    public AddressBookInfo queryPublicUser(String key, int page, int size, boolean ignored) {
        return searchUsers("key=" + urlEncode(key) + "&page=" + page + "&size=" + size);
    }

    /**
     * The users of the department orgId in the enterprise's address book; null when the server
     * can't be asked. Blocks.
     */
    public AddressBookInfo queryUsersOfOrganization(String orgId) {
        return searchUsers("org_id=" + urlEncode(orgId) + "&size=" + Integer.MAX_VALUE);
    }

    private AddressBookInfo searchUsers(String query) {
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            return null;
        }
        String url = server.getSvrUrltype() + server.getAppSrvHost() + ":" + server.getAppSrvPort()
                + "/api/user/search?" + query;
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(),
                ActivityNavigator.isNeedVerifyCertificate(url)).build();
        JSONObject answer;
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            answer = JSON.parseObject(body == null ? "" : body.string());
        } catch (Exception e) {
            Logger.w(TAG, "search users failed:" + e.getMessage());
            return null;
        }
        if (answer == null || answer.getIntValue("return_code") != 0) {
            return null;
        }
        AddressBookInfo info = new AddressBookInfo();
        info.mTotalCount = answer.getLongValue("total");
        info.mUsers = new ArrayList<>();
        com.alibaba.fastjson.JSONArray users = answer.getJSONArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject o = users.getJSONObject(i);
            String name = o.getString("username");
            User u = findLocal(name);
            if (u == null) {
                u = newUser(name);
            }
            u.setNickName(o.getString("nickname"));
            u.setPhone(o.getString("phone"));
            readPublicInfo(u, o);
            info.mUsers.add(u);
        }
        return info;
    }

    /**
     * The public info an answer (or my saved copy) holds for u: region, labels (a JSON array
     * text), avatar key and departments [{"id", "group", "duty"}], the first one's organisation
     * named.
     */
    private static void readPublicInfo(User u, JSONObject o) {
        u.setRegion(o.getString("region"));
        if (!TextUtils.isEmpty(o.getString("label"))) {
            u.setLabel(o.getString("label"));
            u.formatLabels();
        }
        if (!TextUtils.isEmpty(o.getString("avatar"))) {
            u.setHeadImgOrignal(o.getString("avatar"));
            u.setHeadImgThumb(o.getString("avatar"));
        }
        List<OrgDepBean> deps = new ArrayList<>();
        com.alibaba.fastjson.JSONArray departments = o.getJSONArray("departments");
        for (int j = 0; departments != null && j < departments.size(); j++) {
            OrgDepBean dep = new OrgDepBean();
            dep.setId(departments.getJSONObject(j).getLongValue("id"));
            dep.setDuty(departments.getJSONObject(j).getString("duty"));
            deps.add(dep);
        }
        u.setNewGroup(deps);
        if (!deps.isEmpty()) {
            u.setmDepartment(deps.get(0).getId());
            u.setmGroup(departments.getJSONObject(0).getString("group"));
            u.setDuty(deps.get(0).getDuty());
        }
        refreshOrgName(u, EnterpriseManager.getInstance());
    }

    /** The departments of u as readPublicInfo reads them. */
    private static com.alibaba.fastjson.JSONArray departmentsOf(User u) {
        com.alibaba.fastjson.JSONArray departments = new com.alibaba.fastjson.JSONArray();
        for (OrgDepBean dep : u.getNewGroup()) {
            JSONObject o = new JSONObject();
            o.put("id", dep.getId());
            o.put("group", u.getmGroup());
            o.put("duty", dep.getDuty());
            departments.add(o);
        }
        return departments;
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addOneStrangerIntoRam(User user) {
        if (user != null && user.getJID() != null) {
            mStrangers.put(jidOf(user.getJID()), user);
        }
    }

    public void addOneTempUser(User user) {
        if (user != null && user.getJID() != null) {
            mTempUsers.put(jidOf(user.getJID()), user);
        }
    }

    public User getOneTempUser(String name) {
        return name == null ? null : mTempUsers.get(jidOf(name));
    }


    // ------------------------------------------------------------ adding contacts

    /**
     * The user me as the partner of the chat with oneself (the private cloud), named so.
     */
    public User getPrivateCloud() {
        String name = AppConfigManager.getInstance().getUsername();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        User cloud = new User();
        cloud.setName(name);
        cloud.setJID(jidOf(name));
        cloud.setAkeyId(name);
        cloud.setNickName(CommonUtils2.getStrByResId(StringRes.private_cloud));
        return cloud;
    }

    /**
     * Adds the user named name (found by phone or name, as type says) to the contacts now: the
     * roster entry is made and both sides subscribe. True when the server took it.
     */
    public boolean autoAddFriendSync(String phone, String name, String type, String tips) {
        AbstractXMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null || !connection.isAuthenticated() || TextUtils.isEmpty(name)) {
            Logger.w(TAG, "can't add friend now:" + name + "," + type);
            return false;
        }
        try {
            String jid = jidOf(name);
            User u = getUserInfoByName(name);
            Roster.getInstanceFor(connection).createEntry(JidCreate.bareFrom(jid), u.getNickName(), null);
            addedUsers.add(name);
            mFriendsMap.put(jid, u);
            mStrangers.remove(jid);
            EventHelper.sendEvent(new AddUserEvent());
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "add friend failed:" + name + "," + e.getMessage());
            return false;
        }
    }

    /**
     * Puts the user named name in the queue of contacts to add (checkRequestAddFriend adds them).
     */
    public void requestAutoAddFriend(String phone, String name, String type) {
        if (!TextUtils.isEmpty(name)) {
            pendingFriends.put(name, new String[]{phone, type});
        }
    }

    /**
     * Adds the queued contacts in the background; those the server did not take stay queued.
     */
    public void checkRequestAddFriend() {
        Observable.fromCallable(() -> {
            for (Map.Entry<String, String[]> e : pendingFriends.entrySet()) {
                if (autoAddFriendSync(e.getValue()[0], e.getKey(), e.getValue()[1], null)) {
                    pendingFriends.remove(e.getKey());
                }
            }
            return pendingFriends.size();
        }).subscribeOn(Schedulers.io()).subscribe(left -> Logger.i(TAG, "friends left to add:" + left),
                ActivityNavigator::logRXException);
    }

    /**
     * True when a contact request went to the user named name in this session.
     */
    public boolean isAddedUser(String name) {
        return name != null && addedUsers.contains(name);
    }

    // ------------------------------------------------------------ video meeting login

    public static String getMeetingToken() {
        return meetingToken;
    }

    public static void setMeetingToken(String token) {
        meetingToken = token;
    }

    public static String getMeetingUid() {
        return meetingUid;
    }

    public static void setMeetingUid(String uid) {
        meetingUid = uid;
    }

    public static String getMeetingNick() {
        return meetingNick;
    }

    public static void setMeetingNick(String nick) {
        meetingNick = nick;
    }

    public static String getMeetingSt() {
        return meetingSt;
    }

    public static void setMeetingSt(String st) {
        meetingSt = st;
    }

    public static String getMeetingEt() {
        return meetingEt;
    }

    public static void setMeetingEt(String et) {
        meetingEt = et;
    }

    /**
     * The approvers above the user name in a level-chained approval: the institute directors
     * among the contacts (none when name is one).
     */
    public io.reactivex.Observable<List<User>> queryApprovalList(String name) {
        return io.reactivex.Observable.fromCallable(() -> {
            List<User> list = new ArrayList<>();
            User last = getUserInfoByName(name);
            String top = com.asim.protobuf.Akeychat.Level.INSTITUTE_DIRECTOR.name();
            if (last != null && top.equals(last.getLevel61Suo())) return list;
            for (User u : getFriendList()) {
                if (top.equals(u.getLevel61Suo())) list.add(u);
            }
            return list;
        });
    }

    // ------------------------------------------------------------ my account

    /**
     * Asks the server to bind wholePhone (country code and number) instead of my phone, proved by
     * my login password; the server sends an SMS code to the new phone. Result 100102: the
     * password is wrong.
     */
    public Observable<Akeychat.PhoneNumberChangeReqResponse> requestPhoneNumberChange(String wholePhone, String password) {
        return Observable.fromCallable(() -> Akeychat.PhoneNumberChangeReqResponse.parseFrom(
                new UserServiceIQ("phone.request").with("phone", wholePhone).with("password", password).request()));
    }

    /**
     * Hands the SMS code of a phone change request to the server; once done my phone is phone.
     */
    public Observable<Akeychat.PhoneNumberChangeSubResponse> submitPhoneNumberChange(String reqId, String code, String phone) {
        return Observable.fromCallable(() -> {
            Akeychat.PhoneNumberChangeSubResponse response = Akeychat.PhoneNumberChangeSubResponse.parseFrom(
                    new UserServiceIQ("phone.submit").with("reqid", reqId).with("code", code).request());
            if (response.getResult().getReturnCode() == 0 && userMe != null) {
                userMe.setPhone(phone);
                saveUserMe(userMe);
            }
            return response;
        });
    }

    /**
     * Changes my nickname at the server and, once done, here.
     */
    public Observable<Akeychat.OpBaseResult> modifyMyNickname(String nickname) {
        return Observable.fromCallable(() -> {
            Akeychat.OpBaseResult result = Akeychat.OpBaseResult.parseFrom(
                    new UserServiceIQ("modify").with("nickname", nickname).request());
            if (result.getReturnCode() == 0 && userMe != null) {
                userMe.setNickName(nickname);
                saveUserMe(userMe);
            }
            return result;
        });
    }

    /**
     * Sets my ID at the server (once only) and, once done, here.
     */
    public Observable<Akeychat.OpBaseResult> modifyMyAkeyId(String akeyId) {
        return Observable.fromCallable(() -> {
            Akeychat.OpBaseResult result = Akeychat.OpBaseResult.parseFrom(
                    new UserServiceIQ("modify").with("akeyid", akeyId).request());
            if (result.getReturnCode() == 0 && userMe != null) {
                userMe.setAkeyId(akeyId);
                saveUserMe(userMe);
            }
            return result;
        });
    }

    /**
     * Sets my region at the server and, once done, here.
     */
    public Observable<Akeychat.UserPublicSetResponse> modifyMyRegion(String region) {
        return Observable.fromCallable(() -> {
            Akeychat.UserPublicSetResponse result = Akeychat.UserPublicSetResponse.parseFrom(
                    new UserServiceIQ("modify").with("region", region).request());
            if (userMe != null) {
                userMe.setRegion(region);
                saveUserMe(userMe);
            }
            return result;
        });
    }

    /**
     * Sets my labels (a JSON array of texts) at the server and, once done, here.
     */
    public Observable<Akeychat.UserPublicSetResponse> modifyMyLabels(String labels) {
        return Observable.fromCallable(() -> {
            Akeychat.UserPublicSetResponse result = Akeychat.UserPublicSetResponse.parseFrom(
                    new UserServiceIQ("modify").with("label", labels).request());
            if (userMe != null) {
                userMe.setLabel(labels);
                userMe.formatLabels();
                saveUserMe(userMe);
            }
            return result;
        });
    }

    /**
     * Asks the server whether password (MD5) is my login password.
     */
    public Observable<Akeychat.PasswordCheckResponse> checkLoginPassword(String password) {
        return Observable.fromCallable(() -> Akeychat.PasswordCheckResponse.parseFrom(
                new UserServiceIQ("password.check").with("password", password).request()));
    }

    /**
     * Changes my public profile at the server and, once done, here: keys 20 my organisation's id
     * (Long), 21 my department (String), 22 my duty (String). An IQException tells a refusal.
     */
    public Observable<Akeychat.UserPublicSetResponse> updateUserPublicInfoWithRX(Map<Integer, Object> values) {
        return Observable.fromCallable(() -> {
            UserServiceIQ iq = new UserServiceIQ("modify");
            if (values.containsKey(20)) {
                iq.with("department", String.valueOf(values.get(20)));
            }
            if (values.containsKey(21)) {
                iq.with("group", (String) values.get(21));
            }
            if (values.containsKey(22)) {
                iq.with("duty", (String) values.get(22));
            }
            Akeychat.UserPublicSetResponse response = Akeychat.UserPublicSetResponse.parseFrom(iq.request());
            if (userMe != null) {
                if (values.containsKey(20)) {
                    userMe.setmDepartment((Long) values.get(20));
                    OrgDepBean dep = new OrgDepBean();
                    dep.setId((Long) values.get(20));
                    dep.setDuty((String) values.get(22));
                    userMe.setNewGroup(new ArrayList<>(java.util.Collections.singletonList(dep)));
                    refreshOrgName(userMe, EnterpriseManager.getInstance());
                }
                if (values.containsKey(21)) {
                    userMe.setmGroup((String) values.get(21));
                }
                if (values.containsKey(22)) {
                    userMe.setDuty((String) values.get(22));
                }
                saveUserMe(userMe);
            }
            return response;
        });
    }

    /**
     * Sends my changed public info (user) to the server and waits for it: purpose 1 my avatar
     * (avatarKey, or the user's own when null), any other my organisation, department and duty.
     * Null when the server refused it or could not be reached.
     */
    public Akeychat.UserPublicSetResponse updateUserPublicInfo(User user, int purpose, String avatarKey) {
        UserServiceIQ iq = new UserServiceIQ("modify");
        if (purpose == 1) {
            iq.with("avatar", avatarKey != null ? avatarKey : user.getHeadImgOrignal());
        } else {
            iq.with("department", String.valueOf(user.getmDepartment()));
            iq.with("group", user.getmGroup() == null ? "" : user.getmGroup());
            iq.with("duty", user.getDuty() == null ? "" : user.getDuty());
        }
        try {
            Akeychat.UserPublicSetResponse response = Akeychat.UserPublicSetResponse.parseFrom(iq.request());
            saveUserMe(user);
            return response;
        } catch (Exception e) {
            Logger.w(TAG, "update public info failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * Uploads the picture at path to the app server and makes it my avatar there and here; emits
     * the key it is downloaded by.
     */
    public Observable<String> uploadMyAvatar(String path) {
        File file = new File(path);
        return PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.AvatarRecord, file.length())
                .flatMap(resource -> PathUtils.uploadFileToSeaweedSF(resource, file, null,
                        AppConfigManager.getInstance().getAccessToken()))
                .map(result -> {
                    Akeychat.UserPublicSetResponse.parseFrom(new UserServiceIQ("modify").with("avatar", result.getFid()).request());
                    if (userMe != null) {
                        userMe.setHeadImgOrignal(result.getFid());
                        userMe.setHeadImgThumb(result.getFid());
                        saveUserMe(userMe);
                    }
                    return result.getFid();
                });
    }
}

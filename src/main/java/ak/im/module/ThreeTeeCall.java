/*
 * Holds the state of one multi-party call: the room id, the caller, a list of CallParty members,
 * the status, role and video flags, and a map from subscribed remote video ids to nicknames. Some
 * methods change a party's room presence or its audio or video output, or remove a party that
 * leaves. These look the party up by name, act on the first match and post a
 * ThreeTeeCallStatusChanged event through EventHelper so listeners can refresh. The party list is
 * null until setList is called. The methods that scan it return early on null, except
 * callInfoToJsonObjWithoutNick.
 */
package ak.im.module;

import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.pjsip.pjsua2.app.CallParty;
import org.pjsip.pjsua2.app.ThreeTeeCallStatusChanged;

public class ThreeTeeCall {

    private static String TAG=ThreeTeeCall.class.getSimpleName();

    public static int MODE_1=1;
    public static int MODE_2=2;
    /**
     * 当前通话状态
     */
    public static short CONNECTTING = 0;
    public static short CONNECTED = 1;
    public static short INCOMING = 2;

    /**
     * 通话唯一ID
     */
    String roomId;
    /**
     * 主叫
     */
    String caller;
    /**
     * 通话相关的成员
     */
    ArrayList<CallParty> list;
    /**
     * 当前通话状态
     */
    private short status = -1;
    /**
     * 连接建立的时间戳
     */
    public long connectedTime;

    /**
     * 标志当前通话是否是视频通话
     */
    private boolean isVideo = true;
    /**
     * 标明是否是主叫
     */
    private boolean isCaller;
    /**
     * 标明该次通话被叫的用户user name
     */
    private String calleeUsername;
    /**
     * 点对点通话
     */
    private boolean isP2P;
    /**
     * 标志被叫是否已经进房间
     */
    private boolean isCalleeEnterRoom;

    /**
     * 当前窗口模式
     */
    private int windowMode;

    public String getCalleeUsername() {
        return calleeUsername;
    }

    public void setCalleeUsername(String calleeUsername) {
        this.calleeUsername = calleeUsername;
    }

    /**
     * 被订阅的远端成员视频订阅id
     */
    private HashMap<String,String> subcribedViedeoIdMap=new HashMap<String,String>(4);

    /**
     * Maps a remote peer id to the nickname whose upstream video it carries. An empty id is logged
     * and dropped, and adding an id again replaces its name.
     */
    public void addSubscribedVideoId(String peer_id,String nickName) {
        if(TextUtils.isEmpty(peer_id)) {
            Logger.w(TAG,"id is null");
            return ;
        }
        subcribedViedeoIdMap.put(peer_id,nickName);
    }

    /**
     * Builds {callId, callees, caller}, where callees holds one {name} object for each party in
     * list, whether or not that party has joined. For example, with parties alice and bob in room
     * 42 it gives callId 42 and callees [{name:alice},{name:bob}]. The list must be set first,
     * because its size is read without a null check.
     */
    public JSONObject callInfoToJsonObjWithoutNick() {
        JSONObject res=new JSONObject();

        res.put("callId",roomId);

        JSONArray callees=new JSONArray(list.size());

        for(CallParty party:list) {
            JSONObject temp=new JSONObject();
            temp.put("name",party.name);
            callees.add(temp);
        }

        res.put("callees",callees);

        res.put("caller",caller);

        return res;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    /**
     * Returns a new list holding only the parties whose isInRoom is true, or an empty list when no
     * party list is set. Removing items from the result leaves the call's own list unchanged.
     */
    public ArrayList<CallParty> getJoinedUser() {
        ArrayList<CallParty> list=new ArrayList<CallParty>();
        if(this.list==null) {
            return list;
        }
        for(CallParty party:this.list) {
            if(party.isInRoom()) {
                list.add(party);
            }
        }
        return list;
    }

    public ArrayList<CallParty> getList() {
        return list;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 对方真实姓名
     */
    public String simpleName;

    public String getSimpleName() {
        return simpleName;
    }

    /**
     * Returns -1 until setStatus is first called; none of CONNECTTING, CONNECTED or INCOMING uses
     * that value.
     */
    public short getStatus() {
        return status;
    }

    /**
     * 主题
     */
    public String subject;

    /**
     * 主题
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Copies the map's keys; their order follows HashMap iteration, not the order in which the ids
     * were added.
     */
    public ArrayList<String> getSubscribedIdList() {
        ArrayList<String> list=new ArrayList<>();
        for(String id:subcribedViedeoIdMap.keySet()) {
            list.add(id);
        }
        return list;
    }

    /**
     * 获取接受到的peer_id 对应的上行码流的用户名
     * @return String
     */
    public String getSubscribedName( String peer_id) {
        // Returns null when the peer id was never added or has since been removed.
        return subcribedViedeoIdMap.get(peer_id);
    }

    public int getWindowMode() {
        return windowMode;
    }

    /**
     * Removes the first party whose name matches and posts ThreeTeeCallStatusChanged so listeners
     * refresh; if nothing matches, no event is posted.
     */
    public void handleUserLeaveEvent(String userName) {

        if(list==null||TextUtils.isEmpty(userName)) {
            Logger.w(TAG,"check data:"+userName+",list:"+list);
            return ;
        }

        Iterator<CallParty> iterator= list.iterator();
        while (iterator.hasNext()) {
            CallParty con=iterator.next();
            if(userName.equals(con.getName())) {
                iterator.remove();
                EventHelper.sendEvent(new ThreeTeeCallStatusChanged());
                break;
            }
        }
    }

    public boolean isCalleeEnterRoom() {
        return isCalleeEnterRoom;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public boolean isP2P() {
        return isP2P;
    }

    public boolean isSubscribed(String id) {
        return subcribedViedeoIdMap.containsKey(id);
    }

    /**
     * Scans every entry because the map is keyed by peer id, not by name; it returns true as soon
     * as any subscribed id maps to this name.
     */
    public boolean isSubscribedByName(String name) {
        if(TextUtils.isEmpty(name)) {
            Logger.w(TAG,"empty name");
            return false;
        }
        for(String id:subcribedViedeoIdMap.keySet()) {
            if(name.equals(subcribedViedeoIdMap.get(id)) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares names with equals, so matching is case-sensitive.
     */
    public boolean isUserInCallParties(String name) {
        if(TextUtils.isEmpty(name)||list==null) {
            Logger.w(TAG,"illegal params,name:"+name);
            return false;
        }
        for(CallParty party:list) {
            if(name.equals(party.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to true until setIsVideo(false) is called.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void removeSubscribedVideoId(String peer_id) {
        if(TextUtils.isEmpty(peer_id)) {
            return ;
        }
        subcribedViedeoIdMap.remove(peer_id);
    }

    /**
     * 删除一个用户
     *
     * @param id 用户当前显示的名字
     * @return 是否删除成功
     */
    public boolean removeUser(String id) {
        // Returns false for a null list, an empty id or a name with no match. Unlike
        // handleUserLeaveEvent, this removal posts no ThreeTeeCallStatusChanged event.
        if (list != null&&!TextUtils.isEmpty(id)) {
            Iterator<CallParty> iterator = list.iterator();
            while (iterator != null && iterator.hasNext()) {
                CallParty callee = iterator.next();
                if (callee.getName().equals(id)) {
                    iterator.remove();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public void setCalleeEnterRoom(boolean calleeEnterRoom) {
        isCalleeEnterRoom = calleeEnterRoom;
    }

    /**
     * 通话开始时间戳
     */
    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    public void setIsCaller(boolean isCaller) {
        this.isCaller = isCaller;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Keeps the caller's list object itself, so later changes made through either reference are
     * shared.
     */
    public void setList(ArrayList<CallParty> list) {
        this.list = list;
    }

    public void setP2P(boolean p2P) {
        isP2P = p2P;
    }

    /**
     * 设置通话唯一ID
     *
     * @param roomId 通话唯一ID
     */
    public void setRoomId(String roomId) {
        // callInfoToJsonObjWithoutNick sends it as callId.
        this.roomId = roomId;
    }

    /**
     * 对方真实姓名
     */
    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    /**
     * 通话状态
     */
    public void setStatus(short status) {
        this.status = status;
    }

    /**
     * 主题
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Marks the first party with this name as in or out of the room, which is the flag
     * getJoinedUser filters on. It posts ThreeTeeCallStatusChanged only when a party matched.
     */
    public void setUserJoinRoom(String userName, boolean isJoin) {

        if (TextUtils.isEmpty(userName)||list==null) {
            Logger.w(TAG, "illegal params," + userName);
            return;
        }

        for (CallParty callParty : list) {
            if (userName.equals(callParty.getName())) {
                callParty.setInRoom(isJoin);
                EventHelper.sendEvent(new ThreeTeeCallStatusChanged());
                break;
            }
        }
    }

    /**
     * 更新列表中对应用户的音频上行状态
     *
     * @param userName 用户名
     */
    public void setUserOutputAudio(String userName, boolean hasAudio) {
        // Uses the same lookup as setUserJoinRoom but sets the party's audio output flag; unknown
        // names are ignored and no event is posted.
        if (TextUtils.isEmpty(userName)||list==null) {
            Logger.w(TAG, "illegal params," + userName);
            return;
        }

        for (CallParty callParty : list) {
            if (userName.equals(callParty.getName())) {
                callParty.setOutAudio(hasAudio);
                EventHelper.sendEvent(new ThreeTeeCallStatusChanged());
                break;
            }
        }
    }


    /**
     * 更新列表中对应用户的视频上行状态
     *
     * @param userName 用户名
     */
    public void setUserOutputVideo(String userName, boolean hasVideo) {
            // Mirrors setUserOutputAudio, but for the video output flag.
            if (TextUtils.isEmpty(userName)||list==null) {
                Logger.w(TAG, "illegal params," + userName);
                return;
            }

            for (CallParty callParty : list) {
                if (userName.equals(callParty.getName())) {
                    callParty.setOutVideo(hasVideo);
                    EventHelper.sendEvent(new ThreeTeeCallStatusChanged());
                    break;
                }
            }
        }


        /**
         * 设置当前窗口打开模式
         */
        public void setWindowMode ( int mode){
            // Stores the mode as given, with no range check.
            this.windowMode = mode;
        }
}

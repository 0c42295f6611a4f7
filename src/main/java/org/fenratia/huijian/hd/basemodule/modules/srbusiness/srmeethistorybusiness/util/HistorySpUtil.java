/*
 * Stores and reads meeting-join data in the app-private preferences file named
 * "sharedPreferences". The data is a serialized meeting history string under "meetHistoryList",
 * plus the last entered conference id and uid under "tempConfid" and "tempSuid". Callers use the
 * single instance from getInstance. Each method first opens the preferences lazily through the
 * Context passed in, so the first non-null Context sets the handle for later calls. The setters
 * store raw strings. getMeetHistory decodes the history with CommonUtils.String2SceneList and can
 * filter it by paasUid, while getTempConfid returns all three raw values in one map.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.MeetingInfo;

//enter Meeting Info
public class HistorySpUtil {
    /**
     * Double-checked locking; volatile ensures a thread that sees a non-null value also sees the
     * finished object.
     */
    public static volatile HistorySpUtil instance;
    /**
     * Null until the first method runs with a non-null Context, then kept for every later call.
     */
    private SharedPreferences sp = null;
    public HistorySpUtil() {
    }

    public static HistorySpUtil getInstance() {
        if (instance == null) {
            synchronized (HistorySpUtil.class) {
                if (instance == null) {
                    instance = new HistorySpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null context, an empty stored string, or a decoded list that is null or
     * empty. With an empty paasUid the decoded list is returned as it is. Otherwise a new list
     * holds only entries whose getPaasUid() equals paasUid: stored uids A, B, A with paasUid A
     * give two entries, and no match gives an empty list rather than null.
     */
    public List<MeetingInfo> getMeetHistory(Context context,String paasUid) {
        if (context == null) {
            return null;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                    context.MODE_PRIVATE);
        }
        String meetHistory = sp.getString("meetHistoryList", "");
        if(StringUtil.isEmptyOrNull(meetHistory)) {
            return null;
        } else {
            // Raw list; each element is cast to MeetingInfo in the loop below.
            List list = CommonUtils.String2SceneList(meetHistory);
            if(list != null && list.size() > 0) {
                if (StringUtil.isEmptyOrNull(paasUid)) {
                    return list;
                } else {
                    List<MeetingInfo> hisList = new ArrayList<>();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MeetingInfo meetingInfo = (MeetingInfo) list.get(i);
                        // Null elements in the decoded list are skipped.
                        if (meetingInfo != null) {
                            if (meetingInfo.getPaasUid().equals(paasUid)) {
                                hisList.add(meetingInfo);
                            }
                        }
                    }
                    return hisList;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Returns null only for a null context. Otherwise the map always holds all three keys, with
     * missing preferences read as empty strings, never null.
     */
    public Map getTempConfid(Context context) {
        if (context == null) {
            return null;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                    context.MODE_PRIVATE);
        }
        String tempConfid = sp.getString("tempConfid","");
        String tmpSuid = sp.getString("tempSuid","");
        String meetHistoryList = sp.getString("meetHistoryList","");
        Map map = new HashMap();
        map.put("tempConfid",tempConfid);
        map.put("tempSuid",tmpSuid);
        map.put("meetHistoryList",meetHistoryList);
        return map;
    }

    /**
     * commit writes synchronously, so a getTempConfid call after this returns sees the new pair.
     */
    public void setJoinInputConfid(Context context,String tempConfid,String tmpSuid) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                    context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("tempConfid", tempConfid);
        edit.putString("tempSuid", tmpSuid);
        edit.commit();
    }

    /**
     * Stores the serialized string unchanged; getMeetHistory can only return entries if
     * String2SceneList can decode it.
     */
    public void setMeetHistory(Context context, String meetHistoryList) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                    context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("meetHistoryList", meetHistoryList);
        edit.commit();
    }
}

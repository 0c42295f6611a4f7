/*
 * Keeps meeting UI preferences in the "sharedPreferences" file, opened with MODE_MULTI_PROCESS. It
 * stores a quick-join domain, two slots (first and second) each holding a conference name and
 * subject, the chosen background position, and whether nicknames are shown. Callers use the single
 * instance from getInstance, which opens the file with the first non-null Context and then reuses
 * it. Each setter commits synchronously. Each getter returns a fixed default when the Context is
 * null or the key is missing: an empty string for quick-join values, 0 for the background and true
 * for nickname display.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.MeetDetailInfo;

//enter Meeting Info
public class MeetingSpUtil {
    /**
     * Logger tagged with this class name at the app-wide log level; only setViewMeetingNickName
     * writes to it.
     */
    SRLog log = new SRLog(MeetingSpUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    public static volatile MeetingSpUtil instance;
    /**
     * Same file name HistorySpUtil uses, but this class opens it in multi-process mode; null until
     * first use.
     */
    private SharedPreferences sp = null;
    public MeetingSpUtil() {
    }

    public static MeetingSpUtil getInstance() {
        if (instance == null) {
            synchronized (MeetingSpUtil.class) {
                if (instance == null) {
                    instance = new MeetingSpUtil();
                }
            }
        }
        return instance;
    }

    /**
     *  QuickJoin Meeting Domain
     */
    public String getQuickJoinMeetDomain(Context context) {
        // A null context gives the same empty string as a domain that was never stored.
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("quick_join_domain", "");
    }

    /**
     * b picks the slot: true writes the first-slot keys, false the second. The domain is written
     * in both cases, so it always holds the value from the latest call. Each slot's id key
     * receives getSubject(), so getFirstMeetId and getSecondMeetId return the subject.
     */
    public void setQuickJoinMeetingInfo(Context context, MeetDetailInfo meetingInfo, boolean b, String domain) {
       if(context == null) {
           return;
       }
        // A null meeting info leaves every key unchanged, including the domain.
        if(meetingInfo == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("quick_join_domain", domain);
        if(b) {
            edit.putString("quick_join_first_name", meetingInfo.getConfName());
            edit.putString("quick_join_first_id", meetingInfo.getSubject());
        } else {
            edit.putString("quick_join_second_name", meetingInfo.getConfName());
            edit.putString("quick_join_second_id", meetingInfo.getSubject());
        }
        edit.commit();
    }

    /**
     * Removes the four slot keys but keeps quick_join_domain, so getQuickJoinMeetDomain still
     * returns the last domain after clearing.
     */
    public void clearQuickJoinMeetingInfo(Context context) {
        if(context == null) {
            return;
        }

        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("quick_join_first_name");
        edit.remove("quick_join_first_id");
        edit.remove("quick_join_second_name");
        edit.remove("quick_join_second_id");
        edit.commit();
    }

    /**
     * Reads the slot written when b was true; returns an empty string before any write or after
     * clearQuickJoinMeetingInfo.
     */
    public String getFirstMeetName(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("quick_join_first_name", "");
    }

    /**
     * Returns the conference subject stored for the first slot, not a separate id.
     */
    public String getFirstMeetId(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("quick_join_first_id", "");
    }

    /**
     * Reads the slot written when b was false; returns an empty string before any write or after
     * clearing.
     */
    public String getSecondMeetName(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("quick_join_second_name", "");
    }

    /**
     * Returns the conference subject stored for the second slot.
     */
    public String getSecondMeetId(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("quick_join_second_id", "");
    }

    /**
     * Change Background
     */
    public void setMeetingBackGround(Context context,int position) {
        // The position is stored without a range check. Because the getter defaults to 0, a stored
        // 0 reads the same as no stored value.
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("setting_center_background", position);
        edit.commit();
    }

    public int getMeetingBackGround(Context context) {
        if (context == null) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt("setting_center_background", 0);
    }

    /**
     * View NickName
     */
    public void setViewMeetingNickName(Context context,boolean isViewNickName) {
        // Logs the new value through log.E before committing it.
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("setting_center_view_nickname", isViewNickName);
        log.E("setViewMeetingNickName。。。。。"+isViewNickName);
        edit.commit();
    }

    /**
     * Defaults to true for both a null context and a missing key, so nicknames are shown until set
     * to false.
     */
    public boolean getViewMeetingNickName(Context context) {
        if (context == null) {
            return true;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences",
                     Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean("setting_center_view_nickname", true);
    }
}

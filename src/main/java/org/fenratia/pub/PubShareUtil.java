/*
 * Pushes application branding and links into static fields of PubShareConfigure and
 * BaseConfiguration. Keeps meeting state and an SDK log setting in a preferences file named
 * "sharedPreferences", opened multi-process. The exit and leave flags clear each other, so after
 * any call to setMeetExit or setMeetLeaveMethod at most one of them is true. Also chooses which
 * activity class name to open after an APK download, based on the stored login state.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;

public class PubShareUtil {
    private static final String TAG = PubShareUtil.class.getName();
    private static final SRLog log = new SRLog(TAG);

    public static void initAppResource(String appName, int appIcon, String versionNum, String authorities) {
        // The short overload passes loginIcon 0, contactUs false, and empty strings for linkUrl,
        // join_url, company and platformInfo.
        initAppResource(appName, appIcon, versionNum, 0, false, "", authorities, "", "", "");
    }

    public static void initAppResource(String appName, int appIcon, String versionNum, int loginIcon, boolean isContact,
                                       String linkUrl, String authorities, String join_url, String company, String platformInfo) {
        log.E("PubShareUtil.......initAppResource....appName:" + appName +
                "   versionNum:" + versionNum + "    contactUs:" + isContact + "    linkUrl:" + linkUrl + "  authorities:" + authorities + "   join_url:" + join_url + "   company:" + company + "   platformInfo:" + platformInfo);
        PubShareConfigure.appName = appName;
        PubShareConfigure.versionNum = versionNum;
        PubShareConfigure.appIcon = appIcon;
        PubShareConfigure.loginIcon = loginIcon;
        PubShareConfigure.contactUs = isContact;
        PubShareConfigure.linkUrl = linkUrl;
        PubShareConfigure.authorities = authorities;
        // The join URL is the one value stored in BaseConfiguration rather than PubShareConfigure.
        BaseConfiguration.CONNECT_JOIN_URL=join_url;
        PubShareConfigure.company = company;
        PubShareConfigure.platformInfo = platformInfo;
    }

    public static boolean getMeetExit(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("meetExit", false);
        }
        return false;
    }

    public static void setMeetExit(Context context, boolean meetExit) {
        if (context == null) {
            return;
        }
        if (meetExit) {
            // Setting exit to true first clears the leave flag. That call re-enters setMeetExit
            // with false, which does not recurse, and then meetExit is written true last.
            setMeetLeaveMethod(context, false);
        }
        SharedPreferences editorSharedPrefrences = context.getSharedPreferences("sharedPreferences",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = editorSharedPrefrences.edit();
        editor.putBoolean("meetExit", meetExit);
        editor.commit();
        PubLogUtil.writeToFile(TAG, "setMeetExit............exitState=" + meetExit);
    }


    public static boolean getMeetLeaveMethod(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("isLeaveMeet",
                    false);
        }
        return false;
    }

    public static void setMeetLeaveMethod(Context context, boolean isLeaveMeet) {
        if (context == null) {
            return;
        }

        // Always clears the exit flag first, whatever isLeaveMeet is. setMeetExit(false) does not
        // call back here, so the mutual calls stop after one level.
        setMeetExit(context, false);
        SharedPreferences editorSharedPrefrences = context.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = editorSharedPrefrences.edit();
        editor.putBoolean("isLeaveMeet", isLeaveMeet);
        editor.commit();
        PubLogUtil.writeToFile(TAG, "setMeetLeaveMethod.....isLeaveMeet=" + isLeaveMeet);
    }

    public static void setSdkLog(Context context, String sdklog) {
        if (context == null) {
            return;
        }
        SharedPreferences editorSharedPrefrences = context.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = editorSharedPrefrences.edit();
        // The preference key is the value held in PubShareConfigure.sdklog, not the literal text
        // "sdklog".
        editor.putString(PubShareConfigure.sdklog, sdklog);
        editor.commit();
    }

    public static String[] getSdkLog(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences == null) {
            return null;
        }
        // The stored comma-separated string is split into entries, so "a,b" yields {"a","b"}. When
        // nothing is saved, PubShareConfigure.openSdklog is split instead. An empty stored string
        // yields a one-element array holding "".
        return sharedPreferences.getString(PubShareConfigure.sdklog,
                PubShareConfigure.openSdklog).split(",");
    }

    public static String getDownloadApkSkipClassName(Context context) {
        // Any state other than 2 or 4, such as 0 or 3, selects the login activity. The return is a
        // class name string, not a Class object.
        int loginState = LoginSpUtil.getInstance().getLoginState(context);
        log.E("PubShareUtil..........getDownloadApkSkipClassName....loginState:"+loginState);
        // states 2 and 4 count as logged in
        if (loginState == 2
                || loginState == 4) {
           return "org.fenratia.html.HomeActivity";
        } else {
            return "org.fenratia.login.LoginActivity";
        }
    }
}

/*
 * Stores and reads app settings in SharedPreferences: server domain, local and proxy domains,
 * company IDs, REST version, device UUID, corporation code and video feature flags. Most keys live
 * in the "sharedPreferences" file opened with MODE_MULTI_PROCESS. The corporation code is kept in
 * "share_preferences_TV_data", and the UUID in "init_share_data", whose handle is cached in the sp
 * field. Getters return an empty string (or "v2", or false) on a null context or a missing key.
 * Setters return silently on a null context and write synchronously with commit. clearAppData
 * deletes the main preferences file, then writes the local domain back so that one value survives
 * the wipe.
 */
package org.fenratia.huijian.business.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.File;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class ShareUtil {

    /**
     * One logger shared by every instance.
     */
    private static SRLog log = new SRLog(ShareUtil.class.getName());
    /**
     * Lazily created by getInstance; being volatile, the unlocked null check there sees either
     * null or a fully constructed object.
     */
    public static volatile ShareUtil instance = null;
    /**
     * Cached handle to the "init_share_data" file, opened by whichever of getUUID or setUUID first
     * runs with a non-null context; later calls reuse it whatever context they pass.
     */
    private android.content.SharedPreferences sp = null;

    public ShareUtil() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }

        return instance;
    }


    public  void clearAppData(Context context, String localDomain) {
        if (context == null) {
            return;
        }

        // Path of the XML file backing the "sharedPreferences" store, so deleting it drops
        // companyID, do_main, proxy_do_main, restfulVersion and the other keys kept there.
        String filePath = "/data/data/" + context.getPackageName() + "/shared_prefs/" + "sharedPreferences.xml";
        File file = new File(filePath);
        deleteFilesByDirectory(file);

        // Rewrites local_do_main after the delete; an empty or null localDomain is ignored by
        // updateLocalDomain, so the key then stays absent.
        updateLocalDomain(context, localDomain);
    }

    public  String getCompanyID(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            // companyID is written only by updateProDdomain, always together with proxy_do_main.
            return preferences.getString("companyID", "");
        }
        return "";
    }

    public  String getCorporationCode(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("share_preferences_TV_data", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            // Read from the same separate file that setCorporationCode writes, not from the main
            // store.
            return preferences.getString("corporationCode", "");
        }
        return "";
    }


    public boolean getISProxy(Context context) {
        if (context == null) {
            return false;
        }
        String proxyDomain = getProxyDomain(context);
        // True exactly when proxy_do_main holds a non-empty value; after updateProDdomain(ctx,
        // "p", "") both keys are cleared, so this returns false.
        return !StringUtil.isEmptyOrNull(proxyDomain);
    }

    public String getLocalDomain(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            // Key written by updateLocalDomain, which clearAppData also calls.
            return preferences.getString("local_do_main", "");
        }
        return "";
    }

    public  String getLoginCompanyID(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            // Key set by setLoginCompanyID; it is separate from the companyID paired with the
            // proxy domain.
            return preferences.getString("Login_success_companyID", "");
        }
        return "";
    }

    public String getProxyDomain(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            return preferences.getString("proxy_do_main", "");
        }
        return "";
    }

    public String getRestfulVersion(Context context) {
        if (context == null) {
            // The default "v2" is returned both on a null context and when setRestfulVersion has
            // never stored a value.
            return "v2";
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        return preferences.getString("restfulVersion", "v2");
    }

    public  String getSharePreferDoMain(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            // Key written by setDoMain, which only stores values that pass its split-server check.
            return preferences.getString("do_main", "");
        }
        return "";
    }

    public String getUUID(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("init_share_data", Context.MODE_PRIVATE);
        }
        // Returns an empty string until setUUID has stored a value.
        return sp.getString("init_uuid_value", "");
    }

    public void getVideoProperties(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (preferences != null) {
            // Each flag uses its current static value as the default, so a missing key leaves that
            // BaseConfiguration field unchanged; results go into the statics instead of being
            // returned.
            BaseConfiguration.isOnlive = preferences.getBoolean("isOnlive", BaseConfiguration.isOnlive);
            BaseConfiguration.isRecord = preferences.getBoolean("isRecord", BaseConfiguration.isRecord);
            BaseConfiguration.isChat = preferences.getBoolean("isChat", BaseConfiguration.isChat);
            BaseConfiguration.isStreamInfo = preferences.getBoolean("isStreamInfo", BaseConfiguration.isStreamInfo);
        }
    }

    public void setCorporationCode(Context context, String value) {
        if (context == null) {
            return;
        }
        // own preferences file; sp is reserved for the UUID store
        SharedPreferences preferences = context.getSharedPreferences("share_preferences_TV_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("corporationCode", value);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    public  void setDoMain(Context context, String doMain) {
        if (context == null) {
            return;
        }
        if (StringUtil.isEmptyOrNull(doMain)) {
            return;
        }
        // A domain is rejected unless SRBusinessUtils.getSplitServer yields a non-empty value for
        // it, so nothing is stored for such input.
        if (StringUtil.isEmptyOrNull(SRBusinessUtils.getSplitServer(doMain))) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        String dom = preferences.getString("do_main", "");
        // Writes only when the stored value differs, so setting the same domain again skips the
        // disk write.
        if (StringUtil.isEmptyOrNull(dom) || !dom.equals(doMain)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("do_main", doMain);
            editor.commit();
        }
        // Logs the value read back from the store, which shows the stored domain even when the
        // write was skipped.
        log.E("设置当前服务器的地址....doMain:" + preferences.getString("do_main", ""));
    }

    public void setLoginCompanyID(Context context, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Login_success_companyID", value);
        editor.commit();
    }

    public void setRestfulVersion(Context context, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("restfulVersion", value);
        editor.commit();
    }

    public void setUUID(Context context, String value) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("init_share_data", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("init_uuid_value", value);
        editor.commit();
    }

    public  void updateLocalDomain(Context context, String localDomain) {
        // An empty or null domain leaves any existing local_do_main untouched.
        if (StringUtil.isEmptyOrNull(localDomain)) {
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("local_do_main", localDomain);
        editor.commit();
        log.E("updateLocalDomain........localDomain:" + localDomain);
    }

    public void updateProDdomain(Context context, String proxyDomain, String companyId) {
        if (context == null) {
            return;
        }
        log.E("updateProxyDomain..缓存代理服务器  proxydomain: " + proxyDomain + " companyId:  " + companyId);
        SharedPreferences preferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        // The pair is stored only when both values are non-empty; otherwise both are cleared. For
        // example, proxyDomain "p" with companyId "" clears both keys, so they never hold only one
        // half.
        if (StringUtil.isEmptyOrNull(proxyDomain) || TextUtils.isEmpty(companyId)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("proxy_do_main", "");
            editor.putString("companyID", "");
            editor.commit();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("proxy_do_main", proxyDomain);
            editor.putString("companyID", companyId);
            editor.commit();
        }
    }


    /**
     * Deletes the target only when it exists and is a regular file, so a directory passed here is
     * left untouched; any exception is printed and ignored.
     */
    private void deleteFilesByDirectory(File file) {
        try {
            if (file != null && file.exists()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

package org.fenratia.huijian.hd.basemodule.util;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.log.SRLogToWrite;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

import java.util.regex.Pattern;

public class StringUtil {
    private static final SRLog log = new SRLog(StringUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /** http(s) address: host name or IP, optional port and path, no spaces or other special characters. */
    private static final Pattern URL = Pattern.compile(
            "^(https?://)?[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*(:\\d{1,5})?(/[A-Za-z0-9._~%!$&'()*+,;=:@/?#-]*)?$");

    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isIP(String url) {
        return !isEmptyOrNull(url) && URL.matcher(url.trim()).matches();
    }

    public static boolean isSameString(String str1, String str2) {
        return str1 != null && str1.equals(str2);
    }

    /** 1 is true, anything else false. */
    public static boolean IntToBoolean(int value) {
        return value == 1;
    }

    /** A server flag as a boolean: "1" is true, any other number false (not a number throws). */
    public static boolean StringToBoolean(String value) {
        return IntToBoolean(Integer.parseInt(value.trim()));
    }

    /** The part before the first separator, or the whole string without one. */
    public static String getSplitStr(String str, String split) {
        if (isEmptyOrNull(str) || isEmptyOrNull(split)) {
            return str;
        }
        int index = str.indexOf(split);
        return index < 0 ? str : str.substring(0, index);
    }

    /** Logs a caught exception with its stack trace, and copies it to the log file when that is on. */
    public static void Exceptionex(String TAG, String msg, Exception e) {
        String text = msg + (e == null ? "" : " " + android.util.Log.getStackTraceString(e));
        log.E(TAG + " " + text);
        if (BaseConfiguration.isLogFile) {
            SRLogToWrite.writeToFile(TAG, text);
        }
    }
}

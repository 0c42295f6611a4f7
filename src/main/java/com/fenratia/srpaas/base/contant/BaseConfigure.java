/*
 * Holds static switches for logging, plus a nested group of int prefix constants.
 */
package com.fenratia.srpaas.base.contant;

public class BaseConfigure {


    /**
     * These flags are public and not final, so any code can reassign them at runtime, unlike the
     * prefix constants.
     */
    public static boolean LOG_STATE = true;  //默认为打开日志
    public static boolean isLogFile = true;  //日志文件输出

    public static boolean isLogFilePermission = true; // log权限


    public class prefix {
        /**
         * 1是sdk的前缀
         */
        public static final int SdkPrefix = 1;
        /**
         * 主要针对api的错误码 则不存在sdk的前缀
         */
        public static final int ApiPrefix = 100;
        /**
         * 主要用于app的错误码
         */
        public static final int AppPrefix = 107;
        /**
         * app的私有错误码
         */
        public static final int APrivate = 10000;

    }
}

/*
 * Builds AppError objects from an error code and a platform type, optionally with a reason, and
 * groups the integer codes that callers pass in nested constant classes. Both onError overloads
 * store their result in one static field before returning it, so that field always refers to the
 * most recently built error. The three-argument overload calls the two-argument one and then sets
 * the reason on the same object.
 */
package com.fenratia.srpaas.base.error;

/**
 * 统一错误码的工具类
 */

public class ErrConfigure {

    // 最近一次返回的错误对象
    private static AppError appError;


    /**
     * Every call returns a new AppError with only errCode and platformType set, so a result that
     * a caller keeps is not changed by later calls.
     */
    public static AppError onError(int errCode, int platformType) {

        appError = new AppError(errCode, platformType);
        return appError;
    }

    /**
     * Example: onError(ErrConfigure.Auth.LOGIN_PWD_IS_NULL, 1, "pwd empty") yields errCode
     * 15810563, platformType 1 and errReason "pwd empty", with errDetail null and code 0.
     */
    public static AppError onError(int errCode, int platformType, String errReason) {

        // Delegates so that the new instance is created in one place.
        appError = onError(errCode, platformType);
        // The reason is set after delegating because the two-argument overload builds the AppError
        // without one; the field still holds the instance just assigned, which is also what this
        // method returns.
        appError.setErrReason(errReason);
        return appError;
    }


    /**
     * Each nested class here is an inner class whose static final ints are constant variables, so
     * they are read as ErrConfigure.Err.name without an instance and copied into callers at
     * compile time.
     */
    public class Err {

        /**
         * 未安装Email
         */
        public static final int Not_Installed_Email = 16142402;

        /**
         * 未安装短信
         */
        public static final int Not_Installed_SMS = 16142403;

        /**
         * 未安装电话
         */
        public static final int Not_Installed_TEl = 16142404;

        /**
         * 不支持指纹
         */
        public static final int NOT_FINGERPEINT_API = 16318464;
        /**
         * 不支持指纹
         */
        public static final int NOT_FINGERPEINT_PERMISSION = 16318465;
        /**
         * 不支持指纹
         */
        public static final int SDK_INT_NOT_SUPPORT = 16318466;
        /**
         * 不支持指纹
         */
        public static final int ISHARDWAREDETECTED = 16318467;
        /**
         * 不支持指纹
         */
        public static final int ISKEYGUARDSECURE = 16318468;
        /**
         * 不支持指纹
         */
        public static final int HASENROLLEDFINGERPRINTS = 16318469;

        /**
         * FINGER_TRYING_AGAIN follows HASENROLLEDFINGERPRINTS numerically, ending the run 16318464
         * to 16318470 that the fingerprint codes share.
         */
        public static final int FINGER_TRYING_AGAIN = 16318470;

    }

    /**
     * The values within Version are not consecutive, e.g. SET_LOCAL_HTTP_IS_NULL 15794185 is
     * followed by SET_PROXY_HTTP_IS_NULL 15794192, so a new code must be checked against every
     * listed value.
     */
    public class Version {

        public static final int SET_LOCAL_SERVERADDR_IS_NULL = 15794179;
        public static final int SET_LOCAL_IP_FORMAT_ERROR = 15794180;
        public static final int SET_PROXY_SERVERADDR_IS_NULL = 15794181;
        public static final int SET_PROXY_IP_FORMAT_ERROR = 15794182;
        public static final int SET_PROXY_COMPANYID_IS_NULL = 15794183;
        public static final int SET_PROXY_COMPANYID_FORMAT_ERROR = 15794184;
        public static final int SET_LOCAL_HTTP_IS_NULL = 15794185;
        public static final int SET_PROXY_HTTP_IS_NULL = 15794192;

        public static final int GET_VERSION_SECRETKEY_IS_NULL = 15798273;
        public static final int GET_VERSION_URL_IS_NULL = 15798274;
        public static final int GET_VERSION_REQUEST_FAIL = 15798277;

        public static final int VERSION_UPDATE_URL_IS_NULL = 15806465;
        public static final int VERSION_UPDATE_VERSIONUM_IS_NULL = 15806466;
        public static final int VERSION_UPDATE_CLINETTYPE_IS_NULL = 15806467;
        public static final int VERSION_UPDATE_DOWNLOAD_IS_NULL = 15806473;
        public static final int VERSION_UPDATE_RESTFUL_APK_FAIL = 15806481;
        public static final int VERSION_UPDATE_RESTFUL_APK_TIMEOUT = 15806482;
        public static final int VERSION_UPDATE_RESTFUL_APK_NETERROR = 15806483;

    }

    public class Auth {
        public static final int LOGIN_URL_IS_NULL = 15810561;
        public static final int LOGIN_ACCOUNT_IS_NULL = 15810562;
        public static final int LOGIN_PWD_IS_NULL = 15810563;
        public static final int LOGIN_TYPE_IS_NULL = 15810564;
        public static final int LOGIN_APPID_IS_NULL = 15810565;
    }

    public class Meet {
        public static final int START_MEET_APPID_IS_NULL = 16060417;
        public static final int START_MEET_SECRETKEY_IS_NULL = 16060418;
        public static final int START_MEET_TOKEN_IS_NULL = 16060419;
        public static final int START_MEET_SERVICEID_IS_NULL = 16060420;
        public static final int START_MEET_URL_IS_NULL = 16060421;

        public static final int JOIN_MEET_APPID_IS_NULL = 16060425;
        public static final int JOIN_MEET_SECRETKEY_IS_NULL = 16060432;
        public static final int JOIN_MEET_TOKEN_IS_NULL = 16060433;
        public static final int JOIN_MEET_SERVICEID_IS_NULL = 16060434;
        public static final int JOIN_MEET_CONFID_IS_NULL = 16060435;
        public static final int JOIN_MEET_URL_IS_NULL = 16060436;
        public static final int ReqJoinConf_CallBack_Fail = 16060441;
        public static final int OnRspJoinConfCallBack_SRError_IS_NULL = 16060448;

        /**
         * The MEETINVITE codes sit far from the other Meet codes, and MEETINVITE_DOMAIN_IS_NULL,
         * declared second, has the lowest value, 16093219.
         */
        public static final int MEETINVITE_APPID_IS_NULL = 16093220;
        public static final int MEETINVITE_DOMAIN_IS_NULL = 16093219;
        public static final int MEETINVITE_SECRETKEY_IS_NULL = 16093221;
        public static final int MEETINVITE_TOKEN_IS_NULL = 16093222;
        public static final int MEETINVITE_CONFID_IS_NULL = 16093223;

    }

    /**
     * The Compat values, 131593 to 131596, are far below every other code in this class.
     */
    public class Compat {

        public static final int COMPANYID_IS_NULL = 131593;
        public static final int COMPANYID_NOT_LOGIN = 131594;
        public static final int GETEWAY_ILLEGAL = 131595;
        public static final int NETWORK_ISSUE = 131596;
    }

}

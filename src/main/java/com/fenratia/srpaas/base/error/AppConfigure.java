/*
 * Defines int error codes for the login, meeting start and join, version-update and meeting-invite
 * flows, all grouped in the nested ExcCode class. The values are compile-time constants, so Java
 * copies them into every class that uses them, and a changed value takes effect there only after
 * those callers are recompiled. Within ExcCode each value is distinct, and none equals a code
 * declared in ErrConfigure.
 */
package com.fenratia.srpaas.base.error;

public class AppConfigure {

    /**
     * Although ExcCode is an inner class, its static final int fields are constant variables,
     * which Java permits there, so they are read as AppConfigure.ExcCode.name with no instance of
     * either class.
     */
    public class ExcCode {
        /**
         * login 异常
         */
        public static final int login_AuthInfo_null = 16090368;
        public static final int login_restful_AuthInfo_null = 16090369;
        public static final int login_OkHttp_onError = 16090370;
        public static final int login_Exception = 16090371;
        public static final int login_restful_LoginBean_null = 16090372;
        public static final int login_restful_data_null = 16090373;
        public static final int login_NumberFormatException = 16090374;
        public static final int login_restful_UserInfo_null = 16090375;


        /**
         * meeting 异常
         */
        public static final int startMeeting_MeetInfo_null = 16089089;
        public static final int startMeeting_Restful_Callback_MeetInfo_null = 16089090;
        public static final int startMeeting_restful_MeetInfo_null = 16089091;
        public static final int startMeeting_SpaasInfo_null = 16089092;
        public static final int startMeeting_MeetingBean_null = 16089093;
        public static final int startMeeting_conference_null = 16089094;
        public static final int startMeeting_Exception = 16089095;
        public static final int startMeeting_NumberFormatException = 16089096;
        public static final int startMeeting_OkHttp_onError = 16089097;

        /**
         * The join codes follow the start codes but skip values, e.g. 16089097 then 16089104, and
         * sdkJoinMeetInfo_NumberFormatException sits apart at 16089120, so adding a code means
         * checking the whole block for clashes rather than taking the next number.
         */
        public static final int joinMeeting_MeetInfo_null = 16089104;
        public static final int joinMeeting_restful_MeetInfo_null = 16089105;
        public static final int joinMeeting_SpaasInfo_null = 16089106;
        public static final int joinMeeting_OkHttp_onError = 16089107;
        public static final int joinMeeting_Exception = 16089108;
        public static final int joinMeeting_MeetingBean_null = 16089109;
        public static final int joinMeeting_conference_null = 16089110;
        public static final int joinMeeting_NumberFormatException = 16089111;
        public static final int joinMeeting_Restful_Callback_MeetInfo_null = 16089112;
        public static final int sdkJoinMeetInfo_MeetInfo_null = 16089113;
        public static final int sdkJoinMeetInfo_NumberFormatException = 16089120;

        //version
        public static final int versionUpdate_version_null = 16090389;
        /**
         * The version block is listed in no numeric order: the versionUpdate codes run from
         * 16090389 down to 16090377, and the related codes below reach 16090402.
         */
        public static final int versionUpdate_VersionBean_null = 16090388;
        public static final int versionUpdate_Exception = 16090387;
        public static final int versionUpdate_NumberFormatException = 16090390;
        public static final int versionUpdate_OkHttp_onError = 16090386;
        public static final int versionUpdate_Restful_Callback_VersionInfo_null = 16090385;
        public static final int versionUpdate_restful_VersionInfo_null = 16090384;
        public static final int versionUpdate_VersionInfo_null = 16090377;

        public static final int loadRestfulVersion_domian_is_null = 16090393;
        public static final int getVerion_NumberFormatException = 16090391;
        public static final int getVerion_Exception = 16090392;
        public static final int getServerVersion_request_server_fail = 16090402;
        public static final int loadRestfulVersion_localDomain_format_error = 16090400;
        public static final int loadRestfulVersion_proxyDomain_format_error = 16090401;

        /**
         * The meetingInvite codes occupy 16090403 to 16090408, directly after
         * getServerVersion_request_server_fail, but are declared in a different order.
         */
        public static final int meetingInvite_Exception = 16090406;
        public static final int meetingInvite_InviteBean_null = 16090407;

        public static final int meetingInvite_restful_InviteInfo_is_null = 16090404;
        public static final int meetingInvite_NumberFormatException = 16090408;
        public static final int meetingInvite_InviteInfo_is_null = 16090403;
        public static final int meetingInvite_OkHttp_onError = 16090405;
    }


}

/*
 * Login response with public fields: a string error code, a success flag, a code string and a
 * nested data object for the user. The nested class is named data, like the field that holds it;
 * Java keeps type and field names in separate namespaces, so "public data data" compiles. toString
 * prints the top-level fields and then delegates to data.toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

import java.util.Arrays;

public class LoginBean {
    public String errorCode;
    public boolean isSuccess;
    /**
     * Holds null when the response has no user part; toString then prints "data=null".
     */
    public data data;
    public String code;

    @Override
    public String toString() {
        return "LoginBean{" +
                "code='" + code + '\''+
                "errorCode='" + errorCode + '\''+
                "isSuccess='" + isSuccess + '\''+
                ", data=" + data +
                '}';
    }

    /**
     * User details from the login, kept as public strings except stServer, which is an array;
     * UserInfo holds the same names but stServer is a single String there, so copying needs the
     * array joined by the caller.
     */
    public static class data {
        public String suid;
        public String email;
        public String phone;
        public String nickname;
        public String token;
        public String timestamp;
        public String companyID;
        public String account;
        public String exclusiveConf;
        public String[] stServer;

        /**
         * Returns Arrays.toString for a non-empty array and "" for null or length 0. For example,
         * {"a","b"} gives "[a, b]", and null gives "", so toString never prints "null" for
         * stServer.
         */
        private String getInfos(String[] strs)
        {
            if(strs != null && strs.length > 0)
            {
                return Arrays.toString(strs);
            }
            return "";
        }

        @Override
        public String toString() {
            return "data{" +
                    "suid='" + suid + '\'' +
                    ", email='" + email + '\'' +
                    ", phone='" + phone + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", token='" + token + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", companyID='" + companyID + '\'' +
                    ", account='" + account + '\'' +
                    ", exclusiveConf='" + exclusiveConf + '\'' +
                    ", stServer='" + getInfos(stServer) + '\'' +
                    '}';
        }
    }
}

/*
 * Holds a register answer as public fields: the code and errorCode strings, plus a nested data
 * with the new account. HttpServiceImplFactory.getRegisterInfo copies data's six fields into a
 * UserInfo.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/** Answer of /user/register and /terminal/register; data holds the new account as LoginBean does. */
public class RegisterBean {
    public String code;
    public String errorCode;
    public data data;

    @Override
    public String toString() {
        // A missing data prints as data=null.
        return "RegisterBean{" +
                "code='" + code + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                '}';
    }

    public static class data {
        public String suid;
        public String phone;
        public String nickname;
        public String token;
        public String companyID;
        public String account;

        @Override
        public String toString() {
            // Leaves the token out, so logging the whole bean through toString never prints it.
            return "data{" +
                    "suid='" + suid + '\'' +
                    ", phone='" + phone + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", companyID='" + companyID + '\'' +
                    ", account='" + account + '\'' +
                    '}';
        }
    }
}

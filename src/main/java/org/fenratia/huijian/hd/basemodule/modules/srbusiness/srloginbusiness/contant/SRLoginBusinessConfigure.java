package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant;

public class SRLoginBusinessConfigure {

    public static class HttpCode {
        /** Code of a successful login, register or update answer. */
        public static final String HTTP_SUCCESS_CODE = "200";
    }
}

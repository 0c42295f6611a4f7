package org.fenratia.huijian.business.serverconfigure;

public class ServerBusinessConfigure {
    /** A server address has been set by the user. */
    public static boolean isSetServer = false;

    public static class Certcode {
        /** Code of a valid enterprise code. */
        public static final String HTTP_SUCCESS_CODE = "200";
    }
}

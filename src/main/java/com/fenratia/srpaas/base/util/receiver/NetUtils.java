package com.fenratia.srpaas.base.util.receiver;

public class NetUtils {

    /** Kind of the active connection. */
    public enum NetType {
        WIFI, MOBILE, OTHER, NONE
    }
}

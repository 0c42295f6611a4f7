/*
 * Result of a successful version lookup, carrying the version string, a domain and a message.
 * There are no setters, so only the constructor assigns the three fields.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

public class RestfulVersioSuccess {
    private String restfulVersion;//获取节点的版本
    private String doMain;
    private String message;//错误消息描述

    public String getDoMain() {
        return doMain;
    }

    public String getMessage() {
        return message;
    }

    public String getRestfulVersion() {
        return restfulVersion;
    }


    /**
     * Arguments follow the field order: version, domain, then message; any of them may be null.
     */
    public RestfulVersioSuccess(String restfulVersion, String doMain, String message) {
        this.restfulVersion = restfulVersion;
        this.doMain = doMain;
        this.message = message;
    }
}

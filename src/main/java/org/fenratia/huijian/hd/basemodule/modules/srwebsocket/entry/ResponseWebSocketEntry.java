/*
 * Serializable result of a websocket request, carrying a connect flag, a numeric code, a message
 * and a url. The three-argument constructor fills code, flag and message but not wsUrl, which
 * stays null until setWsUrl is called.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry;

import java.io.Serializable;

public class ResponseWebSocketEntry implements Serializable {
    /**
     * The accessor pair is isWsConnect and setWsConnect, so bean introspection sees this property
     * as wsConnect rather than isWsConnect.
     */
    private boolean isWsConnect;
    private int code;
    private String wsUrl;
    private String msg;

    public ResponseWebSocketEntry() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public boolean isWsConnect() {
        return isWsConnect;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setWsConnect(boolean wsConnect) {
        isWsConnect = wsConnect;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    @Override
    public String toString() {
        return "ResponseWebSocketEntry{" +
                "isWsConnect=" + isWsConnect +
                ", code=" + code +
                ", wsUrl='" + wsUrl + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * The arguments come as code, flag, message, which is not the order the fields are declared
     * in.
     */
    public ResponseWebSocketEntry(int code, boolean isWsConnect, String msg) {
        this.msg = msg;
        this.code = code;
        this.isWsConnect = isWsConnect;
    }
}

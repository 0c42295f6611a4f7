/*
 * Serializable holder for a websocket request's url, port and company id, filled either through
 * the three-argument constructor or through the setters and read back by the getters; toString
 * prints all three values.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry;

import java.io.Serializable;

public class RequestWebsocketEntry implements Serializable {
    private String wsUrl;
    private String wsPort;
    private String companyId;

    public RequestWebsocketEntry() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getWsPort() {
        return wsPort;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setWsPort(String wsPort) {
        this.wsPort = wsPort;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    @Override
    public String toString() {
        return "RequestWebsocketEntry{" +
                "wsUrl='" + wsUrl + '\'' +
                ", wsPort='" + wsPort + '\'' +
                ", companyId='" + companyId + '\'' +
                '}';
    }

    /**
     * Sets all three fields at once; with the no-argument constructor they stay null until the
     * matching setters run.
     */
    public RequestWebsocketEntry(String wsUrl, String wsPort, String companyId) {

        this.wsUrl = wsUrl;
        this.wsPort = wsPort;
        this.companyId = companyId;
    }
}

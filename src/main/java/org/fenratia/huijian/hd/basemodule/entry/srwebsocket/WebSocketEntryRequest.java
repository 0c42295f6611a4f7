/*
 * Holds websocket connection settings: url, port and a company id, all strings, so the port is
 * kept unparsed and may be any text. Instances come from either constructor; the no-argument one
 * leaves every field null, and nothing here joins url and port into an address or checks them.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import java.io.Serializable;

public class WebSocketEntryRequest implements Serializable {

    private String url;
    private String port;
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public String getPort() {
        return port;
    }

    public String getUrl() {
        return url;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebSocketEntryRequest{" +
                "url='" + url + '\'' +
                ", port='" + port + '\'' +
                ", companyId='" + companyId + '\'' +
                '}';
    }

    public WebSocketEntryRequest(String url, String port, String companyId) {
        this.url = url;
        this.port = port;
        this.companyId = companyId;
    }

    public WebSocketEntryRequest() {
    }
}

// Stand-in for the SR PaaS SDK's meeting-list query bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * Paging and credentials of a meeting-list query.
 */
public class MeeingListParams {

    private String appId;
    private String secretKey;
    private String token;
    private String timestamp;
    private int start;
    private int number;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

/*
 * Carries ten String fields as one mutable record, each with a getter and setter that only read or
 * assign it. Every field, including the timestamp, is kept as text, so no parsing, format check or
 * conversion happens here. Null and empty strings are stored exactly as given.
 */
package org.fenratia.srpaas.entry;

public class UserInfo {

    private String exclusiveConf;
    private String companyID;
    /**
     * Kept as a String rather than a number or date, so callers must parse it themselves, and
     * comparing two values compares text only.
     */
    private String timestamp;
    /**
     * The getter and setter pass the same String through unchanged, and nothing here clears it, so
     * it lasts as long as this object.
     */
    private String token;
    private String phone;
    private String account;
    private String nickname;
    private String email;

    private String suid;

    private String stServer;

    public String getAccount() {
        return account;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getEmail() {
        return email;
    }

    public String getExclusiveConf() {
        return exclusiveConf;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getStServer() {
        return stServer;
    }

    public String getSuid() {
        return suid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExclusiveConf(String exclusiveConf) {
        this.exclusiveConf = exclusiveConf;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStServer(String stServer) {
        this.stServer = stServer;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

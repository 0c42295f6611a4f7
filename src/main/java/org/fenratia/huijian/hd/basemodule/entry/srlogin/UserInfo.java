/*
 * Flat user profile with private fields, getters and setters, using the same ten names as
 * LoginBean.data. Here stServer is one String, while LoginBean.data holds a String array, so
 * filling this class from a login response means joining that array first. With no declared
 * constructor, every field starts null. Setters store values unchanged. The class has no toString
 * and no empty-string defaults, so getters can return null.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

public class UserInfo {

    private String suid;
    private String email;
    private String phone;
    private String nickname;
    private String token;
    private String timestamp;
    private String companyID;
    private String account;
    private String exclusiveConf;
    /**
     * This is a single String, unlike the String[] with the same name in LoginBean.data.
     */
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

    /**
     * Returns null until setStServer is called; no conversion or default is applied.
     */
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

    /**
     * Stores the token as given; no copy, check or trimming happens.
     */
    public void setToken(String token) {
        this.token = token;
    }
}

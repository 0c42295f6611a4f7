/*
 * Carries the fields of an account request: fourteen private Strings and an int useIM. Every field
 * has a getter, but only account, pwd, appid, type and companyID have setters.
 * HttpServiceImplFactory.getUboxLoginParam reads type, the four hardware numbers and
 * corporationCode from it, and each of these is left out of the form when empty.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * What a login, register or update request sends: the account, the app's keys and, for a box
 * (type "6"), the hardware it runs on.
 */
public class AuthInfo {
    private String account;
    private String pwd;
    private String phone;
    private String nickname;
    private String appid;
    private String secretKey;
    private String token;
    /** "1" an account of the meeting service, "6" a box. */
    private String type;
    /**
     * uuid, macAddr, cpuNo and diskNo are the box's hardware numbers, sent on box login as
     * option.uuid, option.macAddr, option.cpuNo and option.diskNo.
     */
    private String uuid;
    private String macAddr;
    private String cpuNo;
    private String diskNo;
    private String companyID;
    /**
     * Sent under the same key, corporationCode, on box login.
     */
    private String corporationCode;
    /**
     * As an int, this defaults to 0 when never set, and 0 shows as useIM=0 in the log string.
     */
    private int useIM;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getCpuNo() {
        return cpuNo;
    }

    public String getDiskNo() {
        return diskNo;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

    public int getUseIM() {
        return useIM;
    }

    /** For logs: everything but the password, the secret key and the token. */
    public String getAuthInfoString() {
        // An unset String prints in quotes as 'null', e.g. phone='null'; useIM prints as a bare
        // number.
        return "AuthInfo{" +
                "account='" + account + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", appid='" + appid + '\'' +
                ", type='" + type + '\'' +
                ", uuid='" + uuid + '\'' +
                ", macAddr='" + macAddr + '\'' +
                ", cpuNo='" + cpuNo + '\'' +
                ", diskNo='" + diskNo + '\'' +
                ", companyID='" + companyID + '\'' +
                ", corporationCode='" + corporationCode + '\'' +
                ", useIM=" + useIM +
                '}';
    }
}

/*
 * Gathers the details for joining a meeting: meeting id, password, app id, user id, nickname,
 * server domain, a third-party key, a token, a third-party room id, meeting name and category,
 * plus an integer join type. Four constructors cover more and more of these: id and type; id,
 * password and type; a nine-argument form; and an empty one. No constructor sets thirdConfId,
 * confName or confCategory, so these stay null unless their setters are called. There is no
 * validation or toString, and every other field changes only through plain setters.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/***
 * 邀请链接进会信息
 ***/
public class UrlConfInfo {
    private String confId;//会议ID
    private String pwd;//密码
    private String appId;
    private String uid;//用户ID
    private String nickName;//昵称
    private String doMain;//服务器域名
    private String secretKeyTh;//第三方密钥
    private String token;
    private String thirdConfId;//第三方会议室ID
    private String confName;//会议名称
    private String confCategory;//会议分类
    /**
     * The int values are not defined here; the no-argument constructor leaves it 0, and every
     * other constructor requires it.
     */
    private int type;//进会方式

    public String getAppId() {
        return appId;
    }

    public String getConfCategory() {
        return confCategory;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfName() {
        return confName;
    }

    public String getDoMain() {
        return doMain;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSecretKeyTh() {
        return secretKeyTh;
    }

    public String getThirdConfId() {
        return thirdConfId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns whatever was set; 0 means no constructor or setter assigned it.
     */
    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConfCategory(String confCategory) {
        this.confCategory = confCategory;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSecretKeyTh(String secretKeyTh) {
        this.secretKeyTh = secretKeyTh;
    }

    public void setThirdConfId(String thirdConfId) {
        this.thirdConfId = thirdConfId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Only confId and type are set; all other string fields stay null.
     */
    public UrlConfInfo(String confId, int type) {
        this.confId = confId;
        this.type = type;
    }

    /**
     * Adds the password to the minimal form; a null pwd is stored as null.
     */
    public UrlConfInfo(String confId, String pwd, int type) {
        this.confId = confId;
        this.pwd = pwd;
        this.type = type;
    }

    /**
     * Parameters put nickName before uid, while the fields declare uid before nickName; because
     * both are Strings, swapping them still compiles. thirdConfId, confName and confCategory
     * remain null here.
     */
    public UrlConfInfo(String confId, String pwd, String appId, String nickName, String uid, String doMain, String secretKeyTh, String token, int type) {
        this.confId = confId;
        this.pwd = pwd;
        this.appId = appId;
        this.nickName = nickName;
        this.uid = uid;
        this.doMain = doMain;
        this.secretKeyTh = secretKeyTh;
        this.token = token;
        this.type = type;
    }

    /**
     * Leaves every string null and type 0, so the object is usable only after the setters fill it.
     */
    public UrlConfInfo() {
    }
}

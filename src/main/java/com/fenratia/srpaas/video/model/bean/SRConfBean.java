/*
 * A Serializable holder with one getter and one setter for each field, and no validation. The
 * fields are strings (doMain, confid, pwd, uid, nickName, secretKey, appId and two URL fields), a
 * nested SRConfProperty and an int joinType.
 */
package com.fenratia.srpaas.video.model.bean;

import java.io.Serializable;

/**
 * Serialization works because every field is a String, an int or SRConfProperty, which is itself
 * Serializable. No serialVersionUID is declared, so the computed default is used, and adding or
 * changing fields can stop older serialized copies from being read back.
 */
public class SRConfBean implements Serializable {
    private String doMain;
    private String confid;
    private String pwd;
    private String uid;
    private String nickName;
    private String secretKey;
    private String appId;
    private String pass_url_root;
    private String invite_url;
    /**
     * This field holds a reference, so changes made to the object passed to setProperty are
     * visible through this bean.
     */
    private SRConfProperty property;
    /**
     * The default is 0 until setJoinType is called.
     */
    private int joinType;

    public String getAppId() {
        return appId;
    }

    public String getConfid() {
        return confid;
    }

    public String getDoMain() {
        return doMain;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPass_url_root() {
        return pass_url_root;
    }

    public SRConfProperty getProperty() {
        return property;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getUid() {
        return uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPass_url_root(String pass_url_root) {
        this.pass_url_root = pass_url_root;
    }

    public void setProperty(SRConfProperty property) {
        this.property = property;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

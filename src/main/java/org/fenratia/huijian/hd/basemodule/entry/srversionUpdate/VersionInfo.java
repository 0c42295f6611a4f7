/*
 * Gathers everything about one app version check in one object: identity fields (app id, company
 * id, client type, platform info), the local and server versions, force-update flags, download
 * links and paths, update log and release date, and the server-support, industry-match,
 * mixed-platform and login flags. Every field is independent: each setter stores its value as is,
 * and nothing here compares versions or derives one field from another.
 */
package org.fenratia.huijian.hd.basemodule.entry.srversionUpdate;

public class VersionInfo {
    /**
     * Most fields, flags included, are Strings and null until set; the comments below give flag
     * values as the text "0" or "1", so they must be compared as strings.
     */
    private String appid;
    private String localVersion;
    private String clientType;
    private String httpUrl;
    private String serverVersion;
    private String isForce;
    private String downloadUrl;
    private String updateLog;
    private String releaseDate;
    private String relativePath;
    private String relativeDownloadPath;

    /**
     * A separate boolean beside the String isForce; no code here keeps the two in agreement, so
     * setting one leaves the other unchanged.
     */
    private boolean isForceUpdate;
    private String companyID;
    private String platformInfo;

    private String downloadwithStartFuncUrl;

    private String isIndMatch; //是否与行业匹配 0 不匹配 1 匹配
    private String isVerSupport; //是否支持与服务器通信 0 不支持 1 支持

    private String isPlatMix; //是否平台混布 0 否 1 是

    /**
     * Only this field has an explicit initial value; false is also the Java default, so a fresh
     * object reads false either way.
     */
    private boolean isPlatPrompt = false; //是否平台混布提示,默认false

    private String unSupportInfo; //不支持相关提示信息


    /**
     * The canLogin accessors sit above their field; Java allows this, and the field still starts
     * as null.
     */
    public String getCanLogin() {
        return canLogin;
    }

    public void setCanLogin(String canLogin) {
        this.canLogin = canLogin;
    }

    private String canLogin;

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativeDownloadPath() {
        return relativeDownloadPath;
    }

    public void setRelativeDownloadPath(String relativeDownloadPath) {
        this.relativeDownloadPath = relativeDownloadPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
    }

    /**
     * Under JavaBeans naming this pair exposes a property called forceUpdate, not isForceUpdate,
     * which matters to any tool that maps fields by accessor name.
     */
    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getPlatformInfo() {
        return platformInfo;
    }

    public void setPlatformInfo(String platformInfo) {
        this.platformInfo = platformInfo;
    }

    public String getDownloadwithStartFuncUrl() {
        return downloadwithStartFuncUrl;
    }

    public void setDownloadwithStartFuncUrl(String downloadwithStartFuncUrl) {
        this.downloadwithStartFuncUrl = downloadwithStartFuncUrl;
    }

    public String getIsIndMatch() {
        return isIndMatch;
    }

    public void setIsIndMatch(String isIndMatch) {
        this.isIndMatch = isIndMatch;
    }

    public String getIsVerSupport() {
        return isVerSupport;
    }

    public void setIsVerSupport(String isVerSupport) {
        this.isVerSupport = isVerSupport;
    }

    public String getIsPlatMix() {
        return isPlatMix;
    }

    public void setIsPlatMix(String isPlatMix) {
        this.isPlatMix = isPlatMix;
    }

    /**
     * Likewise exposed as platPrompt; setPlatPrompt is the only way to change it after
     * construction.
     */
    public boolean isPlatPrompt() {
        return isPlatPrompt;
    }

    public void setPlatPrompt(boolean platPrompt) {
        isPlatPrompt = platPrompt;
    }

    public String getUnSupportInfo() {
        return unSupportInfo;
    }

    public void setUnSupportInfo(String unSupportInfo) {
        this.unSupportInfo = unSupportInfo;
    }

    /**
     * Lists every field except relativeDownloadPath, isPlatPrompt and unSupportInfo, so those
     * three never show in its text. String values are wrapped in single quotes and booleans are
     * not: with only appid set to "a" the text begins VersionInfo{appid='a', localVersion='null',
     * and shows isForceUpdate=false.
     */
    @Override
    public String toString() {
        return "VersionInfo{" +
                "appid='" + appid + '\'' +
                ", localVersion='" + localVersion + '\'' +
                ", clientType='" + clientType + '\'' +
                ", httpUrl='" + httpUrl + '\'' +
                ", serverVersion='" + serverVersion + '\'' +
                ", isForce='" + isForce + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateLog='" + updateLog + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", relativePath='" + relativePath + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", companyID='" + companyID + '\'' +
                ", platformInfo='" + platformInfo + '\'' +
                ", isIndMatch='" + isIndMatch + '\'' +
                ", isVerSupport='" + isVerSupport + '\'' +
                ", isPlatMix='" + isPlatMix + '\'' +
                ", canLogin='" + canLogin + '\'' +
                ", downloadwithStartFuncUrl='" + downloadwithStartFuncUrl + '\'' +
                '}';
    }
}

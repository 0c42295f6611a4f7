/*
 * Plain mutable bean holding the fields of one face-image upload request. These are the channel,
 * business, version, engine and trading codes, a serial number, organization and customer ids, a
 * network-check result, base64 registration and face photo data, and an identity document type and
 * name. Each of the fourteen fields has a getter and a setter that only read or write it, with no
 * checks or conversion.
 */
package ak.im.module;

/**
 * Has no SerializedName annotations, so Gson would use the field names as written, such as
 * tradingFlowNO and fileDataone, as JSON keys.
 */
public class UploadFaceBean {
    private String channel;//渠道
    private String buscode;//业务码
    private String verCode;//版本号
    private String engineCode;//引擎
    private String tradingCode;//交易
    private String tradingFlowNO;//流水号
    private String orgCode;//机构号
    private String customerId;//客户号
    private String property;//属性
    /**
     * This field is an int, so it reads 0 until setNetCheckStatus is called, while the String
     * fields start as null.
     */
    private int netCheckStatus;//联网状态结果
    /**
     * Both data fields hold base64 text, so image bytes must be encoded before they are passed to
     * the setter and decoded after they are read from the getter.
     */
    private String regfileData;//注册数据(base64)
    private String fileDataone;//人脸照片数据(base64)
    private String ctftype;//证件类型
    private String ctfname;//姓名

    public String getBuscode() {
        return buscode;
    }

    public String getChannel() {
        return channel;
    }

    public String getCtfname() {
        return ctfname;
    }

    public String getCtftype() {
        return ctftype;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public String getFileDataone() {
        return fileDataone;
    }

    public int getNetCheckStatus() {
        return netCheckStatus;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getProperty() {
        return property;
    }

    public String getRegfileData() {
        return regfileData;
    }

    public String getTradingCode() {
        return tradingCode;
    }

    public String getTradingFlowNO() {
        return tradingFlowNO;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setBuscode(String buscode) {
        this.buscode = buscode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCtfname(String ctfname) {
        this.ctfname = ctfname;
    }

    public void setCtftype(String ctftype) {
        this.ctftype = ctftype;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public void setFileDataone(String fileDataone) {
        this.fileDataone = fileDataone;
    }

    public void setNetCheckStatus(int netCheckStatus) {
        this.netCheckStatus = netCheckStatus;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setRegfileData(String regfileData) {
        this.regfileData = regfileData;
    }

    public void setTradingCode(String tradingCode) {
        this.tradingCode = tradingCode;
    }

    public void setTradingFlowNO(String tradingFlowNO) {
        this.tradingFlowNO = tradingFlowNO;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}

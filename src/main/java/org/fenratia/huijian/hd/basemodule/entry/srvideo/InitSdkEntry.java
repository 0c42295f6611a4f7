/*
 * Holds the options for initializing the video SDK, namely an H.264 flag, platform type, hardware
 * encoding and how the srengine is initialized, as a serializable value whose toString prints all
 * five fields.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;

public class InitSdkEntry implements Serializable{

    private boolean isH264;
    private int platformType;//平台类型
    private boolean isSDKFile;//是否是srengine的SDK文件初始化
    private boolean isUseHardEncode;//是否使用硬编解码
    private int srengineType;//0表示本地SDK文件初始化，1表示远程初始化

    public boolean isH264() {
        return isH264;
    }

    /**
     * Setter names follow JavaBeans style, so the booleans appear as properties h264, SDKFile and
     * useHardEncode.
     */
    public void setH264(boolean h264) {
        isH264 = h264;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public boolean isSDKFile() {
        return isSDKFile;
    }

    public void setSDKFile(boolean SDKFile) {
        isSDKFile = SDKFile;
    }

    public boolean isUseHardEncode() {
        return isUseHardEncode;
    }

    public void setUseHardEncode(boolean useHardEncode) {
        isUseHardEncode = useHardEncode;
    }

    public int getSrengineType() {
        return srengineType;
    }

    /**
     * isSDKFile and srengineType are set separately, and nothing here checks that a true isSDKFile
     * agrees with srengineType 0; any int is stored as given.
     */
    public void setSrengineType(int srengineType) {
        this.srengineType = srengineType;
    }

    @Override
    public String toString() {
        return "InitSdkEntry{" +
                "isH264=" + isH264 +
                ", platformType=" + platformType +
                ", isSDKFile=" + isSDKFile +
                ", isUseHardEncode=" + isUseHardEncode +
                ", srengineType=" + srengineType +
                '}';
    }
}

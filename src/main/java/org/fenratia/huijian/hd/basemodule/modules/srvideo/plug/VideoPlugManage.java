/*
 * Holds the active video-meeting options for the app in one manager obtained through getManager.
 * init copies every field of a VideoConfiguration into the manager. The decode, encode, platform
 * and stream-type setters write directly to static fields of SRVideoBaseConfigure instead of the
 * manager. Until init runs, the manager's fields keep their declared defaults.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.plug;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.modules.srvideo.configure.SRVideoBaseConfigure;

/**
 * 视频会议基础插件
 *
 */
public class VideoPlugManage {

    /**
     * The shared instance returned by getManager and used by VideoConfigBuilder for its global
     * setters.
     */
    private static VideoPlugManage videoManager;

    /**
     * Set only by init, from the configuration's Context.
     */
    private Context mContext;
    /*
    通知栏图标
     */
    public int notifyIcon;
    /*
    app名称
     */
    public String notifAppName;

    /**
     * 设置中是否显示邀请与会人
     */
    public boolean isInvite = true;

    /**
     * 是否开启消息提示
     */
    public boolean isOpenMessage = true;

    /**
     * end meeting 是否显示对话框
     */
    public boolean isOpenDialog = true;
    /**
     * 视频界面是否显示会议离线操作
     */
    private boolean isOnlive = true;

    /**
     * 视频界面是否显示录制操作.
     */
    private boolean isRecord = true;

    /**
     * 视频界面是否显示聊天操作.
     */
    private boolean isChat = true;

    /**
     * 视频界面是否竖屏显示模式.
     */
    private boolean isGalleryPort = false;


    /**
     * 初始化类
     */
    private VideoPlugManage() {

    }

    /**
     * 获取视频会议插件管理类
     */
    public static VideoPlugManage getManager() {

        if (videoManager == null) {
            synchronized (VideoPlugManage.class) {
                videoManager = new VideoPlugManage();
            }
        }
        return videoManager;
    }

    /**
     * Applies the given configuration to this manager.
     *
     * @param configuration the video configuration
     */
    public void init(VideoConfiguration configuration) {
        // Overwrites every option, so a later init replaces all earlier values; configuration must
        // not be null.
        this.mContext = configuration.getContext();
        this.notifyIcon = configuration.getNotifyIcon();
        this.notifAppName = configuration.getNotifAppName();
        this.isInvite = configuration.isInvite();
        this.isOpenMessage = configuration.isOpenMessage();
        this.isOpenDialog = configuration.isOpenDialog();
        this.isOnlive = configuration.isOnlive();
        this.isRecord = configuration.isRecord();
        this.isChat = configuration.isChat();
        this.isGalleryPort = configuration.isGalleryPort();
    }



    /**
     * 是否硬件解码
     *
     * @param isH264Decode
     */
    public void setH264Decode(boolean isH264Decode) {
        // Written to a static field, so the value applies app-wide rather than to this manager.
        SRVideoBaseConfigure.isH264Decode = isH264Decode;
    }

    /**
     * 是否硬编码
     *
     * @param isHardCode
     */
    public void setHardCode(boolean isHardCode) {
        SRVideoBaseConfigure.isHardEncode = isHardCode;
    }

    public void  setPlatformType(int type) {
        // Stored unchecked in SRVideoBaseConfigure; VideoConfigBuilder.setPlatformType reaches the
        // same field through this method.
        SRVideoBaseConfigure.platformType = type;
    }

    /**
     * 选择的视频会议码流
     * @param videoBigType
     * @param videoSmallType
     */
    public void setSelectType(int videoBigType, int videoSmallType) {
        // Both values replace the previous selection in the shared
        // SRVideoBaseConfigure.selectVideoType object.
        SRVideoBaseConfigure.selectVideoType.videoBigType = videoBigType;
        SRVideoBaseConfigure.selectVideoType.videoSmallType = videoSmallType;
    }


}

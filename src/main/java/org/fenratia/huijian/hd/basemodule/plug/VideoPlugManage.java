/*
 * Process-wide singleton that keeps the options copied from a VideoConfiguration and forwards
 * video settings into static fields of BaseConfiguration and UsbCameraEntry. init only copies
 * getter values into instance fields. The setters leave instance state alone and write the globals
 * immediately, so the last call from anywhere wins.
 */
package org.fenratia.huijian.hd.basemodule.plug;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;

public class VideoPlugManage {
	private Context mContext;
	/**
	 * volatile lets the double-checked locking in getManager publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile VideoPlugManage videoManager = null;
	public String notifAppName;
	public int notifyIcon;
	public boolean isInvite = true, isOpenLog, isOpenMessage = true, isOpenDialog = true;
	private boolean isOnlive = true, isRecord=true, isChat=true;
	/** 是否开启画廊相机竖屏功能 */
	private boolean isGalleryPort = false;

	private VideoPlugManage() {
	}

	public static VideoPlugManage getManager() {
		// The outer check skips locking once the instance exists; the inner check under the lock
		// stops two racing threads from each creating one.
		if (videoManager == null) {
			synchronized (VideoPlugManage.class) {
				if (videoManager == null) {
					videoManager = new VideoPlugManage();
				}
			}
		}
		return videoManager;
	}


	public int getPlatformType() {
		// Reads the static rather than anything set by init, so it reflects the latest
		// setPlatformType call from any caller.
		return BaseConfiguration.platformType;
	}

	public void init(VideoConfiguration configuration){
		mContext = configuration.getContext();
		notifyIcon = configuration.getNotifyIcon();
		notifAppName=configuration.getNotifAppName();
		isInvite = configuration.isInvite();
		// The isOpenLog() getter also re-applies the flag to SRLog as a side effect.
		isOpenLog = configuration.isOpenLog();
		isOpenMessage = configuration.isOpenMessage();
		isOpenDialog = configuration.isOpenDialog();
		isOnlive = configuration.isOnlive();
		isRecord = configuration.isRecord();
		isChat = configuration.isChat();
		isGalleryPort = configuration.isGalleryPort();
	}

	/**
	 * 设置摄像头采集大小
	 * 全局
	 * @param width
	 * @param height
	 */
	public void setCameraCaptureSize(int width,int height){
		// The same width and height go to both BaseConfiguration and UsbCameraEntry so the two
		// capture sizes stay equal.
		BaseConfiguration.CaptureSize.width=width;
		BaseConfiguration.CaptureSize.height=height;
		UsbCameraEntry.CaptureSize.width=width;
		UsbCameraEntry.CaptureSize.height=height;
	}
	/**
	 * webrtc 采集帧率设置
	 * 全局
	 * @param mFps 帧率，大于0时生效
	 */
	public void setCaptureFps(int mFps) {
		// Zero or negative values are ignored and the previous fps stays in place.
		if(mFps>0) {
			BaseConfiguration.CaptureParam.mFps =mFps;
		}
	}



	/**
	 * webrtc 设置type类型
	 * 全局
	 * @param deviceType
	 */
	public void setDeviveType(int deviceType) {
		BaseConfiguration.deviceType= deviceType;
	}


	/**
	 * 设置是否解码H264
	 * @param isH264
	 */
	public void setH264Decode(boolean isH264){
		BaseConfiguration.isH264=isH264;
	}

	/**
	 * 设置是否插外接摄像头
	 * 全局
	 * @param isUsb
	 */
	public void setOpenUsbCamera(boolean isUsb){
		// Writes isOpenUsb, which is a separate flag from the isUsb written by setUsbCamera.
		BaseConfiguration.isOpenUsb=isUsb;
	}

	/**
	 * 设置平台类型
	 * 全局
	 * @param platformType
	 */
	public void setPlatformType(int platformType) {
		BaseConfiguration.platformType = platformType;
	}

	/**
	 * 设置轮流模式details分辨率
	 * 全局
	 * @param bigType
	 * @param smallType
	 */
	public void setSelectType(int bigType, int smallType) {
		BaseConfiguration.selectVideoType.videoBigType = bigType;
		BaseConfiguration.selectVideoType.videoSmallType = smallType;
	}

	/**
	 *测试采集
	 * 全局
	 * @param isRender 渲染
	 * @param isCode 编码
	 *
	 */
	public void setTestCapture(boolean isRender, boolean isCode) {
		BaseConfiguration.CaptrueRenderCode.isRender=isRender;
		BaseConfiguration.CaptrueRenderCode.isCode=isCode;
	}

	/**
	 * webrtc 设置是否插外接摄像头，是否获取采集数据的方式(回调接口/原生)
	 * 全局
	 * @param isUsb 是否插外接摄像头
	 * @param isNativePreview 是否获取采集数据的方式 	false-回调接口,true-原生
	 *
	 */
	public void setUsbCamera(boolean isUsb, boolean isNativePreview) {
		BaseConfiguration.isUsb=isUsb;
		BaseConfiguration.isNativePreview=isNativePreview;
		// Copied from the value just set, so both native-preview flags always match after this
		// call.
		UsbCameraEntry.CaptureParam.isNativePreview=BaseConfiguration.isNativePreview;
	}
	/**
	 * webrtc 设置外接摄像头采集模式
	 * 全局
	 * @param previewCallbackType 采集模式
	 * @param cameraFormat 	原始数据格式
	 */
	public void setUsbCameraPreviewType(int previewCallbackType, int cameraFormat) {
		UsbCameraEntry.CaptureParam.previewCallbackType=previewCallbackType;
		UsbCameraEntry.CaptureParam.cameraFormat=cameraFormat;
	}

	public void setUsbCamera(boolean isUsb){
		// The one-argument form always selects native preview (true).
		setUsbCamera(isUsb,true);
	}
}

/*
 * Holds the video options collected by VideoConfigBuilder, and VideoPlugManage.init later copies
 * them through the getters. build() copies the builder's fields into a new instance and rejects a
 * null context. Several builder setters also write straight into global state at call time:
 * BaseConfiguration statics, the VideoPlugManage singleton, CameraControl and SRLog. Those effects
 * stay even if build() is never called, and a later setter call overwrites them.
 */
package org.fenratia.huijian.hd.basemodule.plug;

import app.camera.gl.control.CameraControl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.srpaas.sdk.SRPaas;

public class VideoConfiguration {
	private Context context;
	private int notifIcon;
	private String notifAppName = "";
	private boolean isInvite = true, isOnlive=true, isRecord=true, isChat=true;
	/**
	 * These three flags are public and not final, so any code holding the instance can change them
	 * after build().
	 */
	public boolean isOpenLog, isOpenMessage = true, isOpenDialog = true;
	/** 是否开启画廊相机竖屏功能 */
	private boolean isGalleryPort = false;

	/**
	 * 获取context
	 * @return
	 */
	public Context getContext(){
		return context;
	}

	/**
	 * 获取应用程序名称
	 * @return
	 */
	public String getNotifAppName(){
		return notifAppName;
	}
	/**
	 * 获取通知栏图标
	 * @return
	 */
	public int getNotifyIcon(){
		return notifIcon;
	}


	/**
	 * 是否开启SDK聊天功能
	 * @return
	 */
	public boolean isChat(){
		return isChat;
	}
	/**
	 * 是否开启画廊相机竖屏功能
	 * @return
	 */
	public boolean isGalleryPort(){
		return isGalleryPort;
	}

	/** 获取是否自己的邀请 */
	public boolean isInvite() {
		return isInvite;
	}
	/**
	 * 否开启在线课堂功能
	 * @return
	 */
	public boolean isOnlive(){
		return isOnlive;
	}
	/**
	 * 是否开启结束会议挂断列表
	 * @return
	 */
	public boolean isOpenDialog() {
		return isOpenDialog;
	}

	/**
	 * 是否开启SDK日志
	 */
	public boolean isOpenLog(){
		// Each read pushes the flag into SRLog again, so calling this getter, as
		// VideoPlugManage.init does, re-applies the logging setting.
		SRLog.DebugType.setSRLog(isOpenLog);
		return isOpenLog;
	}
	/**
	 * 是否开启消息通知
	 * @return
	 */
	public boolean isOpenMessage() {
		return isOpenMessage;
	}
	/**
	 * 否开启录制功能
	 * @return
	 */
	public boolean isRecord(){
		return isRecord;
	}
	/**
	 * Copies every builder field, so a setter that is never called leaves the builder default.
	 * Invite, message, dialog, onlive, record and chat default to true; log and gallery portrait
	 * default to false. notifAppName becomes null when unset, replacing the "" initializer.
	 */
	private VideoConfiguration(VideoConfigBuilder builder) {
		context = builder.ctx;
		notifAppName = builder.notifAppName;
		notifIcon = builder.notifyIcon;
		isInvite = builder.isInvite;
		isOpenLog = builder.isOpenLog;
		isOpenMessage = builder.isOpenMessage;
		isOpenDialog = builder.isOpenDialog;
		isOnlive = builder.isOnlive;
		isRecord = builder.isRecord;
		isChat = builder.isChat;
		isGalleryPort = builder.isGalleryPort;
	}
	/**
	 * SDK配置类
	 */
	public static class VideoConfigBuilder{
		private Context ctx;
		private String notifAppName;
		private int notifyIcon;
		private boolean isInvite = true, isOpenLog, isOpenMessage = true, isOpenDialog = true, isOnlive = true, isRecord = true, isChat = true;
		/** 是否开启画廊相机竖屏功能 */
		private boolean isGalleryPort = false;
		/**
		 * 构造函数
		 * @param ctx
		 */
		public VideoConfigBuilder(Context ctx){
			this.ctx = ctx;
		}
		
		/**
		 * 创建VideoConfiguration
		 * @return
		 */
		public VideoConfiguration build(){
			// The instance is built first and then checked, so a null ctx given to the builder
			// only surfaces here as IllegalArgumentException.
			VideoConfiguration configuration = new VideoConfiguration(this);
			if(configuration.context == null){
				throw new IllegalArgumentException("Please Set Context.");
			}
			return configuration;
		}
		/**
		 * 设置应用程序名称
		 * @param appName
		 * @return
		 */
		public VideoConfigBuilder notifAppName(String appName) {
			this.notifAppName = appName;
			return this;
		}
		/**
		 * 设置通知栏图标
		 * @param icon
		 * @return
		 */
		public VideoConfigBuilder notifyIcon(int icon) {
			this.notifyIcon = icon;
			return this;
		}

		/**
		 * 旋转相机
		 * @param cameraId
		 * @param rotation
		 * @return
		 */
		public VideoConfigBuilder setCameraRotation(int cameraId, int rotation) {
			// Applied to CameraControl immediately; nothing is kept on the builder or in the built
			// configuration.
			CameraControl.getInstance().setCameraRotation(cameraId, rotation);
			return this;
		}

		/**
		 * 设置画廊相机竖屏功能
		 * @param isGalleryPort
		 * @return
		 */
		public VideoConfigBuilder setGalleryPort(boolean isGalleryPort) {
			this.isGalleryPort = isGalleryPort;
			// Also written to BaseConfiguration.isGalleryPort as soon as this is called.
			BaseConfiguration.isGalleryPort=isGalleryPort;
			return this;
		}

		/**
		 * 设置邀请人员
		 * @param isInvite  true,自己的邀请，false将由sdk邀请与会人员
		 * @return
		 */
		public VideoConfigBuilder setInvite(boolean isInvite){
			this.isInvite = isInvite;
			// The global receives the negation, for example setInvite(true) stores
			// BaseConfiguration.isOwnInvite = false while the builder keeps true.
			BaseConfiguration.isOwnInvite=!isInvite;
			return this;
		}

		/**
		 * 设置使用平台类型
		 * @param isBroadCast
		 */
		public VideoConfigBuilder setPlatformType(boolean isBroadCast){
			// Only true changes anything. It sets a 1280x720 capture size, 720P big and 360P small
			// polling resolutions, device type 1 and platform type 6, all in global state. False
			// leaves the earlier global values untouched.
			if(isBroadCast){
				VideoPlugManage.getManager().setCameraCaptureSize(1280,720);
				VideoPlugManage.getManager().setSelectType(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue(),SRPaas.VideoType.SR_CFG_VIDEO_SIZE_360P.getValue());//轮询分辨率
				VideoPlugManage.getManager().setDeviveType(1);
				VideoPlugManage.getManager().setPlatformType(6);
			}
			return this;
		}
		/**
		 * 是否开启SDK聊天功能
		 * @return
		 */
		public VideoConfigBuilder setSRChat(boolean isChat){
			this.isChat = isChat;
			// Like setSROnlive and setSRRecord, this mirrors the value into a BaseConfiguration
			// static at call time as well as on the builder.
			BaseConfiguration.isChat=isChat;
			return this;
		}
		/**
		 * 是否开启结束会议挂断列表
		 * @return
		 */
		public VideoConfigBuilder setSREndMeetingDialog(boolean isOpenDialog) {
			// This and setSRMessageAlert only store on the builder and have no global effect until
			// something reads the built configuration.
			this.isOpenDialog = isOpenDialog;
			return this;
		}
		/**
		 * 设置是否开启SDK日志
		 * @param isOpenLog
		 * @return
		 */
		public VideoConfigBuilder setSRLog(boolean isOpenLog){
			this.isOpenLog = isOpenLog;
			// Applied to SRLog now, and again whenever isOpenLog() is read on the built
			// configuration.
			SRLog.DebugType.setSRLog(isOpenLog);
			return this;
		}
		/**
		 * 设置是否开启消息通知
		 * @param isOpenMessage
		 * @return
		 */
		public VideoConfigBuilder setSRMessageAlert(boolean isOpenMessage) {
			this.isOpenMessage = isOpenMessage;
			return this;
		}
		/**
		 * 否开启在线课堂功能
		 * @return
		 */
		public VideoConfigBuilder setSROnlive(boolean isOnlive){
			this.isOnlive = isOnlive;
			BaseConfiguration.isOnlive=isOnlive;
			return this;
		}
		/**
		 * 否开启录制功能
		 * @return
		 */
		public VideoConfigBuilder setSRRecord(boolean isRecord){
			this.isRecord = isRecord;
			BaseConfiguration.isRecord=isRecord;
			return this;
		}
		/**
		 * 设置轮流模式details分辨率
		 *
		 * @param bigType
		 * @param smallType
		 * @return
		 */
		public VideoConfigBuilder setSelectType(int bigType, int smallType) {
			// Writes global state directly and is not kept in the configuration;
			// setPlatformType(true) writes the same fields, so whichever runs last wins.
			VideoPlugManage.getManager().setSelectType(bigType, smallType);
			return this;
		}

		/**
		 * 是否插外接摄像头
		 * @param isUsb
		 */
		public VideoConfigBuilder setUsbCamera(boolean isUsb){
			VideoPlugManage.getManager().setUsbCamera(isUsb);
			// Goes through the one-argument setUsbCamera, which always turns native preview on,
			// then sets preview type 4 and format 1, even when isUsb is false.
			VideoPlugManage.getManager().setUsbCameraPreviewType(4,1);
			return this;
		}
	}

}

/*
 * Holds video-meeting UI options, built with VideoConfigBuilder and passed to
 * VideoPlugManage.init, which copies each value into the manager. The builder gives every flag the
 * same default as this class: all true except the portrait gallery flag. build copies the
 * builder's fields through the private constructor and rejects a missing Context. The builder's
 * decode and platform setters work differently: they write straight to VideoPlugManage and
 * SRVideoBaseConfigure when called. They therefore take effect even if build is never called, and
 * they are not stored in the resulting object.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.plug;

import android.content.Context;

/**
 * Helper class used to configure VideoPlugManage
 */
public class VideoConfiguration {

	//联席会议主入口界面
	private Context context;
	/**
	 * This empty-string default is always overwritten by the builder's value, which is null unless
	 * notifAppName was called.
	 */
	private String notifAppName = "";// 通知栏名称
	private int notifIcon;// 通知栏图标
	//设置界面
	private boolean isInvite = true;//设置中是否显示邀请与会人
	/**
	 * Public and non-final, like isOpenDialog below, so these two can be changed after build while
	 * the other options cannot.
	 */
	public boolean isOpenMessage = true;
	public boolean isOpenDialog = true;//结束会议时是否显示对话框

	//视频会议主界面 离线
	private boolean isOnlive = true;//视频界面是否显示会议离线操作

	private boolean isRecord = true;//视频界面是否开启录制操作, true表示开启录制

	//sr
	private boolean isChat = true;//视频界面是否开启聊天操作

	private boolean isGalleryPort = false;//视频界面是否竖屏显示模式



	/**
	 * 一般不建议直接改动这个方法 Instantiates a new configuration.
	 *
	 * @param builder
	 *            the builder
	 */
	private VideoConfiguration(VideoConfigBuilder builder) {
		// Copies every builder field with no checks; validation happens afterwards in build.
		this.context = builder.ctx;
		this.notifAppName = builder.notifAppName;
		this.notifIcon = builder.notifyIcon;
		this.isInvite = builder.isInvite;
		this.isOpenMessage = builder.isOpenMessage;
		this.isOpenDialog = builder.isOpenDialog;
		this.isOnlive = builder.isOnlive;
		this.isRecord = builder.isRecord;
		this.isChat = builder.isChat;
		this.isGalleryPort = builder.isGalleryPort;
	}

	public Context getContext() {
		return context;
	}

	public String getNotifAppName() {
		return notifAppName;
	}

	public int getNotifyIcon() {
		return notifIcon;
	}

	public boolean isGalleryPort() {
		return isGalleryPort;
	}

	public boolean isChat() {
		return isChat;
	}

	public boolean isInvite() {
		return isInvite;
	}

	public boolean isOpenDialog() {
		return isOpenDialog;
	}

	public boolean isOpenMessage() {
		return isOpenMessage;
	}

	public boolean isRecord() {
		return isRecord;
	}

	public boolean isOnlive() {
		return isOnlive;
	}

	/**
	 * 建造者类用于初始化联席会议, 一般情况下只需要修改这个类 Builder here用来初始化类
	 */
	public static class VideoConfigBuilder {

		//联席会议主入口界面
		private Context ctx;// 上下文 appcontext
		/**
		 * Starts as null, not the empty string, and build copies it over unchanged, so an unset
		 * name ends up null.
		 */
		private String notifAppName;// 通知栏名称
		/**
		 * Stays 0 unless notifyIcon is called.
		 */
		private int notifyIcon;// 通知栏图标

		//设置界面
		private boolean isInvite = true;//设置中是否显示邀请与会人
		private boolean isOpenMessage = true;
		private boolean isOpenDialog = true;//结束会议时是否显示对话框

		//视频会议主界面 离线
		private boolean isOnlive = true;//视频界面是否显示会议离线操作
		private boolean isRecord = true; //视频界面是否开启录制操作
		//sr
		private boolean isChat = true;//视频界面是否开启聊天操作

		private boolean isGalleryPort = false;//视频界面是否竖屏显示模式



		// 重写对象，builder中有context
		public VideoConfigBuilder(Context context) {
			ctx = context;
		}

		/**
		 * The Context check runs after construction, so a null Context produces an
		 * IllegalArgumentException instead of a configuration.
		 */
		public VideoConfiguration build() {
			VideoConfiguration conf = new VideoConfiguration(this);
			if (conf.context == null)
				throw new IllegalArgumentException("Please Set Context.");
			return conf;
		}

		public VideoConfigBuilder notifAppName(String val) {
			notifAppName = val;
			return this;
		}

		public VideoConfigBuilder notifyIcon(int val) {
			notifyIcon = val;
			return this;
		}

		/**
		 * Leaves this builder's fields unchanged. Both flags go straight to SRVideoBaseConfigure
		 * through VideoPlugManage when this is called, and a later call from any builder
		 * overwrites them globally.
		 */
		public VideoConfigBuilder setHardCodeDecode(boolean isHardCode, boolean isH264Decode) {
			VideoPlugManage.getManager().setHardCode(isHardCode);
			VideoPlugManage.getManager().setH264Decode(isH264Decode);
			return this;
		}

		/**
		 * @param platformType platform type, passed on to VideoPlugManage
		 */
		public VideoConfigBuilder setPlatformType(int platformType) {
			// Also applied globally at call time and not carried by the built configuration.
			VideoPlugManage.getManager().setPlatformType(platformType);
			return this;
		}

		/**
		 * @param isInvite 设置中是否显示邀请与会人
		 */
		public VideoConfigBuilder setInvite(boolean isInvite) {
			// Each of these setters only changes the builder field; the value reaches
			// VideoPlugManage only after build and init.
			this.isInvite = isInvite;
			return this;
		}

		/**
		 * 设置是否开启消息提示
		 */
		public VideoConfigBuilder setSRMessageAlert(boolean isOpenMessage) {
			this.isOpenMessage = isOpenMessage;
			return this;
		}

		/**
		 * 设置结束会议时是否显示对话框
		 */
		public VideoConfigBuilder setSREndMeetingDialog(boolean isOpenDialog) {
			this.isOpenDialog = isOpenDialog;
			return this;
		}

		/**
		 * 设置会议离线
		 */
		public VideoConfigBuilder setSROnlive(boolean isOnlive) {
			this.isOnlive = isOnlive;
			return this;
		}

		/**
		 * 设置会议录制
		 */
		public VideoConfigBuilder setSRRecord(boolean isRecord) {
			this.isRecord = isRecord;
			return this;
		}

		/**
		 * 设置会议聊天
		 */
		public VideoConfigBuilder setSRChat(boolean isChat) {
			this.isChat = isChat;
			return this;
		}
	}

}

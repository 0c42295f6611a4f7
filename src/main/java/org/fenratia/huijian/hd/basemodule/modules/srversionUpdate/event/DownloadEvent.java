/*
 * Broadcasts app-update progress and errors to java.util.Observable observers through one shared
 * instance. Each public method marks the observable changed and then notifies observers with a
 * NotifyCmd. The command's type is a NotifyType constant, and its data carries the payload: a
 * boxed percent, code or success flag, the Context, the Exception, or an empty string when there
 * is nothing to send. The same NotifyCmd object is refilled for every event, so observers should
 * read type and data during the callback rather than keep the object.
 */
package org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.event;

import android.content.Context;

import java.util.Observable;

public class DownloadEvent extends Observable {

	private static volatile DownloadEvent instance = null;

	public static enum NotifyType {
		show_download_app, start_exit_app, apk_download_complete, update_notification_precent, update_version_msgex, e_no_sdcard, e_no_sdcard_space, unZipError, unZiping, unZipComplete, installing, installComplete,versionServerError,HTTP_ERROR
	}

	public DownloadEvent() {
	}

	public static DownloadEvent getInstance() {
		if (instance == null) {
			synchronized (DownloadEvent.class) {
				if (instance == null) {
					instance = new DownloadEvent();
				}
			}
		}
		return instance;
	}

	public class NotifyCmd {
		public NotifyType type;
		public Object data;

		public void setType(NotifyType type) {
			this.type = type;
		}

		public void setData(Object data) {
			this.data = data;
		}
	}

	/**
	 * The single reusable command; getNotifyCmd recreates it only if it has become null.
	 */
	private NotifyCmd notifyCmd = new NotifyCmd();

	/**
	 * Synchronized so that two callers cannot interleave their type and data writes on the shared
	 * command.
	 */
	private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
		if (notifyCmd == null) {
			notifyCmd = new NotifyCmd();
		}
		notifyCmd.setType(type);
		notifyCmd.setData(data);
		return notifyCmd;
	}

	public void versionServerError(int code) {
		// setChanged must come first, because Observable.notifyObservers does nothing unless the
		// changed flag is set and clears the flag after notifying. Observers run synchronously on
		// the calling thread.
		this.setChanged();
		// code is autoboxed to Integer as the command data.
		this.notifyObservers(getNotifyCmd(NotifyType.versionServerError, code));
	}

	public void onHttpError() {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(NotifyType.HTTP_ERROR, ""));
	}
	public void showNotification() {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(NotifyType.show_download_app, ""));
	}

	public void exitApp(Context context) {
		this.setChanged();
		// The Context itself is the payload, so observers receive the caller's Context object.
		this.notifyObservers(getNotifyCmd(NotifyType.start_exit_app, context));
	}

	public void onCompleteUpdate() {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(
				NotifyType.apk_download_complete, ""));
	}

	public void updateNotification(int percent) {
		this.setChanged();
		// The percent is passed through unchecked as a boxed Integer.
		this.notifyObservers(getNotifyCmd(NotifyType.update_notification_precent, percent));
	}

	public void onUpdateVersionEX() {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(
				NotifyType.update_version_msgex, ""));
	}

	public void OnUnZipError(Exception e) {
		this.setChanged();
		// The exception object is the payload, so observers can inspect its cause or message.
		this.notifyObservers(getNotifyCmd(
				NotifyType.unZipError, e));
	}

	public void onUnZiping(int percent) {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(
				NotifyType.unZiping, percent));
	}

	public void onUnZipComplete() {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(
				NotifyType.unZipComplete, ""));
	}

	public void onInstalling(int percent) {
		this.setChanged();
		this.notifyObservers(getNotifyCmd(
				NotifyType.installing, percent));
	}

	public void onInstallComplete(boolean success) {
		this.setChanged();
		// The success flag is boxed to Boolean as the command data.
		this.notifyObservers(getNotifyCmd(
				NotifyType.installComplete, success));
	}
}

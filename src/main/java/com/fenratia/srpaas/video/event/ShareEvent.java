/*
 * Carries screen-sharing and conference-UI events to java.util.Observable observers through one
 * shared instance: share requests and agreement, start and stop of sharing and screenshots,
 * float-view and small-video visibility, and app foreground state. Each method calls setChanged
 * and then notifyObservers with the one reused NotifyCmd, set to the event type and data that is
 * an int source id, a Boolean, a MemberInfo, a ScreenLableAttr or an empty string. Observers run
 * synchronously on the calling thread and must copy what they need during update.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.entry.MemberInfo;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class ShareEvent extends Observable {
    SRLog log = new SRLog(ShareEvent.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static volatile ShareEvent instance;

    private NotifyCmd notifyCmd = new NotifyCmd();

    private ShareEvent() {

    }

    // DCL
    public static ShareEvent getInstance() {

        // The outer check avoids locking once created; the inner check under the class lock
        // prevents a second instance.
        if (instance == null) {
            synchronized (ShareEvent.class) {
                if (instance == null) {
                    instance = new ShareEvent();
                }
            }
        }

        return instance;
    }

    /**
     * Rewrites the single shared command instead of allocating one per event, so its contents
     * change with each call.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {

        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }

        notifyCmd.setType(type);
        notifyCmd.setData(data);

        return notifyCmd;
    }

    public void AgreeRequestShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.AGREE_REQUEST_SHARE, ""));
    }
    public void SharePicture() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHARE_PICTURE, ""));
    }

    /**
     * acceptShare(7) delivers ACCEPT_SHARE with an Integer 7; closeShare uses the same id form
     * with CLOSE_SHARE.
     */
    public void acceptShare(int srcid) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACCEPT_SHARE, srcid));
    }
    public void closeShare(int srcid) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_SHARE, srcid));
    }
    /**
     * isHide is boxed, so observers read a Boolean for SHOW_OR_HIDE_SMALLVIDEO.
     */
    public void hideOrShowSmallVideo( boolean isHide) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_OR_HIDE_SMALLVIDEO, isHide));
    }
    public void onForntOrBackApp(boolean isFrontApp) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.IS_FORNT_OR_BACK_APP, isFrontApp));
    }

    public void requestAddWatchLabel( ScreenLableAttr attr) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQUEST_ADD_WATCH_LABEL, attr));
    }
    public void requestSendShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SURE_REQUEST_SHARE, ""));
    }
    /**
     * The MemberInfo object itself is passed as data, so observers see later changes made to it.
     */
    public void requestShare(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHARE_REQUEST, info));
    }
    public void resetConfenceStatus() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESET_CONFENCE_STATUS, ""));
    }
    public void showOrHideMenuFloatView(boolean isHide) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_OR_HIDE_FLOATVIEW, isHide));
    }
    public void startShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_SHARE, ""));
    }
    public void startShotScreen() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_SHOT, ""));
    }
    public void stopShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_SHARE, ""));
    }
    public void stopShotScreen() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_SHOT, ""));
    }


    /**
     * Observers branch on type and cast data to the payload its sending method supplies.
     */
    public class NotifyCmd {
        public Object data;
        public NotifyType type;

        public void setData(Object data) {
            this.data = data;
        }

        public void setType(NotifyType type) {
            this.type = type;
        }
    }

    public enum NotifyType {
        SHARE_PICTURE,
        START_SHARE,
        STOP_SHARE,
        SHARE_REQUEST,
        SURE_REQUEST_SHARE,
        ACCEPT_SHARE,
        CLOSE_SHARE,
        START_SHOT,
        STOP_SHOT,
        SHOW_OR_HIDE_FLOATVIEW,
        IS_FORNT_OR_BACK_APP,
        AGREE_REQUEST_SHARE,
        REQUEST_ADD_WATCH_LABEL,
        SHOW_OR_HIDE_SMALLVIDEO,
        RESET_CONFENCE_STATUS,
    }
}

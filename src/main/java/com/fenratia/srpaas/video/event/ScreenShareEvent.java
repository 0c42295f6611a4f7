/*
 * Relays screen-share events to java.util.Observable observers through a lazily created singleton:
 * a received watch label, closing the share float, toggling labeling and a direction update. Each
 * method sets the changed flag and calls notifyObservers with the one shared NotifyCmd, rewritten
 * with the event type and its data. Delivery is synchronous, so the command's contents hold only
 * until the next event overwrites them.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class ScreenShareEvent extends Observable {
    SRLog log = new SRLog(ScreenShareEvent.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static volatile ScreenShareEvent instance;

    private NotifyCmd notifyCmd = new NotifyCmd();

    private ScreenShareEvent() {

    }

    // DCL
    public static ScreenShareEvent getInstance() {

        // The volatile field and the second null check inside the class lock keep this to a single
        // instance when several threads call at once.
        if (instance == null) {
            synchronized (ScreenShareEvent.class) {
                if (instance == null) {
                    instance = new ScreenShareEvent();
                }
            }
        }

        return instance;
    }

    /**
     * Fills the single reused command; two events fired close together leave only the later type
     * and data in it.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {

        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }

        notifyCmd.setType(type);
        notifyCmd.setData(data);

        return notifyCmd;
    }


    public void acceptAddWatchLabel(ScreenLableAttr attr) {
        // Logs at error level before the observers run, then notifies with the label attributes as
        // data.
        log.E("ShareEvent....acceptAddWatchLabel......共享屏幕收到标注......");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACCEPT_WATCH_LABEL, attr));
    }

    public void destroyShareFloat() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.DESTROY_SHARE_FLOAT, ""));
    }
    public void isEnableLabel( boolean isLabel) {
        setChanged();
        // isLabel is boxed, so observers receive a Boolean for SHARE_ENABLE_LABEL.
        notifyObservers(getNotifyCmd(NotifyType.SHARE_ENABLE_LABEL, isLabel));
    }
    public void updateScreen() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SRCEEN_DIRECTION, ""));
    }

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
        ACCEPT_WATCH_LABEL,
        DESTROY_SHARE_FLOAT,
        UPDATE_SRCEEN_DIRECTION,
        SHARE_ENABLE_LABEL,
    }
}

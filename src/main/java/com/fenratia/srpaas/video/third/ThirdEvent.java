/*
 * Internal notice bus built on java.util.Observable: each notice method marks the object changed
 * and notifies observers with a NotifyCmd holding a type and a payload. One NotifyCmd instance is
 * reused and overwritten by every notice, so observers should copy what they need during the
 * callback.
 */
package com.fenratia.srpaas.video.third;

import java.util.Observable;

/**
 * 内部回调
 */
public class ThirdEvent extends Observable {

    public enum NotifyType {
        INIT_SDK_FAILER,//初始化sdk失败
        IS_RECONNECT_MEETING,//是否重连会议
    }

    /**
     * volatile makes the unlocked null check in getInstance see a fully built object.
     */
    private volatile static ThirdEvent instance;
    private  NotifyCmd notifyCmd = new NotifyCmd();

    private ThirdEvent() {

    }


    public static ThirdEvent getInstance() {

        if (instance == null) {
            synchronized (ThirdEvent.class) {
                if (instance == null)
                    instance = new ThirdEvent();
            }
        }
        return instance;

    }

    /**
     * Rebuilds the shared command only if it is null, otherwise overwrites its type and data.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(data);
        return notifyCmd;
    }

    public synchronized void initSDKError(ErrCode errCode) {
        // setChanged is needed, since Observable.notifyObservers does nothing unless the object is
        // marked changed.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INIT_SDK_FAILER, errCode));
    }

    public synchronized void isReconnectMeeting() {
        setChanged();
        // Sends an empty string as the payload, so observers act on the type alone.
        notifyObservers(getNotifyCmd(NotifyType.IS_RECONNECT_MEETING, ""));
    }





    /**
     * Inner class, so each instance is tied to the ThirdEvent that made it.
     */
    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public void setType(NotifyType t) {
            type = t;
        }

        public void setData(Object o) {
            data = o;
        }
    }

}

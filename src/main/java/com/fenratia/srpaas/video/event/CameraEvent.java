/*
 * Process-wide camera notification bus. Callers get the single lazily created instance and call a
 * trigger method, and each registered Observer's update receives a NotifyCmd whose type names the
 * camera action and whose data carries its payload. Every trigger marks the Observable changed
 * before notifying, because notifyObservers does nothing otherwise. All triggers share one
 * NotifyCmd that getNotifyCmd overwrites, so an observer should read type and data inside update
 * rather than keep the reference.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.Observable;

public class CameraEvent extends Observable {
    public enum NotifyType {
        CAMERA_CHANGE,LOCAL_CAMERA_CLOSE,LOCAL_CAMERA_OPEN,UPDATE_LOCAL_CAMERA_STATE,RESUME_CAMERA,PAUSE_CAMERA,
    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public NotifyCmd() {

        }

        public void setType(NotifyType mType) {
            this.type = mType;
        }

        public void setData(Object mData) {
            this.data = mData;
        }

    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile CameraEvent instance = null;

    private CameraEvent() {
    }

    public static CameraEvent getInstance() {
        if (instance == null) {
            synchronized (CameraEvent.class) {
                if (instance == null) {
                    instance = new CameraEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so type and data are written as a pair; recreates the shared command if the
     * field is null.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object dataStream) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(dataStream);
        return notifyCmd;

    }
    private NotifyCmd notifyCmd = new NotifyCmd();


    public void changeCamera(CamerasEntry camerasEntry ){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CAMERA_CHANGE,camerasEntry));
    }

    public void colseLocalCamera(boolean colse) {
        setChanged();
        // The boolean is autoboxed, so observers receive a Boolean in data.
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_CAMERA_CLOSE,colse));
    }
    public void openLocalCamera(boolean open) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_CAMERA_OPEN,open));
    }
    public void pauseCamera() {
        setChanged();
        // Actions with no payload pass an empty string rather than null.
        notifyObservers(getNotifyCmd(NotifyType.PAUSE_CAMERA,""));
    }
    public void resumeCamera() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESUME_CAMERA,""));
    }

    public void updateLocalCameraState(boolean cameraState) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCAL_CAMERA_STATE,cameraState));
    }
}

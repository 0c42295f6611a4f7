/*
 * Broadcasts video-scene changes such as scene mode, share paging, rotation, local preview and
 * labels to java.util.Observable observers through one process-wide instance. Each public method
 * marks the instance changed, then passes notifyObservers a NotifyCmd whose type names the event
 * and whose data carries the argument, or an empty string when there is none. Observers are called
 * synchronously on the caller's thread. Every event reuses one NotifyCmd, so observers must read
 * type and data inside update and not keep the reference.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

import org.fenratia.srpaas.entry.ScreenLableAttr;

public class SceneModeEvent extends Observable {

    /**
     * volatile, so a thread that reads a non-null value in getInstance also sees the fully
     * constructed object.
     */
    private static volatile SceneModeEvent instance;

    private NotifyCmd notifyCmd = new NotifyCmd();

    private SceneModeEvent() {

    }

    // DCL
    public static SceneModeEvent getInstance() {

        // Double-checked locking: the first test skips the lock once the instance exists, and the
        // second test stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (SceneModeEvent.class) {
                if (instance == null) {
                    instance = new SceneModeEvent();
                }
            }
        }

        return instance;
    }

    /**
     * Overwrites the shared command in place and returns it; the lock covers only the two setters,
     * not the delivery that follows.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {

        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }

        notifyCmd.setType(type);
        notifyCmd.setData(data);

        return notifyCmd;
    }

    public void changSenceMode() {
        // Observable.notifyObservers calls no observer unless setChanged ran first, so every
        // method pairs the two.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SENCE, ""));
    }

    public void changShareSenceMode(int count) {
        setChanged();
        // The int is boxed, so changShareSenceMode(3) delivers type CHANGE_SHARE_SENCE with an
        // Integer 3 as data.
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_SENCE, count));
    }

    public void changShareonPageScrolled() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_ONPAGESSROOLED, 0));
    }
    public void changeBrowsePage() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_BROWSE_PAGE, ""));
    }
    public void changeLocalPreview(int mute) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_LOCAL_PERVIEW, mute));
    }

    public void isMoveSenceMode(boolean mIsMove) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.IS_MOVE_SENCE, mIsMove));
    }

    public void onPaintLabel(ScreenLableAttr attr) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.WATCH_ADD_LABEL, attr));
    }

    public void refreshLockVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCK_VIDEO_SENCE, ""));
    }

    public void rotationChange(boolean isLandscape) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ROTATION_CHANGE_SCREEN, isLandscape));
    }

    public void setWatchSmallVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_WATCH_SMALL_VIDEO, ""));
    }

    public void updatePageNum(int position) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_PAGE_NUM, position));
    }

    /**
     * Observers switch on type and cast data to whatever the matching method passed: Integer,
     * Boolean, ScreenLableAttr or an empty String.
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
        CHANGE_VIDEO_SENCE,
        CHANGE_SHARE_SENCE,
        IS_MOVE_SENCE,
        LOCK_VIDEO_SENCE,
        ROTATION_CHANGE_SCREEN,
        BACK_TO_FRONT,
        CHANGE_SHARE_ONPAGESSROOLED,
        CHANGE_LOCAL_PERVIEW,
        CHANGE_BROWSE_PAGE,
        UPDATE_PAGE_NUM,
        WATCH_ADD_LABEL,
        UPDATE_WATCH_SMALL_VIDEO,
    }
}

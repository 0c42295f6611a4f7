/*
 * Publishes conference-member events to java.util.Observable observers through a process-wide
 * singleton: member lists, joins and leaves, camera open or close and source-id updates, mute
 * state, hand-up counts, lock-video members and meeting join results. Each method sets the changed
 * flag and calls notifyObservers with one reused NotifyCmd holding the event type and its data.
 * Payloads vary by event, from MemberInfo, TermBean, SrcidMemeber and a member List to a boxed
 * int, a Boolean or a String, and events without a value send an empty string. Because the command
 * object is shared and overwritten per event, observers should take its fields during update.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;

import java.util.List;
import java.util.Observable;

public class TermEvent extends Observable {
    static String TAG = TermEvent.class.getName();
    private static volatile TermEvent instance;

    private NotifyCmd notifyCmd = new NotifyCmd();

    private TermEvent() {

    }

    // DCL
    public static TermEvent getInstance() {

        // Double-checked locking on the volatile field; the inner test keeps two racing first
        // callers from creating separate instances.
        if (instance == null) {
            synchronized (TermEvent.class) {
                if (instance == null) {
                    instance = new TermEvent();
                }
            }
        }

        return instance;
    }

    /**
     * Sets type and data on the one shared command; the synchronized block ends before observers
     * are notified.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {

        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }

        notifyCmd.setType(type);
        notifyCmd.setData(data);

        return notifyCmd;
    }

    public void OnRspJoinConfSuccessPrester() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_MEETING_SUCCESS_PRESTER, ""));
    }

    public void OnRspJoinConfWaitingPrester() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_WAITING, ""));
    }
    public void changeVideoDevice(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEOINFO, info));
    }
    public void closeCamera(TermBean bean) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_CAMERA, bean));
    }
    public void onLeaveTermTips(MemberInfo leaveID) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE_TIPS, leaveID));
    }
    public void onNewTermRefresh(MemberInfo tokenID) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.NEW_TERM_JOIN_REFRESH, tokenID));
    }
    public void onNewTermTips(MemberInfo newTokenID) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_JOIN_TIPS, newTokenID));
    }
    /**
     * Unlike onLeaveTermTips, which sends a MemberInfo, this sends the leaving id as an Integer.
     */
    public void onTermLeaveRefresh(int leaveID) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE_REFRESH, leaveID));
    }
    /**
     * The list reference itself becomes the data, so observers share it with the caller.
     */
    public void onTermList(List<MemberInfo> listTerm) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LIST_FIRST_SUCCESS, listTerm));
    }

    public void openCamera(TermBean bean) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_CAMERA, bean));
    }
    public void setLockVideo(SrcidMemeber SrcidMemeber) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCK_MEMBER, SrcidMemeber));
    }
    public void termListAllOrMute( boolean isAllMute) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_ALL_OR_MUTE, isAllMute));
    }
    public void termListRefresh() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_TERM_LIST_REFRESH, ""));
    }
    /**
     * Chooses the event type from the flag: unOrMute(true, 5) sends TERM_MUTE and unOrMute(false,
     * 5) sends TERM_UNMUTE, both with an Integer 5 as data.
     */
    public void unOrMute(boolean isMute, int srcid) {
        if (isMute) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_MUTE, srcid));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_UNMUTE, srcid));
        }

    }
    public void updateAddCameraSrcid(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_ADD_CAMERA_SRCID, info));
    }
    public void updateCameraSrcid(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CAMERA_SRCID, info));
    }
    /**
     * The conference id String is the data; observers cast data to String for
     * UPDATE_EXCLUSIVE_CONFID.
     */
    public void updateExclusiveConfId(String confId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_EXCLUSIVE_CONFID, confId));
    }
    public void updateHandUpCount() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_HANDUP_COUNTS, ""));
    }
    public void updateRemoveCameraSrcid( MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_REMOVE_CAMERA_SRCID, info));
    }

    /**
     * Observers switch on type and cast data to the payload class its sending method uses.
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
        TERM_LIST_FIRST_SUCCESS,
        NEW_TERM_JOIN_REFRESH,
        TERM_LEAVE_REFRESH,
        TERM_JOIN_TIPS,
        TERM_LEAVE_TIPS,
        OPEN_CAMERA,
        CLOSE_CAMERA,
        ON_TERM_LIST_REFRESH,
        ON_FORCE_MUTE_TIPS,
        JOIN_MEETING_SUCCESS_PRESTER,
        UPDATE_HANDUP_COUNTS,
        MEETING_WAITING,
        UPDATE_EXCLUSIVE_CONFID,
        UPDATE_CAMERA_SRCID,
        UPDATE_ADD_CAMERA_SRCID,
        UPDATE_REMOVE_CAMERA_SRCID,
        UPDATE_LOCK_MEMBER,
        CHANGE_VIDEOINFO,
        TERM_UNMUTE,
        TERM_MUTE,
        TERM_ALL_OR_MUTE,

    }
}

/*
 * Conference control notification bus. One lazily created ControlEvent carries actions such as
 * leaving the meeting, toggling local video or hand-up, member updates, stream statistics and
 * subtitle changes to every registered Observer. Each trigger marks the Observable changed, builds
 * a NotifyCmd through getNotifyCmd and calls notifyObservers, which runs each observer's update on
 * the caller's thread. Observers switch on NotifyCmd.type and cast data to the payload that type
 * carries: a Boolean for switches, MemberInfo, Term or TermLeave for members, stream info lists,
 * or an empty string when there is no payload.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.listener.GetSRAvtivityListener;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;

import java.util.List;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;

public class ControlEvent extends Observable {

    /**
     * The type is the only key observers have for casting data, so a new constant needs an agreed
     * payload class.
     */
    public enum NotifyType {
        END_OR_LEAVEMEETING, LOACL_SPEAK_CALLBACK, PARTICIPANT_LIST, LOCAL_HAND_UP, LOCAL_VIDEO,
        REMOVE_TERM, CHANGE_NAME, CHANGE_TERM_NAME, ACTIVE_VOICE, GET_STREAM_INFOS,
        GET_SEND_STREAM_INFO, GET_RECV_STREAM_INFO, SET_POP_VIEW, OPEN_MORE_SETUP, UPDATE_LOCK_CONF_STATE, START_OR_STOP_RECORDING, UPDATE_MASTER,MEET_NETWORK_STATE,
        UPDATE_SEND_MESSAGE,CHANGE_SCENCE,THIRD_INVITE,CHANGE_CAMERA_EVENT,RESET_DRIVESENCE_MIC,CHANGE_LARGE_SAMLL,SHOW_MIC_STATE,
        INVITE_JOIN_MEETING,UPDATE_CUR_SHARE_STATUS,UPDATE_MEMBERINFO,UPDATE_SUBTITLE_SHOW,UPDATE_SUBTITLE_HIDE,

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
     * volatile lets the unlocked first check in getInstance see a fully built instance, never a
     * half-initialized one.
     */
    private static volatile ControlEvent instance = null;

    SRLog log = new SRLog(ControlEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ControlEvent() {
    }

    public static ControlEvent getInstance() {
        if (instance == null) {
            synchronized (ControlEvent.class) {
                if (instance == null) {
                    instance = new ControlEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new command on each call, so an observer may keep it after update returns without
     * it changing under a later notification.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object dataStream) {
        // one command per notice: notices come from the engine thread and the main thread at once
        NotifyCmd notifyCmd = new NotifyCmd();
        notifyCmd.setType(type);
        notifyCmd.setData(dataStream);
        return notifyCmd;

    }
    private NotifyCmd notifyCmd = new NotifyCmd();


    /**
     * 会议底部显示
     */
    public void setTestPop() {
        setChanged();
        // Payload-free notifications send an empty string, so observers should not expect null in
        // data.
        notifyObservers(getNotifyCmd(NotifyType.SET_POP_VIEW,""));
    }

    public void participantLiat() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PARTICIPANT_LIST,""));
    }

    /**
     * 底下switch 切换状态
     */
    public void localSpeakBack(boolean check) {
        setChanged();
        // check is autoboxed; data arrives as a Boolean.
        notifyObservers(getNotifyCmd(NotifyType.LOACL_SPEAK_CALLBACK,check));
    }

    /**
     * 结束或离开会议
     */
    public void endOrLeaveMeeting(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_OR_LEAVEMEETING,""));
    }

    /**
     * 本地视频开关
     *
     * @param cutLocalVideo
     */
    public void refreshLoalVideo(boolean cutLocalVideo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_VIDEO,cutLocalVideo));
    }

    /**
     * 举手状态
     *
     * @param cutLocalHandUp
     */
    public void localHandUp(boolean cutLocalHandUp) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_HAND_UP,cutLocalHandUp));
    }

    /**
     * 移除终端
     * @param leave
     */
    public void removeTerm(TermLeave leave){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REMOVE_TERM,leave));
    }
    public void changeName(MemberInfo memberInfo){
        setChanged();
        // changeName and updateMemberInfo both carry a MemberInfo; only the type, CHANGE_NAME or
        // UPDATE_MEMBERINFO, tells observers which handling applies.
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_NAME,memberInfo));
    }
    public void updateMemberInfo(MemberInfo memberInfo){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MEMBERINFO,memberInfo));
    }
    public void refreshChangeName(Term term){
        setChanged();
        // Unlike changeName, this passes a Term, so observers of CHANGE_TERM_NAME cast data to
        // Term.
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_TERM_NAME,term));
    }
    public void onActiveVoice(MemberInfo memberInfo){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACTIVE_VOICE,memberInfo));
    }

    public void openMoreSetup() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_MORE_SETUP,""));
    }
    public void updateLockConfState(boolean check) {
        setChanged();
        // The lock state travels as a Boolean in data.
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCK_CONF_STATE,check));
    }
    /**
     * 录制的状态
     */
    public void startOrStopRecordingMeet(){
        // One type covers both start and stop and no flag is sent, so the notification alone does
        // not say which one happened.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_OR_STOP_RECORDING,""));
    }

    public void setMaster() {
        log.E("ControlEvent.............setMaster......UPDATE_MASTER");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MASTER,""));
    }
  public void updateSendMessage(ChatModel model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SEND_MESSAGE,model));
    }
    /**
     * 切换模式
     */
    public void changeScence(){
        log.E("ControlEvent.....切换模式...changeScence.");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SCENCE,"")) ;
    }

    public void ThirdInvite(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.THIRD_INVITE,"")) ;
    }

    public void changeCameraEvent(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_CAMERA_EVENT,"")) ;
    }

    public void resetDriveSence() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESET_DRIVESENCE_MIC,"")) ;
    }

    public void changeLarageSmall() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_LARGE_SAMLL,"")) ;
    }

    public void getSendStreamInfo(List<SRSendStreamInfo> list) {
        setChanged();
        // GET_SEND_STREAM_INFO and GET_RECV_STREAM_INFO carry List<SRSendStreamInfo> and
        // List<SRRecvStreamInfo>; generics are erased, so observers cast data to a raw List.
        notifyObservers(getNotifyCmd(NotifyType.GET_SEND_STREAM_INFO,list)) ;
    }

    public void getRecvStreamInfo(List<SRRecvStreamInfo> list) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_RECV_STREAM_INFO,list)) ;
    }

    public void onMicState() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_MIC_STATE,"")) ;
    }

    public void onInvite(GetSRAvtivityListener getSRAvtivityListener) {
        setChanged();
        // data is the caller's GetSRAvtivityListener, passed to observers unchanged under
        // INVITE_JOIN_MEETING.
        notifyObservers(getNotifyCmd(NotifyType.INVITE_JOIN_MEETING,getSRAvtivityListener)) ;
    }

    public void updateShareStatus() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CUR_SHARE_STATUS,"")) ;
    }

    public void updateSubtitle(TerSubtitleBean bean) {
        setChanged();
        // Show and hide use separate types; only the show type carries a TerSubtitleBean, while
        // hide sends an empty string.
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SUBTITLE_SHOW,bean)) ;
    }
    public void updateHideSubtitle() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SUBTITLE_HIDE,"")) ;
    }
}

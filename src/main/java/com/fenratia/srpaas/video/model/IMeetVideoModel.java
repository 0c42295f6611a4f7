/*
 * Gathers everything the meeting screens read or change about the current meeting: joining and
 * leaving, member and chat lists, shared and selected streams, and outgoing frames. Getters answer
 * from state the implementation keeps, while setters and request calls change that state or ask
 * for more. getMeetingState and setMeetingState carry the state number that Configure.meetingState
 * documents as 1 in a meeting and 7 while reconnecting.
 */
package com.fenratia.srpaas.video.model;

import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import java.nio.ByteBuffer;
import java.util.List;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.TermInfo;

/**
 * Meeting state kept from the SDK callbacks: members, cameras, shares, master, record and live state.
 */
public interface IMeetVideoModel {

    void clear();

    void clearActiveVoice();

    void clearModelData();

    void endMeeting(boolean isEndConf, String extJson);

    void exitMeetWaiting(String domain, String conf_domain);

    List<ChatModel> getAllChatMessageList();

    List<MemberInfo> getAllNotOnlineMemberList();

    List<MemberInfo> getAllParticipantList();

    List<MemberInfo> getBrowseMemberList();

    /**
     * Size getters sit beside the browse and gallery list getters.
     */
    int getBrowseMemberListSize();

    BufData getBufData();

    int getCaptureHeight();

    int getCaptureWidth();

    int getChannelid();

    List<ChatModel> getChatMessageList(int suid, boolean isRead);

    List<MemberInfo> getChatParticipantsList();

    String getConfCompanyID();

    String getConfId();

    void getConfInfoSates(boolean rtcErrorMsg);

    int getConfMode();

    String getConfPwd();

    /**
     * Holds an SRConfigureDualVideo, the same type that
     * ILocalControlModel.changeSendDualVideoStatus takes.
     */
    SRConfigureDualVideo getCurShareState();

    MeetingInfo getCurrentMeetInfo();

    MemberInfo getCurrentMemberInfo();

    String getCurrentNickName();

    MemberInfo getCurrentSpeakInfo();

    int getCurrentTermId();

    int getCurrnetApplyCount(boolean isEmpty);

    String getDoMain();

    int getDuoTermId();

    List<MemberInfo> getGalleryMemberList();

    int getGalleryMemberListSize();

    String getInviteUrl();

    /**
     * Two overloads: one looks up by term id and source id, the other by source id against a given
     * SRDeviceInfo list.
     */
    boolean getIsCamera_on(int mTermid, int mSrcid);

    boolean getIsCamera_on(List<SRDeviceInfo> srDeviceInfouss, int mSrcid);

    int getLeaveBrowseTermPosition(int termId, int srcid);

    List<Integer> getLeaveBrowseTermPositionList(int termId);

    SrcidMemeber getLockTerm();

    int getMasterId();

    String getMasterName();

    int getMeetingState();

    MemberInfo getMemberInfo(int id);

    MemberInfo getMemberInfoBySuid(int id);

    List<MemberInfo> getMemberInfoList();

    NetWorkStatus getNetWorkState();

    List<RenderCallback> getOnRenderCallBackList();

    String getProxyConfId();

    List<MemberInfo> getRemoveSelfMemberList();

    List<TermInfo> getSelectShareList();

    List<SelectVideo> getSelectVideoList();

    MemberInfo getSpecialTypeMemberInfo();

    List<SRMediaPScreenInfo> getSrMediaPScreenInfoList();

    int getSuid();

    String getTermNameById(int id);

    int getTermPageNum(int termavailable_count);

    String getToken();

    String getUrlJoinConfWaitConfId();

    boolean isAudioMeet();

    boolean isChatRedIcon();

    boolean isExistChatView();

    boolean isHandUp();

    boolean isMeetCameraOn();

    boolean isMeetMicState();

    boolean isMoreRedIcon();

    boolean isRtcErrorMsg();

    boolean isStartConfWait();

    /**
     * joinMeeting takes the conference id first, while startAudioMeeting and startMeeting take the
     * nick name first. Mind the argument order between these otherwise alike calls.
     */
    void joinMeeting(String confId, String confPwd, String nickName, SRConfProperty sRConfProperty);

    /**
     * Returns nothing; it is given the list together with the master, lock and member ids.
     */
    void listSort(List<MemberInfo> list, int maserId, int lockmemberId, int memberID);

    /**
     * requestSelectRemoteVideo and the two set list methods take TermInfo lists.
     * getSelectVideoList returns SelectVideo items instead.
     */
    void requestSelectRemoteVideo(List<TermInfo> list);

    void requestStartSendDualVideo();

    void requestStopSendDualVideo();

    void requestTermList();

    void resposeSendDualVideoProxy(boolean isSure);

    /**
     * There are four ways to push one frame. A byte array or a ByteBuffer takes an explicit
     * length, camera flag and rotation. Whole RGB int arrays or YUV byte arrays take only the
     * size.
     */
    void sendDataStreamData(int streamid, byte[] data, int length, int videoWidth, int videoHeight, boolean isCameraOpen, int rotation);

    void sendDataStreamDataBuf(int streamid, ByteBuffer data, int length, int videoWidth, int videoHeight, boolean isCameraOpen, int rotation);

    void sendDataStreamRGB(int streamid, int videoWidth, int videoHeight, int[] data);

    void sendDataStreamYUV(int streamid, int videoWidth, int videoHeight, byte[] data);

    /**
     * The only draw call here with a result. onWatchShareLabelListener delivers the same
     * ScreenLableAttr type.
     */
    int sendWatchScreenLabel(ScreenLableAttr screenLableAttr);

    void setCameraClarity(int capture_width, int capture_height);

    void setChatRedIcon(boolean isShowRedIcon);

    void setChatViewExist(boolean isexist);

    void setConfMode(int confmode);

    void setCurShareState(SRConfigureDualVideo dualVideo);

    void setDuoTermId(int id);

    void setLockTerm(int mResponseMeeingTerminalID, int srcid);

    void setMeetCameraOn(boolean isCameraOn);

    void setMeetingState(int meetingModelState);

    void setMoreRedIcon(boolean isShowRedIcon);

    /**
     * Takes a surface id and a flag; getOnRenderCallBackList returns the RenderCallback list.
     */
    void setOnRenderCallBack(int surfaceId, int flag);

    void setReceiveByteBufferData();

    void setSelectShareList(List<TermInfo> listInfos);

    void setSelectVideoList(List<TermInfo> listInfos);

    void setStartConfWait(boolean isStartWait);

    void setToken(String token);

    void setUrlJoinConfWaitConfId(String id);

    void startAudioMeeting(String nickName, String confId, String confPwd, SRConfProperty sRConfProperty);

    void startMeeting(String nickName, String confId, String confPwd, SRConfProperty sRConfProperty);

    void startTerSubtitle(TerSubtitleBean bean);

    void stopTerSubtitle();

    /**
     * Camera state takes a list of source ids, while mic state takes a single current value.
     */
    void updateLocalCameraState(boolean isOpenCamera, List<Integer> srcids);

    void updateLocalMicState(boolean isMicOn, int mCurrent);

    void updateOrderLeaveId(Integer order, List<MemberInfo> listCallBack);

    void updateTermListAllMute(boolean isAllmute);
}

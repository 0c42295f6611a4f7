/*
 * Owns the meeting session for SRVideoActivity, which builds it with itself as the view. It joins
 * or starts the meeting and answers questions about the conference, its members, chat, share and
 * network state. The activity calls start right after building it, then setToken, then one of
 * joinMeeting, startMeeting or startAudioMeeting, and calls stop when it finishes. Outgoing video
 * also goes through it: camera frames and shared pictures leave by the sendDataStream methods.
 */
package com.fenratia.srpaas.video.prestener;

import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import java.nio.ByteBuffer;
import java.util.List;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;

/**
 * Joins, starts and leaves the meeting and answers the meeting screen's questions about its state.
 */
public interface IMeetVideoPrestener {

    void start();

    void stop();

    void joinMeeting(String subject, String password, String startJoinTermName, SRConfProperty property);

    void startMeeting(String subject, String confPassword, String startJoinTermName, SRConfProperty property);

    void startAudioMeeting(String subject, String confPassword, String startJoinTermName, SRConfProperty property);

    /**
     * SRVideoActivity passes true only when the end/leave dialog answers EndMeeting, and false
     * when leaving or on a URL or IM end.
     */
    void endMeeting(boolean flag, String subject);

    /**
     * Asked for once the join is reported, together with getConfInfoSates(true).
     */
    void requestTermList();

    int getChannelid();

    int getCurrentTermId();

    String getCurrentNickName();

    String getConfId();

    int getConfMode();

    /**
     * Compared with getCurrentTermId to decide whether this terminal is the host in the end/leave
     * dialog.
     */
    int getMasterId();

    String getMasterName();

    String getConfCompanyID();

    boolean isHandUp();

    String getConfPwd();

    String getProxyConfId();

    String getTermNameById(int srcId);

    int getMeetingState();

    MeetingInfo getCurrentMeetInfo();

    boolean isMeetCameraOn();

    boolean isMeetMicState();

    /**
     * Asked for after screen capture consent is given, and from the picture picker.
     */
    void requestStartSendDualVideo();

    void requestStopSendDualVideo();

    void resposeSendDualVideoProxy(boolean agree);

    void setCameraClarity(int srcid, int type);

    SRConfigureDualVideo getCurShareState();

    void setDuoTermId(int duoTermId);

    int getDuoTermId();

    void setUrlJoinConfWaitConfId(String confId);

    String getUrlJoinConfWaitConfId();

    void setStartConfWait(boolean isStartConfWait);

    boolean isStartConfWait();

    void exitMeetWaiting(String subject, String confPassword);

    void getConfInfoSates(boolean isGetCofiInfo);

    void joinUrlConf(String confId, int type);

    void setForceMuteAudio();

    void setToken(String token);

    List<MemberInfo> getAllParticipantList();

    List<MemberInfo> getRemoveSelfMemberList();

    MemberInfo getSpecialTypeMemberInfo();

    MemberInfo getCurrentmMemberInfo();

    List<MemberInfo> getChatParticipantsList();

    List<ChatModel> getAllChatMessageList();

    List<ChatModel> getChatMessageList(int termId, boolean isPrivate);

    List<MemberInfo> getAllNotOnlineMemberList();

    MemberInfo getMemberInfo(int uid);

    MemberInfo getMemberInfoBySuid(int suid);

    /**
     * SRVideoActivity passes true and marks the more button while the count is above 0.
     */
    int getCurrnetApplyCount(boolean allcheck);

    boolean isAudioMeet();

    List<MemberInfo> getMemberInfoList();

    boolean isExistChatView();

    void setChatViewExist(boolean exist);

    void listSort(List<MemberInfo> srcList, int listType, int sortType, int sortkey);

    void setReceiveByteBufferData();

    boolean isMoreRedIcon();

    void setMoreRedIcon(boolean isShow);

    void setChatRedIcon(boolean isShow);

    boolean isChatRedIcon();

    void setMeetCameraOn(boolean mSwitchCamera);

    void sendDataStreamData(int srcId, ByteBuffer byteBuffer, int width, int height, int pitch, boolean isYUV);

    void sendDataStreamData(int srcId,byte[] rgb,int width,int height,int pitch,boolean isYUV,int len);

    void sendDataStreamRGB(int srcId, int width, int height, int[] rgb);

    void sendDataStreamYUV(int srcId, int width, int height, byte[] data);

    void startTerSubtitle(TerSubtitleBean terSubtitle);

    void stopTerSubtitle();

    String getInviteUrl();

    NetWorkStatus getNetWorkState();

    List<SRMediaPScreenInfo> getSrMediaPScreenInfoList();

    /**
     * The member whose term id matches this lock is shown large, ahead of any other member.
     */
    SrcidMemeber getLockId();

    String getDoMain();
}

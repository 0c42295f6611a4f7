/*
 * Singleton meeting model that keeps this client's in-memory picture of a conference and keeps it
 * in step with the conference SDK. It registers as an Observer of SDKBackEvent and ControlEvent,
 * and update() routes each notification to a private handler. The handlers maintain several shared
 * structures: the online member list, the offline member list, one special-type terminal held
 * apart from both, chat messages and chat participants, video and share selections, the lock
 * target and the active speaker. After changing state, the handlers republish it through
 * TermEvent, ChatEvent, ShareEvent, CameraEvent and ControlEvent. Outgoing actions such as join,
 * start, leave, stream selection and frame sending go to MeetingService. The expected order is
 * getInstance, then joinMeeting or startMeeting, then the SDK's ON_MEET_PORT, JOIN_MEETING_SUCCESS
 * and TERM_LIST callbacks, then incremental events, and finally clear(), which detaches the
 * observers and drops the instance.
 */
package com.fenratia.srpaas.video.model.impl;

import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.RunningBean;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.bean.TermListBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.DualVideoShare;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.util.SRUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.TermExitGroupInfo;
import org.fenratia.srpaas.entry.TermGroupInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.VoiceActiveInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * 会议业务层实现
 */

public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private static final String TAG = MeetVideoModelImpl.class.getName();
    private final boolean isLog = true;
    /**
     * Created lazily by getInstance and set back to null by clear(), so the first getInstance
     * after clear() builds a new object that registers its observers again.
     */
    private static MeetVideoModelImpl instance = null;
    private ChatModel chatModel;
    /**
     * Video type codes that setSelectShareList compares against: entries with closeShareType
     * remove a terminal from shareList, entries with openShareType add or update it, and entries
     * with any other type are ignored.
     */
    private final int closeShareType = SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue();
    private final int openShareType = SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue();
    /**
     * Holds only online members: termToMember returns null for offline terminals and for the
     * special-type terminal, so neither reaches this list. Most handlers first reassign this field
     * from getMemberInfoList(), which returns the same reference.
     */
    List<MemberInfo> allMemberInfoList = null;// 所有参会人列表
    List<MemberInfo> removeSelfList = null;//自己当前不在的列表
    /**
     * Fed by updateToJoinMemberList, updateAddOrDelTermInfoList and updateToLeaveMemberList.
     * Entries are matched by suid (and by termid in deleteNotOnlineMemberList), and
     * getAllParticipantList and getChatParticipantsList append them after the online members.
     */
    List<MemberInfo> allNotOnlineMemberList = null;// 不在线人员列表
    int master_id = 0;// 主持人id
    int duo_term_id = 0;// 共享终端id
    int current_termId = 0;// 当前终端id
    boolean isSelfHandUp = false;// 举手状态
    String confId = "";// 会议号
    String currentNickName = "";// 当前昵称
    MemberInfo currentMemberInfo = null;// 当前参会人信息
    int current_lockId = 0;// 当前主会场id
    private List<MemberInfo> allParticipantsList = null;// 所有参会人列表
    private boolean isTest = true;// 当前是否为测试环境
    private String masterName = "";// 主持人名称
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Values written in this class are 0 (start, join, clear), 1 (joined or term list received), 5
     * (leaving), 7 (waiting-room branch) and 8 (exiting the waiting room). setMeetingState copies
     * each value to Configure.meetingState and DataEvent.
     */
    private int meetingState = 0;// 当前会议状态
    private String urlJoinWaitConfId = "";
    private boolean urlStartWait = false;
    /**
     * The member whose share request is pending. requestShareData sets it,
     * resposeSendDualVideoProxy answers for it, and termLeave clears it when that member leaves.
     */
    private MemberInfo requestShareMemberInfo = null;
    private MeetingInfo currentMeetInfo = null;// 当前会议信息
    /**
     * The member chosen by the latest voice-activity callback. Handlers that replace a member
     * object repoint this field to the list entry with the same termid so that flag changes land
     * on one object.
     */
    private MemberInfo currentSpeakInfo;
    private boolean isSharing = false;// 当前是否是共享状态
    /**
     * Keyed by termid plus cameraVideoId; setSelectVideoList adds, updates or removes entries
     * according to each incoming TermInfo's video type and delay flag.
     */
    private List<SelectVideo> videoSelectList = null;
    private List<TermInfo> shareList = null;
    /**
     * One entry per distinct (surface id, flag) pair recorded by setOnRenderCallBack; a call with
     * both values 0 empties it.
     */
    private List<RenderCallback> renderCallbackList = null;
    private String mToken = "";// token
    private int meetType = 0;// 当前会议类型
    private boolean isCameraOn = false;
    private boolean isMicState = false;
    /**
     * Screens whose type equals Configure.RECORD_SCREEN_TYPE, collected by updateMeetMPInfo
     * without duplicate screen ids against what was already stored.
     */
    private List<SRMediaPScreenInfo> srMediaPScreenInfoList = null;
    /**
     * Channel id from the most recent media-processor info or screen map handled by
     * updateMeetMPInfo; each new input overwrites it.
     */
    private int channelid = 0;
    /**
     * The single terminal whose specialtype equals ConfigureModelImpl.Special.SPECIALTYPE and that
     * is not this client. It is kept out of allMemberInfoList and added back only by
     * getAllParticipantList or when updateTermInfoSpecialtypeTransfer gives it an ordinary type.
     */
    private MemberInfo specialTypeTermInfo = null;
    private List<ChatModel> chatAllMessageList = null;// 所有消息
    private List<ChatModel> chatMessageList = null;// 所有显示消息
    private List<MemberInfo> chatParticipantsList = null;// 所有参会人列表
    /**
     * Chat recipient candidates. Index 0 is always a header entry with termid -1, which
     * updateChatParticipantsList creates whenever the list is empty. The other entries are online
     * remote members with usertype 1 that are not special-type.
     */
    private List<MemberInfo> chatOnlineParticipantsList = null;
    private boolean isMoreRedIcon = false;
    private boolean isChatRedIcon = false;
    private boolean isexist = false;
    ByteBuffer sendBufData = null;// 发送的数据
    /**
     * Capacity of each direct Y, U and V buffer created in setReceiveByteBufferData: 640 * 480 * 3
     * = 921600 bytes per plane buffer.
     */
    private int bufSize = 640 * 480 * 3;
    ByteBuffer yByteData = null;
    ByteBuffer uByteData = null;
    ByteBuffer vByteData = null;
    BufData bufData = null;
    /**
     * The latest received chat message. updateChatParticipantsList uses it to insert a newly
     * joined sender at index 1, right after the header entry.
     */
    private ChatModel newChatMessage = null;// 最新一条消息
    private boolean isRtcErrorMsg = false;
    /**
     * Set true by the TERM_LIST case and reset by clearModelData. newTermJoin ignores joins while
     * this is false, so early joins are covered only by the full list that arrives later.
     */
    private boolean isTermListSuccess = false;// 入会成功后是否已经获取到参会人列表
    private int mCaptureWidth = 0;
    private int mCaptureHeight = 0;
    private List<MemberInfo> browseMemberList = null;
    /**
     * Current lock target as a (termid, srcid) pair. setLockTerm(0, ...) sets it to null, and
     * updateLockMember moves it to another source when the locked source is removed.
     */
    private SrcidMemeber lockMemeber = null;
    private List<MemberInfo> galleryList = null;
    private SRConfigureDualVideo dualVideo = null;
    private int confMode = 0;
    int dataCount = 0;
    int bufCount = 0;
    /**
     * Stays null when the SDK instance or its meeting service is missing at construction. In that
     * case the constructor returns before creating any list, and every SDK-facing method returns
     * early or reports failure.
     */
    MeetingService meetingService;

    private MeetVideoModelImpl() {
        // Looks up the meeting service first; without it the model neither observes events nor
        // allocates its lists.
        if (SRPaasSDK.getInstance() != null) {
            meetingService = SRPaasSDK.getInstance().getMeetingService();
        }
        if (meetingService == null) {
            return;
        }

        // Registration makes update() receive SDK callbacks and local control commands;
        // deleteObserver() undoes exactly these two registrations.
        SDKBackEvent.getInstance().addObserver(this);
        ControlEvent.getInstance().addObserver(this);

        allMemberInfoList = new ArrayList<MemberInfo>();
        removeSelfList = new ArrayList<MemberInfo>();
        allNotOnlineMemberList = new ArrayList<MemberInfo>();
        allParticipantsList = new ArrayList<MemberInfo>();
        chatAllMessageList = new ArrayList<>();
        chatMessageList = new ArrayList<>();
        chatParticipantsList = new ArrayList<>();
        browseMemberList = new ArrayList<>();
        galleryList = new ArrayList<>();
        // Passing null only creates the chat header entry (termid -1) and returns before any add
        // or remove.
        updateChatParticipantsList(null, true);
        log.E("MeetVideoModelImpl....init()...");
    }

    /**
     * Applies name, srcid, live-flag and priority changes from a SourceBean to the sources of one
     * member. Matching is by termid, then by srcid within the member's first device only.
     * Afterwards the device list is rebuilt by getSortDeviceList, which keeps only type-1 devices
     * and sorts their sources.
     */
    private void changeMemberListToChangeSource(SourceBean sourceBean) {
        if (sourceBean == null || sourceBean.getSourceList() == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int sourceSize = sourceBean.getSourceList().size();
            int size = allMemberInfoList.size();
            // Stops at the first member with the bean's termid. The list refresh further down runs
            // even when no member matched.
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() != sourceBean.getTermId()) {
                    continue;
                }
                List<SRDeviceInfo> srDeviceInfos = memberInfo.getDevinfos();
                if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
                    SRDeviceInfo srDeviceInfo = srDeviceInfos.get(0);
                    if (srDeviceInfo != null) {
                        List<SRSourceInfo> srSourceInfos = srDeviceInfo.getSrSourceInfos();
                        if (srSourceInfos != null && srSourceInfos.size() > 0) {
                            for (int j = 0; j < srSourceInfos.size(); j++) {
                                SRSourceInfo srSourceInfo = srSourceInfos.get(j);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                // Nested scan: for each existing source, every changed source with
                                // the same srcid overwrites its fields. For example, existing
                                // srcids {1,2} and changes {2} update only srcid 2.
                                for (int k = 0; k < sourceSize; k++) {
                                    SRSourceInfo changeSourceInfo = sourceBean.getSourceList().get(k);
                                    if (changeSourceInfo != null && srSourceInfo.getSrcid() == changeSourceInfo.getSrcid()) {
                                        srSourceInfo.setName(changeSourceInfo.getName());
                                        srSourceInfo.setSrcid(changeSourceInfo.getSrcid());
                                        srSourceInfo.setOnLive(changeSourceInfo.getIsOnLive());
                                        srSourceInfo.setPriority(changeSourceInfo.getPriority());
                                    }
                                }
                            }
                        }
                    }
                }
                // Repoints the cached self and speaker references to the list entry so that later
                // flag updates reach the object the UI reads.
                if (currentMemberInfo != null && currentMemberInfo.getTermid() == sourceBean.getTermId()) {
                    currentMemberInfo = memberInfo;
                }
                if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == sourceBean.getTermId()) {
                    currentSpeakInfo = memberInfo;
                }
                memberInfo.setDevinfos(getSortDeviceList(srDeviceInfos));
                TermEvent.getInstance().updateCameraSrcid(memberInfo);
                break;
            }
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Empties the shared lists but keeps the list objects themselves, so callers holding
     * references see them empty rather than null; clear() is the method that drops the references.
     */
    private void clearList() {
        if (renderCallbackList != null) {
            renderCallbackList.clear();
        }
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
            log.E("MeetVideoModelImpl........clearList.....allMemberInfoList:" + allMemberInfoList.size());
        }
        if (removeSelfList != null) {
            removeSelfList.clear();
        }
        if (videoSelectList != null) {
            videoSelectList.clear();
        }
        if (shareList != null) {
            shareList.clear();
        }
        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList.clear();
        }
        if (allParticipantsList != null) {
            allParticipantsList.clear();
        }
        if (chatAllMessageList != null) {
            chatAllMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除所有的聊天记录..");
        }
        if (chatMessageList != null) {
            chatMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除某个人的聊天记录..");
        }
        if (chatParticipantsList != null) {
            chatParticipantsList.clear();
        }
        // ByteBuffer.clear only resets position and limit; the buffer contents stay in place until
        // they are overwritten.
        if (sendBufData != null) {
            sendBufData.clear();
        }
        if (Configure.isShareMemory) {
            if (yByteData != null) {
                yByteData.clear();
            }
            if (uByteData != null) {
                uByteData.clear();
            }
            if (vByteData != null) {
                vByteData.clear();
            }
        }
    }

    /**
     * Looks in the offline list for an entry whose suid or termid equals the given id and reports
     * whether one was found. It removes that entry only when isCallBack is true, which lets
     * updateToLeaveMemberList test for presence without removing anything.
     */
    private boolean deleteNotOnlineMemberList(int suid, boolean isCallBack) {
        allNotOnlineMemberList = getAllNotOnlineMemberList();
        if (allNotOnlineMemberList != null && allNotOnlineMemberList.size() > 0) {
            int size = allNotOnlineMemberList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allNotOnlineMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                // Either id field may match, so a caller can pass a suid or a termid.
                if (memberInfo.getSuid() == suid
                        || memberInfo.getTermid() == suid) {
                    if (isCallBack) {
                        allNotOnlineMemberList.remove(memberInfo);
                    }
                    if (allNotOnlineMemberList != null) {
                        PubLogUtil.writeToFile(TAG, "deleteNotOnlineMemberList...移出当前的投屏终端....memberInfo="
                                + GsonUtil.gsonString(memberInfo) + "    size:"
                                + allNotOnlineMemberList.size());
                    }
                    // Returns right after the first match, so at most one entry is removed per
                    // call.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the online member matched by getOnlineMemberInfo and returns it, or returns null
     * when nothing matched. Leave tips and the leave refresh fire only when isCallBack is true;
     * termToMember passes false because it is about to add the same terminal back.
     */
    private MemberInfo deleteOnlineMemberList(int suid, boolean isCallBack) {
        MemberInfo memberInfo = getOnlineMemberInfo(suid);
        if (memberInfo != null) {
            allMemberInfoList.remove(memberInfo);
            if (allMemberInfoList != null) {
                PubLogUtil.writeToFile(TAG, "移出在线终端.termToMember...Suid=" + suid
                        + " Tername=" + memberInfo.getTername() + " leaveid:"
                        + memberInfo.getTermid() + "  size:"
                        + allMemberInfoList.size());
            }

            if (isCallBack) {
                TermEvent.getInstance().onLeaveTermTips(memberInfo);
                TermEvent.getInstance().onTermLeaveRefresh(
                        memberInfo.getTermid());
            }
        }
        return memberInfo;
    }

    /**
     * Synchronized lazy singleton accessor; after clear() has set instance to null, the next call
     * constructs and registers a new model.
     */
    public synchronized static MeetVideoModelImpl getInstance() {
        if (instance == null) {
            instance = new MeetVideoModelImpl();
        }
        return instance;
    }

    /**
     * Returns the first source of the first device, or null when the list is empty, the first
     * device is null or it has no sources. After getSortDeviceList this is the first type-1
     * device's lowest-sorted source.
     */
    private SRSourceInfo getMainCameraSource(List<SRDeviceInfo> srDeviceInfoList) {
        if (srDeviceInfoList != null && srDeviceInfoList.size() > 0) {
            if (srDeviceInfoList.get(0) == null) {
                return null;
            }
            List<SRSourceInfo> srSourceInfoList = srDeviceInfoList.get(0).getSrSourceInfos();
            if (srSourceInfoList != null && srSourceInfoList.size() > 0) {
                return srSourceInfoList.get(0);
            }
        }
        return null;
    }

    /**
     * Builds one display entry per video source. The new member copies the original's fields, but
     * its camera-on flag and cameraVideoId come from the given source, so a member with two
     * cameras yields two entries with different cameraVideoId values. The device list itself is
     * shared with the original, not copied. With a null argument the original member is returned
     * unchanged.
     */
    private MemberInfo getNewMemberInfo(MemberInfo memberInfo, SRSourceInfo sourceInfo) {
        if (memberInfo == null || sourceInfo == null) {
            return memberInfo;
        }
        MemberInfo info = new MemberInfo();
        info.setTermid(memberInfo.getTermid());
        info.setTername(memberInfo.getTername());
        info.setIsmuted(memberInfo.isIsmuted());
        info.setIscamera_on(sourceInfo.getIsOnLive());
        info.setIshandup(memberInfo.isIshandup());
        info.setPreside(memberInfo.isPreside());
        info.setSpeaking(memberInfo.isSpeaking());
        info.setShare(memberInfo.isShare());
        info.setState(memberInfo.getState());
        info.setAudioDeviceState(memberInfo.getAudioDeviceState());
        info.setSelf(memberInfo.isSelf());
        info.setOrder(memberInfo.getOrder());
        info.setSuid(memberInfo.getSuid());
        info.setOnline(memberInfo.isOnline());
        info.setUsertype(memberInfo.getUsertype());
        info.setSpecialtype(memberInfo.getSpecialtype());
        info.setRead(memberInfo.isRead());
        info.setChatTime(memberInfo.getChatTime());
        info.setDeviceType(memberInfo.getDeviceType());
        info.setTermType(memberInfo.getTermType());
        info.setDevinfos(memberInfo.getDevinfos());
        info.setCameraVideoId(sourceInfo.getSrcid());
        info.setCameraDevice(memberInfo.isCameraDevice());
        info.setProducttype(memberInfo.getProducttype());
        return info;
    }

    /**
     * Scans the online list and returns the first element whose termid or suid equals id; both
     * tests run on each element before moving on, so list order decides between candidates.
     */
    private MemberInfo getOnlineMemberInfo(int id) {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            MemberInfo info = null;
            boolean isExist = false;
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                info = allMemberInfoList.get(i);
                if (info != null && info.getTermid() == id) {
                    isExist = true;
                    break;
                }
                if (info != null && info.getSuid() == id) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns a new list that holds only type-1 devices, whose source lists are sorted in place.
     * Null or empty input yields an empty list rather than null, so callers can index it after a
     * size check.
     */
    private List<SRDeviceInfo> getSortDeviceList(List<SRDeviceInfo> deviceInfoList) {
        List<SRDeviceInfo> list = new ArrayList<SRDeviceInfo>();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                SRDeviceInfo deviceInfo = deviceInfoList.get(i);
                if (deviceInfo == null) {
                    continue;
                }
                if (deviceInfo.getType() != 1) {
                    continue;
                }
                List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                getSortSourceList(srSourceInfos);
                deviceInfo.setSrSourceInfos(srSourceInfos);
                list.add(deviceInfo);
            }
        }
        return list;
    }

    /**
     * Sorts in place by SRSourceInfo's natural ordering and returns the same list reference; null
     * or empty input is returned unchanged.
     */
    private List<SRSourceInfo> getSortSourceList(List<SRSourceInfo> sourceInfoList) {
        if (sourceInfoList != null && sourceInfoList.size() > 0) {
            Collections.sort(sourceInfoList);
        }
        return sourceInfoList;
    }

    /**
     * Result is the last source slot of the last non-null device that has a source list, because
     * each loop pass overwrites srSourceInfo. An exception while walking the lists returns null.
     */
    private SRSourceInfo getSourceInfo(List<SRDeviceInfo> srDeviceInfos) {
        if (srDeviceInfos == null) {
            return null;
        }
        SRSourceInfo srSourceInfo = null;
        try {
            for (int i = 0; i < srDeviceInfos.size(); i++) {
                SRDeviceInfo srDeviceinfo = srDeviceInfos.get(i);
                if (srDeviceinfo == null) {
                    continue;
                }
                List<SRSourceInfo> srSourceInfos = srDeviceinfo.getSrSourceInfos();
                if (srSourceInfos == null) {
                    continue;
                }
                for (int j = 0; j < srSourceInfos.size(); j++) {
                    srSourceInfo = srSourceInfos.get(j);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return srSourceInfo;
    }

    /**
     * Returns the source list of the last non-null device, or null when there is none; a device
     * with a null source list still replaces an earlier result.
     */
    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> srDeviceInfos) {
        if (srDeviceInfos == null) {
            return null;
        }
        List<SRSourceInfo> srSourceInfos = null;
        try {
            for (int i = 0; i < srDeviceInfos.size(); i++) {
                SRDeviceInfo srDeviceinfo = srDeviceInfos.get(i);
                if (srDeviceinfo == null) {
                    continue;
                }

                srSourceInfos = srDeviceinfo.getSrSourceInfos();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return srSourceInfos;
    }

    /**
     * Builds one type-1 device whose sources are numbered 0 to count-1, all live, with priority 0
     * and generated names.
     */
    private ArrayList<SRDeviceInfo> getTestDevinfoList(int count) {
        ArrayList<SRDeviceInfo> list = new ArrayList<SRDeviceInfo>();
        int devCount = 1;
        for (int i = 0; i < devCount; i++) {
            SRDeviceInfo deviceInfo = new SRDeviceInfo();
            deviceInfo.setType(1);
            deviceInfo.setSrSourceInfos(getTestSourceList(count));
            list.add(deviceInfo);
        }

        return list;
    }

    private ArrayList<SRSourceInfo> getTestSourceList(int count) {
        ArrayList<SRSourceInfo> list = new ArrayList<SRSourceInfo>();
        for (int i = 0; i < count; i++) {
            SRSourceInfo srSourceInfo = new SRSourceInfo();
            srSourceInfo.setSrcid(i);
            srSourceInfo.setPriority(0);
            srSourceInfo.setName("相机k=" + i);
            srSourceInfo.setOnLive(true);
            list.add(srSourceInfo);
        }

        return list;
    }

    /**
     * 发言的人是否在参会人列表中
     *
     * @return true：在列表中
     */
    private boolean isExistSpeakTermId(int termid) {
        boolean isExist = false;
        try {
            allMemberInfoList = getMemberInfoList();

            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return false;
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    isExist = true;
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Chooses between the waiting-room path and a direct join from the group room id in the join
     * callback. Room id 1 takes the waiting path, and any other id completes the join.
     */
    private void meetJoinOrWaiting(GroupMeetingRoomInfo groupMeetingRoomInfo) {
        log.E("meetJoinOrWaiting.....加入会议还是进入会议等待");
        if (groupMeetingRoomInfo == null) {
            return;
        }
        if (groupMeetingRoomInfo != null) {
            log.E("meetJoinOrWaiting.....加入会议还是进入会议等待  info.getM_gmrid()： " + groupMeetingRoomInfo.getM_gmrid());
        }
        // Room id 1 is treated as the waiting room: presenters are told to show the waiting state
        // and the model moves to state 7.
        if (groupMeetingRoomInfo.getM_gmrid() == 1) {
            // 呼叫等待
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..呼叫等待..meetingState:" + meetingState);
            TermEvent.getInstance().OnRspJoinConfWaitingPrester();
            setMeetingState(7);
        } else {
            // State 8 is set by exitMeetWaiting, so a join callback that arrives while this client
            // is leaving the waiting room does not put it back into the meeting.
            if (meetingState == 8) {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..当前正在离开等候区中.....不做任何的操作！！！");
                return;
            }
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..直接加入会议..meetingState:" + meetingState);
            // 直接加入会议
            TermEvent.getInstance().OnRspJoinConfSuccessPrester();
            // The join is recorded in meeting history only on this branch, using the MeetingInfo
            // saved by ON_MEET_PORT.
            setMeetingState(1);
            DataEvent.getInstance().addHistoryMeet(currentMeetInfo);
        }
    }

    /**
     * Sets the muted flag on the first online entry with the given termid and, for this client, on
     * currentMemberInfo too, then publishes the changed entry. The list refresh runs whenever the
     * list is non-empty, whether or not a member matched.
     */
    private void mute(boolean isMute, int mTerminalId) {
        try {
            log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()....isMute:"
                    + isMute + "  termId:" + mTerminalId);
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()....size:" + size);
                for (int i = 0; i < size; i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null
                            && memberInfo.getTermid() == mTerminalId) {
                        if (mTerminalId == current_termId && currentMemberInfo != null) {
                            currentMemberInfo.setIsmuted(isMute);
                        }
                        log.E("MeetVideoModelImpl..updateImgMuteStatus...mute().."
                                + "getTermid:" + memberInfo.getTermid()
                                + "  getTername:" + memberInfo.getTername()
                                + "  isMute:" + isMute);
                        memberInfo.setIsmuted(isMute);
                        ControlEvent.getInstance().updateMemberInfo(memberInfo);
                        break;
                    }
                }
                log.E("mute...........termListRefresh");
                TermEvent.getInstance().termListRefresh();
            } else {
                log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()...allMemberInfoList is null!!!");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a single join notification. It is ignored until TERM_LIST has arrived
     * (isTermListSuccess) or while the online list is empty, because the full list will contain
     * the terminal. The lock is taken on the current list object, and termToMember decides whether
     * the terminal becomes a normal member, the special-type terminal or nothing.
     */
    private void newTermJoin(TermInfo termInfo) {
        MemberInfo memberInfo = null;
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<>();
        }
        synchronized (allMemberInfoList) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "newTermJoin..........参会人列表空....有新终端入会了...000.");
                return;
            }
            if (!isTermListSuccess) {
                PubLogUtil.writeToFile(TAG, "newTermJoin..........参会人列表空....有新终端入会了...111.");
                return;
            }
            memberInfo = termToMember(termInfo, null);
            // A null result means the terminal is offline or has become the special-type terminal.
            // Only the second case produces a tip, using the terminal stored by termToMember.
            if (memberInfo == null) {
                if (specialTypeTermInfo != null) {
                    log.E("newTermJoin.......投屏终端入会....getTermid:"
                            + specialTypeTermInfo.getTermid() + " getTername:"
                            + specialTypeTermInfo.getTername());
                    TermEvent.getInstance().onNewTermTips(specialTypeTermInfo);
                }
            } else {
                // The chat list is updated before the member is added to the online list.
                // updateChatParticipantsList applies its own filters for self, user type and
                // special type.
                updateChatParticipantsList(memberInfo, true);
                if (allMemberInfoList != null) {
                    allMemberInfoList.add(memberInfo);
                    log.E("termToMember...newTermJoin():" + memberInfo.getTername() + "  isIsmuted:" + memberInfo.isIsmuted());
                    TermEvent.getInstance().onNewTermTips(memberInfo);
                }
            }
            if (memberInfo != null) {
                TermEvent.getInstance().onNewTermRefresh(memberInfo);
            }
            TermEvent.getInstance().termListRefresh();
        }
        if (allMemberInfoList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....新终端加入会议...size:" + allMemberInfoList.size());
        }
    }

    /**
     * Resolves who asked to share: first an online member with that termid, otherwise the
     * special-type terminal when its termid matches. A termid of 0 skips the online search. The
     * resolved member is kept for resposeSendDualVideoProxy and passed to ShareEvent.
     */
    private void requestShareData(int termId) {
        try {
            requestShareMemberInfo = null;
            allMemberInfoList = getMemberInfoList();
            if (termId != 0) {
                if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                    int size = allMemberInfoList.size();
                    for (int i = 0; i < size; i++) {
                        MemberInfo info = allMemberInfoList.get(i);
                        if (info != null && info.getTermid() == termId) {
                            requestShareMemberInfo = info;
                            break;
                        }
                    }
                }
            }
            if (requestShareMemberInfo == null && (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == termId)) {
                log.I("requestShareData.....投屏终端申请共享了......");
                requestShareMemberInfo = specialTypeTermInfo;
            }
            if (requestShareMemberInfo != null) {
                ShareEvent.getInstance().requestShare(requestShareMemberInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reorders chat recipients after a received message. The header entry (termid -1) gets order 0
     * and takes the message time for group messages (type 1). For private messages (type 0) the
     * sender gets order 1 and everyone else 2, 3, and so on in list order. Example: header, A,
     * B(sender), C gives orders 0, 2, 1, 3, so after sorting the list is header, B, A, C.
     */
    private void sortChatParticipantsList(ChatModel chatModel) {
        if (chatModel == null) {
            return;
        }
        if (chatOnlineParticipantsList != null) {
            if (chatOnlineParticipantsList.size() <= 0) {
                return;
            }
            int index = 2;
            for (int i = 0; i < chatOnlineParticipantsList.size(); i++) {
                MemberInfo memberInfo = chatOnlineParticipantsList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == -1) {
                    if (chatModel.getType() == 1) {
                        memberInfo.setChatTime(chatModel.getTime());
                    }
                    memberInfo.setOrder(0);
                    continue;
                }
                // For a group message (type 1) member orders are left unchanged, so the sort keeps
                // the earlier arrangement apart from the header.
                if (chatModel.getType() == 0) {
                    if (chatModel.getForm_suid() == memberInfo.getSuid()) {
                        memberInfo.setChatTime(chatModel.getTime());
                        memberInfo.setOrder(1);
                        continue;
                    }
                    memberInfo.setOrder(index);
                    index++;
                }
            }

            Collections.sort(chatOnlineParticipantsList);
        }
    }

    /**
     * Processes one terminal leaving. If it is this client, the SDK state becomes be_leave and the
     * removal is handed to ControlEvent without touching the lists. Otherwise the leaver is
     * removed from the online list and moved to the offline list, taken out of chat, and every
     * cached reference to it (sharer, master, speaker, lock, special terminal, share requester) is
     * reset before listeners refresh.
     */
    private void termLeave(TermLeave termLeave) {
        if (termLeave == null) {
            return;
        }
        int mTerminalId = termLeave.getLeaveterid();
        if (mTerminalId == current_termId) {
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_leave);
            ControlEvent.getInstance().removeTerm(termLeave);
            return;
        }
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<>();
        }
        synchronized (allMemberInfoList) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return;
            }
            int size = allMemberInfoList.size();
            MemberInfo info = null;
            boolean isExist = false;
            for (int i = 0; i < size; i++) {
                info = allMemberInfoList.get(i);
                // Flags are cleared before the object is removed, because the same object may be
                // added to the offline list by updateToLeaveMemberList.
                if (info != null && info.getTermid() == mTerminalId) {
                    info.setOnline(false);
                    info.setPreside(false);
                    info.setSelf(false);
                    info.setIshandup(false);
                    info.setSpeaking(false);
                    allMemberInfoList.remove(info);
                    HuiJianSDKEvent.getInstance().onTermLeaveCallBack(confId, info, termLeave.getSrError());
                    TermEvent.getInstance().onLeaveTermTips(info);
                    isExist = true;
                    break;
                }
            }
            // info still holds the last element scanned when nothing matched; it is set to null so
            // the later helpers do not treat that element as the leaver.
            if (!isExist) {
                info = null;
            }

            updateToLeaveMemberList(isExist, mTerminalId, info);
            updateChatParticipantsList(info, false);
            // When the sharer leaves, sharing is marked off, its state is reset and the share view
            // is closed, because no separate close event is handled for it here.
            if (mTerminalId == duo_term_id) {
                log.E("MeetVideoModelImpl....TERM_LEAVE.离开的人是共享者..");
                isSharing = false;
                updateTermListShareState(mTerminalId);
                ShareEvent.getInstance().closeShare(mTerminalId);
            }
            if (mTerminalId == master_id) {
                master_id = 0;
                masterName = "";
            }
            if (currentSpeakInfo != null
                    && currentSpeakInfo.getTermid() == mTerminalId) {
                currentSpeakInfo = null;
            }
            // With at most one entry left, only this client can remain, so its speaking flag is
            // cleared.
            if (allMemberInfoList.size() <= 1 && currentMemberInfo != null) {
                currentMemberInfo.setSpeaking(false);
            }
            if(current_lockId == mTerminalId){
                current_lockId = 0;
            }
            if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == mTerminalId) {
                specialTypeTermInfo = null;
                log.E("MeetVideoModelImpl.....termLeave..投屏终端离开...");
            }
            if (requestShareMemberInfo != null
                    && requestShareMemberInfo.getTermid() == mTerminalId) {
                requestShareMemberInfo = null;
                log.E("MeetVideoModelImpl.....termLeave..上一个申请共享者离开..");
            }
            log.E("MeetVideoModelImpl.....termLeave..leaveterid:" + mTerminalId + " isExist:" + isExist);
            if (isExist) {
                TermEvent.getInstance().onTermLeaveRefresh(mTerminalId);
            }
            log.E("MeetVideoModelImpl..termListRefresh...chatMessage..00");
            TermEvent.getInstance().termListRefresh();
        }
        if (allMemberInfoList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....参会人离开...size:" + allMemberInfoList.size());
        }
    }

    /**
     * Rebuilds the online state from a full terminal list. It clears the online, offline and chat
     * lists, adopts master, sharer and own ids from the bean, converts each terminal with
     * termToMember, and records own name, hand state and master name on the way. The whole list is
     * added at once before onTermList fires.
     */
    private void termList(TermListBean listBean) {
        log.E("MeetVideoModelImpl...入会成功返回参会人列表....termList");
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
        }
        log.E("MeetVideoModelImpl...入会成功返回参会人列表....termList:" + allMemberInfoList.size());
        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList.clear();
        }
        if (chatOnlineParticipantsList != null) {

            chatOnlineParticipantsList.clear();
        }
        List<MemberInfo> list = new ArrayList<>();
        if (listBean != null) {
            master_id = listBean.getMaster_id();
            duo_term_id = listBean.getDuo_term_id();
            current_termId = listBean.getTerm_id();
            List<TermInfo> termInfoList = listBean.getTermInfoList();

            if (termInfoList != null) {
                for (TermInfo mMeetingTerminal : termInfoList) {
                    if (mMeetingTerminal == null) {
                        continue;
                    }
                    MemberInfo info = termToMember(mMeetingTerminal, null);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() == current_termId) {
                        currentNickName = info.getTername();
                        currentMemberInfo = info;
                        isSelfHandUp = info.isIshandup();
                    }
                    if (info.getTermid() == master_id) {
                        masterName = info.getTername();
                    }

                    if (info != null && getMainCameraSource(info.getDevinfos()) != null) {
                        log.E("termToMember....termList..getTermid:" + info.getTermid()
                                + "  getState:" + info.getState()
                                + "  current_termId:" + current_termId + " getIsOnLive: " + info.getDevinfos().get(0).getSrSourceInfos().get(0).getIsOnLive());
                    }
                    list.add(info);

                    // Chat participants are rebuilt in the same pass; the chat list was cleared
                    // above, so updateChatParticipantsList first recreates its header entry.
                    updateChatParticipantsList(info, true);
                }
            }
            confId = String.valueOf(listBean.getConf_id());
            log.E("termList.......end.....confId:" + confId);
        }
        if (list.size() > 0) {
            log.E("MeetVideoModelImpl...入会成功返回参会人列表..termList..size:"
                    + list.size());
            if (allMemberInfoList != null) {
                allMemberInfoList.addAll(list);
            }
        }
        TermEvent.getInstance().onTermList(allMemberInfoList);
        if (allMemberInfoList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...入会成功返回参会人列表【end】..termList..size:"
                    + allMemberInfoList.size());
        } else {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...入会成功返回参会人列表【end】..termList  is  null!!!");
        }
    }

    /**
     * Pages of three tiles for the first count-1 terminals. Example: count 4 gives (3 / 3) + 1 = 2
     * pages, count 7 gives (6 / 3) + 1 = 3 pages, counts 2 and 3 give 1 page. In share mode with a
     * non-zero sharer id, counts below 4 (even 0 or 1) give 1 page. Otherwise counts of 1 or less
     * give 0 pages.
     */
    private int termPageNum(boolean isshare, int termavailable_count) {
        int page = 0;
        if (duo_term_id != 0 && isshare) {
            if (termavailable_count >= 4) {
                int number = 3;
                if (termavailable_count >= 4) {
                    page = ((termavailable_count - 1) / number) + 1;
                }
            } else {
                page = 1;
            }
        } else {
            if (termavailable_count > 1) {
                if (termavailable_count >= 4) {
                    int number = 3;
                    if (termavailable_count >= 4) {
                        page = ((termavailable_count - 1) / number) + 1;
                    }
                } else {
                    page = 1;
                }
            } else {
                page = 0;
            }
        }
        log.I("MeetVideoModelImpl....termPageNum..当前page:" + page + "    termList:"
                + termavailable_count);
        return page;
    }

    /**
     * Converts an SDK TermInfo into a MemberInfo, or returns null when the terminal must not join
     * the online list. A special-type terminal other than this client is stored in
     * specialTypeTermInfo, reusing the existing object, and is removed from the offline list.
     * Offline terminals return null after the offline list is updated. Online terminals first have
     * any existing entry with the same id removed without callbacks, so that re-adding does not
     * duplicate them.
     */
    private MemberInfo termToMember(TermInfo mMeetingTerminal,
                                    MemberInfo memberInfo) {
        if (mMeetingTerminal == null) {
            return null;
        }
        if (mMeetingTerminal.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE
                && mMeetingTerminal.getTermid() != current_termId) {
            MemberInfo info = null;
            if (specialTypeTermInfo == null) {
                info = new MemberInfo();
            } else {
                info = specialTypeTermInfo;
            }
            if (mMeetingTerminal == null) {
                return info;
            } else {
                info.setTermid(mMeetingTerminal.getTermid());
                info.setTername(mMeetingTerminal.getTername());
                info.setIsmuted(mMeetingTerminal.isIsmuted());
                // The special-type terminal is always marked sharing, never camera-on, presiding,
                // self or speaking.
                info.setIscamera_on(false);
                info.setIshandup(mMeetingTerminal.isIshandup());
                info.setSuid(mMeetingTerminal.getSuid());
                info.setOnline(mMeetingTerminal.isonline());
                info.setUsertype(mMeetingTerminal.getUsertype());
                info.setSpecialtype(mMeetingTerminal.getSpecialtype());
                info.setDeviceType(mMeetingTerminal.getDevicetype());
                info.setShare(true);
                info.setPreside(false);
                info.setSelf(false);
                info.setSpeaking(false);
                info.setTermType(SRUtil.getUserTermType(mMeetingTerminal.getTermtype(), mMeetingTerminal.getStd_termtype()));
                info.setDevinfos(getSortDeviceList(mMeetingTerminal.getDevinfos()));
                info.setCameraVideoId(mMeetingTerminal.getCameraVideoId());
                info.setCameraDevice(false);
                info.setProducttype(mMeetingTerminal.getProducttype());
                specialTypeTermInfo = info;
                log.E("termToMember.....获取投屏终端...getSuid:" + specialTypeTermInfo.getTername() + " getTermid:" + specialTypeTermInfo.getTermid());
                deleteNotOnlineMemberList(mMeetingTerminal.getSuid(), true);
            }
            return null;
        }

        MemberInfo info = null;
        // Offline bookkeeping runs first, so an offline terminal is still recorded in
        // allNotOnlineMemberList even though this method then returns null.
        updateToJoinMemberList(mMeetingTerminal);
        if (!mMeetingTerminal.isonline()) {
            return null;
        }

        // The id passed is a termid, but getOnlineMemberInfo also compares it to suid, so an entry
        // whose suid equals this termid is removed as well.
        deleteOnlineMemberList(mMeetingTerminal.getTermid(), false);
        if (memberInfo == null) {
            info = new MemberInfo();
        } else {
            info = memberInfo;
        }

        int termid = mMeetingTerminal.getTermid();
        info.setTermid(termid);
        info.setTername(mMeetingTerminal.getTername());
        info.setIsmuted(mMeetingTerminal.isIsmuted());
        info.setIshandup(mMeetingTerminal.isIshandup());
        info.setSuid(mMeetingTerminal.getSuid());
        info.setOnline(mMeetingTerminal.isonline());
        info.setUsertype(mMeetingTerminal.getUsertype());
        info.setSpecialtype(mMeetingTerminal.getSpecialtype());
        info.setDeviceType(mMeetingTerminal.getDevicetype());
        info.setTermType(SRUtil.getUserTermType(mMeetingTerminal.getTermtype(), mMeetingTerminal.getStd_termtype()));
        info.setProducttype(mMeetingTerminal.getProducttype());
        info.setDevinfos(getSortDeviceList(mMeetingTerminal.getDevinfos()));

        // The camera fields come from the first source of the first type-1 device. With no such
        // source the member is marked as having no camera, with video id 0.
        SRSourceInfo mainCameraSourceInfo = getMainCameraSource(info.getDevinfos());
        if (mainCameraSourceInfo == null) {
            info.setCameraDevice(false);
            info.setIscamera_on(false);
            info.setCameraVideoId(0);
        } else {
            info.setCameraDevice(true);
            info.setIscamera_on(mainCameraSourceInfo.getIsOnLive());
            info.setCameraVideoId(mainCameraSourceInfo.getSrcid());
        }

        // Role flags are derived from the ids cached by termList and other handlers; an id of 0
        // means no sharer or no master, so it never matches.
        if (duo_term_id == termid && duo_term_id != 0) {
            info.setShare(true);
        }
        if (master_id == termid && master_id != 0) {
            info.setPreside(true);
        }
        // This client's own entry is forced to specialtype 0, so it is never diverted into
        // specialTypeTermInfo by later special-type checks.
        if (termid == current_termId) {
            info.setSelf(true);
            info.setSpecialtype(0);
        }

        if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == termid) {
            info.setSpeaking(true);
        }

        return info;
    }

    /**
     * Applies incremental participant additions (isAddJoin true) or deletions to the offline list,
     * matching entries by suid. Additions remove an entry once the terminal is online and add a
     * new offline entry when none exists. Deletions drop the offline entry, also remove the online
     * member with callbacks when the terminal is reported offline, and clear specialTypeTermInfo
     * when its suid matches.
     */
    private void updateAddOrDelTermInfoList(List<TermInfo> termList, boolean isAddJoin) {
        if (termList == null) {
            return;
        }
        int size = termList.size();
        MemberInfo info = null;
        boolean isExist = false;
        allNotOnlineMemberList = getAllNotOnlineMemberList();
        for (int i = 0; i < size; i++) {
            TermInfo termInfo = termList.get(i);
            if (termInfo == null) {
                continue;
            }
            isExist = false;
            for (int j = 0; j < allNotOnlineMemberList.size(); j++) {
                info = allNotOnlineMemberList.get(j);
                if (info == null) {
                    continue;
                }
                if (termInfo.getSuid() == info.getSuid()) {
                    isExist = true;
                    if (isAddJoin) {
                        if (termInfo.isonline()) {
                            allNotOnlineMemberList.remove(info);
                        }
                    } else {
                        allNotOnlineMemberList.remove(info);
                    }
                    break;
                }
            }
            // addNotOnlineMember ignores its first argument and adds an entry only when termInfo
            // reports offline, so online additions with no offline entry change nothing.
            if (isAddJoin && !isExist) {
                addNotOnlineMember(info, termInfo);
            }
            if (!isAddJoin && !termInfo.isonline()) {
                // The suid is passed as the lookup id; getOnlineMemberInfo compares it to both
                // termid and suid.
                deleteOnlineMemberList(termInfo.getSuid(), true);
            }
            if (!isAddJoin) {
                if (specialTypeTermInfo != null && specialTypeTermInfo.getSuid() == termInfo.getSuid()) {
                    specialTypeTermInfo = null;
                }
            }

        }

        if (allNotOnlineMemberList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateAddOrDelTermInfoList更新不在线终端....."
                    + "size:" + allNotOnlineMemberList.size());
        }
        log.E("termListRefresh...chatMessage..55");
        TermEvent.getInstance().termListRefresh();
    }

    /**
     * Lowers every raised hand, including this client's cached copy and isSelfHandUp, then updates
     * the hand-up count and refreshes the list once.
     */
    private void updateAllHandUpState() {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info != null) {
                    if (info.isIshandup()) {
                        info.setIshandup(false);
                    }
                    if (info.getTermid() == current_termId) {
                        if (currentMemberInfo != null) {
                            currentMemberInfo.setIshandup(false);

                        }
                        isSelfHandUp = false;
                    }
                }
            }
            TermEvent.getInstance().updateHandUpCount();
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Routes a running-status report by its state class. ConferenceState values go to the member's
     * state field, TerminalHasAudioDevice values go to audioDeviceState, and any other class is
     * ignored. The online member and the special-type terminal are checked separately, because the
     * special one is not in the online list.
     */
    private void updateAudioDeviceState(RunningBean runningBean) {
        if (runningBean == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if(runningBean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_ConferenceState.getState()){
                    if (info != null && info.getTermid() == runningBean.getStautsTermid()) {
                        info.setState(runningBean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息000).."
                                + "getStaSubCls:" + runningBean.getStaSubCls());
                        TermEvent.getInstance().termListRefresh();
                        break;
                    }
                }else if(runningBean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_TerminalHasAudioDevice.getState()){
                    if (info != null && info.getTermid() == runningBean.getStautsTermid()) {
                        info.setAudioDeviceState(runningBean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息222).."
                                + "getStaSubCls:" + runningBean.getStaSubCls());
                        TermEvent.getInstance().termListRefresh();
                        break;
                    }
                }
            }
            if(runningBean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_ConferenceState.getState()){
                if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == runningBean.getStautsTermid()) {
                    specialTypeTermInfo.setState(runningBean.getStaSubCls());
                    log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息111).."
                            + "getStaSubCls:" + runningBean.getStaSubCls());
                    TermEvent.getInstance().termListRefresh();
                }
            }else if(runningBean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_TerminalHasAudioDevice.getState()) {
                if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == runningBean.getStautsTermid()) {
                    specialTypeTermInfo.setAudioDeviceState(runningBean.getStaSubCls());
                    log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息333).."
                            + "getStaSubCls:" + runningBean.getStaSubCls());
                    TermEvent.getInstance().termListRefresh();
                }
            }
        }
    }

    /**
     * Applies a camera open or close for the given sources of one terminal. Matching srcids get
     * the new live flag. For this client the member-level camera flag and currentMemberInfo are
     * updated too, and the local camera is opened or closed before returning without a list
     * refresh. For other terminals TermEvent is told to open or close the camera and the list is
     * refreshed.
     */
    private void updateCameraTermList(TermBean termBean) {
        if (termBean == null) {
            return;
        }
        int mTerminalId = termBean.getTermId();
        boolean isOpenCamera = termBean.isStatus();
        List<Integer> srcids = termBean.getSrcids();
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == current_termId) {
                    // 本人相机
                    if (mTerminalId == memberInfo.getTermid()) {
                        memberInfo.setIscamera_on(isOpenCamera);
                        // getSourceList yields the last non-null device's sources, so sources on
                        // earlier devices are not updated here.
                        List<SRSourceInfo> srSourceInfoList = getSourceList(memberInfo.getDevinfos());
                        if (srSourceInfoList != null) {
                            for (int j = 0; j < srSourceInfoList.size(); j++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(j);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                if (srcids == null) {
                                    continue;
                                }
                                for (int k = 0; k < srcids.size(); k++) {
                                    if (srSourceInfo.getSrcid() == srcids.get(k)) {
                                        log.E("MeetVideoModelImpl.....打开或者关闭(本人).."
                                                + "..isOpenCamera:" + isOpenCamera
                                                + "    termId:" + mTerminalId
                                                + "   getSrcid:" + srSourceInfo.getSrcid()
                                        );
                                        srSourceInfo.setOnLive(isOpenCamera);
                                        break;
                                    }
                                }

                            }
                        }
                        if (currentMemberInfo != null && currentMemberInfo.getTermid() == current_termId && currentMemberInfo.getTermid() == mTerminalId) {
                            currentMemberInfo = memberInfo;
                            currentMemberInfo.setIscamera_on(isOpenCamera);
                            log.E("MeetVideoModelImpl.....打开或者关闭(本人).."
                                    + "..currentMemberInfo...isOpenCamera:" + isOpenCamera
                                    + "    termId:" + currentMemberInfo.getTermid()
                                    + "   getCameraVideoId:" + currentMemberInfo.getCameraVideoId()
                            );
                        }
                        break;
                    }
                } else {
                    if (mTerminalId == memberInfo.getTermid()) {
                        List<SRSourceInfo> srSourceInfoList = getSourceList(memberInfo.getDevinfos());
                        if (srSourceInfoList != null) {
                            for (int j = 0; j < srSourceInfoList.size(); j++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(j);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                if (srcids == null) {
                                    continue;
                                }
                                for (int k = 0; k < srcids.size(); k++) {
                                    if (srSourceInfo.getSrcid() == srcids.get(k)) {
                                        log.E("MeetVideoModelImpl.....打开或者关闭(参会人).."
                                                + "..isOpenCamera:" + isOpenCamera
                                                + "    termId:" + mTerminalId
                                                + "   getSrcid:" + srSourceInfo.getSrcid()
                                        );
                                        srSourceInfo.setOnLive(isOpenCamera);
                                        break;
                                    }
                                }

                            }
                        }
                        break;
                    }
                }
            }
            // The branch depends only on currentMemberInfo's termid, so it runs even when no
            // member in the list matched the terminal id.
            if (currentMemberInfo != null && mTerminalId == currentMemberInfo.getTermid()) {
                if (isOpenCamera) {
                    CameraEvent.getInstance().openLocalCamera(true);
                } else {
                    CameraEvent.getInstance().colseLocalCamera(true);
                }
                return;
            } else {
                if (isOpenCamera) {
                    TermEvent.getInstance().openCamera(termBean);
                } else {
                    TermEvent.getInstance().closeCamera(termBean);
                }
            }
            log.E("updateCameraTermList.....termListRefresh.....");
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Maintains chat recipients. The header entry (termid -1) is created at index 0 whenever the
     * list is empty. Additions skip this client, members whose usertype is not 1 and special-type
     * terminals. If the latest chat message came from the new member's suid, it is inserted at
     * index 1, directly after the header. Removals drop entries with the same suid. Every add or
     * remove that gets past the filters notifies ChatEvent.
     */
    private void updateChatParticipantsList(MemberInfo info, boolean isAdd) {
        if (chatOnlineParticipantsList == null) {
            chatOnlineParticipantsList = new ArrayList<>();
        }

        if (chatOnlineParticipantsList.size() <= 0) {
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setOnline(true);
            memberInfo.setTermid(-1);
            memberInfo.setTername("所有参会人");
            chatOnlineParticipantsList.add(0, memberInfo);
        }

        if (info == null) {
            return;
        }

        if (isAdd) {
            if (info.getTermid() == current_termId) {
                return;
            }
            if (info.getUsertype() != 1) {
                return;
            }
            if (info.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                return;
            }
            if (newChatMessage != null && newChatMessage.getForm_suid() == info.getSuid()) {
                chatOnlineParticipantsList.add(1, info);
            } else {
                chatOnlineParticipantsList.add(info);
            }
        } else {
            for (int i = 0; i < chatOnlineParticipantsList.size(); i++) {
                MemberInfo memberInfo = chatOnlineParticipantsList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getSuid() == info.getSuid()) {
                    chatOnlineParticipantsList.remove(memberInfo);
                }
            }
        }
        ChatEvent.getInstance().updateChatParticipantList();
    }

    /**
     * Sets the raised-hand flag on the member with the given termid. For this client it also
     * updates currentMemberInfo and isSelfHandUp, which isHandUp() returns. The hand-up count is
     * updated only when a member matched, but the list refresh runs whenever the list is
     * non-empty.
     */
    private void updateHandUp(boolean isHandup, int mTerminalId) {
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() == mTerminalId) {
                        if (mTerminalId == current_termId) {
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setIshandup(isHandup);
                            }
                            isSelfHandUp = isHandup;
                        }
                        info.setIshandup(isHandup);
                        TermEvent.getInstance().updateHandUpCount();
                        break;
                    }
                }
                log.E("termListRefresh...chatMessage..1313...");
                TermEvent.getInstance().termListRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after sources are removed from a member. If the locked member lost exactly the locked
     * srcid, the lock moves to the first source of the member's first device. Example: lock (7,
     * 3), source 3 removed, remaining first source 5 gives setLockVideo(7, 5).
     */
    private void updateLockMember(MemberInfo memberInfo, List<SRSourceInfo> sourceInfoList) {
        if (memberInfo == null || sourceInfoList == null) {
            return;
        }
        if (lockMemeber != null && lockMemeber.getTermId() == memberInfo.getTermid()) {
            for (int i = 0; i < sourceInfoList.size(); i++) {
                SRSourceInfo sourceInfo = sourceInfoList.get(i);
                if (sourceInfo == null) {
                    continue;
                }
                if (lockMemeber.getSrcid() == sourceInfo.getSrcid()) {
                    if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0) {
                        SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(0);
                        if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                            SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(0);
                            if (srSourceInfo != null) {
                                TermEvent.getInstance().setLockVideo(new SrcidMemeber(memberInfo.getTermid(), srSourceInfo.getSrcid()));
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Merges recording-type screens into srMediaPScreenInfoList. The list input supplies screens
     * from each media-processor info. The map input supplies one screen through the keys
     * channelid, screenid and screentype, which must hold Integer values because they are unboxed.
     * On the first fill everything matching RECORD_SCREEN_TYPE is added; later calls add only
     * screens whose id is not among the entries present on entry.
     */
    private void updateMeetMPInfo(List<SRMediaPInfo> sRMediaPInfoList, Map intMap) {
        if (srMediaPScreenInfoList == null) {
            srMediaPScreenInfoList = new ArrayList<>();
        }
        // The size is taken once on entry, so screens added during this call are not compared
        // against each other; duplicates within a single input are not detected.
        int lenght = srMediaPScreenInfoList.size();
        if (lenght <= 0) {
            if (sRMediaPInfoList != null) {
                int length = sRMediaPInfoList.size();
                for (int i = 0; i < length; i++) {
                    SRMediaPInfo sRMediaPInfo = sRMediaPInfoList.get(i);
                    if (sRMediaPInfo == null) {
                        continue;
                    }
                    channelid = sRMediaPInfo.getChannelid();
                    log.E("更新MP信息.00..channelid:" + channelid);
                    if (sRMediaPInfo.getScreens() != null && sRMediaPInfo.getScreens().size() > 0) {
                        int size = sRMediaPInfo.getScreens().size();
                        for (int j = 0; j < size; j++) {
                            SRMediaPScreenInfo info = sRMediaPInfo.getScreens().get(j);
                            if (info == null) {
                                continue;
                            }
                            if (info.getScreentype() != Configure.RECORD_SCREEN_TYPE) {
                                continue;
                            }
                            srMediaPScreenInfoList.add(info);
                        }
                    }
                }
            }
            if (intMap != null) {
                channelid = (int) intMap.get("channelid");
                int screenid = (int) intMap.get("screenid");
                int screentype = (int) intMap.get("screentype");
                if (screentype == Configure.RECORD_SCREEN_TYPE) {
                    log.E("更新MP信息.11..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                    SRMediaPScreenInfo info = new SRMediaPScreenInfo();
                    info.setScreenid(screenid);
                    info.setScreentype(screentype);
                    srMediaPScreenInfoList.add(info);
                }
            }

        } else {
            if (sRMediaPInfoList != null) {
                int length = sRMediaPInfoList.size();
                for (int x = 0; x < length; x++) {
                    SRMediaPInfo sRMediaPInfo = sRMediaPInfoList.get(x);
                    if (sRMediaPInfo == null) {
                        continue;
                    }
                    channelid = sRMediaPInfo.getChannelid();
                    log.E("更新MP信息.22..channelid:" + channelid);
                    if (sRMediaPInfo.getScreens() != null && sRMediaPInfo.getScreens().size() > 0) {
                        int size = sRMediaPInfo.getScreens().size();
                        for (int j = 0; j < size; j++) {
                            SRMediaPScreenInfo mediaPScreenInfo = sRMediaPInfo.getScreens().get(j);
                            // Here contains = true means the screen is not yet in the list; a
                            // matching screen id sets it to false so the screen is skipped.
                            boolean contains = true;
                            for (int k = 0; k < lenght; k++) {
                                SRMediaPScreenInfo srMediaPScreenInfo = srMediaPScreenInfoList.get(k);
                                if (mediaPScreenInfo == null || srMediaPScreenInfo == null) {
                                    continue;
                                }
                                if (mediaPScreenInfo.getScreenid() == srMediaPScreenInfo.getScreenid()) {
                                    contains = false;
                                    break;
                                }
                            }
                            if (mediaPScreenInfo == null || contains == false) {
                                continue;
                            }
                            if (mediaPScreenInfo.getScreentype() != Configure.RECORD_SCREEN_TYPE) {
                                continue;
                            }
                            srMediaPScreenInfoList.add(mediaPScreenInfo);
                        }
                    }
                }
            }

            if (intMap != null) {
                channelid = (int) intMap.get("channelid");
                int screenid = (int) intMap.get("screenid");
                int screentype = (int) intMap.get("screentype");
                boolean contains = true;
                for (int k = 0; k < lenght; k++) {
                    SRMediaPScreenInfo srMediaPScreenInfo = srMediaPScreenInfoList.get(k);
                    if (srMediaPScreenInfo == null) {
                        continue;
                    }
                    if (screenid == srMediaPScreenInfo.getScreenid()) {
                        contains = false;
                        break;
                    }
                }
                if (contains == true) {
                    if (screentype == Configure.RECORD_SCREEN_TYPE) {
                        log.E("更新MP信息.33..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                        SRMediaPScreenInfo info = new SRMediaPScreenInfo();
                        info.setScreenid(screenid);
                        info.setScreentype(screentype);
                        srMediaPScreenInfoList.add(info);
                    }
                }
            }

        }
    }

    /**
     * Derives meeting type and initial camera and mic states from the MeetingInfo saved at
     * ON_MEET_PORT. Audio "1" with video "0" gives meetType 1 (audio only), and any other pair,
     * including nulls read as 0, gives 2; for example audio "1" with video "1" gives 2. Audio
     * meetings start with the camera off. Otherwise the saved setting wins when
     * ConfigureModelImpl.mSetting is true, else the meeting's auto-enable strings are used, with
     * defaults of camera on and mic state false.
     */
    private void updateMeetType() {
        try {
            if (currentMeetInfo == null) {
                return;
            }
            // A non-numeric enable string throws NumberFormatException; it is caught below,
            // leaving meetType and the camera and mic flags unchanged.
            int audioM = (currentMeetInfo.getAudioenable() == null) ? 0 : Integer.parseInt(currentMeetInfo
                    .getAudioenable());
            int videoM = (currentMeetInfo.getVideoenable() == null) ? 0 : Integer.parseInt(currentMeetInfo.getVideoenable());
            log.E("加入会议成功...updateMeetType......audioM:" + audioM + " videoM:" + videoM);
            meetType = (audioM == 1 && videoM == 0) ? 1 : 2;
            log.E("加入会议成功...updateMeetType....."
                    + "camaraautoenable:"
                    + currentMeetInfo.getCamaraautoenable()
                    + " micautoenable:"
                    + currentMeetInfo.getMicautoenable()
                    + " meetType:" + meetType);
            if (meetType == 1) {
                isCameraOn = false;
            } else {
                // 视频
                if (ConfigureModelImpl.mSetting)
                    isCameraOn = ConfigureModelImpl.isCameraOn;
                else {
                    isCameraOn = (!StringUtil.isEmptyOrNull(currentMeetInfo
                            .getCamaraautoenable())) ? StringUtil
                            .StringToBoolean(currentMeetInfo
                                    .getCamaraautoenable()) : true;
                }
            }

            if (ConfigureModelImpl.mSetting) {
                isMicState = ConfigureModelImpl.isMute;
            } else {
                isMicState = (!StringUtil.isEmptyOrNull(currentMeetInfo
                        .getMicautoenable())) ? StringUtil
                        .StringToBoolean(currentMeetInfo.getMicautoenable())
                        : false;
            }
            PubLogUtil.writeToFile(TAG, "服务器入会成功....isCameraOn:" + isCameraOn
                    + "  isMicState:" + isMicState + "   meetType:" + meetType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the source list of the first type-1 device of the member with the changed termid.
     * The new sources are sorted first, and listeners are told about the device change for that
     * device only.
     */
    private void updateMemberListDeviceInfo(SameTermChangeVideoDeviceInfo changeVideoDeviceInfo) {
        if (changeVideoDeviceInfo == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == changeVideoDeviceInfo.getChangeid()) {
                    if (memberInfo.getDevinfos() == null) {
                        continue;
                    }
                    int isize = memberInfo.getDevinfos().size();
                    for (int j = 0; j < isize; j++) {
                        SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(j);
                        if (srDeviceInfo != null) {
                            if (srDeviceInfo.getType() != 1) {
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfos = changeVideoDeviceInfo.getNewsrcinfos();
                            getSortSourceList(srSourceInfos);
                            srDeviceInfo.setSrSourceInfos(srSourceInfos);
                            TermEvent.getInstance().changeVideoDevice(memberInfo);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles source additions and removals for one member. The member's first device receives the
     * bean's full source list, sorted, and the member counts as having a camera only if that list
     * is non-empty. A member with no devices gets a new type-1 device only on an update
     * (addition). Afterwards the self and speaker references are repointed, and either the add or
     * the remove event fires; removals may also move the lock.
     */
    private void updateMemberListToChangeSource(SourceBean sourceBean) {
        if (sourceBean == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == sourceBean.getTermId()) {
                    if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0) {
                        List<SRSourceInfo> srSourceList = sourceBean.getAllSourceList();
                        getSortSourceList(srSourceList);
                        memberInfo.getDevinfos().get(0).setSrSourceInfos(srSourceList);
                        if (srSourceList != null && srSourceList.size() > 0) {
                            memberInfo.setCameraDevice(true);
                        } else {
                            memberInfo.setCameraDevice(false);
                        }
                        log.E("updateMemberListToChangeSource.....有相机列表........getTername:"
                                + memberInfo.getTername()
                                + "    getTermid:" + memberInfo.getTermid()
                                + "    isCameraDevice:" + memberInfo.isCameraDevice());
                    } else {
                        if (sourceBean.isUpdate()) {
                            // The new device goes into the member's existing device list; when
                            // getDevinfos() returns null, it goes into a local list that is not
                            // assigned back to the member.
                            List<SRDeviceInfo> srDeviceInfos = memberInfo.getDevinfos();
                            if (srDeviceInfos == null) {
                                srDeviceInfos = new ArrayList<>();
                            }
                            srDeviceInfos.clear();
                            SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
                            srDeviceInfo.setType(1);
                            List<SRSourceInfo> srSourceList = sourceBean.getAllSourceList();
                            getSortSourceList(srSourceList);
                            srDeviceInfo.setSrSourceInfos(srSourceList);
                            srDeviceInfos.add(srDeviceInfo);
                            memberInfo.setCameraDevice(true);
                        } else {
                            memberInfo.setCameraDevice(false);
                        }
                        log.E("updateMemberListToChangeSource....无相机列表.........getTername:"
                                + memberInfo.getTername()
                                + "    getTermid:" + memberInfo.getTermid()
                                + "    isCameraDevice:" + memberInfo.isCameraDevice());
                    }

                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == sourceBean.getTermId()) {
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == sourceBean.getTermId()) {
                        currentSpeakInfo = memberInfo;
                    }

                    if (sourceBean.isUpdate()) {
                        log.E("updateMemberListToChangeSource(增加)........updateAddCameraSrcid");
                        TermEvent.getInstance().updateAddCameraSrcid(memberInfo);
                    } else {
                        log.E("updateMemberListToChangeSource(删除)........updateRemoveCameraSrcid");
                        TermEvent.getInstance().updateRemoveCameraSrcid(memberInfo);
                        updateLockMember(memberInfo, sourceBean.getSourceList());
                    }
                    break;
                }
            }
            TermEvent.getInstance().termListRefresh();

        }
    }

    /**
     * With a null member it rewrites fields of specialTypeTermInfo, which must already exist.
     * Otherwise it rewrites the given member and makes that object the special-type terminal.
     * Either way the result is marked sharing and not presiding, self or speaking.
     */
    private void updateSpecialMemberInfo(MemberInfo mMeetingTerminal, int nspcltype, int nspclterid) {
        if (mMeetingTerminal == null) {
            specialTypeTermInfo.setSpecialtype(nspcltype);
            specialTypeTermInfo.setTermid(nspclterid);
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);
        } else {
            mMeetingTerminal.setTermid(nspclterid);
            mMeetingTerminal.setSpecialtype(nspcltype);
            mMeetingTerminal.setShare(true);
            mMeetingTerminal.setPreside(false);
            mMeetingTerminal.setSelf(false);
            mMeetingTerminal.setSpeaking(false);
            specialTypeTermInfo = mMeetingTerminal;
        }
    }

    /**
     * Handles a special-type transfer map keyed by ConfigureModelImpl.Special.nspcltype and
     * nspclterid, whose values must be Integers. A special terminal is created when none exists.
     * If the ids match an online member, that member either becomes the special terminal (new type
     * special) or the special reference is dropped (member offline). With no such online member
     * and a non-special type, an online special terminal is moved into the online list. A
     * different termid just retargets the special terminal.
     */
    private void updateTermInfoSpecialtypeTransfer(Map intMap) {
        if (intMap == null) {
            return;
        }
        int nspcltype = (int) intMap.get(ConfigureModelImpl.Special.nspcltype);
        int nspclterid = (int) intMap.get(ConfigureModelImpl.Special.nspclterid);
        if (specialTypeTermInfo == null) {
            specialTypeTermInfo = new MemberInfo();
            updateSpecialMemberInfo(null, nspcltype, nspclterid);
        }

        if (specialTypeTermInfo.getTermid() == nspclterid) {
            MemberInfo mMeetingTerminal = getOnlineMemberInfo(nspclterid);
            if (mMeetingTerminal == null) {
                // Converting the special terminal back to an ordinary one moves it into the online
                // list and clears the special reference, so it appears in exactly one place.
                if (nspcltype != ConfigureModelImpl.Special.SPECIALTYPE && specialTypeTermInfo.isOnline()) {
                    specialTypeTermInfo.setSpecialtype(nspcltype);
                    allMemberInfoList.add(specialTypeTermInfo);
                    if (allMemberInfoList != null) {
                        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...投屏终端...."
                                + "size:" + allMemberInfoList.size()
                                + "   specialTypeTermInfo:" + GsonUtil.gsonString(specialTypeTermInfo));
                    }
                    TermEvent.getInstance().onNewTermRefresh(specialTypeTermInfo);
                    TermEvent.getInstance().termListRefresh();
                    specialTypeTermInfo = null;
                }
                return;
            }

            if (mMeetingTerminal.isOnline()) {
                if (nspcltype == ConfigureModelImpl.Special.SPECIALTYPE) {
                    // The member leaves the online list with callbacks before being repurposed,
                    // because getAllParticipantList appends the special terminal separately.
                    deleteOnlineMemberList(mMeetingTerminal.getTermid(), true);
                    updateSpecialMemberInfo(mMeetingTerminal, nspcltype, nspclterid);
                }
            } else {
                specialTypeTermInfo = null;
            }
        } else {
            updateSpecialMemberInfo(null, nspcltype, nspclterid);
        }
    }

    /**
     * Chooses the active speaker from a voice-activity report; the decision below uses the list's
     * first entry. Zero or negative energy, a talk id of 0 or less, a talker missing from the
     * online list, or at most one online member all leave no speaker. Otherwise only the matching
     * unmuted member is marked speaking, and the notification plus refresh fire only on a change
     * from not speaking to speaking, so repeated reports for the same talker stay quiet.
     */
    synchronized private void updateTermListActiveVoice(List<VoiceActiveInfo> voiceActiveInfoList) {
        try {
            if (voiceActiveInfoList == null) {
                return;
            }
            if (voiceActiveInfoList.size() <= 0) {
                return;
            }
            int size = voiceActiveInfoList.size();
            VoiceActiveInfo voice = null;
            VoiceActiveInfo voice2 = null;
            for (int i = 0; i < size - 1; i++) {
                voice = voiceActiveInfoList.get(i);
                for (int j = i + 1; j < size; j++) {
                    voice2 = voiceActiveInfoList.get(j);
                    if (voice == null || voice2 == null) {
                        continue;
                    }
                    if (voice.getEnergy() < voice2.getEnergy()) {
                        voice = voice2;
                    }
                }
            }

            VoiceActiveInfo info = voiceActiveInfoList.get(0);
            if (info == null || info.getEnergy() <= 0) {
                currentSpeakInfo = null;
                return;
            }

            if (info.getTalk_id() <= 0) {
                currentSpeakInfo = null;
                return;
            }

            if (!isExistSpeakTermId(info.getTalk_id())) {
                currentSpeakInfo = null;
                return;
            }

            allMemberInfoList = getMemberInfoList();

            if (allMemberInfoList == null || allMemberInfoList.size() <= 1) {
                currentSpeakInfo = null;
                return;
            }
            int termid = 0;
            termid = info.getTalk_id();
            int msize = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            for (int i = 0; i < msize; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null) {
                    if (memberInfo.getTermid() == termid) {
                        if (!memberInfo.isIsmuted()) {
                            boolean isSpeak = true;
                            if (memberInfo.isSpeaking()) {
                                isSpeak = false;
                            }
                            memberInfo.setSpeaking(true);
                            currentSpeakInfo = memberInfo;
                            if (currentSpeakInfo != null && termid != 0 && isSpeak) {
                                log.E("MeetVideoModelImpl..updateTermListActiveVoice...33.语音激励.."
                                        + "当前说话者..termid:"
                                        + currentSpeakInfo.getTermid()
                                        + "  terName:" + currentSpeakInfo.getTername()
                                        + "    current_termId:" + current_termId);
                                ControlEvent.getInstance().onActiveVoice(
                                        currentSpeakInfo);
                                TermEvent.getInstance().termListRefresh();
                            }
                        } else {
                            // A muted talker counts as silence, so no one is marked as speaking
                            // for this report.
                            currentSpeakInfo = null;
                            memberInfo.setSpeaking(false);
                            // 发言者静音，没有发言者
                            termid = 0;
                        }
                    } else {
                        memberInfo.setSpeaking(false);
                    }
                }
            }
            // The cached self entry mirrors the result: speaking only when it is the chosen
            // speaker and unmuted, otherwise cleared.
            if (currentMemberInfo != null) {
                if (currentSpeakInfo != null && currentMemberInfo.getTermid() == currentSpeakInfo
                        .getTermid()) {
                    if (!currentMemberInfo.isIsmuted()) {
                        currentMemberInfo.setSpeaking(true);
                    }
                } else {
                    currentMemberInfo.setSpeaking(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the member with the given termid; for this client it also updates currentNickName,
     * which outgoing chat messages use as sender name. The chat list and the member list refresh
     * whenever the list is non-empty.
     */
    private void updateTermListChangeName(Term term) {
        if (term == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (term.getTermId() == info.getTermid()) {
                    if (term.getTermId() == current_termId) {
                        currentNickName = term.getTermName();
                        if (currentMemberInfo != null) {
                            currentMemberInfo.setTername(currentNickName);
                        }
                    }
                    info.setTername(term.getTermName());
                    ControlEvent.getInstance().updateMemberInfo(info);
                    break;
                }
            }
            log.E("MeetVideoModelImpl.....termListRefresh....修改名称");
            ChatEvent.getInstance().updateChatParticipantList();
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Moves the presiding flag to termID. If this client was master its cached flag is cleared,
     * and if it becomes master the flag is set. Then every online entry is marked presiding
     * exactly when its termid equals termID, and masterName comes from that entry.
     * ControlEvent.setMaster fires even when the list is empty.
     */
    private void updateTermListSetMaster(int termID) {

        if (master_id == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(false);
                masterName = "";
            }
        }
        if (termID == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(true);
                masterName = currentMemberInfo.getTername();
            }
        }
        master_id = termID;
        log.E("updateTermListSetMaster..设置主持人....master_id:" + master_id);
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (termID == info.getTermid()) {
                    info.setPreside(true);
                    masterName = info.getTername();
                } else {
                    info.setPreside(false);
                }
            }
            ControlEvent.getInstance().setMaster();
            log.E("termListRefresh...chatMessage..设置主持人");
            TermEvent.getInstance().termListRefresh();
        } else {
            ControlEvent.getInstance().setMaster();
        }
    }

    /**
     * Resets the state field to 0 for the given terminal in the online list, the cached self entry
     * and the rebuilt list without self, so that a sharer's state is cleared wherever it is held.
     */
    private void updateTermListShareState(int termID) {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null) {
            for (int i = 0; i < allMemberInfoList.size(); i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termID) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
        if (currentMemberInfo != null && currentMemberInfo.getTermid() == termID) {
            currentMemberInfo.setState(0);
        }
        removeSelfList = getRemoveSelfMemberList();
        if (removeSelfList != null) {
            for (int i = 0; i < removeSelfList.size(); i++) {
                MemberInfo memberInfo = removeSelfList.get(i);
                if (memberInfo != null) {
                    if (memberInfo.getTermid() == termID) {
                        memberInfo.setState(0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends a fresh offline entry built from termInfo, and only when termInfo reports offline.
     * The memberInfo argument is replaced, so its incoming value is never used.
     */
    private void addNotOnlineMember(MemberInfo memberInfo, TermInfo termInfo) {
        if (termInfo != null && !termInfo.isonline()) {
            memberInfo = new MemberInfo();
            memberInfo.setOnline(false);
            memberInfo.setSuid(termInfo.getSuid());
            memberInfo.setTername(termInfo.getTername());
            memberInfo.setTermid(termInfo.getTermid());
            memberInfo.setUsertype(termInfo.getUsertype());
            memberInfo.setSpecialtype(termInfo.getSpecialtype());
            memberInfo.setDeviceType(termInfo.getDevicetype());
            memberInfo.setProducttype(termInfo.getProducttype());
            allNotOnlineMemberList.add(memberInfo);
        }
    }

    /**
     * Keeps the offline list in step with one terminal, matched by suid. An existing entry is
     * removed once the terminal is online, and a missing entry is created when the terminal is
     * offline, so an online terminal with no offline entry causes no change.
     */
    private void updateToJoinMemberList(TermInfo mMeetingTerminal) {
        if (mMeetingTerminal == null) {
            return;
        }
        allNotOnlineMemberList = getAllNotOnlineMemberList();
        int size = allNotOnlineMemberList.size();
        if (size > 0) {
            MemberInfo info = null;
            boolean isExist = false;
            for (int i = 0; i < size; i++) {
                info = allNotOnlineMemberList.get(i);
                if (info != null && mMeetingTerminal.getSuid() == info
                        .getSuid()) {
                    isExist = true;
                    if (mMeetingTerminal.isonline()) {
                        log.E("UpdateNotOnlineMemberList...termToMember...新终端入会/参会人列表..移出getTername:"
                                + mMeetingTerminal.getTername() + " isOnline:" + info.isOnline());
                        allNotOnlineMemberList.remove(info);

                    }
                    break;
                }
            }
            if (!isExist) {
                addNotOnlineMember(info, mMeetingTerminal);
            }
        } else {
            addNotOnlineMember(null, mMeetingTerminal);
        }
        if(allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateToJoinMemberList更新不在线终端...."
                    + "size:" + allNotOnlineMemberList.size());
        }
    }

    /**
     * Moves a leaving member into the offline list. The special-type terminal takes its own path:
     * it is marked offline with specialtype 0, added to the offline list if absent, announced, and
     * the special reference is cleared. Other members are added only when they were found online
     * (isExist) and have no offline entry yet. A termid of 0 or less, or a null member, changes
     * nothing.
     */
    private void updateToLeaveMemberList(boolean isExist, int leaveterid, MemberInfo info) {
        if(leaveterid <= 0) {
            return;
        }
        if(info == null){
            return;
        }
        if (info != null && info.getTermid() != leaveterid) {
            info = null;
        }
        MemberInfo memberInfo = null;
        if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == leaveterid) {
            memberInfo = specialTypeTermInfo;
            memberInfo.setOnline(false);
            updateSpecialMemberInfo(null, 0, leaveterid);
            log.E("termToMember.....更新投屏终端...getTername:" + memberInfo.getTername() + " getTermid:" + memberInfo.getTermid()
            + " getSpecialtype:" + memberInfo.getSpecialtype() + " getUsertype:" + memberInfo.getUsertype());
            // Passing false only checks presence, so an existing offline entry for the special
            // terminal stays in place and no duplicate is added.
            boolean isExistNotOnlineList = deleteNotOnlineMemberList(leaveterid, false);
            if (!isExistNotOnlineList) {
                log.E("termToMember...投屏终端加入不在线列表...getUsertype:" + memberInfo.getUsertype()
                        + " getSpecialtype:" + memberInfo.getSpecialtype());
                allNotOnlineMemberList.add(memberInfo);
            }
            TermEvent.getInstance().onLeaveTermTips(memberInfo);
            specialTypeTermInfo = null;
            return;
        } else {
            memberInfo = info;
            if(memberInfo == null){
                return;
            }
        }
        log.E("updateToLeaveMemberList...termToMember...当前离开会议的终端...Termid:" + memberInfo.getTermid() + " Tername:" + memberInfo.getTername());

        allNotOnlineMemberList = getAllNotOnlineMemberList();
        int size = allNotOnlineMemberList.size();
        if (size <= 0) {
            if (isExist) {
                allNotOnlineMemberList.add(memberInfo);
            }
        } else {
            // The second argument is !isExist, so the offline entry is removed only when the
            // leaver was not found online; for a found leaver the call just reports presence.
            boolean isExistNotOnlineList = deleteNotOnlineMemberList(info.getSuid(), !isExist);
            if (isExist) {// 在线终端
                if (!isExistNotOnlineList) {
                    allNotOnlineMemberList.add(memberInfo);
                }
            }
        }
        if(allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateToLeaveMemberList更新不在线终端...."
                    + "size:" + allNotOnlineMemberList.size());
        }
    }

    /**
     * Tears down the whole model. Setting the singleton to null, removing the observers and
     * resetting the data happen first, then the list and buffer fields are set to null. After this
     * the next getInstance creates a new model.
     */
    @Override
    public void clear() {
        instance = null;
        setMeetingState(0);
        deleteObserver();
        clearModelData();
        confId = "";
        currentMeetInfo = null;
        if (chatParticipantsList != null) {
            chatParticipantsList = null;
        }

        if (chatMessageList != null) {
            chatMessageList = null;
        }

        if (chatAllMessageList != null) {
            chatAllMessageList = null;
        }

        if (allParticipantsList != null) {
            allParticipantsList = null;
        }

        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList = null;
        }

        if (shareList != null) {
            shareList = null;
        }

        if (videoSelectList != null) {
            videoSelectList = null;
        }
        if (removeSelfList != null) {
            removeSelfList = null;
        }

        if (allMemberInfoList != null) {
            allMemberInfoList = null;
        }
        log.E("MeetVideoModelImpl............清除数据....allMemberInfoList  is null");
        if (renderCallbackList != null) {
            renderCallbackList = null;
        }
        if (sendBufData != null) {
            sendBufData = null;
        }
        if (Configure.isShareMemory) {
            if (bufData != null) {
                bufData = null;
            }
            if (vByteData != null) {
                vByteData = null;
            }
            if (uByteData != null) {
                uByteData = null;
            }
            if (yByteData != null) {
                yByteData = null;
            }
        }

        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....clear....end");
    }

    /**
     * Clears the speaking flag of the current speaker in the online list and in the cached self
     * entry when they match, then drops the speaker reference. It does nothing when no speaker is
     * set.
     */
    @Override
    public void clearActiveVoice() {
        if (currentSpeakInfo != null) {
            if (currentMemberInfo != null
                    && currentMemberInfo.getTermid() == currentSpeakInfo
                    .getTermid()) {
                currentMemberInfo.setSpeaking(false);
            }
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                for (int i = 0; i < size; i++) {
                    try {
                        MemberInfo info = allMemberInfoList.get(i);
                        if (info == null) {
                            continue;
                        }
                        if (info.getTermid() == currentSpeakInfo.getTermid()) {
                            info.setSpeaking(false);
                            break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                currentSpeakInfo = null;
            } else {
                currentSpeakInfo = null;
            }
        }

    }

    /**
     * Resets per-meeting ids, flags and lists while keeping the list objects. currentMemberInfo,
     * meetType, the lock target and the token are not reset here.
     */
    @Override
    public void clearModelData() {
        clearList();
        master_id = 0;
        duo_term_id = 0;
        current_termId = 0;
        urlJoinWaitConfId = "";
        urlStartWait = false;
        masterName = "";
        isSharing = false;
        specialTypeTermInfo = null;
        requestShareMemberInfo = null;
        currentSpeakInfo = null;
        newChatMessage = null;
        isTermListSuccess = false;
    }

    void deleteObserver() {
        SDKBackEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
    }

    /**
     * True ends the meeting for everyone through the SDK end command. False leaves alone: the
     * state becomes 5 and the leave method is recorded before the default leave command. Without a
     * meeting service it does nothing.
     */
    @Override
    public void endMeeting(boolean isEndConf, String extJson) {
        log.E("endMeeting...MeetVideoModelImpl...."
                + "..isEnd：" + isEndConf
                + "   meetingService:" + meetingService
                + "  Configure.meetingState:" + Configure.meetingState);
        if (isEndConf) {
            if (meetingService == null) {
                return;
            }
            log.E("endMeeting...MeetVideoModelImpl...." + "..结束");
            meetingService.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveEndMeeting, extJson);
        } else {
            if (meetingService == null) {
                return;
            }
            setMeetingState(5);
            log.E("endMeeting...MeetVideoModelImpl......." + "离开:");
            PubShareUtil.setMeetLeaveMethod(EnContext.get(), true);
            meetingService.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, extJson);
        }
    }

    /**
     * Leaves the waiting room by sending a group exit for room id 1. State 8 is set first, so a
     * join callback arriving meanwhile is ignored by meetJoinOrWaiting. The user's suid and name
     * come from currentMemberInfo when present, otherwise from the saved MeetingInfo, whose paas
     * uid must parse as an int; any parse error aborts the request silently.
     */
    @Override
    public void exitMeetWaiting(String domain, String conf_domain) {
        if (meetingService == null) {
            return;
        }
        try {
            setMeetingState(8);

            GroupMeetingRoomInfo room = new GroupMeetingRoomInfo();
            if (currentMeetInfo != null) {
                log.E("exitMeetWaiting...MeetVideoModelImpl...."
                        + "..退出等候区..userDomain:" + domain
                        + "   confDomain:" + conf_domain
                        + " ....getM_confId:" + currentMeetInfo.getM_confId());
                room.setM_confid(Long.parseLong(currentMeetInfo.getM_confId()));
            }
            room.setM_conf_domain(conf_domain);
            room.setM_gmrid(1);
            room.setM_gmrtype(1);
            room.setM_gmrname("等候区");
            TermGroupInfo usr = new TermGroupInfo();
            if (currentMemberInfo != null) {
                usr.setM_usersuid(currentMemberInfo.getSuid());
                usr.setM_tername(currentMemberInfo.getTername());
            } else if (currentMeetInfo != null) {
                usr.setM_usersuid(Integer.parseInt(currentMeetInfo.getPaasUid()));
                usr.setM_tername(currentMeetInfo.getPaasNickname());
            } else {
                log.E("exitMeetWaiting...MeetVideoModelImpl.......uid  is null");
            }
            usr.setM_userDomain(domain);
            usr.setM_userGroup(room);

            TermExitGroupInfo exitGroup = new TermExitGroupInfo();
            exitGroup.setExitreason("取消等候");
            exitGroup.setExitTerm(usr);
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave_wait);
            meetingService.leaveGroupMeetingWithCmd(exitGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ChatModel> getAllChatMessageList() {
        return chatAllMessageList;
    }

    /**
     * Creates the offline list on demand so that callers can iterate it without a null check, even
     * after clear() set it to null.
     */
    @Override
    public List<MemberInfo> getAllNotOnlineMemberList() {
        if (allNotOnlineMemberList == null) {
            allNotOnlineMemberList = new ArrayList<>();
        }
        return allNotOnlineMemberList;
    }

    /**
     * Rebuilds the participant list in a fixed order: online members plus the special-type
     * terminal, sorted by listSort, then offline members appended unsorted at the end. It relies
     * on allParticipantsList existing, as the constructor creates it. The same list object is
     * returned each time, so callers see later rebuilds.
     */
    @Override
    public List<MemberInfo> getAllParticipantList() {
        if (allParticipantsList != null) {
            allParticipantsList.clear();
        }
        if (allMemberInfoList != null) {
            allParticipantsList.addAll(allMemberInfoList);
        }
        if (specialTypeTermInfo != null) {
            allParticipantsList.add(specialTypeTermInfo);
        }
        listSort(allParticipantsList, master_id, current_lockId, current_termId);
        if (allNotOnlineMemberList != null) {
            allParticipantsList.addAll(allNotOnlineMemberList);
        }
        return allParticipantsList;
    }

    /**
     * Builds one entry per live video source of each other member that has a camera device, using
     * getNewMemberInfo, and sorts the result with listSort. It returns null when the online list
     * is empty. The result is kept in browseMemberList, which getLeaveBrowseTermPosition and
     * getLeaveBrowseTermPositionList search.
     */
    @Override
    public List<MemberInfo> getBrowseMemberList() {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return null;
        }
        if (browseMemberList == null) {
            browseMemberList = new ArrayList<>();
        } else {
            browseMemberList.clear();
        }
        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = allMemberInfoList.get(i);
            if (memberInfo == null) {
                continue;
            }
            if (memberInfo.getTermid() == current_termId) {
                continue;
            }
            if (!memberInfo.isCameraDevice()) {
                continue;
            }
            if (memberInfo.getDevinfos() == null || memberInfo.getDevinfos().size() <= 0) {
                continue;
            }
            for(int k = 0; k < memberInfo.getDevinfos().size(); k++) {
                SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(k);
                if (srDeviceInfo == null) {
                    continue;
                }
                List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                if (srSourceInfoList == null) {
                    continue;
                }
                for (int j = 0; j < srSourceInfoList.size(); j++) {
                    SRSourceInfo sourceInfo = srSourceInfoList.get(j);
                    if (sourceInfo == null) {
                        continue;
                    }
                    if (!sourceInfo.getIsOnLive()) {
                        continue;
                    }
                    MemberInfo info = getNewMemberInfo(memberInfo, sourceInfo);
                    browseMemberList.add(info);
                }
            }
        }
        listSort(browseMemberList, master_id, current_lockId, current_termId);
        return browseMemberList;
    }

    /**
     * Counts the entries getBrowseMemberList would produce (live sources of other members with
     * cameras) without building them; an exception is logged and the count reached so far is
     * returned.
     */
    @Override
    public int getBrowseMemberListSize() {
        int size = 0;
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return 0;
            }
            int length = allMemberInfoList.size();
            for (int i = 0; i < length; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == current_termId) {
                    continue;
                }
                if (!memberInfo.isCameraDevice()) {
                    continue;
                }
                if (memberInfo.getDevinfos() == null) {
                    continue;
                }
                for (int k = 0; k < memberInfo.getDevinfos().size(); k++) {
                    SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(k);
                    if (srDeviceInfo == null) {
                        continue;
                    }
                    List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                    if (srSourceInfoList == null) {
                        continue;
                    }
                    for (int j = 0; j < srSourceInfoList.size(); j++) {
                        SRSourceInfo sourceInfo = srSourceInfoList.get(j);
                        if (sourceInfo == null) {
                            continue;
                        }
                        if (!sourceInfo.getIsOnLive()) {
                            continue;
                        }
                        size++;
                    }
                }
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....getBrowseMemberListSize...Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public BufData getBufData() {
        return bufData;
    }

    @Override
    public int getCaptureHeight() {
        return mCaptureHeight;
    }

    @Override
    public int getCaptureWidth() {
        return mCaptureWidth;
    }

    @Override
    public int getChannelid() {
        return channelid;
    }

    /**
     * Filters the message history for one conversation. A suid of 0 selects group messages (type
     * 1). Any other suid selects private messages (type 0) sent to that suid or received from it.
     * Each selected message gets the given read flag. The shared chatMessageList is refilled and
     * returned, or null is returned when there is no history.
     */
    @Override
    public List<ChatModel> getChatMessageList(int suid, boolean isRead) {
        if (chatModel != null) {
            chatModel = null;
        }
        if (chatAllMessageList == null || chatAllMessageList.size() <= 0) {
            return null;
        }
        int chatSize = chatAllMessageList.size();
        if (chatMessageList != null) {
            chatMessageList.clear();
        } else {
            chatMessageList = new ArrayList<>();
        }

        if (suid == 0) {
            for (int i = 0; i < chatSize; i++) {
                chatModel = chatAllMessageList.get(i);
                if (chatModel != null) {
                    if (chatModel.getType() == 1) {
                        chatModel.setRead(isRead);
                        chatMessageList.add(chatModel);
                    }
                }
            }
        } else {
            for (int i = 0; i < chatSize; i++) {
                chatModel = chatAllMessageList.get(i);
                if (chatModel != null) {
                    if (chatModel.getType() == 0) {
                        if (chatModel.isSend()) {
                            if (chatModel != null && suid == chatModel.getTo_suid()) {
                                chatModel.setRead(isRead);
                                chatMessageList.add(chatModel);
                            }
                        } else {
                            if (chatModel != null && suid == chatModel.getForm_suid()) {
                                chatModel.setRead(isRead);
                                chatMessageList.add(chatModel);
                            }
                        }
                    }
                }
            }
        }
        return chatMessageList;
    }

    /**
     * Rebuilds the chat recipient list from the online chat list (header first) plus offline
     * members with usertype 1 that are not special-type, so offline users stay selectable.
     */
    @Override
    public List<MemberInfo> getChatParticipantsList() {
        try {
            if (chatParticipantsList != null) {
                chatParticipantsList.clear();
            } else {
                chatParticipantsList = new ArrayList<>();
            }
            if (chatOnlineParticipantsList != null) {
                chatParticipantsList.addAll(chatOnlineParticipantsList);
            }
            if (allNotOnlineMemberList != null) {
                int size = allNotOnlineMemberList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo info = allNotOnlineMemberList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getUsertype() != 1) {
                        continue;
                    }
                    if (info.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                        continue;
                    }
                    chatParticipantsList.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatParticipantsList;
    }

    /**
     * Prefers the company id reported by the SDK and falls back to the locally stored one when the
     * SDK is absent or returns an empty value.
     */
    @Override
    public String getConfCompanyID() {
        String setCompanyId = ShareUtil.getInstance().getCompanyID(EnContext.get());
        if (meetingService == null) {
            PubLogUtil.writeToFile(TAG, "getConfCompanyID..meetingService is null..setCompanyId:" + setCompanyId);
            return setCompanyId;
        }
        String companyId = meetingService.getCompanyID();
        PubLogUtil.writeToFile(TAG, "getConfCompanyID....setCompanyId:" + setCompanyId + "  companyId:" + companyId);
        if (StringUtil.isEmptyOrNull(companyId)) {
            return setCompanyId;
        }
        return companyId;
    }

    /**
     * Normalizes the subject of the saved MeetingInfo through SRUtil.getConfId, writes it back as
     * the subject and caches it. Without MeetingInfo the last cached conference id is returned.
     */
    @Override
    public String getConfId() {
        if (currentMeetInfo != null) {
            confId = SRUtil.getConfId(currentMeetInfo.getM_subject());
            currentMeetInfo.setM_subject(confId);
        }
        return confId;
    }

    /**
     * Asks the SDK for conference state and records whether the caller wanted RTC error messages,
     * which isRtcErrorMsg reports.
     */
    @Override
    public void getConfInfoSates(boolean rtcErrorMsg) {
        if (meetingService != null) {
            meetingService.getConfInfoState();
        }
        isRtcErrorMsg = rtcErrorMsg;
    }

    @Override
    public int getConfMode() {
        return confMode;
    }

    @Override
    public String getConfPwd() {
        if (currentMeetInfo == null) {
            return null;
        }
        return currentMeetInfo.getConfPwd();
    }

    @Override
    public SRConfigureDualVideo getCurShareState() {
        return dualVideo;
    }

    @Override
    public MeetingInfo getCurrentMeetInfo() {
        if (currentMeetInfo == null) {
            log.E("MeetVideoModelImpl....currentMeetInfo is null!!!!!!!!");
        }
        return currentMeetInfo;
    }

    @Override
    public MemberInfo getCurrentMemberInfo() {
        return currentMemberInfo;
    }

    @Override
    public String getCurrentNickName() {
        return currentNickName;
    }

    @Override
    public MemberInfo getCurrentSpeakInfo() {
        return currentSpeakInfo;
    }

    @Override
    public int getCurrentTermId() {
        return current_termId;
    }

    /**
     * Counts raised hands in the online list, but only when isEmpty is true; otherwise it returns
     * 0.
     */
    @Override
    public int getCurrnetApplyCount(boolean isEmpty) {
        if (isEmpty) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                int count = 0;
                for (int i = 0; i < size; i++) {
                    MemberInfo info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.isIshandup()) {
                        count++;
                    }
                }
                return count;
            }
        }
        return 0;
    }

    @Override
    public String getDoMain() {
        if (meetingService == null) {
            return "";
        }
        return meetingService.getDoMain();
    }

    @Override
    public int getDuoTermId() {
        return duo_term_id;
    }

    /**
     * Builds gallery tiles. Each other member with a camera device yields one entry per source,
     * live or not, and a member without a camera is added as itself with its camera flag forced
     * off. Example: A with two sources and B with none give three tiles. It returns null when the
     * online list is empty.
     */
    @Override
    public List<MemberInfo> getGalleryMemberList() {
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return null;
            }
            if (galleryList == null) {
                galleryList = new ArrayList<>();
            } else {
                galleryList.clear();
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == current_termId) {
                    continue;
                }
                if (memberInfo.isCameraDevice()) {
                    if (memberInfo.getDevinfos() == null) {
                        continue;
                    }
                    for (int k = 0; k < memberInfo.getDevinfos().size(); k++) {
                        SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(k);
                        if (srDeviceInfo == null) {
                            continue;
                        }
                        List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                        if (srSourceInfoList == null) {
                            continue;
                        }
                        for (int j = 0; j < srSourceInfoList.size(); j++) {
                            SRSourceInfo sourceInfo = srSourceInfoList.get(j);
                            if (sourceInfo == null) {
                                continue;
                            }
                            MemberInfo info = getNewMemberInfo(memberInfo, sourceInfo);
                            galleryList.add(info);
                        }
                    }
                } else {
                    memberInfo.setIscamera_on(false);
                    galleryList.add(memberInfo);
                }
            }
            return galleryList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return galleryList;
    }

    /**
     * Counts tiles exactly as getGalleryMemberList builds them: one per source for camera members,
     * one for each member without a camera, with this client excluded.
     */
    @Override
    public int getGalleryMemberListSize() {
        int size = 0;
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return 0;
            }
            int length = allMemberInfoList.size();
            for (int i = 0; i < length; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == current_termId) {
                    continue;
                }
                if (memberInfo.isCameraDevice()) {
                    if (memberInfo.getDevinfos() == null) {
                        continue;
                    }
                    for (int k = 0; k < memberInfo.getDevinfos().size(); k++) {
                        SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(k);
                        if (srDeviceInfo == null) {
                            continue;
                        }
                        List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                        if (srSourceInfoList == null) {
                            continue;
                        }
                        for (int j = 0; j < srSourceInfoList.size(); j++) {
                            SRSourceInfo sourceInfo = srSourceInfoList.get(j);
                            if (sourceInfo == null) {
                                continue;
                            }
                            size++;
                        }
                    }
                } else {
                    size++;
                }
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....getGalleryMemberListSize...Exception.." + e.getMessage());
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public String getInviteUrl() {
        if (meetingService == null) {
            return "";
        }
        return meetingService.getInviteUrl();
    }

    /**
     * Reads the live flag of source mSrcid for the first online member with termid mTermid. The
     * break leaves only the source loop, so a later device holding the same srcid overrides an
     * earlier match. It returns false when the member or source is missing.
     */
    @Override
    public boolean getIsCamera_on(int mTermid, int mSrcid) {
        allMemberInfoList = getMemberInfoList();
        boolean isCameraOn = false;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            try {
                for (int i = 0; i < allMemberInfoList.size(); i++) {
                    MemberInfo info = allMemberInfoList.get(i);
                    if ((info != null && mTermid == info.getTermid())) {
                        List<SRDeviceInfo> srDeviceInfous = info.getDevinfos();
                        if (srDeviceInfous != null) {
                            int deviceSize = info.getDevinfos().size();
                            for (int j = 0; j < deviceSize; j++) {
                                SRDeviceInfo srDeviceInfo = info.getDevinfos().get(j);
                                if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null) {
                                    int sourceSize = srDeviceInfo.getSrSourceInfos().size();
                                    for (int k = 0; k < sourceSize; k++) {
                                        SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(k);
                                        if (srSourceInfo != null) {
                                            if (srSourceInfo.getSrcid() == mSrcid) {
                                                isCameraOn = srSourceInfo.getIsOnLive();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return isCameraOn;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCameraOn;
    }

    /**
     * Uses getSourceList, so only the last non-null device's sources are searched for the srcid.
     */
    @Override
    public boolean getIsCamera_on(List<SRDeviceInfo> srDeviceInfouss, int mSrcid) {

        if (srDeviceInfouss != null && srDeviceInfouss.size() > 0) {
            List<SRSourceInfo> list = getSourceList(srDeviceInfouss);
            if (list != null && list.size() > 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    SRSourceInfo sourceInfo = list.get(i);
                    if (sourceInfo == null) {
                        continue;
                    }
                    if (sourceInfo.getSrcid() == mSrcid) {
                        return sourceInfo.getIsOnLive();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds the position of a (termid, srcid) tile in the last list built by getBrowseMemberList,
     * or -1; it matches against the per-source cameraVideoId that getNewMemberInfo set.
     */
    @Override
    public int getLeaveBrowseTermPosition(int termId, int srcid) {
        if (browseMemberList == null || browseMemberList.size() <= 0) {
            return -1;
        }
        int size = browseMemberList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = browseMemberList.get(i);
            if (info == null) {
                continue;
            }
            if (info.getTermid() != termId) {
                continue;
            }
            if (info.getCameraVideoId() != srcid) {
                continue;
            }
            return i;
        }
        return -1;
    }

    /**
     * Collects every browse-list position belonging to a terminal, one per tile, or returns null
     * when no browse list has been built.
     */
    @Override
    public List<Integer> getLeaveBrowseTermPositionList(int termId) {
        if (browseMemberList == null || browseMemberList.size() <= 0) {
            return null;
        }
        List<Integer> arrayList = new ArrayList<>();
        int size = browseMemberList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = browseMemberList.get(i);
            if (info == null) {
                continue;
            }
            if (info.getTermid() != termId) {
                continue;
            }
            arrayList.add(i);
        }
        return arrayList;
    }

    @Override
    public SrcidMemeber getLockTerm() {
        return lockMemeber;
    }

    @Override
    public int getMasterId() {
        return master_id;
    }

    @Override
    public String getMasterName() {
        return masterName;
    }

    @Override
    public int getMeetingState() {
        return meetingState;
    }

    /**
     * Finds an online member by termid only; an id of 0 returns null without scanning.
     */
    @Override
    public MemberInfo getMemberInfo(int id) {
        if (id == 0) {
            return null;
        }
        MemberInfo info = null;
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            try {
                int size = allMemberInfoList.size();
                for (int i = 0; i < size; i++) {
                    info = allMemberInfoList.get(i);
                    if (info != null && info.getTermid() == id) {
                        return info;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...getMemberInfo...getMessage:" + e.getMessage() + "   termId:" + id);
            }
        } else {
            log.E("MeetVideoModelImpl...getMemberInfo()....is null");
        }
        return null;
    }

    /**
     * Searches by suid across getAllParticipantList, so it also finds the special-type terminal
     * and offline members. As a side effect it rebuilds and re-sorts the shared participant list.
     */
    @Override
    public MemberInfo getMemberInfoBySuid(int id) {
        if (id == 0) {
            return null;
        }
        MemberInfo info = null;
        allParticipantsList = getAllParticipantList();
        if (allParticipantsList != null && allParticipantsList.size() > 0) {
            int size = allParticipantsList.size();
            for (int i = 0; i < size; i++) {
                info = allParticipantsList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getSuid() == id) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public List<MemberInfo> getMemberInfoList() {
        return allMemberInfoList;
    }

    @Override
    public NetWorkStatus getNetWorkState() {
        if (meetingService == null) {
            return null;
        }
        return meetingService.getNetWorkState();
    }

    @Override
    public List<RenderCallback> getOnRenderCallBackList() {
        return renderCallbackList;
    }

    /**
     * Uses the saved subject or the cached id and appends "@" plus the company id when no "@" is
     * present and a company id exists. For example "123" with company "abc" becomes "123@abc".
     */
    @Override
    public String getProxyConfId() {
        String confID = "";
        if (currentMeetInfo != null) {
            confID = currentMeetInfo.getM_subject();
        } else {
            confID = confId;
        }
        log.E("getProxyConfId....重新加入会议.......confId:" + confID);
        if (!confID.contains("@")) {
            if (!StringUtil.isEmptyOrNull(getConfCompanyID())) {
                confID += "@" + getConfCompanyID();
            }
        }
        log.E("getProxyConfId....222...重新加入会议.......confId:" + confID);
        return confID;
    }

    /**
     * Rebuilds, on every call, the list of online members excluding this client, reusing the same
     * list object; an element-level exception leaves the members added so far.
     */
    @Override
    public List<MemberInfo> getRemoveSelfMemberList() {
        try {
            if (removeSelfList == null) {
                removeSelfList = new ArrayList<>();
            }
            if (removeSelfList != null) {
                removeSelfList.clear();
            }
            if (allMemberInfoList == null || allMemberInfoList.size() == 0) {
                return removeSelfList;
            }
            for (MemberInfo m : allMemberInfoList) {
                if (m.getTermid() == current_termId) {
                    continue;
                }
                removeSelfList.add(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return removeSelfList;
    }

    @Override
    public List<TermInfo> getSelectShareList() {
        return shareList;
    }

    @Override
    public List<SelectVideo> getSelectVideoList() {
        return videoSelectList;
    }

    @Override
    public MemberInfo getSpecialTypeMemberInfo() {
        return specialTypeTermInfo;
    }

    @Override
    public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
        return srMediaPScreenInfoList;
    }

    @Override
    public int getSuid() {
        if (meetingService == null) {
            return 0;
        }
        return meetingService.getSuid();
    }

    /**
     * Looks up a display name by termid and falls back to the id as text when the stored name is
     * empty, so received chat messages always get a label. An id of 0 or an unknown id gives an
     * empty string.
     */
    @Override
    public String getTermNameById(int id) {
        if (id == 0) {
            return "";
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            MemberInfo info = null;
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                info = allMemberInfoList.get(i);
                if (info != null) {
                    if (info.getTermid() == id) {
                        String name = info.getTername();
                        if (TextUtils.isEmpty(name)) {
                            name = String.valueOf(id);
                        }
                        return name;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Share paging applies only when both a sharer id is set and isSharing is true; otherwise
     * termPageNum uses the normal rules.
     */
    @Override
    public int getTermPageNum(int termavailable_count) {
        if (duo_term_id != 0 && isSharing) {
            return termPageNum(true, termavailable_count);
        } else {
            return termPageNum(false, termavailable_count);
        }
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getUrlJoinConfWaitConfId() {
        log.E("setUrlJoinConfWaitConfId..." + urlJoinWaitConfId);
        return urlJoinWaitConfId;
    }

    @Override
    public boolean isAudioMeet() {
        if (meetType == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isChatRedIcon() {
        return isChatRedIcon;
    }

    @Override
    public boolean isExistChatView() {
        return isexist;
    }

    @Override
    public boolean isHandUp() {
        return isSelfHandUp;
    }

    @Override
    public boolean isMeetCameraOn() {
        return isCameraOn;
    }

    @Override
    public boolean isMeetMicState() {
        return isMicState;
    }

    @Override
    public boolean isMoreRedIcon() {
        return isMoreRedIcon;
    }

    @Override
    public boolean isRtcErrorMsg() {
        return isRtcErrorMsg;
    }

    @Override
    public boolean isStartConfWait() {
        return urlStartWait;
    }

    /**
     * Sets state 0 immediately, then builds and sends the join request on a new thread. Empty
     * conference id, nickname or password are left unset. Without SRConfProperty the defaults are
     * no saved setting, camera on and mute false. The token stored by setToken is included. A
     * missing meeting service is reported as failure code 101 instead of a join.
     */
    @Override
    public void joinMeeting(final String confId, final String confPwd, final String nickName,
                            final SRConfProperty sRConfProperty) {
        setMeetingState(0);
        new Thread() {
            public void run() {
                MeetInfo info = new MeetInfo();
                if (!TextUtils.isEmpty(confId)) {
                    info.setM_subject(confId);
                }
                log.E("joinMeeting...MeetVideoModelImpl......." + meetingState + "   meetId:"
                        + confId + " nickName:" + nickName + " pwd:" + (TextUtils.isEmpty(confPwd) ? "" : "***")
                        + " meetId:" + confId);
                if (!TextUtils.isEmpty(nickName)) {
                    info.setNickName(nickName);
                }

                if (!TextUtils.isEmpty(confPwd)) {
                    info.setM_confPwd(confPwd);
                }
                if (sRConfProperty != null) {
                    info.setM_setting(sRConfProperty.ismSetting());
                    info.setCameraOn(sRConfProperty.isCameraOn());
                    info.setMute(sRConfProperty.isMicOn());
                } else {
                    info.setM_setting(false);
                    info.setCameraOn(true);
                    info.setMute(false);
                }

                info.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                info.setToken(mToken);
                info.setTermtype(SRUtil.getTermType());
                info.setProducttype(SRUtil.getProducttype());
                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                } else {
                    meetingService.joinMeeting(info);
                }
            }
        }.start();
    }

    /**
     * Assigns order values and then sorts with MemberInfo's natural ordering. Fixed slots come
     * first: this client, the master and the lock target, in that order, then the special-type
     * terminal. Everyone else gets its index plus an offset, so they follow in list order.
     * Example: master 3, lock 5 and self 2 all differ, so self gets 0, master 1, lock 2, special
     * 3, and the member at index 4 gets 8.
     */
    @Override
    public void listSort(List<MemberInfo> list, int maserId, int lockmemberId, int memberID) {
        if (list == null) {
            return;
        }
        // isMaster is true only when this client is the master; then the master slot and the self
        // slot coincide and the master branch is not needed.
        boolean isMaster = (maserId == memberID && maserId != 0
                && memberID != 0);

        int size = list.size();
        try {
            log.E("listSort....."
                    + "masterId:" + maserId +
                    "    lockId:" + lockmemberId +
                    "    currentId:" + memberID);
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = list.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (isMaster) {
                    // A lock on a terminal other than this client gets its own slot, which pushes
                    // the special terminal to 2 and others to i + 3; without such a lock they get
                    // 1 and i + 2.
                    if (memberID != lockmemberId && lockmemberId != 0) {
                        if (memberInfo.getTermid() == memberID) {
                            memberInfo.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                            continue;
                        }
                        if (memberInfo.getTermid() == lockmemberId) {
                            memberInfo.setOrder(1);
                            continue;
                        }
                        if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                            memberInfo.setOrder(2);
                            if (specialTypeTermInfo != null) {
                                specialTypeTermInfo.setOrder(2);
                            }
                        } else {
                            memberInfo.setOrder(i + 3);
                        }
                    } else {
                        if (memberInfo.getTermid() == memberID) {
                            memberInfo.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                            continue;
                        }

                        if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                            memberInfo.setOrder(1);
                            if (specialTypeTermInfo != null) {
                                specialTypeTermInfo.setOrder(1);
                            }
                        } else {
                            memberInfo.setOrder(i + 2);
                        }
                    }

                } else {
                    if (memberID != lockmemberId && lockmemberId != 0) {
                        // When the lock target is also the master it needs no separate slot, so
                        // the layout falls back to self 0, master 1, special 2.
                        if (maserId != lockmemberId && lockmemberId != 0) {
                            if (memberInfo.getTermid() == memberID) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                                continue;
                            }
                            if (memberInfo.getTermid() == maserId) {
                                memberInfo.setOrder(1);
                                continue;
                            }
                            if (memberInfo.getTermid() == lockmemberId) {
                                memberInfo.setOrder(2);
                                continue;
                            }
                            if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                memberInfo.setOrder(3);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(3);
                                }
                            } else {
                                memberInfo.setOrder(i + 4);
                            }
                        } else {
                            if (memberInfo.getTermid() == memberID) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                                continue;
                            }
                            if (memberInfo.getTermid() == maserId) {
                                memberInfo.setOrder(1);
                                continue;
                            }
                            if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                memberInfo.setOrder(2);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(2);
                                }
                            } else {
                                memberInfo.setOrder(i + 3);
                            }
                        }
                    } else {
                        if (memberInfo.getTermid() == memberID) {
                            memberInfo.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                            continue;
                        }
                        if (memberInfo.getTermid() == maserId) {
                            memberInfo.setOrder(1);
                            continue;
                        }
                        if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                            memberInfo.setOrder(2);
                            if (specialTypeTermInfo != null) {
                                specialTypeTermInfo.setOrder(2);
                            }
                        } else {
                            memberInfo.setOrder(i + 3);
                        }
                    }
                }
            }
            Collections.sort(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs each requested stream and forwards the list to the SDK only when it is non-empty.
     */
    @Override
    public void requestSelectRemoteVideo(List<TermInfo> list) {
        if (list != null) {
            try {
                for (TermInfo tInfo : list) {
                    PubLogUtil.writeToFile(TAG, "onRenderCallBackCall....requestSelectRemoteVideo..."
                            + "选流getTermid: " + tInfo.getTermid()
                            + "  getVideoType:" + tInfo.getVideoType()
                            + " currentId: " + current_termId
                            + " getDelayflag:" + tInfo.getDelayflag()
                            + " getReplaceterid:" + tInfo.getReplaceterid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (meetingService != null && list != null) {
            if (list.size() > 0) {
                meetingService.requestSelectRemoteVideo(list);
            }
        }
    }

    @Override
    public void requestStartSendDualVideo() {
        if (meetingService != null) {
            meetingService.requestStartSendDualVideo();
        }
    }

    @Override
    public void requestStopSendDualVideo() {
        log.E("requestStopSendDualVideo....停止共享(sdk)...." + "current_termId:" + current_termId);
        if (meetingService != null) {
            meetingService.requestStopSendDualVideo();
        }
    }

    @Override
    public void requestTermList() {
        if (meetingService == null) {
            return;
        }
        log.E("MeetVideoModelImpl.......获取参会人列表....");
        meetingService.getRequestTerminalmList();
    }

    /**
     * Answers the pending share request of requestShareMemberInfo; a refusal carries a fixed
     * reason text. Nothing is sent when no request is pending.
     */
    @Override
    public void resposeSendDualVideoProxy(boolean isSure) {
        if (requestShareMemberInfo != null) {
            if (isSure) {
                if (meetingService != null) {
                    meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), isSure, "");
                }

                log.E("MeetVideoModelImpl..同意共享申请..."
                        + "Termid:" + requestShareMemberInfo.getTermid());
            } else {
                if (meetingService != null) {
                    meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), isSure, "拒绝");
                }

                log.E("MeetVideoModelImpl..拒绝共享申请..."
                        + "Termid:" + requestShareMemberInfo.getTermid());
            }
        }
    }

    @Override
    public void sendDataStreamData(int streamid, byte[] data, int length,
                                   int videoWidth, int videoHeight, boolean isCameraOpen, int rotation) {
        if (meetingService == null) {
            return;
        }
        meetingService.sendDataStreamVideo(streamid, data, length, videoWidth, videoHeight, isCameraOpen, rotation);
    }

    /**
     * Frames are forwarded only when the capture preview callback type is not -1; otherwise the
     * call is dropped.
     */
    @Override
    public void sendDataStreamDataBuf(int streamid, ByteBuffer data, int length,
                                      int videoWidth, int videoHeight, boolean isCameraOpen, int rotation) {
        if (UsbCameraEntry.CaptureParam.previewCallbackType != -1) {
            if (meetingService == null) {
                return;
            }
            meetingService.sendDataStreamVideoBuf(streamid, data, length, videoWidth, videoHeight, isCameraOpen, rotation);
        }
    }

    @Override
    public void sendDataStreamRGB(int streamid, int videoWidth, int videoHeight, int[] data) {
        if (meetingService == null) {
            return;
        }
        meetingService.sendDataStreamRGB(streamid, videoWidth, videoHeight, data);
    }

    @Override
    public void sendDataStreamYUV(int streamid, int videoWidth, int videoHeight, byte[] data) {
        if (meetingService == null) {
            return;
        }
        meetingService.sendDataStreamYUV(streamid, videoWidth, videoHeight, data);
    }

    @Override
    public int sendWatchScreenLabel(ScreenLableAttr screenLableAttr) {
        log.E("updateShareLabelPosition............发送标注....");
        if (meetingService != null && screenLableAttr != null) {
            return meetingService.sendScreenLabel(screenLableAttr);
        }
        return -1;
    }

    @Override
    public void setCameraClarity(int capture_width, int capture_height) {
        mCaptureWidth = capture_width;
        mCaptureHeight = capture_height;
    }

    @Override
    public void setChatRedIcon(boolean isShowRedIcon) {
        this.isChatRedIcon = isShowRedIcon;
    }

    @Override
    public void setChatViewExist(boolean isexist) {
        this.isexist = isexist;
    }

    @Override
    public void setConfMode(int confmode) {
        this.confMode = confmode;
        log.E("setConfMode...当前会议模式...."
                + "confmode:" + confmode);
    }

    /**
     * Stores the share configuration and notifies ControlEvent only for a non-null value; null
     * (used when a share closes) just resets it.
     */
    @Override
    public void setCurShareState(SRConfigureDualVideo dualVideo) {
        this.dualVideo = dualVideo;
        if (this.dualVideo != null) {
            ControlEvent.getInstance().updateShareStatus();
        } else {
            log.E("MeetVideoModelImpl......重置当前共享状态..is null.");
        }
    }

    @Override
    public void setDuoTermId(int id) {
        duo_term_id = id;
        log.E("设置当前的共享.updateVideoModeSence...isNewJoin...false...duo_term_id:" + duo_term_id);
    }

    /**
     * A termid of 0 removes the lock. Otherwise the existing SrcidMemeber is updated in place, or
     * one is created. Lock views and the member list refresh in both cases.
     */
    @Override
    public void setLockTerm(int mResponseMeeingTerminalID, int srcid) {
        if (mResponseMeeingTerminalID == 0) {
            lockMemeber = null;
        } else {
            if (lockMemeber == null) {
                lockMemeber = new SrcidMemeber(mResponseMeeingTerminalID, srcid);
            } else {
                lockMemeber.setSrcidMemeber(mResponseMeeingTerminalID, srcid);
            }
        }
        SceneModeEvent.getInstance().refreshLockVideo();
        TermEvent.getInstance().termListRefresh();
    }

    @Override
    public void setMeetCameraOn(boolean isCameraOn) {
        this.isCameraOn = isCameraOn;
    }

    /**
     * Every state change is mirrored into the static Configure.meetingState and published through
     * DataEvent, so other modules read the same value.
     */
    @Override
    public void setMeetingState(int meetingModelState) {
        meetingState = meetingModelState;
        Configure.meetingState = meetingState;
        DataEvent.getInstance().getMeetingState(meetingState);
        log.E("MeetVideoModelImpl.....setMeetingState...."
                + "meetingState:" + meetingState
                + "   Configure.meetingState:" + Configure.meetingState);
    }

    @Override
    public void setMoreRedIcon(boolean isShowRedIcon) {
        this.isMoreRedIcon = isShowRedIcon;
    }

    /**
     * Records (surface id, flag) pairs without duplicates. (0, 0) empties the list. For example,
     * (5, 1) twice leaves one entry, and a later (5, 2) adds a second entry for surface 5.
     */
    @Override
    public void setOnRenderCallBack(int surfaceId, int flag) {
        try {
            if (renderCallbackList == null) {
                renderCallbackList = new ArrayList<>();
            }
            if (renderCallbackList.size() <= 0 && surfaceId == 0 && flag == 0) {
                return;
            }
            int size = renderCallbackList.size();
            if (surfaceId == 0 && flag == 0) {
                renderCallbackList.clear();
            } else {
                if (size == 0) {
                    RenderCallback renderCallBack = new RenderCallback();
                    renderCallBack.setId(surfaceId);
                    renderCallBack.setFlag(flag);
                    renderCallbackList.add(renderCallBack);
                    return;
                }
                for (int i = 0; i < size; i++) {
                    RenderCallback renderCallBack = renderCallbackList.get(i);
                    if (renderCallBack == null) {
                        continue;
                    }
                    if (surfaceId == renderCallBack.getId()) {
                        if (renderCallBack.getFlag() == flag)
                            return;
                    }
                }
                RenderCallback renderCallBack = new RenderCallback();
                renderCallBack.setId(surfaceId);
                renderCallBack.setFlag(flag);
                renderCallbackList.add(renderCallBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only in shared-memory mode. It allocates the three direct Y, U and V buffers of bufSize
     * bytes once, reusing them on later calls, wraps them in bufData and hands them to the SDK to
     * fill with received frames.
     */
    @Override
    public void setReceiveByteBufferData() {
        if (meetingService == null) {
            return;
        }
        if (!Configure.isShareMemory) {
            return;
        }
        log.E("SRSdkJni..java.setReceiveByteBufferData....");
        if (yByteData == null) {
            yByteData = ByteBuffer.allocateDirect(bufSize);
        }
        if (uByteData == null) {
            uByteData = ByteBuffer.allocateDirect(bufSize);
        }
        if (vByteData == null) {
            vByteData = ByteBuffer.allocateDirect(bufSize);
        }
        if (bufData == null) {
            bufData = new BufData();
        }
        bufData.setyData(yByteData);
        bufData.setuData(uByteData);
        bufData.setvData(vByteData);
        meetingService.setReceiveByteBufferData(bufData);
        log.E("SRSdkJni..java.setReceiveByteBufferData..end..");
    }

    /**
     * Applies share open and close events: a close type removes every entry with that termid, and
     * an open type updates the matching entry or adds one. The first entry is added as a copy, but
     * later new entries store the incoming TermInfo object itself.
     */
    @Override
    public void setSelectShareList(List<TermInfo> listInfos) {
        if (listInfos == null) {
            return;
        }
        try {
            if (shareList == null) {
                shareList = new ArrayList<>();
            }
            int size = shareList.size();
            for (TermInfo claInfo : listInfos) {
                if (claInfo.getVideoType() == closeShareType) {
                    // The iterator's remove is used so that entries can be deleted during the
                    // scan.
                    for (Iterator<TermInfo> it = shareList.iterator(); it.hasNext(); ) {
                        TermInfo info = it.next();
                        if (info.getTermid() == claInfo.getTermid()) {
                            it.remove();
                        }
                    }
                } else if (claInfo.getVideoType() == openShareType) {
                    if (shareList.size() == 0) {
                        TermInfo info = new TermInfo();
                        info.setTermid(claInfo.getTermid());
                        info.setVideoType(claInfo.getVideoType());
                        info.setDelayflag(claInfo.getDelayflag());
                        shareList.add(info);
                    } else {
                        boolean isExist = false;
                        for (int j = 0; j < shareList.size(); j++) {
                            TermInfo selectHallVideo = shareList.get(j);

                            if (selectHallVideo.getTermid() == claInfo.getTermid()) {
                                selectHallVideo.setTermid(claInfo.getTermid());
                                selectHallVideo.setVideoType(claInfo
                                        .getVideoType());
                                selectHallVideo.setDelayflag(claInfo
                                        .getDelayflag());
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            shareList.add(claInfo);
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies video selection events keyed by termid plus cameraVideoId. A null entry or a termid
     * of 0 stops processing the rest of the input. A close with delay flag 0 removes matching
     * entries. A close with another delay flag, or any non-close type, updates the matching entry
     * or appends one. Appending happens when the scan reaches the last index without a match, so a
     * close with a delay flag on an empty list adds nothing.
     */
    @Override
    public void setSelectVideoList(List<TermInfo> listInfos) {
        try {
            if (videoSelectList == null) {
                videoSelectList = new ArrayList<>();
            }
            if (listInfos == null) {
                return;
            }
            int closeVideosrc = SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue();

            for (TermInfo claInfo : listInfos) {
                if (claInfo == null) {
                    break;
                }
                if (claInfo.getTermid() == 0) {
                    break;
                }
                if (closeVideosrc == claInfo.getVideoType()) {
                    if (claInfo.getDelayflag() == 0) {
                        for (int j = 0; j < videoSelectList.size(); j++) {
                            SelectVideo info = videoSelectList.get(j);
                            if (info != null) {
                                if (info.getTermId() == claInfo.getTermid() && info.getCameraVideoId() == claInfo.getCameraVideoId()) {
                                    videoSelectList.remove(info);
                                }
                            }
                        }
                    } else {
                        boolean isExist = false;
                        for (int j = 0; j < videoSelectList.size(); j++) {
                            SelectVideo selectHallVideo = videoSelectList.get(j);
                            if (selectHallVideo != null && selectHallVideo.getTermId() == claInfo.getTermid() && selectHallVideo.getCameraVideoId() == claInfo.getCameraVideoId()) {
                                selectHallVideo.setTermId(claInfo.getTermid());
                                selectHallVideo.setVideoType(
                                        claInfo.getVideoType());
                                selectHallVideo.setDelayType(claInfo
                                        .getDelayflag());
                                selectHallVideo.setReplaceterid(claInfo.getReplaceterid());
                                selectHallVideo.setCameraVideoId(claInfo.getCameraVideoId());
                                isExist = true;
                            } else {
                                if (!isExist && j == (videoSelectList.size() - 1)) {
                                    SelectVideo video = new SelectVideo();
                                    video.setTermId(claInfo.getTermid());
                                    video.setVideoType(claInfo.getVideoType());
                                    video.setDelayType(claInfo.getDelayflag());
                                    video.setReplaceterid(claInfo.getReplaceterid());
                                    video.setCameraVideoId(claInfo.getCameraVideoId());
                                    videoSelectList.add(video);
                                }
                            }
                        }
                    }
                } else {
                    // For non-close types an empty list gets a new entry directly; otherwise the
                    // append at the last index is followed by break, so the appended entry is not
                    // scanned again.
                    if (videoSelectList.size() > 0) {
                        boolean isExist = false;
                        for (int j = 0; j < videoSelectList.size(); j++) {
                            SelectVideo selectHallVideo = videoSelectList.get(j);
                            if (selectHallVideo != null && selectHallVideo.getTermId() == claInfo.getTermid() && selectHallVideo.getCameraVideoId() == claInfo.getCameraVideoId()) {
                                selectHallVideo.setTermId(claInfo.getTermid());
                                selectHallVideo.setVideoType(
                                        claInfo.getVideoType());
                                selectHallVideo.setDelayType(claInfo
                                        .getDelayflag());
                                selectHallVideo.setReplaceterid(claInfo.getReplaceterid());
                                selectHallVideo.setCameraVideoId(claInfo.getCameraVideoId());
                                isExist = true;
                            } else {
                                if (!isExist && j == (videoSelectList.size() - 1)) {
                                    SelectVideo video = new SelectVideo();
                                    video.setTermId(claInfo.getTermid());
                                    video.setVideoType(claInfo.getVideoType());
                                    video.setDelayType(claInfo.getDelayflag());
                                    video.setReplaceterid(claInfo.getReplaceterid());
                                    video.setCameraVideoId(claInfo.getCameraVideoId());
                                    videoSelectList.add(video);
                                    break;
                                }
                            }
                        }
                    } else {
                        SelectVideo info = new SelectVideo();
                        info.setTermId(claInfo.getTermid());
                        info.setVideoType(claInfo.getVideoType());
                        info.setDelayType(claInfo.getDelayflag());
                        info.setReplaceterid(claInfo.getReplaceterid());
                        info.setCameraVideoId(claInfo.getCameraVideoId());
                        videoSelectList.add(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStartConfWait(boolean isStartWait) {
        urlStartWait = isStartWait;
    }

    @Override
    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public void setUrlJoinConfWaitConfId(String id) {
        log.E("setUrlJoinConfWaitConfId..." + id);
        urlJoinWaitConfId = id;
    }

    /**
     * Same request building as startMeeting, but with audio enabled "1" and video enabled "0";
     * updateMeetType reads that pair as meetType 1, an audio-only meeting.
     */
    @Override
    public void startAudioMeeting(final String nickName, final String confId, final String confPwd, final SRConfProperty sRConfProperty) {
        setMeetingState(0);
        new Thread() {
            public void run() {
                MeetInfo info = new MeetInfo();
                if (!TextUtils.isEmpty(confId)) {
                    info.setM_subject(confId);
                }
                log.E("startAudioMeeting...开启音频会议.......meetingState:"
                        + meetingState + " confId:" + confId);
                if (!TextUtils.isEmpty(nickName)) {
                    info.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(confPwd)) {
                    info.setM_confPwd(confPwd);
                }
                if (sRConfProperty != null) {
                    info.setM_setting(sRConfProperty.ismSetting());
                    info.setCameraOn(sRConfProperty.isCameraOn());
                    info.setMute(sRConfProperty.isMicOn());
                } else {
                    info.setM_setting(false);
                    info.setCameraOn(true);
                    info.setMute(false);
                }
                info.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                info.setToken(mToken);

                info.setAudioenable("1");
                info.setVideoenable("0");
                info.setTermtype(SRUtil.getTermType());
                info.setProducttype(SRUtil.getProducttype());
                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                } else {
                    meetingService.StartMeeting(info);
                }
            }
        }.start();
    }

    /**
     * Sets state 0 and, on a new thread, asks the SDK to start a meeting with audio and video both
     * enabled ("1" and "1"). Settings, token and terminal type are filled in as in joinMeeting,
     * and a missing meeting service is reported as failure 101.
     */
    @Override
    public void startMeeting(final String nickName, final String confId, final String confPwd, final SRConfProperty sRConfProperty) {
        setMeetingState(0);
        new Thread() {
            public void run() {
                MeetInfo info = new MeetInfo();
                if (!TextUtils.isEmpty(confId)) {
                    info.setM_subject(confId);
                }
                log.E("startMeeting...MeetVideoModelImpl.......meetingState:"
                        + meetingState + " confId:" + confId);
                if (!TextUtils.isEmpty(nickName)) {
                    info.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(confPwd)) {
                    info.setM_confPwd(confPwd);
                }

                if (sRConfProperty != null) {
                    info.setM_setting(sRConfProperty.ismSetting());
                    info.setCameraOn(sRConfProperty.isCameraOn());
                    info.setMute(sRConfProperty.isMicOn());
                } else {
                    log.E("startMeeting...MeetVideoModelImpl....默认状态..");
                    info.setM_setting(false);
                    info.setCameraOn(true);
                    info.setMute(false);
                }
                info.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                info.setToken(mToken);

                info.setAudioenable("1");
                info.setVideoenable("1");
                info.setTermtype(SRUtil.getTermType());
                info.setProducttype(SRUtil.getProducttype());
                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                } else {
                    meetingService.StartMeeting(info);
                }
            }
        }.start();
    }

    @Override
    public void startTerSubtitle(TerSubtitleBean bean) {
        log.E("startTerSubtitle...添加开启弹幕");
        ControlEvent.getInstance().updateSubtitle(bean);
    }

    @Override
    public void stopTerSubtitle() {
        log.E("stopTerSubtitle...弹幕停止播放");
        ControlEvent.getInstance().updateHideSubtitle();
    }

    /**
     * Dispatches observer notifications. SDKBackEvent commands update the model through the
     * handlers above, and ControlEvent commands carry local actions (own hand-up, rename, outgoing
     * chat). Payloads are cast to the type each command type implies, so a mismatched payload
     * throws from the cast.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SDKBackEvent) {
            if (data instanceof SDKBackEvent.NotifyCmd) {
                SDKBackEvent.NotifyCmd cmd = (SDKBackEvent.NotifyCmd) data;
                switch (cmd.type) {
                    case ON_MEET_PORT:
                        // ON_MEET_PORT saves the meeting info that updateMeetType, getConfId,
                        // exitMeetWaiting and meetJoinOrWaiting's history entry read later.
                        currentMeetInfo = (MeetingInfo) cmd.data;
                        if (currentMeetInfo != null) {
                            confId = currentMeetInfo.getM_subject();
                            PubLogUtil.writeToFile(TAG, "ON_MEET_PORT...加入会议成功...."
                                    + "MeetInfo:" + GsonUtil.gsonString(currentMeetInfo) + "  confId:" + confId);
                        }
                        updateMeetType();
                        if (currentMeetInfo != null && (!currentMeetInfo.isJoinMeet())) {
                            TermEvent.getInstance().updateExclusiveConfId(currentMeetInfo.getExclusiveConfId());
                        } else {
                            log.E("加入会议....不更新专属会议号");
                        }

                        break;
                    case JOIN_MEETING_SUCCESS:
                        log.E("model....加入会议成功。。。test20181025增加呼叫等待");
                        Map eventIntMap = (Map) cmd.data;
                        if (eventIntMap == null) {
                            return;
                        }
                        // The conference id and own termid are cached here, before TERM_LIST
                        // arrives, because the TERM_LIST case copies them into its bean.
                        confId = (String) eventIntMap.get("confid");
                        current_termId = (int) eventIntMap.get("term_id");
                        log.E("model....加入会议成功.....confId：" + confId + " current_termId: " + current_termId);
                        GroupMeetingRoomInfo groupMeetingRoomInfo = (GroupMeetingRoomInfo) eventIntMap.get("GroupMeetingRoomInfo");
                        meetJoinOrWaiting(groupMeetingRoomInfo);
                        break;
                    case JOIN_GROUP_MEETING_ROOM:
                        Object joinGroupObject = cmd.data;
                        if (joinGroupObject == null) {
                            return;
                        }
                        Map joinGroupIntMap = (Map) joinGroupObject;
                        current_termId = (int) joinGroupIntMap.get("term_id");
                        GroupMeetingRoomInfo groupInfo = (GroupMeetingRoomInfo) joinGroupIntMap.get("GroupMeetingRoomInfo");
                        meetJoinOrWaiting(groupInfo);
                        break;
                    case TERM_LIST:
                        // The flag is set before termList runs, so join events handled after this
                        // point are applied incrementally by newTermJoin.
                        isTermListSuccess = true;
                        setMeetingState(1);
                        TermListBean termListBeanInt = (TermListBean) cmd.data;
                        if (termListBeanInt == null || termListBeanInt.getDuo_term_id() == 0) {
                            isSharing = false;
                        } else {
                            isSharing = true;
                        }
                        // setConf_id takes the cached string id; a NumberFormatException is caught
                        // so the own termid and list processing still run.
                        try {
                            termListBeanInt.setConf_id(confId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        termListBeanInt.setTerm_id(current_termId);
                        termList(termListBeanInt);
                        HuiJianSDKEvent.getInstance().onMeetingState(confId, 10020, "入会成功");
                        break;
                    case NEW_TERM_JOIN:
                        TermInfo newTermInfo = (TermInfo) cmd.data;
                        newTermJoin(newTermInfo);
                        break;
                    case TERM_LEAVE:
                        // 终端离开
                        TermLeave termleave = (TermLeave) cmd.data;
                        termLeave(termleave);
                        break;
                    case UN_MUTE:
                        int mTerminalId = (int) cmd.data;
                        mute(false, mTerminalId);
                        TermEvent.getInstance().unOrMute(false, mTerminalId);
                        break;
                    case MUTE:
                        int mutterminals = (int) cmd.data;
                        mute(true, mutterminals);
                        TermEvent.getInstance().unOrMute(true, mutterminals);
                        break;
                    case CLOSE_CAMERA:
                        updateCameraTermList((TermBean) cmd.data);
                        break;
                    case OPEN_CAMERA:
                        updateCameraTermList((TermBean) cmd.data);
                        break;
                    case REQUEST_SHARE: // 申请分享
                        int mterminalId = (int) cmd.data;
                        requestShareData(mterminalId);
                        break;
                    // Another terminal started sharing: its id becomes duo_term_id and its share
                    // configuration is stored before ShareEvent accepts the share.
                    case OTHER_DUAL_VIDEO_OPEN:
                        isSharing = true;
                        DualVideoShare info = (DualVideoShare) cmd.data;
                        if (info != null) {
                            setDuoTermId(info.getSendId());
                            setCurShareState(info.getDualVideo());
                            log.E("其他终端开启共享了..updateVideoModeSence...isNewJoin...false.."
                                    + "终端共享..isSharing:" + isSharing);
                            ShareEvent.getInstance().acceptShare(info.getSendId());
                        }
                        break;

                    case OTHER_DUAL_VIDEO_CLOSE:
                        // The isSharing check skips a close that termLeave has already handled
                        // when the sharer left.
                        if (isSharing) {
                            int term_id = (int) cmd.data;
                            isSharing = false;
                            setCurShareState(null);
                            updateTermListShareState(term_id);
                            ShareEvent.getInstance().closeShare(term_id);
                        } else {
                            log.E("OTHER_DUAL_VIDEO_CLOSE..updateVideoModeSence...isNewJoin...false.终端已经关闭共享了（退会的人是共享者）");
                        }
                        break;
                    case CHANGE_TERM_NAME:
                        Term term = (Term) cmd.data;
                        updateTermListChangeName(term);
                        break;
                    case HAND_UP:
                        Term hand = (Term) cmd.data;
                        if (hand == null) {
                            return;
                        }
                        log.E("MeetVideoModelImpl....SDKBackEvent......"
                                + "isHandUp:" + hand.isHandUp()
                                + "  getHandupterid:" + hand.getHandupterid());
                        updateHandUp(hand.isHandUp(), hand.getHandupterid());
                        break;
                    case SET_MASTER:
                        int termId = (int) cmd.data;
                        updateTermListSetMaster(termId);
                        break;
                    case ALL_MUTE_OR_UNMUTE:
                        boolean isAllmute = (boolean) cmd.data;
                        updateTermListAllMute(isAllmute);
                        break;
                    case ON_ACTIVIE_VOICE:
                        List<VoiceActiveInfo> list = (List<VoiceActiveInfo>) cmd.data;
                        updateTermListActiveVoice(list);
                        break;
                    case SEND_STREAM_INFO:
                        List sendstreamInfo = (List) cmd.data;
                        ControlEvent.getInstance().getSendStreamInfo(sendstreamInfo);
                        break;
                    case RECV_STREAM_INFO:
                        List recvstreamInfo = (List) cmd.data;
                        ControlEvent.getInstance().getRecvStreamInfo(recvstreamInfo);
                        break;
                    case RUNNING_STATUS_TERM:
                        RunningBean runningBean = (RunningBean) cmd.data;
                        updateAudioDeviceState(runningBean);
                        break;
                    case GET_ALL_MPINFO:
                        List<SRMediaPInfo> sRMediaPInfoList = (List<SRMediaPInfo>) cmd.data;
                        updateMeetMPInfo(sRMediaPInfoList, null);
                        break;
                    case GET_MPSCREEN_INFO:
                        Map intMap = (Map) cmd.data;
                        updateMeetMPInfo(null, intMap);
                        break;
                    case UPDATE_ADD_PATICIPANTS:
                        List<TermInfo> paticipants = (List<TermInfo>) cmd.data;
                        updateAddOrDelTermInfoList(paticipants, true);
                        break;
                    case UPDATA_DEL_PATICIPANTS:
                        List<TermInfo> delParticipantsList = (List<TermInfo>) cmd.data;
                        updateAddOrDelTermInfoList(delParticipantsList, false);
                        break;
                    case SPECIAL_TYPE_TRANSFER:
                        Map eventMap = (Map) cmd.data;
                        updateTermInfoSpecialtypeTransfer(eventMap);
                        break;
                    // Incoming chat is ignored before the member list exists and when it is this
                    // client's own message. Otherwise it is labelled with the sender name, marked
                    // received, timestamped, stored as the latest message and used to reorder
                    // recipients. Group messages (type 1) refresh conversation 0 and private ones
                    // refresh the sender's suid.
                    case RECVCONFMESSAGE_CALLBACK:
                        try {
                            chatModel = (ChatModel) cmd.data;
                            allMemberInfoList = getMemberInfoList();
                            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                                log.E("chatMessage..ChatMessageAdapter.未入会.收到消息...chatModel:"
                                        + GsonUtil.gsonString(chatModel));
                                return;
                            }
                            if (chatModel == null) {
                                return;
                            }
                            if (current_termId == chatModel.getFrom_termid()) {
                                return;
                            }
                            String termName = getTermNameById(chatModel.getFrom_termid());
                            chatModel.setName(termName);
                            log.E("chatMessage..ChatMessageAdapter..入会成功..收到消息"
                                    + "...chatModel:" + GsonUtil.gsonString(chatModel));
                            chatModel.setSend(false);
                            chatModel.setTime(SRUtil.getHourMinute());
                            chatAllMessageList.add(chatModel);
                            newChatMessage = chatModel;
                            sortChatParticipantsList(chatModel);
                            if (chatModel.getType() == 1) {
                                ChatEvent.getInstance()
                                        .onChatMessageRefresh(0);
                            } else {
                                ChatEvent.getInstance().onChatMessageRefresh(
                                        chatModel.getForm_suid());
                            }

                            ChatEvent.getInstance().onConfMessageIcon();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ALL_HANDDOWN_CALLBACK:
                        updateAllHandUpState();
                        break;
                    case WATCH_SCREEN_LABEL:// 当前屏幕标注事件
                        log.E("SDKBackEvent...OnScreenDrawLabelCallBack....." + "观看方添加标注.111...");
                        ScreenLableAttr screenLableAttr = (ScreenLableAttr) cmd.data;
                        ShareEvent.getInstance().requestAddWatchLabel(screenLableAttr);
                        break;
                    case ADD_VIDEO_SOURCE:
                        SourceBean sourceBean = (SourceBean) cmd.data;
                        updateMemberListToChangeSource(sourceBean);
                        break;
                    case CHANGE_VIDEO_SOURCE_NAME:
                        SourceBean changeSourceBean = (SourceBean) cmd.data;
                        changeMemberListToChangeSource(changeSourceBean);
                        break;
                    case REMOVE_VIDEO_SOURCE:
                        SourceBean removeSourceBean = (SourceBean) cmd.data;
                        updateMemberListToChangeSource(removeSourceBean);
                        break;
                    case CHANGE_VIDEO_SOURCE_PRIORITY:
                        SourceBean changePrioritySourceBean = (SourceBean) cmd.data;
                        changeMemberListToChangeSource(changePrioritySourceBean);
                        break;
                    case SAMETERM_CHANGEVIDEO_DEVICEINFO:
                        SameTermChangeVideoDeviceInfo changeVideoDeviceInfo = (SameTermChangeVideoDeviceInfo) cmd.data;
                        updateMemberListDeviceInfo(changeVideoDeviceInfo);
                        break;
                    case SHARE_STATUS_DUAL_INFO:
                        SRConfigureDualVideo srConfigureDualVideo = (SRConfigureDualVideo) cmd.data;
                        setCurShareState(srConfigureDualVideo);
                        break;
                    case TER_SUBTITLE_START:
                        TerSubtitleBean terSubtitleBean = (TerSubtitleBean) cmd.data;
                        startTerSubtitle(terSubtitleBean);
                        break;
                    case TER_SUBTITLE_STOP:
                        stopTerSubtitle();
                        break;
                    case LOCK_OR_UNLOCK:
                        TermBean termBean = (TermBean) cmd.data;
                        if (termBean == null) {
                            return;
                        }
                        // Locking looks up the member and, if one of the srcids equals the source
                        // returned by getSourceInfo (the last one it finds), sets that as the
                        // member's cameraVideoId. The lock itself always uses the first srcid, so
                        // a lock event needs a non-empty srcid list. Unlocking passes (0, 0).
                        if (termBean.isStatus()) {
                            MemberInfo memberInfo = getMemberInfo(termBean.getTermId());
                            if (memberInfo != null) {
                                if (termBean.getSrcids() != null) {
                                    for (int i = 0; i < termBean.getSrcids().size(); i++) {
                                        SRSourceInfo srSourceInfo = getSourceInfo(memberInfo.getDevinfos());
                                        if (srSourceInfo != null && termBean.getSrcids().get(i) == srSourceInfo.getSrcid()) {
                                            memberInfo.setCameraVideoId(termBean.getSrcids().get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                            setLockTerm(termBean.getTermId(), termBean.getSrcids().get(0));
                        } else {
                            setLockTerm(0, 0);
                        }
                        break;

                }
            }
        } else if (observable instanceof ControlEvent) {
            ControlEvent.NotifyCmd mControlCmd = (ControlEvent.NotifyCmd) data;
            switch (mControlCmd.type) {
                case LOCAL_HAND_UP:
                    boolean ishandUp = (boolean) mControlCmd.data;
                    log.E("MeetVideoModelImpl......ControlEvent"
                            + ".........ishandUp:" + ishandUp);
                    updateHandUp(ishandUp, current_termId);
                    break;
                case CHANGE_TERM_NAME:
                    log.E("...修改名称");
                    Term mterm = (Term) mControlCmd.data;
                    updateTermListChangeName(mterm);
                    break;
                // The outgoing message content arrives as JSON; its message, to_suid and type
                // values replace the content and fill the addressing fields. Private messages
                // (type 0) take to_termid from the first target in the list, while other messages
                // get 0. Sender fields come from currentNickName, current_termId and
                // currentMemberInfo, which must be set.
                case UPDATE_SEND_MESSAGE:
                    try {
                        chatModel = (ChatModel) mControlCmd.data;
                        if (chatModel == null) {
                            return;
                        }
                        chatModel.setSend(true);
                        chatModel.setName(currentNickName);
                        chatModel.setFrom_termid(current_termId);
                        chatModel.setForm_suid(currentMemberInfo.getSuid());
                        String json = chatModel.getContent();
                        chatModel.setContent(ToolsUtil.getJsonValue(json, "message"));
                        chatModel.setTo_suid(ToolsUtil.getJsonIntValue(json, "to_suid"));
                        int type = ToolsUtil.getJsonIntValue(json, "type");
                        chatModel.setType(type);
                        if (chatModel.getToTermIdList() != null) {
                            if (type == 0 && chatModel.getToTermIdList().size() > 0) {
                                chatModel.setTo_termid(chatModel.getToTermIdList().get(0).getTermId());
                            } else {
                                chatModel.setTo_termid(0);
                            }
                        }
                        log.E("chatMessage...更新发送的消息.......chatModel："
                                + GsonUtil.gsonString(chatModel));
                        if (chatAllMessageList != null) {
                            chatAllMessageList.add(chatModel);
                        }

                        ChatEvent.getInstance().onChatMessageRefresh(chatModel.getTo_suid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Marks this client's own sources with matching srcids as live or not and sets the
     * member-level camera flag on any match. It then repoints currentMemberInfo, and
     * currentSpeakInfo when it refers to self, to the list entry before refreshing. An empty srcid
     * list or an empty member list changes nothing.
     */
    @Override
    public void updateLocalCameraState(boolean isOpenCamera, List<Integer> srcids) {
        try {
            if (srcids == null || srcids.size() <= 0) {
                return;
            }
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return;
            }
            MemberInfo info = null;
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (current_termId != info.getTermid()) {
                    continue;
                }
                List<SRSourceInfo> sourceInfos = getSourceList(info.getDevinfos());
                if (sourceInfos != null) {
                    for (int j = 0; j < sourceInfos.size(); j++) {
                        SRSourceInfo srSourceInfo = sourceInfos.get(j);
                        if (srSourceInfo == null) {
                            continue;
                        }
                        if (srcids == null) {
                            continue;
                        }
                        for (int k = 0; k < srcids.size(); k++) {
                            if (srSourceInfo != null && srSourceInfo.getSrcid() == srcids.get(k)) {
                                log.E("updateLocalCameraState....本地相机....."
                                        + "isOpenCamera：" + isOpenCamera
                                        + "    getTermid:" + info.getTermid()
                                        + "    getSrcid:" + srSourceInfo.getSrcid());
                                srSourceInfo.setOnLive(isOpenCamera);
                                info.setIscamera_on(isOpenCamera);
                                break;
                            }
                        }

                    }
                }
                currentMemberInfo = info;
                if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == info.getTermid()) {
                    currentSpeakInfo = info;
                }
                break;
            }
            TermEvent.getInstance().termListRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag to mute() as its muted argument for the given termid; no TermEvent mute
     * notice is sent here, unlike the SDK MUTE and UN_MUTE cases.
     */
    @Override
    public void updateLocalMicState(boolean isMicOn, int mCurrent) {
        log.E("updateLocalMicState..........micState:" + isMicOn + "  termId:" + mCurrent);
        mute(isMicOn, mCurrent);
    }

    /**
     * Scans the members other than this client from the end of the list and gives the order value
     * to the first one that does not appear in listCallBack by termid. When listCallBack is empty,
     * the last member gets it. At most one member changes per call.
     */
    @Override
    public void updateOrderLeaveId(Integer order, List<MemberInfo> listCallBack) {
        try {
            removeSelfList = getRemoveSelfMemberList();
            if (removeSelfList != null && removeSelfList.size() > 0) {
                int size = removeSelfList.size() - 1;
                for (int i = size; i >= 0; i--) {
                    MemberInfo memberInfo = removeSelfList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (listCallBack != null && listCallBack.size() > 0) {
                        boolean isExist = false;
                        for (int j = 0; j < listCallBack.size(); j++) {
                            if (listCallBack.get(j) == null) {
                                continue;
                            }
                            if (listCallBack.get(j).getTermid() == memberInfo.getTermid()) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            log.E("updateOrderLeaveId...." + memberInfo.getTername()
                                    + " : " + memberInfo.getTermid());
                            memberInfo.setOrder(order);
                            return;
                        }
                    } else {
                        log.E("updateOrderLeaveId...." + memberInfo.getTername()
                                + " : " + memberInfo.getTermid());
                        memberInfo.setOrder(order);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies mute-all or unmute-all to the online list. Every non-master member takes the flag,
     * while the master is only ever unmuted, never muted, by this call. currentMemberInfo is
     * repointed to this client's list entry when touched. It does nothing when the list is empty.
     */
    @Override
    public void updateTermListAllMute(boolean isAllmute) {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }
        log.I("MeetVideoModelImpl...updateTermListAllMute..."
                + "allMute:" + isAllmute
                + "  master_id:" + master_id
                + " current_termId:" + current_termId);
        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = allMemberInfoList.get(i);
            if (info != null) {
                if (master_id != info.getTermid()) {
                    info.setIsmuted(isAllmute);
                    if (current_termId == info.getTermid()) {
                        currentMemberInfo = info;
                    }
                } else {
                    if (!isAllmute) {
                        info.setIsmuted(false);
                        if (current_termId == info.getTermid()) {
                            currentMemberInfo = info;
                        }
                    } else {
                        continue;
                    }
                }
            }
        }

        TermEvent.getInstance().termListAllOrMute(isAllmute);
    }

}

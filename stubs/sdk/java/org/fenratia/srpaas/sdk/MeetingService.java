// Stand-in for the SR PaaS SDK's meeting service (the native engine and media server are not available).
package org.fenratia.srpaas.sdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.error.ErrConfigure;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.InviteInfo;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.TermExitGroupInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.event.ConfEvent;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The meeting this terminal is in. The stand-in keeps the meeting in the process: this terminal
 * is its only member, it is the host of a meeting it started, and no media flows (frames sent are
 * dropped, none are received). Requests return at once; their results reach the listeners in
 * order on one engine thread, as the native engine reports from its own thread.
 */
public class MeetingService {

    private final SRPaasSDK sdk;
    private final List<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SRPaas-engine");
        thread.setDaemon(true);
        return thread;
    });

    // the meeting in progress; only touched on the engine thread
    final List<TermInfo> terms = new ArrayList<>();
    final ConfInfoStatus confStatus = new ConfInfoStatus();
    volatile TermInfo self;
    int masterId;

    MeetingService(SRPaasSDK sdk) {
        this.sdk = sdk;
    }

    /** Runs a piece of engine work after everything asked before it. */
    void post(Runnable work) {
        engine.execute(work);
    }

    List<MeetingServiceListener> listeners() {
        return listeners;
    }

    public void addMeetingServiceListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMeetingServiceListener() {
        listeners.clear();
    }

    public void joinMeeting(MeetInfo info) {
        enter(info, true);
    }

    public void StartMeeting(MeetInfo info) {
        enter(info, false);
    }

    /**
     * Reports the meeting (OnMeetPort) and then the entry into its main room
     * (OnRspJoinConfSuccess). A meeting started without a number gets one. A join that the
     * meeting server refuses (a wrong password) is reported by onMeetingError instead.
     */
    private void enter(final MeetInfo info, final boolean isJoin) {
        post(() -> {
            String refused = isJoin ? refusal(info) : null;
            if (refused != null) {
                AppError error = ErrConfigure.onError(ErrConfigure.Meet.ReqJoinConf_CallBack_Fail, sdk.getPlatform(), refused);
                for (MeetingServiceListener listener : listeners) {
                    listener.onMeetingError(error);
                }
                return;
            }
            String confId = TextUtils.isEmpty(info.getM_subject())
                    ? String.valueOf(100000000 + System.currentTimeMillis() % 900000000) : info.getM_subject();
            String nickName = TextUtils.isEmpty(info.getNickName()) ? sdk.getNickName() : info.getNickName();
            terms.clear();
            self = new TermInfo();
            self.setTermid(1);
            self.setSuid(getSuid());
            self.setTername(nickName);
            self.setIsmuted(info.isMute());
            self.setIsonline(true);
            terms.add(self);
            masterId = isJoin ? 0 : self.getTermid();
            confStatus.setIsforcemute(false);
            confStatus.setIsconflocked(false);
            confStatus.setDuovideoterid(0);
            confStatus.setRecstate(0);
            confStatus.setLivestate(0);

            MeetingInfo meetingInfo = new MeetingInfo();
            meetingInfo.setM_subject(confId);
            meetingInfo.setM_confId(confId);
            meetingInfo.setConfName(confId);
            meetingInfo.setUserName(nickName);
            meetingInfo.setM_startTime(String.valueOf(System.currentTimeMillis()));
            meetingInfo.setAudioenable(info.getAudioenable());
            meetingInfo.setVideoenable(info.getVideoenable());
            meetingInfo.setPaasUid(String.valueOf(getSuid()));
            meetingInfo.setPaasNickname(nickName);
            meetingInfo.setConfPwd(info.getM_confPwd());
            meetingInfo.setExclusiveConfId(isJoin ? null : confId);
            meetingInfo.setJoinMeet(isJoin);
            for (MeetingServiceListener listener : listeners) {
                listener.OnMeetPort(meetingInfo, info.isCameraOn(), info.isMute(), info.isM_setting());
            }

            GroupMeetingRoomInfo room = new GroupMeetingRoomInfo();
            room.setM_conf_domain(sdk.getDoMain());
            try {
                room.setM_confid(Long.parseLong(confId));
            } catch (NumberFormatException e) {
                // a meeting named by something other than a number keeps id 0
            }
            room.setM_gmrid(0);
            room.setM_gmrtype(0);
            for (MeetingServiceListener listener : listeners) {
                listener.OnRspJoinConfSuccess(self.getTermid(), confId, room);
            }
        });
    }

    /** The meeting server's reason for refusing this join, or null when it lets the terminal in. */
    private String refusal(MeetInfo info) {
        String url = sdk.getPassUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(info.getM_subject())) {
            return null;
        }
        RequestBody form = new FormBody.Builder().add("confId", info.getM_subject())
                .add("confPwd", info.getM_confPwd() == null ? "" : info.getM_confPwd()).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url + "/conference/join").post(form).build()).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            return "200".equals(answer.getString("code")) ? null : answer.getString("errorMsg");
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    /** Leaves (or, with eLeaveEndMeeting, ends) the meeting; reported by OnExitConfCallBack. */
    public void leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd cmd, String extJson) {
        exit(extJson == null ? "" : extJson);
    }

    /** Leaves the waiting room; the stand-in never puts a terminal there, so this is a leave. */
    public void leaveGroupMeetingWithCmd(TermExitGroupInfo exitGroupInfo) {
        exit(exitGroupInfo.getExitreason() == null ? "" : exitGroupInfo.getExitreason());
    }

    private void exit(final String reason) {
        post(() -> {
            terms.clear();
            self = null;
            masterId = 0;
            for (MeetingServiceListener listener : listeners) {
                listener.OnExitConfCallBack(reason);
            }
            ConfEvent.getInstance().onExitConf(reason);
        });
    }

    /** Answers with onRspConfTermList: host, sharing terminal and the terminals in the meeting. */
    public void getRequestTerminalmList() {
        post(() -> {
            List<TermInfo> list = new ArrayList<>(terms);
            for (MeetingServiceListener listener : listeners) {
                listener.onRspConfTermList(true, masterId, confStatus.getDuovideoterid(), list, null);
            }
        });
    }

    /** Answers with onRspConfInfoStatusCallBack. */
    public void getConfInfoState() {
        post(() -> {
            for (MeetingServiceListener listener : listeners) {
                listener.onRspConfInfoStatusCallBack(true, confStatus, null);
            }
        });
    }

    public String getCompanyID() {
        return sdk.getCompanyID();
    }

    public String getDoMain() {
        return sdk.getDoMain();
    }

    public String getInviteUrl() {
        return sdk.getInviteUrl();
    }

    /** The user id set with SRPaasSDK.setAppKey, 0 when it is not a number. */
    public int getSuid() {
        try {
            return Integer.parseInt(sdk.getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Network quality of the media links; with no media both stay 0 (good). */
    public NetWorkStatus getNetWorkState() {
        return new NetWorkStatus();
    }

    public void openCamera(final int termId, final List<Integer> cameraIds) {
        post(() -> {
            for (MeetingServiceListener listener : listeners) {
                listener.onOpenCameraCallBack(termId, cameraIds);
            }
        });
    }

    public void closeCamera(final int termId, final List<Integer> cameraIds) {
        post(() -> {
            for (MeetingServiceListener listener : listeners) {
                listener.onCloseCameraCallBack(termId, cameraIds);
            }
        });
    }

    /** Loudspeaker or earpiece; the app routes the audio itself. */
    public void setSpeakerMode(int mode) {
    }

    /** Sends the invitation (the app's own signalling carries it); answered by onInviteSuccess. */
    public void meetingInvite(InviteInfo inviteInfo) {
        post(() -> {
            for (MeetingServiceListener listener : listeners) {
                listener.onInviteSuccess();
            }
        });
    }

    /** Status the app reports to the engine; nothing reads it without a server. */
    public void setRunningStatusNotify(int suid, int type, String status) {
    }

    /** Which remote videos to receive; no remote video flows here. */
    public void requestSelectRemoteVideo(List<TermInfo> termInfos) {
    }

    /** Starts sharing this terminal's screen; answered by onRspSendDualVideoCallBack. */
    public void requestStartSendDualVideo() {
        post(() -> {
            if (self != null) {
                confStatus.setDuovideoterid(self.getTermid());
            }
            for (MeetingServiceListener listener : listeners) {
                listener.onRspSendDualVideoCallBack(self != null, null);
            }
        });
    }

    /** Stops sharing; answered by OnStopSendVideoCallBack. */
    public void requestStopSendDualVideo() {
        post(() -> {
            confStatus.setDuovideoterid(0);
            for (MeetingServiceListener listener : listeners) {
                listener.OnStopSendVideoCallBack();
            }
        });
    }

    /** Answer to another terminal's request to share; there are no other terminals here. */
    public void resposeSendDualVideoProxy(int termId, boolean agree, String reason) {
    }

    // Media in: the stand-in has no media path, so frames are dropped.

    public void sendDataStreamVideo(int streamId, byte[] data, int length, int width, int height, boolean isCameraOpen,
                                    int rotation) {
    }

    public void sendDataStreamVideoBuf(int streamId, ByteBuffer data, int length, int width, int height,
                                       boolean isCameraOpen, int rotation) {
    }

    public void sendDataStreamRGB(int streamType, int width, int height, int[] rgb) {
    }

    public void sendDataStreamYUV(int streamType, int width, int height, byte[] yuv) {
    }

    /** Sends an annotation of the shared screen to the others; 0 = sent. */
    public int sendScreenLabel(ScreenLableAttr screenLableAttr) {
        return 0;
    }

    public void setReceiveByteBufferData(BufData bufData) {
    }
}

// Stand-in for the SR PaaS SDK's meeting control service (the native engine is not available).
package org.fenratia.srpaas.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenratia.srpaas.entry.DelParticipant;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;
import org.fenratia.srpaas.entry.TermInfo;

/**
 * Host and self controls of the meeting held by MeetingService. Each request returns 0 (taken)
 * at once and its effect is reported, in order, by the matching callback on the engine thread.
 */
public class MeetingControlService {

    private final MeetingService meeting;

    MeetingControlService(MeetingService meeting) {
        this.meeting = meeting;
    }

    private interface Callback {
        void on(MeetingServiceListener listener);
    }

    /** Applies a change on the engine thread and then tells every listener. */
    private int report(final Runnable change, final Callback callback) {
        meeting.post(() -> {
            if (change != null) {
                change.run();
            }
            for (MeetingServiceListener listener : meeting.listeners()) {
                callback.on(listener);
            }
        });
        return 0;
    }

    private TermInfo term(int termId) {
        for (TermInfo termInfo : meeting.terms) {
            if (termInfo.getTermid() == termId) {
                return termInfo;
            }
        }
        return null;
    }

    /** Locks (focus) or unlocks a terminal's video for everyone. */
    public int lockOrUnLock(final int termId, final ArrayList<Integer> srcIds, final boolean isLock) {
        return report(null, l -> l.onLockOrUnLockVideoCallBack(termId, srcIds, isLock));
    }

    public int muteAudio(final int termId) {
        return setMuted(termId, true);
    }

    public int unMuteAudio(final int termId) {
        return setMuted(termId, false);
    }

    /** A terminal already in that state changes nothing, and nothing is told. */
    private int setMuted(final int termId, final boolean mute) {
        meeting.post(() -> {
            TermInfo termInfo = term(termId);
            if (termInfo != null && termInfo.isIsmuted() == mute) {
                return;
            }
            if (termInfo != null) {
                termInfo.setIsmuted(mute);
            }
            for (MeetingServiceListener listener : meeting.listeners()) {
                listener.onTermAudioRecUnOrMuteCallBack(termId, mute);
            }
        });
        return 0;
    }

    /** Takes participants (by user id) off the meeting; reported by onUpdateDelPaticipantsCallback. */
    public void delParticipants(final List<DelParticipant> delParticipants) {
        final List<TermInfo> removed = new ArrayList<>();
        report(() -> {
            for (DelParticipant del : delParticipants) {
                Iterator<TermInfo> it = meeting.terms.iterator();
                while (it.hasNext()) {
                    TermInfo termInfo = it.next();
                    if (termInfo.getSuid() == del.getSuid() && termInfo != meeting.self) {
                        it.remove();
                        removed.add(termInfo);
                    }
                }
            }
        }, l -> l.onUpdateDelPaticipantsCallback(removed));
    }

    /** Statistics of the streams sent; with no media the list is empty. */
    public void getSendStreamInfo(int termId) {
        report(null, l -> l.onSendStreamInfoStatsCallBack(new ArrayList<SRSendStreamInfo>()));
    }

    /** Statistics of the streams received; with no media the list is empty. */
    public void getRecvStreamInfo(int termId) {
        report(null, l -> l.onRecvStreamInfoStatsCallBack(new ArrayList<SRRecvStreamInfo>()));
    }

    /** Sends a chat message to the listed terminals; the sender gets no callback. */
    public int sendConfMessage(List<SendMessageTerm> terms, String message) {
        return 0;
    }

    public int setLockOrUnLockConf(final boolean isLock) {
        meeting.post(() -> meeting.confStatus.setIsconflocked(isLock));
        return 0;
    }

    public int setMasterId(final int termId) {
        return report(() -> meeting.masterId = termId, l -> l.onMasterTransferCallBack(termId));
    }

    /** Removes a terminal from the meeting; reported by onTermLeaveCallBack. */
    public int removeTerminal(final int termId) {
        return report(() -> meeting.terms.remove(term(termId)), l -> l.onTermLeaveCallBack(termId, null));
    }

    public void ChangeSendDualVideoStatus(final SRConfigureDualVideo dualVideo) {
        report(() -> meeting.confStatus.setDual_video_config(dualVideo),
                l -> l.OnRecvDualVideoStatusChangeCallBack(dualVideo));
    }

    /** Reopens the audio devices; the app's audio routing is its own. */
    public int resetAudioDevice() {
        return 0;
    }

    /** Engine tuning commands; the stand-in engine has nothing to tune. */
    public void SetUserCmdToEngine(String[] cmds) {
    }

    public int muteAllAudio(final boolean mute) {
        return report(() -> {
            for (TermInfo termInfo : meeting.terms) {
                if (termInfo != meeting.self) {
                    termInfo.setIsmuted(mute);
                }
            }
        }, l -> l.onMuteAudioAllTermNotifyCallBack(mute));
    }

    public int setForceMuteAudio(final boolean forceMute) {
        return report(() -> meeting.confStatus.setIsforcemute(forceMute),
                l -> l.onConfForceMuteAllTermCallBack(forceMute));
    }

    public int changeName(final String name) {
        final TermInfo self = meeting.self;
        if (self == null) {
            return -1;
        }
        return report(() -> self.setTername(name), l -> l.onTermChangeNameCallBack(self.getTermid(), name));
    }

    public int handUp(final boolean handUp) {
        final TermInfo self = meeting.self;
        if (self == null) {
            return -1;
        }
        return report(() -> self.setIshandup(handUp), l -> l.onTermHandUpCallBack(self.getTermid(), handUp));
    }

    /** The host answers a raised hand: the hand goes down. */
    public int rspWhoHandUp(final PermissionHandUp permissionHandUp) {
        final int termId = permissionHandUp.getPermissionsTermId();
        return report(() -> {
            TermInfo termInfo = term(termId);
            if (termInfo != null) {
                termInfo.setIshandup(false);
            }
        }, l -> l.onTermHandUpCallBack(termId, false));
    }

    public int putAllHandDown() {
        return report(() -> {
            for (TermInfo termInfo : meeting.terms) {
                termInfo.setIshandup(false);
            }
        }, MeetingServiceListener::OnIndTerPutAllHandDownCallBack);
    }

    /** Playback volume; the app's audio routing is its own. */
    public void SetOutputDeviceVolume(int volume) {
    }

    public void startMeetingRecord(int termId, List<SRMediaPScreenInfo> screens) {
        report(() -> meeting.confStatus.setRecstate(1), l -> l.onIndTerCRSRecStateCallBack(1, null));
    }

    public void stopMeetingRecord(int termId, List<SRMediaPScreenInfo> screens) {
        report(() -> meeting.confStatus.setRecstate(0), l -> l.onIndTerCRSRecStateCallBack(0, null));
    }

    public void startMeetingLive(final LiveSetting liveSetting, int termId, List<SRMediaPScreenInfo> screens) {
        report(() -> meeting.confStatus.setLivestate(1),
                l -> l.OnIndTerCRSLiveStateCallBack(1, meeting.confStatus.getLiveplayurl(), liveSetting, null));
    }

    public void stopMeetingLive(int termId, List<SRMediaPScreenInfo> screens) {
        report(() -> meeting.confStatus.setLivestate(0),
                l -> l.OnIndTerCRSLiveStateCallBack(0, meeting.confStatus.getLiveplayurl(), null, null));
    }
}

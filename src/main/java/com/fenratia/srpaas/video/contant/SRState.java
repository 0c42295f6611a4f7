package com.fenratia.srpaas.video.contant;

/** States exchanged with the meeting engine. */
public class SRState {

    /** Kind of a running-status notice (setRunningStatusNotify / SREngineRunningStatusNotifyCallBack). */
    public enum eSRSdkStateType {
        eSRSdkStateType_ParticipantsState(1),
        eSRSdkStateType_ConferenceState(2),
        eSRSdkStateType_TerminalHasAudioDevice(3);

        private final int state;

        eSRSdkStateType(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /** A participant's state: in the meeting, or busy with a phone call. */
    public enum eSRSdkParticipantsState {
        eSRSdkParticipants_Normal(0),
        eSRSdkParticipants_InCall(1);

        private final int state;

        eSRSdkParticipantsState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /** Whether a terminal has an audio device; 0, the default of a member, means it has one. */
    public enum eSRSdkTerminalAudioDeviceState {
        eSRSdkTerminalAudioDevice_Exist(0),
        eSRSdkTerminalAudioDevice_UnExist(1);

        private final int state;

        eSRSdkTerminalAudioDeviceState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /** How the last meeting ended, from this side (leave, end) or the other (be_leave, be_end). */
    public enum eSRSdkMeetState {
        eSRSdkMeetState_default(0),
        eSRSdkMeetState_leave(1),
        eSRSdkMeetState_end(2),
        eSRSdkMeetState_be_leave(3),
        eSRSdkMeetState_be_end(4),
        eSRSdkMeetState_leave_wait(5);

        private final int value;

        eSRSdkMeetState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Drives SRCommonUtil through dynamic-proxy presenters that answer only the terminal ids and the
 * force-mute flag, and checks which control keys it returns for a member. The local side presides
 * when the master id matches the current terminal id. A guest gets no controls over others and
 * four over itself. The host gets a longer list that changes with mute, raised hand, forced muting
 * and whether the member is online. Arrays are compared in order, so the key order is also pinned.
 */
package com.fenratia.srpaas.video.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** Who may do what to which participant. */
public class ParticipantControlTest {
    /**
     * Terminal id of the local side, reported by the meeting proxy as the current terminal.
     */
    private static final int ME = 1;
    /**
     * Any other terminal: the host when the local side is a guest, or the member being controlled.
     */
    private static final int OTHER = 2;

    /** A meeting seen from terminal ME, with the given host. */
    private static IMeetVideoPrestener meeting(final int masterId) {
        // Only getCurrentTermId and getMasterId are answered, and every other method returns null,
        // so a call to one that returns a primitive would throw on unboxing.
        return (IMeetVideoPrestener) Proxy.newProxyInstance(IMeetVideoPrestener.class.getClassLoader(),
                new Class[]{IMeetVideoPrestener.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentTermId":
                            return ME;
                        case "getMasterId":
                            return masterId;
                        default:
                            return null;
                    }
                });
    }

    /**
     * Answers isForceMute with the given flag, and null for every other method.
     */
    private static IMeetControlPrestener control(final boolean forceMute) {
        return (IMeetControlPrestener) Proxy.newProxyInstance(IMeetControlPrestener.class.getClassLoader(),
                new Class[]{IMeetControlPrestener.class},
                (proxy, method, args) -> "isForceMute".equals(method.getName()) ? forceMute : null);
    }

    /**
     * Fills only termid, online, muted and hand-up; all other MemberInfo fields keep their
     * defaults.
     */
    private static MemberInfo member(int termId, boolean online, boolean muted, boolean handUp) {
        MemberInfo info = new MemberInfo();
        info.setTermid(termId);
        info.setOnline(online);
        info.setIsmuted(muted);
        info.setIshandup(handUp);
        return info;
    }

    @Test
    public void hostControlsOthersGuestOnlyItself() {
        // The local side presides only when the master id equals its own terminal id.
        assertTrue(SRCommonUtil.getCurrentPreside(meeting(ME)));
        assertFalse(SRCommonUtil.getCurrentPreside(meeting(OTHER)));

        // a guest has nothing to do to another member, but controls itself
        assertNull(SRCommonUtil.getPritipantControl(member(OTHER, true, false, false), false, meeting(OTHER), control(false)));
        // The member here is the local terminal itself, under a host with a different id.
        assertArrayEquals(new String[]{"mute_control", "video_control", "update_name", "cancel"},
                SRCommonUtil.getPritipantControl(member(ME, true, false, false), false, meeting(OTHER), control(false)));

        // the host lets a muted member with a raised hand speak while everyone is kept muted
        assertArrayEquals(new String[]{"apply_speak", "mute_control", "set_locak_video", "set_prestener", "update_name",
                        "kick_out", "cancel"},
                SRCommonUtil.getPritipantControl(member(OTHER, true, true, true), true, meeting(ME), control(true)));
        // and can only call again one who is not online
        assertArrayEquals(new String[]{"invite", "cancel"},
                SRCommonUtil.getPritipantControl(member(OTHER, false, false, false), true, meeting(ME), control(false)));
    }
}

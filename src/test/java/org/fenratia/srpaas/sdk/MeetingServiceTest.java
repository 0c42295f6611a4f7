/*
 * Drives the meeting SDK under Robolectric in two tests. The first registers a login listener and
 * reads its result straight after calling Login. The second copies the asset files, sets the app
 * key and initializes the SDK, then records each listener callback as a string in a queue. It then
 * issues join, member-list request and leave back to back, and polls the queue so the callbacks
 * must arrive in exactly that order, each within five seconds.
 */
package org.fenratia.srpaas.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenratia.srpaas.video.passsdk.manages.HuiJianLoginEvent;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.fenratia.srpaas.entry.AuthInfo;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.util.SoFileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK stand-in reports a login, a join, the member list and a leave in the order the meeting flow waits for. */
@RunWith(RobolectricTestRunner.class)
public class MeetingServiceTest {

    @Test
    public void loginThroughHuiJianLoginEvent() {
        // A one-element array lets the lambda store a result the test reads afterwards; it stays
        // null if no callback fires, which fails the assertion.
        final String[] state = new String[1];
        // The callback is reduced to one string: success flag, nickname, and whether uid and token
        // are non-empty, so the check does not depend on their actual values.
        HuiJianLoginEvent.getInstance().addLoginListener((ok, uid, nick, token) -> state[0] = ok + " " + nick + " " + !uid.isEmpty() + " " + !token.isEmpty());
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAccount("alice");
        SRPaasSDK.getInstance().getAuthServer().Login(authInfo);
        // Read right after Login returns, so the listener must have been called before that call
        // came back.
        assertEquals("true alice true true", state[0]);
    }

    @Test
    public void joinReportsPortThenJoinThenTermListThenExit() throws Exception {
        final boolean[] filesReady = new boolean[1];
        // The assertion below requires onComplete to have run before initAssetsFile returns;
        // onError leaves the flag false.
        SoFileUtils.getInstance(RuntimeEnvironment.getApplication()).initAssetsFile(new SoFileUtils.WriteFileListener() {
            @Override
            public void onComplete() {
                filesReady[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        assertTrue(filesReady[0]);
        SRPaasSDK sdk = SRPaasSDK.getInstance();
        sdk.setAppKey("app", "secret", "1001", "1001", "", "", "alice", 1);
        sdk.initialize(false, false, 1, false);
        assertTrue(sdk.isInitialized());
        MeetingService service = sdk.getMeetingService();
        assertNotNull(service);

        final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        // A dynamic proxy implements every listener method at once, turning each call into its
        // name plus one argument, so a single queue captures the order of all callbacks.
        service.addMeetingServiceListener((MeetingServiceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MeetingServiceListener.class}, (proxy, method, args) -> {
                    String call = method.getName();
                    // A MeetingInfo argument contributes its subject, so a port report for subject
                    // 123456 is recorded as "OnMeetPort 123456".
                    if (args != null && args[0] instanceof MeetingInfo) {
                        call += " " + ((MeetingInfo) args[0]).getM_subject();
                    } else if (call.equals("onRspConfTermList")) {
                        call += " " + ((TermInfo) ((List<?>) args[3]).get(0)).getTername();
                    } else if (args != null) {
                        call += " " + args[0];
                    }
                    calls.add(call);
                    // Returning null only suits void listener methods; for a primitive return type
                    // the proxy call would throw.
                    return null;
                }));

        MeetInfo info = new MeetInfo();
        info.setM_subject("123456");
        info.setNickName("alice");
        // The three requests are sent without waiting on each other; the polls below check that
        // their callbacks come back in order.
        service.joinMeeting(info);
        service.getRequestTerminalmList();
        service.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, "bye");

        // poll returns null after five seconds with no callback, so a missing step fails the
        // comparison instead of blocking the test.
        assertEquals("OnMeetPort 123456", calls.poll(5, TimeUnit.SECONDS));
        assertEquals("OnRspJoinConfSuccess 1", calls.poll(5, TimeUnit.SECONDS));
        assertEquals("onRspConfTermList alice", calls.poll(5, TimeUnit.SECONDS));
        assertEquals("OnExitConfCallBack bye", calls.poll(5, TimeUnit.SECONDS));
        // Detached so the listener does not stay on the SDK instance obtained through getInstance
        // after the test.
        service.removeMeetingServiceListener();
    }
}

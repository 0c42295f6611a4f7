package com.fenratia.srpaas.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.widget.view.ScenceControl;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Joining as the app does: ThirdApi starts ConfServer, which opens the meeting screen, which joins. */
@RunWith(RobolectricTestRunner.class)
public class SRVideoActivityTest {

    private SRVideoActivity activity;

    @Test
    public void joinThroughConfServerReachesTermList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThirdApi.getIntance(app).joinMeeting(app, "http://127.0.0.1", "app", "secret", "127.0.0.1", "", "1001",
                "alice", "123456789", "");

        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(ConfServer.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildService(ConfServer.class, serviceIntent).create().startCommand(0, 1);

        // ConfServer sets the SDK up on its own thread and then opens the screen
        Intent screenIntent = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SRVideoActivity.class.getName(), screenIntent.getComponent().getClassName());
        assertEquals(2, screenIntent.getIntExtra("join_type", 0));

        ActivityController<SRVideoActivity> controller = Robolectric.buildActivity(SRVideoActivity.class, screenIntent).setup();
        activity = controller.get();
        assertNotNull(CameraVideoUtil.getInstance().getCameraPrestener());

        await(() -> activity.isJoined() && ScenceControl.getInstance().isLargeSenceMode() ? true : null);
        assertTrue(SRUtil.isMeetConnecting());
    }

    /** Ends the meeting as its screen's end button does, so the next test's join is a new one. */
    @After
    public void endMeeting() throws InterruptedException {
        ThirdApi.getIntance(RuntimeEnvironment.getApplication()).endMeeting();
        await(() -> SRUtil.isVideoConnecting() || activity != null && !activity.isFinishing() ? null : true);
    }

    /** Idles the main looper while the SDK's threads work, until the value is there. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}

package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.MeetingListResult;
import ak.im.module.MeetingResult;
import ak.im.sdk.manager.UserManager;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.VoIpManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.contrarywind.view.WheelView;
import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;

import stubs.server.StubServer;

/**
 * The meeting list as its user reaches it: logged in through the launcher, the workspace tab's
 * video meetings app opens it. A meeting booked elsewhere shows after a pull; a meeting is booked
 * on the booking screen (a start already past refused); an instant meeting opens the meeting screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VideoConferenceActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void logout() {
        if (SRUtil.isVideoConnecting()) {
            // ended as the meeting screen's end button does, so the next join is a new one
            ThirdApi.getIntance(RuntimeEnvironment.getApplication()).endMeeting();
            waitFor(() -> !SRUtil.isVideoConnecting());
        }
        FromLauncher.logout();
    }

    @Test
    public void meetingBookedElsewhereShowsAfterAPull() {
        VideoConferenceActivity list = openMeetingList(FromLauncher.login(server, "alice", "alice123")).get();
        int before = list.getConferenceData().size();

        // booked on another device of alice's
        long start = (System.currentTimeMillis() / 60000 + 60) * 60000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AtomicReference<MeetingResult> booked = new AtomicReference<>();
        VoIpManager.getInstance().createMeeting(list, "Standup", "", format.format(new Date(start)),
                format.format(new Date(start + 3600_000)), true, "1").subscribe(booked::set);
        waitFor(() -> booked.get() != null);
        assertTrue(booked.get().isSuccess());
        assertEquals(before, list.getConferenceData().size());

        pull(list.findViewById(ResourceIds.pullRefreshLayout));
        waitFor(() -> list.getConferenceData().size() == before + 1);
        assertEquals("Standup", list.getConferenceData().get(0).getConfName());
        assertEquals(View.VISIBLE, list.findViewById(ResourceIds.list).getVisibility());
    }

    @Test
    public void bookingRefusesAPastStartAndListsTheMeeting() {
        ActivityController<VideoConferenceActivity> list = openMeetingList(FromLauncher.login(server, "alice", "alice123"));
        list.get().findViewById(ResourceIds.conference_delay).performClick();
        OrderMeetingActivity order = FromLauncher.open(list.get(), OrderMeetingActivity.class);
        ((EditText) order.findViewById(ResourceIds.edit_name)).setText("Planning");
        // the picker opens on this hour's minute 0, already past
        pick(order, ResourceIds.start_time, 0);
        pick(order, ResourceIds.end_time, 1);
        order.findViewById(ResourceIds.confirm).performClick();
        idle();
        assertEquals(order.getString(StringRes.conference_hint_three), ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());

        pick(order, ResourceIds.start_time, 1);
        pick(order, ResourceIds.end_time, 2);
        order.findViewById(ResourceIds.confirm).performClick();
        waitFor(order::isFinishing);

        // back on the list, it asks for the first page again
        list.pause().resume();
        waitFor(() -> !list.get().getConferenceData().isEmpty()
                && "Planning".equals(list.get().getConferenceData().get(0).getConfName()));
    }

    @Test
    public void instantMeetingOpensTheMeetingScreen() {
        VideoConferenceActivity list = openMeetingList(FromLauncher.login(server, "alice", "alice123")).get();
        list.findViewById(ResourceIds.conference_now).performClick();

        SRVideoActivity meeting = meetingScreen();
        assertEquals(9, meeting.getIntent().getStringExtra("confid").length());
        assertEquals(UserManager.getMeetingNick(), meeting.getIntent().getStringExtra("nickName"));
    }

    /** Workspace tab, then its video meetings app; the list screen as the system builds it. */
    static ActivityController<VideoConferenceActivity> openMeetingList(MainActivity main) {
        main.findViewById(ResourceIds.tab_app_layout).performClick();
        idle();
        View app = tile(main.getWindow().getDecorView(), main.getString(StringRes.conference_title));
        assertNotNull(app);
        app.performClick();
        Intent next = started(VideoConferenceActivity.class);
        ActivityController<VideoConferenceActivity> controller = Robolectric.buildActivity(VideoConferenceActivity.class, next).setup();
        VideoConferenceActivity list = controller.get();
        // the first page has come when the list or its empty hint shows
        waitFor(() -> !list.getConferenceData().isEmpty()
                || list.findViewById(ResourceIds.noConference).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** The workspace app tile (its name in tv_name) that shows name. */
    private static View tile(View root, String name) {
        if (root.getId() == ResourceIds.tv_name && name.contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tile(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The meeting screen of a join: the system runs the ConfServer it starts, which opens the screen. */
    private static SRVideoActivity meetingScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> service = new AtomicReference<>();
        waitFor(() -> {
            Intent next = app.getNextStartedService();
            if (next != null && next.getComponent() != null && ConfServer.class.getName().equals(next.getComponent().getClassName())) {
                service.set(next);
            }
            return service.get() != null;
        });
        Robolectric.buildService(ConfServer.class, service.get()).create().startCommand(0, 1);
        Intent screen = started(SRVideoActivity.class);
        SRVideoActivity meeting = Robolectric.buildActivity(SRVideoActivity.class, screen).setup().get();
        waitFor(meeting::isJoined);
        return meeting;
    }

    /** The intent that started screen (other starts meanwhile are passed over). */
    private static Intent started(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Picks hoursAhead full hours from now (minute 0) in the time picker of view. */
    private static void pick(OrderMeetingActivity order, int view, int hoursAhead) {
        order.findViewById(view).performClick();
        idle();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + hoursAhead;
        ((WheelView) picker.findViewById(ResourceIds.w1)).setCurrentItem(hour / 24);
        ((WheelView) picker.findViewById(ResourceIds.w2)).setCurrentItem(hour % 24);
        picker.findViewById(ResourceIds.tv_ensure).performClick();
        idle();
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 1500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 1500, 0));
    }
}

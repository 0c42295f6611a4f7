package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ak.api.MeetingApi2;
import ak.im.module.EnterpriseInfo;
import ak.im.module.HjLoginResult;
import ak.im.module.MeetingListResult;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.HttpClientUtils;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.VoIpManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

/**
 * Booking a meeting on its screen: a start time already past is refused with the screen's hint;
 * a valid one is booked at the stand-in and is in the user's meeting list.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderMeetingActivityTest {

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

    @Test
    public void bookedMeetingIsListedAndPastStartRefused() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AtomicReference<HjLoginResult> login = new AtomicReference<>();
        VoIpManager.getInstance().hJLoginAgain().subscribe(login::set);
        waitFor(() -> login.get() != null);
        UserManager.setMeetingToken(login.get().getData().getToken());

        OrderMeetingActivity screen = Robolectric.buildActivity(OrderMeetingActivity.class).setup().get();
        SimpleDateFormat display = new SimpleDateFormat(screen.getString(StringRes.pick_display_format));
        long hour = 60 * 60 * 1000L;
        ((EditText) screen.findViewById(ResourceIds.edit_name)).setText("Planning");
        ((TextView) screen.findViewById(ResourceIds.start_time)).setText(display.format(new Date(System.currentTimeMillis() - hour)));
        ((TextView) screen.findViewById(ResourceIds.end_time)).setText(display.format(new Date(System.currentTimeMillis() + hour)));
        screen.findViewById(ResourceIds.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(StringRes.conference_hint_three), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        long start = (System.currentTimeMillis() / 60000 + 60) * 60000;
        ((TextView) screen.findViewById(ResourceIds.start_time)).setText(display.format(new Date(start)));
        ((TextView) screen.findViewById(ResourceIds.end_time)).setText(display.format(new Date(start + hour)));
        screen.findViewById(ResourceIds.confirm).performClick();
        waitFor(screen::isFinishing);

        AppConfigManager config = AppConfigManager.getInstance();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(config.gethJAdress() + "/")
                .client(HttpClientUtils.getOkHttpClientBuilder(config.gethJAdress(), null, false).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        HashMap<String, Object> page = new HashMap<>();
        page.put("appId", config.gethJAppId());
        page.put("secretKey", config.gethJAppS());
        page.put("token", UserManager.getMeetingToken());
        page.put("currentPage", 1);
        page.put("pageSize", 10);
        page.put("scope", "0");
        MeetingListResult list = retrofit.create(MeetingApi2.class).getMeetingList(page).blockingFirst();
        MeetingListResult.Data.MeetingItem item = list.getData().getList().get(0);
        assertEquals("Planning", item.getConfName());
        assertTrue(item.getStartTime().startsWith(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start))));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}

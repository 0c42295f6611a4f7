package com.fenratia.srpaas.video.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.api.HjLoginApi;
import ak.api.MeetingApi;
import ak.api.MeetingApi2;
import ak.im.module.EnterpriseInfo;
import ak.im.module.HjLoginResult;
import ak.im.module.MeetingListResult;
import ak.im.module.MeetingResult;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.utils.HttpClientUtils;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.HashMap;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

/**
 * Joining a booked meeting as the meeting list's join button and the invitation's accept button
 * do: HuiJianSdk.joinMeeting asks the meeting server's REST version first, then ThirdApi starts
 * ConfServer, which opens the meeting screen on that meeting.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class HuiJianSdkTest {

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

    private SRVideoActivity activity;

    @Test
    public void bookedMeetingIsListedAndJoined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, true).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager config = AppConfigManager.getInstance();

        // alice's meeting login and a booking, through the app's meeting REST interfaces
        Retrofit retrofit = new Retrofit.Builder().baseUrl(config.gethJAdress() + "/")
                .client(HttpClientUtils.getOkHttpClientBuilder(config.gethJAdress(), null, false).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        HashMap<String, Object> login = new HashMap<>();
        login.put("appId", config.gethJAppId());
        login.put("account", "13800000001");
        login.put("pwd", Md5Utils.MD5Encode("HJ_PASSWORD_PLACEHOLDER"));
        HjLoginResult.data me = retrofit.create(HjLoginApi.class).hJLogin(login).blockingFirst().getData();
        HashMap<String, Object> book = keys(config, me.getToken());
        book.put("confName", "Weekly");
        book.put("confPwd", "");
        book.put("startType", "2");
        MeetingResult booked = retrofit.create(MeetingApi.class).createMeeting(book).blockingFirst();
        assertTrue(booked.isSuccess());
        String confId = booked.getData().getThirdConfId();
        HashMap<String, Object> page = keys(config, me.getToken());
        page.put("currentPage", 1);
        page.put("pageSize", 10);
        page.put("scope", "0");
        MeetingListResult list = retrofit.create(MeetingApi2.class).getMeetingList(page).blockingFirst();
        assertEquals(confId, list.getData().getList().get(0).getThirdConfId());
        assertEquals("Alice", list.getData().getList().get(0).getNickname());

        HuiJianSdk.getInstance().joinMeeting(app, config.gethJAppId(), config.gethJAppS(), config.gethJAdress(),
                me.getSuid(), me.getToken(), me.getNickname(), confId, "");

        Intent serviceIntent = await(() -> shadowOf(app).getNextStartedService());
        assertEquals(ConfServer.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildService(ConfServer.class, serviceIntent).create().startCommand(0, 1);
        Intent screenIntent = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SRVideoActivity.class.getName(), screenIntent.getComponent().getClassName());
        assertEquals(confId, screenIntent.getStringExtra("confid"));
        activity = Robolectric.buildActivity(SRVideoActivity.class, screenIntent).setup().get();
        await(() -> activity.isJoined() ? true : null);
    }

    /** Ends the meeting as its screen's end button does, so the next test's join is a new one. */
    @After
    public void endMeeting() throws InterruptedException {
        ThirdApi.getIntance(RuntimeEnvironment.getApplication()).endMeeting();
        await(() -> SRUtil.isVideoConnecting() || activity != null && !activity.isFinishing() ? null : true);
    }

    private static HashMap<String, Object> keys(AppConfigManager config, String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", config.gethJAppId());
        map.put("secretKey", config.gethJAppS());
        map.put("token", token);
        return map;
    }

    /** Idles the main looper while the HTTP and SDK threads work, until the value is there. */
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

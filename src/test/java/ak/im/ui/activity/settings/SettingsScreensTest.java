package ak.im.ui.activity.settings;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.im.ui.activity.WithStubServer;
import ak.application.AKApplication;
import ak.im.chat.util.MessageListUtils;
import ak.im.module.AKey;
import ak.im.module.ChatHisBean;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MyPrivateInfoManager;
import app.im.ColorRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.AKeyLauncherActivity;
import app.im.ui.activity.ChatActivity;
import app.im.ui.activity.ChatActivityTest;
import app.im.ui.activity.FromLauncher;
import app.im.ui.activity.MainActivity;
import app.comm.Md5Utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import cn.cloudwalk.libproject.LiveActivity;
import sdk.ble.BleKeyDevice;

/**
 * The settings jobs as alice runs them: logged in through the launcher, the slide menu of the
 * home screen opens the settings, and from there the privacy switches, the chat settings, the app
 * lock, security mode, the face setting and the other logged-in devices.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsScreensTest extends WithStubServer {

    private static final int[] NUM_IDS = {
            ResourceIds.num0, ResourceIds.num1, ResourceIds.num2, ResourceIds.num3, ResourceIds.num4,
            ResourceIds.num5, ResourceIds.num6, ResourceIds.num7, ResourceIds.num8, ResourceIds.num9
    };

    /** Frank's (u1003) bound BLE key: its address, and the serial number his binding names. */
    public static final String FRANKS_KEY = "C0:FF:EE:00:00:42";
    private static final String FRANKS_KEY_SN = "101200010042";

    @After
    public void logout() {
        // the settings written here stay in the shared database helper for the next tests
        for (String type : new String[]{"sendRecvReadReceipts", "showReceiptsLabel", "pushsoundswitch", "appLock", "appLockPattern",
                "securityModeAutoClose", "face_need_check", "face_need_register", "face_register_data"}) {
            ak.db.QueryExecutor.getDataBaseHelper().deleteByField("my_private_info", "my_private_info_type", type);
        }
        AppConfigManager.getInstance().setPrivacyRecvAndReadSwitch(true);
        AppConfigManager.getInstance().setPrivacyShowSwitch(true);
        server.accounts().byUsername("alice").privacy.clear();
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        info.setNeedFaceCheck(false);
        info.setNeedRegisterFace(false);
        info.setRegisterFaceData("");
        AppConfigManager.getInstance().setPrivacyMessageNoticeVoice(true);
        AppConfigManager.getInstance().setLockMode(0);
        AppConfigManager.getInstance().setPatternUnlockCode(null);
        AppConfigManager.getInstance().setSecurityAutoClose(false);
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), "stop");
        BleKeyDevice.powerOff(FRANKS_KEY);
        LiveActivity.faceBeforeCamera = null;
        FromLauncher.logout();
    }

    /** Frank's key comes into range; the phone's Bluetooth stack learns the name it advertises. */
    public static void franksKeyInRange() {
        BleKeyDevice.powerOn(FRANKS_KEY, FRANKS_KEY_SN);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(FRANKS_KEY))
                .setName(BleKeyDevice.advertisedName(FRANKS_KEY));
    }

    /**
     * Job 1: the privacy switches and the voice notice go to the server and are kept; they are
     * read back at the next login (on a phone that kept none), and honoured: receipt labels are
     * hidden, and alice reads bob's message (in security mode, where reading tells the sender)
     * without a read receipt: the next he gets from her is her answer.
     */
    @Test
    public void privacySwitchesAreSentReadBackAndHonoured() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        SettingsActivity settings = openSettings(main);
        Checkable receipts = settings.findViewById(ResourceIds.common_msg_recepits_toggle_btn);
        assertTrue(receipts.isChecked());
        ((View) receipts).performClick();
        waitFor(() -> "close".equals(server.accounts().byUsername("alice").privacy.get("sendRecvReadReceipts")));
        waitFor(() -> !AppConfigManager.getInstance().getPrivacyRecvAndReadSwitch());
        assertTrue(MessageListUtils.isShowGroupReceipt("group"));
        settings.findViewById(ResourceIds.show_recepits_toggle_btn).performClick();
        waitFor(() -> !MessageListUtils.isShowGroupReceipt("group"));
        assertEquals("close", server.accounts().byUsername("alice").privacy.get("showReceiptsLabel"));
        settings.findViewById(ResourceIds.tv_title_back).performClick();
        SettingsActivity again = openSettings(main);
        assertFalse(((Checkable) again.findViewById(ResourceIds.common_msg_recepits_toggle_btn)).isChecked());

        again.findViewById(ResourceIds.chat_set_txt).performClick();
        ChatSettingActivity chat = FromLauncher.open(again, ChatSettingActivity.class);
        Checkable voice = chat.findViewById(ResourceIds.message_notice_voice_btn);
        assertTrue(voice.isChecked());
        ((View) voice).performClick();
        waitFor(() -> "close".equals(server.accounts().byUsername("alice").privacy.get("pushsoundswitch")));
        // the row is written, then the task's thread sets the switch
        waitFor(() -> !MyPrivateInfoManager.Companion.getInstance().getPrivacySwitch("pushsoundswitch")
                && !AppConfigManager.getInstance().getPrivacyMessageNoticeVoiceSwitch());

        FromLauncher.logout();
        ak.db.QueryExecutor.getDataBaseHelper().deleteByField("my_private_info", "my_private_info_type", "sendRecvReadReceipts");
        AppConfigManager.getInstance().setPrivacyRecvAndReadSwitch(true);
        main = FromLauncher.login(server, "alice", "alice123");
        assertFalse(AppConfigManager.getInstance().getPrivacyRecvAndReadSwitch());
        assertFalse(MyPrivateInfoManager.Companion.getInstance().getPrivacySwitch("sendRecvReadReceipts"));

        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_ON);
        XMPPTCPConnection bob = connect("bob", "bob123", "phone");
        try {
            StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
            bob.sendStanza(ChatActivityTest.text("alice@" + server.domain(), "hi alice", "single"));
            ChatActivity talk = FromLauncher.openSession(main, "bob@" + server.domain(), ChatActivity.class);
            ((EditText) talk.findViewById(ResourceIds.chat_content)).setText("hello bob");
            talk.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
            assertEquals("hello bob", ChatActivityTest.next(inbox, m -> true).getBody());
        } finally {
            bob.disconnect();
        }
    }

    /** Job 2: chat settings pin chats to the top, show the cloud capacity and clear the history. */
    @Test
    public void chatSettingsPinChatsShowCapacityAndClearHistory() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        XMPPTCPConnection bob = connect("bob", "bob123", "phone");
        bob.sendStanza(ChatActivityTest.text("alice@" + server.domain(), "hello c1", "single"));
        bob.disconnect();
        ListView sessions = main.findViewById(ResourceIds.message_list);
        String bobJid = "bob@" + server.domain();
        waitFor(() -> MessageDbManager.getIntance().queryMessagesByWith(bobJid).size() == 1);
        waitFor(() -> hasRow(sessions, bobJid));
        SettingsActivity settings = openSettings(main);
        settings.findViewById(ResourceIds.chat_set_txt).performClick();
        ChatSettingActivity chat = FromLauncher.open(settings, ChatSettingActivity.class);

        boolean pinned = AppConfigManager.getInstance().isFixedTopChat();
        chat.findViewById(ResourceIds.switch_session_stick).performClick();
        assertEquals(!pinned, AppConfigManager.getInstance().isFixedTopChat());
        assertEquals(Boolean.toString(!pinned), AppConfigManager.getInstance()
                .getSimpleData(java.util.Collections.singletonList("simple_fixed_top_chat")).get(0));

        TextView capacity = chat.findViewById(ResourceIds.single_cap_tv);
        waitFor(() -> capacity.getText().toString().contains("/"));

        chat.findViewById(ResourceIds.delete_all_message).performClick();
        FromLauncher.clickInDialog("OK");
        waitFor(() -> MessageDbManager.getIntance().queryMessagesByWith(bobJid).isEmpty());
        // the home screen's row of the chat is gone with its messages
        waitFor(() -> !hasRow(sessions, bobJid));
    }

    /**
     * Job 3: the second passcode turns the app lock on; when the app comes back from the
     * background the lock shows, a wrong passcode leaves it locked, the right one opens it.
     */
    @Test
    public void appLockShowsOnReturnAndOpensWithTheRightPasscodeOnly() {
        ActivityController<SettingsActivity> controller = settingsWithTheAppLockOn();
        SettingsActivity settings = controller.get();
        assertEquals(settings.getString(StringRes.app_lock_on),
                ((TextView) settings.findViewById(ResourceIds.app_lock_mode_now_text)).getText().toString());

        // the app goes to the background and comes back
        controller.pause().stop();
        assertTrue(AKApplication.isInBackground);
        controller.restart().resume();
        idle();
        ShadowActivity.IntentForResult lock = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(DoublePasscodeActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertTrue(AKeyManager.getInstance().isAppLocked());

        // a wrong passcode leaves it locked: the lock shows again once its screen is gone
        ActivityController<DoublePasscodeActivity> wrong = Robolectric.buildActivity(DoublePasscodeActivity.class, lock.intent).setup();
        type(wrong.get(), "111111");
        assertEquals(1, shadowOf(wrong.get()).getResultCode());
        shadowOf(settings).receiveResult(lock.intent, 1, shadowOf(wrong.get()).getResultIntent());
        wrong.pause().stop().destroy();
        assertTrue(AKeyManager.getInstance().isAppLocked());
        lock = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(DoublePasscodeActivity.class.getName(), lock.intent.getComponent().getClassName());

        // the right one opens it
        ActivityController<DoublePasscodeActivity> right = Robolectric.buildActivity(DoublePasscodeActivity.class, lock.intent).setup();
        type(right.get(), "204816");
        assertEquals(Activity.RESULT_OK, shadowOf(right.get()).getResultCode());
        shadowOf(settings).receiveResult(lock.intent, Activity.RESULT_OK, shadowOf(right.get()).getResultIntent());
        right.pause().stop().destroy();
        assertFalse(AKeyManager.getInstance().isAppLocked());
        // no lock was shown again (the last started screen is not the lock)
        ShadowActivity.IntentForResult last = shadowOf(settings).peekNextStartedActivityForResult();
        assertFalse(DoublePasscodeActivity.class.getName().equals(last.intent.getComponent().getClassName()));
    }

    /**
     * Job 3: with the app lock on, turning the phone recreates the open screen; the app never
     * left the front, so the lock does not show.
     */
    @Test
    public void appLockDoesNotShowWhenThePhoneIsTurned() {
        ActivityController<SettingsActivity> controller = settingsWithTheAppLockOn();
        SettingsActivity settings = controller.get();
        Configuration turned = new Configuration(settings.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        idle();
        assertTrue(controller.get() != settings); // the screen was recreated
        // the last started screen is not the lock
        ShadowActivity.IntentForResult last = shadowOf(controller.get()).peekNextStartedActivityForResult();
        assertFalse("the app lock showed", last != null && last.intent.getComponent() != null
                && DoublePasscodeActivity.class.getName().equals(last.intent.getComponent().getClassName()));
        assertFalse(AKeyManager.getInstance().isAppLocked());
    }

    /** Alice logs in and turns the app lock on from settings with the passcode 204816. */
    private ActivityController<SettingsActivity> settingsWithTheAppLockOn() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        FromLauncher.typeLogin(launcher, "alice", "alice123");
        waitFor(launcher::isFinishing);
        stop(launcher); // the system stops the finished launcher
        MainActivity main = FromLauncher.open(launcher, MainActivity.class);
        ActivityController<SettingsActivity> controller = settingsController(main);
        SettingsActivity settings = controller.get();
        settings.findViewById(ResourceIds.passcode_layout).performClick();
        ShadowActivity.IntentForResult pad = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PasscodeActivity.class.getName(), pad.intent.getComponent().getClassName());
        ActivityController<PasscodeActivity> padController = Robolectric.buildActivity(PasscodeActivity.class, pad.intent).setup();
        type(padController.get(), "204816");
        shadowOf(settings).receiveResult(pad.intent, Activity.RESULT_OK, shadowOf(padController.get()).getResultIntent());
        padController.pause().stop().destroy();
        assertTrue(AKeyManager.getInstance().isAppLockOn());
        return controller;
    }

    /**
     * Job 4: without a bound key the home screen's security-mode button asks to bind one and
     * leaves the mode off; the passcode of security mode is set in the security settings, and
     * with auto-close on, the mode closes by itself when the screen goes off.
     */
    @Test
    public void securityModeNeedsABoundKeyTakesAPasscodeAndClosesOnScreenOff() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        main.findViewById(ResourceIds.aukey_online_img).performClick();
        idle();
        assertNotNull(FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(StringRes.akey_binding_notify_2)));
        assertFalse(AKeyManager.isSecurity());
        ShadowDialog.getLatestDialog().dismiss();

        SettingsActivity settings = openSettings(main);
        settings.findViewById(ResourceIds.security_setting_txt).performClick();
        SecuritySettingActivity security = FromLauncher.open(settings, SecuritySettingActivity.class);
        security.findViewById(ResourceIds.sec_mode_passcode_btn).performClick();
        ShadowActivity.IntentForResult pad = shadowOf(security).getNextStartedActivityForResult();
        PasscodeActivity setPad = Robolectric.buildActivity(PasscodeActivity.class, pad.intent).setup().get();
        type(setPad, "135790");
        shadowOf(security).receiveResult(pad.intent, Activity.RESULT_OK, shadowOf(setPad).getResultIntent());
        assertTrue(AKeyManager.getInstance().isPasscodeSwitchOn());

        security.findViewById(ResourceIds.sec_mode_auto_close_bt).performClick();
        assertTrue(AppConfigManager.getInstance().isSecurityAutoClose());
        // the mode is on as a bound key leaves it (a bound BLE key's mode stays on at screen-off)
        AKeyManager.getInstance().setSecMode(main, "running_switch_on");
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> !AKeyManager.isSecurity());
        waitFor(() -> main.getString(StringRes.sec_mode_stop).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Job 4 with a key: Frank's bound BLE key is in range, so the home screen finds it and shows
     * the security-mode button; a press turns the mode on (the title turns secure), another turns
     * it off; the key leaving range no longer works and the button goes.
     */
    @Test
    public void boundKeyInRangeTurnsSecurityModeOnAndOff() throws Exception {
        franksKeyInRange();
        MainActivity main = FromLauncher.login(server, "u1003", "frank123");
        View button = main.findViewById(ResourceIds.aukey_online_img);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("attached", AKeyManager.getInstance().getAKeyStatus());
        // a file of no whole number of blocks goes through the key and back unchanged
        AKey key = AKeyManager.getInstance().getWorkingAKey();
        key.storeIdKey("akey.bt", Md5Utils.MD5Encode("frank's id key").getBytes());
        byte[] plain = new byte[700];
        new java.util.Random(7).nextBytes(plain);
        File file = new File(main.getCacheDir(), "plain");
        Files.write(file.toPath(), plain);
        assertTrue(key.fileEncrypt(file.getPath(), file.getPath() + ".enc"));
        assertTrue(key.fileDecrypt(file.getPath() + ".enc", file.getPath() + ".dec"));
        assertArrayEquals(plain, Files.readAllBytes(new File(file.getPath() + ".dec").toPath()));
        TextView title = main.findViewById(ResourceIds.tv_main_title);

        button.performClick();
        waitFor(() -> title.getCurrentTextColor() == main.getColor(ColorRes.sec_title_txt_color));
        assertTrue(AKeyManager.isSecurity());
        button.performClick();
        waitFor(() -> title.getCurrentTextColor() == main.getColor(ColorRes.unsec_title_txt_color));
        assertFalse(AKeyManager.isSecurity());
        assertEquals(main.getString(StringRes.sec_mode_stop), ShadowToast.getTextOfLatestToast());

        BleKeyDevice.powerOff(FRANKS_KEY);
        waitFor(() -> button.getVisibility() == View.GONE);
        assertEquals("detached", AKeyManager.getInstance().getAKeyStatus());
    }

    /**
     * Job 5: the server asks for Grace's face check (face_need_check in its data): at login the
     * home screen runs it, and as she has none, the face before the camera is registered; the face
     * setting shows the check open and the face registered. Reset, once confirmed, registers the
     * face anew. At her next login another face is before the camera: the check fails and the app
     * quits, saying why.
     */
    @Test
    public void serverAsksForTheFaceCheckAndAnotherFaceFailsIt() {
        byte[] grace = "grace's face".getBytes();
        LiveActivity.faceBeforeCamera = grace;
        MainActivity main = FromLauncher.login(server, "u1004", "grace123");
        tookFace(main);
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        assertEquals(android.util.Base64.encodeToString(grace, android.util.Base64.NO_WRAP), info.getRegisterFaceData());
        assertFalse(main.isFinishing());

        SettingsActivity settings = openSettings(main);
        settings.findViewById(ResourceIds.setup_txt).performClick();
        FaceSettingActivity face = FromLauncher.open(settings, FaceSettingActivity.class);
        TextView registered = face.findViewById(ResourceIds.two);
        assertEquals(face.getString(StringRes.open), ((TextView) face.findViewById(ResourceIds.one)).getText().toString());
        assertEquals(face.getString(StringRes.face_data_register), registered.getText().toString());
        byte[] again = "grace's face, later".getBytes();
        LiveActivity.faceBeforeCamera = again;
        face.findViewById(ResourceIds.face_set).performClick();
        FromLauncher.clickInDialog(face.getString(StringRes.ensure));
        assertEquals(face.getString(StringRes.face_data_unregister), registered.getText().toString());
        tookFace(face);
        assertEquals(face.getString(StringRes.face_data_register), registered.getText().toString());
        assertEquals(android.util.Base64.encodeToString(again, android.util.Base64.NO_WRAP), info.getRegisterFaceData());

        FromLauncher.logout();
        LiveActivity.faceBeforeCamera = "carol's face".getBytes();
        MainActivity next = FromLauncher.login(server, "u1004", "grace123");
        tookFace(next);
        assertNotNull(FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                next.getString(StringRes.face_verify_fail_quit)));
        assertTrue(next.isFinishing());
    }

    /** The face SDK's screen that from started takes the face and, the verdict given, is gone. */
    private static void tookFace(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, next).setup();
        waitFor(() -> live.get().isFinishing());
        live.pause().stop().destroy();
        idle();
    }

    /**
     * Job 6: my other logged-in device, a desktop, is listed as it logged in (its platform,
     * version and address) and a tap logs it out.
     */
    @Test
    public void otherDeviceIsListedAndLoggedOut() throws Exception {
        XMPPTCPConnection desktop = connect("alice", "alice123", "desktop.win-2.1.0");
        try {
            MainActivity main = FromLauncher.login(server, "alice", "alice123");
            SettingsActivity settings = openSettings(main);
            settings.findViewById(ResourceIds.user_device_txt).performClick();
            ManageOnlineSessionsActivity devices = FromLauncher.open(settings, ManageOnlineSessionsActivity.class);
            ListView list = devices.findViewById(ResourceIds.desktop_session_listview);
            waitFor(() -> list.getAdapter().getCount() == 1);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("V2.1.0", ((TextView) row.findViewById(ResourceIds.session_appversion)).getText().toString());
            assertEquals(devices.getString(StringRes.resource_windows), ((TextView) row.findViewById(ResourceIds.session_platform)).getText().toString());
            assertEquals("IP:" + InetAddress.getByName(server.host()).getHostAddress(), ((TextView) row.findViewById(ResourceIds.session_ip)).getText().toString());

            shadowOf(list).performItemClick(0);
            waitFor(() -> !desktop.isConnected() || !desktop.isAuthenticated());
            waitFor(() -> list.getAdapter().getCount() == 0);
        } finally {
            desktop.disconnect();
        }
    }

    /**
     * Job 6: the home screen told that the app is too old sends the user to About, which checks
     * for an update and offers the newer release.
     */
    @Test
    public void aboutChecksForAnUpdateWhenTheAppIsTooOld() {
        int mine = AKApplication.getAppVersionCode();
        server.appVersions().publish("android", mine + 1, "9.9", "Faster sync", "");
        try {
            MainActivity main = FromLauncher.login(server, "alice", "alice123");
            // the core service tells that the server refuses this version (login result 12)
            app.im.utils.EventHelper.sendEvent(new ak.smack.LoginResultEvent(12, null));
            idle();
            FromLauncher.clickInDialog(main.getString(StringRes.ensure));
            Intent about = shadowOf(main).getNextStartedActivity();
            assertEquals(AboutAPPActivity.class.getName(), about.getComponent().getClassName());
            assertEquals("check_app_ver", about.getStringExtra("purpose"));
            Checks checks = new Checks();
            app.im.utils.EventHelper.register(checks);
            Robolectric.buildActivity(AboutAPPActivity.class, about).setup();
            waitFor(() -> checks.manual.size() == 1);
            idle();
            assertEquals(mine + 1, checks.manual.get(0).checkBean.getVersionCode());
            assertNotNull(FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "New version 9.9"));
            app.im.utils.EventHelper.unregister(checks);
        } finally {
            server.appVersions().publish("android", mine, "1.0", "", "");
        }
    }

    /** Hears the update checks the user asked for. */
    public static class Checks {
        final java.util.List<app.event.AppEvent> manual = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEventMainThread(app.event.AppEvent event) {
            if (app.event.AppEvent.PURPOSE_MANUAL_CHECK.equals(event.purpose)) {
                manual.add(event);
            }
        }
    }

    /** The home screen stops (the settings cover it, as the system does), then the settings are opened. */
    private static ActivityController<SettingsActivity> settingsController(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        main.findViewById(ResourceIds.start_settings_layout).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        stop(main);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        idle();
        return controller;
    }

    /** Stops an activity already on screen, as the system does when another covers it. */
    private static void stop(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
    }

    /** The slide menu of the home screen (built half a second after its start) opens the settings. */
    private static SettingsActivity openSettings(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        main.findViewById(ResourceIds.start_settings_layout).performClick();
        idle();
        return FromLauncher.open(main, SettingsActivity.class);
    }

    private static boolean hasRow(ListView sessions, String with) {
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if (with.equals(((ChatHisBean) sessions.getAdapter().getItem(i)).getWith())) {
                return true;
            }
        }
        return false;
    }

    /** A client of user's own at the stand-in server, on the resource it asks for. */
    private static XMPPTCPConnection connect(String user, String password, String resource) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user, Md5Utils.MD5Encode(password))
                .setResource(resource)
                .build());
        c.connect().login();
        return c;
    }

    /** Types the digits on the shuffled pad (the sixth submits). */
    private static void type(Activity pad, String digits) {
        idle();
        for (char digit : digits.toCharArray()) {
            keyLabelled(pad, String.valueOf(digit)).performClick();
        }
        idle();
    }

    private static Button keyLabelled(Activity activity, String digit) {
        for (int id : NUM_IDS) {
            Button b = activity.findViewById(id);
            if (digit.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no key " + digit);
    }
}

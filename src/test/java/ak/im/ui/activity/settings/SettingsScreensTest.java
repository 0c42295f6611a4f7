package ak.im.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.presenter.impl.AKeyPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.asim.protobuf.Akeychat;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The settings screens as alice uses them against the stand-in server: the privacy switches, the
 * chat settings, the app lock with its second passcode, and security mode with its passcode.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsScreensTest {

    private static final int[] NUM_IDS = {
            ResourceIds.num0, ResourceIds.num1, ResourceIds.num2, ResourceIds.num3, ResourceIds.num4,
            ResourceIds.num5, ResourceIds.num6, ResourceIds.num7, ResourceIds.num8, ResourceIds.num9
    };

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

    @Before
    public void loginAlice() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("alice");
        ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "alice", Md5Utils.MD5Encode("alice123"), "test");
        AKApplication.setAppHadLogin(true);
    }

    @After
    public void logout() {
        // the settings written here stay in the shared database helper for the next tests
        for (String type : new String[]{"sendRecvReadReceipts", "pushsoundswitch", "appLock", "appLockPattern"}) {
            ak.db.QueryExecutor.getDataBaseHelper().deleteByField("my_private_info", "my_private_info_type", type);
        }
        AppConfigManager.getInstance().setPrivacyRecvAndReadSwitch(true);
        AppConfigManager.getInstance().setPrivacyMessageNoticeVoice(true);
        AppConfigManager.getInstance().setLockMode(0);
        AppConfigManager.getInstance().setPatternUnlockCode(null);
        AKApplication.setAppHadLogin(false);
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), "stop");
        ConnectionHolder.XmppManager.getInstance().disconnect();
    }

    @Test
    public void privacySwitchesPersistAndVoiceNoticeIsSent() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View receipts = settings.findViewById(ResourceIds.common_msg_recepits_toggle_btn);
        assertTrue(((android.widget.Checkable) receipts).isChecked());
        receipts.performClick();
        assertFalse(MyPrivateInfoManager.Companion.getInstance().getPrivacySwitch("sendRecvReadReceipts"));
        assertFalse(AppConfigManager.getInstance().getPrivacyRecvAndReadSwitch());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((android.widget.Checkable) again.findViewById(ResourceIds.common_msg_recepits_toggle_btn)).isChecked());

        settings.findViewById(ResourceIds.chat_set_txt).performClick();
        Intent chatIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChatSettingActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatSettingActivity chat = Robolectric.buildActivity(ChatSettingActivity.class, chatIntent).setup().get();
        View voice = chat.findViewById(ResourceIds.message_notice_voice_btn);
        assertTrue(((android.widget.Checkable) voice).isChecked());
        voice.performClick();
        waitFor(() -> "close".equals(server.accounts().byUsername("alice").privacy.get("pushsoundswitch")));
        waitFor(() -> !MyPrivateInfoManager.Companion.getInstance().getPrivacySwitch("pushsoundswitch"));
        assertFalse(AppConfigManager.getInstance().getPrivacyMessageNoticeVoiceSwitch());
    }

    @Test
    public void chatSettingsPinChatsAndClearHistory() throws Exception {
        MessageManager.getInstance().saveIMMessage(message("c1"));
        assertNotNull(MessageManager.getInstance().getOneMessageByUniqueId("c1"));
        ChatSettingActivity chat = Robolectric.buildActivity(ChatSettingActivity.class).setup().get();
        boolean pinned = AppConfigManager.getInstance().isFixedTopChat();
        chat.findViewById(ResourceIds.switch_session_stick).performClick();
        assertEquals(!pinned, AppConfigManager.getInstance().isFixedTopChat());
        assertEquals(Boolean.toString(!pinned), AppConfigManager.getInstance()
                .getSimpleData(java.util.Collections.singletonList("simple_fixed_top_chat")).get(0));

        TextView capacity = chat.findViewById(ResourceIds.single_cap_tv);
        waitFor(() -> capacity.getText().toString().contains("/"));

        chat.findViewById(ResourceIds.delete_all_message).performClick();
        View ok = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        ok.performClick();
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId("c1") == null);
    }

    @Test
    public void appLockShowsOnReturnAndOpensWithTheRightPasscodeOnly() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        settings.findViewById(ResourceIds.passcode_layout).performClick();
        ShadowActivity.IntentForResult pad = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PasscodeActivity.class.getName(), pad.intent.getComponent().getClassName());
        ActivityController<PasscodeActivity> padController = Robolectric.buildActivity(PasscodeActivity.class, pad.intent).setup();
        PasscodeActivity padActivity = padController.get();
        type(padActivity, "204816");
        shadowOf(settings).receiveResult(pad.intent, Activity.RESULT_OK, shadowOf(padActivity).getResultIntent());
        padController.pause().stop().destroy();
        assertTrue(AKeyManager.getInstance().isAppLockOn());

        // the app goes to the background and comes back
        controller.pause().stop();
        assertTrue(AKApplication.isInBackground);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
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
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
    }

    @Test
    public void securityModeOpensWithThePasscodeAndCloses() throws Exception {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        security.findViewById(ResourceIds.sec_mode_passcode_btn).performClick();
        ShadowActivity.IntentForResult pad = shadowOf(security).getNextStartedActivityForResult();
        PasscodeActivity setPad = Robolectric.buildActivity(PasscodeActivity.class, pad.intent).setup().get();
        type(setPad, "135790");
        shadowOf(security).receiveResult(pad.intent, Activity.RESULT_OK, shadowOf(setPad).getResultIntent());
        assertTrue(AKeyManager.getInstance().isPasscodeSwitchOn());

        // opening asks for the passcode on the pad (request 40), then checks it as the home screen does
        List<Integer> states = new ArrayList<>();
        security.getIBaseActivity().openSecMode(states::add);
        waitFor(() -> shadowOf(security).peekNextStartedActivityForResult() != null);
        pad = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(40, pad.requestCode);
        assertEquals(40, pad.intent.getIntExtra("mod_type", 0));
        for (String typed : new String[]{"999999", "135790"}) {
            PasscodeActivity openPad = Robolectric.buildActivity(PasscodeActivity.class, pad.intent).setup().get();
            type(openPad, typed);
            String passcode = shadowOf(openPad).getResultIntent().getStringExtra("passcode");
            AKeyManager.getInstance().verifySecurityCode(security.getIBaseActivity(), AKeyPresenter.PASSCODE_KEY,
                    passcode, Akeychat.SecurityOperate.OpenSafeMode, states::add);
        }
        assertEquals(java.util.Arrays.asList(1, 3), states);
        assertTrue(AKeyManager.isSecurity());

        // closing needs no passcode
        security.getIBaseActivity().openOrCloseSecMode(states::add);
        waitFor(() -> !AKeyManager.isSecurity());
    }

    private static ChatMessage message(String uid) {
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId(uid);
        msg.setType("text");
        msg.setChatType("single");
        msg.setWith("bob@server");
        msg.setFrom("bob@server");
        msg.setDir("recv_message");
        msg.setReadStatus("read");
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setContent("hello " + uid);
        msg.setTimestamp(Long.toString(System.currentTimeMillis()));
        return msg;
    }

    /** Types the digits on the shuffled pad (the sixth submits). */
    private static void type(Activity pad, String digits) {
        for (char digit : digits.toCharArray()) {
            keyLabelled(pad, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

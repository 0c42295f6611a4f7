package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.StringRes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * My profile as carol uses it against the stand-in server: the nickname changed here is the
 * server's, the bound phone is changed by an SMS code to the new number, and the signing
 * certificate's PIN is reset once the server has checked the login password.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileScreensTest {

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
    public void loginCarol() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseManager.getInstance().chooseEnterprise(EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed));
        AppConfigManager.getInstance().setCountryCode("86");
        UserManager.queryUserName("carol", "carol123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("carol");
        ConnectionHolder.XmppManager.getInstance().login(AppConfigManager.getInstance().getServer(), "carol",
                Md5Utils.MD5Encode("carol123"), "test");
    }

    @After
    public void logout() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
    }

    @Test
    public void nicknameEditedHereIsTheServers() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText nickname = profile.findViewById(ResourceIds.nickname_edit);
        assertEquals("Carol", nickname.getText().toString());
        nickname.setText("Caroline");
        profile.findViewById(ResourceIds.nickname_cfm_btn).performClick();
        waitFor(() -> "Caroline".equals(server.accounts().byUsername("carol").nickname)
                && "Caroline".equals(UserManager.getInstance().getUserMe().getNickName()));
    }

    @Test
    public void phoneIsChangedBySmsCodeToTheNewNumber() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(ResourceIds.ll_phone).performClick();
        ModifyPhoneActivity modify = next(profile, ModifyPhoneActivity.class);
        modify.findViewById(ResourceIds.modify_btn).performClick();
        ChangePhoneActivity change = next(modify, ChangePhoneActivity.class);

        ((EditText) change.findViewById(ResourceIds.et_phone)).setText("13900000077");
        ((EditText) change.findViewById(ResourceIds.et_pwd)).setText("carol123");
        change.findViewById(ResourceIds.get_sms_code_txt).performClick();
        waitFor(() -> !change.getReqId().isEmpty());
        ((EditText) change.findViewById(ResourceIds.et_sms_code)).setText(server.lastSms("8613900000077"));
        change.findViewById(ResourceIds.nextStep).performClick();
        waitFor(change::isFinishing);

        assertTrue(modify.isFinishing());
        assertEquals("13900000077", server.accounts().byUsername("carol").phone);
        assertEquals("13900000077", UserManager.getInstance().getUserMe().getPhone());
        assertEquals("carol", UserManager.queryUserName("13900000077", "carol123", "phone", "manual_login").blockingFirst().username);
    }

    @Test
    public void certificatePinIsResetOnceTheLoginPasswordIsChecked() {
        ResetPinActivity reset = Robolectric.buildActivity(ResetPinActivity.class).setup().get();
        ((EditText) reset.findViewById(ResourceIds.et_pwd)).setText("wrong");
        ((EditText) reset.findViewById(ResourceIds.et_pin)).setText("123456");
        ((EditText) reset.findViewById(ResourceIds.new_pwd_cfm_input)).setText("123456");
        reset.findViewById(ResourceIds.nextStep).performClick();
        TextView hint = reset.findViewById(ResourceIds.tv_error_hint);
        waitFor(() -> hint.getText().length() > 0);
        assertEquals("wrong password", hint.getText().toString());

        ((EditText) reset.findViewById(ResourceIds.et_pwd)).setText("carol123");
        reset.findViewById(ResourceIds.nextStep).performClick();
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(StringRes.reset_pin_success), ShadowToast.getTextOfLatestToast());
    }

    /** Waits until from starts the next screen, of type, and builds it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

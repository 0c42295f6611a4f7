package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Against the stand-in server: sign up by phone, SMS code, password and profile, then log in; reset a password by SMS code;
 * change the password from inside the app; each followed by a login with the new password.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountServerTest {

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
    public void chooseEnterprise() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseManager.getInstance().chooseEnterprise(EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed));
        AppConfigManager.getInstance().setCountryCode("86");
    }

    @Test
    public void signUpByPhoneThenLogIn() {
        InputPhoneActivity phone = start(InputPhoneActivity.class, "for_sign_up");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("13900000009");
        phone.findViewById(ResourceIds.nextStep).performClick();
        InputSMSCodeActivity sms = next(phone, InputSMSCodeActivity.class);

        ((EditText) sms.findViewById(ResourceIds.smsCodeInput)).setText(server.lastSms("8613900000009"));
        sms.findViewById(ResourceIds.nextStep).performClick();
        ResetPasswordActivity password = next(sms, ResetPasswordActivity.class);

        ((EditText) password.findViewById(ResourceIds.passwordInput)).setText("dave1234");
        ((EditText) password.findViewById(ResourceIds.pwd_txt_again)).setText("dave1234");
        password.findViewById(ResourceIds.nextStep).performClick();
        InputProfilesActivity profile = next(password, InputProfilesActivity.class);

        ((EditText) profile.findViewById(ResourceIds.nameInput)).setText("Dave");
        profile.findViewById(ResourceIds.signUp).performClick();
        next(profile, SignUpSuccessActivity.class);

        String username = AppConfigManager.getInstance().getUsername();
        assertEquals(0, UserManager.queryUserName(username, "dave1234", "akeyid", "manual_login").blockingFirst().code);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        InputPhoneActivity phone = start(InputPhoneActivity.class, "for_sign_up");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("13900000008");
        phone.findViewById(ResourceIds.nextStep).performClick();
        InputSMSCodeActivity sms = next(phone, InputSMSCodeActivity.class);
        String code = server.lastSms("8613900000008");
        ((EditText) sms.findViewById(ResourceIds.smsCodeInput)).setText("000000".equals(code) ? "111111" : "000000");
        sms.findViewById(ResourceIds.nextStep).performClick();
        waitFor(() -> sms.findViewById(ResourceIds.nextStep).isEnabled());
        assertEquals(null, shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void resetPasswordBySmsThenLogIn() {
        InputPhoneActivity phone = start(InputPhoneActivity.class, "for_reset_pwd");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("13800000002");
        phone.findViewById(ResourceIds.nextStep).performClick();
        InputSMSCodeActivity sms = next(phone, InputSMSCodeActivity.class);

        ((EditText) sms.findViewById(ResourceIds.smsCodeInput)).setText(server.lastSms(sms.getPhone()));
        sms.findViewById(ResourceIds.nextStep).performClick();
        ResetPasswordActivity password = next(sms, ResetPasswordActivity.class);

        ((EditText) password.findViewById(ResourceIds.passwordInput)).setText("bob45678");
        ((EditText) password.findViewById(ResourceIds.pwd_txt_again)).setText("bob45678");
        password.findViewById(ResourceIds.nextStep).performClick();
        next(password, AKeyLauncherActivity.class);

        assertEquals(0, UserManager.queryUserName("bob", "bob45678", "akeyid", "manual_login").blockingFirst().code);
    }

    @Test
    public void changePasswordInsideTheApp() {
        assertEquals(0, UserManager.queryUserName("carol", "carol123", "akeyid", "manual_login").blockingFirst().code);
        AppConfigManager.getInstance().setUsername("carol");
        AppConfigManager.getInstance().setPassword(Md5Utils.MD5Encode("carol123"));
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) modify.findViewById(ResourceIds.old_password_input_txt)).setText("carol123");
        ((EditText) modify.findViewById(ResourceIds.new_pwd_1)).setText("carol789");
        ((EditText) modify.findViewById(ResourceIds.new_pwd_2)).setText("carol789");
        modify.findViewById(ResourceIds.nextStep).performClick();
        waitFor(modify::isFinishing);

        assertEquals(Md5Utils.MD5Encode("carol789"), AppConfigManager.getInstance().getPassword());
        assertEquals(0, UserManager.queryUserName("carol", "carol789", "akeyid", "manual_login").blockingFirst().code);
    }

    /** Opens the phone screen for purpose from the launcher's link, as a user does. */
    private static <T extends Activity> T start(Class<T> type, String purpose) {
        AppConfigManager.getInstance().setPassword(null); // no auto login
        AKeyLauncherActivity launcher = Robolectric.buildActivity(AKeyLauncherActivity.class).setup().get();
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // the launcher's own start: the permission request
        }
        launcher.findViewById("for_reset_pwd".equals(purpose) ? ResourceIds.forgetPassword : ResourceIds.gotoSignUp)
                .performClick();
        T activity = next(launcher, type);
        assertEquals(purpose, activity.getIntent().getStringExtra("purpose"));
        return activity;
    }

    /** Waits until from starts the next screen, of type, and builds it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        assertNotNull(activity);
        return activity;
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

/*
 * Walks the launcher's account flows against the server that WithStubServer provides. Sign-up
 * passes through the phone, SMS code, password, profile and success screens and returns to the
 * launcher for login. The other tests cover a wrong SMS code, a forgotten-password reset, and
 * choosing the enterprise by address or by keyword. The helpers share the flow: next waits for a
 * started intent and builds its screen, started skips intents that have no component,
 * chooseCountry runs SelectCountryActivity and hands its result back, and loginAt logs in and
 * checks the home screen. Before each test AppContext gets the current application, and after each
 * test the app logs out.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.EnterpriseInfo;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.StringRes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.BindException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * The account jobs of the launcher, against the stand-in server: sign up by phone (a malformed
 * number refused, the country code chosen from the list, SMS code, password, profile) and log in;
 * a wrong SMS code refused; reset a forgotten password by SMS code and log in with it; choose the
 * enterprise by its address (an address with no server refused), or by its keyword and log in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountServerTest extends WithStubServer {

    @Before
    public void ownApplication() {
        // AppContext keeps the first context it gets: an earlier test's application in this JVM
        ReflectionHelpers.setField(AppContext.getInstance(), "context", RuntimeEnvironment.getApplication());
    }

    @After
    public void logout() {
        FromLauncher.logout();
    }

    @Test
    public void signUpByPhoneWithItsCountryCodeThenLogIn() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        launcher.findViewById(ResourceIds.gotoSignUp).performClick();
        InputPhoneActivity phone = next(launcher, InputPhoneActivity.class);

        // a Chinese mobile number has 11 digits
        chooseCountry(phone, "86");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("1380000");
        phone.findViewById(ResourceIds.nextStep).performClick();
        assertEquals(phone.getString(StringRes.illegal_phone_number),
                ((TextView) phone.findViewById(ResourceIds.hintTV)).getText().toString());
        assertNull(started(phone));

        // Under 852 the 8-digit number passes and the SMS screen opens.
        chooseCountry(phone, "852");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("61234567");
        phone.findViewById(ResourceIds.nextStep).performClick();
        InputSMSCodeActivity sms = next(phone, InputSMSCodeActivity.class);

        ((EditText) sms.findViewById(ResourceIds.smsCodeInput)).setText(server.lastSms("85261234567"));
        sms.findViewById(ResourceIds.nextStep).performClick();
        ResetPasswordActivity password = next(sms, ResetPasswordActivity.class);

        ((EditText) password.findViewById(ResourceIds.passwordInput)).setText("dave1234");
        ((EditText) password.findViewById(ResourceIds.pwd_txt_again)).setText("dave1234");
        password.findViewById(ResourceIds.nextStep).performClick();
        InputProfilesActivity profile = next(password, InputProfilesActivity.class);

        ((EditText) profile.findViewById(ResourceIds.nameInput)).setText("Dave");
        profile.findViewById(ResourceIds.signUp).performClick();
        SignUpSuccessActivity success = next(profile, SignUpSuccessActivity.class);

        // The server assigned the username, so it is read here before logging in with it.
        String username = AppConfigManager.getInstance().getUsername();
        success.findViewById(ResourceIds.nextStep).performClick();
        loginAt(next(success, AKeyLauncherActivity.class), username, "dave1234");
        // The nickname entered in the profile step belongs to the logged-in user.
        assertEquals("Dave", UserManager.getInstance().getUserMe().getNickName());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        launcher.findViewById(ResourceIds.gotoSignUp).performClick();
        InputPhoneActivity phone = next(launcher, InputPhoneActivity.class);
        chooseCountry(phone, "86");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("13900000008");
        phone.findViewById(ResourceIds.nextStep).performClick();
        InputSMSCodeActivity sms = next(phone, InputSMSCodeActivity.class);

        String code = server.lastSms("8613900000008");
        ((EditText) sms.findViewById(ResourceIds.smsCodeInput)).setText("000000".equals(code) ? "111111" : "000000");
        sms.findViewById(ResourceIds.nextStep).performClick();
        // The re-enabled button marks the server's answer, and no next screen may have started.
        waitFor(() -> sms.findViewById(ResourceIds.nextStep).isEnabled());
        assertNull(started(sms));
    }

    @Test
    public void resetForgottenPasswordBySmsThenLogIn() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        launcher.findViewById(ResourceIds.forgetPassword).performClick();
        InputPhoneActivity phone = next(launcher, InputPhoneActivity.class);
        chooseCountry(phone, "86");
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("13800000002");
        phone.findViewById(ResourceIds.nextStep).performClick();
        InputSMSCodeActivity sms = next(phone, InputSMSCodeActivity.class);

        ((EditText) sms.findViewById(ResourceIds.smsCodeInput)).setText(server.lastSms(sms.getPhone()));
        sms.findViewById(ResourceIds.nextStep).performClick();
        ResetPasswordActivity password = next(sms, ResetPasswordActivity.class);

        ((EditText) password.findViewById(ResourceIds.passwordInput)).setText("bob45678");
        ((EditText) password.findViewById(ResourceIds.pwd_txt_again)).setText("bob45678");
        password.findViewById(ResourceIds.nextStep).performClick();
        // The reset number belongs to bob, whose account now takes the new password.
        loginAt(next(password, AKeyLauncherActivity.class), "bob", "bob45678");
    }

    @Test
    public void enterpriseIsChosenByItsAddress() {
        // The time is taken before the launcher starts, so the waitFor below accepts only a choice
        // the launcher made itself.
        long start = System.currentTimeMillis();
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        // the launcher's own query has landed (an earlier test's choice of this server may show first)
        waitFor(() -> EnterpriseManager.getInstance().getCurrentEnterpriseInfo().chooseTimestamp >= start);
        launcher.findViewById(ResourceIds.reselectServer).performClick();
        assertEquals(View.VISIBLE, launcher.findViewById(ResourceIds.choose_enterprise_layout).getVisibility());

        // no server answers at port 1
        EditText typed = launcher.findViewById(ResourceIds.enterprise_content);
        // Nothing answers at port 1, so a network toast appears and the server info stays hidden.
        typed.setText(server.host() + ":1");
        launcher.findViewById(ResourceIds.btnServer).performClick();
        String refused = launcher.getString(StringRes.please_check_your_network_configure);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, launcher.findViewById(ResourceIds.serverInfoLayout).getVisibility());

        String address = server.host() + ":" + server.httpsPort();
        typed.setText(address);
        launcher.findViewById(ResourceIds.btnServer).performClick();
        waitFor(() -> launcher.findViewById(ResourceIds.serverInfoLayout).getVisibility() == View.VISIBLE);
        EnterpriseInfo chosen = EnterpriseManager.getInstance().getCurrentEnterpriseInfo();
        // The chosen address is kept as typed. The label shows enterpriseName, or enterpriseID
        // when the name is null or empty.
        assertEquals(address, chosen.discoverServerIP);
        assertEquals(chosen.enterpriseName == null || chosen.enterpriseName.isEmpty() ? chosen.enterpriseID : chosen.enterpriseName,
                ((TextView) launcher.findViewById(ResourceIds.serverNameTV)).getText().toString());
    }

    @Test
    public void enterpriseIsChosenByItsKeywordThenLogIn() throws Exception {
        // a keyword names a host (src/test/resources/hosts: this machine) and the port 30149; the
        // stand-in moves there, or, where that port is taken, to the port of "server5"'s host
        String keyword = "loopback";
        String host = "loopback.pro.example";
        try {
            // The keyword resolves to port 30149. A BindException there switches to keyword
            // "server5" and port 30349.
            server = StubServer.start(server.host(), 30149, 0, null, new File("stubs/data"));
        } catch (BindException taken) {
            keyword = "server5";
            host = "server5.pro.example:30349";
            server = StubServer.start(server.host(), 30349, 0, null, new File("stubs/data"));
        }
        // Creates a new core service for the moved server and stores it in FromLauncher.core.
        FromLauncher.core = Robolectric.buildService(AKCoreService.class).create();
        AKeyLauncherActivity launcher = Robolectric.buildActivity(AKeyLauncherActivity.class).setup().get();
        if (launcher.findViewById(ResourceIds.serverInfoLayout).getVisibility() == View.VISIBLE) {
            // an earlier test's choice shows: choose again
            launcher.findViewById(ResourceIds.reselectServer).performClick();
        }

        ((EditText) launcher.findViewById(ResourceIds.enterprise_content)).setText(keyword);
        launcher.findViewById(ResourceIds.btnServer).performClick();
        // Copies host into an effectively final local for the lambda, since the catch block may
        // reassign host.
        String discovered = host;
        waitFor(() -> launcher.findViewById(ResourceIds.serverInfoLayout).getVisibility() == View.VISIBLE
                && discovered.equals(EnterpriseManager.getInstance().getCurrentEnterpriseInfo().discoverServerIP));
        assertEquals("Loopback Enterprise", ((TextView) launcher.findViewById(ResourceIds.serverNameTV)).getText().toString());
        loginAt(launcher, "alice", "alice123");
    }

    /** Chooses the country code on the phone screen from the list, searched by the code. */
    private static void chooseCountry(InputPhoneActivity phone, String code) {
        phone.findViewById(ResourceIds.countryCodeTV).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(asked.intent, started(phone));
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, asked.intent).setup().get();
        ((EditText) countries.findViewById(ResourceIds.et_search)).setText(code);
        idle();
        ListView list = countries.findViewById(ResourceIds.countryList);
        int row = 0;
        // Scans rows until the number text, with "+" removed, equals code. The loop has no upper
        // bound, so it relies on the filtered list holding that code.
        while (!code.equals(((TextView) list.getAdapter().getView(row, null, list)
                .findViewById(ResourceIds.country_number)).getText().toString().replace("+", ""))) {
            row++;
        }
        // Row serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ShadowActivity shadowCountries = shadowOf(countries);
        assertEquals(Activity.RESULT_OK, shadowCountries.getResultCode());
        // Hands the picked country back to the phone screen the way onActivityResult would receive
        // it.
        shadowOf(phone).receiveResult(asked.intent, shadowCountries.getResultCode(), shadowCountries.getResultIntent());
        assertEquals("+" + code, ((TextView) phone.findViewById(ResourceIds.countryCodeTV)).getText().toString());
    }

    /** Logs name in at the launcher and checks that the home screen opens. */
    private static void loginAt(AKeyLauncherActivity launcher, String name, String password) {
        FromLauncher.typeLogin(launcher, name, password);
        waitFor(launcher::isFinishing);
        FromLauncher.open(launcher, MainActivity.class);
        assertEquals(name, AppConfigManager.getInstance().getUsername());
    }

    /** The next screen that from started, past its permission requests; or null. */
    private static Intent started(Activity from) {
        Intent next;
        // Intents without a component are skipped; the method returns null once none are queued.
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits until from starts the next screen, of type, and builds it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the found intent, since a lambda cannot assign a
        // local.
        waitFor(() -> (started[0] = started(from)) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}

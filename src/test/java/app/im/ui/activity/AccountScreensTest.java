/*
 * Logs in through FromLauncher, opens screens from MainActivity's slide menu with fromSlideMenu,
 * fills their fields, and checks the UI as well as the state the server and AppConfigManager keep
 * afterwards. Before each test, AppContext is pointed at the current Robolectric application.
 * After each test, bob's own connection is closed if a test opened one, and the app logs out. The
 * certificate test chains several screens. bob sends a web-share message, the page opened from it
 * has its JavaScript bridge call made by reflection, and the certificate screen then resets its
 * PIN and revokes with that PIN.
 */
package app.im.ui.activity;

import static app.im.ui.activity.ChatActivityTest.loginAtServer;
import static app.im.ui.activity.ChatActivityTest.openSession;
import static app.im.ui.activity.ChatActivityTest.text;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.SettingsActivity;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.StringRes;
import im.ui.view.AdvancedWebView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * The account jobs inside the app, reached from the home screen against the stand-in server:
 * change the login password (mismatched new passwords refused) from the slide menu; change the
 * bound phone from my profile; in the settings, how long the password is remembered, the
 * disguise calculator's passcode, and the certificate (made by the signature a page shared in
 * a chat asks for): its PIN reset, then revoked with it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountScreensTest extends WithStubServer {

    /** bob's own client, where a test logs him in. */
    private XMPPTCPConnection bob;

    /**
     * Runs before each test; without it, AppContext would still return the first test's
     * application.
     */
    @Before
    public void ownApplication() {
        // AppContext keeps the first context it gets: an earlier test's application in this JVM
        ReflectionHelpers.setField(AppContext.getInstance(), "context", RuntimeEnvironment.getApplication());
    }

    @After
    public void logout() {
        // Only the certificate test sets bob, so the null check lets the other tests skip the
        // disconnect.
        if (bob != null) {
            bob.disconnect();
        }
        FromLauncher.logout();
    }

    @Test
    public void loginPasswordIsChangedFromTheSlideMenu() {
        MainActivity main = FromLauncher.login(server, "carol", "carol123");
        // The two new passwords below differ in their last character, which the screen reports
        // through its error hint.
        ModifyPasswordActivity modify = fromSlideMenu(main, ResourceIds.tv_set_pwd, ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(ResourceIds.old_password_input_txt)).setText("carol123");
        ((EditText) modify.findViewById(ResourceIds.new_pwd_1)).setText("carol789");
        ((EditText) modify.findViewById(ResourceIds.new_pwd_2)).setText("carol780");
        modify.findViewById(ResourceIds.nextStep).performClick();
        assertEquals(modify.getString(StringRes.two_password_not_same),
                ((TextView) modify.findViewById(ResourceIds.tv_error_hint)).getText().toString());

        ((EditText) modify.findViewById(ResourceIds.new_pwd_2)).setText("carol789");
        // With matching passwords the change is submitted and the screen finishes once the server
        // has answered.
        modify.findViewById(ResourceIds.nextStep).performClick();
        waitFor(modify::isFinishing);
        // The stored password is the MD5 of the new one. A fresh login query with it must then
        // answer code 0; blockingFirst waits for the first emission.
        assertEquals(Md5Utils.MD5Encode("carol789"), AppConfigManager.getInstance().getPassword());
        assertEquals(0, UserManager.queryUserName("carol", "carol789", "akeyid", "manual_login").blockingFirst().code);
    }

    @Test
    public void boundPhoneIsChangedBySmsCodeFromMyProfile() {
        // The login uses the username "u1002", whose phone is then changed.
        MainActivity main = FromLauncher.login(server, "u1002", "erin123");
        ProfileActivity profile = fromSlideMenu(main, ResourceIds.ll_head, ProfileActivity.class);
        profile.findViewById(ResourceIds.ll_phone).performClick();
        ModifyPhoneActivity modify = FromLauncher.open(profile, ModifyPhoneActivity.class);
        modify.findViewById(ResourceIds.modify_btn).performClick();
        ChangePhoneActivity change = FromLauncher.open(modify, ChangePhoneActivity.class);

        ((EditText) change.findViewById(ResourceIds.et_phone)).setText("13900000055");
        ((EditText) change.findViewById(ResourceIds.et_pwd)).setText("erin123");
        change.findViewById(ResourceIds.get_sms_code_txt).performClick();
        // A non-empty request id shows the SMS request was answered, so the code can be read only
        // after it.
        waitFor(() -> !change.getReqId().isEmpty());
        ((EditText) change.findViewById(ResourceIds.et_sms_code)).setText(server.lastSms("8613900000055"));
        change.findViewById(ResourceIds.nextStep).performClick();
        waitFor(change::isFinishing);

        // Finishing the change screen also closes the modify screen, and the profile shows the new
        // phone without being reopened.
        assertTrue(modify.isFinishing());
        assertEquals("13900000055", server.accounts().byUsername("u1002").phone);
        assertEquals("13900000055", ((TextView) profile.findViewById(ResourceIds.tv_phone)).getText().toString());
    }

    @Test
    public void passwordIsRememberedForTheTermChosenInSettings() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        SettingsActivity settings = fromSlideMenu(main, ResourceIds.start_settings_layout, SettingsActivity.class);
        settings.findViewById(ResourceIds.thepassword).performClick();
        PwdValidDateActivity term = FromLauncher.open(settings, PwdValidDateActivity.class);

        // Each row sets the term in days (7, then 30). The value is polled, because it may be
        // stored after the click returns.
        term.findViewById(ResourceIds.rl_7).performClick();
        waitFor(() -> AppConfigManager.getInstance().getPwdSaveValidDate() == 7);
        term.findViewById(ResourceIds.rl_30).performClick();
        waitFor(() -> AppConfigManager.getInstance().getPwdSaveValidDate() == 30);
    }

    @Test
    public void calculatorPasscodeIsSavedUnderMyName() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        SettingsActivity settings = fromSlideMenu(main, ResourceIds.start_settings_layout, SettingsActivity.class);
        settings.findViewById(ResourceIds.ll_axt_calculator).performClick();
        ModifyPwdCalculator calculator = FromLauncher.open(settings, ModifyPwdCalculator.class);

        ((EditText) calculator.findViewById(ResourceIds.new_pwd_input)).setText("12*3÷4");
        ((EditText) calculator.findViewById(ResourceIds.new_pwd_cfm_input)).setText("12*3÷4");
        calculator.findViewById(ResourceIds.nextStep).performClick();
        assertTrue(calculator.isFinishing());
        // The key in FlutterSharedPreferences carries the "flutter." prefix and the user's JID, so
        // each account keeps its own passcode.
        SharedPreferences prefs = main.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        assertEquals("12x3/4", prefs.getString("flutter.axt_calculator_" + UserManager.getMyStrJid() + "_passcode", null));
    }

    @Test
    public void certificatePinIsResetThenTheCertificateRevokedWithIt() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        // the device's certificate is made at its first signature: bob shares a page of the
        // stand-in's portal that asks for one, alice opens it from their chat
        String page = "https://" + AppConfigManager.getInstance().getServer().getAppSrvHost() + ":"
                + AppConfigManager.getInstance().getServer().getAppSrvPort() + "/third/sign.html";
        String shared = "{\"url\":\"" + page + "\",\"title\":\"Leave form\"}";
        Message share = text("alice@" + server.domain(), shared, "single");
        // Marks the message as a web share, which the chat shows as a row that opens
        // WebViewActivity.
        MessageManager.addProperty(share, ChatMessage.PROP_IM_MSGTYPE, ChatMessage.CHAT_SHARE_WEB);
        // bob logs in on his own connection, which is kept in the field so logout closes it.
        bob = loginAtServer(server, "bob", "bob123");
        bob.sendStanza(share);
        ChatActivity chat = openSession(main, "Bob", "Leave form", ChatActivity.class);
        RecyclerView rows = chat.findViewById(ResourceIds.chat_list);
        // The list makes child rows only after measure and layout, so a fixed 1080×1920 pass is
        // done first; without it getChildAt(0) would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        WebViewActivity web = FromLauncher.open(chat, WebViewActivity.class);
        AdvancedWebView webView = web.findViewById(ResourceIds.webView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // the page the stand-in serves there (to the token the screen sends); Robolectric's web
        // view runs no script: its call to the bridge the screen registered is made here
        String body = FromLauncher.loadedPage(webView);
        // Captures the bridge name, the method, a first argument of word characters and hyphens,
        // and a quoted second argument. For example, window.X.sign("ab-1", "d") gives X, sign,
        // ab-1 and d.
        Matcher call = Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(\"([\\w-]+)\", \"([^\"]*)\"\\)").matcher(body);
        assertTrue(body, call.find());
        // The shadow keeps the objects registered with addJavascriptInterface under their names.
        // The method found there must take two Strings and return non-null.
        Object bridge = shadowOf(webView).getJavascriptInterface(call.group(1));
        assertNotNull(bridge.getClass().getMethod(call.group(2), String.class, String.class)
                .invoke(bridge, call.group(3), call.group(4)));

        SettingsActivity settings = fromSlideMenu(main, ResourceIds.start_settings_layout, SettingsActivity.class);
        settings.findViewById(ResourceIds.ll_ca_info).performClick();
        CertManageActivity cert = FromLauncher.open(settings, CertManageActivity.class);
        TextView shown = cert.findViewById(ResourceIds.tv_content);
        // A certificate now exists, so the content no longer reads no_ca_cert.
        assertTrue(shown.getText().toString(), !cert.getString(StringRes.no_ca_cert).contentEquals(shown.getText()));

        cert.findViewById(ResourceIds.pin).performClick();
        ResetPinActivity reset = FromLauncher.open(cert, ResetPinActivity.class);
        ((EditText) reset.findViewById(ResourceIds.et_pwd)).setText("wrong");
        ((EditText) reset.findViewById(ResourceIds.et_pin)).setText("246810");
        ((EditText) reset.findViewById(ResourceIds.new_pwd_cfm_input)).setText("246810");
        reset.findViewById(ResourceIds.nextStep).performClick();
        TextView hint = reset.findViewById(ResourceIds.tv_error_hint);
        waitFor(() -> hint.getText().length() > 0);
        assertEquals("wrong password", hint.getText().toString());
        ((EditText) reset.findViewById(ResourceIds.et_pwd)).setText("alice123");
        reset.findViewById(ResourceIds.nextStep).performClick();
        waitFor(reset::isFinishing);

        ((EditText) cert.findViewById(ResourceIds.et_pin)).setText("246810");
        cert.findViewById(ResourceIds.btn_revoke).performClick();
        idle();
        FromLauncher.clickInDialog(cert.getString(StringRes.ensure));
        // Once revoked, the content goes back to no_ca_cert and a success toast appears.
        waitFor(() -> cert.getString(StringRes.no_ca_cert).contentEquals(shown.getText()));
        assertEquals(cert.getString(StringRes.revoke_ca_success), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the slide menu of the home screen and clicks its row id, which opens screen. */
    private static <T extends Activity> T fromSlideMenu(MainActivity main, int id, Class<T> screen) {
        // the slide menu is built half a second after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the title name opens the slide menu; idle after each click lets the posted UI
        // work run.
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        main.findViewById(id).performClick();
        idle();
        return FromLauncher.open(main, screen);
    }
}

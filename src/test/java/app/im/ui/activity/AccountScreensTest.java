package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ak.im.sdk.manager.AppConfigManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The account screens that need no server: the country code is chosen from the list, a malformed
 * phone number and mismatched new passwords are refused, the remembered-password term is set, and
 * the disguise calculator's passcode is changed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void init() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        AppConfigManager.getInstance().setCountryCode("86");
    }

    @Test
    public void countryCodeIsChosenThenAMalformedNumberIsRefused() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InputPhoneActivity.class);
        start.putExtra("purpose", "for_sign_up");
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class, start).setup().get();
        assertEquals("+86", ((TextView) phone.findViewById(ResourceIds.countryCodeTV)).getText().toString());

        // a Chinese mobile number has 11 digits
        ((EditText) phone.findViewById(ResourceIds.accountInput)).setText("1380000");
        phone.findViewById(ResourceIds.nextStep).performClick();
        assertEquals(phone.getString(StringRes.illegal_phone_number),
                ((TextView) phone.findViewById(ResourceIds.hintTV)).getText().toString());
        assertNull(shadowOf(phone).getNextStartedActivity());

        // choose Hong Kong in the list, searched by its code
        phone.findViewById(ResourceIds.countryCodeTV).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), asked.intent.getComponent().getClassName());
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, asked.intent).setup().get();
        ((EditText) countries.findViewById(ResourceIds.et_search)).setText("852");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = countries.findViewById(ResourceIds.countryList);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity shadowCountries = shadowOf(countries);
        assertEquals(Activity.RESULT_OK, shadowCountries.getResultCode());
        shadowOf(phone).receiveResult(asked.intent, shadowCountries.getResultCode(), shadowCountries.getResultIntent());

        assertEquals("+852", ((TextView) phone.findViewById(ResourceIds.countryCodeTV)).getText().toString());
        assertEquals("852", AppConfigManager.getInstance().getCountryCode());
        // outside China any length goes to the server
        assertEquals("85212345", ActivityNavigator.getWholePhone(phone.getCurrentCountryCode(), "12345"));
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        AppConfigManager.getInstance().setPassword(Md5Utils.MD5Encode("alice123"));
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) modify.findViewById(ResourceIds.old_password_input_txt)).setText("alice123");
        ((EditText) modify.findViewById(ResourceIds.new_pwd_1)).setText("secret1");
        ((EditText) modify.findViewById(ResourceIds.new_pwd_2)).setText("secret2");
        modify.findViewById(ResourceIds.nextStep).performClick();

        assertEquals(modify.getString(StringRes.two_password_not_same),
                ((TextView) modify.findViewById(ResourceIds.tv_error_hint)).getText().toString());
        assertEquals(Md5Utils.MD5Encode("alice123"), AppConfigManager.getInstance().getPassword());
    }

    @Test
    public void calculatorPasscodeIsSavedUnderTheCalculatorsName() {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("FlutterSharedPreferences", android.content.Context.MODE_PRIVATE);
        prefs.edit().putString("flutter.axt_calculator_name", "alice@127.0.0.1").commit();
        ModifyPwdCalculator calculator = Robolectric.buildActivity(ModifyPwdCalculator.class).setup().get();
        ((EditText) calculator.findViewById(ResourceIds.new_pwd_input)).setText("12*3÷4");
        ((EditText) calculator.findViewById(ResourceIds.new_pwd_cfm_input)).setText("12*3÷4");
        calculator.findViewById(ResourceIds.nextStep).performClick();

        assertEquals(true, calculator.isFinishing());
        assertEquals("12x3/4", prefs.getString("flutter.axt_calculator_alice@127.0.0.1_passcode", null));
    }

    @Test
    public void passwordIsRememberedForSevenDays() throws Exception {
        PwdValidDateActivity screen = Robolectric.buildActivity(PwdValidDateActivity.class).setup().get();
        screen.findViewById(ResourceIds.rl_7).performClick();
        // the term is written on an io thread
        long end = System.currentTimeMillis() + 5000;
        while (AppConfigManager.getInstance().getPwdSaveValidDate() != 7 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(7, AppConfigManager.getInstance().getPwdSaveValidDate());

        screen.findViewById(ResourceIds.rl_30).performClick();
        end = System.currentTimeMillis() + 5000;
        while (AppConfigManager.getInstance().getPwdSaveValidDate() != 30 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(30, AppConfigManager.getInstance().getPwdSaveValidDate());
    }
}

/*
 * The six boxes fill from left to right, tracked by inputIndex. Digit keys append, the back key
 * removes the last digit, and confirm, or a sixth digit, calls submitPasscode. submitPasscode
 * joins the boxes in order and either finishes with the passcode or keeps the pad open. The digit
 * keys get shuffled labels in onCreate, and what is entered is each key's label, not its position.
 */
package ak.im.ui.activity.settings;

import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.OldActivity;
import app.im.utils.Logger;
import app.im.utils.RandomUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * 输入安全模式口令: the passcode pad. Started for a result with "mod_type" = the request code; gives
 * RESULT_OK with the entry under "passcode", or RESULT_CANCELED on back. The keypad is shuffled.
 */
public class PasscodeActivity extends OldActivity implements View.OnClickListener {

    /**
     * These are the box ids from left to right; passcodeEditTexts is filled at the same indexes,
     * and submitPasscode joins them in this order.
     */
    private static final int[] editTextIds = {
            ResourceIds.edittext1, ResourceIds.edittext2, ResourceIds.edittext3,
            ResourceIds.edittext4, ResourceIds.edittext5, ResourceIds.edittext6
    };

    /**
     * These are the key ids; onCreate replaces each key's label with a shuffled digit, so num0
     * need not show 0.
     */
    private static final int[] numIds = {
            ResourceIds.num0, ResourceIds.num1, ResourceIds.num2, ResourceIds.num3, ResourceIds.num4,
            ResourceIds.num5, ResourceIds.num6, ResourceIds.num7, ResourceIds.num8, ResourceIds.num9
    };

    private final EditText[] passcodeEditTexts = new EditText[6];
    /**
     * Index of the last filled box: -1 when nothing is entered, at most 5.
     */
    private int inputIndex = -1;
    /**
     * This holds the time of the last confirm tap that passed the 2000 ms check; it starts at 0,
     * so the first tap always passes.
     */
    private long lastClickTime;

    /**
     * Joins the filled boxes; fewer than 4 digits keeps the pad open.
     */
    private void submitPasscode() {
        // Empty boxes add nothing, so the length equals the digits entered; for example, "123" has
        // length 3 and shows the too-short toast.
        StringBuilder passcode = new StringBuilder();
        for (EditText e : passcodeEditTexts) {
            passcode.append(e.getText().toString());
        }
        if (passcode.length() < 4) {
            getIBaseActivity().showToast(getString(StringRes.passcode_too_short));
            return;
        }
        Intent data = new Intent();
        data.putExtra("passcode", passcode.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
        Logger.i("PasscodeActivity", "passcode input cancel");
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.confirm) {
            // Taps within 2000 ms of an accepted one are ignored.
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                submitPasscode();
                // The time is recorded even when submitPasscode rejects a short entry, so a
                // too-short attempt also starts the 2000 ms wait.
                lastClickTime = System.currentTimeMillis();
            }
        } else if (id == ResourceIds.backnum) {
            // Backspace clears the last filled box and steps the index back; with nothing entered
            // it does nothing.
            if (inputIndex >= 0) {
                passcodeEditTexts[inputIndex].setText("");
                inputIndex--;
            }
        } else if (inputIndex < 5) {
            // A digit key: its label is the digit. The sixth digit submits at once.
            inputIndex++;
            passcodeEditTexts[inputIndex].setText(((Button) v).getText());
            // The fifth digit leaves the index at 4, and the next digit moves it to 5 and submits;
            // six digits always pass the length check. Once the index is 5, further digit taps are
            // ignored.
            if (inputIndex == 5) {
                submitPasscode();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is added, which is why this
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A missing "mod_type" reads as 0.
        int modType = getIntent().getIntExtra("mod_type", 0);
        setContentView(LayoutRes.passcode_input);
        TextView title = findViewById(ResourceIds.text2);
        // Only SET_PASSCODE shows the set-passcode prompt; every other request code shows the
        // enter-passcode prompt.
        title.setText(modType == SecuritySettingActivity.SET_PASSCODE
                ? StringRes.please_set_passcode : StringRes.please_input_passcode);
        findViewById(ResourceIds.confirm).setOnClickListener(this);
        findViewById(ResourceIds.backnum).setOnClickListener(this);
        for (int i = 0; i < editTextIds.length; i++) {
            passcodeEditTexts[i] = findViewById(editTextIds[i]);
        }
        // The list from randomArr is read at indexes 0 to 9, so it must hold at least ten entries.
        List<String> randomNumbers = RandomUtils.randomArr();
        for (int i = 0; i < numIds.length; i++) {
            Button b = findViewById(numIds[i]);
            b.setText(randomNumbers.get(i));
            b.setOnClickListener(this);
        }
    }
}

/*
 * Collects a numeric passcode of up to six digits on an on-screen keypad and checks it against the
 * passcode passed in the launching intent. Digit buttons take their labels from
 * RandomUtils.randomArr, and a press copies the pressed button's label into the next empty box, so
 * the digit entered follows the label, not the button id. The sixth digit submits at once; shorter
 * input is submitted through the throttled confirm button. submitPasscode ends with RESULT_OK and
 * the passcode, or result code 1 on a mismatch; back gives RESULT_CANCELED. A static counter keeps
 * a single instance open.
 */
package ak.im.ui.activity.settings;

import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import app.im.ui.activity.OldActivity;
import app.im.utils.RandomUtils;
import app.im.utils.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * 输入双重密码
 */
public class DoublePasscodeActivity extends OldActivity implements View.OnClickListener {

    /**
     * Ids of the six input boxes in display order; onCreate looks them up into passcodeEditTexts
     * at the same indices.
     */
    private static int[] editTextIds = {
            ResourceIds.edittext1, ResourceIds.edittext2, ResourceIds.edittext3,
            ResourceIds.edittext4, ResourceIds.edittext5, ResourceIds.edittext6
    };

    private Button num0Button, num1Button, num2Button, num3Button, num4Button;
    private Button num5Button, num6Button, num7Button, num8Button, num9Button;

    private String titleText = null;
    private String expectedPasscode = null;
    private EditText[] passcodeEditTexts;
    /**
     * Index of the last filled box: -1 when empty, 5 when all six are filled; each digit press
     * advances it and backspace moves it back.
     */
    private int inputIndex = -1;
    private List<String> randomNumbers;
    private Context context;
    /**
     * Counts created instances across the process; onCreate finishes any instance that pushes it
     * above 1, and onDestroy decrements it.
     */
    private static int activeCount = 0;
    private Intent intent;
    /**
     * Time of the last accepted confirm press, used to ignore confirm presses within 2000 ms of
     * it.
     */
    private long lastClickTime;

    /**
     * Joins the non-empty boxes in order, so three filled boxes give a three-character passcode
     * that fails the four-character minimum and keeps the screen open with a toast. Input of four
     * to six characters ends the activity whether or not it matches.
     */
    private void submitPasscode() {
        StringBuilder passcodeBuilder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (!"".equals(passcodeEditTexts[i].getText().toString())) {
                passcodeBuilder.append(passcodeEditTexts[i].getText().toString());
            }
        }
        String passcode = passcodeBuilder.toString();
        if (passcode.length() < 4) {
            getIBaseActivity().showToast(getResources().getString(StringRes
                    .passcode_too_short));
            return;
        }
        // A null expected passcode also lands here, since equals with a null argument returns
        // false.
        if (!passcode.equals(expectedPasscode)) {
            // 1: passcode does not match
            setResult(1, new Intent());
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("passcode", passcode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * True once inputIndex reaches 5: with six boxes, 6 <= 5 + 1 holds, while at index 4 the test
     * is 6 <= 5, which is false.
     */
    private boolean isInputFull() {
        return passcodeEditTexts.length <= inputIndex + 1;
    }


    /**
     * Requires randomNumbers to hold at least ten entries; button numK shows entry K.
     */
    private void applyRandomNumbers() {
        num0Button.setText(randomNumbers.get(0));
        num1Button.setText(randomNumbers.get(1));
        num2Button.setText(randomNumbers.get(2));
        num3Button.setText(randomNumbers.get(3));
        num4Button.setText(randomNumbers.get(4));
        num5Button.setText(randomNumbers.get(5));
        num6Button.setText(randomNumbers.get(6));
        num7Button.setText(randomNumbers.get(7));
        num8Button.setText(randomNumbers.get(8));
        num9Button.setText(randomNumbers.get(9));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
        Logger.i("DoublePasscodeActivity", "passcode input cancel");
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.confirm) {
            // The time is recorded only when a submit happens, so presses within 2000 ms after it
            // do nothing; the first press always passes because lastClickTime starts at 0.
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                submitPasscode();
                lastClickTime = System.currentTimeMillis();
            }
        } else if (id == ResourceIds.num0) {
            // Ignores digit presses once all six boxes are filled.
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                // Copies the button's shown label, so if num0 is labelled 7, a 7 goes into the
                // box.
                passcodeEditTexts[inputIndex].setText(num0Button.getText());
                // Filling the sixth box submits at once, without the confirm button.
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num1) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num1Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num2) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num2Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num3) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num3Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num4) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num4Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num5) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num5Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num6) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num6Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num7) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num7Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num8) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num8Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.num9) {
            if (isInputFull()) {
                return;
            }
            inputIndex++;
            if (inputIndex <= 5) {
                passcodeEditTexts[inputIndex].setText(num9Button.getText());
                if (inputIndex == 5) {
                    submitPasscode();
                }
            } else {
                inputIndex = 5;
            }
        } else if (id == ResourceIds.backnum) {
            // Clears the last filled box and steps back; with no box filled (index -1), backspace
            // does nothing.
            if (inputIndex >= 0) {
                passcodeEditTexts[inputIndex].setText("");
                inputIndex--;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        intent = getIntent();
        // Must be loaded before applyRandomNumbers runs at the end of onCreate.
        randomNumbers = RandomUtils.randomArr();
        // Null when the intent has no "passcode" extra, in which case every submit of four or more
        // characters counts as a mismatch.
        expectedPasscode = intent.getStringExtra("passcode");
        // titleText starts null, so the default double-passcode prompt is used.
        if (titleText == null || "".equals(titleText)) {
            titleText = getString(StringRes.please_input_passcode_double);
        }
        setContentView(LayoutRes.passcode_input);
        // Incremented before the check, and onDestroy also runs for a duplicate that finishes
        // here, so the count falls back to the number of live instances.
        activeCount++;
        if (activeCount > 1) {
            finish();
            return;
        }
        TextView textView = findViewById(ResourceIds.text2);
        textView.setText(titleText);

        findViewById(ResourceIds.confirm).setOnClickListener(this);
        findViewById(ResourceIds.backnum).setOnClickListener(this);

        // Fixed at six boxes to match editTextIds and the index limit of 5.
        passcodeEditTexts = new EditText[6];
        for (int i = 0; i < editTextIds.length; i++) {
            passcodeEditTexts[i] = findViewById(editTextIds[i]);
        }

        num0Button = findViewById(ResourceIds.num0);
        num0Button.setOnClickListener(this);
        num1Button = findViewById(ResourceIds.num1);
        num1Button.setOnClickListener(this);
        num2Button = findViewById(ResourceIds.num2);
        num2Button.setOnClickListener(this);
        num3Button = findViewById(ResourceIds.num3);
        num3Button.setOnClickListener(this);
        num4Button = findViewById(ResourceIds.num4);
        num4Button.setOnClickListener(this);
        num5Button = findViewById(ResourceIds.num5);
        num5Button.setOnClickListener(this);
        num6Button = findViewById(ResourceIds.num6);
        num6Button.setOnClickListener(this);
        num7Button = findViewById(ResourceIds.num7);
        num7Button.setOnClickListener(this);
        num8Button = findViewById(ResourceIds.num8);
        num8Button.setOnClickListener(this);
        num9Button = findViewById(ResourceIds.num9);
        num9Button.setOnClickListener(this);
        applyRandomNumbers();
    }

    @Override
    protected void onDestroy() {
        // Balances the increment in onCreate, including for a duplicate that finished early.
        activeCount--;
        super.onDestroy();
    }
}

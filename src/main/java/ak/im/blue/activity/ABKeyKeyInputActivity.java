package ak.im.blue.activity;

import app.im.AppConstants;

/**
 * Key input of the BLE key: a press of the BLE key's button is broadcast (ordered) under ACTION_KEY_INPUT.
 */
public class ABKeyKeyInputActivity {
    public static final String ACTION_KEY_INPUT = "ABKeyKeyInputActivity.key.input" + AppConstants.processId;
}

package ak.im.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import app.im.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Six digits typed on the shuffled pad come back as RESULT_OK with the "passcode" extra. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeActivityTest {

    private static final int[] NUM_IDS = {
            ResourceIds.num0, ResourceIds.num1, ResourceIds.num2, ResourceIds.num3, ResourceIds.num4,
            ResourceIds.num5, ResourceIds.num6, ResourceIds.num7, ResourceIds.num8, ResourceIds.num9
    };

    @Test
    public void typedPasscodeIsReturned() {
        Intent intent = new Intent().putExtra("mod_type", 40);
        PasscodeActivity activity = Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (char digit : "204816".toCharArray()) {
            keyLabelled(activity, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("204816", shadow.getResultIntent().getStringExtra("passcode"));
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

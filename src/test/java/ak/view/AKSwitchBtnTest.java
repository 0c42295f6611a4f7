/*
 * Checks that setCheckedImmediatelyNoEvent changes the checked state without calling the change
 * listener, while a click toggles the state and reports the new value to the listener exactly
 * once.
 */
package ak.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AKSwitchBtnTest {

    @Test
    public void storedStateIsShownWithoutEventAndTapTellsListener() {
        AKSwitchBtn btn = new AKSwitchBtn(RuntimeEnvironment.getApplication());
        List<Boolean> events = new ArrayList<>();
        btn.setOnCheckedChangeListener((b, checked) -> events.add(checked));

        btn.setCheckedImmediatelyNoEvent(true);
        assertTrue(btn.isChecked());
        assertEquals(0, events.size());

        btn.performClick();
        assertEquals(1, events.size());
        // The click toggles from the stored true, so the listener receives false.
        assertEquals(false, events.get(0));
    }
}

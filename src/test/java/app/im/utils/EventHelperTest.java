/*
 * Checks that EventHelper.sendEvent reports whether an event was posted. It returns false with no
 * listener, delivers once to a listener registered twice, and returns false again after
 * unregistering or when given null.
 */
package app.im.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class EventHelperTest {

    /**
     * Receives each LoginEvent on the main thread and records its login type in arrival order.
     */
    public static class LoginListener {
        final List<String> types = new ArrayList<>();

        public void onEventMainThread(LoginEvent event) {
            types.add(event.getLoginType());
        }
    }

    @Test
    public void postsOnlyWhileSomebodyListens() {
        assertFalse(EventHelper.sendEvent(new LoginEvent("manual_login")));

        LoginListener listener = new LoginListener();
        EventHelper.register(listener);
        // Registering the same object a second time must not make it receive the event twice, as
        // the size check of one shows.
        EventHelper.register(listener);
        assertTrue(EventHelper.sendEvent(new LoginEvent("normal_auto_login")));
        // Delivery is queued on the main looper, so the looper must be run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.types.size());
        assertTrue(LoginEvent.isAutoLogin(listener.types.get(0)));

        EventHelper.unregister(listener);
        assertFalse(EventHelper.sendEvent(new LoginEvent("manual_login")));
        // A null event is refused with false rather than thrown.
        assertFalse(EventHelper.sendEvent(null));
    }
}

/*
 * Attaches a SwipeBackLayout to a plain activity and plays a drag as a sequence of MotionEvents on
 * Robolectric's clock. It then pumps the settle animation by calling computeScroll each frame and
 * checks whether the activity is finishing.
 */
package im.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A slow drag from the left edge finishes the screen only when let go past the threshold. */
@RunWith(RobolectricTestRunner.class)
public class SwipeBackLayoutTest {

    @Test
    public void releasePastThresholdFinishes() {
        // Lets go at 60% of the width.
        Activity activity = swipe(0.6f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void releaseBeforeThresholdSlidesBack() {
        // Lets go at 15% of the width.
        Activity activity = swipe(0.15f);
        assertFalse(activity.isFinishing());
    }

    /** Drags from the left edge to the given part of the width at 50 px/s and lets go. */
    private Activity swipe(float part) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.attachToActivity(activity);
        // Running the looper lets layout happen, so width and height are known before the drag.
        shadowOf(Looper.getMainLooper()).idle();

        int width = layout.getWidth();
        float y = layout.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Starting 2 px in puts the touch at the left edge.
        float x = 2;
        send(layout, down, down, MotionEvent.ACTION_DOWN, x, y);
        // Each step moves 5 px after 100 ms, so the drag stops at the first x at or past the
        // requested part of the width.
        while (x < width * part) {
            x += 5;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            send(layout, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y);
        }
        // A pause before lifting keeps the release speed low.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        send(layout, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        // 100 frames of 16 ms give the settle animation 1.6 s, and computeScroll is called by hand
        // after each frame to advance it.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
        return activity;
    }

    private static void send(SwipeBackLayout layout, long down, long time, int action, float x, float y) {
        // Meta state 0 means no modifier keys are held.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        layout.dispatchTouchEvent(event);
        // Each event is recycled once it has been dispatched.
        event.recycle();
    }
}

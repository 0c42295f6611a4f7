/*
 * Sorts a touch stream into single click, double click or move and reports each to an
 * OnDoubleClickListener. The first ACTION_DOWN schedules a TimerTask that runs CLICK_DELAY + 50 ms
 * later and reports a single click, unless a second down within CLICK_DELAY or a move past
 * MOVE_OFFSET has flagged the gesture in the meantime. dispatchTouchEvent and that task share the
 * click state under this object's lock. clearTimer cancels the timer, and the next first down
 * creates a new one.
 */
package com.fenratia.srpaas.video.listener;

import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class onTouchEventListener {
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Pixel distance on either axis from the last down position beyond which the gesture counts as
     * a move.
     */
    private static final int MOVE_OFFSET = 20;

    /**
     * Largest gap in ms between two downs that still counts as a double click; the single-click
     * task waits 50 ms longer, 350 ms in all.
     */
    private int CLICK_DELAY = 300;
    private long firstClickTime;
    private int clickCount;
    private OnDoubleClickListener listener;
    private TimerTask mTimerTask;
    private float mLastMotionX, mLastMotionY;
    private Timer cleanClickTimer = new Timer();
    /**
     * The down branch and the move branch set these flags, and the pending task reads them to
     * decide whether to report a single click.
     */
    private boolean isDoubleClick = false;
    private boolean isMoveClick = false;

    public onTouchEventListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    public void clearTimer() {
        if (cleanClickTimer != null) {
            cleanClickTimer.cancel();
            cleanClickTimer.purge();
            cleanClickTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public synchronized void dispatchTouchEvent(final MotionEvent event) {
        final float y = event.getY();
        final float x = event.getX();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                mLastMotionX = x;
                clickCount++;
                if (clickCount == 1) {
                    // Cancelling the previous task keeps it from reporting a click for an older
                    // gesture.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                    }
                    isDoubleClick = false;
                    isMoveClick = false;
                    firstClickTime = System.currentTimeMillis();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (onTouchEventListener.this) {
                                // A replaced task that had already started running returns here,
                                // so it cannot reset the state of the newer gesture.
                                if (mTimerTask != this) {
                                    return;
                                }
                                if (listener != null && !isDoubleClick&&!isMoveClick) {
                                    // The event passed on is the down event of the first press,
                                    // captured when this task was created.
                                    listener.onSingleClick(event);
                                }
                                clickCount = 0;
                                firstClickTime = 0;
                                isDoubleClick = false;
                                isMoveClick = false;
                            }
                        }
                    };
                    // A cancelled Timer cannot schedule tasks, so one is created again after
                    // clearTimer.
                    if (cleanClickTimer == null) {
                        cleanClickTimer = new Timer();
                    }
                    cleanClickTimer.schedule(mTimerTask, CLICK_DELAY + 50);
                } else if (clickCount == 2) {
                    long secondClickTime = System.currentTimeMillis();
                    // Example: downs at 1000 ms and 1250 ms give a gap of 250 ≤ 300, so a double
                    // click is reported and the pending task stays silent. Downs at 1000 ms and
                    // 1320 ms give 320 > 300, so no double click is reported, and the task at 1350
                    // ms reports a single click.
                    if (secondClickTime - firstClickTime <= CLICK_DELAY) {
                        if (listener != null) {
                            listener.onDoubleClick(event);
                        }
                        isDoubleClick = true;
                    }
                    // Resetting the count makes a third down start a new sequence rather than pair
                    // with the second.
                    clickCount = 0;
                    firstClickTime = 0;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the last down position, not from the previous move
                // event.
                int yMoved = (int) Math.abs(y - mLastMotionY);
                int xMoved = (int) Math.abs(x - mLastMotionX);
                // Example: a down at (100,100) followed by a move to (115,125) gives yMoved 25 >
                // 20, so a move is reported.
                if (yMoved > MOVE_OFFSET || xMoved > MOVE_OFFSET) {
                    if (listener != null) {
                        listener.onMoveClick(event);
                    }
                    isMoveClick = true;
                    // Clearing the count makes the next down a first press, and isMoveClick keeps
                    // the pending task from reporting a single click.
                    clickCount = 0;
                    firstClickTime = 0;
                }
                break;
            default:
                break;
        }
    }


    public interface OnDoubleClickListener {
        void onSingleClick(MotionEvent event);

        void onDoubleClick(MotionEvent event);

        void onMoveClick(MotionEvent event);
    }
}

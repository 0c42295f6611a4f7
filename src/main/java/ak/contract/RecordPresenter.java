package ak.contract;

import android.view.MotionEvent;

/**
 * The voice recording of a chat screen: the hold-to-talk button's touches, and the recorder's
 * state across the screen's pause and resume.
 */
public interface RecordPresenter {

    void destroy();

    void handleActivityOnPause();

    void handleActivityOnResume();

    void handleRecordDownEvent(MotionEvent event);

    void handleRecordUpEvent(MotionEvent event);

    boolean handleTouchEvent(MotionEvent event);

    boolean keyDownOff();

    /**
     * 1 while no recording runs.
     */
    int recordFlag();

    void setKeyDownOff(boolean off);

    void setRecordFlag(int flag);

    void stopRecord(boolean isMulti, boolean ifCanceledSend);
}

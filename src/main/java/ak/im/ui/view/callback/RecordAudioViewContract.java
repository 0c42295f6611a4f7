package ak.im.ui.view.callback;

import app.im.ui.activity.IBaseActivity;

import android.widget.ImageView;

/**
 * The hold-to-talk view of a chat screen.
 */
public interface RecordAudioViewContract {

    ImageView recordImage();

    IBaseActivity iBaseActivity();

    void displayRecordPopView();

    void hideRecordPopView();

    /**
     * Shows the recorded time.
     */
    void setTime(int minutes, int seconds);
}

/*
 * Looks up its views in the activity of IBaseActivity on first use and caches them. The display,
 * hide and time methods first call popView() and do nothing when the pop view is missing from the
 * layout.
 */
package ak.im.ui.view.audio;

import ak.im.ui.view.callback.RecordAudioViewContract;
import app.im.ResourceIds;
import app.im.ui.activity.IBaseActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * The hold-to-talk part of a chat screen: the button held while recording, and the pop view with
 * the recorded time that shows while it is held.
 */
public class RecordAudioView implements RecordAudioViewContract {

    private final IBaseActivity iBaseActivity;

    private ImageView recordImage;

    private View popView;

    private TextView timeText;

    public RecordAudioView(IBaseActivity iBaseActivity) {
        this.iBaseActivity = iBaseActivity;
    }

    @Override
    public ImageView recordImage() {
        // Cached only once found; a null lookup is repeated on the next call.
        if (recordImage == null) {
            recordImage = iBaseActivity.getActivity().findViewById(ResourceIds.audio_btn_speak);
        }
        return recordImage;
    }

    @Override
    public IBaseActivity iBaseActivity() {
        return iBaseActivity;
    }

    private View popView() {
        if (popView == null) {
            // timeText is looked up only here, so it stays null until the pop view has been found
            // once.
            popView = iBaseActivity.getActivity().findViewById(ResourceIds.rl_audio_view);
            timeText = iBaseActivity.getActivity().findViewById(ResourceIds.audio_info_txt);
        }
        return popView;
    }

    @Override
    public void displayRecordPopView() {
        if (popView() != null) {
            popView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRecordPopView() {
        if (popView() != null) {
            popView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTime(int minutes, int seconds) {
        if (popView() != null && timeText != null) {
            // Locale.US keeps ASCII digits, and two digits are padded: minutes 1 and seconds 5
            // give "01:05".
            timeText.setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        }
    }
}

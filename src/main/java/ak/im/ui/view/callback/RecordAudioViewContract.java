package ak.im.ui.view.callback;

import android.widget.ImageView;

/**
 * The hold-to-talk view of a chat screen.
 */
public interface RecordAudioViewContract {

    ImageView recordImage();
}

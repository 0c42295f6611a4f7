package ak.im.ui.view.broadcast;

import ak.im.module.ChatMessage;
import app.im.ui.activity.IBaseActivity;

/**
 * The screen that writes a broadcast.
 */
public interface IBroadcastView {

    IBaseActivity getIBaseActivity();

    /** An anti-screenshot image is shown in the no-shot preview first instead of being sent. */
    void intentToNoShotPreview(ChatMessage message);
}

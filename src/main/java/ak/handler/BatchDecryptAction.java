package ak.handler;

import app.event.ChatMessageUpdateEvent;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.Context;

/**
 * Runs once a bound key is attached: encrypted messages are kept as they came and may be shown
 * again, so the chat and session views reload them.
 */
public class BatchDecryptAction implements ReOperation {
    private final Context context;

    public BatchDecryptAction(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        Logger.i("BatchDecryptAction", "key attached, reload encrypted messages in " + context.getPackageName());
        EventHelper.sendEvent(new ChatMessageUpdateEvent(null, true, true));
    }
}

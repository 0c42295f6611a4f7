package ak.handler;

import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.SessionManager;
import app.event.SessionDeleteEvent;
import app.im.utils.EventHelper;

/**
 * Removes a chat from the session list: its session and its stored messages.
 */
public class DeleteSessionAction implements ReOperation {
    private final String sessionJid;

    public DeleteSessionAction(String sessionJid) {
        this.sessionJid = sessionJid;
    }

    @Override
    public void execute() {
        MessageDbManager.getIntance().deleteByWith(sessionJid);
        SessionManager.getInstance().removeSession(sessionJid);
        EventHelper.sendEvent(new SessionDeleteEvent());
    }
}

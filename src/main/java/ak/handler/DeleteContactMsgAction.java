package ak.handler;

import ak.im.sdk.manager.MessageDbManager;
import app.event.SessionDeleteEvent;
import app.im.utils.EventHelper;

/**
 * Removes the chat history with a contact who was deleted.
 */
public class DeleteContactMsgAction implements ReOperation {
    private final String jid;

    public DeleteContactMsgAction(String jid) {
        this.jid = jid;
    }

    @Override
    public void execute() {
        MessageDbManager.getIntance().deleteByWith(jid);
        EventHelper.sendEvent(new SessionDeleteEvent());
    }
}

package ak.handler;

import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import app.event.SessionChangedEvent;
import app.im.utils.EventHelper;

import org.jivesoftware.smack.packet.Message;

/**
 * Destroys every encrypted message of the chat with jid, here and (ciphertext_destroy) at the
 * other party.
 */
public class DeleteAllCipherMsgAction implements ReOperation {
    private final String jid;

    public DeleteAllCipherMsgAction(String jid) {
        this.jid = jid;
    }

    @Override
    public void execute() {
        if (jid == null) {
            return;
        }
        MessageDbManager.getIntance().deleteBySecurity(jid, "encryption");
        EventHelper.sendEvent(new SessionChangedEvent(jid));
        Message ctrl = MessageManager.newCtrlMessage(jid, "ciphertext_destroy");
        MessageManager.sendStanza(ctrl);
    }
}

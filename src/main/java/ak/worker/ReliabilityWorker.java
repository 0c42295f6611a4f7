package ak.worker;

import ak.handler.ReceivedMessageHandler;
import ak.im.sdk.manager.MessageManager;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.utils.Logger;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;

/**
 * Takes every stanza the connection receives. A message the server delivers twice (offline
 * delivery after a reconnect, for one) is handled once: the ids of the last messages are kept.
 * Each message is then handled in order on MessageManager's receiver thread; a contact's presence
 * change is announced to the screens that show contacts.
 */
public class ReliabilityWorker {
    private static final String TAG = "ReliabilityWorker";
    private static final int KEPT_IDS = 500;
    private static final ReliabilityWorker instance = new ReliabilityWorker();

    private final Map<String, Boolean> handledIds = new LinkedHashMap<String, Boolean>(KEPT_IDS, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > KEPT_IDS;
        }
    };

    public static ReliabilityWorker getInstance() {
        return instance;
    }

    public void addMessageForReliability(Message message) {
        String id = MessageManager.getStringProperty(message, MessageManager.PROP_ID);
        if (id != null) {
            synchronized (handledIds) {
                if (handledIds.put(id, Boolean.TRUE) != null) {
                    Logger.i(TAG, "repeated message ignored:" + id);
                    return;
                }
            }
        }
        MessageManager.addHandlerIntoRecver(new ReceivedMessageHandler(message));
    }

    public void addPresenceForReliability(Presence presence) {
        if (presence.getFrom() == null) {
            return;
        }
        Intent intent = new Intent(AppConstants.rosterPresenceChangedAction);
        intent.putExtra("aim_user", presence.getFrom().asBareJid().toString());
        AppContext.get().sendBroadcast(intent);
    }
}

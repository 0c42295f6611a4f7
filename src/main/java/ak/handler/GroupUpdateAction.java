/*
 * Takes a new group nickname by sending an available presence to the room's full address, mucId
 * followed by "/" and the nickname; without both values nothing is sent.
 */
package ak.handler;

import ak.im.sdk.manager.MessageManager;
import app.im.utils.Logger;

import org.jivesoftware.smack.packet.Presence;

/**
 * Takes a new nickname in a group: the room presence is sent again under that name.
 */
public class GroupUpdateAction implements ReOperation {
    private final String nickName;
    private final String mucId;

    public GroupUpdateAction(String nickName, String mucId) {
        this.nickName = nickName;
        this.mucId = mucId;
    }

    @Override
    public void execute() {
        // A null part would otherwise end up in the address text, so the action stops here.
        if (nickName == null || mucId == null) {
            Logger.w("GroupUpdateAction", "no nick or room:" + nickName + "," + mucId);
            return;
        }
        Presence presence = new Presence(Presence.Type.available);
        // Any exception while setting the address ends the action without sending.
        try {
            presence.setTo(mucId + "/" + nickName);
        } catch (Exception e) {
            Logger.w("GroupUpdateAction", "illegal room:" + mucId);
            return;
        }
        MessageManager.sendStanza(presence);
    }
}

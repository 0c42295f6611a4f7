/*
 * Stand-in for the enterprise XMPP server's roster store: Vysper's memory rosters, which keep a
 * contact the user removed (its removeContact only checks the roster); here the item goes.
 */
package stubs.server;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.modules.roster.RosterException;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;

import java.util.Iterator;

class Rosters extends MemoryRosterManager {

    @Override
    public void removeContact(Entity jid, Entity contact) throws RosterException {
        super.removeContact(jid, contact);
        synchronized (this) {
            for (Iterator<RosterItem> items = retrieve(jid.getBareJID()).iterator(); items.hasNext(); ) {
                if (items.next().getJid().getBareJID().equals(contact.getBareJID())) {
                    items.remove();
                }
            }
        }
    }
}

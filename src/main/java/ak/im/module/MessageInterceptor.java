/*
 * Listens for stanzas and hands each Message or Presence to the shared ReliabilityWorker through
 * its message or presence method; any other stanza type is dropped without action.
 */
package ak.im.module;

import ak.worker.ReliabilityWorker;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

public class MessageInterceptor implements StanzaListener
{

    /**
     * Fetched once when the listener is built and reused for every stanza.
     */
    private ReliabilityWorker mRecvRecpWorker = ReliabilityWorker.getInstance();

    @Override
    public void processStanza(Stanza packet)
    {
        if (packet instanceof Message)
        {
            Message imPacket = (Message) packet;
            mRecvRecpWorker.addMessageForReliability(imPacket);
        }
        else if (packet instanceof Presence)
        {
            Presence presence = (Presence) packet;
            mRecvRecpWorker.addPresenceForReliability(presence);
        }

    }

}

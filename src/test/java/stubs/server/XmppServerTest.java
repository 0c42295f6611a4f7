/*
 * Integration tests that start StubServer once for the class and drive it with Smack clients over
 * plain TCP on loopback. They check one-to-one chat and roster presence, delivery of a message
 * kept for an offline user, refusal of a wrong password, and a multi-user chat room. Each login
 * records its connection so the per-test teardown can close it. Tests wait for stanzas through
 * collectors or polling with timeouts, because delivery is asynchronous.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromMatchesFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class XmppServerTest {

    /**
     * Shared by every test; startServer sets it before any test runs, and login and jid read its
     * domain, host and port.
     */
    private static StubServer server;
    /**
     * Holds every connection login opened in the current test, including ones whose login failed.
     */
    private final List<XMPPTCPConnection> connections = new ArrayList<>();

    // Vysper logs every session at INFO
    private static final java.util.logging.Logger VYSPER_LOG = java.util.logging.Logger.getLogger("org.apache.vysper");

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the server starts, so its startup and session logging is already filtered.
        VYSPER_LOG.setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void disconnect() {
        for (XMPPTCPConnection c : connections) {
            c.disconnect();
        }
    }

    /** The configuration a client needs: domain, loopback host and port, no TLS. */
    private XMPPTCPConnection login(String user, String password) throws Exception {
        return login(user, password, true);
    }

    /**
     * With sendPresence false the client logs in without announcing itself, so the test decides
     * when the server sees the user as available.
     */
    private XMPPTCPConnection login(String user, String password, boolean sendPresence) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword(user, password)
                .setSendPresence(sendPresence)
                .build());
        // Added before connect().login(), so a connection that fails to connect or authenticate is
        // still disconnected after the test.
        connections.add(c);
        c.connect().login();
        return c;
    }

    private EntityBareJid jid(String user) throws Exception {
        return JidCreate.entityBareFrom(user + "@" + server.domain());
    }

    @Test
    public void loggedInUsersExchangeMessages() throws Exception {
        XMPPTCPConnection bob = login("bob", "bob123");
        XMPPTCPConnection alice = login("alice", "alice123");
        // Created before alice sends anything, so the message cannot arrive before bob is
        // listening; it keeps only messages with a body from alice's bare JID.
        StanzaCollector inbox = bob.createStanzaCollector(new AndFilter(MessageWithBodiesFilter.INSTANCE,
                FromMatchesFilter.createBare(jid("alice"))));
        // bob is alice's friend in the data file: his presence reaches her roster
        Roster roster = Roster.getInstanceFor(alice);
        // Presence arrives asynchronously: this polls at most 100 times at 100 ms, about 10
        // seconds, and the assertion below reports a timeout.
        for (int i = 0; i < 100 && !roster.getPresence(jid("bob")).isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue(roster.getPresence(jid("bob")).isAvailable());
        assertEquals("Bob", roster.getEntry(jid("bob")).getName());

        Message m = new Message(jid("bob"), "hello bob");
        m.setType(Message.Type.chat);
        alice.sendStanza(m);
        // Waits up to 10000 ms and returns null on timeout, which assertNotNull turns into a
        // failure.
        Message got = inbox.nextResult(10000);
        assertNotNull(got);
        assertEquals("hello bob", got.getBody());
        inbox.cancel();
    }

    @Test
    public void messageToAnOfflineUserArrivesAtLogin() throws Exception {
        XMPPTCPConnection alice = login("alice", "alice123");
        alice.sendStanza(new Message(jid("carol"), "see you later"));
        // Gives the server 500 ms to handle the message while carol is still offline.
        Thread.sleep(500);
        XMPPTCPConnection carol = login("carol", "carol123", false);
        // Registered before the presence goes out, because the kept message can follow it right
        // away.
        StanzaCollector inbox = carol.createStanzaCollector(MessageWithBodiesFilter.INSTANCE);
        // the kept message follows carol's available presence
        carol.sendStanza(new Presence(Presence.Type.available));
        Message got = inbox.nextResult(10000);
        assertNotNull(got);
        assertEquals("see you later", got.getBody());
        inbox.cancel();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try {
            // A wrong password makes login throw SASLErrorException, so fail is reached only if
            // login succeeds.
            login("alice", "wrong");
            fail("logged in with a wrong password");
        } catch (SASLErrorException expected) {
            // not-authorized
        }
    }

    @Test
    public void groupChatReachesTheOtherMember() throws Exception {
        XMPPTCPConnection alice = login("alice", "alice123");
        XMPPTCPConnection carol = login("carol", "carol123");
        // The room lives on the conference subdomain of the server's domain.
        EntityBareJid room = JidCreate.entityBareFrom("team@conference." + server.domain());
        MultiUserChat aliceRoom = MultiUserChatManager.getInstanceFor(alice).getMultiUserChat(room);
        // alice enters first, so createOrJoin may create the room; carol then joins the existing
        // one.
        aliceRoom.createOrJoin(Resourcepart.from("alice"));
        MultiUserChat carolRoom = MultiUserChatManager.getInstanceFor(carol).getMultiUserChat(room);
        carolRoom.join(Resourcepart.from("carol"));
        aliceRoom.sendMessage("hello team");
        // Waits up to 10000 ms for a room message and returns null on timeout.
        Message got = carolRoom.nextMessage(10000);
        assertNotNull(got);
        assertEquals("hello team", got.getBody());
    }
}

/*
 * Stand-in for the enterprise XMPP server: Apache Vysper 0.7 bound to one loopback address.
 *
 * - Domain: the one given (StubServer uses the host it was started on unless told otherwise).
 *   JIDs are <username>@<domain>; group chat rooms are <room>@conference.<domain> (XEP-0045).
 * - Login: SASL PLAIN against Accounts (the data file's passwords, plain or MD5 hex).
 * - Roster: each account's "friends" are in its roster with subscription both; roster pushes,
 *   subscriptions and presence work as in any XMPP server (in memory, lost on stop).
 * - Messages are routed between the logged-in users; a message to a user who is offline is kept
 *   in memory and handed over at that user's next available presence.
 * - A room's owners, admins and members, and anyone for a room that is not members-only, get
 *   its owner, admin and member lists (muc#admin), which Vysper leaves unanswered
 *   (AffiliationListMUCModule); room configuration (name), member list
 *   changes, persistent rooms and private XML storage (bookmarks) are GroupRooms'.
 * - The app's own IQs (query, message, session namespaces) are answered by AppIqModule, which
 *   also numbers the chat messages routed here, per session; the MCU's IQs by VoipModule.
 * - IQs on the user's own account (phone change, profile) are answered by UserIqModule.
 * - Order: Vysper hands stanzas to pools of 10 threads, so a client's stanzas could overtake each
 *   other (and break the stream restart after login). Here each connection's stanzas are handled
 *   in turn on its own I/O thread, and deliveries to users go out through one thread.
 * - Security: none, the connection stays plain (loopback only): Vysper 0.7's STARTTLS breaks now
 *   and then under this JDK, so no TLS is offered and SASL comes first. A Smack client connects
 *   with SecurityMode.disabled (Server JSON xmpp: ip = host, port, domain, protocol "tcp"):
 *     XMPPTCPConnectionConfiguration.builder().setXmppDomain(domain).setHostAddress(host)
 *       .setPort(port).setSecurityMode(SecurityMode.disabled).setUsernameAndPassword(user, pwd)
 */
package stubs.server;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker;
import org.apache.vysper.xmpp.delivery.inbound.DeliveringInternalInboundStanzaRelay;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.DeliveryFailureStrategy;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.handler.MUCHandlerHelper;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.AbstractOfflineStorageProvider;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.protocol.ProtocolWorker;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.protocol.StanzaProcessor;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class XmppServer {

    private final XMPPServer server;
    private final LoopbackEndpoint endpoint;
    private final InOrderDelivery delivery;
    private final VoipModule voip;
    public final String domain;

    /** Vysper wants a certificate to start even though no TLS is offered: the HTTPS one. */
    public XmppServer(String host, int port, String domain, Accounts accounts, File keystore,
                      String keystorePassword) throws Exception {
        this.domain = domain;
        MemoryRosterManager rosters = new Rosters();
        for (Accounts.Account a : accounts.all()) {
            for (String friend : a.friends) {
                Accounts.Account f = accounts.byUsername(friend);
                if (f != null) {
                    rosters.addContact(jid(a.username), new RosterItem(jid(f.username), f.nickname,
                            SubscriptionType.BOTH, null));
                }
            }
        }
        OpenStorageProviderRegistry storage = new OpenStorageProviderRegistry();
        storage.add(accounts);
        storage.add(rosters);
        OfflineMessages offline = new OfflineMessages();
        storage.add(offline);
        GroupRooms groupRooms = new GroupRooms();
        storage.add(groupRooms.rooms);

        server = new XMPPServer(domain);
        server.setStorageProviderRegistry(storage);
        server.setTLSCertificateInfo(keystore, keystorePassword);
        endpoint = new LoopbackEndpoint(host, port);
        server.addEndpoint(endpoint);
        server.start();
        ServerRuntimeContext context = server.getServerRuntimeContext();
        Conference conference = new Conference("Conference");
        AppIqModule appIqs = new AppIqModule(accounts);
        appIqs.votes = new VoteIqs(accounts, conference, domain);
        appIqs.receipts = new GroupReceipts(accounts, groupRooms.rooms, domain);
        appIqs.articles = new ChannelArticles(accounts);
        delivery = new InOrderDelivery(context, accounts, offline, appIqs);
        ((StanzaRelayBroker) context.getStanzaRelay()).setInternalRelay(delivery);
        delivery.friendRequests = new FriendRequests(context, domain, accounts, rosters, conference);
        server.addModule(new AffiliationListMUCModule(conference, accounts, domain, groupRooms));
        server.addModule(groupRooms.privateStorage);
        server.addModule(appIqs);
        UserIqModule userIqs = new UserIqModule(accounts);
        userIqs.profiles = new UserProfiles(accounts, new File(keystore.getParentFile(), "files"));
        server.addModule(userIqs);
        voip = new VoipModule(host);
        server.addModule(voip);
    }

    public int getPort() {
        return endpoint.port;
    }

    /** True when a has b in the roster with subscription both. */
    public boolean friends(String a, String b) {
        return delivery.friendRequests.friends(a, b);
    }

    ServerRuntimeContext context() {
        return server.getServerRuntimeContext();
    }

    public void stop() {
        server.stop();
        delivery.stop();
        voip.stop();
    }

    private Entity jid(String username) {
        return EntityImpl.parseUnchecked(username + "@" + domain);
    }

    /** Vysper's TCPEndpoint binds every interface; this one binds the given address only. */
    static class LoopbackEndpoint implements Endpoint {
        private final String host;
        private int port;
        private ServerRuntimeContext context;
        private NioSocketAcceptor acceptor;

        LoopbackEndpoint(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public void setServerRuntimeContext(ServerRuntimeContext context) {
            this.context = context;
        }

        @Override
        public void start() throws IOException {
            acceptor = new NioSocketAcceptor();
            DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
            filters.addLast("streamEnd", new StreamEndFilter());
            filters.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            acceptor.setFilterChainBuilder(filters);
            XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter() {
                private final ProtocolWorker inTurn = new ProtocolWorker();

                @Override
                public void sessionCreated(IoSession session) throws Exception {
                    super.sessionCreated(session);
                    // a plain stream: past the STARTTLS step, on to SASL
                    ((SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER))
                            .setState(SessionState.ENCRYPTED);
                    // where the client connects from, told with the user's sessions (AppIqModule)
                    ((SessionContext) session.getAttribute(ATTRIBUTE_VYSPER_SESSION)).putAttribute(AppIqModule.ADDRESS,
                            ((InetSocketAddress) session.getRemoteAddress()).getAddress().getHostAddress());
                }

                @Override
                public void messageReceived(IoSession session, Object message) throws Exception {
                    if (!(message instanceof Stanza)) {
                        super.messageReceived(session, message);
                        return;
                    }
                    // Vysper binds a resource of its own: the one the client asks for is kept
                    for (XMLElement bind : ((Stanza) message).getInnerElementsNamed("bind")) {
                        for (XMLElement resource : bind.getInnerElementsNamed("resource")) {
                            if (resource.getInnerText() != null) {
                                ((SessionContext) session.getAttribute(ATTRIBUTE_VYSPER_SESSION))
                                        .putAttribute(AppIqModule.RESOURCE, resource.getInnerText().getText());
                            }
                        }
                    }
                    inTurn.processStanza(context, (SessionContext) session.getAttribute(ATTRIBUTE_VYSPER_SESSION),
                            (Stanza) message,
                            (SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER));
                }
            };
            handler.setServerRuntimeContext(context);
            acceptor.setHandler(handler);
            acceptor.setReuseAddress(true);
            acceptor.bind(new InetSocketAddress(host, port));
            port = acceptor.getLocalAddress().getPort();
        }

        @Override
        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }
    }

    /** Vysper's delivery to local users, through one thread instead of ten; messages are numbered. */
    static class InOrderDelivery extends DeliveringInternalInboundStanzaRelay {
        private final AppIqModule appIqs;
        FriendRequests friendRequests;

        InOrderDelivery(ServerRuntimeContext context, Accounts accounts, OfflineMessages offline, AppIqModule appIqs) {
            super(context.getServerEnitity(), context.getResourceRegistry(), accounts, offline);
            this.appIqs = appIqs;
            executor = Executors.newSingleThreadExecutor();
            setServerRuntimeContext(context);
        }

        @Override
        public void relay(Entity receiver, Stanza stanza, DeliveryFailureStrategy failure) throws DeliveryException {
            if (friendRequests != null && friendRequests.intercept(receiver, stanza)) {
                return;
            }
            appIqs.routed(receiver, stanza);
            super.relay(receiver, stanza, failure);
        }

        void stop() {
            executor.shutdown();
        }
    }

    /**
     * Vysper's MUC module leaves the affiliation list queries (muc#admin get, item affiliation=
     * owner|admin|member|outcast) unanswered: an owner, admin or member of the room, and anyone
     * for a room that is not members-only, gets the accounts with that affiliation; anyone else
     * forbidden. All other stanzas go to Vysper's handlers.
     */
    static class AffiliationListMUCModule extends MUCModule {
        private static final String ADMIN = "http://jabber.org/protocol/muc#admin";
        private final Conference conference;
        private final Accounts accounts;
        private final String domain;
        private final GroupRooms groupRooms;
        private ServerRuntimeContext context;

        AffiliationListMUCModule(Conference conference, Accounts accounts, String domain, GroupRooms groupRooms) {
            super("conference", conference);
            this.conference = conference;
            this.accounts = accounts;
            this.domain = domain;
            this.groupRooms = groupRooms;
        }

        @Override
        public void initialize(ServerRuntimeContext context) {
            super.initialize(context);
            this.context = context;
        }

        @Override
        public StanzaProcessor getStanzaProcessor() {
            StanzaProcessor vysper = super.getStanzaProcessor();
            return new StanzaProcessor() {
                @Override
                public void processStanza(ServerRuntimeContext c, SessionContext session, Stanza stanza,
                                          SessionStateHolder state) {
                    Stanza reply = "iq".equals(stanza.getName()) && "get".equals(stanza.getAttributeValue("type"))
                            && !stanza.getInnerElementsNamed("query", ADMIN).isEmpty() ? affiliationList(stanza)
                            : groupRooms.answer(stanza, conference);
                    if (reply == null) {
                        vysper.processStanza(c, session, GroupRooms.wholeSecondsSince(stanza), state);
                        return;
                    }
                    try {
                        context.getStanzaRelay().relay(stanza.getFrom(), reply, new IgnoreFailureStrategy());
                    } catch (DeliveryException e) {
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public void processTLSEstablished(SessionContext session, SessionStateHolder state) {
                    vysper.processTLSEstablished(session, state);
                }
            };
        }

        private Stanza affiliationList(Stanza stanza) {
            Room room = conference.findRoom(stanza.getTo());
            List<XMLElement> items = stanza.getInnerElementsNamed("query", ADMIN).get(0).getInnerElementsNamed("item", ADMIN);
            if (room == null || items.isEmpty() || items.get(0).getAttributeValue("affiliation") == null) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.CANCEL, StanzaErrorCondition.BAD_REQUEST);
            }
            Affiliation mine = room.getAffiliations().getAffiliation(stanza.getFrom().getBareJID());
            if ((mine == null || mine == Affiliation.None) && room.isRoomType(RoomType.MembersOnly)) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.AUTH, StanzaErrorCondition.FORBIDDEN);
            }
            Affiliation asked = Affiliation.fromString(items.get(0).getAttributeValue("affiliation"));
            StanzaBuilder reply = StanzaBuilder.createIQStanza(stanza.getTo(), stanza.getFrom(), IQStanzaType.RESULT,
                    stanza.getAttributeValue("id")).startInnerElement("query", ADMIN);
            for (Accounts.Account a : accounts.all()) {
                Entity jid = EntityImpl.parseUnchecked(a.username + "@" + domain);
                if (room.getAffiliations().getAffiliation(jid) == asked) {
                    reply.startInnerElement("item", ADMIN).addAttribute("affiliation", asked.toString())
                            .addAttribute("jid", jid.getFullQualifiedName()).endInnerElement();
                }
            }
            return reply.endInnerElement().build();
        }
    }

    /**
     * Vysper leaves a stream that the client closes open: answer its closing tag with ours and
     * close the connection (Smack's disconnect waits for that).
     */
    static class StreamEndFilter extends IoFilterAdapter {
        private static final String END = "</stream:stream>";

        @Override
        public void messageReceived(NextFilter next, IoSession session, Object message) throws Exception {
            boolean end = false;
            if (message instanceof IoBuffer) {
                // bytes as Latin-1: a chunk may end inside a UTF-8 character
                byte[] bytes = new byte[((IoBuffer) message).remaining()];
                ((IoBuffer) message).duplicate().get(bytes);
                end = new String(bytes, StandardCharsets.ISO_8859_1).contains(END);
            }
            next.messageReceived(session, message);
            if (end) {
                session.write(IoBuffer.wrap(END.getBytes(StandardCharsets.UTF_8)));
                session.close(false);
            }
        }
    }

    /** Messages for offline users, kept until their next available presence. */
    static class OfflineMessages extends AbstractOfflineStorageProvider {
        private final Map<String, List<Stanza>> stored = new HashMap<>();

        /** A message built by a module (a room's invitation) is kept like any other message. */
        @Override
        public void receive(Stanza stanza) {
            super.receive("message".equals(stanza.getName()) && !(stanza instanceof MessageStanza)
                    ? new MessageStanza(stanza) : stanza);
        }

        @Override
        protected synchronized void storeStanza(Stanza stanza) {
            stored.computeIfAbsent(stanza.getTo().getBareJID().getFullQualifiedName(),
                    k -> new ArrayList<>()).add(stanza);
        }

        @Override
        public synchronized Collection<Stanza> getStanzasForBareJID(String bareJid) {
            List<Stanza> list = stored.remove(bareJid);
            return list != null ? list : new ArrayList<>();
        }
    }
}

/*
 * Stand-in for the enterprise XMPP server's own IQs (a Vysper module of XmppServer), answered to
 * the logged-in user on real data: the data file's bots, channels and third-party apps, the
 * users' uploads (AppHttpServer counts them), the chat messages the server routed, the user's
 * sessions. State is in memory, lost on stop.
 *
 *   http://akey.im/protocol/xmpp/iq/query  <query kind op .../>  answer: code, description, <item/>s
 *     bot|channel list            the followed ones (at first those marked "isDefault": "true")
 *     bot|channel query name=     the one named, or code 404
 *     bot|channel search key= type=   the public ones whose name, nick or id contains key
 *     bot|channel follow name=    adds it to the followed ones (404 unknown); a channel sends
 *                                 its articles to its new follower (ChannelArticles)
 *     bot|channel unfollow name=  takes it off the followed ones (404 unknown, 403 a default one)
 *     capacity query name=        one item: used (bytes the user uploaded), total (disk_capacity)
 *     mucvote|mucreview ...       group votes and reviews: see VoteIqs
 *     privacy set name= value= | privacy query   the user's privacy settings (PrivacySettings)
 *   http://akey.im/protocol/xmpp/iq/message  <query op .../>  answer: code, description, items
 *     session.delete sessionId seqNos   marks those messages of the session Deleted (only a
 *                                       party of the session may; 404 for an unknown seqNo)
 *     session.status sessionId start end   <item seqNo status/> per message sent in [start,end]
 *                                       (ms) whose status changed
 *     miyun.list | miyun.create name | miyun.delete directoryId | miyun.modify directoryId name |
 *     miyun.move directoryId uniqueIds | miyun.files directoryId
 *                                       the user's cloud folders and the messages put in them:
 *                                       see CloudFolders
 *     thirdapp appKey                   app_name icon_url small_icon_url of the data file's app
 *     receipt.status group uniqueId type   who in the group read or burnt the message (GroupReceipts)
 *     other ops                         code 501
 *   http://akey.im/protocol/xmpp/iq/session
 *     <onlinesession desktop=/>         total and one <session> (base64 DesktopDessionInfo) per
 *                                       other desktop session of the user (the resource its
 *                                       client asked for begins with "desktop."): that resource,
 *                                       the version after its last "-", the client's address and
 *                                       the first-seen time as last login time
 *     <desktopsession><sessionid/>      ends that session (its resource); <result> base64
 *                                       OpBaseResult, returnCode 0 or 404
 * Sessions and sequence numbers: every chat message with a body that the server routes is
 * numbered 1, 2, ... in its session, "a#b" (the two user names in order) for a chat and the
 * room's name for a group chat, as the app's SessionManager names them.
 */
package stubs.server;

import com.asim.protobuf.Akeychat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppIqModule extends DefaultModule {

    static final String QUERY = "http://akey.im/protocol/xmpp/iq/query";
    static final String MESSAGE = "http://akey.im/protocol/xmpp/iq/message";
    static final String SESSION = "http://akey.im/protocol/xmpp/iq/session";

    /** One message of a session as the server routed it. */
    private static final class Routed {
        final long seqNo;
        final String id;
        final long time = System.currentTimeMillis();
        String status;

        Routed(long seqNo, String id) {
            this.seqNo = seqNo;
            this.id = id;
        }
    }

    private final Accounts accounts;
    /** Followed bots and channels, per kind and user. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** The users' cloud folders. */
    private final CloudFolders cloudFolders = new CloudFolders();
    /** Messages per session id, and the users seen in each session. */
    private final Map<String, List<Routed>> sessions = new HashMap<>();
    private final Map<String, Set<String>> parties = new HashMap<>();
    private ServerRuntimeContext context;
    /** Session attributes (XmppServer): the resource the client asked for, its address. */
    static final String RESOURCE = "stub.resource";
    static final String ADDRESS = "stub.address";
    /** When a session of a user was first seen here (Vysper tells no login time). */
    private final Map<String, Long> firstSeen = new ConcurrentHashMap<>();
    /** Group votes and reviews (set by XmppServer). */
    VoteIqs votes;
    /** Group message receipts (set by XmppServer). */
    GroupReceipts receipts;
    /** The channels' articles, published to a new follower (set by XmppServer). */
    ChannelArticles articles;

    public AppIqModule(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public String getName() {
        return "app IQs";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public void initialize(ServerRuntimeContext context) {
        super.initialize(context);
        this.context = context;
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
        dictionary.add(new NamespaceHandlerDictionary(QUERY, new Handler(QUERY)));
        dictionary.add(new NamespaceHandlerDictionary(MESSAGE, new Handler(MESSAGE)));
        dictionary.add(new NamespaceHandlerDictionary(SESSION, new Handler(SESSION)));
    }

    /** Numbers a message the server routes to receiver (called for each receiver). */
    synchronized void routed(Entity receiver, Stanza stanza) {
        if (receipts != null) {
            receipts.routed(stanza);
        }
        if (!"message".equals(stanza.getName()) || stanza.getFrom() == null
                || stanza.getInnerElementsNamed("body").isEmpty()) {
            return;
        }
        String from = stanza.getFrom().getNode();
        String sessionId;
        if (stanza.getFrom().getDomain().startsWith("conference.")) {
            sessionId = from; // a group chat: the room, sender in the resource
            from = stanza.getFrom().getResource();
        } else {
            String to = receiver.getNode();
            sessionId = from.compareTo(to) <= 0 ? from + "#" + to : to + "#" + from;
        }
        Set<String> seen = parties.computeIfAbsent(sessionId, k -> new LinkedHashSet<>());
        seen.add(from);
        seen.add(receiver.getNode());
        List<Routed> list = sessions.computeIfAbsent(sessionId, k -> new ArrayList<>());
        String id = stanza.getAttributeValue("id");
        for (Routed r : list) {
            if (id != null && id.equals(r.id)) {
                return; // the same group message to the next occupant
            }
        }
        list.add(new Routed(list.size() + 1, id));
    }

    private class Handler extends DefaultIQHandler {
        private final String namespace;

        Handler(String namespace) {
            this.namespace = namespace;
        }

        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, namespace);
        }

        @Override
        protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            return answer(stanza, session);
        }

        @Override
        protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            return answer(stanza, session);
        }

        private Stanza answer(IQStanza stanza, SessionContext session) {
            XMLElement request = stanza.getFirstInnerElement();
            String user = session.getInitiatingEntity().getNode();
            StanzaBuilder reply = StanzaBuilder.createIQStanza(session.getServerJID(), stanza.getFrom(),
                    IQStanzaType.RESULT, stanza.getID()).startInnerElement(request.getName(), namespace);
            if (SESSION.equals(namespace)) {
                sessionAnswer(request, session, reply);
            } else {
                Map<String, String> a = new HashMap<>();
                for (org.apache.vysper.xml.fragment.Attribute at : request.getAttributes()) {
                    a.put(at.getName(), at.getValue());
                }
                List<Map<String, String>> items = new ArrayList<>();
                Map<String, String> result = new LinkedHashMap<>();
                int code = QUERY.equals(namespace) ? query(user, a, items) : message(user, a, items, result);
                reply.addAttribute("code", Integer.toString(code))
                        .addAttribute("description", code == 0 ? "ok" : "failed " + code);
                for (Map.Entry<String, String> r : result.entrySet()) {
                    reply.addAttribute(r.getKey(), r.getValue());
                }
                for (Map<String, String> item : items) {
                    reply.startInnerElement("item", namespace);
                    for (Map.Entry<String, String> e : item.entrySet()) {
                        if (e.getValue() != null) {
                            reply.addAttribute(e.getKey(), e.getValue());
                        }
                    }
                    reply.endInnerElement();
                }
            }
            return reply.endInnerElement().build();
        }
    }

    // ------------------------------------------------------------ query: bots, channels, capacity

    private int query(String user, Map<String, String> a, List<Map<String, String>> items) {
        String kind = a.getOrDefault("kind", "");
        String op = a.getOrDefault("op", "");
        if ("capacity".equals(kind) && "query".equals(op)) {
            Accounts.Account account = accounts.byUsername(a.get("name"));
            if (account == null) {
                return 404;
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("used", Long.toString(account.diskUsed.get()));
            item.put("total", Long.toString(accounts.diskCapacity()));
            items.add(item);
            return 0;
        }
        if ("mucvote".equals(kind) || "mucreview".equals(kind)) {
            return votes.query(context, user, kind, a, items);
        }
        if ("privacy".equals(kind)) {
            return PrivacySettings.query(accounts.byUsername(user), a, items);
        }
        if (!"bot".equals(kind) && !"channel".equals(kind)) {
            return 400;
        }
        Set<String> followed = follows.computeIfAbsent(kind + "/" + user, k -> {
            Set<String> set = ConcurrentHashMap.newKeySet();
            for (JsonElement e : accounts.section(kind + "s")) {
                if ("true".equals(attribute(e, "isDefault"))) {
                    set.add(attribute(e, "name"));
                }
            }
            return set;
        });
        String name = a.get("name");
        String key = a.getOrDefault("key", "").toLowerCase();
        boolean known = false;
        for (JsonElement e : accounts.section(kind + "s")) {
            String n = attribute(e, "name");
            boolean match;
            switch (op) {
                case "list":
                    match = followed.contains(n);
                    break;
                case "search":
                    match = "true".equals(attribute(e, "isPublic")) && !key.isEmpty()
                            && (n + "\n" + attribute(e, "nick") + "\n" + attribute(e, "id")).toLowerCase().contains(key);
                    break;
                case "query":
                case "follow":
                case "unfollow":
                    match = n.equals(name);
                    break;
                default:
                    return 400;
            }
            if (match) {
                known = true;
                if ("follow".equals(op)) {
                    if (followed.add(n) && "channel".equals(kind) && articles != null) {
                        articles.publish(context, n, user);
                    }
                } else if ("unfollow".equals(op)) {
                    if ("true".equals(attribute(e, "isDefault"))) {
                        return 403;
                    }
                    followed.remove(n);
                } else {
                    Map<String, String> item = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        if (f.getValue().isJsonPrimitive()) {
                            item.put(f.getKey(), f.getValue().getAsString());
                        }
                    }
                    items.add(item);
                }
            }
        }
        return known || "list".equals(op) || "search".equals(op) ? 0 : 404;
    }

    private static String attribute(JsonElement e, String name) {
        JsonObject o = e.getAsJsonObject();
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    // ------------------------------------------------------------ message: sessions, folders, apps

    private int message(String user, Map<String, String> a, List<Map<String, String>> items,
                        Map<String, String> result) {
        String op = a.getOrDefault("op", "");
        switch (op) {
            case "session.delete":
            case "session.status":
                synchronized (this) {
                    List<Routed> list = sessions.get(a.getOrDefault("sessionId", ""));
                    if (list == null || !parties.get(a.get("sessionId")).contains(user)) {
                        return 404;
                    }
                    if ("session.delete".equals(op)) {
                        List<Routed> chosen = new ArrayList<>();
                        for (String seq : a.getOrDefault("seqNos", "").split(",")) {
                            long n = Long.parseLong(seq.trim());
                            if (n < 1 || n > list.size()) {
                                return 404;
                            }
                            chosen.add(list.get((int) n - 1));
                        }
                        for (Routed r : chosen) {
                            r.status = "Deleted";
                        }
                        return 0;
                    }
                    long start = Long.parseLong(a.getOrDefault("start", "0"));
                    long end = Long.parseLong(a.getOrDefault("end", Long.toString(Long.MAX_VALUE)));
                    for (Routed r : list) {
                        if (r.status != null && r.time >= start && r.time <= end) {
                            Map<String, String> item = new LinkedHashMap<>();
                            item.put("seqNo", Long.toString(r.seqNo));
                            item.put("status", r.status);
                            items.add(item);
                        }
                    }
                    return 0;
                }
            case "miyun.list":
            case "miyun.create":
            case "miyun.delete":
            case "miyun.modify":
            case "miyun.move":
            case "miyun.files":
                return cloudFolders.answer(user, op, a, result, items);
            case "thirdapp":
                for (JsonElement e : accounts.section("thirdapps")) {
                    if (attribute(e, "appKey").equals(a.get("appKey"))) {
                        for (String key : new String[]{"app_name", "icon_url", "small_icon_url"}) {
                            result.put(key, attribute(e, key));
                        }
                        return 0;
                    }
                }
                return 404;
            case "receipt.status":
                return receipts == null ? 501 : receipts.status(user, a, items);
            default:
                return 501;
        }
    }

    // ------------------------------------------------------------ session: the user's other sessions

    private void sessionAnswer(XMLElement request, SessionContext session, StanzaBuilder reply) {
        String own = context.getResourceRegistry().getUniqueResourceForSession(session);
        List<String> others = new ArrayList<>();
        for (String resource : context.getResourceRegistry().getBoundResources(session.getInitiatingEntity(), false)) {
            if (!resource.equals(own) && String.valueOf(context.getResourceRegistry().getSessionContext(resource)
                    .getAttribute(RESOURCE)).startsWith("desktop.")) {
                others.add(resource);
            }
        }
        String user = session.getInitiatingEntity().getNode();
        if ("onlinesession".equals(request.getName())) {
            reply.addAttribute("total", Integer.toString(others.size()));
            for (String resource : others) {
                SessionContext other = context.getResourceRegistry().getSessionContext(resource);
                String asked = String.valueOf(other.getAttribute(RESOURCE));
                Akeychat.DesktopDessionInfo info = Akeychat.DesktopDessionInfo.newBuilder()
                        .setSessionid(resource).setUsername(user).setResource(asked)
                        .setDevicename("Desktop").setPlatform(asked.substring("desktop.".length()).split("[.-]")[0])
                        .setAppversion(asked.contains("-") ? asked.substring(asked.lastIndexOf('-') + 1) : "")
                        .setIp(String.valueOf(other.getAttribute(ADDRESS)))
                        .setLastlogintime(Long.toString(firstSeen.computeIfAbsent(resource, r -> System.currentTimeMillis())))
                        .build();
                reply.startInnerElement("session", SESSION)
                        .addText(Base64.getEncoder().encodeToString(info.toByteArray())).endInnerElement();
            }
            return;
        }
        List<XMLElement> ids = request.getInnerElementsNamed("sessionid");
        String id = ids.isEmpty() || ids.get(0).getInnerText() == null ? "" : ids.get(0).getInnerText().getText();
        int code = 404;
        if (others.contains(id)) {
            context.getResourceRegistry().getSessionContext(id)
                    .endSession(SessionContext.SessionTerminationCause.SERVER_SHUTDOWN);
            code = 0;
        }
        Akeychat.OpBaseResult result = Akeychat.OpBaseResult.newBuilder().setReturnCode(code)
                .setDescription(code == 0 ? "ok" : "no such session").build();
        reply.startInnerElement("result", SESSION)
                .addText(Base64.getEncoder().encodeToString(result.toByteArray())).endInnerElement();
    }
}

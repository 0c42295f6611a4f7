/*
 * Stand-in for the enterprise server's friend and group-join requests: instead of handing a
 * contact request (presence subscribe) to its receiver, whose client refuses subscriptions, the
 * server keeps it and sends the receiver a notification message from notification@<domain>:
 * Jive properties message.prop.type = message.prop.type.chat, message.prop.chattype =
 * "session_type_notification", message.prop.id, message.prop.timestamp, message.prop.from, and
 * as body the notification JSON the app reads (NotificationBean): notificationType
 * "friendsandmucrooms_notification.<kind>", requester, requesterNickName, receiver, operator,
 * reason, mucroom, groupNickName.
 *
 * - bob subscribes to alice: alice gets a friend_request (requester bob, receiver alice).
 * - alice subscribes to bob while bob's request waits: both rosters get the other with
 *   subscription both (pushed to their sessions), bob gets friend_request_accepted.
 * - alice answers bob's waiting request with unsubscribed: bob gets friend_request_rejected.
 * - a non-member enters a members-only group room: the room's owners get a mucroom_request
 *   (requester, mucroom = the room's node, groupNickName = its name, reason = the presence
 *   status); the entry itself is refused by the room as usual. Making the requester a member is
 *   the owner's muc#admin set (GroupRooms). Whoever enters a room that is not members-only
 *   without an affiliation becomes its member.
 * Subscriptions between users who are friends already go to Vysper as usual. In memory.
 */
package stubs.server;

import com.google.gson.JsonObject;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType;
import org.apache.vysper.xmpp.modules.roster.RosterException;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.RosterStanzaUtils;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FriendRequests {

    static final String SENDER = "notification";
    private static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";
    private static final String MUC = "http://jabber.org/protocol/muc";
    private static final String TYPE = "friendsandmucrooms_notification.";

    private final ServerRuntimeContext context;
    private final String domain;
    private final Accounts accounts;
    private final MemoryRosterManager rosters;
    private final Conference conference;
    /** requester -> the users they asked */
    private final Map<String, Set<String>> waiting = new ConcurrentHashMap<>();

    FriendRequests(ServerRuntimeContext context, String domain, Accounts accounts, MemoryRosterManager rosters,
                   Conference conference) {
        this.context = context;
        this.domain = domain;
        this.accounts = accounts;
        this.rosters = rosters;
        this.conference = conference;
    }

    /** True when the stanza on its way to receiver was taken here (and must not be delivered). */
    boolean intercept(Entity receiver, Stanza stanza) {
        if (!"presence".equals(stanza.getName()) || stanza.getFrom() == null || receiver == null) {
            return false;
        }
        String type = stanza.getAttributeValue("type");
        String from = stanza.getFrom().getNode();
        if (("conference." + domain).equals(receiver.getDomain())) {
            if (type == null && !stanza.getInnerElementsNamed("x", MUC).isEmpty()) {
                joinRequest(receiver, stanza);
            }
            return false;
        }
        String to = receiver.getNode();
        if (from == null || to == null || accounts.byUsername(to) == null) {
            return false;
        }
        if ("subscribe".equals(type)) {
            if (friends(from, to)) {
                return false;
            }
            if (asked(to, from)) {
                makeFriends(to, from);
                notify(to, TYPE + "friend_request_accepted", to, from, from, null);
            } else {
                waiting.computeIfAbsent(from, k -> ConcurrentHashMap.newKeySet()).add(to);
                notify(to, TYPE + "friend_request", from, to, null, status(stanza));
            }
            return true;
        }
        if ("unsubscribed".equals(type) && asked(to, from)) {
            waiting.get(to).remove(from);
            notify(to, TYPE + "friend_request_rejected", to, from, from, null);
            return true;
        }
        return false;
    }

    private boolean asked(String requester, String receiver) {
        Set<String> asked = waiting.get(requester);
        return asked != null && asked.contains(receiver);
    }

    /** True when a has b in the roster with subscription both. */
    boolean friends(String a, String b) {
        try {
            RosterItem item = rosters.getContact(jid(a), jid(b));
            return item != null && item.getSubscriptionType() == SubscriptionType.BOTH;
        } catch (RosterException e) {
            return false;
        }
    }

    private void makeFriends(String requester, String receiver) {
        waiting.get(requester).remove(receiver);
        addContact(requester, receiver);
        addContact(receiver, requester);
    }

    private void addContact(String owner, String contact) {
        RosterItem item = new RosterItem(jid(contact), accounts.byUsername(contact).nickname, SubscriptionType.BOTH, null);
        try {
            rosters.addContact(jid(owner), item);
        } catch (RosterException e) {
            throw new IllegalStateException(e);
        }
        // roster push to each session of owner, from no one (the user's account), as Vysper's own
        for (String resource : context.getResourceRegistry().getBoundResources(jid(owner), false)) {
            Entity to = new EntityImpl(owner, domain, resource);
            relay(to, RosterStanzaUtils.createRosterItemPushIQ(to, UUID.randomUUID().toString(), item));
        }
    }

    /**
     * A non-member entering a members-only room asks its owners to let them in; entering another
     * room makes them a member.
     */
    private void joinRequest(Entity occupant, Stanza stanza) {
        Room room = conference.findRoom(occupant.getBareJID());
        String requester = stanza.getFrom().getNode();
        Affiliation affiliation = room == null ? null : room.getAffiliations().getAffiliation(stanza.getFrom().getBareJID());
        if (room == null || affiliation != null && affiliation != Affiliation.None) {
            return;
        }
        if (!room.isRoomType(RoomType.MembersOnly)) {
            room.getAffiliations().add(stanza.getFrom().getBareJID(), Affiliation.Member);
            return;
        }
        for (Accounts.Account owner : accounts.all()) {
            if (room.getAffiliations().getAffiliation(jid(owner.username)) != Affiliation.Owner) {
                continue;
            }
            JsonObject bean = bean(TYPE + "mucroom_request", requester, owner.username, null, status(stanza));
            bean.addProperty("mucroom", occupant.getNode());
            bean.addProperty("groupNickName", room.getName());
            send(owner.username, bean);
        }
    }

    private static String status(Stanza stanza) {
        for (XMLElement e : stanza.getInnerElements()) {
            if ("status".equals(e.getName()) && e.getInnerText() != null) {
                return e.getInnerText().getText();
            }
        }
        return null;
    }

    private JsonObject bean(String type, String requester, String receiver, String operator, String reason) {
        JsonObject bean = new JsonObject();
        bean.addProperty("notificationType", type);
        bean.addProperty("requester", requester);
        Accounts.Account a = accounts.byUsername(requester);
        bean.addProperty("requesterNickName", a == null ? requester : a.nickname);
        bean.addProperty("receiver", receiver);
        bean.addProperty("operator", operator);
        bean.addProperty("reason", reason);
        return bean;
    }

    private void notify(String to, String type, String requester, String receiver, String operator, String reason) {
        send(to, bean(type, requester, receiver, operator, reason));
    }

    /** The notification message with the bean as body to username. */
    private void send(String username, JsonObject bean) {
        Entity from = EntityImpl.parseUnchecked(SENDER + "@" + domain);
        String id = UUID.randomUUID().toString();
        StanzaBuilder b = StanzaBuilder.createMessageStanza(from, jid(username), MessageStanzaType.CHAT, null, bean.toString());
        b.addAttribute("id", id);
        b.startInnerElement("properties", PROPERTIES);
        property(b, "message.prop.type", "message.prop.type.chat");
        property(b, "message.prop.chattype", "session_type_notification");
        property(b, "message.prop.id", id);
        property(b, "message.prop.timestamp", String.valueOf(System.currentTimeMillis()));
        property(b, "message.prop.from", from.getFullQualifiedName());
        b.endInnerElement();
        relay(jid(username), b.build());
    }

    private void relay(Entity to, Stanza stanza) {
        try {
            context.getStanzaRelay().relay(to, stanza, new IgnoreFailureStrategy());
        } catch (DeliveryException e) {
            System.err.println("notification to " + to + " not sent: " + e);
        }
    }

    static void property(StanzaBuilder b, String name, String value) {
        b.startInnerElement("property", PROPERTIES);
        b.startInnerElement("name", PROPERTIES).addText(name).endInnerElement();
        b.startInnerElement("value", PROPERTIES).addAttribute("type", "string").addText(value).endInnerElement();
        b.endInnerElement();
    }

    private Entity jid(String username) {
        return EntityImpl.parseUnchecked(username + "@" + domain);
    }
}

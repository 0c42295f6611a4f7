/*
 * Stand-in for the enterprise XMPP server's group message receipts (AppIqModule's message IQ op
 * receipt.status), on the messages it routed:
 *
 * - A group message (from <room>@conference.<domain>) is remembered by its id with its sender
 *   (the app's property message.prop.from, else the sender's nick in the room).
 * - The app tells a group message's sender that it read or burnt it with a control message
 *   (property message.prop.ctrl.msgtype muc_read_receipts, body the JSON array of the unique ids;
 *   muc_destroy_receipts, body the one unique id; room_remote_destroy_receipts likewise); the
 *   server notes who did it and when.
 * - receipt.status group= uniqueId= type=read|destroyed|remotedestroyed answers one item per
 *   member (owner, admin, member) of the room except the message's sender: username, status
 *   (read|unread, destroyed|undestroyed, remotedestroyed|unremotedetroyed) and, when done,
 *   timestamp (ms). 404 for an unknown room, 403 for a user who is no member of it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GroupReceipts {
    private static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";

    private final Accounts accounts;
    private final GroupRooms.Storage rooms;
    private final String domain;
    /** Sender of each group message, by its id. */
    private final Map<String, String> senders = new ConcurrentHashMap<>();
    /** Per type and message id: when each user did it. */
    private final Map<String, Map<String, Long>> done = new ConcurrentHashMap<>();

    GroupReceipts(Accounts accounts, GroupRooms.Storage rooms, String domain) {
        this.accounts = accounts;
        this.rooms = rooms;
        this.domain = domain;
    }

    /** Looks at each message the server routes. */
    void routed(Stanza stanza) {
        if (!"message".equals(stanza.getName()) || stanza.getFrom() == null) {
            return;
        }
        Map<String, String> props = properties(stanza);
        String id = stanza.getAttributeValue("id");
        if (stanza.getFrom().getDomain().startsWith("conference.")) {
            String from = props.get("message.prop.from");
            if (id != null) {
                senders.putIfAbsent(id, from != null ? EntityImpl.parseUnchecked(from).getNode()
                        : String.valueOf(stanza.getFrom().getResource()));
            }
            return;
        }
        String type = props.get("message.prop.ctrl.msgtype");
        String kind = "muc_read_receipts".equals(type) ? "read" : "muc_destroy_receipts".equals(type) ? "destroyed"
                : "room_remote_destroy_receipts".equals(type) ? "remotedestroyed" : null;
        String body = body(stanza);
        if (kind == null || body == null) {
            return;
        }
        String user = stanza.getFrom().getNode();
        long now = System.currentTimeMillis();
        if (body.trim().startsWith("[")) {
            JsonArray ids = JsonParser.parseString(body).getAsJsonArray();
            for (JsonElement e : ids) {
                done.computeIfAbsent(kind + "/" + e.getAsString(), k -> new ConcurrentHashMap<>()).putIfAbsent(user, now);
            }
        } else {
            done.computeIfAbsent(kind + "/" + body.trim(), k -> new ConcurrentHashMap<>()).putIfAbsent(user, now);
        }
    }

    /** receipt.status for user: a = group, uniqueId, type. */
    int status(String user, Map<String, String> a, List<Map<String, String>> items) {
        Room room = rooms.findRoom(EntityImpl.parseUnchecked(a.getOrDefault("group", "") + "@conference." + domain));
        if (room == null) {
            return 404;
        }
        if (!member(room, user)) {
            return 403;
        }
        String type = a.getOrDefault("type", "read");
        String undone = "read".equals(type) ? "unread" : "destroyed".equals(type) ? "undestroyed" : "unremotedetroyed";
        String id = a.getOrDefault("uniqueId", "");
        String sender = senders.getOrDefault(id, user);
        Map<String, Long> times = done.getOrDefault(type + "/" + id, new HashMap<>());
        for (Accounts.Account account : accounts.all()) {
            if (account.username.equals(sender) || !member(room, account.username)) {
                continue;
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("username", account.username);
            Long time = times.get(account.username);
            item.put("status", time != null ? type : undone);
            if (time != null) {
                item.put("timestamp", Long.toString(time));
            }
            items.add(item);
        }
        return 0;
    }

    private boolean member(Room room, String username) {
        Affiliation affiliation = room.getAffiliations().getAffiliation(EntityImpl.parseUnchecked(username + "@" + domain));
        return affiliation == Affiliation.Owner || affiliation == Affiliation.Admin || affiliation == Affiliation.Member;
    }

    private static String body(Stanza stanza) {
        List<XMLElement> bodies = stanza.getInnerElementsNamed("body");
        return bodies.isEmpty() || bodies.get(0).getInnerText() == null ? null : bodies.get(0).getInnerText().getText();
    }

    /** The message's properties (Smack's JivePropertiesExtension), name to text value. */
    private static Map<String, String> properties(Stanza stanza) {
        Map<String, String> props = new HashMap<>();
        for (XMLElement properties : stanza.getInnerElementsNamed("properties", PROPERTIES)) {
            for (XMLElement property : properties.getInnerElementsNamed("property", PROPERTIES)) {
                List<XMLElement> name = property.getInnerElementsNamed("name", PROPERTIES);
                List<XMLElement> value = property.getInnerElementsNamed("value", PROPERTIES);
                if (!name.isEmpty() && !value.isEmpty() && name.get(0).getInnerText() != null
                        && value.get(0).getInnerText() != null) {
                    props.put(name.get(0).getInnerText().getText(), value.get(0).getInnerText().getText());
                }
            }
        }
        return props;
    }
}

/*
 * Stand-in for the enterprise XMPP server's group parts that Vysper 0.7 leaves out (XmppServer's
 * MUC module hands these stanzas here first):
 *
 * - Rooms stay when their last occupant leaves (persistent unless made temporary) and can be
 *   renamed: the room name is what disco#info and disco#items tell.
 * - muc#owner get (owner only): the room configuration form, FORM_TYPE muc#roomconfig with the
 *   field muc#roomconfig_roomname; set with a submitted form takes that name, a cancelled form
 *   changes nothing. Anyone else: forbidden.
 * - muc#admin set with one or more <item jid affiliation=member|none|outcast|admin|owner/>: an
 *   owner may set any affiliation, an admin member/none/outcast, and anyone may drop their own
 *   (affiliation none: leaving the group). Items with a role only go to Vysper.
 * - Private XML storage (XEP-0049), where a client keeps its bookmarks (XEP-0048), in memory per
 *   user and element (PrivateStorage; Vysper's own module answers without the query element).
 * - A join's history "since" (XEP-0082) with a fraction of a second, as Smack sends it, which
 *   Vysper can't read (the join gets no history), goes to Vysper in whole seconds.
 */
package stubs.server;

import org.apache.vysper.xml.fragment.Attribute;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLFragment;
import org.apache.vysper.xml.fragment.XMLText;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.handler.MUCHandlerHelper;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliations;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.storage.RoomStorageProvider;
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
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GroupRooms {
    static final String OWNER = "http://jabber.org/protocol/muc#owner";
    static final String ADMIN = "http://jabber.org/protocol/muc#admin";
    private static final String MUC = "http://jabber.org/protocol/muc";
    private static final String DATA = "jabber:x:data";
    private static final String ROOM_CONFIG = "http://jabber.org/protocol/muc#roomconfig";
    private static final String ROOM_NAME = "muc#roomconfig_roomname";

    final Storage rooms = new Storage();
    final PrivateStorage privateStorage = new PrivateStorage();

    /** The stanza, with the history "since" of a join in whole seconds. */
    static Stanza wholeSecondsSince(Stanza stanza) {
        List<XMLElement> x = stanza.getInnerElementsNamed("x", MUC);
        List<XMLElement> history = x.isEmpty() ? Collections.emptyList() : x.get(0).getInnerElementsNamed("history");
        String since = history.isEmpty() ? null : history.get(0).getAttributeValue("since");
        if (since == null || !since.contains(".")) {
            return stanza;
        }
        List<Attribute> attributes = new ArrayList<>(history.get(0).getAttributes());
        // The regex strips only the fraction, so the time rounds down: a since of 12:00:00.750Z
        // reaches Vysper as 12:00:00Z, and the join can get history from up to a second earlier
        // than the client asked for, where XEP-0045 has since count from the exact instant given.
        attributes.replaceAll(a -> "since".equals(a.getName()) ? new Attribute("since", since.replaceAll("\\.\\d+", "")) : a);
        XMLElement whole = new XMLElement(history.get(0).getNamespaceURI(), "history", history.get(0).getNamespacePrefix(),
                attributes, history.get(0).getInnerFragments());
        XMLElement newX = new XMLElement(x.get(0).getNamespaceURI(), "x", x.get(0).getNamespacePrefix(), x.get(0).getAttributes(),
                replaced(x.get(0).getInnerFragments(), history.get(0), whole), x.get(0).getDeclaredNamespaces());
        return new Stanza(stanza.getNamespaceURI(), stanza.getName(), stanza.getNamespacePrefix(), stanza.getAttributes(),
                replaced(stanza.getInnerFragments(), x.get(0), newX), stanza.getDeclaredNamespaces());
    }

    private static List<XMLFragment> replaced(List<XMLFragment> fragments, XMLFragment old, XMLFragment by) {
        List<XMLFragment> list = new ArrayList<>(fragments);
        list.replaceAll(f -> f == old ? by : f);
        return list;
    }

    /** The answer to a room IQ that Vysper leaves out, or null to let Vysper handle it. */
    Stanza answer(Stanza stanza, Conference conference) {
        if (!"iq".equals(stanza.getName())) {
            return null;
        }
        Room room = conference.findRoom(stanza.getTo());
        String type = stanza.getAttributeValue("type");
        if (!stanza.getInnerElementsNamed("query", OWNER).isEmpty()) {
            if (room == null) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.CANCEL, StanzaErrorCondition.ITEM_NOT_FOUND);
            }
            if (room.getAffiliations().getAffiliation(stanza.getFrom().getBareJID()) != Affiliation.Owner) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.AUTH, StanzaErrorCondition.FORBIDDEN);
            }
            if ("get".equals(type)) {
                return configurationForm(stanza, room);
            }
            if ("set".equals(type)) {
                return configure(stanza, (NamedRoom) room);
            }
            return null;
        }
        List<XMLElement> admin = stanza.getInnerElementsNamed("query", ADMIN);
        if ("set".equals(type) && !admin.isEmpty()) {
            List<XMLElement> items = admin.get(0).getInnerElementsNamed("item", ADMIN);
            if (items.isEmpty() || items.get(0).getAttributeValue("affiliation") == null) {
                return null;
            }
            if (room == null) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.CANCEL, StanzaErrorCondition.ITEM_NOT_FOUND);
            }
            return changeAffiliations(stanza, room, items);
        }
        return null;
    }

    private Stanza configurationForm(Stanza stanza, Room room) {
        return result(stanza).startInnerElement("query", OWNER)
                .startInnerElement("x", DATA).addAttribute("type", "form")
                .startInnerElement("field", DATA).addAttribute("var", "FORM_TYPE").addAttribute("type", "hidden")
                .startInnerElement("value", DATA).addText(ROOM_CONFIG).endInnerElement().endInnerElement()
                .startInnerElement("field", DATA).addAttribute("var", ROOM_NAME).addAttribute("type", "text-single")
                .addAttribute("label", "Room name")
                .startInnerElement("value", DATA).addText(room.getName()).endInnerElement().endInnerElement()
                .endInnerElement().endInnerElement().build();
    }

    private Stanza configure(Stanza stanza, NamedRoom room) {
        List<XMLElement> forms = stanza.getInnerElementsNamed("query", OWNER).get(0).getInnerElementsNamed("x", DATA);
        if (forms.isEmpty()) {
            return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.CANCEL, StanzaErrorCondition.BAD_REQUEST);
        }
        if ("submit".equals(forms.get(0).getAttributeValue("type"))) {
            for (XMLElement field : forms.get(0).getInnerElementsNamed("field", DATA)) {
                if (ROOM_NAME.equals(field.getAttributeValue("var"))) {
                    String name = valueOf(field);
                    if (name == null || name.trim().isEmpty()) {
                        return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.MODIFY, StanzaErrorCondition.NOT_ACCEPTABLE);
                    }
                    room.name = name;
                }
            }
        }
        return result(stanza).build();
    }

    private Stanza changeAffiliations(Stanza stanza, Room room, List<XMLElement> items) {
        Entity actor = stanza.getFrom().getBareJID();
        Affiliations affiliations = room.getAffiliations();
        Affiliation mine = affiliations.getAffiliation(actor);
        List<Entity> jids = new ArrayList<>();
        List<Affiliation> wanted = new ArrayList<>();
        for (XMLElement item : items) {
            Affiliation affiliation = Affiliation.fromString(item.getAttributeValue("affiliation"));
            String jid = item.getAttributeValue("jid");
            if (affiliation == null || jid == null) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.MODIFY, StanzaErrorCondition.BAD_REQUEST);
            }
            Entity entity = EntityImpl.parseUnchecked(jid).getBareJID();
            boolean allowed = mine == Affiliation.Owner
                    || mine == Affiliation.Admin && affiliation != Affiliation.Owner && affiliation != Affiliation.Admin
                            && affiliations.getAffiliation(entity) != Affiliation.Owner
                            && affiliations.getAffiliation(entity) != Affiliation.Admin
                    || affiliation == Affiliation.None && entity.equals(actor);
            if (!allowed) {
                return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.AUTH, StanzaErrorCondition.FORBIDDEN);
            }
            jids.add(entity);
            wanted.add(affiliation);
        }
        for (int i = 0; i < jids.size(); i++) {
            affiliations.remove(jids.get(i));
            if (wanted.get(i) != Affiliation.None) {
                affiliations.add(jids.get(i), wanted.get(i));
            }
        }
        return result(stanza).build();
    }

    private static StanzaBuilder result(Stanza stanza) {
        return StanzaBuilder.createIQStanza(stanza.getTo(), stanza.getFrom(), IQStanzaType.RESULT,
                stanza.getAttributeValue("id"));
    }

    private static String valueOf(XMLElement field) {
        List<XMLElement> values = field.getInnerElementsNamed("value", DATA);
        if (values.isEmpty()) {
            return null;
        }
        XMLText text = values.get(0).getInnerText();
        return text == null ? "" : text.getText();
    }

    /** A room whose name can change. */
    static class NamedRoom extends Room {
        volatile String name;

        NamedRoom(Entity jid, String name, RoomType... types) {
            super(jid, name, types);
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /** The rooms in memory; a room is persistent unless it is asked to be temporary. */
    static class Storage implements RoomStorageProvider {
        private final Map<Entity, Room> rooms = new ConcurrentHashMap<>();

        @Override
        public void initialize() {
        }

        @Override
        public Room createRoom(Entity jid, String name, RoomType... types) {
            List<RoomType> list = new ArrayList<>(Arrays.asList(types));
            if (!list.contains(RoomType.Temporary) && !list.contains(RoomType.Persistent)) {
                list.add(RoomType.Persistent);
            }
            Room room = new NamedRoom(jid, name, list.toArray(new RoomType[0]));
            rooms.put(jid, room);
            return room;
        }

        @Override
        public Collection<Room> getAllRooms() {
            return Collections.unmodifiableCollection(rooms.values());
        }

        @Override
        public boolean roomExists(Entity jid) {
            return rooms.containsKey(jid);
        }

        @Override
        public Room findRoom(Entity jid) {
            return rooms.get(jid);
        }

        @Override
        public void deleteRoom(Entity jid) {
            rooms.remove(jid);
        }
    }

    /**
     * Each user's private XML (jabber:iq:private), per element name and namespace, in memory. A get
     * answers the stored element, or the asked one empty when nothing is stored.
     */
    static class PrivateStorage extends DefaultModule {
        private static final String PRIVATE = "jabber:iq:private";
        /**
         * Entries live only in this map, so every user's stored private XML is gone when the
         * server stops, whereas XEP-0049 storage is meant to keep it on the server between
         * sessions.
         */
        private final Map<String, XMLElement> stored = new ConcurrentHashMap<>();

        @Override
        public String getName() {
            return "private XML storage";
        }

        @Override
        public String getVersion() {
            return "1";
        }

        @Override
        protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
            dictionary.add(new NamespaceHandlerDictionary(PRIVATE, new DefaultIQHandler() {
                @Override
                protected boolean verifyNamespace(Stanza stanza) {
                    return verifyInnerNamespace(stanza, PRIVATE);
                }

                @Override
                protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
                    XMLElement asked = stanza.getFirstInnerElement().getFirstInnerElement();
                    if (asked == null) {
                        return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.MODIFY, StanzaErrorCondition.BAD_REQUEST);
                    }
                    XMLElement element = stored.get(key(session, asked));
                    return reply(stanza, session).startInnerElement("query", PRIVATE)
                            .addPreparedElement(element != null ? element
                                    : new XMLElement(asked.getNamespaceURI(), asked.getName(), null,
                                    (List<Attribute>) null, (List<XMLFragment>) null))
                            .endInnerElement().build();
                }

                @Override
                protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
                    List<XMLElement> elements = stanza.getFirstInnerElement().getInnerElements();
                    if (elements.isEmpty()) {
                        return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.MODIFY, StanzaErrorCondition.BAD_REQUEST);
                    }
                    for (XMLElement element : elements) {
                        stored.put(key(session, element), element);
                    }
                    return reply(stanza, session).build();
                }
            }));
        }

        private static String key(SessionContext session, XMLElement element) {
            return session.getInitiatingEntity().getBareJID().getFullQualifiedName() + " "
                    + element.getName() + " " + element.getNamespaceURI();
        }

        private static StanzaBuilder reply(IQStanza stanza, SessionContext session) {
            return StanzaBuilder.createIQStanza(session.getServerJID(), stanza.getFrom(), IQStanzaType.RESULT,
                    stanza.getID());
        }
    }
}

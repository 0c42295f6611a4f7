/*
 * Stand-in for the app server's approval notices: when an approval is started, operated or
 * expedited (Workflows), the users it now waits for, and its starter once it is decided, get a
 * chat message over XMPP from workflow@<domain>. The message carries the app's message properties
 * (Jive properties: message.prop.type = message.prop.type.chat, message.prop.chattype =
 * "notification", message.prop.id, message.prop.timestamp, message.prop.from) and as its body the
 * approval's summary JSON (workflowid, workflowdefineid, name, author, status, createtime), which
 * the app reads as the notice's ApprovalListBean.WorkflowlistBean. A user who is offline gets it
 * at the next login (XmppServer's offline store).
 */
package stubs.server;

import com.google.gson.JsonObject;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.util.UUID;

public class ApprovalNotices {

    static final String SENDER = "workflow";
    private static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";

    private final ServerRuntimeContext context;
    private final String domain;

    public ApprovalNotices(ServerRuntimeContext context, String domain) {
        this.context = context;
        this.domain = domain;
    }

    /** Sends the notice of the approval summary to username. */
    void send(String username, JsonObject summary) {
        Entity from = EntityImpl.parseUnchecked(SENDER + "@" + domain);
        Entity to = EntityImpl.parseUnchecked(username + "@" + domain);
        String id = UUID.randomUUID().toString();
        StanzaBuilder b = StanzaBuilder.createMessageStanza(from, to, MessageStanzaType.CHAT, null, summary.toString());
        b.addAttribute("id", id);
        b.startInnerElement("properties", PROPERTIES);
        property(b, "message.prop.type", "message.prop.type.chat");
        property(b, "message.prop.chattype", "notification");
        property(b, "message.prop.id", id);
        property(b, "message.prop.timestamp", String.valueOf(System.currentTimeMillis()));
        property(b, "message.prop.from", from.getFullQualifiedName());
        b.endInnerElement();
        try {
            context.getStanzaRelay().relay(to, b.build(), new IgnoreFailureStrategy());
        } catch (DeliveryException e) {
            System.err.println("approval notice to " + username + " not sent: " + e);
        }
    }

    private static void property(StanzaBuilder b, String name, String value) {
        b.startInnerElement("property", PROPERTIES);
        b.startInnerElement("name", PROPERTIES).addText(name).endInnerElement();
        b.startInnerElement("value", PROPERTIES).addAttribute("type", "string").addText(value).endInnerElement();
        b.endInnerElement();
    }
}

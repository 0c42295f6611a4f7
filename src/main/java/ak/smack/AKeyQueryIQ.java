package ak.smack;

import ak.im.module.IQException;
import ak.im.sdk.manager.ConnectionHolder;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A query to the app server's own services over XMPP:
 * {@code <iq type="get"><query xmlns="http://akey.im/protocol/xmpp/iq/query" kind=".." op=".." .../></iq>}
 * with further attributes per op. The server answers with the same element carrying {@code code}
 * (0 = done) and {@code description}, and one {@code <item .../>} per result, its values as
 * attributes. Kinds and ops:
 * <ul>
 * <li>bot, channel: list (the followed ones), query name= (one), search key= type= (name, nick or
 * id contains key), follow name=; items: name nick id avatarKey description org orgDes isPublic
 * isDefault</li>
 * <li>capacity: query name= (the user's cloud disk); one item: used total (bytes)</li>
 * <li>mucvote, mucreview: delete room= id= (a group's vote or review, by the room's simple name)</li>
 * <li>privacy: set name= value= (one privacy setting of the user, e.g. pushsoundswitch open|close),
 * query (all of them); items: name value</li>
 * </ul>
 */
public class AKeyQueryIQ extends IQ {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/query";

    static {
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private final Map<String, String> attributes = new HashMap<>();
    private final List<Map<String, String>> items = new ArrayList<>();
    private int code;
    private String description;

    public AKeyQueryIQ(String kind, String op) {
        super(ELEMENT, NAMESPACE);
        setType("follow".equals(op) || "delete".equals(op) || "set".equals(op) ? Type.set : Type.get);
        attributes.put("kind", kind);
        attributes.put("op", op);
    }

    private AKeyQueryIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public AKeyQueryIQ with(String attribute, String value) {
        attributes.put(attribute, value);
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The bots or channels of the answer, each as its attributes.
     */
    public List<Map<String, String>> getItems() {
        return items;
    }

    /**
     * Sends the request and waits for the answer; IQException tells offline, timeout or an error
     * answer.
     */
    public AKeyQueryIQ request() throws IQException {
        return sendAndWait(this);
    }

    /**
     * Sends an IQ of the app's services and waits for its answer, for this IQ and
     * MessageServiceIQ alike.
     */
    static <T extends IQ> T sendAndWait(IQ request) throws IQException {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null || !connection.isAuthenticated()) {
            throw new IQException(IQException.OFFLINE);
        }
        try {
            return connection.createStanzaCollectorAndSend(request).nextResultOrThrow();
        } catch (SmackException.NoResponseException e) {
            throw new IQException(IQException.TIMEOUT);
        } catch (SmackException.NotConnectedException e) {
            throw new IQException(IQException.OFFLINE);
        } catch (XMPPException.XMPPErrorException | InterruptedException | ClassCastException e) {
            throw new IQException(IQException.SERVER_INTERNAL_ERR);
        }
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.optAttribute(attribute.getKey(), attribute.getValue());
        }
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<AKeyQueryIQ> {
        @Override
        public AKeyQueryIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            AKeyQueryIQ iq = new AKeyQueryIQ();
            String code = parser.getAttributeValue(null, "code");
            iq.code = code == null ? 0 : Integer.parseInt(code);
            iq.description = parser.getAttributeValue(null, "description");
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    Map<String, String> item = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    iq.items.add(item);
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
            }
            return iq;
        }
    }
}

package ak.smack;

import ak.im.module.IQException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app server's message service over XMPP:
 * {@code <iq type="get|set"><query xmlns="http://akey.im/protocol/xmpp/iq/message" op=".." ../></iq>}
 * with these ops and attributes:
 * <ul>
 * <li>{@code session.delete} sessionId, seqNos (comma separated): deletes messages of a session;</li>
 * <li>{@code session.status} sessionId, start, end: one {@code <item seqNo status/>} per message of
 * the session sent in that time whose status changed (status: Deleted, Destroyed, AllDestroyed);</li>
 * <li>{@code receipt.status} group, uniqueId, type (read|destroyed|remotedestroyed): one
 * {@code <item username status timestamp/>} per member of the group, status read or unread
 * (destroyed or undestroyed, remotedestroyed or unremotedetroyed);</li>
 * <li>{@code miyun.list}: one {@code <item directoryId parentDirectoryId name count/>} per cloud
 * folder; {@code miyun.create} name (answer: directoryId); {@code miyun.delete} directoryId;
 * {@code miyun.modify} directoryId, name; {@code miyun.move} directoryId, uniqueIds (comma
 * separated): puts those messages in the folder; {@code miyun.files} directoryId: one
 * {@code <item uniqueId/>} per message in the folder;</li>
 * <li>{@code thirdapp} appKey: the answer carries app_name, icon_url and small_icon_url.</li>
 * </ul>
 * The answer is the same element with {@code code} (0 = done), {@code description} and the
 * attributes and items named.
 */
public class MessageServiceIQ extends IQ {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/message";

    static {
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private final Map<String, String> attributes = new HashMap<>();
    private final List<Map<String, String>> items = new ArrayList<>();
    private int code;

    public MessageServiceIQ(String op, Type type) {
        super(ELEMENT, NAMESPACE);
        setType(type);
        attributes.put("op", op);
    }

    private MessageServiceIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public MessageServiceIQ with(String attribute, String value) {
        attributes.put(attribute, value);
        return this;
    }

    public int getCode() {
        return code;
    }

    /**
     * An attribute of the answer.
     */
    public String get(String attribute) {
        return attributes.get(attribute);
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    /**
     * Sends the request and waits for the answer; IQException tells offline, timeout or an error
     * answer.
     */
    public MessageServiceIQ request() throws IQException {
        return AKeyQueryIQ.sendAndWait(this);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.optAttribute(attribute.getKey(), attribute.getValue());
        }
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<MessageServiceIQ> {
        @Override
        public MessageServiceIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            MessageServiceIQ iq = new MessageServiceIQ();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                iq.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            String code = iq.attributes.get("code");
            iq.code = code == null ? 0 : Integer.parseInt(code);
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

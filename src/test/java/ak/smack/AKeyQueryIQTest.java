/*
 * Checks how AKeyQueryIQ writes a request: its namespace, kind, op and added values, with a get
 * type for op "search" and a set type for op "follow". It also checks how Smack's
 * PacketParserUtils reads a result stanza in that namespace back into an AKeyQueryIQ. The parsed
 * object gives the answer's code, its description and one attribute map per item.
 */
package ak.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;

import java.util.Map;

/** The app server's query IQ as sent, and its answer as read. */
public class AKeyQueryIQTest {

    @Test
    public void requestCarriesKindOpAndValues() {
        String xml = new AKeyQueryIQ("bot", "search").with("key", "wea").toXML().toString();
        assertTrue(xml, xml.contains("xmlns='http://akey.im/protocol/xmpp/iq/query'"));
        assertTrue(xml, xml.contains("kind='bot'") && xml.contains("op='search'") && xml.contains("key='wea'"));
        assertTrue(xml, xml.contains("type='get'"));
        // The same constructor with op "follow" yields type set instead of get.
        assertTrue(new AKeyQueryIQ("bot", "follow").toXML().toString().contains("type='set'"));
    }

    @Test
    public void answerGivesCodeAndItems() throws Exception {
        // Loading the class registers its provider.
        new AKeyQueryIQ("bot", "list");
        // The cast succeeds only if the provider registered for the query namespace built the
        // element, which is why the constructor runs first.
        AKeyQueryIQ answer = (AKeyQueryIQ) PacketParserUtils.parseStanza(
                "<iq type='result' id='q1'><query xmlns='http://akey.im/protocol/xmpp/iq/query' code='0' description='ok'>"
                        + "<item name='weather' nick='Weather' id='1001'/><item name='news' nick='News' id='1002'/></query></iq>");
        assertEquals(0, answer.getCode());
        assertEquals("ok", answer.getDescription());
        assertEquals(2, answer.getItems().size());
        // Items keep document order, each as a map from attribute name to value.
        Map<String, String> first = answer.getItems().get(0);
        assertEquals("weather", first.get("name"));
        assertEquals("1001", first.get("id"));
    }
}

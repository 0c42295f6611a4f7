/*
 * Builds a set IQ that opens an MCU conference and invites people, and parses the server's answer
 * into a new instance of the same class. Loading the class registers its Provider in the static
 * block, so answers with this element and namespace come back as McuInviteStanza. The booking
 * constructor runs the plain one first, then turns on the three time attributes. The caller reads
 * the decoded response from the answer instance; on the request it stays null.
 */
package ak.smack;

import android.util.Base64;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Asks the server to open a conference on the MCU and to invite its members:
 * {@code <iq type="set"><mcuinvite xmlns="http://akey.im/protocol/xmpp/iq/mcu" callid="" subject=""
 * type="AudioMcu" [open="" starttime="" endtime=""]><member>u1</member>...<newly>u2</newly>...
 * </mcuinvite></iq>} (members: all of the call; newly: those invited now, who get the push). The
 * server answers with the same element holding {@code <result>}, the base64 of an
 * Akeychat.McuInviteResponse.
 */
public class McuInviteStanza extends IQ {
    public static final String ELEMENT = "mcuinvite";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/mcu";

    static {
        // The registration runs once, when the class is first initialized, so the class must be
        // loaded before the first answer arrives for it to be parsed here.
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String callId;
    private String subject;
    private ArrayList<String> members;
    private Akeychat.McuType type;
    private ArrayList<String> newlyMembers;
    /**
     * False unless the booking constructor ran; it alone decides whether open, starttime and
     * endtime are written.
     */
    private boolean hasTime;
    private boolean open;
    private long startTime;
    private long endTime;
    private Akeychat.McuInviteResponse mResponse;

    public McuInviteStanza(String callId, String subject, ArrayList<String> members, Akeychat.McuType type,
                           ArrayList<String> newlyMembers) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.callId = callId;
        this.subject = subject;
        this.members = members;
        this.type = type;
        this.newlyMembers = newlyMembers;
    }

    /**
     * A booked meeting: open tells whether it has a password, the times are its start and end.
     */
    public McuInviteStanza(String callId, String subject, ArrayList<String> members, Akeychat.McuType type,
                           ArrayList<String> newlyMembers, boolean open, long startTime, long endTime) {
        // Chaining first sets the IQ type and the common fields; the booking fields are then added
        // on top.
        this(callId, subject, members, type, newlyMembers);
        this.hasTime = true;
        this.open = open;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Used only by the Provider to hold an answer, so every request field stays unset.
     */
    private McuInviteStanza() {
        super(ELEMENT, NAMESPACE);
    }

    public Akeychat.McuInviteResponse getmResponse() {
        return mResponse;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // callid and type are always written and type must not be null; subject goes through
        // optAttribute, which leaves the attribute out when it is null.
        xml.attribute("callid", callId);
        xml.optAttribute("subject", subject);
        xml.attribute("type", type.name());
        if (hasTime) {
            xml.attribute("open", Boolean.toString(open));
            xml.attribute("starttime", Long.toString(startTime));
            xml.attribute("endtime", Long.toString(endTime));
        }
        // Closes the opening tag so the member and newly children can follow; members and
        // newlyMembers must both be non-null, and an empty list writes no children.
        xml.rightAngleBracket();
        for (String m : members) {
            xml.element("member", m);
        }
        for (String m : newlyMembers) {
            xml.element("newly", m);
        }
        return xml;
    }

    static class Provider extends IQProvider<McuInviteStanza> {
        @Override
        public McuInviteStanza parse(XmlPullParser parser, int initialDepth) throws Exception {
            McuInviteStanza iq = new McuInviteStanza();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                    // nextText reads to the end of result; a bad base64 string or protobuf throws
                    // out of parse.
                    iq.mResponse = Akeychat.McuInviteResponse.parseFrom(Base64.decode(parser.nextText(), Base64.DEFAULT));
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    // The end tag at initialDepth is the closing mcuinvite, so nested tags never
                    // stop the loop early.
                    break;
                }
            }
            // With no result child the default instance is stored, so a parsed answer never
            // returns null from getmResponse.
            if (iq.mResponse == null) {
                iq.mResponse = Akeychat.McuInviteResponse.getDefaultInstance();
            }
            return iq;
        }
    }
}

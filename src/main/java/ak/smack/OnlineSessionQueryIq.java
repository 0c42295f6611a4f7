/*
 * Builds a get IQ that asks for the user's online sessions and parses the reply into a count and a
 * list of OnlineSession objects. Loading the class registers its Provider. Each session child is
 * decoded from base64, parsed as a protobuf and turned into an OnlineSession by
 * OnlineSessionManager. A session that fails along the way is logged and dropped, and the rest are
 * still read. The total comes from an attribute and is not checked against the size of the list.
 */
package ak.smack;

import ak.im.module.OnlineSession;
import ak.im.sdk.manager.OnlineSessionManager;
import app.im.utils.Logger;

import android.util.Base64;

import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks which sessions of the user are online:
 * {@code <iq type="get"><onlinesession xmlns="http://akey.im/protocol/xmpp/iq/session" desktop="true"/></iq>}
 * (desktop: only the desktop sessions). The server answers with the same element carrying
 * {@code total} and one {@code <session>} per session, the base64 of an Akeychat.DesktopDessionInfo.
 */
public class OnlineSessionQueryIq extends IQ {
    public static final String ELEMENT = "onlinesession";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/session";

    static {
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    /**
     * Written as the desktop attribute; it narrows the query to desktop sessions when true.
     */
    private boolean desktop;
    /**
     * Taken from the reply's total attribute; it is 0 when that attribute is missing.
     */
    private long mTotalCount;
    private final List<OnlineSession> mOnlineSessions = new ArrayList<>();

    public OnlineSessionQueryIq(boolean desktop) {
        super(ELEMENT, NAMESPACE);
        setType(Type.get);
        this.desktop = desktop;
    }

    private OnlineSessionQueryIq() {
        super(ELEMENT, NAMESPACE);
    }

    public long getmTotalCount() {
        return mTotalCount;
    }

    public List<OnlineSession> getmOnlineSessions() {
        return mOnlineSessions;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("desktop", Boolean.toString(desktop));
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<OnlineSessionQueryIq> {
        @Override
        public OnlineSessionQueryIq parse(XmlPullParser parser, int initialDepth) throws Exception {
            OnlineSessionQueryIq iq = new OnlineSessionQueryIq();
            // Read before the loop, while the parser is still on the opening tag; once next()
            // moves on, the attributes of that tag are gone.
            String total = parser.getAttributeValue(null, "total");
            // A missing total gives 0; a value that is not a number throws NumberFormatException
            // out of parse.
            iq.mTotalCount = total == null ? 0 : Long.parseLong(total);
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "session".equals(parser.getName())) {
                    // The try covers only one session, so bad base64, bad protobuf or a manager
                    // error skips that session alone.
                    try {
                        Akeychat.DesktopDessionInfo info = Akeychat.DesktopDessionInfo.parseFrom(
                                Base64.decode(parser.nextText(), Base64.DEFAULT));
                        OnlineSession one = OnlineSessionManager.getInstance().generateOneSession(info);
                        // Sessions the manager maps to null are left out of the list.
                        if (one != null) {
                            iq.mOnlineSessions.add(one);
                        }
                    } catch (Exception e) {
                        Logger.w("OnlineSessionQueryIq", "illegal session:" + e.getMessage());
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    // Only the closing onlinesession tag, at initialDepth, ends the loop.
                    break;
                }
            }
            return iq;
        }
    }
}

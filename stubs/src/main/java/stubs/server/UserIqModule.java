/*
 * Stand-in for the enterprise XMPP server's IQs on the logged-in user's own account (a Vysper
 * module of XmppServer): changing the bound phone by an SMS code, proving the login password and
 * changing the profile.
 *
 *   <iq type="set"><user xmlns="http://akey.im/protocol/xmpp/iq/user" op=".." .../></iq>
 *   answer: the same element holding <result>, the base64 of an Akeychat message:
 *     op="phone.request" phone=<country code and number> password=<login password or its MD5>
 *         PhoneNumberChangeReqResponse: result 0 and reqid, and an SMS code of 6 digits goes to
 *         phone (Accounts.sendSms) | 100102 wrong password | 400 not a phone | 409 phone taken
 *     op="phone.submit" reqid= code=
 *         PhoneNumberChangeSubResponse: 0, the account's phone is the new one | 404 unknown
 *         request (or another user's) | 400 wrong code
 *     op="password.check" password=<login password or its MD5>
 *         PasswordCheckResponse: 0 | 401 wrong password
 *     op="modify" nickname=
 *         OpBaseResult: 0, the account's nickname is the new one (the login name query answers
 *         it) | 400 empty
 *     op="modify" akeyid=
 *         OpBaseResult: 0, the account's ID is the new one (the login name query answers it, a
 *         login may name it) | 403 an ID is set already (set once) | 400 not an ID (4 to 32
 *         letters, digits, '_', '.' or '-', a letter first) | 409 another account's ID or login
 *         name
 *     op="modify" department= group= duty= | avatar= | region= | label=
 *         UserPublicSetResponse (UserProfiles); an error answer when refused
 * State is in memory, lost on stop.
 */
package stubs.server;

import com.asim.protobuf.Akeychat;
import com.google.protobuf.MessageLite;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.handler.MUCHandlerHelper;
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;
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

import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UserIqModule extends DefaultModule {

    static final String USER = "http://akey.im/protocol/xmpp/iq/user";

    /** A phone change asked for by user, to phone, with its SMS code. */
    private static final class PhoneChange {
        final String user;
        final String phone;
        final String code;

        PhoneChange(String user, String phone, String code) {
            this.user = user;
            this.phone = phone;
            this.code = code;
        }
    }

    private final Accounts accounts;
    private final Map<String, PhoneChange> changes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Public profile changes (set by XmppServer). */
    UserProfiles profiles;

    public UserIqModule(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public String getName() {
        return "user IQs";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
        dictionary.add(new NamespaceHandlerDictionary(USER, new DefaultIQHandler() {
            @Override
            protected boolean verifyNamespace(Stanza stanza) {
                return verifyInnerNamespace(stanza, USER);
            }

            @Override
            protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
                XMLElement request = stanza.getFirstInnerElement();
                Accounts.Account user = accounts.byUsername(session.getInitiatingEntity().getNode());
                MessageLite result = profiles != null && "modify".equals(request.getAttributeValue("op"))
                        && UserProfiles.handles(request) ? profiles.modify(user, request)
                        : answer(user, request.getAttributeValue("op"), request);
                if (result == null) {
                    return MUCHandlerHelper.createErrorReply(stanza, StanzaErrorType.MODIFY, StanzaErrorCondition.BAD_REQUEST);
                }
                return StanzaBuilder.createIQStanza(session.getServerJID(), stanza.getFrom(),
                        IQStanzaType.RESULT, stanza.getID())
                        .startInnerElement(request.getName(), USER)
                        .startInnerElement("result", USER)
                        .addText(Base64.getEncoder().encodeToString(result.toByteArray()))
                        .endInnerElement().build();
            }
        }));
    }

    private MessageLite answer(Accounts.Account user, String op, XMLElement request) {
        if ("phone.request".equals(op)) {
            String phone = value(request, "phone");
            String reqId = "";
            Akeychat.OpBaseResult result;
            if (!user.passwordMatches(value(request, "password"))) {
                result = result(100102, "wrong password");
            } else if (!phone.matches("\\+?[0-9]{5,20}")) {
                result = result(400, "not a phone number");
            } else if (accounts.byPhone(phone) != null) {
                result = result(409, "phone taken");
            } else {
                result = result(0);
                String sms = String.format("%06d", random.nextInt(1000000));
                reqId = UUID.randomUUID().toString();
                changes.put(reqId, new PhoneChange(user.username, phone, sms));
                accounts.sendSms(phone, sms);
            }
            return Akeychat.PhoneNumberChangeReqResponse.newBuilder().setResult(result).setReqid(reqId).build();
        }
        if ("phone.submit".equals(op)) {
            PhoneChange change = changes.get(value(request, "reqid"));
            Akeychat.OpBaseResult result;
            if (change == null || !change.user.equals(user.username)) {
                result = result(404, "no such request");
            } else if (!change.code.equals(value(request, "code"))) {
                result = result(400, "wrong code");
            } else {
                synchronized (accounts) {
                    result = accounts.byPhone(change.phone) != null ? result(409, "phone taken") : result(0);
                    if (result.getReturnCode() == 0) {
                        user.phone = accounts.localPhone(change.phone);
                        changes.remove(value(request, "reqid"));
                    }
                }
            }
            return Akeychat.PhoneNumberChangeSubResponse.newBuilder().setResult(result).build();
        }
        if ("password.check".equals(op)) {
            Akeychat.OpBaseResult result = user.passwordMatches(value(request, "password"))
                    ? result(0) : result(401, "wrong password");
            return Akeychat.PasswordCheckResponse.newBuilder().setResult(result).build();
        }
        if ("modify".equals(op)) {
            String akeyId = request.getAttributeValue("akeyid");
            if (akeyId != null) {
                synchronized (accounts) {
                    if (user.akeyId != null) {
                        return result(403, "the ID is set already");
                    }
                    if (!akeyId.matches("[A-Za-z][A-Za-z0-9_.-]{3,31}")) {
                        return result(400, "not an ID");
                    }
                    if (accounts.byAkeyId(akeyId) != null || accounts.byUsername(akeyId) != null) {
                        return result(409, "the ID is taken");
                    }
                    user.akeyId = akeyId;
                    return result(0);
                }
            }
            String nickname = value(request, "nickname").trim();
            if (nickname.isEmpty()) {
                return result(400, "empty nickname");
            }
            user.nickname = nickname;
            return result(0);
        }
        return result(501);
    }

    private static Akeychat.OpBaseResult result(int code) {
        return result(code, code == 0 ? "ok" : "failed " + code);
    }

    private static Akeychat.OpBaseResult result(int code, String description) {
        return Akeychat.OpBaseResult.newBuilder().setReturnCode(code).setDescription(description).build();
    }

    private static String value(XMLElement e, String name) {
        String v = e.getAttributeValue(name);
        return v == null ? "" : v;
    }
}

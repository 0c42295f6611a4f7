/*
 * Runs the login chain against the server of WithStubServer. @Before finds and chooses the
 * enterprise from host:port, each test then queries the login name and logs in over XMPP, and
 * @After disconnects. The XMPP login uses the username returned by the query and the MD5 of the
 * password. Contacts are loaded from the authenticated connection with initContacters before
 * friendship is checked.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.im.ui.activity.WithStubServer;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import app.comm.Md5Utils;
import app.im.AppContext;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The login path against the stand-in server: the enterprise is found from what the user types,
 * the login name is looked up on the app server, and the XMPP login follows with the MD5 of the
 * password; a wrong password is refused by both.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class LoginTest extends WithStubServer {

    @Before
    public void chooseEnterprise() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // what the user types on the choose-server screen
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        // isEffective must hold here, or parseEnterpriseInfo would be given a server that
        // discovery did not accept.
        assertTrue(found.isEffective());
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
    }

    @After
    public void logout() {
        // The XMPP manager is a singleton, so the connection would otherwise stay open into the
        // next test.
        ConnectionHolder.XmppManager.getInstance().disconnect();
    }

    @Test
    public void userOfDataFileLogsIn() throws Exception {
        UserManager.UserNameQueryResult result = UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login")
                .blockingFirst();
        // A code of 0 means the name was found. The query also fills the current user, whose
        // nickname is read back below.
        assertEquals(0, result.code);
        assertEquals("alice", result.username);
        assertEquals("Alice", UserManager.getInstance().getUserMe().getNickName());

        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), result.username, Md5Utils.MD5Encode("alice123"), "test");
        assertTrue(c.isAuthenticated());
        assertTrue(ConnectionHolder.XmppManager.getInstance().isEffective());
        // isMyFriend is answered from the contacts loaded here, so they must be loaded after the
        // login and before the friend checks.
        UserManager.getInstance().initContacters(c);
        assertTrue(UserManager.getInstance().isMyFriend("bob"));
        assertTrue(UserManager.getInstance().isMyFriend("carol"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        UserManager.UserNameQueryResult result = UserManager.queryUserName("alice", "secret", "akeyid", "manual_login")
                .blockingFirst();
        // The app server refuses the wrong password with 401, and the XMPP login with the same
        // password fails at SASL.
        assertEquals(401, result.code);
        try {
            ConnectionHolder.XmppManager.getInstance().login(
                    AppConfigManager.getInstance().getServer(), "alice", Md5Utils.MD5Encode("secret"), "test");
            fail("login with a wrong password");
        } catch (SASLErrorException e) {
            // The failed login leaves the manager not effective.
            assertTrue(!ConnectionHolder.XmppManager.getInstance().isEffective());
        }
    }

    @Test
    public void contactIsAddedAfterLogin() throws Exception {
        UserManager.queryUserName("carol", "carol123", "akeyid", "manual_login").blockingFirst();
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "carol", Md5Utils.MD5Encode("carol123"), "test");
        UserManager.getInstance().initContacters(c);
        // bob is not yet carol's friend, so the auto-add below is what makes him one.
        assertTrue(!UserManager.getInstance().isMyFriend("bob"));
        // autoAddFriendSync returns true once bob is added, and afterwards he is both a friend and
        // an added user.
        assertTrue(UserManager.getInstance().autoAddFriendSync("", "bob", "username", null));
        assertTrue(UserManager.getInstance().isMyFriend("bob"));
        assertTrue(UserManager.getInstance().isAddedUser("bob"));
    }
}

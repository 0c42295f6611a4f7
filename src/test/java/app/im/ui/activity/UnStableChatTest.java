package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.UnStableCallInfo;
import ak.im.receiver.UnStableChatStatusReceiver;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.service.AKCoreService;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.ResourceIds;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/**
 * bob logs in on this device from the launcher; alice invites him to a temporary chat: bob hears
 * the invitation and gets its screen, accepts, a message goes each way, and bob hangs up: alice hears it and bob's chat and its
 * messages are gone.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UnStableChatTest extends WithStubServer {

    private XMPPTCPConnection alice;

    @After
    public void logout() {
        if (alice != null) {
            alice.disconnect();
        }
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
        MessageDbManager.getIntance().setmActiveUnstableChatID(null);
    }

    @Test
    public void inviteAcceptTalkAndHangUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bobLoggedInWithTheCoreService(app);
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        alice = ChatActivityTest.loginAtServer(server, "alice", "alice123");
        StanzaCollector aliceInbox = alice.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String bobJid = "bob@" + server.domain();
        String aliceJid = "alice@" + server.domain();

        Intent started = aliceInvitesBob(app, "chat-1");
        Intent heard = null;
        for (Intent one : shadowOf(app).getBroadcastIntents()) {
            if (AppConstants.unstableChatCallStateAction.equals(one.getAction())) {
                heard = one;
            }
        }
        assertNotNull(heard);
        UnStableCallInfo call = heard.getParcelableExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO);
        assertEquals("callstate_recvinvite", call.getState());
        assertEquals(aliceJid, call.getJID());
        assertEquals("chat-1", MessageDbManager.getIntance().getmActiveUnstableChatID());

        NewUnStableChatActivity chat = Robolectric.buildActivity(NewUnStableChatActivity.class, started).setup().get();
        waitFor(() -> chat.chatService != null);
        chat.findViewById(ResourceIds.btn_accept).performClick();
        Message accepted = next(aliceInbox);
        assertEquals("launch_unstablechat_accept", MessageManager.getStringProperty(accepted, "message.prop.ctrl.msgtype"));
        assertEquals("chat-1", accepted.getBody());

        // bob writes, alice gets it
        ((EditText) chat.findViewById(ResourceIds.chat_content)).setText("hi alice");
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        Message text = next(aliceInbox);
        assertEquals("hi alice", text.getBody());
        assertEquals("unstable", MessageManager.getStringProperty(text, MessageManager.PROP_CHAT_TYPE));

        // alice writes, bob's screen shows it
        Message reply = new Message();
        reply.setType(Message.Type.chat);
        reply.setTo(bobJid);
        reply.setBody("hi bob");
        MessageManager.addProperty(reply, MessageManager.PROP_TYPE, MessageManager.PROP_TYPE_CHAT);
        MessageManager.addProperty(reply, MessageManager.PROP_ID, "alice-msg-1");
        MessageManager.addProperty(reply, MessageManager.PROP_CHAT_TYPE, "unstable");
        alice.sendStanza(reply);
        ListView list = chat.findViewById(ResourceIds.message_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, MessageDbManager.getIntance().queryMessagesByWith(aliceJid).size());

        // bob hangs up: alice hears it, the chat and its messages are gone here
        chat.findViewById(ResourceIds.calling_cancel_btn).performClick();
        Message hangup = next(aliceInbox);
        assertEquals("launch_unstablechat_cancle", MessageManager.getStringProperty(hangup, "message.prop.ctrl.msgtype"));
        assertEquals("chat-1", hangup.getBody());
        assertTrue(chat.isFinishing());
        assertNull(MessageDbManager.getIntance().getmActiveUnstableChatID());
        assertEquals(0, MessageDbManager.getIntance().queryMessagesByWith(aliceJid).size());
        aliceInbox.cancel();
    }

    @Test
    public void leavingWithBackHangsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bobLoggedInWithTheCoreService(app);
        alice = ChatActivityTest.loginAtServer(server, "alice", "alice123");
        StanzaCollector aliceInbox = alice.createStanzaCollector(StanzaTypeFilter.MESSAGE);

        ActivityController<NewUnStableChatActivity> screen =
                Robolectric.buildActivity(NewUnStableChatActivity.class, aliceInvitesBob(app, "chat-back")).setup();
        NewUnStableChatActivity chat = screen.get();
        waitFor(() -> chat.chatService != null);
        chat.findViewById(ResourceIds.btn_accept).performClick();
        assertEquals("launch_unstablechat_accept",
                MessageManager.getStringProperty(next(aliceInbox), "message.prop.ctrl.msgtype"));

        // bob leaves with back, not the hang-up button: the chat ends here and alice hears it
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        screen.pause().stop().destroy();
        assertNull(MessageDbManager.getIntance().getmActiveUnstableChatID());
        Message hangup = next(aliceInbox);
        assertEquals("launch_unstablechat_cancle", MessageManager.getStringProperty(hangup, "message.prop.ctrl.msgtype"));
        assertEquals("chat-back", hangup.getBody());
        aliceInbox.cancel();
    }

    /** Bob logs in from the launcher; the chat screen binds the core service of this process. */
    private void bobLoggedInWithTheCoreService(Application app) throws Exception {
        // AppContext keeps the first context it is given: in this JVM that is an earlier test's
        // application, whose broadcasts and started screens this test would not see
        org.robolectric.util.ReflectionHelpers.setField(AppContext.getInstance(), "context", app);
        FromLauncher.login(server, "bob", "bob123");
        Intent bind = new Intent(app, AKCoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, AKCoreService.class), FromLauncher.core.get().onBind(bind));
    }

    /** Alice's app invites bob to a chat of that id; returns the chat screen bob's app starts. */
    private Intent aliceInvitesBob(Application app, String id) throws Exception {
        Message invite = MessageManager.newCtrlMessage("bob@" + server.domain(), "launch_unstablechat_in");
        MessageManager.addProperty(invite, MessageManager.PROP_CHAT_TYPE, "unstable");
        invite.setBody(id);
        alice.sendStanza(invite);
        // (a lock screen may be started too, as the lock mode asks)
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent one = shadowOf(app).getNextStartedActivity();
            if (one != null && one.getComponent() != null
                    && NewUnStableChatActivity.class.getName().equals(one.getComponent().getClassName())) {
                started[0] = one;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The next message alice gets with a body. */
    private static Message next(StanzaCollector inbox) {
        Message[] got = new Message[1];
        waitFor(() -> {
            Message m = inbox.pollResult();
            if (m != null && m.getBody() != null) {
                got[0] = m;
            }
            return got[0] != null;
        });
        return got[0];
    }
}

/*
 * Checks the message store and wire form through MessageManager, SessionManager and
 * MessageDbManager. im_msg_his is emptied before each test, and a helper builds plain single-chat
 * text messages to or from bob. Tests save and read back the stored fields, clear unread messages
 * up to a time, convert a message to an XMPP Message and back, and keep topics found in text.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import app.im.AppContext;

import com.alibaba.fastjson.JSONArray;

import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Messages are kept in im_msg_his and read back whole; the unread rule of a chat; the wire form of
 * a chat message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // The database outlives each test, so without this, rows from earlier tests would change
        // the unread counts and unique-id lookups.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
    }

    /**
     * The direction decides the sender: received messages are from bob and sent ones from alice.
     * The chat partner is always bob.
     */
    private static ChatMessage message(String uid, String dir, String readStatus, long ts) {
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId(uid);
        msg.setType("text");
        msg.setChatType("single");
        msg.setWith("bob@server");
        msg.setFrom("recv_message".equals(dir) ? "bob@server" : "alice@server");
        msg.setDir(dir);
        msg.setReadStatus(readStatus);
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setContent("hello " + uid);
        msg.setTimestamp(Long.toString(ts));
        return msg;
    }

    @Test
    public void messageSavedAndReadBack() {
        ChatMessage msg = message("u1", "send_message", "read", 1700000000000L);
        msg.setmSeqNO(7);
        msg.setmAttention("carol@server");
        JSONArray at = new JSONArray();
        at.add("carol@server");
        msg.setmBeAtJidsList(at);
        Attachment att = new Attachment();
        att.setSrcUri("/sdcard/a.jpg");
        att.setFileStatus("download");
        att.setRefUid("u0");
        msg.setAttachment(att);

        // The id returned by the save is the one read back, as a string.
        long id = MessageManager.getInstance().saveIMMessage(msg);
        ChatMessage back = MessageManager.getInstance().getOneMessageByUniqueId("u1");

        assertEquals(Long.toString(id), back.getId());
        assertEquals("bob@server", back.getWith());
        assertEquals("alice@server", back.getFrom());
        assertEquals("hello u1", back.getContent());
        assertEquals("1700000000000", back.getTimestamp());
        assertEquals(7, back.getmSeqNO());
        assertEquals("carol@server", back.getmAttention());
        assertEquals("carol@server", back.getmBeAtJidsList().getString(0));
        assertEquals("/sdcard/a.jpg", back.getAttachment().getSrcUri());
        assertEquals("u0", back.getAttachment().getRefUid());
        assertEquals("download", MessageManager.getInstance().getFileMsgStatus("u1"));

        // Hiding keeps the row with the status "hide", and deleting removes it, so the lookup then
        // returns null.
        MessageManager.getInstance().hideMessageByUniqueId("u1");
        assertEquals("hide", MessageManager.getInstance().getOneMessageByUniqueId("u1").getStatus());
        MessageManager.getInstance().delMessageByUniqueId("u1");
        assertNull(MessageManager.getInstance().getOneMessageByUniqueId("u1"));
    }

    @Test
    public void clearingUnreadReadsOnlyUpToTheTimeGiven() {
        MessageManager mm = MessageManager.getInstance();
        mm.saveIMMessage(message("r1", "recv_message", "unread", 100));
        mm.saveIMMessage(message("r2", "recv_message", "unread", 200));
        mm.saveIMMessage(message("r3", "recv_message", "unread", 300));

        // Time "200" is inclusive: r1 at 100 and r2 at 200 become read, and r3 at 300 stays
        // unread. The session list comes back oldest first, so index 2 is r3.
        SessionManager.getInstance().updateSessionUnreadCountByWith("bob@server", 0, "200");

        List<ChatMessage> all = mm.getSessionMessages("bob@server");
        assertEquals(3, all.size());
        assertEquals("read", all.get(0).getReadStatus());
        assertEquals("read", all.get(1).getReadStatus());
        assertEquals("unread", all.get(2).getReadStatus());
        assertEquals(1, MessageDbManager.getIntance().queryUnreadByWith("bob@server", null).size());
    }

    @Test
    public void chatMessageSurvivesTheWire() {
        ChatMessage msg = message("w1", "send_message", "read", 1700000000123L);
        msg.setDestroy("burn_after_read");
        Attachment att = new Attachment();
        att.setKey("k1");
        att.setSrcUri("/sdcard/b.png");
        msg.setType("image");
        msg.setAttachment(att);

        // The sender's full JID is set after conversion. On parsing, the bare JID becomes the
        // partner, the resource "phone" becomes fromHD, and the message arrives as received and
        // unread.
        Message m = MessageManager.toXmppMessage(msg);
        m.setFrom("alice@server/phone");
        ChatMessage got = MessageManager.fromXmppMessage(m);

        assertEquals("w1", got.getUniqueId());
        assertEquals("image", got.getType());
        assertEquals("single", got.getChatType());
        assertEquals("alice@server", got.getWith());
        assertEquals("phone", got.getFromHD());
        assertEquals("burn_after_read", got.getDestroy());
        assertEquals("1700000000123", got.getTimestamp());
        assertEquals("recv_message", got.getDir());
        assertEquals("unread", got.getReadStatus());
        assertEquals("k1", got.getAttachment().getKey());
        // The local source path is not carried, while the key is, so the receiver's copy starts as
        // undownload.
        assertNull(got.getAttachment().getSrcUri());
        assertEquals("undownload", got.getAttachment().getFileStatus());
    }

    @Test
    public void textStartingWithATopicKeepsIt() {
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("topic");
        MessageManager mm = MessageManager.getInstance();
        // Only text that begins with a #...# topic keeps one, so the second call adds nothing and
        // "#" matches a single topic.
        mm.handleTopicInText("#weekly# notes", "bob@server", "single");
        mm.handleTopicInText("no topic here", "bob@server", "single");

        assertEquals("#weekly#", mm.getTopicList("#we").get(0).topic);
        assertEquals(1, mm.getTopicList("#").size());
        // Topics are matched by prefix, so a query longer than the stored topic matches none.
        // getTopic also needs the chat the topic was seen in, and a different partner gives null.
        assertEquals(0, mm.getTopicList("#weekly# x").size());
        assertEquals("#weekly#", mm.getTopic("#weekly#", "bob@server").topic);
        assertNull(mm.getTopic("#weekly#", "carol@server"));
    }
}

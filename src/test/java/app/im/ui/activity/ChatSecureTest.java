/*
 * Robolectric tests of alice's chat with bob, where bob is a separate Smack XMPP client logged in
 * at the test server and a stanza collector on his connection captures what alice's app sends him.
 * Each test reaches an open chat through the launcher: alice logs in, the message history table is
 * emptied, and bob's text creates the session row that opens the chat. Assertions on the wire go
 * through next with a predicate, which skips bob's other message stanzas. Teardown disconnects bob
 * before alice logs out.
 */
package app.im.ui.activity;

import static app.im.ui.activity.ChatActivityTest.loginAtServer;
import static app.im.ui.activity.ChatActivityTest.next;
import static app.im.ui.activity.ChatActivityTest.openSession;
import static app.im.ui.activity.ChatActivityTest.send;
import static app.im.ui.activity.ChatActivityTest.text;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.MessageManager;
import app.im.ResourceIds;
import app.im.StringRes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat's secrecy as alice uses it with bob: the burn button makes a text burn after reading,
 * the no-shot button makes a photo that her own preview shows blurred until a finger holds it;
 * the secure-mode switch (a long press on the title) asks for a bound key first. A burn-after-read
 * text from bob goes from her chat once she has read it and left, and his app is told.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatSecureTest extends WithStubServer {

    /**
     * Set only once a test logs bob in; it stays null in a test that never does, which is why
     * logout checks it.
     */
    private XMPPTCPConnection bob;

    @After
    public void logout() {
        if (bob != null) {
            bob.disconnect();
        }
        FromLauncher.logout();
    }

    /**
     * Order matters: the history is emptied after alice's login but before bob's text, so his "hi
     * alice" is stored afresh, and the session row is then found by exactly that name and last
     * text.
     */
    private ChatActivity chatWithBob() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        bob.sendStanza(text("alice@" + server.domain(), "hi alice", "single"));
        return openSession(main, "Bob", "hi alice", ChatActivity.class);
    }

    @Test
    public void burnTextAndNoShotPhoto() throws Exception {
        // One 120x90 JPEG, left half red, is written into the public DCIM/Camera folder so that
        // the image grid later holds exactly one picture, as the wait for a count of 1 requires.
        File camera = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 60, 90);
        g.dispose();
        ImageIO.write(image, "jpg", new File(camera, "IMG_0002.jpg"));
        // Points the test's image provider at that folder and registers it under the "media"
        // authority.
        ChatActivityImageTest.DeviceImages.folder = camera;
        Robolectric.buildContentProvider(ChatActivityImageTest.DeviceImages.class).create("media");
        // The read permission is granted before the chat opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = chatWithBob();
        // The collector sees only stanzas that arrive after it is created, so bob's own earlier
        // text plays no part.
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);

        // The burn button marks the next text sent; the mark travels as the PROP_DESTROY property,
        // checked below.
        chat.findViewById(ResourceIds.destroy_btn).performClick();
        send(chat, "read once");
        Message burn = next(inbox, m -> "read once".equals(m.getBody()));
        assertEquals("burn_after_read", JivePropertiesManager.getProperty(burn, MessageManager.PROP_DESTROY));

        // No-shot is switched on before the picker opens, so the photo it sends carries the
        // anti-shot flag.
        chat.findViewById(ResourceIds.iv_noshot).performClick();
        chat.findViewById(ResourceIds.image_sml_btn).performClick();
        // Peeking leaves the started intent queued for the open that follows, and the same intent
        // is used later to return the grid's result.
        Intent pick = shadowOf(chat).peekNextStartedActivity();
        ImageGridViewActivity grid = FromLauncher.open(chat, ImageGridViewActivity.class);
        GridView images = grid.findViewById(ResourceIds.gridView);
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 1);
        ((CheckBox) images.getAdapter().getView(0, null, images).findViewById(ResourceIds.id_item_select)).setChecked(true);
        grid.findViewById(ResourceIds.confirm_btn).performClick();
        waitFor(grid::isFinishing);
        // The finished grid's result intent is handed to the chat as the answer to the picker
        // request, the way the system would deliver it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        Message photo = next(inbox, m -> "image".equals(JivePropertiesManager.getProperty(m, ChatMessage.PROP_IM_MSGTYPE)));
        inbox.cancel();
        // Attachment.loads parses the attachment property; an anti-shot value of 1 shows that the
        // no-shot choice reached the wire.
        Attachment att = Attachment.loads((String) JivePropertiesManager.getProperty(photo, MessageManager.PROP_ATTACHMENT));
        assertEquals(1, att.getAntiShot());

        // her own photo's row opens it blurred; holding it shows it clear, letting go blurs it again
        RecyclerView list = chat.findViewById(ResourceIds.chat_list);
        // The list is measured and laid out by hand at 1080x1920 so that it creates its child rows
        // for getChildAt to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Each row's tag is its ChatMessage; the last image row in the list is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("image".equals(((ChatMessage) list.getChildAt(i).getTag()).getType())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.performClick();
        NoShotPreviewActivity preview = FromLauncher.open(chat, NoShotPreviewActivity.class);
        // Waits until the preview has loaded its frames before the blurred image is checked.
        waitFor(() -> preview.frames != null);
        ImageView blurred = preview.findViewById(ResourceIds.iv_noshot);
        assertNotNull(blurred.getDrawable());
        View clear = preview.findViewById(ResourceIds.noshot_preview_layout);
        assertEquals(View.GONE, clear.getVisibility());
        // A touch held down shows the clear layout; the release 50 ms later hides it again.
        long t = SystemClock.uptimeMillis();
        blurred.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1, 0));
        assertEquals(View.VISIBLE, clear.getVisibility());
        blurred.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 1, 0));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void secureModeSwitchAsksForABoundKey() throws Exception {
        ChatActivity chat = chatWithBob();
        // The title's long press is the secure-mode switch. With no bound key in range here, it
        // only shows the binding notice, and the mode stays at stop.
        chat.findViewById(ResourceIds.main_head).performLongClick();
        idle();
        assertNotNull(FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(StringRes.akey_binding_notify_2)));
        assertEquals(AKeyManager.SEC_MODE_STOP, AKeyManager.getInstance().getSecMode());
    }

    @Test
    public void bobsBurnTextGoesOnceReadAndHeIsTold() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        // The burn mark is added before sending, and the uid is read back from the same stanza to
        // find the message locally and in bob's receipt.
        Message burn = text("alice@" + server.domain(), "read once", "single");
        MessageManager.addProperty(burn, MessageManager.PROP_DESTROY, "burn_after_read");
        bob.sendStanza(burn);
        String uid = MessageManager.getStringProperty(burn, MessageManager.PROP_ID);

        // her session row hides the text; she opens the chat and reads it
        View row = ChatActivityTest.sessionRow(main, "Bob", main.getString(StringRes.this_is_should_burn_msg));
        ListView sessions = main.findViewById(ResourceIds.message_list);
        sessions.performItemClick(row, (Integer) row.getTag(), 0);
        // The chat is built through an ActivityController from the started intent so that the test
        // can drive its pause itself.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The row tagged with the uid shows the text, so she has read it.
        assertEquals("read once", ((ChatMessage) FromLauncher.chatRow(chat.get(), m -> uid.equals(m.getUniqueId())).getTag()).getContent());

        // as she leaves it, its time is up: it goes here, and bob's app is told
        chat.pause();
        assertNull(MessageManager.getInstance().getOneMessageByUniqueId(uid));
        // The receipt's body is the burned message's uid, and its control type is
        // destroy_receipts.
        Message told = next(inbox, m -> uid.equals(m.getBody()));
        inbox.cancel();
        assertEquals("destroy_receipts", MessageManager.getStringProperty(told, "message.prop.ctrl.msgtype"));
    }
}

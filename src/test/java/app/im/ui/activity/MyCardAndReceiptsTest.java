/*
 * Drives alice's logged-in app under Robolectric against the test server in the inherited server
 * field, and checks each result on both sides: the server's account record and the app's own
 * managers or views. Every test starts from the MainActivity that loginAlice returns, and reaches
 * its screen by clicking as a user would, while FromLauncher.waitFor polls a condition until it
 * holds. The receipts test adds a second, raw Smack connection for bob. logout closes that
 * connection before the app logs out, then clears the cached groups and turns security mode off so
 * that neither carries into the next test.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.HttpClientUtils;
import app.im.utils.PathUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * alice's own card and her group's receipts against the stand-in server: her department set
 * through the organisation picker, her avatar picked from the gallery and uploaded, who of the
 * group read her message, and her QR card.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyCardAndReceiptsTest extends WithStubServer {

    /**
     * A separate XMPP client that only the receipts test connects; it stays null in the other
     * tests, which is why logout checks it.
     */
    private XMPPTCPConnection bob;

    /**
     * The home screen returned by the login, from which every test's navigation starts.
     */
    private MainActivity main;

    @Before
    public void loginAlice() {
        AppConfigManager.getInstance().setCountryCode("86");
        main = FromLauncher.login(server, "alice", "alice123");
    }

    /** Opens the slide menu of the home screen (built half a second after the start). */
    private void openSlideMenu() {
        // Advances the main looper's clock by a full second, past the menu's half-second delay.
        // Clicking the title any earlier would find no menu to open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Clicking the title name opens the slide menu, and the idle lets it finish opening before
        // its items are looked up.
        main.findViewById(ResourceIds.ivTitleName).performClick();
        FromLauncher.idle();
    }

    /** My profile, from the slide menu. */
    private ProfileActivity profile() {
        openSlideMenu();
        // iv_modify is a slide-menu item; open then picks up the ProfileActivity that this click
        // started from main.
        main.findViewById(ResourceIds.iv_modify).performClick();
        return FromLauncher.open(main, ProfileActivity.class);
    }

    @After
    public void logout() {
        if (bob != null) {
            bob.disconnect();
        }
        FromLauncher.logout();
        // GroupManager is a singleton, so without this the group joined by the receipts test would
        // still be listed in later tests.
        GroupManager.getInstance().getGroups().clear();
        // Undoes the SEC_MODE_ON set by the receipts test, so security mode does not carry into
        // other tests.
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_STOP);
    }

    @Test
    public void departmentChosenInTheOrganisationPickerIsTheServers() {
        ProfileActivity profile = profile();
        profile.findViewById(ResourceIds.layout_org).performClick();
        OrganizationEditActivity edit = FromLauncher.open(profile, OrganizationEditActivity.class);
        edit.findViewById(ResourceIds.select_organization_txt).performClick();
        OrganizationSelectActivity select = FromLauncher.open(edit, OrganizationSelectActivity.class);

        RecyclerView orgs = select.findViewById(ResourceIds.organization_recycler_view);
        clickRow(orgs, "Loopback Enterprise"); // the top level: the enterprise, opened
        clickRow(orgs, "Engineering"); // a department without children: chosen
        // Choosing a department with no children finishes the picker within the click itself, so
        // this is asserted without waiting.
        assertTrue(select.isFinishing());
        TextView org = edit.findViewById(ResourceIds.select_organization_txt);
        // The choice reaches the edit screen's label asynchronously, so it is polled.
        waitFor(() -> org.getText().toString().contains("Engineering"));

        ((EditText) edit.findViewById(ResourceIds.department_txt)).setText("Tools");
        ((EditText) edit.findViewById(ResourceIds.duty_txt)).setText("Tester");
        // Confirm saves the organisation, department and duty together; the edit screen finishes
        // only once that is done.
        edit.findViewById(ResourceIds.input_cfm_btn).performClick();
        waitFor(edit::isFinishing);

        JsonObject dep = server.accounts().byUsername("alice").departments.get(0).getAsJsonObject();
        // Id 3 is the one the server holds for the Engineering row picked above; the free-text
        // department is stored as "group".
        assertEquals(3, dep.get("id").getAsInt());
        assertEquals("Tools", dep.get("group").getAsString());
        assertEquals("Tester", dep.get("duty").getAsString());
        // The app's own user record takes the same department id as the server.
        assertEquals(3, UserManager.getInstance().getUserMe().getmDepartment());
        // the profile names the department
        TextView shown = profile.findViewById(ResourceIds.user_org_txt);
        // The profile screen refreshes its organisation text later, so it is polled rather than
        // read once.
        waitFor(() -> shown.getText().toString().contains("Engineering"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        // A solid red 8×8 PNG written to the cache path plays the picked picture; its file bytes
        // are what the server must end up holding.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(PathUtils.getGlobalCachePath(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ProfileActivity profile = profile();
        profile.findViewById(ResourceIds.ll_head).performClick();
        // The head row opens a choice dialog, and btn_2 is the gallery option that starts the
        // ACTION_PICK checked below.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.btn_2).performClick();
        // Robolectric records the start instead of running a gallery; receiveResult then hands the
        // file's Uri back as if the user had picked it.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The upload runs in the background, so the test polls until the server's account gets an
        // avatar key.
        waitFor(() -> server.accounts().byUsername("alice").avatar != null);
        String key = server.accounts().byUsername("alice").avatar;
        // Downloads the stored file through the app's download URL, with a 5000 ms timeout, and
        // compares it byte for byte with the picked PNG.
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                HttpClientUtils.getBytesFromHttpsUrl(ActivityNavigator.getDownloadUrl(key), 5000, null));
        // The app's user record takes the same key once the upload result comes back.
        waitFor(() -> key.equals(UserManager.getInstance().getUserMe().getHeadImgOrignal()));
    }

    @Test
    public void groupReceiptsShowWhoReadMyMessage() throws Exception {
        // Alice creates or joins the "receipts" group; "success" is the manager's result string.
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("receipts", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("receipts").getName();
        // bob and carol are invited so the room holds two members besides alice. Later one reads
        // and one does not, giving Read (1) and Unread (1).
        assertEquals("success", GroupManager.getInstance().inviteMemberIntoExistGroup(roomJid,
                new ArrayList<>(List.of("bob@" + server.domain(), "carol@" + server.domain()))));
        // Plain TCP with security disabled; bob's password goes through Md5Utils before the login.
        bob = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword("bob", Md5Utils.MD5Encode("bob123")).build());
        bob.connect().login();
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        // bob joins the room under the nickname "bob" so that he receives the group's messages.
        room.join(Resourcepart.from("bob"));
        // The collector is created before alice sends anything, so her reply is buffered and not
        // missed; it keeps every message stanza bob gets.
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);

        // bob writes to the group; alice opens it from her sessions page and answers (it sends
        // in security mode, the test's precondition as no key is attached) ...
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_ON);
        // Clearing the session history leaves the sessions page with only the session that bob's
        // message creates, which openSession then finds by name and last text.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        room.sendMessage(ChatActivityTest.text(roomJid, "hello team", "group"));
        // The session row shows the group's nickname, and falls back to the simple name "receipts"
        // when that is empty.
        String groupName = GroupManager.getInstance().getGroupBySimpleName("receipts").getNickName();
        GroupChatActivity chat = ChatActivityTest.openSession(main, android.text.TextUtils.isEmpty(groupName) ? "receipts" : groupName,
                "hello team", GroupChatActivity.class);
        ChatActivityTest.send(chat, "who reads this?");
        // Waits for alice's reply to reach bob. Its stanza id is what his read receipt refers to.
        Message got = ChatActivityTest.next(inbox, m -> "who reads this?".equals(m.getBody()));
        // Stops the collector so no further stanzas pile up in it.
        inbox.cancel();
        // ... bob reads it: his app tells alice, as the app does when a group chat is read
        bob.sendStanza(MessageManager.newGroupReadReceipt("alice@" + server.domain(), roomJid,
                Collections.singletonList(got.getStanzaId())));
        // Alice's stored copy of the sent message is looked up by its text in the room's history.
        ChatMessage sent = MessageDbManager.getIntance().queryMessagesByWith(roomJid).stream()
                .filter(m -> "who reads this?".equals(m.getContent())).findFirst().get();
        // The stored message's unique id equals the stanza id bob received, which is how his
        // receipt is matched to this row.
        assertEquals(got.getStanzaId(), sent.getUniqueId());

        // her message's receipts label opens who read it
        RecyclerView rows = chat.findViewById(ResourceIds.chat_list);
        // Measuring and laying out at 1080×1920 makes the RecyclerView bind its visible rows;
        // without it getChildCount would be 0.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        android.view.View mine = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's tag holds its ChatMessage, and the row for alice's sent message is found
            // by its unique id.
            if (sent.getUniqueId().equals(((ChatMessage) rows.getChildAt(i).getTag()).getUniqueId())) {
                mine = rows.getChildAt(i);
            }
        }
        // The receipts label on alice's own row opens the details screen.
        mine.findViewById(ResourceIds.receipts_txt).performClick();
        GroupReceiptDetailsActivity receipts = FromLauncher.open(chat, GroupReceiptDetailsActivity.class);
        TextView read = receipts.findViewById(ResourceIds.read_msg_count_tv);
        // The counts load asynchronously: bob has read the message, and carol, the other invited
        // member, has not.
        waitFor(() -> "Read (1)".equals(read.getText().toString()));
        assertEquals("Unread (1)", ((TextView) receipts.findViewById(ResourceIds.unread_msg_count_tv)).getText().toString());
        GridView readers = receipts.findViewById(ResourceIds.read_msg_grid);
        assertEquals(1, readers.getAdapter().getCount());
        // After loading, GroupManager's second temp list holds the readers and the first holds
        // those who have not read.
        assertEquals("bob", GroupManager.getInstance().getTmepList2().get(0).getName());
        assertEquals("carol", GroupManager.getInstance().getTmepList1().get(0).getName());

        // "more" starts UserListActivity for the unread members; Robolectric records the intent
        // instead of running the screen.
        receipts.findViewById(ResourceIds.read_more_tv).performClick();
        Intent members = shadowOf(receipts).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("display_unread_member", members.getStringExtra("purpose"));
    }

    @Test
    public void myQrCardDecodesToMyAccount() throws Exception {
        openSlideMenu();
        // The QR item in the slide menu opens alice's card.
        main.findViewById(ResourceIds.qr_code).performClick();
        QRCodeActivity card = FromLauncher.open(main, QRCodeActivity.class);
        ImageView code = card.findViewById(ResourceIds.qr_code_img);
        // The code bitmap is set asynchronously, so the test waits until the ImageView holds a
        // BitmapDrawable.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Copies the bitmap row by row into ARGB ints, the layout RGBLuminanceSource expects.
        // HybridBinarizer then thresholds the image and QRCodeReader decodes it.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The payload is a fixed scheme prefix followed by the URL-safe Base64 of the account
        // name, which must decode to "alice".
        assertTrue(text, text.startsWith("akeyqr://userinfo/"));
        String account = new String(Base64.decode(text.substring("akeyqr://userinfo/".length()),
                Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertEquals("alice", account);
        assertNotNull(((TextView) card.findViewById(ResourceIds.nick_name_txt)).getText());

        // saved: the toast names the file, which holds the picture
        card.findViewById(ResourceIds.btn_save).performClick();
        // Idling lets the save complete and its toast be posted before the toast is read.
        FromLauncher.idle();
        String told = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // The toast starts with this string's text, and the rest is the saved file's path, which
        // must hold a non-empty file.
        String prefix = card.getString(app.im.StringRes.qr_code_saved_in_x);
        assertTrue(told, told.startsWith(prefix));
        assertTrue(new java.io.File(told.substring(prefix.length())).length() > 0);
    }

    /** Waits for the row named name of the organisation list and taps it. */
    private static void clickRow(RecyclerView list, String name) {
        // waitFor reruns this lambda until it returns true. Each run measures and lays the list
        // out again, so rows bound after the adapter loads become children.
        waitFor(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                // tv_org is the row's name text; the first match is clicked, and returning true
                // stops the polling so it is clicked only once.
                TextView text = list.getChildAt(i).findViewById(ResourceIds.tv_org);
                if (name.equals(text.getText().toString())) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
    }
}

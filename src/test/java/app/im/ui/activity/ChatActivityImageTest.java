package app.im.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.HttpClientUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.StubServer;

/**
 * alice picks a photo from the device's images in the chat with bob: it is uploaded to the
 * stand-in server and bob gets the image message, whose file the server serves.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatActivityImageTest {

    private static StubServer server;

    private XMPPTCPConnection bob;

    private ServiceController<AKCoreService> core;

    /** The device's media index (the system's MediaStore): one row for each image of a folder. */
    public static class DeviceImages extends ContentProvider {
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE});
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    cursor.addRow(new Object[]{f.getAbsolutePath(), folder.getName(), "image/jpeg"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void logout() {
        if (bob != null) {
            bob.disconnect();
        }
        if (core != null) {
            core.destroy();
        }
        ConnectionHolder.XmppManager.getInstance().disconnect();
        GroupManager.getInstance().getGroups().clear();
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_STOP);
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
    }

    private void loginAlice() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        String name = UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst().username;
        AppConfigManager.getInstance().setUsername(name);
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), name, Md5Utils.MD5Encode("alice123"), "test");
        UserManager.getInstance().initContacters(c);
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        core = Robolectric.buildService(AKCoreService.class).create(); // the login starts the core service
    }

    private XMPPTCPConnection loginAtServer(String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword(user, password)
                .build());
        c.connect().login();
        return c;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void pickedImageIsUploadedAndReachesBob() throws Exception {
        // a photo in the device's camera folder
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertTrue(camera.isDirectory() || camera.mkdirs());
        File photo = new File(camera, "IMG_0001.jpg");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ImageIO.write(image, "jpg", photo);
        DeviceImages.folder = camera;
        Robolectric.buildContentProvider(DeviceImages.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        loginAlice();
        bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String bobJid = "bob@" + server.domain();
        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        chatIntent.putExtra("aim_user", bobJid);
        chatIntent.putExtra("message.prop.chattype", "single");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        chat.findViewById(ResourceIds.image_sml_btn).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageGridViewActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridViewActivity grid = Robolectric.buildActivity(ImageGridViewActivity.class, pick).setup().get();
        GridView images = grid.findViewById(ResourceIds.gridView);
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 1);
        View cell = images.getAdapter().getView(0, null, images);
        ((CheckBox) cell.findViewById(ResourceIds.id_item_select)).setChecked(true);
        grid.findViewById(ResourceIds.confirm_btn).performClick();
        waitFor(grid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());

        Message[] got = new Message[1];
        waitFor(() -> {
            Message m = inbox.pollResult();
            if (m != null && "image".equals(JivePropertiesManager.getProperty(m, ChatMessage.PROP_IM_MSGTYPE))) {
                got[0] = m;
            }
            return got[0] != null;
        });
        inbox.cancel();
        List<ChatMessage> stored = MessageDbManager.getIntance().queryMessagesByWith(bobJid);
        assertEquals(1, stored.size());
        Attachment att = stored.get(0).getAttachment();
        assertNotNull(att.getKey());
        String sentAttachment = (String) JivePropertiesManager.getProperty(got[0], MessageManager.PROP_ATTACHMENT);
        assertTrue(sentAttachment, sentAttachment.contains(att.getKey()));
        byte[] served = HttpClientUtils.getBytesFromHttpsUrl(ActivityNavigator.getDownloadUrl(att.getKey()), 10_000, null);
        assertArrayEquals(Files.readAllBytes(new File(att.getSrcUri()).toPath()), served);
    }
}

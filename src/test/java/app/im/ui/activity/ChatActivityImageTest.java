/*
 * Drives alice's chat screen under Robolectric while bob acts as a second XMPP client on the same
 * server, so each test can check both what leaves the device and what the screen shows. Outgoing
 * files are checked by catching bob's next message of the right type, reading the attachment key
 * from its properties and downloading the bytes back for comparison. The device's image index
 * comes from a content provider over one folder, which the image picker's grid lists; tests must
 * set that folder before building the provider. Each test clears the message history table after
 * alice logs in, and the after-hook closes bob's connection and logs alice out.
 */
package app.im.ui.activity;

import static app.im.ui.activity.ChatActivityTest.loginAtServer;
import static app.im.ui.activity.ChatActivityTest.next;
import static app.im.ui.activity.ChatActivityTest.openSession;
import static app.im.ui.activity.ChatActivityTest.text;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.HttpClientUtils;
import app.im.utils.PathUtils;
import app.presenter.impl.IRecordAudioViewPresenterImpl;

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
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * In the chat with bob (opened from the session page) alice sends a photo from the device's
 * images, a document from the system's file picker and a held-down voice clip: bob gets each
 * message and downloads its file from the stand-in server; here the photo's row opens its preview
 * and the voice row plays the clip. Two photos sent, the preview's "all images" shows both in a
 * grid, and a tap there opens the other one. A photo and a file from bob show as such on her
 * session row, and are fetched when she opens them.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatActivityImageTest extends WithStubServer {

    /**
     * bob's own connection, opened by a test only after alice logs in; it stays null until then,
     * which is why the after-hook checks it before disconnecting.
     */
    private XMPPTCPConnection bob;

    /** The device's media index (the system's MediaStore): one row for each image of a folder. */
    public static class DeviceImages extends ContentProvider {
        /**
         * Static because Robolectric builds the provider, not the test. Each test sets it before
         * building the provider, and query reads it on every call, so it must be set before the
         * first query.
         */
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every row has the same three columns whatever projection, selection or order the
            // caller passes. For example, a folder holding IMG_0001.jpg and IMG_0002.jpg gives two
            // rows, both under the folder's name and typed image/jpeg.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE});
            // listFiles returns null when the folder does not exist or cannot be listed; the
            // cursor then stays empty instead of failing.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    cursor.addRow(new Object[]{f.getAbsolutePath(), folder.getName(), "image/jpeg"});
                }
            }
            return cursor;
        }

        /**
         * These answers report no type, no inserted row and zero changed rows.
         */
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

    @After
    public void logout() {
        if (bob != null) {
            bob.disconnect();
        }
        // bob is disconnected first, then alice is logged out.
        FromLauncher.logout();
    }

    /** A small one-colour JPEG photo. */
    private static File photo(File folder, String name, Color color) throws Exception {
        File f = new File(folder, name);
        // 64 by 48 pixels. The preview checks assert a decoded width of 64, so the two sizes must
        // change together.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        // The graphics context is released before ImageIO encodes the image as JPEG into the file.
        g.dispose();
        ImageIO.write(image, "jpg", f);
        return f;
    }

    /** bob's next message of the type; its file, downloaded from the server, equals the sent one. */
    private static Attachment receivedFile(StanzaCollector inbox, String type, File sent) throws Exception {
        // A message matches only if its message-type property equals type. Because the comparison
        // is type.equals(property), a message with no such property never matches.
        Message got = next(inbox, m -> type.equals(JivePropertiesManager.getProperty(m, ChatMessage.PROP_IM_MSGTYPE)));
        // The attachment travels as a string property that Attachment.loads parses. Its key is
        // what the download URL is built from.
        Attachment att = Attachment.loads((String) JivePropertiesManager.getProperty(got, MessageManager.PROP_ATTACHMENT));
        assertNotNull(att.getKey());
        byte[] served = HttpClientUtils.getBytesFromHttpsUrl(ActivityNavigator.getDownloadUrl(att.getKey()), 10_000, null);
        // The fetched bytes must equal the local file byte for byte, which shows the server stored
        // exactly what alice sent.
        assertArrayEquals(Files.readAllBytes(sent.toPath()), served);
        return att;
    }

    /**
     * A finger on the hold-to-talk button: the button lets the touch pass (it only pauses the
     * swipe-back), so it reaches the screen's own touch handling, as the framework passes it on.
     */
    private static void touchRecordButton(ChatActivity chat, int action) {
        long t = SystemClock.uptimeMillis();
        // One event at (10, 10) with no meta state. The same time is used as both down time and
        // event time.
        MotionEvent event = MotionEvent.obtain(t, t, action, 10, 10, 0);
        // If the button consumes the event, the activity never sees it. Only an unconsumed event
        // goes on to onTouchEvent, as the view hierarchy would pass it up.
        if (!chat.findViewById(ResourceIds.audio_btn_speak).dispatchTouchEvent(event)) {
            chat.onTouchEvent(event);
        }
        // Idling lets the main looper run what the touch posted before the caller checks anything.
        idle();
    }

    @Test
    public void imageFileAndVoiceReachBobAndOpenHere() throws Exception {
        // a photo in the device's camera folder, a document in its downloads
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // mkdirs returns false for a directory that already exists, so isDirectory is checked
        // first. Either way the folder must exist before the photo is written.
        assertTrue(camera.isDirectory() || camera.mkdirs());
        File photo = photo(camera, "IMG_0001.jpg", Color.ORANGE);
        DeviceImages.folder = camera;
        // The folder is set before the provider is built under the authority media, the authority
        // of MediaStore URIs, so the app's image queries reach DeviceImages.
        Robolectric.buildContentProvider(DeviceImages.class).create("media");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(downloads.isDirectory() || downloads.mkdirs());
        File doc = new File(downloads, "plan.txt");
        Files.write(doc.toPath(), "the plan".getBytes());
        // Reading storage covers the picker and the document; recording covers the voice clip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);

        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        // Clearing the history after login means the chat starts with only bob's greeting, so
        // later row lookups find the messages this test sends.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        // The collector is created before alice sends anything, so none of her messages can arrive
        // before bob is collecting.
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        bob.sendStanza(text("alice@" + server.domain(), "hi alice", "single"));
        ChatActivity chat = openSession(main, "Bob", "hi alice", ChatActivity.class);

        // the photo, from the bar's "more" panel
        chat.findViewById(ResourceIds.chat_add_more_btn).performClick();
        assertTrue(chat.findViewById(ResourceIds.image_sml_btn).isShown());
        chat.findViewById(ResourceIds.image_sml_btn).performClick();
        // peek leaves the intent queued. It is needed later to deliver the picker's result as the
        // answer to this exact request.
        Intent pick = shadowOf(chat).peekNextStartedActivity();
        ImageGridViewActivity grid = FromLauncher.open(chat, ImageGridViewActivity.class);
        GridView images = grid.findViewById(ResourceIds.gridView);
        // The grid fills later, so the test waits. Exactly one cell confirms it lists the single
        // photo from the provider.
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 1);
        View cell = images.getAdapter().getView(0, null, images);
        ((CheckBox) cell.findViewById(ResourceIds.id_item_select)).setChecked(true);
        grid.findViewById(ResourceIds.confirm_btn).performClick();
        waitFor(grid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // Robolectric does not carry results between activities by itself, so the grid's result
        // intent is handed to the chat against the original request.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        receivedFile(inbox, "image", photo);

        // the document, chosen in the system's file picker
        chat.findViewById(ResourceIds.iv_tool_file).performClick();
        // get removes the intent, unlike the earlier peek, so it does not linger for later checks
        // of started activities.
        Intent files = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        // The result carries a file URI to the document, the data a GET_CONTENT answer holds.
        shadowOf(chat).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        receivedFile(inbox, "file", doc);

        // the voice clip: the panel opens, the finger holds while the microphone records
        chat.findViewById(ResourceIds.chat_voice_btn).performClick();
        assertTrue(chat.findViewById(ResourceIds.audio_btn_speak).isShown());
        touchRecordButton(chat, MotionEvent.ACTION_DOWN);
        // The concrete presenter is needed for its sound meter and for the voice file name it
        // chose.
        IRecordAudioViewPresenterImpl recorder = (IRecordAudioViewPresenterImpl) chat.recordPresenter;
        waitFor(() -> recorder.getSoundMeter().isRecordStarting());
        // The test writes the clip itself at the recorder's path: an AMR header line and four data
        // bytes, so the upload has known bytes to compare.
        File clip = new File(PathUtils.getUserAudioPath() + recorder.getVoiceName());
        Files.write(clip.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3, 4});
        Thread.sleep(1100); // the clip lasts a second: the shown time counts on the main looper
        // After the real second has passed, idling the main looper for 100 ms lets the counted
        // time reach one second before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touchRecordButton(chat, MotionEvent.ACTION_UP);
        Attachment voice = receivedFile(inbox, "audio", clip);
        // The sleep above is what brings the recorded length to at least 1.
        assertTrue(voice.getAudioLength() >= 1);
        // Cancelling stops bob's collector from gathering further messages.
        inbox.cancel();

        // here the photo's row opens its preview, the voice row plays
        FromLauncher.chatRow(chat, m -> "image".equals(m.getType())).performClick();
        ImagePreviewActivity preview = FromLauncher.open(chat, ImagePreviewActivity.class);
        // The bitmap is loaded later, so the test waits for it. Its width of 64 matches the photo
        // drawn by photo().
        waitFor(() -> preview.loadedBitmap != null);
        assertEquals(64, preview.loadedBitmap.getWidth());
        View voiceRow = FromLauncher.chatRow(chat, m -> "audio".equals(m.getType()));
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it. Here the clip's source URI gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((ChatMessage) voiceRow.getTag()).getAttachment().getSrcUri()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        voiceRow.performClick();
        idle();
        assertTrue(chat.mediaPlayer.isPlaying());
        // The chat tracks the playing audio by unique id, and it must be the voice row's message.
        assertEquals(((ChatMessage) voiceRow.getTag()).getUniqueId(), chat.getPlayingAudioUniqueId());
    }

    @Test
    public void chatImagesShowInAGridAndOneOpens() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertTrue(camera.isDirectory() || camera.mkdirs());
        // Two photos in the folder give the picker two rows. Different colours give the files
        // different contents.
        photo(camera, "IMG_0001.jpg", Color.ORANGE);
        photo(camera, "IMG_0002.jpg", Color.BLUE);
        DeviceImages.folder = camera;
        Robolectric.buildContentProvider(DeviceImages.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        bob.sendStanza(text("alice@" + server.domain(), "hi alice", "single"));
        ChatActivity chat = openSession(main, "Bob", "hi alice", ChatActivity.class);

        // both photos are sent
        chat.findViewById(ResourceIds.chat_add_more_btn).performClick();
        chat.findViewById(ResourceIds.image_sml_btn).performClick();
        Intent pick = shadowOf(chat).peekNextStartedActivity();
        ImageGridViewActivity picker = FromLauncher.open(chat, ImageGridViewActivity.class);
        GridView images = picker.findViewById(ResourceIds.gridView);
        // Both cells are checked before confirming, so one result carries both photos.
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) images.getAdapter().getView(i, null, images).findViewById(ResourceIds.id_item_select)).setChecked(true);
        }
        picker.findViewById(ResourceIds.confirm_btn).performClick();
        waitFor(picker::isFinishing);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waiting for two image messages ensures both are in the chat before a row is tapped.
        waitFor(() -> chat.getAllImageMessage().size() == 2);

        // the first photo's preview shows all images in a grid; the second one opens from there
        FromLauncher.chatRow(chat, m -> "image".equals(m.getType())).performClick();
        ImagePreviewActivity preview = FromLauncher.open(chat, ImagePreviewActivity.class);
        preview.findViewById(ResourceIds.image_grid_view).performClick();
        ChatImageGridViewActivity grid = FromLauncher.open(preview, ChatImageGridViewActivity.class);
        GridView all = grid.findViewById(ResourceIds.image_grid_view_chatimage);
        assertEquals(2, all.getAdapter().getCount());
        // The second image message the query returns is the one the grid's second cell must point
        // to; its source URI is compared with the adapter's item.
        ChatMessage second = MessageDbManager.getIntance().queryMessagesByWith("bob@" + server.domain()).stream()
                .filter(m -> "image".equals(m.getType())).skip(1).findFirst().get();
        assertEquals(second.getAttachment().getSrcUri(), all.getAdapter().getItem(1));
        // Tapping a cell closes both the grid and the preview it came from, then starts a new
        // preview for the chosen message.
        shadowOf(all).performItemClick(1);
        assertTrue(grid.isFinishing());
        assertTrue(preview.isFinishing());
        ImagePreviewActivity shown = FromLauncher.open(preview, ImagePreviewActivity.class);
        assertEquals(second.getUniqueId(), shown.message.getUniqueId());
        waitFor(() -> shown.loadedBitmap != null);
    }

    /** A file as bob's app sends it: uploaded to the stand-in server, then a message of the type. */
    private void sendFromBob(String type, File file) throws Exception {
        Attachment att = new Attachment();
        // Called through reflection. The key it returns becomes the attachment's key, which the
        // receiving side downloads by.
        att.setKey(ReflectionHelpers.callStaticMethod(MessageManager.class, "uploadFile",
                ReflectionHelpers.ClassParameter.from(File.class, file)));
        // The size is stored as the byte count written in decimal.
        att.setSize(Long.toString(file.length()));
        // The body is the file name, sent as a single-chat text and then typed through the
        // message-type property.
        Message m = text("alice@" + server.domain(), file.getName(), "single");
        MessageManager.addProperty(m, ChatMessage.PROP_IM_MSGTYPE, type);
        // The attachment is serialised into the same property that receivedFile parses.
        MessageManager.addProperty(m, MessageManager.PROP_ATTACHMENT, att.dumps(true));
        bob.sendStanza(m);
    }

    @Test
    public void bobsPhotoAndFileAreFetchedWhenOpened() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        // bob's files live in a temporary folder apart from alice's storage, so what alice shows
        // must come from a download.
        File bobs = Files.createTempDirectory("bob").toFile();
        File photo = photo(bobs, "IMG_0003.jpg", Color.GREEN);
        sendFromBob("image", photo);
        // The session row must show the picture string resource as its latest text before the file
        // is sent.
        ChatActivityTest.sessionRow(main, "Bob", main.getString(StringRes.ref_get_a_picture));
        File doc = new File(bobs, "plan.txt");
        Files.write(doc.toPath(), "the plan".getBytes());
        sendFromBob("file", doc);
        // After the file arrives, the session row shows the file label with its name.
        ChatActivity chat = openSession(main, "Bob", "[File] plan.txt", ChatActivity.class);

        // the photo's row fetches it, then shows it; "all images" has it (what the chat started
        // before, the system's permission requests, is not looked at)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FromLauncher.chatRow(chat, m -> "image".equals(m.getType())).performClick();
        // The preview starts later, so the test waits until an activity has been started.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        ImagePreviewActivity preview = FromLauncher.open(chat, ImagePreviewActivity.class);
        waitFor(() -> preview.loadedBitmap != null);
        assertEquals(64, preview.loadedBitmap.getWidth());
        preview.findViewById(ResourceIds.image_grid_view).performClick();
        ChatImageGridViewActivity grid = FromLauncher.open(preview, ChatImageGridViewActivity.class);
        GridView all = grid.findViewById(ResourceIds.image_grid_view_chatimage);
        assertEquals(1, all.getAdapter().getCount());
        // The grid's item is a local path. Its bytes must equal bob's original, which shows the
        // photo was downloaded.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File((String) all.getAdapter().getItem(0)).toPath()));

        // the file's row fetches it and hands it to the app that views it
        View fileRow = FromLauncher.chatRow(chat, m -> "file".equals(m.getType()));
        fileRow.performClick();
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the VIEW intent it checks.
        assertEquals(Intent.ACTION_VIEW, shadowOf(chat).getNextStartedActivity().getAction());
        // The message is reloaded by unique id to read its stored source path after the download.
        ChatMessage file = MessageManager.getInstance().getOneMessageByUniqueId(((ChatMessage) fileRow.getTag()).getUniqueId());
        assertArrayEquals("the plan".getBytes(), Files.readAllBytes(new File(file.getAttachment().getSrcUri()).toPath()));
    }
}

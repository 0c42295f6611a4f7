/*
 * Each test builds a bare host screen, writes real files into a temporary folder, wraps them in a
 * chat message and hands it to ActivityNavigator. It then builds the preview screen from the
 * intent the host recorded and checks what that screen shows and does. The video test registers
 * the empty clip with Robolectric's media player so it can be prepared. The folder test saves its
 * message to the database first, because the preview is started by the message's unique id, not by
 * the message itself.
 */
package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A chat message's media opened the way its row opens it (ActivityNavigator): a video plays on a
 * tap, a folder message lists its files. These two start from a bare screen: the build has no
 * way yet to make such a message from the launcher (no video recorder screen; a received video or
 * folder is not downloaded before its preview). Pictures, no-shot pictures and voice are opened
 * from their chat rows in ChatActivityImageTest and ChatSecureTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so file names can repeat
     * across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every preview is started from this screen, and started() reads the recorded intents off it.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Runs before the host is built, so the app's context holder refers to this test's
        // application.
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
    }

    /**
     * A real, decodable 120x90 PNG whose left 60 columns are red and the rest black, so the zip's
     * picture entry is a valid image.
     */
    private File picture(String name) throws Exception {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 60, 90);
        g.dispose();
        File f = tmp.newFile(name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * A received, plain, never-burning single-chat message from bob, stamped with the current
     * time.
     */
    private static ChatMessage message(String uid, String type, Attachment att) {
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId(uid);
        msg.setType(type);
        msg.setChatType("single");
        msg.setWith("bob@server");
        msg.setFrom("bob@server");
        msg.setDir("recv_message");
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setTimestamp(Long.toString(System.currentTimeMillis()));
        msg.setAttachment(att);
        return msg;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a second call checks the next
     * screen the host started.
     */
    private Intent started(String className) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Idles the main looper between checks and fails once 20 s of wall time pass without the
     * condition holding.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    @Test
    public void videoMessagePlaysOnTap() throws Exception {
        File video = tmp.newFile("clip.mp4");
        // Gives the empty file a 3000 ms length and no preparation delay, so the shadow player
        // prepares it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Attachment att = new Attachment();
        att.setSrcUri(video.getAbsolutePath());
        ActivityNavigator.startVideoPreviewActivity(host, message("vid1", "video", att));

        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                started(VideoPreviewActivity.class.getName())).setup().get();
        assertFalse(preview.isFinishing());
        // Playback waits for a tap; the tap starts the player and hides the controls.
        assertFalse(preview.player.isPlaying());
        preview.findViewById(ResourceIds.fg_video_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.player.isPlaying());
        assertEquals(View.GONE, preview.controlsView.getVisibility());
    }

    @Test
    public void folderMessageListsItsFiles() throws Exception {
        // Clears the message history, so the lookup of "dir1" can only find the message saved
        // below.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        File archive = tmp.newFile("docs.zip");
        // Three entries: a top-level file, a folder entry and a picture inside it; the preview's
        // top level lists only the first two.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("plan.txt"));
            zip.write("plan".getBytes());
            zip.putNextEntry(new ZipEntry("pics/"));
            zip.putNextEntry(new ZipEntry("pics/a.png"));
            zip.write(Files.readAllBytes(picture("a.png").toPath()));
        }
        Attachment att = new Attachment();
        att.setSrcUri(archive.getAbsolutePath());
        att.setAkcType(Attachment.DIRECTORY);
        att.setFileStatus("download");
        ChatMessage msg = message("dir1", "file", att);
        msg.setDirectory(true);
        // Saved, because the navigator is given only the id "dir1" and reads the message back.
        MessageManager.getInstance().saveIMMessage(msg);

        ActivityNavigator.startFolderPreviewActivity(((SwipeBackActivity) host).getIBaseActivity(), "dir1", null);
        FolderPreviewActivity preview = Robolectric.buildActivity(FolderPreviewActivity.class,
                started(FolderPreviewActivity.class.getName())).setup().get();
        RecyclerView list = preview.findViewById(ResourceIds.file_listview);
        waitFor(() -> list.getAdapter() != null);
        // Without a measure and a layout the RecyclerView creates no child rows, and getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // The folder comes first even though plan.txt was written to the zip first.
        assertEquals("pics/", ((TextView) list.getChildAt(0).findViewById(ResourceIds.select_file_name)).getText().toString());
        assertEquals("plan.txt", ((TextView) list.getChildAt(1).findViewById(ResourceIds.select_file_name)).getText().toString());

        // The subfolder opens a new FolderPreviewActivity whose folder_path ends with the folder's
        // name.
        list.getChildAt(0).performClick(); // a subfolder opens its own preview
        Intent sub = shadowOf(preview).getNextStartedActivity();
        assertEquals(FolderPreviewActivity.class.getName(), sub.getComponent().getClassName());
        assertTrue(sub.getStringExtra("folder_path").endsWith("pics"));
    }
}

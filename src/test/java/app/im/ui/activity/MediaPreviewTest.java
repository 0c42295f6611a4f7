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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
 * A chat message's media opened the way its row opens it (ActivityNavigator): a picture shows,
 * a video plays on a tap, an anti-screenshot picture stays blurred until a finger holds it, a
 * folder message lists its files.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity host;

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
    }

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

    private Intent started(String className) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    @Test
    public void imageMessageShowsItsPicture() throws Exception {
        Attachment att = new Attachment();
        att.setSrcUri(picture("photo.png").getAbsolutePath());
        ActivityNavigator.openBurnMessage(host, message("img1", "image", att));

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                started(ImagePreviewActivity.class.getName())).setup().get();
        waitFor(() -> preview.loadedBitmap != null);
        ImageView shown = preview.findViewById(ResourceIds.iv_image);
        assertEquals(View.VISIBLE, preview.findViewById(ResourceIds.rl_img_root).getVisibility());
        assertNotNull(shown.getDrawable());
        assertEquals(120, preview.loadedBitmap.getWidth());
    }

    @Test
    public void videoMessagePlaysOnTap() throws Exception {
        File video = tmp.newFile("clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Attachment att = new Attachment();
        att.setSrcUri(video.getAbsolutePath());
        ActivityNavigator.startVideoPreviewActivity(host, message("vid1", "video", att));

        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                started(VideoPreviewActivity.class.getName())).setup().get();
        assertFalse(preview.isFinishing());
        assertFalse(preview.player.isPlaying());
        preview.findViewById(ResourceIds.fg_video_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.player.isPlaying());
        assertEquals(View.GONE, preview.controlsView.getVisibility());
    }

    @Test
    public void noShotImageStaysBlurredUntilHeld() throws Exception {
        Attachment att = new Attachment();
        att.setSrcUri(picture("secret.png").getAbsolutePath());
        att.setAntiShot(1);
        ChatMessage msg = message("img2", "image", att);
        msg.setDestroy("burn_after_read");
        ActivityNavigator.openBurnMessage(host, msg);

        NoShotPreviewActivity preview = Robolectric.buildActivity(NoShotPreviewActivity.class,
                started(NoShotPreviewActivity.class.getName())).setup().get();
        waitFor(() -> preview.frames != null);
        ImageView blurred = preview.findViewById(ResourceIds.iv_noshot);
        assertNotNull(blurred.getDrawable());
        View clear = preview.findViewById(ResourceIds.noshot_preview_layout);
        assertEquals(View.GONE, clear.getVisibility());

        long t = SystemClock.uptimeMillis();
        blurred.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1, 0));
        assertEquals(View.VISIBLE, clear.getVisibility());
        blurred.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 1, 0));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void folderMessageListsItsFiles() throws Exception {
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        File archive = tmp.newFile("docs.zip");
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
        MessageManager.getInstance().saveIMMessage(msg);

        ActivityNavigator.startFolderPreviewActivity(((SwipeBackActivity) host).getIBaseActivity(), "dir1", null);
        FolderPreviewActivity preview = Robolectric.buildActivity(FolderPreviewActivity.class,
                started(FolderPreviewActivity.class.getName())).setup().get();
        RecyclerView list = preview.findViewById(ResourceIds.file_listview);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("pics/", ((TextView) list.getChildAt(0).findViewById(ResourceIds.select_file_name)).getText().toString());
        assertEquals("plan.txt", ((TextView) list.getChildAt(1).findViewById(ResourceIds.select_file_name)).getText().toString());

        list.getChildAt(0).performClick(); // a subfolder opens its own preview
        Intent sub = shadowOf(preview).getNextStartedActivity();
        assertEquals(FolderPreviewActivity.class.getName(), sub.getComponent().getClassName());
        assertTrue(sub.getStringExtra("folder_path").endsWith("pics"));
    }
}

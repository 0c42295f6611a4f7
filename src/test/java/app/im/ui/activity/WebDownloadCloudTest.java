package app.im.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.callback.ProgressCallback;
import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.module.WebFileDownloadModel;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.PathUtils;
import im.ui.view.AdvancedWebView;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Alice against the stand-in server: a page in the app's browser, a file downloaded from a page
 * into the download records and deleted, and a cloud folder she puts a file in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebDownloadCloudTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void loginAlice() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("alice");
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "alice", Md5Utils.MD5Encode("alice123"), "test");
        UserManager.getInstance().initContacters(c);
    }

    @After
    public void logout() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Uploads the bytes to the stand-in's file service; the key it is served under. */
    private static String upload(String name, byte[] bytes) throws Exception {
        String path = PathUtils.getGlobalCachePath() + name;
        PathUtils.copyFile(new ByteArrayInputStream(bytes), path);
        ProgressCallback none = new ProgressCallback() {
            public void receiveFileName(String fileName) {
            }

            public boolean onRecvProgress(long current, long total, String tag) {
                return current == total;
            }

            public void onRecvResult(boolean success, String tag) {
            }
        };
        return PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.ApprovalRecord, bytes.length)
                .flatMap(r -> PathUtils.uploadFileToSeaweedSF(r, new File(path), none, AppConfigManager.getInstance().getAccessToken()))
                .blockingFirst().getFid();
    }

    @Test
    public void webPageLoadsWithTheTokenAndTellsTheUser() throws Exception {
        String url = ActivityNavigator.getDownloadUrl(upload("page.html", "<html><body>hello</body></html>".getBytes(StandardCharsets.UTF_8)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("purpose", "work-space");
        intent.putExtra("ak-url-k", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        AdvancedWebView webView = activity.findViewById(ResourceIds.webView);

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(AppConfigManager.getInstance().getAccessToken(),
                shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Access-Token"));
        // the web engine's page cycle (Robolectric has none): the progress bar goes when it ends
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.progress).getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, activity.findViewById(ResourceIds.progress).getVisibility());

        // the JS bridge's user info: hex of the base64 of a JSON object
        String hex = activity.getCurrentUserInfo();
        byte[] base64 = new byte[hex.length() / 2];
        for (int i = 0; i < base64.length; i++) {
            base64[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        String json = new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"username\":\"alice\""));
    }

    @Test
    public void pageDownloadIsRecordedOpenedAndDeleted() throws Exception {
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("download_record");
        byte[] bytes = "quarterly numbers".getBytes(StandardCharsets.UTF_8);
        String url = ActivityNavigator.getDownloadUrl(upload("numbers.txt", bytes));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("purpose", "ak-url");
        intent.putExtra("ak-url-k", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // the page's link asks for a download, as the web engine reports it
        page.onDownloadRequested(url, "numbers.txt", "text/plain", bytes.length, null, null);
        waitFor(() -> DownloadFileManager.getInstance().loadDownload().blockingFirst().size() == 1);

        WebFileDownloadModel record = DownloadFileManager.getInstance().loadDownload().blockingFirst().get(0);
        assertEquals(1, record.downloadStatus);
        assertArrayEquals(bytes, Files.readAllBytes(new File(record.localPath).toPath()));

        Intent records = new Intent(RuntimeEnvironment.getApplication(), FileDownloadActivity.class);
        records.putExtra("page_index", 1);
        FileDownloadActivity screen = Robolectric.buildActivity(FileDownloadActivity.class, records).setup().get();
        // the downloaded page lists it
        DownloadRecordFragment downloaded = (DownloadRecordFragment) ((im.ui.view.TabPagerAdapter) screen.viewPager.getAdapter()).getItem(1);
        waitFor(() -> downloaded.adapter != null && downloaded.adapter.getItemCount() == 1);

        // deleted (what the row's long press confirms): the record and its file go
        DownloadFileManager.getInstance().deleteADownloadRecord(record).blockingFirst();
        assertTrue(DownloadFileManager.getInstance().loadDownload().blockingFirst().isEmpty());
        assertFalse(new File(record.localPath).exists());
    }

    @Test
    public void fileMovedIntoACloudFolderIsListedThere() throws Exception {
        long folder = MessageManager.getInstance().createClassifyFromServer("Reports " + System.nanoTime());
        assertTrue(folder > 0);
        String me = UserManager.getInstance().getPrivateCloud().getJID();
        ChatMessage file = new ChatMessage();
        file.setUniqueId("cloud-file-" + System.nanoTime());
        file.setType(ChatMessage.CHAT_FILE);
        file.setChatType("single");
        file.setWith(me);
        file.setFrom(me);
        file.setDir("send_message");
        file.setStatus("");
        file.setDestroy("never_burn");
        file.setSecurity("plain");
        file.setTimestamp(Long.toString(System.currentTimeMillis()));
        Attachment attachment = new Attachment();
        attachment.setKey(upload("plan.txt", "plan".getBytes(StandardCharsets.UTF_8)));
        attachment.setSize("4");
        file.setAttachment(attachment);
        MessageManager.getInstance().saveIMMessage(file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachManageActivity.class);
        intent.putExtra("purpose", "single_ak_cloud_manage");
        intent.putExtra("with", me);
        AttachManageActivity cloud = Robolectric.buildActivity(AttachManageActivity.class, intent).setup().get();
        RecyclerView list = cloud.findViewById(ResourceIds.rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = list.getLayoutManager().findViewByPosition(i);
            if (v != null && file.getUniqueId().equals(((ChatMessage) v.getTag()).getUniqueId())) {
                at = i;
            }
        }
        assertTrue(at >= 0);
        cloud.findViewById(ResourceIds.select_or_cancel_tv).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(at).performClick();
        cloud.findViewById(ResourceIds.move_to_classify).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        List<Akeychat.MiyunDirectory> folders = MessageManager.getInstance().queryClassifyFromServer();
        int pick = -1;
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getDirectoryId() == folder) {
                pick = i;
            }
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
        waitFor(() -> {
            try {
                for (Akeychat.MiyunDirectory d : MessageManager.getInstance().queryClassifyFromServer()) {
                    if (d.getDirectoryId() == folder && d.getCount() == 1) {
                        return true;
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return false;
        });

        intent.putExtra("directory_id", folder);
        AttachManageActivity inFolder = Robolectric.buildActivity(AttachManageActivity.class, intent).setup().get();
        RecyclerView folderList = inFolder.findViewById(ResourceIds.rv);
        waitFor(() -> folderList.getAdapter() != null && folderList.getAdapter().getItemCount() == 1);
    }
}

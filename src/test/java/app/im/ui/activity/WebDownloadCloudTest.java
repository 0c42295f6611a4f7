package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.callback.ProgressCallback;
import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.WebFileDownloadModel;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.ChatSettingActivity;
import ak.im.ui.activity.settings.SettingsActivity;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.HttpClientUtils;
import app.im.utils.PathUtils;
import im.ui.view.AdvancedWebView;
import im.ui.view.TabPagerAdapter;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asim.protobuf.Akeychat;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

/**
 * Alice against the stand-in server: the OA tab's page and its user-info bridge, a file
 * downloaded from a page into the download records and deleted, and a cloud folder she puts a file
 * in.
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

    /** Logs in through the launcher. */
    private static MainActivity login(String name, String password) {
        return FromLauncher.login(server, name, password);
    }

    @After
    public void logout() {
        FromLauncher.logout();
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

    /** The JS bridge's user info: hex of the base64 of a JSON object. */
    private static String decodeUserInfo(String hex) {
        byte[] base64 = new byte[hex.length() / 2];
        for (int i = 0; i < base64.length; i++) {
            base64[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void oaTabLoadsItsPageTellsTheUserAndItsDownloadIsRecordedOpenedAndDeleted() throws Exception {
        MainActivity main = login("alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("download_record");
        main.findViewById(ResourceIds.tab_custom_page_layout).performClick();
        idle();
        ViewPager pager = main.findViewById(ResourceIds.fragment_container);
        CustomWebPageFragment oa = (CustomWebPageFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        AdvancedWebView webView = oa.getView().findViewById(ResourceIds.custom_webview);
        String home = "https://" + AppConfigManager.getInstance().getServer().getAppSrvHost() + ":"
                + AppConfigManager.getInstance().getServer().getAppSrvPort() + "/third/h5Index.html";
        assertEquals(home, shadowOf(webView).getLastLoadedUrl());
        assertEquals(AppConfigManager.getInstance().getAccessToken(),
                shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Access-Token"));
        // the page the stand-in serves there, fetched as the web engine does (with those headers)
        okhttp3.Request.Builder get = new okhttp3.Request.Builder().url(home);
        shadowOf(webView).getLastAdditionalHttpHeaders().forEach(get::header);
        String body;
        try (okhttp3.Response r = HttpClientUtils.getOkHttpClientBuilder(home, null, false).build()
                .newCall(get.build()).execute()) {
            assertEquals(200, r.code());
            body = r.body().string();
        }
        // its script asks the bridge the tab registered for the user
        Matcher call = Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(\\)").matcher(body);
        assertTrue(body, call.find());
        Object bridge = shadowOf(webView).getJavascriptInterface(call.group(1));
        Method asked = bridge.getClass().getMethod(call.group(2));
        assertTrue(asked.isAnnotationPresent(JavascriptInterface.class));
        String json = decodeUserInfo((String) asked.invoke(bridge));
        assertTrue(json, json.contains("\"username\":\"alice\""));

        // the page's link asks for a download, as the web engine reports it
        byte[] bytes = "quarterly numbers".getBytes(StandardCharsets.UTF_8);
        String url = ActivityNavigator.getDownloadUrl(upload("numbers.txt", bytes));
        oa.onDownloadRequested(url, "numbers.txt", "text/plain", bytes.length, null, null);
        waitFor(() -> DownloadFileManager.getInstance().loadDownload().blockingFirst().size() == 1
                && DownloadFileManager.getInstance().loadDownload().blockingFirst().get(0).downloadStatus == 1);
        WebFileDownloadModel record = DownloadFileManager.getInstance().loadDownload().blockingFirst().get(0);
        assertArrayEquals(bytes, Files.readAllBytes(new File(record.localPath).toPath()));

        // the records, from a web page's more menu: the "+" menu's web link opens the browser
        main.findViewById(ResourceIds.tab_message_layout).performClick();
        main.findViewById(ResourceIds.more_btn).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.ll_buy_enterprise).performClick();
        WebViewActivity page = FromLauncher.open(main, WebViewActivity.class);
        page.findViewById(ResourceIds.iv_other_op).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.ll_download_record).performClick();
        FileDownloadActivity records = FromLauncher.open(page, FileDownloadActivity.class);
        records.findViewById(ResourceIds.tv_2).performClick();
        DownloadRecordFragment downloaded = (DownloadRecordFragment) ((TabPagerAdapter) records.viewPager.getAdapter()).getItem(1);
        waitFor(() -> downloaded.adapter != null && downloaded.adapter.getItemCount() == 1);
        RecyclerView list = downloaded.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(0);
        row.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        row.performLongClick();
        FromLauncher.clickInDialog(records.getString(app.im.StringRes.ensure));
        waitFor(() -> DownloadFileManager.getInstance().loadDownload().blockingFirst().isEmpty());
        assertFalse(new File(record.localPath).exists());
    }

    @Test
    public void cloudShowsItsCapacityAndAFileMovedIntoAFolderIsListedThere() throws Exception {
        MainActivity main = login("alice", "alice123");
        // no screen of the app makes folders (the folder screen is missing): made through the manager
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

        // slide menu, settings, chat settings: the capacity, then the cloud
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        main.findViewById(ResourceIds.start_settings_layout).performClick();
        SettingsActivity settings = FromLauncher.open(main, SettingsActivity.class);
        settings.findViewById(ResourceIds.chat_set_txt).performClick();
        ChatSettingActivity chatSettings = FromLauncher.open(settings, ChatSettingActivity.class);
        TextView capacity = chatSettings.findViewById(ResourceIds.single_cap_tv);
        // the enterprise's disk_capacity, 100 MB
        waitFor(() -> capacity.getText().toString().endsWith("/100.0M"));
        chatSettings.findViewById(ResourceIds.single_cap_layout).performClick();
        AttachManageActivity cloud = FromLauncher.open(chatSettings, AttachManageActivity.class);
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

        // the folder's page (the missing folder screen would open it)
        Intent intent = new Intent(cloud.getIntent()).putExtra("directory_id", folder);
        AttachManageActivity inFolder = org.robolectric.Robolectric.buildActivity(AttachManageActivity.class, intent).setup().get();
        RecyclerView folderList = inFolder.findViewById(ResourceIds.rv);
        waitFor(() -> folderList.getAdapter() != null && folderList.getAdapter().getItemCount() == 1);
    }
}

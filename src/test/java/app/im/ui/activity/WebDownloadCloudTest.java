/*
 * Runs alice's app under Robolectric against the test server and checks three areas through its
 * screens: the OA tab's web page and its JavaScript bridge, a download from that page that goes
 * into the download records, and the cloud's folders. upload puts bytes on the server's file
 * service and returns the key they are served under. decodeUserInfo unpacks the bridge's reply.
 * names, folder, clickable and listIn read lists and find views inside dialogs. The cloud test
 * calls openFolders twice, reaching the folder screen each time by way of the slide menu, settings
 * and chat settings. After each test alice is logged out through the launcher.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.callback.ProgressCallback;
import ak.db.QueryExecutor;
import ak.im.module.AsimMiYunClassifyItem;
import ak.im.module.ChatMessage;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.module.SearchResultModel;
import ak.im.module.WebFileDownloadModel;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.ChatSettingActivity;
import ak.im.ui.activity.settings.SettingsActivity;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.PathUtils;
import im.ui.view.AdvancedWebView;
import im.ui.view.TabPagerAdapter;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asim.protobuf.Akeychat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alice against the stand-in server: the OA tab's page and its user-info bridge, a file
 * downloaded from a page into the download records and deleted, and her cloud's folders: made,
 * renamed, deleted, and one she puts a kept message in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebDownloadCloudTest extends WithStubServer {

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
        // The upload reads from a File, so the bytes are first written to a file of that name in
        // the app's cache path.
        String path = PathUtils.getGlobalCachePath() + name;
        PathUtils.copyFile(new ByteArrayInputStream(bytes), path);
        // A callback with no UI. onRecvProgress returns true only once current equals total.
        ProgressCallback none = new ProgressCallback() {
            public void receiveFileName(String fileName) {
            }

            public boolean onRecvProgress(long current, long total, String tag) {
                return current == total;
            }

            public void onRecvResult(boolean success, String tag) {
            }
        };
        // Asks for a free upload slot for an ApprovalRecord of the byte length, then uploads the
        // file with alice's access token. blockingFirst waits for the first result, and its fid is
        // the key returned.
        return PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.ApprovalRecord, bytes.length)
                .flatMap(r -> PathUtils.uploadFileToSeaweedSF(r, new File(path), none, AppConfigManager.getInstance().getAccessToken()))
                .blockingFirst().getFid();
    }

    /** The JS bridge's user info: hex of the base64 of a JSON object. */
    private static String decodeUserInfo(String hex) {
        // Each pair of hex digits is one byte, so a string of 2n digits gives n bytes; an odd
        // trailing digit is dropped by the integer division.
        byte[] base64 = new byte[hex.length() / 2];
        for (int i = 0; i < base64.length; i++) {
            base64[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // The bytes are base64 text, which is decoded and read as UTF-8 to give the JSON.
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void oaTabLoadsItsPageTellsTheUserAndItsDownloadIsRecordedOpenedAndDeleted() throws Exception {
        MainActivity main = login("alice", "alice123");
        // The download records are cleared so that the wait below can expect exactly one record.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("download_record");
        main.findViewById(ResourceIds.tab_custom_page_layout).performClick();
        idle();
        ViewPager pager = main.findViewById(ResourceIds.fragment_container);
        // The shown tab's fragment is taken from the pager adapter at the current position.
        CustomWebPageFragment oa = (CustomWebPageFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        AdvancedWebView webView = oa.getView().findViewById(ResourceIds.custom_webview);
        // The home page is the app server's host and port with the fixed h5Index.html path, over
        // https.
        String home = "https://" + AppConfigManager.getInstance().getServer().getAppSrvHost() + ":"
                + AppConfigManager.getInstance().getServer().getAppSrvPort() + "/third/h5Index.html";
        assertEquals(home, shadowOf(webView).getLastLoadedUrl());
        // The page request must carry alice's access token in the X-Access-Token header.
        assertEquals(AppConfigManager.getInstance().getAccessToken(),
                shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Access-Token"));
        // an address set without its scheme is asked for over https, as the token goes with it
        oa.setUrl(home.substring("https://".length()));
        oa.reloadHomePage();
        assertEquals(home, shadowOf(webView).getLastLoadedUrl());
        // the page the stand-in serves there
        String body = FromLauncher.loadedPage(webView);
        // its script asks the bridge the tab registered for the user
        Matcher call = Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(\\)").matcher(body);
        assertTrue(body, call.find());
        Object bridge = shadowOf(webView).getJavascriptInterface(call.group(1));
        Method asked = bridge.getClass().getMethod(call.group(2));
        // Only methods annotated with @JavascriptInterface can be called from page script, so the
        // method the page calls must carry it.
        assertTrue(asked.isAnnotationPresent(JavascriptInterface.class));
        // The bridge's reply is decoded, and the JSON must name alice as the user.
        String json = decodeUserInfo((String) asked.invoke(bridge));
        assertTrue(json, json.contains("\"username\":\"alice\""));

        // the page's link asks for a download, as the web engine reports it
        byte[] bytes = "quarterly numbers".getBytes(StandardCharsets.UTF_8);
        // The bytes are uploaded first so that the download URL serves them.
        String url = ActivityNavigator.getDownloadUrl(upload("numbers.txt", bytes));
        // Calls the tab's download handler with the URL, file name, MIME type and length, as the
        // web engine would report a link.
        oa.onDownloadRequested(url, "numbers.txt", "text/plain", bytes.length, null, null);
        // Waits for exactly one record and for that record's downloadStatus to reach 1.
        waitFor(() -> DownloadFileManager.getInstance().loadDownload().blockingFirst().size() == 1
                && DownloadFileManager.getInstance().loadDownload().blockingFirst().get(0).downloadStatus == 1);
        WebFileDownloadModel record = DownloadFileManager.getInstance().loadDownload().blockingFirst().get(0);
        // The file written locally must match the uploaded bytes exactly.
        assertArrayEquals(bytes, Files.readAllBytes(new File(record.localPath).toPath()));
        assertEquals("numbers.txt", record.name);

        // the records, from a web page's more menu: the "+" menu's web link opens the browser
        main.findViewById(ResourceIds.tab_message_layout).performClick();
        main.findViewById(ResourceIds.more_btn).performClick();
        // The "+" menu is a popup window; its ll_buy_enterprise item opens a WebViewActivity.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.ll_buy_enterprise).performClick();
        WebViewActivity page = FromLauncher.open(main, WebViewActivity.class);
        // a page opened from a plain link gets no user info from the bridge, nor cleartext parts
        assertNull(page.getCurrentUserInfo());
        // Such a page also never allows mixed (cleartext) content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
        // an article asked for without the article closes at once
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, new Intent(main, WebViewActivity.class)
                .putExtra("purpose", "5ededa3c69349f30")).create().get().isFinishing());
        page.findViewById(ResourceIds.iv_other_op).performClick();
        // The page's more dialog has the download record entry, which opens the records screen.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.ll_download_record).performClick();
        FileDownloadActivity records = FromLauncher.open(page, FileDownloadActivity.class);
        // tv_2 switches to the records screen's second tab, which is the fragment at index 1.
        records.findViewById(ResourceIds.tv_2).performClick();
        DownloadRecordFragment downloaded = (DownloadRecordFragment) ((TabPagerAdapter) records.viewPager.getAdapter()).getItem(1);
        // The adapter is set once the records load, so it is checked for null before its count.
        waitFor(() -> downloaded.adapter != null && downloaded.adapter.getItemCount() == 1);
        RecyclerView list = downloaded.recyclerView;
        // Measuring and laying out the RecyclerView makes it bind its rows; findViewByPosition
        // returns null for a list that was never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(0);
        row.performClick();
        // Tapping the record asks the system to open the file with an ACTION_VIEW intent.
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        row.performLongClick();
        // Deleting from the long-press confirmation removes both the record and the local file.
        FromLauncher.clickInDialog(records.getString(app.im.StringRes.ensure));
        waitFor(() -> DownloadFileManager.getInstance().loadDownload().blockingFirst().isEmpty());
        assertFalse(new File(record.localPath).exists());
    }

    /** The folder names the folder screen lists. */
    private static List<String> names(ListView list) {
        // Folder names in the adapter's order, so equals checks against a List also check the
        // order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((AsimMiYunClassifyItem) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** The folder's row, as the screen shows it. */
    private static View folder(ListView list, String name) {
        // Builds a fresh row view from the adapter, with a null convertView, for the first item
        // with that name; its tag and listeners come from the adapter. An AssertionError is thrown
        // when no folder has the name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((AsimMiYunClassifyItem) list.getAdapter().getItem(i)).getName())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no folder " + name);
    }

    /** The first view under root (itself included) that answers clicks. */
    private static View clickable(View root) {
        // Pre-order search: root itself if it has click listeners, otherwise the first such view
        // found depth-first among its children, or null.
        if (root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first list under root. */
    private static ListView listIn(View root) {
        // Depth-first search that returns the first ListView at or under root, or null.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types name into the folder name dialog on screen and confirms it. */
    private static void nameFolder(String name) {
        // Works on the latest dialog, which is assumed to be the name dialog just opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.miyun_add_name_et)).setText(name);
        // idle lets the name field's text handling run, such as the duplicate-name check, before
        // the confirm button is pressed.
        idle();
        dialog.findViewById(ResourceIds.miyun_add_name_btn).performClick();
    }

    /** Opens the cloud's folders: slide menu, settings, chat settings (the cloud's space shown). */
    private static MiYunClassifyActivity openFolders(MainActivity main) {
        // Advances the main looper's clock by one second, running the tasks that become due,
        // before the title is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The title tap opens the slide menu that holds the settings entry.
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        main.findViewById(ResourceIds.start_settings_layout).performClick();
        SettingsActivity settings = FromLauncher.open(main, SettingsActivity.class);
        settings.findViewById(ResourceIds.chat_set_txt).performClick();
        ChatSettingActivity chatSettings = FromLauncher.open(settings, ChatSettingActivity.class);
        TextView capacity = chatSettings.findViewById(ResourceIds.single_cap_tv);
        // the enterprise's disk_capacity, 100 MB
        waitFor(() -> capacity.getText().toString().endsWith("/100.0M"));
        chatSettings.findViewById(ResourceIds.miyun_cap_layout).performClick();
        return FromLauncher.open(chatSettings, MiYunClassifyActivity.class);
    }

    @Test
    public void cloudFoldersAreMadeRenamedDeletedAndAKeptMessageIsPutInOne() throws Exception {
        MainActivity main = login("alice", "alice123");
        // a note alice keeps in her cloud (the chat with herself)
        String me = UserManager.getInstance().getPrivateCloud().getJID();
        // nanoTime makes the text and the unique id different on every run.
        String text = "cloud note " + System.nanoTime();
        ChatMessage note = new ChatMessage();
        note.setUniqueId("cloud-note-" + System.nanoTime());
        note.setType("text");
        note.setChatType("single");
        note.setWith(me);
        note.setFrom(me);
        note.setDir("send_message");
        note.setStatus("success");
        note.setDestroy("never_burn");
        note.setSecurity("plain");
        note.setContent(text);
        note.setTimestamp(Long.toString(System.currentTimeMillis()));
        // The note is saved straight into the local message store, with no send step.
        MessageManager.getInstance().saveIMMessage(note);

        MiYunClassifyActivity folders = openFolders(main);
        TextView space = folders.findViewById(ResourceIds.mi_yun_capacity_txt);
        waitFor(() -> space.getText().toString().endsWith("/100.0M"));
        ListView list = folders.findViewById(ResourceIds.mi_yun_classify_list);
        // A new account lists exactly the two built-in folders, in this order.
        waitFor(() -> names(list).equals(List.of("Unsorted", "Collection")));

        // a new folder; its name again is refused as it is typed
        folders.findViewById(ResourceIds.add_miyun_classify).performClick();
        nameFolder("Reports");
        waitFor(() -> names(list).contains("Reports"));
        folders.findViewById(ResourceIds.add_miyun_classify).performClick();
        // A second folder with an existing name: the tip appears as the name is typed and the
        // confirm button is disabled, so the dialog is cancelled.
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(ResourceIds.miyun_add_name_et)).setText("Reports");
        waitFor(() -> again.findViewById(ResourceIds.miyun_add_name_check_tip).getVisibility() == View.VISIBLE);
        assertFalse(again.findViewById(ResourceIds.miyun_add_name_btn).isEnabled());
        again.cancel();

        // renamed from its long-press menu
        folder(list, "Reports").performLongClick();
        // The long-press dialog's modify entry opens the name dialog again, now for a rename.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.miyun_classify_long_click_modify).performClick();
        nameFolder("Plans");
        waitFor(() -> names(list).contains("Plans") && !names(list).contains("Reports"));

        // another one deleted
        folders.findViewById(ResourceIds.add_miyun_classify).performClick();
        nameFolder("Old");
        waitFor(() -> names(list).contains("Old"));
        folder(list, "Old").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.miyun_classify_long_click_delete).performClick();
        FromLauncher.clickInDialog(folders.getString(app.im.StringRes.ensure));
        // After the delete only the two built-in folders and "Plans" remain, in this order.
        waitFor(() -> names(list).equals(List.of("Unsorted", "Collection", "Plans")));

        // the note, found by the home screen's search, is long-pressed in her cloud and moved
        main.findViewById(ResourceIds.iv_search).performClick();
        SearchActivity search = FromLauncher.open(main, SearchActivity.class);
        ((EditText) search.findViewById(ResourceIds.global_search_input)).setText(text);
        ListView results = search.findViewById(ResourceIds.search_result_list);
        int[] at = {-1};
        // Polls the results until a row of type 5 exists; if several do, the last one is kept.
        waitFor(() -> {
            // the screen takes the latest text every 70 ms (real time)
            for (int i = 0; results.getAdapter() != null && i < results.getAdapter().getCount(); i++) {
                if (((SearchResultModel) results.getAdapter().getItem(i)).getType() == 5) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // The row's own click target is found inside the view the adapter builds for it.
        clickable(results.getAdapter().getView(at[0], null, results)).performClick();
        ChatActivity cloud = FromLauncher.open(search, ChatActivity.class);
        // The chat opened from the result is alice's own cloud JID.
        assertEquals(me, cloud.getIntent().getStringExtra("aim_user"));
        RecyclerView messages = cloud.findViewById(ResourceIds.chat_list);
        // Measure and layout run on every poll because the messages load asynchronously and only
        // laid-out rows become children.
        waitFor(() -> {
            messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            messages.layout(0, 0, 1080, 1920);
            return messages.getChildCount() > 0;
        });
        // The last child is taken as the newest message, which must be the note.
        View row = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals(text, ((ChatMessage) row.getTag()).getContent());
        // The dialog shown before the long press is kept so that the wait can tell when a new one
        // appears.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        row.performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ListView menu = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each menu row whose tag's op type is move-to-folder is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (((MsgLongClickMenuItem) item.getTag()).getmOpType() == MsgLongClickMenuItem.OP_MIYUN_MOVE_CLASSIFY) {
                menu.performItemClick(item, i, i);
            }
        }
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The folder picker's item list is searched for "Plans", and that index is clicked.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("Plans"));

        // back in her folders: "Plans" holds it, and opens its files
        MiYunClassifyActivity reopened = openFolders(main);
        ListView list2 = reopened.findViewById(ResourceIds.mi_yun_classify_list);
        // The count shown on the "Plans" row must be "1" once the move is known.
        waitFor(() -> names(list2).contains("Plans")
                && "1".contentEquals(((TextView) folder(list2, "Plans").findViewById(ResourceIds.miyun_classify_item_count)).getText()));
        View plans = folder(list2, "Plans");
        plans.performClick();
        AttachManageActivity files = FromLauncher.open(reopened, AttachManageActivity.class);
        // The folder's directory id comes from the row's tag, and the files screen must have been
        // started with it.
        long plansId = ((AsimMiYunClassifyItem) plans.getTag()).getDirectoryId();
        assertEquals(plansId, files.getIntent().getLongExtra("directory_id", -1));
        // The server's file list for that folder is exactly the note's unique id.
        assertEquals(List.of(note.getUniqueId()), MessageManager.getInstance().queryClassifyFilesFromServer(plansId));
    }
}

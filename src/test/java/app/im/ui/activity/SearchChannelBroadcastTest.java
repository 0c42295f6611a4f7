package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Group;
import ak.im.module.SearchResultModel;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.BotManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.SearchManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ak.im.module.AKChannel;
import ak.im.module.MSearchResultModel;
import app.im.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Alice against the stand-in server: the global search over her contacts, groups and messages,
 * the server's channel search and following, the bot list, and a broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchChannelBroadcastTest {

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
        GroupManager.getInstance().getGroups().clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> names(List<SearchResultModel> models) {
        List<String> names = new ArrayList<>();
        if (models != null) {
            for (SearchResultModel m : models) {
                names.add(m.getName());
            }
        }
        return names;
    }

    @Test
    public void globalSearchFindsContactGroupAndMessage() {
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        Group group = new Group();
        group.setSimpleName("bobsteam_1");
        group.setName("bobsteam_1@conference." + server.domain());
        group.setNickName("Bob's team");
        GroupManager.getInstance().getGroups().put(group.getName(), group);
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId("m-search");
        msg.setType("text");
        msg.setChatType("single");
        msg.setWith("carol@" + server.domain());
        msg.setFrom("carol@" + server.domain());
        msg.setDir("recv_message");
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setContent("ask bob about lunch");
        msg.setTimestamp(Long.toString(System.currentTimeMillis()));
        MessageManager.getInstance().saveIMMessage(msg);

        long time = System.currentTimeMillis();
        SearchManager.getInstance().searchDataBySearchType("bob", time, "global_search", null).blockingFirst();

        assertTrue(names(SearchManager.getInstance().getSearchedData(time, "user_search")).contains("bob"));
        assertTrue(names(SearchManager.getInstance().getSearchedData(time, "group_search")).contains("bobsteam_1"));
        assertTrue(names(SearchManager.getInstance().getSearchedData(time, "single_msg_search")).contains("carol"));
    }

    @Test
    public void serverSearchFindsChannelAndFollowingListsIt() throws Exception {
        long time = System.currentTimeMillis();
        List<SearchResultModel> found = SearchManager.getInstance().searchChannelFromServerWithRx("cante", time).blockingFirst();
        assertEquals(List.of("canteen"), names(found));

        assertEquals(0, ChannelManager.getSingleton().followChannel("canteen").blockingFirst().getReturnCode());
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(ResourceIds.rv);
        waitFor(() -> rv.getAdapter() != null);
        assertTrue(ChannelManager.getSingleton().isFollowChannel("canteen"));
        assertEquals(ChannelManager.getSingleton().getChannelMap().size(), rv.getAdapter().getItemCount());
    }

    @Test
    public void followedBotShowsInBotList() throws Exception {
        assertEquals(0, BotManager.getSingleton().followBot("news").blockingFirst().getReturnCode());
        BotListActivity list = Robolectric.buildActivity(BotListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(ResourceIds.rv);
        waitFor(() -> rv.getAdapter() != null);
        assertTrue(BotManager.getSingleton().isFollowBot("news"));
        assertEquals(BotManager.getSingleton().getBotMap().size(), rv.getAdapter().getItemCount());
    }

    @Test
    public void broadcastIsSentKeptAndDeleted() throws Exception {
        MessageManager.getInstance().deleteAllBroadcastMessage().blockingFirst();
        ArrayList<String> targets = new ArrayList<>();
        targets.add("bob@" + server.domain());
        targets.add("carol@" + server.domain());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBroadcastActivity.class);
        intent.putStringArrayListExtra("aim_user_list", targets);
        NewBroadcastActivity screen = Robolectric.buildActivity(NewBroadcastActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(ResourceIds.input_txt)).setText("office closed friday");
        screen.findViewById(ResourceIds.btn_send).performClick();
        waitFor(screen::isFinishing);

        List<?> kept = MessageManager.getInstance().getBroadcastMessageListWithRx().blockingFirst();
        assertEquals(1, kept.size());
        assertNotNull(MessageManager.getInstance().deleteAllBroadcastMessage().blockingFirst());
        assertEquals(0, MessageManager.getInstance().getBroadcastMessageListWithRx().blockingFirst().size());
    }

    /** The rendered row of the search list whose model has the type and name. */
    private static View searchRow(ListView list, int type, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchResultModel m = (SearchResultModel) list.getAdapter().getItem(i);
            if (m.getType() == type && name.equals(m.getName())) {
                return list.getAdapter().getView(i, null, list).findViewById(ResourceIds.view);
            }
        }
        return null;
    }

    @Test
    public void searchScreenFindsContactAndOpensTheChat() throws Exception {
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        String bob = "bob@" + server.domain();
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId("m-bob-search");
        msg.setType("text");
        msg.setChatType("single");
        msg.setWith(bob);
        msg.setFrom(bob);
        msg.setDir("recv_message");
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setContent("bob's notes are ready");
        msg.setTimestamp(Long.toString(System.currentTimeMillis()));
        MessageManager.getInstance().saveIMMessage(msg);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("search_type", "global_search");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(ResourceIds.global_search_input)).setText("bob");
        ListView list = search.findViewById(ResourceIds.search_result_list);
        waitFor(() -> searchRow(list, 5, "bob") != null && searchRow(list, 1, "bob") != null);

        searchRow(list, 1, "bob").performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob, profile.getStringExtra("jid"));

        searchRow(list, 5, "bob").performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, chat.getStringExtra("aim_user"));
        assertEquals("m-bob-search", chat.getStringExtra("will_position_msg_id"));
    }

    @Test
    public void botInfoFollowsUnfollowsAndOpensTheChat() throws Exception {
        if (BotManager.getSingleton().isFollowBot("news")) {
            BotManager.getSingleton().unfollowBot("news").blockingFirst();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BotInfoActivity.class);
        intent.putExtra("40AD75F28615AD86", "news");
        BotInfoActivity info = Robolectric.buildActivity(BotInfoActivity.class, intent).setup().get();
        Button follow = info.findViewById(ResourceIds.btn_x);
        waitFor(() -> info.getString(R.string.follow_bot).contentEquals(follow.getText()));

        follow.performClick();
        waitFor(() -> info.getString(R.string.enter_bot).contentEquals(follow.getText()));
        assertTrue(BotManager.getSingleton().isFollowBot("news"));

        info.findViewById(ResourceIds.iv_other_op).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(ResourceIds.btn_unfollow).performClick();
        waitFor(() -> info.getString(R.string.follow_bot).contentEquals(follow.getText()));
        assertTrue(!BotManager.getSingleton().isFollowBot("news"));

        follow.performClick();
        waitFor(() -> info.getString(R.string.enter_bot).contentEquals(follow.getText()));
        follow.performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("news", chat.getStringExtra("aim_user"));
        assertEquals("bot", chat.getStringExtra("message.prop.chattype"));
    }

    @Test
    public void channelInfoFollowsAndTheListShowsIt() throws Exception {
        if (ChannelManager.getSingleton().isFollowChannel("canteen")) {
            ChannelManager.getSingleton().unfollowChannel("canteen").blockingFirst();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelInfoActivity.class);
        intent.putExtra("12CFF710F2357181", "canteen");
        ChannelInfoActivity info = Robolectric.buildActivity(ChannelInfoActivity.class, intent).setup().get();
        Button follow = info.findViewById(ResourceIds.btn_x);
        waitFor(() -> info.getString(R.string.follow_channel).contentEquals(follow.getText()));

        follow.performClick();
        waitFor(() -> info.getString(R.string.enter_channel).contentEquals(follow.getText()));
        info.findViewById(ResourceIds.tb_stick_channel).performClick();
        assertTrue(ChannelManager.getSingleton().getChannelByName("canteen").stickTime > 0);

        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(ResourceIds.rv);
        waitFor(() -> rv.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
            rv.getAdapter().bindViewHolder(holder, i);
            shown.add(((TextView) holder.itemView.findViewById(ResourceIds.display_name_txt)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("Canteen"));
    }

    @Test
    public void broadcastListShowsASentBroadcastAndDeletesAll() throws Exception {
        MessageManager.getInstance().deleteAllBroadcastMessage().blockingFirst();
        ArrayList<String> targets = new ArrayList<>();
        targets.add("bob@" + server.domain());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBroadcastActivity.class);
        intent.putStringArrayListExtra("aim_user_list", targets);
        NewBroadcastActivity screen = Robolectric.buildActivity(NewBroadcastActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(ResourceIds.input_txt)).setText("fire drill at noon");
        screen.findViewById(ResourceIds.btn_send).performClick();
        waitFor(screen::isFinishing);

        BroadcastMessageActivity list = Robolectric.buildActivity(BroadcastMessageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(ResourceIds.mRVApprovalNotification);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null);
        // A timestamp row, then the broadcast.
        assertEquals(2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(1));
        rv.getAdapter().bindViewHolder(holder, 1);
        assertEquals("fire drill at noon", ((TextView) holder.itemView.findViewById(ResourceIds.tv_broadcast_content)).getText().toString());

        list.findViewById(ResourceIds.iv_other_op).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.btn_delete_all).performClick();
        waitFor(() -> list.findViewById(ResourceIds.empty_area).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(0, MessageManager.getInstance().getBroadcastMessageListWithRx().blockingFirst().size());
    }
}

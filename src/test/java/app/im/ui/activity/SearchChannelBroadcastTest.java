/*
 * Drives the app under Robolectric against the stub server from WithStubServer: each test logs a
 * user in through the launcher, walks from the home screen to the search, bot list, channel list
 * or broadcast screens, and checks both the views and the state kept by the manager singletons.
 * Helpers type text and let the delayed search settle, find a search result row by its model's
 * type and name, and click the view in that row tagged with the row's model. The managers and the
 * group map outlive a test, so logout clears the groups and unfollowAll resets the canteen channel
 * and news bot before tests that follow them.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.findText;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.event.SearchEvent;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.SearchResultModel;
import ak.im.sdk.manager.BotManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import app.im.ResourceIds;
import app.im.utils.EventHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Alice's search, bots, channels and broadcasts, each reached from the home screen after logging
 * in through the launcher: the search button, the server search row and its results, the contacts
 * tab's bot and channel lists, the slide menu's broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchChannelBroadcastTest extends WithStubServer {

    /** Logs in through the launcher. */
    private static MainActivity login(String name, String password) {
        // Passes the stub server inherited from WithStubServer, so the screens opened after this
        // login talk to that server.
        return FromLauncher.login(server, name, password);
    }

    /**
     * Runs after each test: logs out, then empties GroupManager's map, whose groups would
     * otherwise carry into the next test, such as bobsteam_1 put in by the global search test or
     * bobsroom joined in the server search test.
     */
    @After
    public void logout() {
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
    }

    /** Counts the searches the screen sends. */
    public static class SearchCounter {
        /**
         * Read by waitFor while events arrive; AtomicInteger keeps the increment and the read
         * consistent across threads.
         */
        final AtomicInteger sent = new AtomicInteger();

        /**
         * Each SearchEvent posted while this is registered adds one; emptySearchIsNotSent expects
         * zero after empty text and one after "bob".
         */
        public void onEvent(SearchEvent event) {
            sent.incrementAndGet();
        }
    }

    /** Logs in and opens the search screen from the home screen's search button. */
    private static SearchActivity openSearch() {
        return openSearch("alice", "alice123");
    }

    private static SearchActivity openSearch(String name, String password) {
        MainActivity main = login(name, password);
        // The click must come before open, which is handed main and the expected class to give
        // back the screen main started.
        main.findViewById(ResourceIds.iv_search).performClick();
        return FromLauncher.open(main, SearchActivity.class);
    }

    /** Earlier tests of this class may have followed them. */
    private static void unfollowAll() {
        // Unfollows only when followed; blockingFirst waits for the first answer of the call
        // before the next check runs.
        if (ChannelManager.getSingleton().isFollowChannel("canteen")) {
            ChannelManager.getSingleton().unfollowChannel("canteen").blockingFirst();
        }
        // Same guard for the news bot, so both follow tests start from an unfollowed state.
        if (BotManager.getSingleton().isFollowBot("news")) {
            BotManager.getSingleton().unfollowBot("news").blockingFirst();
        }
    }

    /** Types the text; the screen takes the latest text every 70 ms (real time). */
    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(ResourceIds.global_search_input)).setText(text);
        // Sleeping 200 ms of real time covers nearly three of the 70 ms periods, so the screen has
        // taken the latest text; idle then runs the main looper's queued work, such as showing
        // results.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of going on with text the screen may not
            // have taken.
            throw new AssertionError(e);
        }
        idle();
    }

    /** The rendered row of the search list whose model has the type (and name, if given). */
    private static View row(Activity search, int type, String name) {
        // Builds a new view from the adapter for the match rather than reading the list's
        // children, so a row is found even when the ListView has laid nothing out.
        ListView list = search.findViewById(ResourceIds.search_result_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchResultModel m = (SearchResultModel) list.getAdapter().getItem(i);
            // A null name matches any row of the type, which is how row(search, 17, null) finds
            // the type-17 row; row(search, 1, "bob") matches only a type-1 model named bob.
            if (m.getType() == type && (name == null || name.equals(m.getName()))) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Null means no such model is listed yet; callers loop on this in waitFor until results
        // arrive.
        return null;
    }

    /** The first view under root (itself included) that answers clicks and carries the tag. */
    private static View clickable(View root, Object tag) {
        // The tag is compared with ==, so only a view tagged with the very model object from the
        // adapter matches; an equal copy would not.
        if (root.hasOnClickListeners() && root.getTag() == tag) {
            return root;
        }
        // Depth first: a child's match is returned before any later sibling is looked at.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickRow(Activity search, int type, String name) {
        ListView list = search.findViewById(ResourceIds.search_result_list);
        // The assertion message names the type and name when no such model is listed.
        View row = row(search, type, name);
        assertNotNull(type + " " + name, row);
        // Finds the same model again so the clickable view searched for is the one tagged with it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchResultModel m = (SearchResultModel) list.getAdapter().getItem(i);
            if (m.getType() == type && (name == null || name.equals(m.getName()))) {
                // The row was built outside the list, so clicking the row itself would not reach
                // the list's item click; the tagged child with its own listener is clicked
                // instead.
                clickable(row, m).performClick();
                return;
            }
        }
    }

    /** Saves a message from from as received (not yet stored when text is null). */
    private static ChatMessage received(String from, String id, String text) {
        // Fills a one-to-one text message received from from, timestamped with the current time in
        // milliseconds as a decimal string.
        ChatMessage msg = new ChatMessage();
        msg.setUniqueId(id);
        msg.setType("text");
        msg.setChatType("single");
        msg.setWith(from);
        msg.setFrom(from);
        msg.setDir("recv_message");
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setContent(text);
        msg.setTimestamp(Long.toString(System.currentTimeMillis()));
        // Only non-null text is saved, so a message built with null text stays out of the store.
        if (text != null) {
            MessageManager.getInstance().saveIMMessage(msg);
        }
        return msg;
    }

    @Test
    public void globalSearchFindsContactGroupAndMessageAndOpensThem() {
        SearchActivity search = openSearch();
        // History is cleared after login so messages from earlier tests add no rows to the search
        // for bob.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        String bob = "bob@" + server.domain();
        received(bob, "m-bob-search", "bob's notes are ready");
        Group group = new Group();
        group.setSimpleName("bobsteam_1");
        group.setName("bobsteam_1@conference." + server.domain());
        group.setNickName("Bob's team");
        // The group goes straight into GroupManager's map under its full name, with no server
        // round trip; logout clears it again.
        GroupManager.getInstance().getGroups().put(group.getName(), group);

        type(search, "bob");
        // Waits until rows of types 1 and 5 named bob and a row of type 3 named bobsteam_1 are all
        // listed.
        waitFor(() -> row(search, 1, "bob") != null && row(search, 3, "bobsteam_1") != null && row(search, 5, "bob") != null);

        clickRow(search, 1, "bob");
        UserInfoActivity profile = FromLauncher.open(search, UserInfoActivity.class);
        assertEquals("Bob", ((TextView) profile.findViewById(ResourceIds.user_nickname_txt)).getText().toString());
        // The type-5 row starts ChatActivity with bob's full JID and, under will_position_msg_id,
        // the id m-bob-search given to received above.
        clickRow(search, 5, "bob");
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, chat.getStringExtra("aim_user"));
        assertEquals("m-bob-search", chat.getStringExtra("will_position_msg_id"));

        // the contacts-only page
        type(search, "");
        // Empty text brings back the content area, as emptySearchIsNotSent checks, where
        // tv_search_friend is clicked to open a second search screen.
        search.findViewById(ResourceIds.tv_search_friend).performClick();
        SearchActivity friends = FromLauncher.open(search, SearchActivity.class);
        type(friends, "bob");
        waitFor(() -> row(friends, 1, "bob") != null);
        // No type-3 row of any name: this page lists contacts but not groups, though bobsteam_1
        // matches the text.
        assertNull(row(friends, 3, null));
    }

    @Test
    public void emptySearchIsNotSent() {
        SearchActivity search = openSearch();
        SearchCounter counter = new SearchCounter();
        // Registered before typing and unregistered in finally, so a failed assertion still
        // removes the counter and later tests do not count into it.
        EventHelper.register(counter);
        try {
            EditText input = search.findViewById(ResourceIds.global_search_input);
            input.setText("");
            // Enter on empty text is a second way a search could be sent; both it and the delayed
            // empty text must send nothing.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            type(search, "");
            assertEquals(0, counter.sent.get());
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                // No shown dialog may carry the searching_pls_wait text either.
                assertNull(findText(shown.getWindow().getDecorView(), search.getString(app.im.R.string.searching_pls_wait)));
            }
            // The empty state keeps the content area and hides the result list.
            assertEquals(View.VISIBLE, search.findViewById(ResourceIds.ll_search_content).getVisibility());
            assertEquals(View.GONE, search.findViewById(ResourceIds.search_result_list).getVisibility());

            type(search, "bob");
            // The same counter then sees one search for "bob", so it was listening all along.
            waitFor(() -> counter.sent.get() == 1);
        } finally {
            EventHelper.unregister(counter);
        }
    }

    @Test
    public void serverSearchFindsAStrangerAGroupAChannelAndABotToAddJoinAndFollow() throws Exception {
        // A second, plain Smack client logs in as bob over an unencrypted TCP link to the stub
        // server, so the test sees what Dave's app sends him.
        XMPPTCPConnection bob = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(java.net.InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword("bob", "bob123").build());
        bob.connect().login();
        List<String> bobGot = new CopyOnWriteArrayList<>();
        // Only messages with a body are recorded; the list is copy-on-write because the async
        // listener adds from Smack's threads while waitFor reads it.
        bob.addAsyncStanzaListener(s -> bobGot.add(((Message) s).getBody()), s -> s instanceof Message && ((Message) s).getBody() != null);
        try {
            // Dave (u1001), for whom bob is a stranger of his enterprise
            SearchActivity search = openSearch("u1001", "dave123");
            // So that the follow buttons of canteen and news below start from an unfollowed state.
            unfollowAll();

            // a stranger: the local search offers the server search, whose row adds him
            type(search, "Bob");
            // Typing gives a row of type 17; clicking it runs the server search, whose results
            // arrive later, here as a type-13 row for bob.
            waitFor(() -> row(search, 17, null) != null);
            clickRow(search, 17, null);
            waitFor(() -> row(search, 13, "bob") != null);
            // the app adds contacts directly (allowAutoAddFriend): the button reads "chat"
            findText(row(search, 13, "bob"), search.getString(app.im.StringRes.chat_btn)).performClick();
            // Waiting on bob's side checks the friend request left the app, naming u1001 in its
            // body.
            waitFor(() -> bobGot.stream().anyMatch(b -> b.contains("friend_request") && b.contains("u1001")));

            // a public group bob made, asked to join
            MultiUserChat bobsRoom = MultiUserChatManager.getInstanceFor(bob)
                    .getMultiUserChat(JidCreate.entityBareFrom("bobsroom@conference." + server.domain()));
            // bob joins the room first, so it exists at the server with him as its one member, as
            // the preview's count of 1 checks.
            bobsRoom.join(Resourcepart.from("bob"));
            type(search, "bobsroom");
            waitFor(() -> row(search, 17, null) != null);
            clickRow(search, 17, null);
            waitFor(() -> row(search, 14, "bobsroom") != null);
            // its row opens the group's preview
            clickRow(search, 14, "bobsroom");
            GroupPreviewActivity preview = FromLauncher.open(search, GroupPreviewActivity.class);
            assertEquals("bobsroom", ((TextView) preview.findViewById(ResourceIds.group_name)).getText().toString());
            // its members: bob
            TextView count = preview.findViewById(ResourceIds.group_member_count);
            // Compares with left_bracket_number_right_bracket formatted with 1, waiting since the
            // count is shown later.
            waitFor(() -> preview.getString(app.im.StringRes.left_bracket_number_right_bracket, 1).contentEquals(count.getText()));
            // Finished so the row's request_join button is clicked back on the search screen.
            preview.finish();
            findText(row(search, 14, "bobsroom"), search.getString(app.im.StringRes.request_join)).performClick();
            TipsInputActivity tips = FromLauncher.open(search, TipsInputActivity.class);
            ((EditText) tips.findViewById(ResourceIds.add_user_tips_txt)).setText("Dave here");
            tips.findViewById(ResourceIds.add_user_cfm_btn).performClick();
            assertTrue(tips.isFinishing());
            // The tips screen's result code and intent are handed to search by receiveResult,
            // which calls its onActivityResult as a real return would.
            shadowOf(search).receiveResult(new Intent(search, TipsInputActivity.class), shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
            // The join counts as done once GroupManager knows bobsroom by its simple name.
            waitFor(() -> GroupManager.getInstance().getGroupBySimpleName("bobsroom") != null);
            // an open room: Dave is its member at the server now
            assertTrue(bobsRoom.getMembers().stream().anyMatch(m -> m.getJid().toString().startsWith("u1001@")));

            // a channel, followed from its row
            type(search, "cante");
            // Same server search steps with the partial name cante; the channel shows as a type-20
            // row.
            waitFor(() -> row(search, 17, null) != null);
            clickRow(search, 17, null);
            waitFor(() -> row(search, 20, "canteen") != null);
            findText(row(search, 20, "canteen"), search.getString(app.im.StringRes.follow_channel)).performClick();
            waitFor(() -> ChannelManager.getSingleton().isFollowChannel("canteen"));

            // a bot, followed from its row
            type(search, "news");
            // Same steps again for the news bot, shown as a type-24 row.
            waitFor(() -> row(search, 17, null) != null);
            clickRow(search, 17, null);
            waitFor(() -> row(search, 24, "news") != null);
            findText(row(search, 24, "news"), search.getString(app.im.StringRes.follow_bot)).performClick();
            waitFor(() -> BotManager.getSingleton().isFollowBot("news"));
        } finally {
            // Disconnected in finally so a failing step does not leave bob's session at the
            // server.
            bob.disconnect();
        }
    }

    /** Logs alice in and opens the list of the contacts tab's row (bots or channels). */
    private static <T extends Activity> ActivityController<T> openList(int row, Class<T> screen) {
        MainActivity main = login("alice", "alice123");
        // unfollowAll after login, so the lists start without news and canteen.
        unfollowAll();
        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        idle();
        main.findViewById(row).performClick();
        // The click only records the intent on main's shadow; buildActivity with setup creates,
        // starts and resumes the screen from it, and the controller is returned so a test can
        // cycle its lifecycle.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The list's row that shows the name, bound as the list shows it; null for none. */
    private static View listRow(RecyclerView list, String name) {
        // Binds a new holder per item instead of reading laid-out children, since these lists are
        // not laid out; with no adapter the loop ends at once.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            // Matches the shown name exactly, so "News" is found but the search model name "news"
            // would not be.
            if (name.contentEquals(((TextView) holder.itemView.findViewById(ResourceIds.display_name_txt)).getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The list's search page, showing the server's results for text of the kind's row type. */
    private static SearchActivity searchFromList(Activity list, String text, int type, String name) {
        // Opened from the list's own title search, then the same path as the home search: type,
        // click the type-17 row, wait for the server's row of the given type and name.
        list.findViewById(ResourceIds.iv_title_search).performClick();
        SearchActivity search = FromLauncher.open(list, SearchActivity.class);
        type(search, text);
        waitFor(() -> row(search, 17, null) != null);
        clickRow(search, 17, null);
        waitFor(() -> row(search, type, name) != null);
        return search;
    }

    @Test
    public void botListShowsABotFollowedFromItsSearchWhoseInfoUnfollowsFollowsAndOpensItsChat() throws Exception {
        ActivityController<BotListActivity> shown = openList(ResourceIds.rl_bot, BotListActivity.class);
        BotListActivity bots = shown.get();
        RecyclerView list = bots.findViewById(ResourceIds.rv);
        // Weather is listed while News is not, as openList's unfollowAll left it.
        waitFor(() -> list.getAdapter() != null && listRow(list, "Weather") != null);
        assertNull(listRow(list, "News"));

        // the list's search finds the bot, followed from its row; back on the list, it shows it
        SearchActivity search = searchFromList(bots, "news", 24, "news");
        findText(row(search, 24, "news"), search.getString(app.im.StringRes.follow_bot)).performClick();
        waitFor(() -> BotManager.getSingleton().isFollowBot("news"));
        search.finish();
        // Cycles the list through pause, stop, restart, start and resume, as when coming back to
        // it, then waits for News to appear.
        shown.pause().stop().restart().start().resume();
        waitFor(() -> listRow(list, "News") != null);

        listRow(list, "News").performClick();
        BotInfoActivity info = FromLauncher.open(bots, BotInfoActivity.class);
        Button follow = info.findViewById(ResourceIds.btn_x);
        // While followed the button reads enter_bot; the other-ops dialog's unfollow turns it to
        // follow_bot, and a click on it follows again.
        waitFor(() -> info.getString(app.im.StringRes.enter_bot).contentEquals(follow.getText()));
        info.findViewById(ResourceIds.iv_other_op).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.btn_unfollow).performClick();
        waitFor(() -> info.getString(app.im.StringRes.follow_bot).contentEquals(follow.getText()));
        assertFalse(BotManager.getSingleton().isFollowBot("news"));
        follow.performClick();
        waitFor(() -> info.getString(app.im.StringRes.enter_bot).contentEquals(follow.getText()));
        assertTrue(BotManager.getSingleton().isFollowBot("news"));

        // Followed now, the same button starts the bot's chat with its JID and the chat type bot.
        follow.performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        String bot = "news@" + server.domain();
        assertEquals(bot, chat.getStringExtra("aim_user"));
        assertEquals("bot", chat.getStringExtra("message.prop.chattype"));

        // a text in its chat goes to the bot's account at the server
        List<String> sentTo = new CopyOnWriteArrayList<>();
        // A sending listener on the app's own connection records each outgoing body message's
        // recipient; String.valueOf turns a null recipient into "null" rather than failing.
        ConnectionHolder.XmppManager.getInstance().getConnection().addStanzaSendingListener(
                s -> sentTo.add(String.valueOf(s.getTo())), s -> s instanceof Message && ((Message) s).getBody() != null);
        ChatActivity botChat = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ChatActivityTest.send(botChat, "weather tomorrow?");
        // Passes once a message addressed to news at the server's domain leaves the app.
        waitFor(() -> sentTo.contains(bot));
    }

    @Test
    public void followedBotsAndChannelsAreKnownAtLoginAndAUserWithoutADepartmentIsFound() {
        // what an earlier login of this process knew is gone
        BotManager.getSingleton().getBotMap().clear();
        // With both maps cleared before login, anything the search finds must come from what this
        // login fetches.
        ChannelManager.getSingleton().getChannelMap().clear();
        SearchActivity search = openSearch("bob", "bob123");
        // the ones bob follows at the server, found with their lists never opened
        type(search, "weath");
        // The prefixes weath and notic must give rows of types 23 and 19 named weather and
        // notices.
        waitFor(() -> row(search, 23, "weather") != null);
        type(search, "notic");
        waitFor(() -> row(search, 19, "notices") != null);
        // Dave, who has no department: the server search finds him to be added
        type(search, "Dave");
        // Dave is found by the server search under his user name u1001, not Dave.
        waitFor(() -> row(search, 17, null) != null);
        clickRow(search, 17, null);
        waitFor(() -> row(search, 13, "u1001") != null);
    }

    @Test
    public void channelListsSearchOpensAChannelFollowedStuckAndItsHistoryOpenedThenListed() throws Exception {
        ChannelListActivity channels = openList(ResourceIds.rl_channel, ChannelListActivity.class).get();
        RecyclerView list = channels.findViewById(ResourceIds.rv);
        // Notices is listed while Canteen is not, as openList's unfollowAll left it.
        waitFor(() -> list.getAdapter() != null && listRow(list, "Notices") != null);
        assertNull(listRow(list, "Canteen"));

        SearchActivity search = searchFromList(channels, "cante", 20, "canteen");
        clickRow(search, 20, "canteen");
        ChannelInfoActivity info = FromLauncher.open(search, ChannelInfoActivity.class);
        Button follow = info.findViewById(ResourceIds.btn_x);
        // Not followed yet, the info screen's button reads follow_channel; one click turns it to
        // enter_channel.
        waitFor(() -> info.getString(app.im.StringRes.follow_channel).contentEquals(follow.getText()));

        follow.performClick();
        waitFor(() -> info.getString(app.im.StringRes.enter_channel).contentEquals(follow.getText()));
        info.findViewById(ResourceIds.tb_stick_channel).performClick();
        // Sticking sets a positive stickTime on the channel the manager holds, read right after
        // the click.
        assertTrue(ChannelManager.getSingleton().getChannelByName("canteen").stickTime > 0);
        // the channel sends its new follower its articles
        String channelJid = app.im.utils.ActivityNavigator.getChannelJid("canteen");
        // Waits until the stored history with the channel's JID holds a message of type
        // CHAT_ARTICLE.
        waitFor(() -> ak.im.sdk.manager.MessageDbManager.getIntance().queryMessagesByWith(channelJid).stream()
                .anyMatch(m -> ChatMessage.CHAT_ARTICLE.equals(m.getType())));
        info.findViewById(ResourceIds.tv_check_history).performClick();
        ArticleListActivity history = FromLauncher.open(info, ArticleListActivity.class);
        RecyclerView articles = history.findViewById(ResourceIds.rv);
        // Measured and laid out to 1000 by 2000 pixels so the layout manager has a view at
        // position 0; without layout findViewByPosition gives null.
        articles.measure(0, 0);
        articles.layout(0, 0, 1000, 2000);
        View first = articles.getLayoutManager().findViewByPosition(0);
        assertEquals("Menu of the week", ((TextView) first.findViewById(ResourceIds.display_name_txt)).getText().toString());
        first.performClick();
        WebViewActivity page = FromLauncher.open(history, WebViewActivity.class);
        im.ui.view.AdvancedWebView web = page.findViewById(ResourceIds.webView);
        // The web view's last loaded URL must be the article URL for menu-1, and the loaded page
        // must hold the title.
        assertEquals(app.im.utils.ActivityNavigator.getArticleUrl("menu-1"), shadowOf(web).getLastLoadedUrl());
        assertTrue(FromLauncher.loadedPage(web).contains("Menu of the week"));

        // the list shows the channel followed, and opens its info
        waitFor(() -> listRow(list, "Canteen") != null);
        // The list opened by openList is still alive under the other screens; its Canteen row
        // starts ChannelInfoActivity.
        listRow(list, "Canteen").performClick();
        assertEquals(ChannelInfoActivity.class.getName(), shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void broadcastToPickedUsersIsSentListedAndDeleted() throws Exception {
        MainActivity main = login("alice", "alice123");
        // Old broadcasts are deleted first; idling the main looper for one second of fake time
        // runs work queued after login before the menu is opened.
        MessageManager.getInstance().deleteAllBroadcastMessage().blockingFirst();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        main.findViewById(ResourceIds.tv_broadcast_message).performClick();
        BroadcastMessageActivity broadcasts = FromLauncher.open(main, BroadcastMessageActivity.class);

        broadcasts.findViewById(ResourceIds.btn_new_broadcast).performClick();
        UserListActivity pick = FromLauncher.open(broadcasts, UserListActivity.class);
        ListView users = pick.findViewById(ResourceIds.listview);
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() > 0);
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            Object o = users.getAdapter().getItem(i);
            if (o instanceof ak.im.module.User && "bob".equals(((ak.im.module.User) o).getName())) {
                // Each user named bob is clicked through performItemClick, which reaches the
                // list's item listener as a tap would, with the position passed as the id too.
                users.performItemClick(users.getAdapter().getView(i, null, users), i, i);
            }
        }
        pick.findViewById(ResourceIds.tv_right).performClick();
        assertTrue(pick.isFinishing());
        // Hands the picker's result to broadcasts for the intent it started for result, after
        // which broadcasts starts NewBroadcastActivity.
        shadowOf(broadcasts).receiveResult(shadowOf(broadcasts).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        NewBroadcastActivity screen = FromLauncher.open(broadcasts, NewBroadcastActivity.class);
        ((EditText) screen.findViewById(ResourceIds.input_txt)).setText("fire drill at noon");
        screen.findViewById(ResourceIds.btn_send).performClick();
        waitFor(screen::isFinishing);

        // A new list screen is built so it loads the stored broadcasts when created.
        BroadcastMessageActivity list = Robolectric.buildActivity(BroadcastMessageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(ResourceIds.mRVApprovalNotification);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null);
        // A timestamp row, then the broadcast.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Item 1 is bound by hand into a new holder to read the broadcast's content.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(1));
        rv.getAdapter().bindViewHolder(holder, 1);
        assertEquals("fire drill at noon", ((TextView) holder.itemView.findViewById(ResourceIds.tv_broadcast_content)).getText().toString());

        list.findViewById(ResourceIds.iv_other_op).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.btn_delete_all).performClick();
        // Delete all in the other-ops dialog empties the list: the empty area shows, the list
        // hides, and the store gives back no broadcasts.
        waitFor(() -> list.findViewById(ResourceIds.empty_area).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(0, MessageManager.getInstance().getBroadcastMessageListWithRx().blockingFirst().size());
    }
}

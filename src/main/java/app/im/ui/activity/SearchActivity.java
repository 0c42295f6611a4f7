/*
 * Runs a search screen that can open as the top-level page or as a child page for one result
 * category, with all behavior switching on the searchType string. Typing or pressing Enter assigns
 * a new searchId and posts a SearchEvent. The async EventBus handler checks that id, runs
 * SearchManager's local search, rebuilds the section list in handleDataAfterLocalSearchFinish, and
 * passes it to an observer on the main thread. Child pages are launched with the same searchId and
 * searchKey, and applySearchType reads back the results SearchManager already stored instead of
 * searching again. Server lookups, join-group requests and follow actions start from the adapter's
 * click listeners, and searchId and requestTime stamps make each instance ignore events that
 * belong to another.
 */
package app.im.ui.activity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.event.AddUserEvent;
import ak.event.JoinGroupRequestEvent;
import ak.event.JoinGroupResultEvent;
import ak.event.SearchEvent;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.R;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import ak.im.module.AKBot;
import ak.im.module.AKChannel;
import ak.im.module.CSearchResultModel;
import ak.im.module.Group;
import ak.im.module.MSearchResultModel;
import ak.im.module.SearchResultModel;
import ak.im.module.StgBotSearchResultModel;
import ak.im.module.StgChannelSearchResultModel;
import ak.im.module.StgGSearchResultModel;
import ak.im.module.StgUSearchResultModel;
import ak.im.module.User;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.BotManager;
import ak.im.sdk.manager.CallManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.SearchManager;
import ak.im.sdk.manager.UserManager;
import ak.im.sdk.manager.ConnectionHolder;
import im.ui.view.SearchResultAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends SwipeBackActivity {

    /**
     * Set to this activity in onCreate before init runs, because init passes it to the
     * SearchResultAdapter constructor.
     */
    private Context activityContext;

    /**
     * Current query text. When an intent is present, init replaces a missing extra with an empty
     * string, so the later length and toLowerCase calls get a non-null value.
     */
    private String searchKey;
    private LinearLayout emptyResultLayout = null;
    private LinearLayout searchContentLayout = null;
    /**
     * Backing list of result models for this page, reached through getResultList. applySearchType
     * fills it for child pages, searchFromServer drops its last entry, and filterResultsByKeyword
     * reads it without changing it.
     */
    private final ArrayList<SearchResultModel> resultData = new ArrayList<>();
    private TextView titleBackView = null;
    SearchResultAdapter resultAdapter;
    private ListView resultList;
    private TextView allTab = null;
    private TextView friendTab = null;
    private TextView groupTab = null;
    private TextView channelTab = null;
    private TextView messageTab = null;
    private TextView botTab = null;

    /**
     * Mode string that nearly every branch here tests. It comes from the search_type extra, the
     * All tab sets it to global_search, and both the session_msg_search path of applySearchType
     * and the message sections of handleDataAfterLocalSearchFinish overwrite it with a message
     * mode.
     */
    String searchType = "";
    /**
     * Id of the current search, taken from the epoch milliseconds when search runs. -1 means no
     * search yet, and events or stored data carrying a different id are ignored.
     */
    long searchId = -1;
    private EditText searchInput = null;
    /**
     * Partner name from search_msg_with. The session_msg_search path uses it to pick the group,
     * channel or single branch and to filter message results down to that conversation.
     */
    private String msgWith = null;

    //会话搜索时存储会话对象的地址
    private String targetJid = null;
    /**
     * True when this page was opened from a category tab through startClassifyPage; it stops
     * updateResultVisibility from showing the suggestion layout while the input is empty.
     */
    private boolean isClassify = false;

    /**
     * Registered in onCreate for the key status update action and unregistered in onDestroy.
     */
    private BroadcastReceiver searchReceiver = new SearchActionReceiver(this);

    /**
     * Timestamp stamped on the pending join-group request. The async request handler and the
     * result handler act only on events carrying this same value, so requests posted by other
     * instances are logged and skipped.
     */
    private long joinRequestTime = -1L;

    /**
     * Reads the launch extras, binds views and listeners, loads any stored results for a child
     * page, and starts watching the input. The order matters: the adapter must exist before
     * applySearchType fills the list, and result listeners are bound here only when a searchId
     * came in with the intent.
     */
    private void init() {
        Intent inIntent = getIntent();
        if (inIntent != null) {
            searchType = inIntent.getStringExtra("search_type");
            searchId = inIntent.getLongExtra("search_id", -1);
            searchKey = inIntent.getStringExtra("search_key");
            //判断是否分类搜索
            isClassify = inIntent.getBooleanExtra("EXTRA_IS_CLASSIFY", false);
            msgWith = inIntent.getStringExtra("search_msg_with");
            // A missing search_key extra becomes an empty string, which applySearchType then skips
            // when filling the input.
            if (searchKey == null) {
                searchKey = "";
            }
        }
        emptyResultLayout = findViewById(R.id.empty_search_result_layout);
        searchContentLayout = findViewById(R.id.ll_search_content);
        emptyResultLayout.setBackgroundColor(getResources().getColor(R.color.white6));

        titleBackView = this.findViewById(R.id.tv_title_back);
        allTab = this.findViewById(R.id.tv_search_all);
        friendTab = this.findViewById(R.id.tv_search_friend);
        groupTab = this.findViewById(R.id.tv_search_group);
        channelTab = this.findViewById(R.id.tv_search_channel);
        messageTab = this.findViewById(R.id.tv_search_msg);
        botTab = this.findViewById(R.id.tv_search_bot);
        // Channel and bot tabs are hidden when the config has the feature off; searchFromServer
        // checks the same flags before querying those sources.
        if (!AppConfigManager.isSupportChannel()) {
            channelTab.setVisibility(View.GONE);
        }
        if (!AppConfigManager.isSupportBot()) {
            botTab.setVisibility(View.GONE);
        }



        //设置tab事件
        allTab.setOnClickListener(v -> {
            // The All tab stays on this page and only switches mode and tab state; it does not
            // rerun the current search.
            searchType = "global_search";
            updateTabState();
        });
        // The category tabs open a new instance of this activity flagged as a category page,
        // without a searchId or key, so that page starts with an empty list.
        friendTab.setOnClickListener(v -> startClassifyPage("user_search"));
        groupTab.setOnClickListener(v -> startClassifyPage("group_search"));
        channelTab.setOnClickListener(v -> startClassifyPage("l_c_search"));
        messageTab.setOnClickListener(v -> startClassifyPage("msg_search"));
        botTab.setOnClickListener(v -> startClassifyPage("l_b_search"));

        // Back in the title closes the keyboard first, then finishes with no transition animation.
        titleBackView.setOnClickListener(v -> {
            getIBaseActivity().closeInput();
            finish();
            SearchActivity.this.overridePendingTransition(0, 0);
        });
        resultList = (ListView) this.findViewById(R.id.search_result_list);
        // The adapter receives the list returned by getResultList, so activityContext must already
        // be set when this runs.
        resultAdapter = new SearchResultAdapter(activityContext, getResultList());
        this.resultList.setAdapter(resultAdapter);

        searchInput = this.findViewById(R.id.global_search_input);
        // Enter on key-down hides the suggestion layout and runs search with the progress dialog.
        // Returning false leaves the key event unconsumed.
        searchInput.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                searchContentLayout.setVisibility(View.GONE);
                search(true);
            }
            return false;
        });
        // The list starts hidden while there are no entries; updateResultVisibility shows it once
        // rows exist.
        if (getResultList() == null || getResultList().size() == 0) {
            this.resultList.setVisibility(View.GONE);
        }
        //  在此方法中插入添加结果的逻辑
        applySearchType();
        // A child page opened with an existing searchId already holds stored results from
        // applySearchType, so its click handlers are bound and its visibility set right away
        // instead of waiting for a new SearchEvent.
        if (searchId != -1) {
            bindResultListeners();
            updateResultVisibility(searchId);
        }

        // Text changes become a Flowable that keeps only the latest value under backpressure.
        // throttleLast emits the last text of each 70 ms window, and SearchTextObserver receives
        // it on the main thread.
        clickDispoable = RxTextView.textChanges(searchInput).toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(70, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchTextObserver(this));
    }

    /**
     * 本地搜索结果处理
     */
    public ArrayList<SearchResultModel> handleDataAfterLocalSearchFinish() {
        // Builds the display list from the results SearchManager stored under searchId, one
        // section per source, each opened by a type 12 model carrying the section title. On
        // global_search each section is cut by appendLimitedResults; in a category mode the whole
        // section is added. A section whose stored list is null or empty adds nothing. It is
        // called from the map step in onEventAsync(SearchEvent), before observeOn moves to the
        // main thread.
        boolean isBottomInputPad = false;
        final ArrayList<SearchResultModel> data = new ArrayList<SearchResultModel>();
        // User results are read for global_search, user_search and u_g_search, but the type passed
        // to getSearchedData is always user_search, whatever the page mode.
        if ("global_search".equals(searchType) || "user_search".equals(searchType) || "u_g_search".equals(searchType)) {
            ArrayList<SearchResultModel> userData = SearchManager.getInstance().getSearchedData(searchId, "user_search");
            if (userData != null && userData.size() > 0) {
                String title = getString(R.string.search_result_title_user);
                data.add(new SearchResultModel(12, null, 1, title));
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    // Type 2 marks the count model, and clicking it in ResultClickListener opens a
                    // user_search child page. With 5 users, 3 are copied, followed by one type 2
                    // model with count 5.
                    appendLimitedResults(resultData, userData, 2, searchType, -1);
                    data.addAll(resultData);
                } else {
                    data.addAll(userData);
                }
            }
            // The padding flag is set whenever the mode matches, even if the user section was
            // empty, so these modes get the trailing model whether or not anything was found.
            isBottomInputPad = true;
        }
        if ("global_search".equals(searchType) || "group_search".equals(searchType) || "u_g_search".equals(searchType)) {
            ArrayList<SearchResultModel> groupData = SearchManager.getInstance().getSearchedData(searchId, "group_search");
            if (groupData != null && groupData.size() > 0) {
                String title = getString(R.string.search_result_title_joined_group);
                data.add(new SearchResultModel(12, null, 1, title));
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    // The type 4 count model leads to a group_search page when clicked.
                    appendLimitedResults(resultData, groupData, 4, searchType, -1);
                    data.addAll(resultData);
                } else {
                    data.addAll(groupData);
                }
            }
            isBottomInputPad = true;
        }

        // Channel and bot sections use 18 and 22 as count-model types, which match the l_c_search
        // and l_b_search cases in ResultClickListener.
        if ("global_search".equals(searchType) || "l_c_search".equals(searchType) || "stg_channel_search".equals(searchType)) {
            ArrayList<SearchResultModel> channelData = SearchManager.getInstance().getSearchedData(searchId, "l_c_search");
            if (channelData != null && channelData.size() > 0) {
                String title = getString(R.string.search_result_title_followed_channel);
                data.add(new SearchResultModel(12, null, 1, title));
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    appendLimitedResults(resultData, channelData, 18, searchType, -1);
                    data.addAll(resultData);
                } else {
                    data.addAll(channelData);
                }
            }
            isBottomInputPad = true;
        }

        if ("global_search".equals(searchType) || "l_b_search".equals(searchType) || "stg_bot_search".equals(searchType)) {
            ArrayList<SearchResultModel> botData = SearchManager.getInstance().getSearchedData(searchId, "l_b_search");
            if (botData != null && botData.size() > 0) {
                String title = getString(R.string.search_result_title_followed_bot);
                data.add(new SearchResultModel(12, null, 1, title));
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    appendLimitedResults(resultData, botData, 22, searchType, -1);
                    data.addAll(resultData);
                } else {
                    data.addAll(botData);
                }
            }
            isBottomInputPad = true;
        }


        // The message and call-log sections do not set the padding flag, so a message-only or
        // call-log mode gets no trailing model.
        if ("global_search".equals(searchType) ||
                "single_msg_search".equals(searchType) || "msg_search".equals(searchType)) {
            // In each message section, a set targetJid filters the stored messages down to
            // msgWith's conversation and titles them with the partner's name; otherwise
            // getMessageModelGroup builds the grouped list under a fixed title. targetJid is
            // assigned only in applySearchType after msgWith passed its null and empty check, so
            // msgWith is non-null on the filter path.
            ArrayList<SearchResultModel> messageData = SearchManager.getInstance().getSearchedData(searchId, "single_msg_search");
            if (messageData != null && messageData.size() > 0) {
                String title = null;
                ArrayList<SearchResultModel> matchData = null;
                //分类搜索中进入
                if (null != targetJid) {
                    //targetJid。注意这里targetJid的赋值条件
                    matchData = SearchManager.getInstance().filterMessageModel(msgWith, messageData);
                    // Overwriting searchType here makes the global check below false on this path,
                    // so all matched messages are added. Later sections in this method also test
                    // the new value.
                    searchType = "single_msg_search";
                    User target = UserManager.getInstance().getUserInfoByName(msgWith, false, false);
                    String username = target != null ? target.getNickName() : null;
                    title = username + getString(R.string.x_msg);
                    data.add(new SearchResultModel(12, null, 1, title));
                } else {
                    matchData = SearchManager.getInstance().getMessageModelGroup(messageData);
                    title = getString(R.string.search_result_title_single_msg);
                    data.add(new SearchResultModel(12, null, 1, title));
                }
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    // chatType 1 turns the count model into an MSearchResultModel tagged single,
                    // so case 6 in ResultClickListener opens a single_msg_search page.
                    appendLimitedResults(resultData, matchData, 6, searchType, 1);
                    data.addAll(resultData);
                } else {
                    data.addAll(matchData);
                }
            }
        }

        if ("global_search".equals(searchType) || "ch-m-s".equals(searchType) || "msg_search".equals(searchType)) {
            ArrayList<SearchResultModel> messageData = SearchManager.getInstance().getSearchedData(searchId, "ch-m-s");
            if (messageData != null && messageData.size() > 0) {
                String title = null;
                ArrayList<SearchResultModel> matchData = null;
                //分类搜索中进入
                if (null != targetJid) { //targetname
                    //注意这里targetJid的赋值条件
                    matchData = SearchManager.getInstance().filterMessageModel(msgWith, messageData);
                    // Same as the single-message path, but the title name comes from the channel's
                    // nick.
                    searchType = "ch-m-s";
                    AKChannel channel = ChannelManager.getSingleton().getChannelByName(msgWith);
                    String username = channel != null ? channel.nick : null;
                    title = username + getString(R.string.x_msg);
                    data.add(new SearchResultModel(12, null, 1, title));
                } else {
                    matchData = SearchManager.getInstance().getMessageModelGroup(messageData);
                    title = getString(R.string.search_result_title_channel_msg);
                    data.add(new SearchResultModel(12, null, 1, title));
                }
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    // chatType 3 tags the count model as channel, which routes its click to a
                    // ch-m-s page.
                    appendLimitedResults(resultData, matchData, 6, searchType, 3);
                    data.addAll(resultData);
                } else {
                    data.addAll(matchData);
                }
            }
        }

        // Group messages go into a local named resultData that shadows the field; the field is not
        // touched here.
        if ("global_search".equals(searchType) || "group_msg_search".equals(searchType) || "msg_search".equals(searchType)) {
            ArrayList<SearchResultModel> resultData = SearchManager.getInstance().getSearchedData(searchId, "group_msg_search");
            if (resultData != null && resultData.size() > 0) {
                String title = null;
                ArrayList<SearchResultModel> matchData = null;
                if (null != targetJid) {  //targetname
                    String username = "";
                    // Only a msgWith containing an underscore is looked up as a group. Otherwise,
                    // or when no group matches, the title is the empty name plus the suffix.
                    if (msgWith.contains("_")) {
                        Group target = GroupManager.getInstance().getGroupBySimpleName(msgWith);
                        username = target != null ? target.getNickName() : username;
                    }
                    title = username + getString(R.string.x_msg);
                    data.add(new SearchResultModel(12, null, 1, title));
                    matchData = SearchManager.getInstance().filterMessageModel(msgWith, resultData);
                } else {
                    matchData = SearchManager.getInstance().getMessageModelGroup(resultData);
                    title = getString(R.string.search_result_title_group_msg);
                    data.add(new SearchResultModel(12, null, 1, title));
                }
                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> tempData = new ArrayList<SearchResultModel>();
                    // chatType 2 tags the count model as group, which routes its click to a
                    // group_msg_search page.
                    appendLimitedResults(tempData, matchData, 6, searchType, 2);
                    data.addAll(tempData);
                } else {
                    data.addAll(matchData);
                }
            }
        }
        // Call logs use 11 as the count-model type. Outside global_search the full list is added
        // only when the mode is calllog_search.
        if ("global_search".equals(searchType) || "calllog_search".equals(searchType)) {
            ArrayList<SearchResultModel> callLogData = SearchManager.getInstance().getSearchedData(searchId, "calllog_search");
            if (callLogData != null && callLogData.size() > 0) {
                String title = getString(R.string.search_result_title_calllog);
                data.add(new SearchResultModel(12, null, 1, title));

                if ("global_search".equals(searchType)) { //全局搜索
                    ArrayList<SearchResultModel> resultData = new ArrayList<SearchResultModel>();
                    appendLimitedResults(resultData, callLogData, 11, searchType, -1);
                    data.addAll(resultData);
                } else if ("calllog_search".equals(searchType)) {
                    data.addAll(callLogData);
                }
            }
        }
        // The trailing model has type 17. Clicking it calls searchFromServer, which removes the
        // last entry of resultData before asking the server.
        if (true == isBottomInputPad) {
            SearchResultModel paddingModel = new SearchResultModel();
            paddingModel.setType(17);
            data.add(paddingModel);
        }
        return data;
    }

    /**
     * Acts only on RESULT_OK. Codes 50 and 51 both read the tips and aim_user extras for a friend
     * request. Code 53 is the join-group request that the join listener in bindResultListeners
     * starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String verTips;
            String aimUser;
            switch (requestCode) {
                case 50:
                    verTips = data.getStringExtra("ver_tips_key");
                    aimUser = data.getStringExtra("aim_user");
                    Logger.d("SearchActivity", "modify user key,jid:" + aimUser);
                    User userInfo = UserManager.getInstance().getUserInfoByJid(aimUser);
                    // An empty tips string becomes null before it is passed on; null stays null.
                    if (verTips != null && verTips.length() == 0) {
                        verTips = null;
                    }
                    // A return value of -1 means the notice was not stored, as the else-branch log
                    // records. Only a stored notice leads to addUser and an adapter refresh.
                    long time_id = CallManager.getInstance().newAddFriendRequestNotice(userInfo);
                    if (time_id != -1) {
                        ActivityNavigator.addUser(userInfo, verTips, true);
                        resultAdapter.notifyDataSetChanged();
                    } else {
                        Logger.d("SearchActivity", "The database did not write data");
                    }

                    break;
                // Unlike code 50, no notice is stored first, and addUser gets false as its last
                // argument.
                case 51:
                    verTips = data.getStringExtra("ver_tips_key");
                    aimUser = data.getStringExtra("aim_user");
                    Logger.i("SearchActivity", "add user:" + aimUser + ",tips:" + verTips);
                    ActivityNavigator.addUser(UserManager.getInstance().getUserInfoByJid(aimUser), verTips, false);
                    break;
                case 53:
                    String aimGroup = data.getStringExtra("aim_user");
                    String tips = data.getStringExtra("ver_tips_key");
                    // A missing group name ends here, before any dialog opens.
                    if (aimGroup == null) {
                        Logger.w("SearchActivity", "simple name is null");
                        return;
                    }
                    Logger.i("SearchActivity", "my tips is :" + tips);

                    // With no usable connection, no request is posted and a toast is shown. No
                    // dialog has been opened yet, so nothing needs dismissing.
                    if (!ConnectionHolder.XmppManager.getInstance().isEffective()) {
                        Logger.w("SearchActivity", "net error op failed");
                        getIBaseActivity().showToast(this.getString(R.string.net_err_op_failed));
                        return;
                    }
                    getIBaseActivity().showPGDialog(getString(R.string.sending_join_request));
                    // The request is stamped with the current time, and joinRequestTime keeps the
                    // same value. The two join-group handlers use it to tell this request apart
                    // from ones posted by another instance. The dialog shown above closes when the
                    // matching result arrives or in onDestroy.
                    this.joinRequestTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new JoinGroupRequestEvent(joinRequestTime, aimGroup, tips));
                    break;
            }
        }
    }


    /**
     * requestWindowFeature must come before setContentView, and activityContext must be set before
     * init builds the adapter. EventBus registration follows init, so the handlers find views and
     * adapter already bound.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        this.setContentView(R.layout.search_layout);
        activityContext = this;
        init();
        EventBus.getDefault().register(this);
        // The receiver listens for the key status update action; onDestroy unregisters it along
        // with the EventBus subscription.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(AppConstants.auKeyStatusUpdateAction);
        registerReceiver(searchReceiver, iFilter);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(searchReceiver);
        // Closes any progress dialog still open when the page goes away.
        getIBaseActivity().dismissPGDialog();
        // Stored results are cleared only by pages in global_search, u_g_search or msg_search
        // mode. Child pages share the same searchId and leave the data in place when they close.
        if ("global_search".equals(searchType) || "u_g_search".equals(searchType) || "msg_search".equals(searchType)) {
            SearchManager.getInstance().clearSearchedData(searchId, searchType);
        }
        super.onDestroy();
    }


    /**
     * Back finishes with no transition animation, then still passes the key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            SearchActivity.this.overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Header colors are reapplied on every resume, so a changed security state is picked up on
        // return. In the non-security branch this also refilters the list.
        updateTitleTheme();
    }

    /**
     * Runs on an EventBus background thread and handles only the SearchEvent carrying this page's
     * searchId. SearchManager searches the keyword in the current mode and targetJid, the map step
     * rebuilds the sections with handleDataAfterLocalSearchFinish, and SearchLocalObserver gets
     * them on the main thread. searchType is read when the event is handled, so a mode switch made
     * in between changes which sources are searched.
     */
    public void onEventAsync(SearchEvent searchEvent) {

        if (searchId == searchEvent.searchId) {
            // The lock covers building and subscribing the chain. The later steps run on the io
            // scheduler and the main thread, outside this block.
            synchronized (resultData) {
                SearchManager.getInstance().searchDataBySearchType(searchEvent.keyword, searchEvent.searchId, searchType, targetJid)
                        .subscribeOn(Schedulers.io())
                        .map(o -> handleDataAfterLocalSearchFinish())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SearchLocalObserver(this, searchEvent));
            }
        } else {
            Logger.w("SearchActivity", "other search-async,my id:" + searchId + ",other id:" + searchEvent.searchId + ",type:" + searchType);
        }

    }

    /**
     * Runs on the main thread and handles only a result whose requestTime equals joinRequestTime.
     * The dialog closes, GroupManager processes the result, and a toast appears only when the
     * result string is success.
     */
    public void onEventMainThread(JoinGroupResultEvent result) {
        if (joinRequestTime == result.requestTime) {
            getIBaseActivity().dismissPGDialog();
            GroupManager.getInstance().handleRequestJoinGroupResult(result);
            if ("success".equals(result.result)) {
                getIBaseActivity().showToast(this.getString(R.string.join_group_req_suc));
            }
        } else {
            Logger.w("SearchActivity", "other event-main");
        }
    }
    /**
     * Colors the header for the security or non-security state. The non-security branch also runs
     * filterResultsByKeyword, so in that state each resume refreshes the adapter with the filtered
     * list.
     */
    final void updateTitleTheme() {
        View mainHead = this.findViewById(R.id.main_head);
        if (AKeyManager.isSecurity()) {
            mainHead.setBackgroundColor(this.getResources().getColor(R.color.sec_title_unpress));
            titleBackView.setBackgroundResource(R.drawable.sec_title_selector);
        } else {
            mainHead.setBackgroundColor(this.getResources().getColor(R.color.unsec_title_unpress));
            titleBackView.setBackgroundResource(R.drawable.unsec_title_selector);
            filterResultsByKeyword();
        }
    }


    /**
     * 根据结果不同，对该用户项和应用进行不同的处理
     */
    public class ResultClickListener implements View.OnClickListener {
        /**
         * Each row carries its SearchResultModel as the view tag, and the model type picks the
         * action. Count-model types open a child page with startSearchPage, item types open a
         * profile or chat, and type 17 starts the server search. A name containing an underscore
         * resolves to a group name, any other non-null name to a user jid, and a null name leaves
         * jid null. Types not listed do nothing.
         */
        @Override
        public void onClick(View view) {
            SearchResultModel model = (SearchResultModel) view.getTag();
            int itemType = model.getType();
            String aimName = model.getName();
            String jid = null;
            if (aimName != null) {
                if (aimName.contains("_")) {
                    jid = CommonUtils2.getGroupNameBySimpleName(aimName);
                } else {
                    jid = CommonUtils2.getJidByName(aimName);
                }
            }
            Intent intent = new Intent();
            switch (itemType) {
                case 2: {
                    startSearchPage("user_search");
                    break;
                }
                case 4: {
                    startSearchPage("group_search");
                    break;
                }
                case 18: {
                    startSearchPage("l_c_search");
                    break;
                }
                case 22: {
                    startSearchPage("l_b_search");
                    break;
                }
                // A user row opens the profile only if the name is a key in the contacts map.
                case 1: {//最多显示3个
                    boolean isExist = UserManager.getInstance().contactersContainsKey(aimName);
                    if (true == isExist) {
                        ActivityNavigator.startUserInfoActivity(SearchActivity.this, jid);
                    }
                    break;
                }
                // Types 19 and 20 open channel info, and types 23 and 24 below open bot info. Both
                // use the plain name, not the resolved jid.
                case 19:
                case 20: {
                    ActivityNavigator.startChannelInfoActivity(SearchActivity.this, aimName);
                    break;
                }
                // Type 6 is also used for the message count models from appendLimitedResults,
                // whose chat type was set there to single, group or channel. The cast expects the
                // tag to be an MSearchResultModel.
                case 6: {//这里应该是 单撩 群聊 频道
                    String chatType = ((MSearchResultModel) model).getmChatType();
                    if ("single".equals(chatType)) {
                        startSearchPage("single_msg_search");
                    } else if ("channel".equals(chatType)) {
                        startSearchPage("ch-m-s");
                    } else if ("group".equals(chatType)) {
                        startSearchPage("group_msg_search");
                    }
                    break;
                }
                // A group row opens the group chat only when GroupManager knows the group.
                case 3: {//最多3个
                    Group g = GroupManager.getInstance().getGroupBySimpleName(aimName);
                    if (g != null) {
                        ActivityNavigator.startChatActivity(SearchActivity.this, jid, null, "group", null);
                    }
                    break;
                }
                // A conversation with exactly one matching message opens the chat at that
                // message's unique id, passing 1, 2 or 3 for single, group or channel. Any other
                // count opens a session_msg_search page with this searchId and key and the partner
                // name in search_msg_with, which applySearchType then filters by.
                case 5: {//最多显示3条
                    MSearchResultModel msModel = (MSearchResultModel) model;
                    String username = msModel.getName();
                    int count = msModel.getmMsgCount();
                    String chatType = msModel.getmChatType();
                    if (count == 1) {
                        if ("single".equals(chatType)) {
                            ActivityNavigator.startAChatActivity(username, 1, new String[]{msModel.getUniqueId()}, SearchActivity.this);
                        } else if ("group".equals(chatType)) {
                            ActivityNavigator.startAChatActivity(username, 2, new String[]{msModel.getUniqueId()}, SearchActivity.this);
                        } else if ("channel".equals(chatType)) {
                            ActivityNavigator.startAChatActivity(username, 3, new String[]{msModel.getUniqueId()}, SearchActivity.this);
                        }
                    } else {
                        intent.putExtra("search_type", "session_msg_search");
                        intent.putExtra("search_id", searchId);
                        intent.putExtra("search_key", searchKey);
                        intent.putExtra("search_msg_with", username);
                        intent.setClass(context, SearchActivity.class);
                        startActivity(intent);
                        SearchActivity.this.overridePendingTransition(0, 0);
                    }
                    break;
                }
                // Types 15, 16, 21 and 25 are the count models that searchFromServer adds for its
                // user, group, channel and bot sections.
                case 15: {
                    startSearchPage("stg_user_search");
                    break;
                }
                case 13: {
                    ActivityNavigator.startUserInfoActivity(SearchActivity.this, jid);
                    break;
                }
                case 16: {
                    startSearchPage("stg_group_search");
                    break;
                }
                // Opens the group preview and passes the simple name in aim_group.
                case 14: {
                    intent.setClass(context, GroupPreviewActivity.class);
                    intent.putExtra("aim_group", aimName);
                    startActivity(intent);
                    break;
                }
                case 21: {
                    startSearchPage("stg_channel_search");
                    break;
                }
                case 25: {
                    startSearchPage("stg_bot_search");
                    break;
                }
                case 23:
                case 24: {
                    ActivityNavigator.startBotInfoActivity(SearchActivity.this, aimName);
                    break;
                }
                // Type 17 is the trailing model added by handleDataAfterLocalSearchFinish.
                case 17: {
                    searchFromServer();
                    break;
                }
                case 11: {
                    startSearchPage("calllog_search");
                    break;
                }
            }
        }
    }

    /**
     * 设置结果列表适配器点击事件
     */

    private void bindResultListeners() {
        // Installs the row listener and four action listeners on the adapter. Each action listener
        // casts its view tag to a specific model class, so the class must match the row the
        // adapter attached it to. This runs before each new search and when a child page opens
        // with stored results.
        resultAdapter.setmItemListener(new ResultClickListener());
        // The name resolves to a jid the same way as in ResultClickListener, and the user record
        // is looked up by that jid. With auto-add allowed, an existing friend opens a chat
        // directly; otherwise an auto-add request is sent, queued through generateAutoAddFriendSub
        // and checked. With auto-add off, the manual add-friend flow starts.
        resultAdapter.setmAddUserListener(v -> {
            String aimUser = ((StgUSearchResultModel) v.getTag()).getName();
            if (aimUser != null) {
                aimUser = aimUser.contains("_") ? CommonUtils2.getGroupNameBySimpleName(aimUser) : CommonUtils2.getJidByName(aimUser);
            }
            User tempFriend = UserManager.getInstance().getUserInfoByJid(aimUser);
            if (AppConfigManager.getInstance().isAllowAutoAddFriend()) { //允许自动加好友
                String userName = tempFriend.getName();
                boolean isRosterContain = UserManager.getInstance().isMyFriend(userName);
                if (isRosterContain) {
                    Logger.w("SearchActivity", "is my friend chat directly");
                    ActivityNavigator.startChatActivity(SearchActivity.this, tempFriend.getJID(), null, "single", null);
                    return;
                }
                UserManager.getInstance().requestAutoAddFriend(tempFriend.getPhone(),
                        tempFriend.getName(), "username");
                //加入自动加好友队列
                ActivityNavigator.generateAutoAddFriendSub(userName, false, true, getIBaseActivity());
                UserManager.getInstance().checkRequestAddFriend();
            } else {
                ActivityNavigator.addFriend(tempFriend, SearchActivity.this);
            }
        });
        // Only a group found in GroupManager's temporary set can be joined. TipsInputActivity
        // opens with request code 53 and the simple name in aim_user, which onActivityResult reads
        // back to post the join request.
        resultAdapter.setmJoinGroupListener(v -> {
            StgGSearchResultModel stgGModel = (StgGSearchResultModel) v.getTag();
            String groupSimpleName = stgGModel.getName();
            Group g = GroupManager.getInstance().getOneGroupFromTempGroup(groupSimpleName);
            if (g == null) {
                Logger.w("SearchActivity", "g is null");
                return;
            }
            Intent intent = new Intent(SearchActivity.this, TipsInputActivity.class);
            intent.putExtra("ver_type", "join_group_ver");
            intent.putExtra("aim_user", g.getSimpleName());
            startActivityForResult(intent, 53);
        });
        // A channel already followed opens its chat, and its row is removed from the adapter
        // instead of being followed again. Otherwise a progress dialog is shown, followChannel
        // runs on io, and ChannelFollowObserver gets the channel, model and name on the main
        // thread.
        resultAdapter.setmFollowChannelListener(v -> {
            StgChannelSearchResultModel stgCModel = (StgChannelSearchResultModel) v.getTag();
            String channelName = stgCModel.getName();
            AKChannel channel = ChannelManager.getSingleton().getTempChannelByName(channelName);
            if (channel == null) {
                Logger.w("SearchActivity", "channel is null,can't do follow");
                return;
            }
            if (ChannelManager.getSingleton().isFollowChannel(channelName)) {
                Logger.w("SearchActivity", "had followed so enter profile interface:" + channelName + "," + channel.nick);
                ActivityNavigator.startChannelChatActivity(SearchActivity.this, channelName, null, null);
                if (resultAdapter != null) {
                    resultAdapter.removeAResult(stgCModel);
                }
                return;
            }
            getIBaseActivity().showPGDialog(null, getString(R.string.following));
            ChannelManager.getSingleton().followChannel(channelName).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChannelFollowObserver(this,channel,stgCModel,channelName));

        });
        // Mirrors the channel listener using BotManager and BotFollowObserver.
        resultAdapter.setFollowBotListener(v -> {
            StgBotSearchResultModel stgBModel = (StgBotSearchResultModel) v.getTag();
            String botName = stgBModel.getName();
            AKBot bot = BotManager.getSingleton().getTempBotByName(botName);
            if (bot == null) {
                Logger.w("SearchActivity", "channel is null,can't do follow");
                return;
            }
            if (BotManager.getSingleton().isFollowBot(botName)) {
                Logger.w("SearchActivity", "had followed so enter profile interface:" + botName + "," + bot.nick);
                ActivityNavigator.startBotChatActivity(SearchActivity.this, botName, null, null);
                if (resultAdapter != null) {
                    resultAdapter.removeAResult(stgBModel);
                }
                return;
            }
            getIBaseActivity().showPGDialog(null, getString(R.string.following));
            BotManager.getSingleton().followBot(botName).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BotFollowObserver(this,bot,stgBModel,botName));
        });
    }

    /**
     * 设置标签选中状态
     */
    private void updateTabState() {
        // Only global_search shows the suggestion layout and selects the All tab. The category
        // modes hide the layout and set their own hint. Other modes are left untouched here, and
        // applySearchType sets their hints after calling this.
        if ("global_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.VISIBLE);
            allTab.setSelected(true);
            friendTab.setSelected(false);
            groupTab.setSelected(false);
            channelTab.setSelected(false);
            messageTab.setSelected(false);
            botTab.setSelected(false);
            searchInput.setHint(getString(R.string.search_global_hint));
        }
        //具体某一个，则只显示增所有搜索方式和搜索栏
        else if ("user_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.GONE);
            // A non-empty EXTRA_SEARCH_HINT from the caller overrides the default user hint.
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_SEARCH_HINT"))) {
                searchInput.setHint(getIntent().getStringExtra("EXTRA_SEARCH_HINT"));
            } else {
                searchInput.setHint(getString(R.string.search_user));
            }
        } else if ("group_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.GONE);
            searchInput.setHint(getString(R.string.search_group));
        } else if ("l_c_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.GONE);
            searchInput.setHint(getString(R.string.search_channel_hint));
        } else if ("session_msg_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.GONE);
            searchInput.setHint(getString(R.string.search_msg));
        } else if ("l_b_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.GONE);
            searchInput.setHint(getString(R.string.search_bot_hint));
        }
    }

    /**
     * 应用搜索类型，仅在搜索页面初始化时候才做
     */
    private void applySearchType() {
        // Runs once from init. It puts any passed key into the input with the cursor at the end
        // and sets tab state and hint. For a child page with a searchId it then loads the results
        // stored under that id, placing a type 12 title model before them. u_g_search and
        // msg_search only set a hint here.
        if (searchKey.length() > 0) {
            searchInput.setText(searchKey);
            searchInput.setSelection(searchKey.length());
        }
        updateTabState();
        if ("global_search".equals(searchType)) {
            searchContentLayout.setVisibility(View.VISIBLE);
        } else if ("user_search".equals(searchType)) {
            if (-1 != searchId) {
                // A child page is not trimmed: every stored item is appended, unlike the
                // three-item cut on the global page.
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, searchType);
                String title = this.getString(R.string.search_result_title_user);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);//目前没有对内容就行缩减
            }
        } else if ("u_g_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_user_and_group));
        } else if ("group_search".equals(searchType)) {
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "group_search");
                String title = this.getString(R.string.search_result_title_joined_group);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("msg_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_msg));
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("single_msg_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_single_msg));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> tempData = SearchManager.getInstance().getSearchedData(searchId, "single_msg_search");
                // Message modes regroup the stored messages with getMessageModelGroup before
                // adding them.
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getMessageModelGroup(tempData);
                String title = AppContext.get().getString(R.string.search_result_title_single_msg);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
        } else if ("group_msg_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_group_msg));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> tempData = SearchManager.getInstance().getSearchedData(searchId, "group_msg_search");
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getMessageModelGroup(tempData);
                String title = this.getString(R.string.search_result_title_group_msg);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }

        } else if ("session_msg_search".equals(searchType)) {
            //点击聊天列表  相关历史记录  查看更多，总有一个msgWith
            if (-1 != searchId) {
                // The partner name picks the branch: a name with an underscore is a group, one of
                // 20 or more characters a channel, anything else a single chat. Each branch
                // switches searchType to the matching message mode and sets targetJid when the
                // partner is found, which makes handleDataAfterLocalSearchFinish filter by msgWith
                // later. For example, a name with an underscore reads group_msg_search data and
                // puts the group nickname into the hint.
                String username = "";
                if (null != msgWith && !"".equals(msgWith)) {
                    ArrayList<SearchResultModel> messageData;
                    if (msgWith.contains("_")) {
                        messageData = SearchManager.getInstance().getSearchedData(searchId, "group_msg_search");
                        searchType = "group_msg_search";
                        Group target = GroupManager.getInstance().getGroupBySimpleName(msgWith);
                        if (target != null) {
                            username = target.getNickName();
                            targetJid = target.getName();
                            searchInput.setHint(getString(R.string.search_x) + username + getString(R.string.x_msg));
                        }
                    } else {
                        if (msgWith.length() >= 20) {
                            searchType = "ch-m-s";
                            messageData = SearchManager.getInstance().getSearchedData(searchId, "ch-m-s");
                            AKChannel channel = ChannelManager.getSingleton().getChannelByName(msgWith);
                            if (channel != null) {
                                targetJid = ActivityNavigator.getChannelJid(channel.name);
                                username = channel.nick;
                                searchInput.setHint(getString(R.string.search_x) + username + getString(R.string.x_msg));
                            }
                        } else {
                            searchType = "single_msg_search";
                            messageData = SearchManager.getInstance().getSearchedData(searchId, "single_msg_search");
                            User tempUser = null;
                            // When msgWith is the logged-in username, the private cloud user
                            // record is used instead of a contact lookup.
                            if (AppConfigManager.getInstance().getUsername().equals(msgWith)) {
                                tempUser = UserManager.getInstance().getPrivateCloud();
                            } else {
                                tempUser = UserManager.getInstance().getUserInfoByName(msgWith, false, false);
                            }
                            if (tempUser != null) {
                                targetJid = tempUser.getJID();
                                username = tempUser.getDisplayName();
                                searchInput.setHint(getString(R.string.search_x) + username + getString(R.string.x_msg));
                            }
                        }
                    }
                    // filterMessageModel keeps the stored messages for msgWith. The title uses the
                    // found name, or an empty name when the lookup failed.
                    if (messageData != null) {
                        ArrayList<SearchResultModel> data = SearchManager.getInstance().filterMessageModel(msgWith, messageData);
                        String title = username + getString(R.string.x_msg);
                        addResult(new SearchResultModel(12, null, 1, title), -1);
                        addResults(data, -1);
                    } else {
                        Logger.w("SearchActivity", "woops ,list is null pls check your code");
                    }
                }
            }
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("calllog_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_calllog));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "calllog_search");
                String title = getString(R.string.search_result_title_calllog);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
        } else if ("stg_user_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_user));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "stg_user_search");
                String title = this.getString(R.string.search_result_title_stranger);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("stg_group_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_group));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "stg_group_search");
                String title = this.getString(R.string.search_result_title_unjoin_group);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("l_c_search".equals(searchType)) {
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "l_c_search");
                String title = this.getString(R.string.search_result_title_followed_channel);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("l_b_search".equals(searchType)) {
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "l_b_search");
                String title = this.getString(R.string.search_result_title_followed_bot);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
            //具体某一个，则只显示增所有搜索方式和搜索栏

        } else if ("stg_channel_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_channel_hint));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "stg_channel_search");
                String title = this.getString(R.string.search_result_title_unfollowed_channel);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
        } else if ("stg_bot_search".equals(searchType)) {
            searchInput.setHint(getString(R.string.search_bot_hint));
            if (-1 != searchId) {
                ArrayList<SearchResultModel> data = SearchManager.getInstance().getSearchedData(searchId, "stg_bot_search");
                String title = this.getString(R.string.search_result_title_unfollowed_bot);
                addResult(new SearchResultModel(12, null, 1, title), -1);
                addResults(data, -1);
            }
        }

        // Logs the final mode, which differs from the launched one after the session path rewrote
        // it.
        Logger.i("SearchActivity", "search type:" + searchType + ",search id :" + searchId + ",size:" + resultData.size());
    }

    /**
     * 过滤显示结果
     */
    private void filterResultsByKeyword() {
        // Builds the list shown in the non-security state and leaves resultData unchanged. A first
        // pass counts single-chat messages that isAKeyAssistant accepts, plus call logs that are
        // plain or have a count above one. A second pass keeps or drops each model, and those
        // counts decide whether their section titles stay.
        ArrayList<SearchResultModel> resultList = new ArrayList<>();
        resultAdapter.setmSearchKeyWords(searchKey.toLowerCase());
        int noAKeyConvCount = 0;
        int callLogCount = 0;
        ArrayList<SearchResultModel> tempList = getResultList();
        for(SearchResultModel itemModel : tempList) {
            if (itemModel instanceof MSearchResultModel) {
                MSearchResultModel msg = (MSearchResultModel)itemModel;
                if ("single".equals(msg.getmChatType()) &&
                        ActivityNavigator.isAKeyAssistant(msg.getName())) {
                    ++noAKeyConvCount;
                }
            } else if (itemModel instanceof CSearchResultModel) {
                CSearchResultModel callLog = (CSearchResultModel)itemModel;
                if ("plain".equals(callLog.getmSecurity()) || itemModel.getCount() > 1) {
                    ++callLogCount;
                }
            }
        }

        for(SearchResultModel itemModel : tempList) {
            if (itemModel instanceof  MSearchResultModel) {
                MSearchResultModel msg =(MSearchResultModel) itemModel;
                // Message models: type 6 models are kept only for names isAKeyAssistant accepts,
                // channel messages are dropped, and other messages are kept only when their
                // security is plain.
                if (msg.getType() == 6) {
                    if (ActivityNavigator.isAKeyAssistant(msg.getName())) {
                        resultList.add(itemModel);
                    }
                } else if ("channel".equals(msg.getmChatType())) {
                    continue;
                } else if ("plain".equals(msg.getmSecurity())) {
                    resultList.add(itemModel);
                }
            } else if (itemModel instanceof CSearchResultModel) {
                CSearchResultModel callLog = (CSearchResultModel)itemModel;
                // Call log models of type 6 are kept as they are; the others need plain security
                // or a count above one.
                if (6 == callLog.getType()) {
                    resultList.add(itemModel);
                } else if ("plain".equals(callLog.getmSecurity())
                        || itemModel.getCount() > 1) {
                    resultList.add(itemModel);
                }
            } else if (12 == itemModel.getType()) {
                // Java binds && tighter than ||. A type 12 title is therefore dropped when it
                // equals the group-message title, the channel-message title, the single-message
                // title while the first pass found none, or the call-log title while the first
                // pass found none. Every other title is kept.
                if (itemModel.getDisplayName().equals(getString(R.string.search_result_title_group_msg)) || itemModel.getDisplayName().equals(getString(R.string.search_result_title_single_msg)) && noAKeyConvCount == 0
                || itemModel.getDisplayName().equals(getString(R.string.search_result_title_calllog)) && callLogCount == 0
                || itemModel.getDisplayName().equals(getString(R.string.search_result_title_channel_msg))) {
                } else {
                    resultList.add(itemModel);
                }
            } else {
                // Models of any other class and type pass through unchanged.
                resultList.add(itemModel);
            }
        }

        resultAdapter.refreshList(resultList);
    }


    /**
     * Redraws the existing rows after a user is added; the list itself is not rebuilt.
     */
    public void onEventMainThread(AddUserEvent addUserEvent) {
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Category pages get EXTRA_IS_CLASSIFY but no search_id or search_key, so they start empty and
     * wait for new input.
     */
    private void startClassifyPage(String type) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("search_type", type);
        intent.putExtra("EXTRA_IS_CLASSIFY", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * A non-blank key becomes searchKey and gets a fresh searchId from the current epoch
     * milliseconds, so results still arriving under the older id fail the id checks and are
     * ignored. isEnter only adds the progress dialog. Blank input clears the shown list and passes
     * -1 to updateResultVisibility. That call refreshes only when searchId is still -1, then sets
     * visibility from the adapter count.
     */
    void search(boolean isEnter) {
        String key = searchInput.getText().toString();
        if (!CommonUtils2.isEmptyString(key)) {
            searchKey = key;
            searchId = System.currentTimeMillis();
            if (isEnter) {
                getIBaseActivity().showPGDialog(null, getString(R.string.searching_pls_wait));
            }
            Logger.i("SearchActivity", "start search,id:" + searchId);

            // Listeners are bound before the event is sent, so rows are clickable as soon as
            // results arrive.
            bindResultListeners();
            EventHelper.sendEvent(new SearchEvent(searchId, searchKey));
        } else {
            resultAdapter.refreshList(new ArrayList<>());
            updateResultVisibility(-1);
        }
    }

    /**
     * 更新当前显示的
     */
    private void refreshLocalResults() {
        // Sends resultData to the adapter: in the security state a copy of the full list,
        // otherwise the filtered list from filterResultsByKeyword. The keyword is lower-cased
        // before it reaches the adapter.
        resultAdapter.setmSearchKeyWords(searchKey.toLowerCase());
        if (AKeyManager.isSecurity()) {
            resultAdapter.refreshList(new ArrayList<>(getResultList()));
        } else {
            filterResultsByKeyword();
        }
    }



    /**
     * Runs on an EventBus background thread, so sendJoinGroupRequest runs off the main thread. The
     * result string is posted back with the same requestTime for
     * onEventMainThread(JoinGroupResultEvent).
     */
    public void onEventAsync(JoinGroupRequestEvent event) {
        if (joinRequestTime == event.requestTime) {
            String result = GroupManager.getInstance().sendJoinGroupRequest(event.targetUser, event.tips);
            EventBus.getDefault().post(new JoinGroupResultEvent(joinRequestTime, result, event.targetUser));
        } else {
            Logger.w("SearchActivity", "other event-async");
        }
    }

    /**
     * Queries the server sources that fit the current mode and merges their results into one list
     * for SearchGroupObserver. The last entry of resultData is removed first and the adapter is
     * told to redraw; an empty list is left unchanged.
     */
    private void searchFromServer() {
        getIBaseActivity().showPGDialog(null, getString(R.string.querying_pls_wait));
        int resultIndex = resultData.size() - 1;
        if (resultIndex != -1) {
            getResultList().remove(resultIndex);
        }
        resultAdapter.notifyDataSetChanged();
        //查询多种情况不同处理
        Observable<ArrayList<SearchResultModel>> zipSourceNew = Observable.create((ObservableOnSubscribe<ArrayList<SearchResultModel>>) emitter -> {
            //初始化数据
            int size = 16;
            // The seed is an empty list emitted once. Each zip below appends its section to that
            // same list and returns it, so the sections come out in the order users, groups,
            // channels, bots.
            ArrayList<SearchResultModel> initData = new ArrayList<SearchResultModel>(size);
            emitter.onNext(initData);
            emitter.onComplete();
        });
        Observable<ArrayList<SearchResultModel>> stgUSource = null;
        // A source is created only when the mode includes it, and for channels and bots only when
        // the feature is on. A null source is skipped in the zip chain.
        if ("global_search".equals(searchType) || "stg_user_search".equals(searchType) || "user_search".equals(searchType) || "u_g_search".equals(searchType)) {
            stgUSource = SearchManager.getInstance().searchPublicUserFromServerWithRx(searchKey, searchId);
        }
        Observable<ArrayList<SearchResultModel>> stgGSource = null;
        if ("global_search".equals(searchType) || "stg_group_search".equals(searchType) || "group_search".equals(searchType) || "u_g_search".equals(searchType)) {
            stgGSource = SearchManager.getInstance().searchPublicGroupFromServerWithRx(searchKey, searchId);
        }

        Observable<ArrayList<SearchResultModel>> stgCSource = null;
        if ("global_search".equals(searchType) || "l_c_search".equals(searchType) || "stg_channel_search".equals(searchType)) {
            if (AppConfigManager.isSupportChannel())
                stgCSource = SearchManager.getInstance().searchChannelFromServerWithRx(searchKey, searchId);
        }

        Observable<ArrayList<SearchResultModel>> stgBSource = null;
        if ("global_search".equals(searchType) || "l_b_search".equals(searchType) || "stg_bot_search".equals(searchType)) {
            if (AppConfigManager.isSupportBot())
                stgBSource = SearchManager.getInstance().searchBotFromServerWithRx(searchKey, searchId);
        }

        if (stgUSource != null) {
            // Zip pairs the accumulated list with the source's result and emits only after both
            // have emitted, so the final list appears only once every included source has emitted.
            // A null or empty source result adds nothing, not even its title.
            zipSourceNew = Observable.zip(zipSourceNew, stgUSource,(BiFunction<ArrayList<SearchResultModel>, ArrayList<SearchResultModel>, ArrayList<SearchResultModel>>) (searchResultModels, searchResultModels2) -> {
                if (searchResultModels2 != null && searchResultModels2.size() > 0) {
                    ArrayList<SearchResultModel> data = new ArrayList<>();
                    String title = getString(R.string.search_result_title_stranger);
                    searchResultModels.add(new SearchResultModel(12, null, 1, title));
                    if ("global_search".equals(searchType)) {//全局搜索
                        // On global_search the section is cut to three items plus a type 15 count
                        // model, which opens a stg_user_search page when clicked. The group,
                        // channel and bot zips use 16, 21 and 25 the same way.
                        appendLimitedResults(data, searchResultModels2, 15, searchType, -1);
                        searchResultModels.addAll(data);
                    } else {
                        searchResultModels.addAll(searchResultModels2);
                    }
                }
                return searchResultModels;
            });
        }
        if (stgGSource != null) {
            zipSourceNew = Observable.zip(zipSourceNew, stgGSource, (BiFunction<ArrayList<SearchResultModel>, ArrayList<SearchResultModel>, ArrayList<SearchResultModel>>) (searchResultModels, searchResultModels2) -> {
                if (searchResultModels2 != null && searchResultModels2.size() > 0) {
                    ArrayList<SearchResultModel> data = new ArrayList<>();
                    String title = getString(R.string.search_result_title_unjoin_group);
                    searchResultModels.add(new SearchResultModel(12, null, 1, title));
                    if ("global_search".equals(searchType)) {//全局搜索
                        appendLimitedResults(data, searchResultModels2, 16, searchType, -1);
                        searchResultModels.addAll(data);
                    } else {
                        searchResultModels.addAll(searchResultModels2);
                    }
                }
                return searchResultModels;
            });
        }
        if (stgCSource != null) {
            zipSourceNew = Observable.zip(zipSourceNew, stgCSource,(BiFunction<ArrayList<SearchResultModel>, ArrayList<SearchResultModel>, ArrayList<SearchResultModel>>) (searchResultModels, searchResultModels2) -> {
                if (searchResultModels2 != null && searchResultModels2.size() > 0) {
                    ArrayList<SearchResultModel> data = new ArrayList<>();
                    String title = getString(R.string.search_result_title_unfollowed_channel);
                    searchResultModels.add(new SearchResultModel(12, null, 1, title));
                    if ("global_search".equals(searchType)) {//全局搜索
                        appendLimitedResults(data, searchResultModels2, 21, searchType, -1);
                        searchResultModels.addAll(data);
                    } else {
                        searchResultModels.addAll(searchResultModels2);
                    }
                }
                return searchResultModels;
            });
        }
        if (stgBSource != null) {
            zipSourceNew = Observable.zip(zipSourceNew, stgBSource,(BiFunction<ArrayList<SearchResultModel>, ArrayList<SearchResultModel>, ArrayList<SearchResultModel>>) (searchResultModels, searchResultModels2) -> {
                if (searchResultModels2 != null && searchResultModels2.size() > 0) {
                    ArrayList<SearchResultModel> data = new ArrayList<>();
                    String title = getString(R.string.search_result_title_unfollowed_bot);
                    searchResultModels.add(new SearchResultModel(12, null, 1, title));
                    if ("global_search".equals(searchType)) {//全局搜索
                        appendLimitedResults(data, searchResultModels2, 25, searchType, -1);
                        searchResultModels.addAll(data);
                    } else {
                        searchResultModels.addAll(searchResultModels2);
                    }
                }
                return searchResultModels;
            });
        }
        //合并结果
        zipSourceNew.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchGroupObserver(this)); //服务器搜索
    }

    /**
     * 更新列表可显示性
     */
    void updateResultVisibility(long id) {
        // The adapter is refreshed only when id matches the current searchId. The visibility step
        // below runs either way, based on the adapter's current count.
        if (searchId == id) {
            refreshLocalResults();
            Logger.i("SearchActivity", "my search,list size:" + resultAdapter.getCount());
        } else {
            Logger.w("SearchActivity", "other search,my id:" + searchId + ",other id:" + id + ",type:" + searchType);
        }
        int count = resultAdapter.getCount();
        // With no rows, empty input shows the suggestion layout (except on a category page) and
        // hides the empty-result view, while non-empty input shows the empty-result view instead.
        // With rows, only the list is visible.
        if (count == 0) {
            if (TextUtils.isEmpty(searchInput.getText())) {
                if (!isClassify) {
                    searchContentLayout.setVisibility(View.VISIBLE);
                }
                emptyResultLayout.setVisibility(View.GONE);
            } else {
                emptyResultLayout.setVisibility(View.VISIBLE);
                searchContentLayout.setVisibility(View.GONE);
            }
            this.resultList.setVisibility(View.GONE);
        } else {
            emptyResultLayout.setVisibility(View.GONE);
            searchContentLayout.setVisibility(View.GONE);
            this.resultList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies at most the first three results into data. When there are more than three, it appends
     * one count model of the given type holding the full size. Any chatType outside the four
     * handled values adds no count model, and nothing happens unless searchType is global_search
     * and both lists are non-null. Example: 7 results give 3 items plus one model with count 7.
     */
    private void appendLimitedResults(ArrayList<SearchResultModel> data, ArrayList<SearchResultModel> results, int type, String searchType, int chatType) {
        //chattype -1  none  1 single  2 group 3 channel
        if ("global_search".equals(searchType)) {
            if (data != null && results != null) {
                int min = Math.min(3, results.size());
                for (int i = 0; i < min; i++) { //最多加入前3个结果
                    data.add(results.get(i));
                }
                if (results.size() > 3) { //把更多的这个结果加入
                    if (-1 == chatType) {
                        data.add(new SearchResultModel(type, null, results.size(), null));
                    } else if (1 == chatType) {//单聊
                        MSearchResultModel mStgModel = new MSearchResultModel(type, null, null, results.size(), null);
                        mStgModel.setmChatType("single");
                        data.add(mStgModel);
                    } else if (2 == chatType) {//群聊
                        MSearchResultModel mStgModel = new MSearchResultModel(type, null, null, results.size(), null);
                        mStgModel.setmChatType("group");
                        data.add(mStgModel);
                    } else if (3 == chatType) {//频道
                        MSearchResultModel mStgModel = new MSearchResultModel(type, null, null, results.size(), null);
                        mStgModel.setmChatType("channel");
                        data.add(mStgModel);
                    }
                }
            }
        }


    }

    /**
     * Opens a child page in the given mode with this page's searchId and searchKey, so its
     * applySearchType reads the same stored results without searching again.
     */
    private void startSearchPage(String type) {
        Intent intent = new Intent();
        intent.putExtra("search_type", type);
        intent.putExtra("search_id", this.searchId);
        intent.putExtra("search_key", searchKey);
        intent.setClass(context, SearchActivity.class);
        this.startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    /**
     * Returns the live field list, not a copy, and callers add to and remove from it directly. The
     * method locks on the activity instance.
     */
    final synchronized ArrayList<SearchResultModel> getResultList() {
        return this.resultData;
    }

    /**
     * 添加搜索结果。默认后面添加
     *
     * @param result model
     * @param index  是否需要指定位置，-1  默认添加在最后
     */
    private void addResult(SearchResultModel result, int index) {
        // Any index other than -1 inserts at that position and must be within the list size, or
        // ArrayList throws.
        if (index == -1) {
            getResultList().add(result);
        } else {
            getResultList().add(index, result);
        }
    }

    /**
     * 添加搜索结果。默认后面添加
     *
     * @param results models
     * @param index   是否需要指定位置，-1  默认添加在最后
     */
    private void addResults(ArrayList<SearchResultModel> results, int index) {
        // Follows the same index rule as addResult and adds the whole list in its order.
        if (index == -1) {
            getResultList().addAll(results);
        } else {
            getResultList().addAll(index, results);
        }
    }
}

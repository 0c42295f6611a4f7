/*
 * Lists channels sorted by nickname in a RecyclerView, with an alphabetic side bar that scrolls to
 * the first channel for a letter. loadChannels asks ChannelManager for the sorted list on an io
 * thread and delivers it on the main thread to a ChannelListSubscriber built with this activity.
 * The first load in init shows a loading dialog. Later reloads, triggered by channel events or by
 * resuming after a stop, run without one. The key-status receiver is active only between onStart
 * and onStop.
 */
package app.im.ui.activity;

import app.event.ChannelEvent;
import app.event.BotSupportEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.AppConfigManager;
import im.ui.view.SideBar;
import im.ui.view.ChannelListAdapter;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChannelListActivity extends SwipeBackActivity {

    /**
     * 返回按钮
     */
    TextView titleView;

    /**
     * 搜索按钮
     */
    ImageView searchView;

    /**
     * 显示header
     */
    RelativeLayout headLayout;

    /**
     * 显示list
     */
    RecyclerView recyclerView;

    /**
     * Set in onStop and not cleared in this class; once set, every onResume reloads the list
     * without a dialog.
     */
    boolean stopped;

    /**
     * Registered in onStart and unregistered in onStop, so it only receives while the screen is
     * started.
     */
    private BroadcastReceiver receiver = new ChannelListReceiver(this);

    ChannelListAdapter adapter;

    private TextView letterView;

    SideBar sideBar;

    View emptyView;

    private void init() {
        titleView = findViewById(ResourceIds.tv_title_back);
        titleView.setOnClickListener(v -> finish());
        recyclerView = findViewById(ResourceIds.rv);
        headLayout = findViewById(ResourceIds.main_head);
        searchView = findViewById(ResourceIds.iv_title_search);
        emptyView = findViewById(ResourceIds.mTVEmpty);
        sideBar = findViewById(ResourceIds.sidebar_view);
        letterView = findViewById(ResourceIds.alphabetic_txt);
        sideBar.setTextView(letterView);
        // Maps the touched letter's first character to the adapter's position for that section. A
        // result of -1 leaves the list where it is.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                recyclerView.scrollToPosition(position);
            }
        });
        searchView.setOnClickListener(v -> ActivityNavigator.startSearchActivity(this, "l_c_search", true));

        // Only this first load shows the loading dialog.
        loadChannels(true);
        EventHelper.register(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and the screen closes instead of staying open
        // partly set up.
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.activity_channel_list_layout);
            init();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    /**
     * Any channel event reloads the whole list without a dialog.
     */
    public void onEventMainThread(ChannelEvent action) {
        loadChannels(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips reloading, because init has already started a load
        // and stopped is still false.
        if (stopped) {
            loadChannels(false);
        }
        // The title style is rechecked on every resume, so a security state change while the
        // screen was paused shows up when it returns.
        updateTitleBarStyle();

    }

    @Override
    protected void onStart() {
        super.onStart();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        this.registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
        stopped = true;
    }

    private void showLoading() {
        getIBaseActivity().showPGDialog(null, getString(StringRes.loading));
    }

    public void onEventMainThread(BotSupportEvent event) {
        if (!AppConfigManager.isSupportChannel()) {
            Logger.w("ChannelListActivity", "not support channel any more so finish activity");
            finish();
        }
    }

    final void updateTitleBarStyle() {
        if (AKeyManager.isSecurity()) {
            headLayout.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            titleView.setBackgroundResource(DrawableIds.sec_title_selector);
            searchView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            headLayout.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            titleView.setBackgroundResource(DrawableIds.unsec_title_selector);
            searchView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    private void loadChannels(boolean needDialog) {
        if (needDialog) {
            showLoading();
        }
        // The query runs on an io thread and its result is observed on the main thread, so the
        // subscriber can touch views directly.
        ChannelManager.getSingleton().getSortedChannelListByNickname()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChannelListSubscriber(this));

    }

    /**
     * Closes the dialog opened by showLoading; it has package visibility, so it can be called from
     * outside this class.
     */
    final void dismissLoading() {
        getIBaseActivity().dismissPGDialog();
    }
}

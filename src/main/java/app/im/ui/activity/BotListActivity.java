/*
 * Lists the bots sorted by nickname, with a letter sidebar for jumping through the list and a
 * search button. loadBotList fetches the sorted list on the IO scheduler and hands it to
 * BotListObserver on the main thread. Only the first load, from init, shows a progress dialog.
 * Later reloads are silent and are triggered by bot events or by returning to the screen after
 * onStop. The key-status receiver follows the start/stop lifecycle, while event-bus registration
 * spans create to destroy.
 */
package app.im.ui.activity;

import app.event.AKBotEvent;
import app.event.BotSupportEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.BotManager;
import im.ui.view.SectionAdapter;
import im.ui.view.SideBar;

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

public class BotListActivity extends SwipeBackActivity {
	RecyclerView listView;
	RelativeLayout headLayout;
	TextView titleBackView;
	View emptyView;
	ImageView searchButton;
	SideBar sideBar;
	private TextView letterView;
	boolean needRefresh;
	SectionAdapter adapter;
	private BroadcastReceiver receiver = new BotListReceiver(this);

	private void init(){
		titleBackView = findViewById(ResourceIds.tv_title_back);
		titleBackView.setOnClickListener(v->finish());
		listView = findViewById(ResourceIds.rv);
		headLayout = findViewById(ResourceIds.main_head);
		searchButton = findViewById(ResourceIds.iv_title_search);
		emptyView = findViewById(ResourceIds.mTVEmpty);
		letterView = findViewById(ResourceIds.alphabetic_txt);
		sideBar = findViewById(ResourceIds.sidebar_view);
		sideBar.setTextView(letterView);
		sideBar.setOnTouchingLetterChangedListener(c->{
			// The adapter maps the touched letter to the first row of that section. A result of -1
			// means no bot starts with that letter, and the list stays where it is.
			int n = adapter.getPositionForSection(c.charAt(0));
			if(n != -1){
				listView.scrollToPosition(n);
			}
		});
		searchButton.setOnClickListener(v->ActivityNavigator.startSearchActivity(this, "l_b_search",true));
		// Passing true puts up the loading dialog for the initial fetch only.
		loadBotList(true);
		EventHelper.register(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes.activity_bot_list_layout);
			init();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventHelper.unregister(this);
	}
	public void onEventMainThread(AKBotEvent event){
		// Any bot change reloads the list without a dialog so the visible rows stay current.
		loadBotList(false);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		applyTitleTheme();
		// needRefresh is still false on the first resume, so the list loaded in init is not
		// fetched twice. After the screen has been stopped once, every resume reloads.
		if(needRefresh){
			loadBotList(false);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.auKeyStatusUpdateAction);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onStop() {
		unregisterReceiver(receiver);
		super.onStop();
		// Setting the flag here marks the list as possibly stale while the user is on another
		// screen.
		needRefresh = true;
	}

	private void showLoading(){
		getIBaseActivity().showPGDialog(null,getString(StringRes.loading));
	}
	public void onEventMainThread(BotSupportEvent event) {
		// The event only closes the screen when the config now reports bots unsupported, and is
		// ignored otherwise.
		if (!AppConfigManager.isSupportBot()) {
			Logger.w("BotListActivity","not support bot any more so finish activity");
			finish();
		}
	}

	final void applyTitleTheme(){
		// Re-read on every onResume, so a change in security state made on another screen is
		// picked up when returning.
		boolean isSec = AKeyManager.isSecurity();
		if(isSec) {
			headLayout.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
			titleBackView.setBackgroundResource(DrawableIds.sec_title_selector);
			searchButton.setBackgroundResource(DrawableIds.sec_title_selector);
		}else{
			headLayout.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
			titleBackView.setBackgroundResource(DrawableIds.unsec_title_selector);
			searchButton.setBackgroundResource(DrawableIds.unsec_title_selector);
		}
	}
	private void loadBotList(boolean isNeedLoading){
		if(isNeedLoading){
			showLoading();
		}
		BotManager.getSingleton().getSortedBotListByNickname()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BotListObserver(this));
	}

	final void hideLoading(){
		// Dismisses the dialog opened by showLoading.
		getIBaseActivity().dismissPGDialog();
	}
}

/*
 * Shows sent broadcast messages with time separators and starts new broadcasts. New broadcasts go
 * through a user picker (request 6) and then the new-broadcast screen. Each onResume reloads the
 * list from MessageManager on the IO scheduler, inserts timestamp rows, and delivers the result to
 * BroadcastMessageObserver on the main thread. Only the first load shows a progress dialog. The
 * menu offers delete-all, whose result goes to DeleteAllBroadcastObserver. The key-status receiver
 * is registered in onStart and removed in onStop.
 */
package app.im.ui.activity;

import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import ak.im.module.BroadcastBaseMessage;
import ak.im.module.BroadcastTimestampMessage;
import ak.im.module.ChatMessageBuilder;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.MessageManager;
import im.ui.view.BroadcastMessageAdapter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class BroadcastMessageActivity extends SwipeBackActivity {
	View emptyAreaView;
	RecyclerView listView;
	View moreButton;
	BroadcastMessageAdapter adapter;
	private View headLayout;
	private Button newBroadcastButton;
	private TextView titleBackView;
	private ArrayList<String> selectedUsers;
	private BroadcastReceiver receiver = new BroadcastMessageReceiver(this);
	private boolean loaded = false;

	private void init(){
		titleBackView = findViewById(ResourceIds.tv_title_back);
		newBroadcastButton = findViewById(ResourceIds.btn_new_broadcast);
		//noinspection CodeBlock2Expr
		newBroadcastButton.setOnClickListener((v)->{
			openUserSelect();
		});
		listView = findViewById(ResourceIds.mRVApprovalNotification);
		headLayout = findViewById(ResourceIds.main_head);
		emptyAreaView = findViewById(ResourceIds.empty_area);
		titleBackView.setOnClickListener(v-> finish());
		// The list stays hidden until a load result arrives.
		listView.setVisibility(View.GONE);
		moreButton = findViewById(ResourceIds.iv_other_op);
		moreButton.setOnClickListener(v-> showMoreMenu());
	}

	/**
	 * Switches to the empty state. The menu is hidden as well, since there is nothing to delete.
	 */
	public void notifyEmpty(){
		listView.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		emptyAreaView.setVisibility(View.VISIBLE);
	}

	final void applyTitleTheme(){
		boolean isSec = AKeyManager.isSecurity();
		if(isSec) {
			headLayout.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
			titleBackView.setBackgroundResource(DrawableIds.sec_title_selector);
			moreButton.setBackgroundResource(DrawableIds.sec_title_selector);
		}else{
			headLayout.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
			titleBackView.setBackgroundResource(DrawableIds.unsec_title_selector);
			moreButton.setBackgroundResource(DrawableIds.unsec_title_selector);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// The picker returns the chosen users under this key. They are kept in selectedUsers
			// and passed straight to the new-broadcast screen.
			if(requestCode == 6){
				selectedUsers = data.getStringArrayListExtra("aim_user_list");
				startNewBroadcast();
			}
		}
	}

	private void openUserSelect(){
		Intent intent = new Intent(this,UserListActivity.class);
		// Tells the shared user list screen it is picking broadcast recipients. The result comes
		// back to onActivityResult under request code 6.
		intent.putExtra("purpose", "broadcast");
		startActivityForResult(intent,6);
	}

	@SuppressWarnings("WeakerAccess")
	private void showLoading() {
		getIBaseActivity().showPGDialog(null,
				getString(StringRes.loading_broadcast_message));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes.activity_broadcast_messsage_layout);
			init();
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter exists only once a load has produced one, hence the null check before
		// releasing it.
		if(adapter != null)
			adapter.destroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// loaded is false only on the first resume, so only that load shows the dialog. The flag
		// is also passed to the observer.
		loadBroadcastList(!loaded);
		loaded = true;
		applyTitleTheme();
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
	}

	private void startNewBroadcast(){
		ActivityNavigator.startNewBroadcastActivity(this,selectedUsers);
	}
	private void showMoreMenu(){
		View popView = this.getLayoutInflater().inflate(LayoutRes.broadcast_msg_popup_layout, null);
		final Button deleteAllButton = popView.findViewById(ResourceIds.btn_delete_all);
		Button cancelBtn = popView.findViewById(ResourceIds.btn_cancel);
		cancelBtn.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
		// Tapping the popup background dismisses it, the same as cancel.
		popView.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
		// Deletion runs on the IO scheduler, and the observer receives the result on the main
		// thread.
		deleteAllButton.setOnClickListener(v -> MessageManager.getInstance().deleteAllBroadcastMessage()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DeleteAllBroadcastObserver(this)));
		getIBaseActivity().showFullWindowDialog(popView);
	}
	@SuppressWarnings("WeakerAccess")
	final void hideLoading() {
		getIBaseActivity().dismissPGDialog();
	}
	final void loadBroadcastList(boolean needLoading){
		if(needLoading)
			showLoading();
		MessageManager.getInstance().getBroadcastMessageListWithRx()
				.<List<BroadcastBaseMessage>>map(BroadcastMessageActivity::insertTimestampMessages)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BroadcastMessageObserver(BroadcastMessageActivity.this,needLoading));
	}

	// Sorts the messages by time and inserts a timestamp entry before the first one
	// and wherever two neighbouring messages are more than five minutes apart.
	static List insertTimestampMessages(List list) throws Exception {
		// An empty list is returned unchanged with no timestamp rows.
		if (list.size() < 1) {
			return list;
		}
		Comparator<BroadcastBaseMessage> byTime = (message1, message2) -> Long.compare(message1.getTimestamp(), message2.getTimestamp());
		// Sorts the caller's list in place, oldest first, before any gaps are measured.
		Collections.sort(list, byTime);
		int size = list.size();
		int i = 0;
		BroadcastBaseMessage message = (BroadcastBaseMessage) list.get(0);
		LinkedHashMap<Integer, Object> map = new LinkedHashMap<>();
		// Key 0 places a timestamp row before the first message.
		map.put(0, new BroadcastTimestampMessage(new ChatMessageBuilder().setTimestamp(message.getTimestamp())));
		while (i < size - 1) {
			long timestamp = ((BroadcastBaseMessage) list.get(i)).getTimestamp();
			i++;
			long nextTimestamp = ((BroadcastBaseMessage) list.get(i)).getTimestamp();
			// The gap must exceed 300000 ms (five minutes), so an exact five-minute gap gets no
			// separator.
			if (nextTimestamp - timestamp > 300000L) {
				// The key is the message's index plus the number of rows already queued, which
				// gives its position after earlier inserts. For sorted times 0, 60s, 500s and
				// 510s, the 60s→500s gap queues key 1+2=3. The list becomes T0, m0, m1, T500, m2,
				// m3.
				map.put(map.size() + i,
						new BroadcastTimestampMessage(new ChatMessageBuilder().setTimestamp(nextTimestamp)));
			}
		}
		// The LinkedHashMap yields keys in insertion order, which is ascending. Each insert lands
		// after the earlier ones have already shifted the list.
		for (Integer position : map.keySet()) {
			int index = position;
			list.add(index, map.get(index));
		}
		return list;
	}
}

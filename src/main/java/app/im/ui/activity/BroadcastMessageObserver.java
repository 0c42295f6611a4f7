/*
 * Receives the broadcast message list for BroadcastMessageActivity and writes straight into its
 * fields (listView, emptyAreaView, moreButton, adapter). A non-empty result shows the list and the
 * more button, creating the adapter, layout manager and divider on first use and refreshing the
 * adapter afterwards. An empty result shows the empty area and hides the more button. Errors
 * change the screen only when showErrorState is set.
 */
package app.im.ui.activity;

import app.im.ColorRes;
import ak.im.module.BroadcastBaseMessage;
import ak.im.module.IQException;
import im.ui.view.DividerItemDecoration;
import im.ui.view.BroadcastMessageAdapter;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

class BroadcastMessageObserver extends BaseObserver<List<BroadcastBaseMessage>> {

    final BroadcastMessageActivity activity;

    final boolean showErrorState;

    BroadcastMessageObserver(BroadcastMessageActivity activity, boolean showErrorState) {
        this.activity = activity;
        this.showErrorState = showErrorState;
    }

    @Override
    public void onError(Throwable t) {
        if (t != null) t.printStackTrace();
        // With showErrorState false, an error leaves the current list and loading state as they
        // were.
        if (showErrorState) {
            activity.hideLoading();
            if (t != null) t.printStackTrace();
            // IQException errors also go to ActivityNavigator for shared handling.
            if (t instanceof IQException) ActivityNavigator.handleIQException((IQException) t);
            activity.listView.setVisibility(View.GONE);
            activity.emptyAreaView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNext(List<BroadcastBaseMessage> mailLists) {
        activity.hideLoading();
        Logger.i("BroadcastMessageActivity", "check data:" + (mailLists == null? null : mailLists.toString()));
        if (mailLists.size() > 0) {
            Logger.i("BroadcastMessageActivity", "size > 0,there's some data");
            // Setup happens once because RecyclerView keeps every added item decoration, so a
            // second pass would stack dividers.
            if (activity.adapter == null) {
                activity.adapter = new BroadcastMessageAdapter(activity, mailLists);
                activity.listView.setLayoutManager(new LinearLayoutManager(activity));

                activity.listView.addItemDecoration(new DividerItemDecoration(activity, ColorRes.white_bg_divider_color));
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.refreshData(mailLists);
            }
            activity.emptyAreaView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);

            activity.moreButton.setVisibility(View.VISIBLE);
        } else {
            Logger.i("BroadcastMessageActivity", "size == 0,there's nothing data");
            activity.listView.setVisibility(View.GONE);
            activity.emptyAreaView.setVisibility(View.VISIBLE);
            activity.moreButton.setVisibility(View.GONE);
        }
    }
}

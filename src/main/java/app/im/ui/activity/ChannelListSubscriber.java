/*
 * Writes the followed-channel list into ChannelListActivity's own fields as it arrives. The first
 * result builds a ChannelListAdapter with a vertical LinearLayoutManager, and each later result
 * refreshes that same adapter. Each result and each error dismiss the loading view first.
 */
package app.im.ui.activity;

import ak.im.module.AKChannel;
import ak.rx.BaseObserver;
import im.ui.view.ChannelListAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Shows the followed channels, or the empty hint when there is none.
 */
class ChannelListSubscriber extends BaseObserver<ArrayList<AKChannel>> {

    final ChannelListActivity activity;

    ChannelListSubscriber(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ArrayList<AKChannel> channels) {
        activity.dismissLoading();
        if (activity.adapter == null) {
            activity.adapter = new ChannelListAdapter(activity, channels);
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.refreshList(channels);
        }
        // The empty hint and the list are toggled as a pair, so exactly one of them shows after a
        // result.
        activity.emptyView.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        e.printStackTrace();
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}

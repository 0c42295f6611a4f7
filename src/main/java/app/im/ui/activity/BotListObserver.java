/*
 * Receives the followed-bot list and writes it straight into BotListActivity's fields. The first
 * result creates the SectionAdapter and its layout manager, and each later result refreshes that
 * adapter in place. Every result and every error end the loading indicator first.
 */
package app.im.ui.activity;

import ak.im.module.AKBot;
import ak.rx.BaseObserver;
import im.ui.view.SectionAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Shows the followed bots, or the empty hint when there is none.
 */
class BotListObserver extends BaseObserver<ArrayList<AKBot>> {

    final BotListActivity activity;

    BotListObserver(BotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ArrayList<AKBot> bots) {
        activity.hideLoading();
        // The adapter lives on the activity, so a null check decides between first setup and
        // refresh.
        if (activity.adapter == null) {
            activity.adapter = new SectionAdapter(activity, bots);
            activity.listView.setLayoutManager(new LinearLayoutManager(activity));
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.refreshList(bots);
        }
        activity.emptyView.setVisibility(bots.isEmpty() ? View.VISIBLE : View.GONE);
        activity.listView.setVisibility(bots.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        e.printStackTrace();
        // On failure the list is left as it was, and the empty hint is shown as well.
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}

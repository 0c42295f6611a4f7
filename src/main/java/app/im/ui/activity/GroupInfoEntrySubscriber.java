/*
 * Passes a loaded Long-to-Long entry back to GroupInfoActivity.onGroupEntryLoaded, on whatever
 * thread the source observable delivers it.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;

import java.util.Map;

class GroupInfoEntrySubscriber extends BaseObserver<Map.Entry<Long, Long>> {
    final GroupInfoActivity activity;

    GroupInfoEntrySubscriber(GroupInfoActivity groupInfoActivity) {
        this.activity = groupInfoActivity;
    }

    @Override
    public void onNext(Map.Entry<Long, Long> longEntry) {
        activity.onGroupEntryLoaded(longEntry);
    }
}

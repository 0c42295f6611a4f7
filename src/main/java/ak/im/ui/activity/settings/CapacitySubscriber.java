/*
 * Receives the cloud storage used/max pair queried by the chat settings screen and passes it to
 * the activity for display; completion and errors are ignored.
 */
package ak.im.ui.activity.settings;

import ak.rx.BaseObserver;

import java.util.Map;

class CapacitySubscriber extends BaseObserver<Map.Entry<Long,Long>> {
    final ChatSettingActivity activity;

    CapacitySubscriber(ChatSettingActivity chatSettingActivity) {
        activity = chatSettingActivity;
    }

    @Override
    public void onNext(Map.Entry<Long, Long> capacity) {
        activity.showCapacity(capacity);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }
}

/*
 * Receives each throttled click on the sync-account row and asks the chat settings screen to show
 * its sync prompt.
 */
package ak.im.ui.activity.settings;

import ak.rx.BaseObserver;

class SyncAccountSubscriber extends BaseObserver {

    final ChatSettingActivity activity;
    SyncAccountSubscriber(ChatSettingActivity chatSettingActivity) {
        activity = chatSettingActivity;
    }

    @Override
    public void onNext(Object o) {
        activity.showSyncProgress();
    }
}

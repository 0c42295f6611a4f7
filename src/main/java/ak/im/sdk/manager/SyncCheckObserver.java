/*
 * Runs on each tick of a sequence and runs a full data check only when more than
 * checkIntervalMillis has passed since the last recorded check. The new check time is stored only
 * when the check returns 0.
 */
package ak.im.sdk.manager;

import app.im.utils.Logger;
import app.im.utils.TimeUtils;
import ak.rx.BaseObserver;

class SyncCheckObserver extends BaseObserver<Long> {
    final SyncManager syncManager;
    final long checkIntervalMillis;

    SyncCheckObserver(SyncManager syncManager, long checkIntervalMillis) {
        this.syncManager = syncManager;
        this.checkIntervalMillis = checkIntervalMillis;
    }

    @Override
    public void onComplete() {
        Logger.i(syncManager.tag, "sync-check-complete");
    }

    @Override
    public void onNext(Long sequence) {
        Logger.i(syncManager.tag, "start sync-data-check");
        long lastCheckTime = syncManager.getLastDataCheckTime();
        // The comparison is strict, so a gap exactly equal to the interval skips the check.
        if (TimeUtils.getRightTime() - lastCheckTime  > checkIntervalMillis) {
            // A nonzero result leaves the stored time unchanged, so the next tick tries the check
            // again.
            if (syncManager.checkAllInfo() == 0) {
                long result = syncManager.updateCheckTimeIntoDatabase(TimeUtils.getRightTime());
                Logger.i(syncManager.tag, "check data time update result:" + result);
            }
        } else {
            Logger
                    .w(syncManager.tag, "last check time:" + lastCheckTime + "(" + TimeUtils.getMillon(lastCheckTime) +
                                    "),do not need check");
        }
    }
}

package ak.handler;

import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import ak.im.sdk.manager.ReOperationManager;
import app.im.utils.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * While the connection is lost, work that needed it waits in ReOperationManager; once the
 * connection is effective again that work is run.
 */
public class OnlineWaiter {
    private static final OnlineWaiter instance = new OnlineWaiter();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
            r -> new Thread(r, "ak-online-waiter"));
    private ScheduledFuture<?> waiting;

    public static OnlineWaiter getInstance() {
        return instance;
    }

    /**
     * Checks every second until online; a second call while waiting changes nothing.
     */
    public synchronized void waitingForOnline() {
        if (waiting != null && !waiting.isDone()) {
            return;
        }
        Logger.i("OnlineWaiter", "waiting for online");
        waiting = timer.scheduleWithFixedDelay(() -> {
            if (XmppManager.getInstance().isEffective()) {
                Logger.i("OnlineWaiter", "online again, run the waiting operations");
                ReOperationManager.getIntance().startReOperationList();
                synchronized (OnlineWaiter.this) {
                    waiting.cancel(false);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }
}

/*
 * Reacts to a timer tick by asking the app to stop its service, then killing a process: the pid
 * given at construction, or this process when that pid is -1.
 */
package ak.im.service;

import app.im.AppContext;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

class ProcessKillObserver extends BaseObserver<Long> {
    final AKCoreService service;
    /**
     * -1 selects the current process.
     */
    final int pid;

    ProcessKillObserver(final AKCoreService service, final int pid) {
        super();
        this.service = service;
        this.pid = pid;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {
        Logger.w("AKCoreService", ",pid:" + pid + ",my pid:" + android.os.Process.myPid());
        AppContext.sendStopService(false, false, true);
        if (pid == -1) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            android.os.Process.killProcess(pid);
        }
    }
}

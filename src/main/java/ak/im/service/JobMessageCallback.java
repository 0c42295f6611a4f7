/*
 * Handles the message AKJobService posts when a job starts. It marks the job finished with a
 * reschedule request and starts the core service. It then cancels the connectivity job when the
 * app is not exempt from battery optimizations.
 */
package ak.im.service;

import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.app.job.JobParameters;
import android.os.Handler;
import android.os.Message;

class JobMessageCallback implements Handler.Callback {
    final AKJobService service;

    JobMessageCallback(final AKJobService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message message) {
        service.jobFinished((JobParameters) message.obj, true);
        Logger.i(service.logTag, "start ak-core service in job service");
        ActivityNavigator.startAKCoreService(service);
        if (!ActivityNavigator.isIgnoringBatteryOptimizations()) {
            ActivityNavigator.cancelConnectivityJobScheduler();
        }
        return true;
    }
}

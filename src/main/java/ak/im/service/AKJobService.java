/*
 * Runs scheduled jobs through a Handler: onStartJob queues the job parameters as message 1 for
 * JobMessageCallback, and onStopJob removes that message if it is still pending.
 */
package ak.im.service;

import app.im.utils.Logger;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AKJobService extends JobService {
    String logTag = AKJobService.class.getSimpleName();
    private Handler handler;

    public AKJobService() {
        handler = new Handler(new JobMessageCallback(AKJobService.this));
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.i(logTag, "on start job");
        handler.sendMessage(Message.obtain(handler, 1, params));
        // Returning true keeps the job open until JobMessageCallback calls jobFinished with these
        // params.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.removeMessages(1);
        // False means the stopped job is not rescheduled.
        return false;
    }
}

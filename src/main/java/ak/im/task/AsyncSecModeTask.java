package ak.im.task;

import ak.im.sdk.manager.AKeyManager;
import app.im.utils.Logger;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Leaves security mode off the main thread, then tells the callback on the main thread whether
 * the mode was stopped.
 */
public class AsyncSecModeTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "AsyncSecModeTask";

    /**
     * Told on the main thread whether security mode was stopped.
     */
    public interface SecModeCallback {
        void onResult(boolean stopped);
    }

    private final Context context;
    private final SecModeCallback callback;
    private final boolean byUser;

    /**
     * byUser: the user asked to leave security mode (false when it closes by itself).
     */
    public AsyncSecModeTask(Context context, SecModeCallback callback, boolean byUser) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.byUser = byUser;
    }

    public void exec(Void... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (!AKeyManager.isSecurity()) {
            return false;
        }
        Logger.i(TAG, "stop sec mode,by user:" + byUser);
        return AKeyManager.getInstance().setSecMode(context, "stop");
    }

    @Override
    protected void onPostExecute(Boolean stopped) {
        if (callback != null) {
            callback.onResult(stopped);
        }
    }
}

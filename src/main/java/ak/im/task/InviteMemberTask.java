package ak.im.task;

import app.im.ui.activity.IBaseActivity;

import android.os.AsyncTask;

/**
 * Runs an invitation (the work given) off the main thread behind a progress dialog with the text
 * given; the work itself reports its result.
 */
public class InviteMemberTask extends AsyncTask<String, Void, Void> {
    private final Runnable work;
    private final int hintRes;
    private final boolean cancelable;
    private final IBaseActivity iBase;

    public InviteMemberTask(Runnable work, int hintRes, boolean cancelable, IBaseActivity iBase) {
        this.work = work;
        this.hintRes = hintRes;
        this.cancelable = cancelable;
        this.iBase = iBase;
    }

    @Override
    protected void onPreExecute() {
        iBase.showPGDialog(null, iBase.getString(hintRes), cancelable);
    }

    @Override
    protected Void doInBackground(String... tags) {
        work.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        iBase.dismissPGDialog();
    }
}

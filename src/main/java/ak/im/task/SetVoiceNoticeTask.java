package ak.im.task;

import ak.im.module.IQException;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.smack.AKeyQueryIQ;
import ak.view.AKSwitchBtn;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.os.AsyncTask;

/**
 * Sends a privacy switch ("open" or "close") of the user to the server, by default the new-message
 * sound by which the server sounds the pushes, and keeps it locally once the server took it. When
 * sending fails the switch goes back and the user is told.
 */
public class SetVoiceNoticeTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "SetVoiceNoticeTask";

    private final String myJid;
    private final String name;
    private final String state;
    private final AKSwitchBtn switchBtn;

    public SetVoiceNoticeTask(String myJid, String state, AKSwitchBtn switchBtn) {
        this(myJid, "pushsoundswitch", state, switchBtn);
    }

    /**
     * name: the switch as my_private_info keeps it (sendRecvReadReceipts, showReceiptsLabel...).
     */
    public SetVoiceNoticeTask(String myJid, String name, String state, AKSwitchBtn switchBtn) {
        this.myJid = myJid;
        this.name = name;
        this.state = state;
        this.switchBtn = switchBtn;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            AKeyQueryIQ answer = new AKeyQueryIQ("privacy", "set").with("name", name)
                    .with("value", state).request();
            if (answer.getCode() != 0) {
                Logger.w(TAG, "set " + name + " of " + myJid + " refused:" + answer.getDescription());
                return false;
            }
        } catch (IQException e) {
            Logger.w(TAG, "set " + name + " of " + myJid + " failed:" + e.getMessage());
            return false;
        }
        MyPrivateInfoManager.Companion.getInstance().setPrivacySwitch("open".equals(state), name);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (!done) {
            switchBtn.setCheckedImmediatelyNoEvent(!"open".equals(state));
            ActivityNavigator.showToast(switchBtn.getContext().getString(StringRes.set_voice_notice_failed));
        }
    }
}

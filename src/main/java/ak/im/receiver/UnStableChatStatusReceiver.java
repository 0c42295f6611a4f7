package ak.im.receiver;

import ak.im.module.UnStableCallInfo;
import app.im.ui.activity.NewUnStableChatActivity;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the unstable chat state broadcast (AppConstants.unstableChatCallStateAction, the
 * UnStableCallInfo in EXTRA_CALL_INFO): an invitation received opens the chat screen of the inviter.
 */
public class UnStableChatStatusReceiver extends BroadcastReceiver {

    public static final String EXTRA_CALL_INFO = "unstable_call_info";

    @Override
    public void onReceive(Context context, Intent intent) {
        UnStableCallInfo info = intent.getParcelableExtra(EXTRA_CALL_INFO);
        if (info == null || !"callstate_recvinvite".equals(info.getState())) {
            return;
        }
        Logger.i("UnStableChatStatusReceiver", "unstable chat invite from " + info.getJID());
        Intent chat = new Intent(context, NewUnStableChatActivity.class);
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chat.putExtra(EXTRA_CALL_INFO, info);
        context.startActivity(chat);
    }
}

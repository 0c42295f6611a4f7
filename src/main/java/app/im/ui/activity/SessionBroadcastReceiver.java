package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * While the chat is in front, a change of a session refreshes the chat's title.
 */
class SessionBroadcastReceiver extends BroadcastReceiver {
    final BaseChatActivity activity;

    SessionBroadcastReceiver(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateTitleView();
    }
}

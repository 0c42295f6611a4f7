package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The chat screen's system and key broadcasts: a headset plugged in moves playback to it, the
 * screen going off or a system dialog stops playback, a key state change redraws the key icon, and
 * the removal of the chat's contact closes the screen.
 */
class ChatMessageReceiver extends BroadcastReceiver {
    final BaseChatActivity activity;

    ChatMessageReceiver(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            if (intent.getIntExtra("state", 0) == 1) {
                activity.audioPlayChangeToHeadset();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            activity.stopPlayAudio();
        } else if (AppConstants.rosterDeletedAction.equals(action)) {
            if ("single".equals(activity.chatType)) {
                activity.finish();
            }
        } else {
            activity.updateAKeyIcon();
        }
    }
}

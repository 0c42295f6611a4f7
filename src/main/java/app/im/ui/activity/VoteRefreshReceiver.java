/*
 * Calls refresh on the launch-vote activity for every broadcast it receives, without checking the
 * action; the registration decides which broadcasts reach it.
 */
package app.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后通知发起投票页面刷新
 */
class VoteRefreshReceiver extends BroadcastReceiver {
    final LaunchVoteActivity activity;

    VoteRefreshReceiver(LaunchVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refresh();
    }
}

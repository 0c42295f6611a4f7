/*
 * Refreshes VoteInfoActivity's vote info on every broadcast it receives, ignoring the intent's
 * action and extras.
 */
package app.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VoteInfoReceiver extends BroadcastReceiver {
    final VoteInfoActivity activity;

    VoteInfoReceiver(VoteInfoActivity voteInfoActivity){
        this.activity =voteInfoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshVoteInfo();
    }
}

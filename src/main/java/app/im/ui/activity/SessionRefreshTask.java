package app.im.ui.activity;

import java.util.TimerTask;

/**
 * Keeps the open chat's title current while the screen stays in front.
 */
class SessionRefreshTask extends TimerTask {
    final BaseChatActivity activity;

    SessionRefreshTask(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::updateTitleView);
    }
}

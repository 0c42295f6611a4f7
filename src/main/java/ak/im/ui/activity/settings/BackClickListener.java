/*
 * Closes the chat settings screen when its title back view is clicked, by finishing the activity
 * it holds.
 */
package ak.im.ui.activity.settings;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChatSettingActivity activity;

    BackClickListener(ChatSettingActivity chatSettingActivity) {
        activity = chatSettingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

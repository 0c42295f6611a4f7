/*
 * Toggles the voice input panel in NewUnStableChatActivity. Before toggling, it closes the soft
 * keyboard and hides the face and add-more panels.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import app.im.AppConstants;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class VoiceToggleClickListener extends AntiDoubleClickListener {


    final NewUnStableChatActivity activity;

    VoiceToggleClickListener(NewUnStableChatActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The other input panels are hidden first, so the voice view never shares space with them.
        this.activity.getIBaseActivity().closeInput();
        this.activity.inputPanel.hideFaceView();
        this.activity.inputPanel.hideAddMoreView();
        if (this.activity.inputPanel.isVoiceViewVisible()) {
            this.activity.inputPanel.hideVoiceView();

        } else {
            this.activity.inputPanel.displayVoiceView();
            // ACTION_VOICE_VIEW_SHOWN is broadcast only when the voice view is shown, and nothing
            // is sent when it is hidden.
            this.activity.context.sendBroadcast(new Intent(AppConstants.ACTION_VOICE_VIEW_SHOWN));
        }
    }
}

/*
 * Handles the confirm button of the clear-all dialog: it closes the dialog first, then starts a
 * new ClearMessagesTask, which reaches the activity through this listener.
 */
package ak.im.ui.activity.settings;

import ak.view.CommonDialog;

import android.view.View;

class ConfirmClearListener implements View.OnClickListener {

    final ClearMessagesClickListener owner;
    final CommonDialog dialog;

    ConfirmClearListener(ClearMessagesClickListener clickListener,CommonDialog commonDialog){
        owner = clickListener;
        dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new ClearMessagesTask(this).execute();
    }
}

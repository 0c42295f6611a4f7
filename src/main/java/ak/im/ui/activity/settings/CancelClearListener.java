/*
 * Handles the cancel button of the clear-all-messages dialog by dismissing the dialog, so no
 * messages are deleted.
 */
package ak.im.ui.activity.settings;

import ak.view.CommonDialog;

import android.view.View;

class CancelClearListener implements View.OnClickListener {
    final ClearMessagesClickListener owner;
    final CommonDialog dialog;

    CancelClearListener(ClearMessagesClickListener clickListener,CommonDialog commonDialog) {
        owner = clickListener;
        dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

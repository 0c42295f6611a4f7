/*
 * Opens the confirmation dialog for deleting all messages when the clear row is clicked. Each
 * click builds a new dialog whose confirm button goes to ConfirmClearListener, which starts the
 * deletion, and whose cancel button goes to CancelClearListener, which only closes it; both are
 * given the dialog so they can dismiss it.
 */
package ak.im.ui.activity.settings;

import app.im.StringRes;
import ak.view.CommonDialog;

import android.view.View;

class ClearMessagesClickListener implements View.OnClickListener {

    final ChatSettingActivity activity;

    ClearMessagesClickListener(ChatSettingActivity chatSettingActivity) {
        activity = chatSettingActivity;
    }

    @Override
    public void onClick(View v) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTip(activity.getResources().getString(StringRes.delete_all_message));
        dialog.setPositiveButton(activity.getResources().
                        getString(StringRes.confirm),
                new ConfirmClearListener(this,dialog));
        dialog.setNegativeButton(activity.getResources().
                        getString(StringRes.cancel),
                new CancelClearListener(this,dialog));
        dialog.show();
    }
}

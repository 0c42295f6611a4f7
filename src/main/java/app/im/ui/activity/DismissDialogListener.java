/*
 * Acts as a dialog button handler that simply dismisses the dialog, whichever button was pressed.
 */
package app.im.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MenuObserver parent;

    DismissDialogListener(MenuObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface di, int dialogAction) {
        di.dismiss();
    }
}

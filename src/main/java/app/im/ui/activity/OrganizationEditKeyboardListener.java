package app.im.ui.activity;

import ak.im.listener.SoftKeyboardListener;

/**
 * The organisation editor's keyboard: once it opens for a field, the hint under the fields
 * goes away.
 */
class OrganizationEditKeyboardListener implements SoftKeyboardListener {
    final OrganizationEditActivity activity;

    OrganizationEditKeyboardListener(OrganizationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void softKeyboardOpen() {
        activity.hideJctHint();
    }

    @Override
    public void softKeyboardClose() {
    }
}

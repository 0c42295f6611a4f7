/*
 * Notifies OrganizationEditActivity of edits in a text field it watches.
 */
package app.im.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OrganizationEditTextWatcher implements TextWatcher {
    final OrganizationEditActivity activity;

    OrganizationEditTextWatcher(OrganizationEditActivity activity) {
        this.activity = activity;
    }

    /**
     * onInputChanged is called from all three TextWatcher callbacks, so a single edit triggers it
     * three times: before, during and after the change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.activity.onInputChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        this.activity.onInputChanged();
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        this.activity.onInputChanged();
    }
}

/*
 * Passes every edit of the department field to the editor's onInputChanged, once per change and
 * after the text is updated; the before and during callbacks do nothing.
 */
package app.im.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The department field of the organisation editor changed.
 */
class DepartmentTextWatcher implements TextWatcher {
    final OrganizationEditActivity activity;

    DepartmentTextWatcher(OrganizationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onInputChanged();
    }
}

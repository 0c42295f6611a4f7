/*
 * On a click that the base double-click filter lets through, focuses ResetPasswordActivity's
 * password input and then submits the password.
 */
package app.im.ui.activity;

import ak.im.listener.BaseDoubleClickListener;

import android.view.View;

class ResetPasswordClickListener extends BaseDoubleClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        activity.passwordInput.requestFocus();
        activity.submitPassword();
    }
}

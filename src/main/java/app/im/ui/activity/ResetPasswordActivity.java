/*
 * Takes a new password typed twice and either stores it in a pending sign-up or sends it to the
 * server as a reset. The next-step button is wired to ResetPasswordClickListener. submitPassword
 * checks the length and the match, hashes the password with MD5, and then branches on isSignUp.
 * Sign-up writes the hash into AppConfigManager's RequestSignUpResult and opens
 * InputProfilesActivity. A reset needs the ResetPwdData kept by AppConfigManager and calls
 * resetPassword on an io thread. A progress dialog stays up until onResetResult or the error
 * handler dismisses it.
 */
package app.im.ui.activity;

import ak.api.ApprovalResponse;
import ak.im.module.RequestSignUpResult;
import ak.im.module.ResetPwdData;
import ak.im.sdk.manager.AppConfigManager;
import app.comm.Md5Utils;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets the password after the SMS code: of the new account while signing up (then the profile
 * follows), or the new password of a reset request.
 */
public class ResetPasswordActivity extends SwipeBackActivity {

    private static final String TAG = "ResetPasswordActivity";

    /**
     * The smallest accepted length of the trimmed password; it is also the number shown in the
     * password_too_short message.
     */
    static final int MIN_PASSWORD_LENGTH = 6;

    EditText passwordInput;
    private EditText passwordAgainInput;
    private TextView errorHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_reset_password);
        passwordInput = findViewById(ResourceIds.passwordInput);
        passwordAgainInput = findViewById(ResourceIds.pwd_txt_again);
        errorHint = findViewById(ResourceIds.tv_error_hint);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        findViewById(ResourceIds.nextStep).setOnClickListener(new ResetPasswordClickListener(this));
    }

    /**
     * Signing up while a sign-up request is kept (InputPhoneActivity clears it for a reset).
     */
    private boolean isSignUp() {
        return AppConfigManager.getInstance().getReqSignUpResult() != null;
    }

    void submitPassword() {
        String pwd = passwordInput.getText().toString();
        // Only the length check uses the trimmed text. The comparison and the hash use the raw
        // text, so "  abcde  " counts 5 and is refused, while " abcdef" passes and keeps its
        // leading space in the hash.
        if (pwd.trim().length() < MIN_PASSWORD_LENGTH) {
            errorHint.setText(getString(StringRes.password_too_short, MIN_PASSWORD_LENGTH));
            return;
        }
        // The confirmation must match exactly, with no trimming, so a trailing space in only one
        // field is refused.
        if (!pwd.equals(passwordAgainInput.getText().toString())) {
            errorHint.setText(StringRes.two_password_not_same);
            return;
        }
        // Clears any hint left over from an earlier attempt before the slower steps run.
        errorHint.setText("");
        String md5 = Md5Utils.MD5Encode(pwd);
        if (isSignUp()) {
            // isSignUp has just checked that this is non-null. The hash is only stored in the
            // pending request here; nothing is sent to the server.
            RequestSignUpResult req = AppConfigManager.getInstance().getReqSignUpResult();
            req.setPassword(md5);
            startActivity(new Intent(this, InputProfilesActivity.class));
            finish();
            return;
        }
        ResetPwdData data = AppConfigManager.getInstance().getmReqsetPwdData();
        // With no reset request kept, a generic error is shown and no server call is made.
        if (data == null) {
            errorHint.setText(StringRes.net_err_op_failed);
            return;
        }
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        // The reset runs on an io thread. Both outcomes are delivered on the main thread, because
        // they touch views and the progress dialog.
        AppConfigManager.getInstance().resetPassword(data.getReqId(), md5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(this::onResetResult, t -> {
                    getIBaseActivity().dismissPGDialog();
                    Logger.w(TAG, "reset password failed:" + t.getMessage());
                    // An error without a message falls back to the generic network text instead of
                    // showing "null".
                    errorHint.setText(t.getMessage() == null ? getString(StringRes.net_err_op_failed) : t.getMessage());
                });
    }

    private void onResetResult(ApprovalResponse response) {
        getIBaseActivity().dismissPGDialog();
        // A nonzero return code means the server refused, and its description is shown. The dialog
        // is already dismissed on both paths.
        if (response.getReturnCode() != 0) {
            errorHint.setText(response.getDescription());
            return;
        }
        getIBaseActivity().showToast(StringRes.reset_password_success);
        // back to the login with the new password
        Intent intent = new Intent(this, AKeyLauncherActivity.class);
        // If the launcher activity is already in the task, CLEAR_TOP removes the screens above it,
        // this one included. SINGLE_TOP then hands the intent to that existing instance instead of
        // creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}

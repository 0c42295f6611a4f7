package app.im.ui.activity;

import ak.view.CommonDialog;
import app.im.StringRes;
import app.im.utils.Logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

/**
 * Tells the user that the login was refused because the account conflicts with another login
 * (reason 901, with the server's description); closing the notice goes back to the login.
 */
public class UserConflictActivity extends ActivitySupport {

    private static final String TAG = "UserConflictActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int reason = getIntent().getIntExtra("reason", 901);
        String description = getIntent().getStringExtra("description");
        if (TextUtils.isEmpty(description)) {
            description = getString(StringRes.user_conflict);
        }
        Logger.w(TAG, "user conflict:" + reason + "," + description);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTip(description)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(d -> finish())
                .setPositiveButton(getString(android.R.string.ok), v -> dialog.dismiss())
                .show();
    }
}

/*
 * Checks a password change form before it is sent. The three fields are bound in onCreate, and
 * ModifyPasswordClickListener handles the next-step button. isInputValid reports the first problem
 * in the error hint and returns true only when there is none.
 */
package app.im.ui.activity

import ak.im.sdk.manager.AppConfigManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.comm.Md5Utils
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes

/**
 * 修改登录密码：旧密码、新密码、再次输入新密码。
 */
class ModifyPasswordActivity : SwipeBackActivity() {

    /** The new password. */
    var passwordInput: EditText? = null
    /**
     * Bound in onCreate; the non-null assertions in isInputValid rely on that having run.
     */
    private var oldPasswordInput: EditText? = null
    private var passwordAgainInput: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_modify_password)
        oldPasswordInput = findViewById(ResourceIds.old_password_input_txt)
        passwordInput = findViewById(ResourceIds.new_pwd_1)
        passwordAgainInput = findViewById(ResourceIds.new_pwd_2)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        findViewById<View>(ResourceIds.nextStep).setOnClickListener(ModifyPasswordClickListener(this))
    }

    /**
     * The old password must be the one logged in with; the new one long enough, typed twice the
     * same and not the old one.
     */
    fun isInputValid(): Boolean {
        val old = oldPasswordInput!!.text.toString()
        val pwd = passwordInput!!.text.toString().trim()
        val hint = findViewById<TextView>(ResourceIds.tv_error_hint)
        // Checks run in order and only the first failure is shown.
        val error = when {
            // The old password is not trimmed; its MD5 must equal the stored password, so that is
            // what the store holds.
            Md5Utils.MD5Encode(old) != AppConfigManager.getInstance().password -> getString(StringRes.old_password_wrong)
            pwd.length < ResetPasswordActivity.MIN_PASSWORD_LENGTH ->
                getString(StringRes.password_too_short, ResetPasswordActivity.MIN_PASSWORD_LENGTH)
            // The repeat is trimmed like the new one, so trailing spaces do not cause a mismatch.
            pwd != passwordAgainInput!!.text.toString().trim() -> getString(StringRes.two_password_not_same)
            // The trimmed new password is compared with the untrimmed old text.
            pwd == old -> getString(StringRes.new_password_same_as_old)
            else -> ""
        }
        hint.text = error
        // A valid form sets the hint to empty text, which clears any earlier error.
        return error.isEmpty()
    }
}

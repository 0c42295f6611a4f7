/*
 * Final sign-up step, where the nickname and contact details are entered. onCreate looks up the
 * views and hands the sign-up button to SignUpClickListener with this activity. The remaining
 * methods check the e-mail field, toggle the button around a request and write errors to one hint
 * line.
 */
package app.im.ui.activity

import ak.view.ViewUtils
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import im.ui.view.ClearEditText

/**
 * 注册最后一步：昵称和联系方式（邮箱、微信、北斗、Thuraya、WhatsApp），提交后建立账号。
 */
class InputProfilesActivity : SwipeBackActivity() {

    /**
     * Set in onCreate; reading any of these earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mNameEt: EditText
    lateinit var mSignUpAnim: View
    private lateinit var signUpBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_input_profiles)
        mNameEt = findViewById(ResourceIds.nameInput)
        mSignUpAnim = findViewById(ResourceIds.signUpAnim)
        signUpBtn = findViewById(ResourceIds.signUp)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        signUpBtn.setOnClickListener(SignUpClickListener(this))
    }

    /**
     * An e-mail address, when given, must look like one.
     */
    fun hasInputError(): Boolean {
        // Only the e-mail field is checked, after trimming; an empty one passes, while "abc" fails
        // the pattern and shows the illegal address error.
        val email = findViewById<ClearEditText>(ResourceIds.mEmailET).text.toString().trim()
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(StringRes.illegal_email_address)
            return true
        }
        return false
    }

    fun onSignUpStart() {
        // Clears any earlier error and disables the button until onSignUpFailed or
        // hideSignUpLoading enables it again.
        showErrorMessage("")
        signUpBtn.isEnabled = false
    }

    fun onSignUpFailed() {
        signUpBtn.isEnabled = true
    }

    fun hideSignUpLoading() {
        // Hides the loading view and makes the button usable again.
        ViewUtils.gone(mSignUpAnim)
        signUpBtn.isEnabled = true
    }

    fun showSignUpError(msg: String?) {
        // A null message falls back to the generic network failure text.
        showErrorMessage(msg ?: getString(StringRes.net_err_op_failed))
    }

    fun showError(msgId: Int) {
        showErrorMessage(getString(msgId))
    }

    fun showErrorMessage(msg: String) {
        findViewById<TextView>(ResourceIds.tv_error_hint).text = msg
    }
}

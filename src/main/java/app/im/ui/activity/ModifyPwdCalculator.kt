/*
 * Sets the passcode that is keyed into the disguise calculator. onCreate opens the shared
 * preferences file and binds the input. ModifyPwdClickListener, on the next-step button, uses the
 * public fields and isPasscodeValid to save it.
 */
package app.im.ui.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes

/**
 * 修改伪装计算器的密码：一串数字与运算符，在计算器里按出即可进入（ModifyPwdClickListener 保存）。
 */
class ModifyPwdCalculator : SwipeBackActivity() {

    /** The new passcode. */
    var passcodeEdit: EditText? = null
    /** Where the calculator keeps its passcode. */
    var preferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_modify_pwd_calculator)
        // The name must match the file the calculator reads, or the saved passcode is never seen.
        preferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        passcodeEdit = findViewById(ResourceIds.new_pwd_input)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener(ModifyPwdCalculatorCloseListener(this))
        findViewById<View>(ResourceIds.nextStep).setOnClickListener(ModifyPwdClickListener(this))
    }

    /**
     * A passcode is 4 to 16 keys of the calculator: digits and + - * ÷ . , typed the same twice.
     */
    fun isPasscodeValid(): Boolean {
        val passcode = passcodeEdit?.text.toString()
        val error = when {
            // Only digits and + - * ÷ . are allowed, 4 to 16 of them. "12+3" passes, "123" is too
            // short and "12a4" has a letter.
            !passcode.matches(Regex("[0-9+\\-*÷.]{4,16}")) -> getString(StringRes.calculator_passcode_rule)
            // Compared without trimming, so a stray space makes the two differ.
            passcode != findViewById<EditText>(ResourceIds.new_pwd_cfm_input).text.toString() ->
                getString(StringRes.two_password_not_same)
            else -> ""
        }
        findViewById<TextView>(ResourceIds.tv_error_hint).text = error
        // Success clears the hint as well as returning true.
        return error.isEmpty()
    }
}

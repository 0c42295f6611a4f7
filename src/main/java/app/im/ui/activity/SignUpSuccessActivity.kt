/*
 * Shows the new account's username after sign-up. The next-step button, the title back button and
 * the system back key all return the user to the launcher screen and finish this one.
 */
package app.im.ui.activity

import ak.im.sdk.manager.AppConfigManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes

/**
 * 注册成功：显示新账号，回到登录界面登录。
 */
class SignUpSuccessActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_sign_up_success)
        findViewById<TextView>(ResourceIds.tv_hint).text =
                getString(StringRes.sign_up_success_x, AppConfigManager.getInstance().username)
        findViewById<View>(ResourceIds.nextStep).setOnClickListener { backToLogin() }
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { backToLogin() }
    }

    override fun onBackPressed() {
        backToLogin()
    }

    private fun backToLogin() {
        val intent = Intent(this, AKeyLauncherActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a launcher screen already in the back stack and drops
        // the screens above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}

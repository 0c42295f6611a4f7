/*
 * Takes an id typed by the user and checks its form locally. It then sends the id to
 * UserManager.modifyMyAkeyId on an IO thread and handles the answer on the main thread. On return
 * code 0 the id and the share checkbox state go back as the activity result. Otherwise the
 * server's description, or the error message, shows under the field.
 */
package app.im.ui.activity

import ak.im.sdk.manager.UserManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 设置自己的 ID（只能设置一次）：确定后结果带回 modify_asim_id，勾选分享时 share_asim_id 为 true。
 */
class ModifyAsimIdActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_modify_asim_id)
        // Back uses ModifyAsimIdCancelListener rather than a plain finish.
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener(ModifyAsimIdCancelListener(this))
        findViewById<View>(ResourceIds.modify_asim_cfm_btn).setOnClickListener { submit() }
    }

    private fun submit() {
        val id = findViewById<EditText>(ResourceIds.modify_asim_id_txt).text.toString().trim()
        val hint = findViewById<TextView>(ResourceIds.tv_error_hint)
        // The id must be 4 to 32 characters: a letter, then 3 to 31 letters, digits, underscores,
        // dots or hyphens. "ab_12" passes; "a1" is too short and "1abc" starts with a digit.
        if (!id.matches(Regex("[A-Za-z][A-Za-z0-9_.-]{3,31}"))) {
            hint.setText(StringRes.illegal_asim_id)
            return
        }
        // The progress dialog closes on both the success and error paths below.
        iBaseActivity.showPGDialog(StringRes.please_wait)
        UserManager.getInstance().modifyMyAkeyId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe({ result ->
                    iBaseActivity.dismissPGDialog()
                    // Only return code 0 counts as success; any other code keeps the screen open.
                    if (result.returnCode == 0) {
                        val data = Intent()
                        data.putExtra("modify_asim_id", id)
                        data.putExtra("share_asim_id", findViewById<CheckBox>(ResourceIds.btnShare).isChecked)
                        setResult(RESULT_OK, data)
                        finish()
                    } else {
                        hint.text = result.description
                    }
                }, { t ->
                    iBaseActivity.dismissPGDialog()
                    // A failure with no message falls back to the generic network-error text.
                    hint.text = t.message ?: getString(StringRes.net_err_op_failed)
                })
    }
}

/*
 * Lets the user choose how long a saved password stays valid: never (0), 7 days, 30 days or
 * forever (-1). Each click handler sets validDays, redraws the four check icons and persists the
 * value asynchronously through AppConfigManager. Every choice except never also re-saves the
 * current password on a background thread. onCreate loads the stored value first so the icons
 * match it when the screen opens.
 */
package app.im.ui.activity

import app.im.DrawableIds
import app.im.LayoutRes
import app.im.ResourceIds
import ak.im.sdk.manager.AppConfigManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync

/**
 * 保存密码有效时间设定
 */

class PwdValidDateActivity : SlideBaseActivity() {

    private var backTxtBtn: TextView? = null
    private var neverView: View? = null
    private var sevenView: View? = null
    private var thirtyView: View? = null
    private var foreverView: View? = null
    private var validDays: Int = 0  //-1 -- 永久，0-- "never"不保存。 >0-->具体天数

    /**
     * Choosing never only stores 0; unlike the other three choices it does not re-save the
     * password.
     */
    fun clickNever(view: View) {
        validDays = 0
        refreshUIAfterSelectDay(validDays)
        updateValidDateToRamAndDB()
    }

    fun clickSeven(view: View) {
        validDays = 7
        refreshUIAfterSelectDay(validDays)
        updateValidDateToRamAndDB()
        needSavePassword()
    }

    /**
     * This is an extension on View, so the receiver is the view, while validDays still resolves to
     * the activity's field.
     */
    fun View.clickThirty() {
        validDays = 30
        refreshUIAfterSelectDay(validDays)
        updateValidDateToRamAndDB()
        needSavePassword()
    }

    fun clickForever(view: View) {
        validDays = -1
        refreshUIAfterSelectDay(validDays)
        updateValidDateToRamAndDB()
        needSavePassword()
    }

    /**
     * Exactly one of the four icons gets the selected drawable, with iv_1 to iv_4 standing for
     * never, 7, 30 and forever. For example, a stored 14 falls into the else branch and marks
     * never.
     */
    private fun refreshUIAfterSelectDay(days: Int) {
        val iv1 = findViewById<View>(ResourceIds.iv_1) as ImageView
        val iv2 = findViewById<View>(ResourceIds.iv_2) as ImageView
        val iv3 = findViewById<View>(ResourceIds.iv_3) as ImageView
        val iv4 = findViewById<View>(ResourceIds.iv_4) as ImageView
        when (days) {
            0 -> {
                iv1.setImageResource(DrawableIds.ic_user_selected)
                iv2.setImageResource(DrawableIds.ic_user_unselect)
                iv3.setImageResource(DrawableIds.ic_user_unselect)
                iv4.setImageResource(DrawableIds.ic_user_unselect)
            }
            7 -> {
                iv1.setImageResource(DrawableIds.ic_user_unselect)
                iv2.setImageResource(DrawableIds.ic_user_selected)
                iv3.setImageResource(DrawableIds.ic_user_unselect)
                iv4.setImageResource(DrawableIds.ic_user_unselect)
            }
            30 -> {
                iv1.setImageResource(DrawableIds.ic_user_unselect)
                iv2.setImageResource(DrawableIds.ic_user_unselect)
                iv3.setImageResource(DrawableIds.ic_user_selected)
                iv4.setImageResource(DrawableIds.ic_user_unselect)
            }
            -1 -> {
                iv1.setImageResource(DrawableIds.ic_user_unselect)
                iv2.setImageResource(DrawableIds.ic_user_unselect)
                iv3.setImageResource(DrawableIds.ic_user_unselect)
                iv4.setImageResource(DrawableIds.ic_user_selected)
            }
            else -> {
                // 其他值按不保存显示
                iv1.setImageResource(DrawableIds.ic_user_selected)
                iv2.setImageResource(DrawableIds.ic_user_unselect)
                iv3.setImageResource(DrawableIds.ic_user_unselect)
                iv4.setImageResource(DrawableIds.ic_user_unselect)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun updateValidDateToRamAndDB() {
        // The update runs on the io scheduler and nothing here reacts to its completion or
        // failure, so the UI never waits on it.
        AppConfigManager.getInstance().updatePwdSaveValidDate(validDays).subscribeOn(Schedulers.io()).subscribe()
    }

    private fun needSavePassword() {
        // Reads password and encryptedPassword from the config manager and passes them straight
        // back to savePassword, off the main thread.
        doAsync {
            AppConfigManager.getInstance().apply {
                val pwd = password
                val encryptedPwd = encryptedPassword
                savePassword(pwd, encryptedPwd)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate and setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_pwd_valid_date)
        backTxtBtn = findViewById<View>(ResourceIds.tv_title_back) as TextView
        neverView = findViewById(ResourceIds.rl_never)
        sevenView = findViewById(ResourceIds.rl_7)
        thirtyView = findViewById(ResourceIds.rl_30)
        foreverView = findViewById(ResourceIds.rl_forever)
        backTxtBtn?.setOnClickListener(BackClickListener(this))
        // Starts from the persisted setting, so reopening the screen shows the last choice rather
        // than the default 0.
        validDays = AppConfigManager.getInstance().pwdSaveValidDate
        refreshUIAfterSelectDay(validDays)
    }

}

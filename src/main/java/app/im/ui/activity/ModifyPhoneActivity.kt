/*
 * Shows the bound phone number and opens ChangePhoneActivity to change it. The activity listens
 * through EventHelper from onCreate to onDestroy. A ChangePhoneSuccessEvent closes it, so the user
 * returns past this screen once the change succeeds.
 */
package app.im.ui.activity

import ak.event.ChangePhoneSuccessEvent
import ak.im.sdk.manager.UserManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.utils.EventHelper

/**
 * 绑定的手机号：显示当前号码，可去更换（ChangePhoneActivity），换好后关闭。
 */
class ModifyPhoneActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_modify_phone)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener(ModifyPhoneCloseListener(this))
        // Shows empty text when there is no current user or no phone.
        findViewById<TextView>(ResourceIds.phone_content).text = UserManager.getInstance().userMe?.phone ?: ""
        findViewById<View>(ResourceIds.modify_btn).setOnClickListener {
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        }
        EventHelper.register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * The event's content is not used; any successful change closes the screen.
     */
    fun onEventMainThread(event: ChangePhoneSuccessEvent) {
        finish()
    }
}

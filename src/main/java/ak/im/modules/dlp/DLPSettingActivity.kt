/*
 * Shows in a single TextView whether the file in DLPUtils' extra info is protected. The Intent
 * carries nothing, so that info must be set in DLPUtils before start is called.
 */
package ak.im.modules.dlp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.im.StringRes
import app.im.ui.activity.SwipeBackActivity
import java.io.File

/**
 * Shows the protection settings of the file named in DLPUtils' extra info.
 */
class DLPSettingActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = DLPUtils.getInstance().mDLPConfigExtraInfo
        val text = TextView(this)
        val name = info?.path?.let { File(it).name } ?: ""
        // A null info or a null dlpInfo both give the not-protected text; a missing path gives an
        // empty name.
        text.text = getString(if (info?.dlpInfo == null) StringRes.dlp_not_protected_x else StringRes.dlp_protected_x, name)
        setContentView(text)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DLPSettingActivity::class.java))
        }
    }
}

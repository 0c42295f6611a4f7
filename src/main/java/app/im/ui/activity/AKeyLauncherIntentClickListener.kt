/*
 * Puts a fixed "purpose" extra on the given intent and starts it from the launcher activity on
 * each click.
 */
package app.im.ui.activity

import android.content.Intent
import android.view.View

class AKeyLauncherIntentClickListener(private val activity: AKeyLauncherActivity, private val intent: Intent) :View.OnClickListener{

    override fun onClick(v: View?) {
        intent.putExtra("purpose", "62c151646774c20e")
        activity.startActivity(intent)
    }
}

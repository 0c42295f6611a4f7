/*
 * Starts the given intent after setting a fixed purpose extra; the same intent object is modified
 * on each click.
 */
package app.im.ui.activity

import android.content.Intent
import android.view.View

class InputProfilesIntentAltListener (private val activity: InputProfilesActivity ,private val intent:Intent) : View.OnClickListener {
  override fun onClick(v: View?) {
    intent.putExtra("purpose", "234fr56gce5gc5t5")
    activity.startActivity(intent)
  }
}

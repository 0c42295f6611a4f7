/*
 * Starts the given intent after setting its purpose extra to a fixed value, overwriting any
 * earlier purpose on that shared intent.
 */
package app.im.ui.activity

import android.content.Intent
import android.view.View

/**
 * des:注册界面点击事件
 */
class InputProfilesIntentListener (private val activity: InputProfilesActivity,private val intent:Intent) : View.OnClickListener {
  override fun onClick(v: View?) {

    intent.putExtra("purpose", "62c151646774c20e")
    activity.startActivity(intent)
  }
}

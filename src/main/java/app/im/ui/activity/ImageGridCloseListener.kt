/*
 * Closes the image grid screen when the bound view is clicked.
 */
package app.im.ui.activity

import android.view.View

class ImageGridCloseListener(private val activity: ImageGridViewActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.finish()
  }
}

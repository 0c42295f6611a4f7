/*
 * Handles the storage permission result: if granted, it continues through onStorageGranted; if
 * denied, it passes the case to the navigator's denial handler.
 */
package app.im.ui.activity

import app.im.utils.ActivityNavigator

import io.reactivex.functions.Consumer

class ImageGridPermissionConsumer<T>(private val activity: ImageGridViewActivity) : Consumer<Boolean> {
  override fun accept(t: Boolean) {
    if (t) {
      activity.onStorageGranted()
    } else {
      ActivityNavigator.handleStorageDenied(activity.iBaseActivity)
    }
  }
}

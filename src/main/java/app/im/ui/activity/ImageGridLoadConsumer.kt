/*
 * Records the permission result, hides the progress dialog, refreshes the grid, then loads
 * folders; a null value throws at the !! unwrap.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

class ImageGridLoadConsumer<T> internal constructor(private val activity: ImageGridViewActivity) :
    Consumer<Boolean> {

    override fun accept(aBoolean: Boolean?) {
        activity.permissionGranted = aBoolean!!
        activity.iBaseActivity.dismissPGDialog()
        activity.updateView()
        activity.loadFolders()
    }
}

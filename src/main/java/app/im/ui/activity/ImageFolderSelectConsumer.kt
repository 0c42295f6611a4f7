/*
 * Finishes switching ImageGridViewActivity to a chosen folder on the main thread. It creates the
 * grid adapter on first use or refreshes it with the new image list, then shows the folder name
 * and closes the folder popup.
 */
package app.im.ui.activity

import ak.im.module.ImageFolder
import app.im.LayoutRes
import app.im.ResourceIds
import im.ui.view.ImageGridAdapter

import android.widget.TextView

import io.reactivex.functions.Consumer

internal class ImageFolderSelectConsumer<T>(private val activity: ImageGridViewActivity, private val folder: ImageFolder) : Consumer<ImageFolder> {

    override fun accept(t: ImageFolder) {
        if (activity.gridAdapter == null) {
            // currentDir must already be set, or the !! throws.
            activity.gridAdapter = ImageGridAdapter(activity.applicationContext, activity.imageList, LayoutRes.grid_item, activity.currentDir!!.absolutePath, false)
            activity.gridView?.adapter = activity.gridAdapter
        } else {
            activity.gridAdapter?.refreshData(activity.currentDir!!.absolutePath, activity.imageList,false)
        }

        activity.findViewById<TextView>(ResourceIds.imageDirTV)?.text = folder.name
        activity.dirPopupWindow?.dismiss()
    }
}

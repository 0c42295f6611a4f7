/*
 * Loads the emitted folder's images into the activity's imageList, then passes the folder through
 * unchanged.
 */
package app.im.ui.activity

import ak.im.module.ImageFolder

import io.reactivex.functions.Function

internal class ImageFolderSelectMapper (private val activity: ImageGridViewActivity) :Function<ImageFolder, ImageFolder> {

    override fun apply(t: ImageFolder): ImageFolder {
        activity.imageList = activity.loadImages(t.dir)

        return t
    }
}

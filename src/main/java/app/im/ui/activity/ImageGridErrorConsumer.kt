/*
 * On an error in the image grid stream, only dismisses the activity's wait dialog.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

internal class ImageGridErrorConsumer<T>(private val activity: ImageGridViewActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        activity.iBaseActivity.dismissPGDialog()
    }
}

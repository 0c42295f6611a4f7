/*
 * On any stream error, only hides the folder preview's progress dialog; the throwable is dropped.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

class ErrorDismissConsumer<T> internal constructor(private val activity: FolderPreviewActivity) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.iBaseActivity.dismissPGDialog()
    }
}

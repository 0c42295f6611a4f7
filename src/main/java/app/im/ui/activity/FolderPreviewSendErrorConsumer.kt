/*
 * On a failed folder send, only dismisses the wait dialog that FolderPreviewSendClickListener
 * opened.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

internal class FolderPreviewSendErrorConsumer(private val owner: FolderPreviewSendClickListener) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        owner.activity.iBaseActivity.dismissPGDialog()
    }
}

/*
 * Opens a one-to-one chat with the given user when the source emits, then closes the fragment's
 * dialog.
 */
package ak.im.ui.fragment

import ak.im.module.User
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

class StartChatConsumer( private val fragment: NotificationFragment, private val user: User) : Consumer<Long> {

    /**
     * The emitted Long is ignored; only the emission matters. The chat is keyed by the user's JID,
     * with type "single".
     */
    override fun accept(aLong: Long) {
        ActivityNavigator.startChatActivity(
                fragment.activity, //当前的上下文（Activity）
                user.getJID(), //会话的 ID
                null,
                "single",
                null
        )
        fragment.dismissDialog()
    }
}

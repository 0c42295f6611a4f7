/*
 * Reports a failed video-conference login with a toast and a debug log.
 */
package ak.im.ui.fragment

import android.widget.Toast
import app.im.StringRes
import app.im.utils.Logger
import io.reactivex.functions.Consumer

class MeetingLoginErrorConsumer(private val owner: ExternalAppClickListener) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        // Reaches the fragment through the listener's holder, as owner.owner.fragment.
        Toast.makeText(owner.owner.fragment.activity, owner.owner.fragment.activity?.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show()
        Logger.d(owner.owner.fragment.TAG, "hj login failed , message is " + throwable!!.message)
        throwable.printStackTrace()
    }
}

/*
 * Completes the video-conference login started by ExternalAppClickListener.
 */
package ak.im.ui.fragment

import android.content.Intent
import android.widget.Toast
import app.im.StringRes
import ak.im.module.HjLoginResult
import ak.im.sdk.manager.UserManager
import app.im.ui.activity.VideoConferenceActivity
import app.im.utils.Logger
import io.reactivex.functions.Consumer

//登录视频会议结果的回调
class MeetingLoginSuccessConsumer(private val owner: ExternalAppClickListener) : Consumer<HjLoginResult> {

    override fun accept(loginResult: HjLoginResult) {
        // On success, it stores the nickname, token and uid, then opens the conference. The stored
        // token is what ExternalAppClickListener checks, so later taps skip the login. On failure,
        // it logs the code and shows a toast.
        if (loginResult.isSuccess()) {
            UserManager.setMeetingNick(loginResult.getData().getNickname())
            UserManager.setMeetingToken(loginResult.getData().getToken())
            UserManager.setMeetingUid(loginResult.getData().getSuid())

            val intent = Intent(owner.owner.fragment.context, VideoConferenceActivity::class.java)
            owner.owner.fragment.startActivity(intent)
        } else {
            Logger.d(owner.owner.fragment.TAG, "error code is " + loginResult.code)
            Toast.makeText(owner.owner.fragment.activity,owner.owner.fragment.activity?.getString(StringRes.conference_login_failed) , Toast.LENGTH_SHORT).show()
        }

    }
}

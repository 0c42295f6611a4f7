/*
 * Joins a listed meeting on click: it stores the item's start and end as epoch-millisecond strings
 * in UserManager, then calls HuiJianSdk.joinMeeting with the app config values, the stored meeting
 * uid, token and nick, and the item's conference id and password.
 */
package im.ui.view

import android.view.View
import ak.im.module.MeetingListResult
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.UserManager
import app.im.utils.HjTimeUtils
import com.fenratia.srpaas.video.third.HuiJianSdk

internal class JoinMeetingListener(
    private val adapter: MeetingListAdapter,
    private val data: MeetingListResult.Data.MeetingItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both times are stored before the SDK call, so they are already set when joining starts.
        var stime = HjTimeUtils.parseDateTime(data.startTime)
        UserManager.setMeetingSt(stime.time.toString())
        val etime = HjTimeUtils.parseDateTime(data.endTime)
        UserManager.setMeetingEt(etime.time.toString())
        HuiJianSdk.getInstance().joinMeeting(
            adapter.context,
            AppConfigManager.getInstance().gethJAppId(),
            AppConfigManager.getInstance().gethJAppS(),
            AppConfigManager.getInstance().gethJAdress(),
            UserManager.getMeetingUid(),
            UserManager.getMeetingToken(),
            UserManager.getMeetingNick(),
            data.thirdConfId,
            data.confPwd
        )
    }
}

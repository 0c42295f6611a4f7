/*
 * Opens NewVideoUserListActivity to share a meeting: the click puts the item's conference id,
 * whether it has a password, its start and end as epoch milliseconds, its name and a fixed purpose
 * value into the intent, then starts it from the adapter's context.
 */
package im.ui.view

import android.content.Intent
import android.view.View
import ak.im.module.MeetingListResult
import app.im.ui.activity.NewVideoUserListActivity
import app.im.utils.HjTimeUtils
import app.im.utils.Logger

internal class ShareMeetingListener(
    private val adapter: MeetingListAdapter,
    private val data: MeetingListResult.Data.MeetingItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(adapter.context, NewVideoUserListActivity::class.java)
        intent.putExtra("confId", data.thirdConfId)
        intent.putExtra("confPwd", data.confPwd.isNotEmpty())
        // An empty time stores an empty String under the key instead of a Long, so the receiver
        // sees a different extra type.
        if (data.startTime.isNotEmpty()) {
            val stime = HjTimeUtils.parseDateTime(data.startTime)
            intent.putExtra("confSt", stime.time)
        } else {
            intent.putExtra("confSt", "")
        }
        if (data.endTime.isNotEmpty()) {
            val etime = HjTimeUtils.parseDateTime(data.endTime)
            intent.putExtra("confEt", etime.time)
        } else {
            intent.putExtra("confEt", "")
        }
        Logger.d("lwxx", data.endTime + "******" + (HjTimeUtils.parseDateTime(data.endTime)).time)
        intent.putExtra("confName", data.confName)
        intent.putExtra("purpose", "hj_share_no_message")
        adapter.context.startActivity(intent)
    }
}

/*
 * Reads the three wheels of the meeting time picker and closes the picker dialog. It then writes
 * the chosen time to the result view, as formatted text and as epoch milliseconds in the view's
 * tag.
 */
package app.im.ui.activity

import app.im.StringRes
import ak.im.module.MinutePick
import ak.im.module.MonthDayPickItem
import ak.im.module.NewHourPick
import app.im.utils.TimeUtils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.contrarywind.view.WheelView

import java.util.Calendar

/**
 * des:预约会议中的界面点击事件
 */
class OrderMeetingTimePickListener(private val activity: OrderMeetingActivity, private val monthItems: ArrayList<Any>,
                                   private val monthWheel: WheelView, private val dayItems: ArrayList<Any>, private val dayWheel: WheelView,
                                   private val hourItems: ArrayList<Any>, private val hourWheel: WheelView, private val resultView: TextView,
                                   private val container: ViewGroup) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.iBaseActivity.dismissFullWindowDialog()
    // Each list's element at the wheel's current index must have the expected type, or the cast
    // throws.
    val monthItem = monthItems[monthWheel.currentItem] as MonthDayPickItem
    val dayItem = dayItems[dayWheel.currentItem] as NewHourPick
    val hourItem = hourItems[hourWheel.currentItem] as MinutePick
    val date = Calendar.getInstance()
    // The month wheel supplies year, month and day, the day wheel supplies the hour, and the hour
    // wheel supplies the minute. Seconds are set to 0, while milliseconds keep the current clock's
    // value.
    date.set(monthItem.year, monthItem.month, monthItem.day, dayItem.hour, hourItem.minute, 0)
    val str = TimeUtils.date2Str(date.time, activity.getString(StringRes.pick_display_format))
    resultView.text = str
    // The tag keeps the time as epoch milliseconds, so readers need not parse the displayed text.
    resultView.tag = date.time.time
  }
}

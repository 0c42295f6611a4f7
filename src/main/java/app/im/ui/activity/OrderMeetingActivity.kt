/*
 * Schedules a meeting from a name, an optional password, start and end times and two video
 * switches. The confirm button runs checkData, which validates the fields and then calls
 * VoIpManager.createMeeting, with the result going to CreateMeetingSuccessConsumer or
 * CreateMeetingErrorConsumer. Tapping a time field opens startPickDateTime, and its ensure button
 * is handled by OrderMeetingTimePickListener for that field. The time fields' text is the state
 * shared by picker and validation: checkTimeRange and parseDisplayTime both parse it with the
 * pick_display_format pattern, so it must follow that pattern.
 */
package app.im.ui.activity

import ak.im.module.MinutePick
import ak.im.module.MonthDayPickItem
import ak.im.module.NewHourPick
import ak.view.AKSwitchBtn
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import ak.im.sdk.manager.UserManager
import app.im.utils.TimestampTool
import app.im.utils.Logger
import app.im.utils.TimeUtils

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.contrarywind.view.WheelView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.pjsip.pjsua2.app.VoIpManager

class OrderMeetingActivity: SwipeBackActivity() {

    companion object {
        private const val TAG = "OrderMeetingActivity"
    }

    /**
     * Parses a displayed time with pick_display_format and reformats it through
     * TimestampTool.parseDateTime for the request; any failure is logged and gives an empty
     * string.
     */
    private fun parseDisplayTime(time:String):String{
        var ret = ""
        try {
            val displayFormat = SimpleDateFormat(getString(StringRes.pick_display_format))
            ret = TimestampTool.parseDateTime(displayFormat.parse(time))
        } catch (e: Throwable) {
            Logger.d(TAG, e.message)
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Steps run in a fixed order and stop at the first failure, each failing step showing its own
     * toast: default the name, check the time range, check the password, then create the meeting.
     */
    @SuppressLint("CheckResult")
    fun checkData(){
        val name = findViewById<EditText>(ResourceIds.edit_name)
        // A blank name takes the hint set in onCreate, so an empty field still gives the meeting a
        // name.
        if(name.text.isEmpty()){
            findViewById<EditText>(ResourceIds.edit_name).setText(
                    findViewById<EditText>(ResourceIds.edit_name).hint)
        }
        val endTime = findViewById<TextView>(ResourceIds.end_time)
        val endTimeStr = endTime.text.toString()
        val startTime = findViewById<TextView>(ResourceIds.start_time)
        val startTimeStr = startTime.text.toString()
        // Arguments go end first, then start.
        if (!checkTimeRange(endTimeStr, startTimeStr))return
        val pwd = findViewById<EditText>(ResourceIds.pwd)
        val pwdStr = pwd.text.toString()
        // The password is optional; when present it must be exactly six digits, so "123456" passes
        // while "12345" or "12a456" shows the hint and stops.
        if (pwdStr.isNotEmpty() && !pwdStr.matches("^\\d{6}$".toRegex())){
            iBaseActivity.showToast(getString(StringRes.conference_hint_six))
            return
        }
        val nameStr = findViewById<EditText>(ResourceIds.edit_name)
        if (nameStr.text.isNotEmpty() && startTime.text.isNotEmpty() && endTime.text.isNotEmpty()){
            val switchBtn = findViewById<AKSwitchBtn>(ResourceIds.openVideoType)
            // Type is sent as a string: "2" by default, "3" when the openVideoType switch is on;
            // the openVideo switch is passed separately as a boolean.
            var type = 2
            if (switchBtn.isChecked)
                type = 3
            // Both times already parsed in checkTimeRange with the same pattern, so
            // parseDisplayTime does not normally fall back to an empty string here.
            VoIpManager.getInstance().createMeeting(
                this@OrderMeetingActivity,
                findViewById<EditText>(ResourceIds.edit_name).text.toString(),
                pwdStr,
                parseDisplayTime(findViewById<TextView>(ResourceIds.start_time).text.toString()),
                parseDisplayTime(findViewById<TextView>(ResourceIds.end_time).text.toString()),  findViewById<AKSwitchBtn>(ResourceIds.openVideo).isChecked,type.toString()
            ).subscribe(CreateMeetingSuccessConsumer(this), CreateMeetingErrorConsumer(this))
        } else {
            iBaseActivity.showToast(getString(StringRes.conference_create_data_is_empty))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_order_meeting)
        findViewById<TextView>(ResourceIds.start_time).setOnClickListener(StartTimeClickListener(this))
        findViewById<TextView>(ResourceIds.end_time).setOnClickListener(EndTimeClickListener(this))
        findViewById<TextView>(ResourceIds.back).setOnClickListener(BackButtonListener(this))
        findViewById<TextView>(ResourceIds.confirm).setOnClickListener(OrderMeetingCheckClickListener(this))
        val v = findViewById<EditText>(ResourceIds.edit_name)
        // The hint is the current user's nickname plus a fixed suffix, which checkData copies into
        // a blank name field.
        v.hint = UserManager.getInstance().userMe.nickName+"的会议"
    }

    /**
     * Opens the picker for time field tv: hides the keyboard, shows the overlay as a full-window
     * dialog, fills day, hour and minute wheels, and wires the dismiss and ensure buttons.
     */
    fun startPickDateTime(tv: TextView){
        iBaseActivity.closeInput()
        val overlayV = layoutInflater.inflate(LayoutRes.date_pick_view, null)
        overlayV.setOnClickListener(OrderMeetingDismissListener2(this))
        iBaseActivity.showFullWindowDialog(overlayV)
        val llCalendar = overlayV as ViewGroup
        // Used below as [0] year, [1] zero-based Calendar month, [2] day of month, [3] hour of
        // day.
        val dateTime = TimeUtils.getYearMonthDayHour(System.currentTimeMillis())
        //wheel view 选项包括月日,小时,分钟
        val monthDayList = ArrayList<MonthDayPickItem>()
        // Covers the current month and the next. For December (index 11) the next index is 12,
        // which the lenient Calendar rolls into January of the following year, so the year is read
        // back from the calendar rather than taken from dateTime.
        for(mIdx in dateTime[1]..(dateTime[1] + 1)){
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, dateTime[0])
            cal.set(Calendar.MONTH, mIdx)
            // first day, so a short month does not roll over into the next one
            cal.set(Calendar.DAY_OF_MONTH, 1)
            val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            // The current month starts at today and the next at day 1; on the 30th of a 31-day
            // month the list starts 30, 31, then 1 through the next month's last day.
            for(dIdx in (if(mIdx == dateTime[1])dateTime[2] else 1)..maxDay){
                val pkItem = MonthDayPickItem()
                pkItem.year = cal.get(Calendar.YEAR)
                pkItem.month = mIdx
                pkItem.day = dIdx
                pkItem.context = this
                monthDayList.add(pkItem)
            }
        }
        val monthDayAdapter = MonthDayWheelAdapter(monthDayList as ArrayList<Any?>)
        val hourList = ArrayList<NewHourPick>()
        // Item i holds hour i, so the wheel index equals the hour, and selecting index dateTime[3]
        // below preselects the current hour.
        for(i in 0..23){
            val hourPick = NewHourPick()
            hourPick.hour = i
            context = this
            hourList.add(hourPick)
        }
        val hourAdapter = HourPickWheelAdapter2(hourList as ArrayList<Any?>)
        val minuteList = ArrayList<MinutePick>()
        for(i in 0..59){
            val minutePick = MinutePick()
            minutePick.minute = i
            minuteList.add(minutePick)
        }
        val minuteAdapter = WheelPickerAdapter(minuteList)
        val dayWheelView = llCalendar.findViewById<WheelView>(ResourceIds.w1)
        dayWheelView.adapter = monthDayAdapter
        dayWheelView.setTextColorCenter(Color.parseColor("#ff3c98ff"))
        dayWheelView.setTextSize(15f)
        // Index 0 is today, the first entry in monthDayList.
        dayWheelView.currentItem = 0
        dayWheelView.setLineSpacingMultiplier(2.4f)
        dayWheelView.setItemsVisible(7)
        val hourWheelView = llCalendar.findViewById<WheelView>(ResourceIds.w2)
        hourWheelView.setTextColorCenter(Color.parseColor("#ff3c98ff"))
        hourWheelView.setTextSize(15f)
        hourWheelView.adapter = hourAdapter
        hourWheelView.currentItem = dateTime[3]
        hourWheelView.setItemsVisible(7)
        hourWheelView.setLineSpacingMultiplier(2.4f)
        val minuteWheelView = llCalendar.findViewById<WheelView>(ResourceIds.w3)
        minuteWheelView.setTextColorCenter(Color.parseColor("#ff3c98ff"))
        minuteWheelView.setTextSize(15f)
        minuteWheelView.setItemsVisible(7)
        minuteWheelView.setLineSpacingMultiplier(2.4f)
        minuteWheelView.adapter = minuteAdapter
        minuteWheelView.currentItem = 0
        // Outside taps and cancel close the picker through their own listeners; ensure hands each
        // item list with its wheel, plus tv and the overlay, to OrderMeetingTimePickListener.
        llCalendar.findViewById<View>(ResourceIds.empty_area).setOnClickListener(OrderMeetingDismissListener(this))
        llCalendar.findViewById<View>(ResourceIds.tv_cancel).setOnClickListener(OrderMeetingDismissAltListener(this))
        llCalendar.findViewById<View>(ResourceIds.tv_ensure).setOnClickListener(
            OrderMeetingTimePickListener(
                this,
                monthDayList as ArrayList<Any>,
                dayWheelView,
                hourList as ArrayList<Any>,
                hourWheelView,
                minuteList as ArrayList<Any>,
                minuteWheelView,
                tv,
                llCalendar
            )
        )

        // Applied after the dialog is shown: the overlay fills its parent, is anchored to the
        // bottom and takes focus.
        val ll = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        ll.gravity = Gravity.BOTTOM
        llCalendar.isFocusable = true
        llCalendar.isFocusableInTouchMode = true
        llCalendar.requestFocus()
        llCalendar.layoutParams = ll
    }

    /**
     * Shows a toast and returns false at the first problem: missing start, missing end, start
     * before now, end not after start, or a span of 12 hours or more.
     */
    private fun checkTimeRange(endTime:String,startTime:String):Boolean{
        if (startTime.isEmpty()){
            iBaseActivity.showToast(getString(StringRes.conference_hint_one))
            return false
        }
        if (endTime.isEmpty()){
            iBaseActivity.showToast(getString(StringRes.conference_hint_two))
            return false
        }
        try {
            val displayFormat = SimpleDateFormat(getString(StringRes.pick_display_format))
            val start = displayFormat.parse(startTime)
            val end = displayFormat.parse(endTime)
            val now = Date().time
            // A start equal to the current millisecond still passes; anything earlier is rejected.
            if (now> start.time){
                iBaseActivity.showToast(StringRes.conference_hint_three)
                return false
            }
            if (end.time<=start.time){
                iBaseActivity.showToast(StringRes.conference_hint_five)
                return false
            }
            // 12*60*60*1000 = 43,200,000 ms, so 09:00 to 21:00 is exactly 12 hours and is
            // rejected, while 09:00 to 20:59 passes.
            if (end.time-start.time >= 12*60*60*1000){
                iBaseActivity.showToast(StringRes.conference_hint_four)
                return false
            }
        } catch (e: Throwable) {
            iBaseActivity.showToast("数据异常")
            Logger.d(TAG, e.message)
            e.printStackTrace()
            return false
        }
        return true
    }

}

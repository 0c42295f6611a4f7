package ak.im.module

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

/**
 * One day of the current month on a date wheel (currentMonth is 0-based); shown as the day with
 * its weekday.
 */
class DayPickItem {
    var currentYear = 0
    var currentMonth = 0
    var day = 0
    var context: Context? = null

    override fun toString(): String {
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(currentYear, currentMonth, day)
        return DateUtils.formatDateTime(context, cal.timeInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)
    }
}

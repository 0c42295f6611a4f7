package ak.im.module

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

/**
 * One day on a month-and-day wheel (month is 0-based); shown as month, day and weekday.
 */
class MonthDayPickItem {
    var year = 0
    var month = 0
    var day = 0
    var context: Context? = null

    override fun toString(): String {
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(year, month, day)
        return DateUtils.formatDateTime(context, cal.timeInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)
    }
}

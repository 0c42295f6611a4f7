package ak.im.module

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

/**
 * One month of a date wheel (month is 0-based); shown as the localized month and year.
 */
class DatePickItem {
    var year = 0
    var month = 0
    var context: Context? = null

    override fun toString(): String {
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(year, month, 1)
        return DateUtils.formatDateTime(context, cal.timeInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
    }
}

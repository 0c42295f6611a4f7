package app.im.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time of the app and its text forms. Message times are kept as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in milliseconds, as used for message timestamps.
     */
    public static long getRightTime() {
        return System.currentTimeMillis();
    }

    public static long getCurDateLong() {
        return System.currentTimeMillis();
    }

    /**
     * The time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate(long time) {
        return getDate(time, DATE_TIME_FORMAT);
    }

    public static String getDate(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public static String date2Str(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurDateStr() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * The time with milliseconds, "yyyy-MM-dd HH:mm:ss.SSS", for the log.
     */
    public static String getMillon(long time) {
        return getDate(time, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * Month, day and time of day, "MM-dd HH:mm".
     */
    public static String getMDHM(long time) {
        return getDate(time, "MM-dd HH:mm");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when the text is not in that form.
     */
    public static Date str2Date(String str) {
        try {
            return new SimpleDateFormat(DATE_TIME_FORMAT).parse(str);
        } catch (ParseException e) {
            Logger.w("TimeUtils", "parse date failed:" + str);
            return null;
        }
    }

    /**
     * The length of a voice message in seconds, e.g. 8 gives 8" and 75 gives 1'15".
     */
    public static String getAudioDur(int seconds) {
        if (seconds < 60) {
            return seconds + "\"";
        }
        return seconds / 60 + "'" + String.format("%02d", seconds % 60) + "\"";
    }

    /**
     * A call length in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String getCallDurHms(long seconds) {
        if (seconds < 3600) {
            return String.format("%02d:%02d", seconds / 60, seconds % 60);
        }
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * {year, month (0-11 as in Calendar), day of month, hour of day, days in that month}.
     */
    public static int[] getYearMonthDayHour(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return new int[]{cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }
}

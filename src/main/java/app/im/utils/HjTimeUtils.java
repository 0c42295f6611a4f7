package app.im.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times of video meetings: the meeting list gives "yyyy-MM-dd HH:mm" (seconds may follow), a
 * meeting call push gives a timestamp.
 */
public class HjTimeUtils {
    private static final String LIST_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Parses a meeting list time; a text that can't be parsed gives the epoch (time 0).
     */
    public static Date parseDateTime(String time) {
        try {
            return new SimpleDateFormat(LIST_FORMAT).parse(time);
        } catch (ParseException e) {
            Logger.w("HjTimeUtils", "parse meeting time failed:" + time);
            return new Date(0);
        }
    }

    /**
     * True when the meeting list time is now or later, so the meeting has not yet started or
     * ended.
     */
    public static boolean filterHjTime(String time) {
        return parseDateTime(time).getTime() >= System.currentTimeMillis();
    }

    /**
     * A pushed timestamp for display as "yyyy-MM-dd HH:mm". Ten digits or fewer are seconds,
     * longer ones milliseconds; a text that is not a number is returned as it is.
     */
    public static String handleHjTime(String timestamp) {
        try {
            long t = Long.parseLong(timestamp.trim());
            if (timestamp.trim().length() <= 10) {
                t *= 1000;
            }
            return new SimpleDateFormat(LIST_FORMAT).format(new Date(t));
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }
}

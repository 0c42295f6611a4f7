/*
 * Pins the text formats of TimeUtils and HjTimeUtils, and checks that a formatted date parses back
 * to the same instant.
 */
package app.im.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilsTest {

    @Test
    public void callAndVoiceLengths() {
        // Under an hour only minutes and seconds show, so 65 s is 01:05.
        assertEquals("01:05", TimeUtils.getCallDurHms(65));
        // 3725 s is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", TimeUtils.getCallDurHms(3725));
        assertEquals("8\"", TimeUtils.getAudioDur(8));
        // 75 s becomes 1 minute and 15 seconds, with minutes marked by ' and seconds by ".
        assertEquals("1'15\"", TimeUtils.getAudioDur(75));
    }

    @Test
    public void messageTimeTextParsesBack() {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.FEBRUARY, 10, 9, 30, 15);
        // Clearing the milliseconds makes the round trip exact, since the text keeps only whole
        // seconds.
        cal.set(Calendar.MILLISECOND, 0);
        String text = TimeUtils.getDate(cal.getTimeInMillis());
        assertEquals("2024-02-10 09:30:15", text);
        assertEquals(cal.getTimeInMillis(), TimeUtils.str2Date(text).getTime());
        // The short form drops the year and the seconds.
        assertEquals("02-10 09:30", TimeUtils.getMDHM(cal.getTimeInMillis()));
        // month is 0-based and the last item is the number of days in that month
        assertArrayEquals(new int[]{2024, 1, 10, 9, 29}, TimeUtils.getYearMonthDayHour(cal.getTimeInMillis()));
    }

    @Test
    public void meetingTimes() {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 1, 8, 5, 0);
        // Rounding down to whole seconds lets the same moment be passed in milliseconds and, on
        // the next line, in seconds.
        long ms = cal.getTimeInMillis() / 1000 * 1000;
        assertEquals("2024-03-01 08:05", HjTimeUtils.handleHjTime(String.valueOf(ms)));
        assertEquals("2024-03-01 08:05", HjTimeUtils.handleHjTime(String.valueOf(ms / 1000)));
        // A time long past is filtered out and one far ahead is kept; values both with and without
        // seconds are accepted.
        assertFalse(HjTimeUtils.filterHjTime("2000-01-01 00:00"));
        assertTrue(HjTimeUtils.filterHjTime("2999-01-01 00:00:00"));
    }
}

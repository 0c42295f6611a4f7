package app.im.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampTool {

    /**
     * The date as "yyyy-MM-dd HH:mm:ss", the form the meeting server takes.
     */
    public static String parseDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}

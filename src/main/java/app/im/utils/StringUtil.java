package app.im.utils;

import java.util.List;

public class StringUtil {

    /**
     * The items joined with separator, e.g. ["a", "b"] and " - " give "a - b"; null gives "".
     */
    public static String generateListString(List<String> items, String separator) {
        if (items == null) {
            return "";
        }
        return String.join(separator, items);
    }
}

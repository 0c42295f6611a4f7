/*
 * Names three consecutive array resource ids, 2130903040 to 2130903042, as constants.
 */
package app.im;

/**
 * 数组资源 id。
 */
@SuppressWarnings("unused")
public final class MiscRes {

    public final static int country_code_list = 2130903040;
    public final static int refresh_color = 2130903041;
    public final static int week_day = 2130903042;
}

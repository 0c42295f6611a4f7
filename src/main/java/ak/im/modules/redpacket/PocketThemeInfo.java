/*
 * Holds the server's list of red packet themes: a result code, a message and the theme entries,
 * read through getters.
 */
package ak.im.modules.redpacket;

import java.util.List;

/**
 * The red packet themes the server offers.
 */
public class PocketThemeInfo {
    private int code;
    private String msg;
    private List<RedPackageThemeData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RedPackageThemeData> getData() {
        return data;
    }
}

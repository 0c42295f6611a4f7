package app.im.utils;

import java.util.UUID;

import ak.im.module.Server;
import ak.im.module.User;
import ak.im.sdk.manager.AppConfigManager;
import app.im.AppContext;

public class CommonUtils2 {

    public static String getStrByResId(int resId) {
        return AppContext.get().getString(resId);
    }

    /**
     * The string with its format arguments filled in.
     */
    public static String getStrByResId(int resId, Object... args) {
        return AppContext.get().getString(resId, args);
    }

    public static String getEmptyStr() {
        return "";
    }

    /**
     * True for null and "".
     */
    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A new id for a message, unique across devices: 32 lowercase hex digits.
     */
    public static String genMessageUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The local part of a JID, e.g. "alice" for "alice@example.com/phone"; a name without "@" is
     * returned as it is.
     */
    public static String getUserNameByJid(String jid) {
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    /**
     * The room jid of a group's simple name ("abc_1" gives "abc_1@conference.host").
     */
    public static String getGroupNameBySimpleName(String simpleName) {
        if (simpleName == null || simpleName.contains("@")) {
            return simpleName;
        }
        Server server = AppConfigManager.getInstance().getServer();
        return simpleName + "@conference." + (server == null ? "" : server.getXmppDomain());
    }

    /**
     * The bare JID of a login name on the server in use, e.g. "alice@example.com" for "alice"; a
     * name with "@" is returned as it is.
     */
    public static String getJidByName(String name) {
        if (name == null || name.contains("@")) {
            return name;
        }
        Server server = AppConfigManager.getInstance().getServer();
        return name + "@" + (server == null ? "" : server.getXmppDomain());
    }

    /**
     * The phone number of a login name made from it (User.NAME_PREFIX and the digits, e.g.
     * "u13800000001" gives "13800000001"); any other name is returned as it is.
     */
    public static String getCellphoneByName(String name) {
        if (name != null && name.startsWith(User.NAME_PREFIX) && name.length() > User.NAME_PREFIX.length()
                && isDecimalString(name.substring(User.NAME_PREFIX.length()))) {
            return name.substring(User.NAME_PREFIX.length());
        }
        return name;
    }

    /**
     * The bytes as uppercase hex, two digits a byte, e.g. {0x0a, (byte) 0xff} gives "0AFF".
     */
    public static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * A hex dump for the log: 16 bytes a line, separated by spaces, lines ending in "\r\n".
     */
    public static String printableBytes(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xff));
            sb.append((i % 16 == 15 || i == bytes.length - 1) ? "\r\n" : " ");
        }
        return sb.toString();
    }

    /**
     * True for a non-empty string of the digits 0-9 only.
     */
    public static boolean isDecimalString(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /**
     * True for a non-empty string of hex digits only (either case).
     */
    public static boolean isHexString(String s) {
        return s != null && s.matches("[0-9a-fA-F]+");
    }

    /**
     * The number of ASCII chars at the start of s, before the first other char. A text is cut
     * after that many chars of a short piece, so that no emoji (surrogate pair) is split.
     */
    public static int string2Asii(String s) {
        int count = 0;
        while (count < s.length() && s.charAt(count) < 128) {
            count++;
        }
        return count;
    }

    /**
     * Each char as four lowercase hex digits of its UTF-16 code, e.g. "d83d" for a high
     * surrogate.
     */
    public static String string2Unicode(String s) {
        StringBuilder sb = new StringBuilder(s.length() * 4);
        for (int i = 0; i < s.length(); i++) {
            sb.append(String.format("%04x", (int) s.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * The chat session id of the chat name with the user me: a group's own name, or the two user
     * names in order joined by "#"; null without a chat.
     */
    public static String getSessionIdByName(String name, String me) {
        if (name == null) return null;
        String other = name.split("@")[0];
        if (name.contains("@conference.") || other.contains("_") || me == null) return other;
        return me.compareTo(other) <= 0 ? me + "#" + other : other + "#" + me;
    }
}

package org.fenratia.huijian.hd.basemodule.configure;

/**
 * Log settings of the meeting module, read when each SRLog is made and changed by the server
 * properties and the box's status messages.
 */
public class BaseAppConfigure {
    /** SRLog level: 0 logs everything, 5 nothing. */
    public static int LOG_LEVE = 0;
    /** Extra logs of member lists and layouts. */
    public static boolean isOtherLog = false;
    /** Speaker mode: the box hides the speaker's own layout. */
    public static boolean isSpeakMode = false;
}

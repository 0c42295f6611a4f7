package org.fenratia.pub;

/** What the host app tells the meeting module about itself (PubShareUtil.initAppResource), and shared flags. */
public class PubShareConfigure {
    public static String appName = "";
    /** Icon of the meeting notification. */
    public static int appIcon = 0;
    public static String versionNum = "";
    public static int loginIcon = 0;
    public static boolean contactUs = false;
    public static String linkUrl = "";
    public static String authorities = "";
    public static String company = "";
    public static String platformInfo = "";
    /** A dropped meeting is being joined again. */
    public static boolean isReconnecting = false;
    /** Preference key of the engine's log switches (comma separated). */
    public static final String sdklog = "sdklog";
    /** The engine's log switches when none are stored. */
    public static String openSdklog = "";
}

package com.fenratia.srpaas.base.util.log;

import android.util.Log;

/**
 * Logger of the meeting module, written through android.util.Log under the tag it is made with.
 * The level follows BaseAppConfigure.LOG_LEVE: 0 lets every message through, 2 info and above,
 * 4 errors only, 5 none. DebugType switches all loggers on or off at once.
 */
public class SRLog {
    private final String tag;
    private final int level;

    public SRLog(String tag) {
        this(tag, 0);
    }

    public SRLog(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void E(String msg) {
        print(Log.ERROR, msg);
    }

    public void I(String msg) {
        print(Log.INFO, msg);
    }

    private void print(int priority, String msg) {
        // Log priorities start at VERBOSE (2), levels at 0.
        if (!DebugType.isOpen || priority - Log.VERBOSE < level) {
            return;
        }
        Log.println(priority, tag, msg == null ? "null" : msg);
    }

    /** The global switch, set from the log configuration. */
    public static class DebugType {
        private static volatile boolean isOpen = true;

        public static void setSRLog(boolean open) {
            isOpen = open;
        }
    }
}

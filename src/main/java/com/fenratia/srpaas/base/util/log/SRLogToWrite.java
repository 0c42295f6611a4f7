package com.fenratia.srpaas.base.util.log;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies log lines to a file, one file a day, in a folder under external storage
 * (for example "/logs/ui"). Nothing is written before initWriteToFile switches it on.
 */
public class SRLogToWrite {
    private static boolean isWrite = false;
    /** Whether each line carries its time and tag, or the message alone. */
    private static boolean isWriteComprise = false;
    private static File logDir = null;

    public static synchronized void initWriteToFile(boolean iswrite, boolean iswriteComprise, String fileDirName) {
        isWrite = iswrite;
        isWriteComprise = iswriteComprise;
        logDir = new File(Environment.getExternalStorageDirectory(), fileDirName == null ? "" : fileDirName);
    }

    public static synchronized void writeToFile(String TAG, String data) {
        if (!isWrite || logDir == null) {
            return;
        }
        if (!logDir.exists() && !logDir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String line = data;
        if (isWriteComprise) {
            line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + TAG + ": " + data;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(logDir, day + ".log"), true);
            writer.write(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

package com.fenratia.srpaas.base.crash;

import android.content.Context;
import android.util.Log;

import com.fenratia.srpaas.base.util.log.SRLogToWrite;

/**
 * The process's handler of uncaught exceptions: logs the crash (to the log file too), tells
 * CrashEvent's observers, then lets the handler that was there before end the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String trace = Log.getStackTraceString(throwable);
        Log.e(TAG, "crash in " + thread.getName() + "\n" + trace);
        SRLogToWrite.writeToFile(TAG, trace);
        CrashEvent.getInstance().onCrash(throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}

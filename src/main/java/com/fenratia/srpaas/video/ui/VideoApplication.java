/*
 * Application subclass that keeps the application context in a static field, creates a camera
 * presenter at start-up and installs the crash handler. It stops camera capture when the process
 * terminates or when a CrashEvent notification arrives. It also carries process-wide static flags
 * for screen sharing and a nested holder of static frame data.
 */
package com.fenratia.srpaas.video.ui;

import android.app.Application;
import android.content.Context;

import com.fenratia.srpaas.base.crash.CrashEvent;
import com.fenratia.srpaas.base.crash.CrashHandler;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.prestener.impl.CameraPrestenerImpl;

import java.nio.ByteBuffer;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class VideoApplication extends Application implements Observer {
    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    private static Context instance;
    SRLog log = new SRLog(VideoApplication.class.getName(), BaseAppConfigure.LOG_LEVE);
    public static final String appId = "1";
    public static boolean isShare = false;//自己共享
    public static boolean isOtherSendShare = false;//其他人在共享
    ICameraPrestener cameraPrestener;

    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this.getApplicationContext();
        // Created after instance is assigned, because it is given the application context.
        cameraPrestener = new CameraPrestenerImpl(instance);
        CrashHandler.getInstance().init(this);
        log.E("VideoApplication...............onCreate");
    }

    @Override
    public void onTerminate() {
        log.E("video 终止运行");
        // Detaches from CrashEvent, then stops capture. On production devices Android generally
        // does not call onTerminate, so this path rarely runs there.
        CrashEvent.getInstance().deleteObserver(this);
        cameraPrestener.stopCapture();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only CrashEvent notifications act here. Any other Observable is ignored, and data is
        // never read.
        if (observable instanceof CrashEvent) {
            log.E("CrashEvent...........");
            cameraPrestener.stopCapture();
        }
    }

    /**
     * Static fields shared across the whole process: the frame width and height, three Y/U/V plane
     * buffers, an int flag starting at 0, and two booleans, isEndSave and isEndRender, that start
     * true.
     */
    public static class Render {
        public static int flag = 0;
        public static int width;
        public static int height;

        public static ByteBuffer y;
        public static ByteBuffer u;
        public static ByteBuffer v;

        public static boolean isEndSave = true;

        public static boolean isEndRender = true;
    }
}

package com.fenratia.srpaas.video.util;

import com.fenratia.srpaas.video.prestener.ICameraPrestener;

/**
 * The camera presenter of the running meeting screen, for the dialogs that pick a camera.
 */
public class CameraVideoUtil {
    private static CameraVideoUtil instance;
    private ICameraPrestener cameraPrestener;

    public static synchronized CameraVideoUtil getInstance() {
        if (instance == null) {
            instance = new CameraVideoUtil();
        }
        return instance;
    }

    /** Set by the meeting screen with the presenter it captures with; null when it closes. */
    public void setCameraPrestener(ICameraPrestener cameraPrestener) {
        this.cameraPrestener = cameraPrestener;
    }

    public ICameraPrestener getCameraPrestener() {
        return cameraPrestener;
    }
}

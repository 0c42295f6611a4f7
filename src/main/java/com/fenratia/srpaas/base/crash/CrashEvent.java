package com.fenratia.srpaas.base.crash;

import java.util.Observable;

/**
 * Tells its observers that the process is crashing, so they can release the camera and the like
 * before it goes down.
 */
public class CrashEvent extends Observable {
    private static volatile CrashEvent instance;

    public static CrashEvent getInstance() {
        if (instance == null) {
            synchronized (CrashEvent.class) {
                if (instance == null) {
                    instance = new CrashEvent();
                }
            }
        }
        return instance;
    }

    public void onCrash(Throwable throwable) {
        setChanged();
        notifyObservers(throwable);
    }
}

// Stand-in for the SR PaaS SDK's JNI bridge (the native engine library is not available).
package org.fenratia.srpaas.jni;

import java.io.File;

/**
 * Direct calls into the engine: a media test file fed instead of the camera, and the phone's
 * network and signal state. The stand-in engine has no media or network path of its own, so
 * nothing here changes what it does.
 */
public class JniNative {

    /** Feeds the engine a local media file instead of the camera; false when there is no such file. */
    public static boolean openFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static void closeFile() {
    }

    /** Tells the engine the kind of network the phone is on. */
    public static void SRSetUsrNotify(int netType) {
    }

    /** Tells the engine the network changed, so that it reconnects its links. */
    public static void SREngineNetworkChanged() {
    }

    /** Tells the engine the phone's signal strength. */
    public static void SetPhoneInfoToEngine(int dbm, int asu) {
    }
}

// Stand-in for the SR PaaS SDK's native-library installer (the native libraries are not available).
package org.fenratia.srpaas.util;

import android.content.Context;

/**
 * Copies the engine's native libraries and model files out of the assets before the SDK is
 * initialized. The stand-in engine needs no files, so it reports completion at once, on the
 * calling thread (callers initialize the SDK from onComplete and expect its services right
 * after).
 */
public class SoFileUtils {

    private static volatile SoFileUtils instance;

    public interface WriteFileListener {
        void onComplete();

        void onError();
    }

    private SoFileUtils() {
    }

    public static SoFileUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SoFileUtils.class) {
                if (instance == null) {
                    instance = new SoFileUtils();
                }
            }
        }
        return instance;
    }

    public void initAssetsFile(WriteFileListener listener) {
        listener.onComplete();
    }
}

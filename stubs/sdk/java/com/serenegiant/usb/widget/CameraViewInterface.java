// Stand-in for the UVCCamera library's preview view interface (the library is not available).
package com.serenegiant.usb.widget;

import android.view.Surface;

/**
 * A view that shows a USB camera's preview and reports the life of its Surface.
 */
public interface CameraViewInterface {

    interface Callback {
        void onSurfaceCreated(CameraViewInterface view, Surface surface);

        void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height);

        void onSurfaceDestroy(CameraViewInterface view, Surface surface);
    }

    void setCallback(Callback callback);
}

// Stand-in for the vendor USB camera SDK's preview-surface registry (the SDK is not available).
package com.usbcamera.event;

import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Surfaces that show the USB camera's preview; views add theirs while they are shown.
 */
public class UsbCameraEvent {

    private static final UsbCameraEvent instance = new UsbCameraEvent();
    private final List<Surface> surfaces = new CopyOnWriteArrayList<>();

    public static UsbCameraEvent getInstance() {
        return instance;
    }

    public void addUsbSurface(Surface surface) {
        if (!surfaces.contains(surface)) {
            surfaces.add(surface);
        }
    }

    public void removeUsbSurface(Surface surface) {
        surfaces.remove(surface);
    }
}

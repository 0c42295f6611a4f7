/*
 * Builds a fresh list of the cameras a meeting can offer, on every call, from a camera presenter.
 * It asks the presenter how many built-in cameras there are and reads each one's facing through
 * the legacy Camera API. It then appends one entry per USB device the presenter reports, so
 * built-in cameras come first in index order and USB devices follow in the presenter's order. The
 * singleton itself holds no state.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.srpaas.capture.constant.CameraEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras the meeting can send: the built-in ones (mode 1, device id 0, type = their facing)
 * and each attached USB camera (mode 2, its device id).
 */
public class CameraUtil {
    /** Camera mode of CamerasEntry: 1 built-in, 2 USB. */
    private static final int MODE_BUILT_IN = 1;
    private static final int MODE_USB = 2;
    private static CameraUtil instance;

    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * Null without a camera presenter.
     */
    public List<CamerasEntry> getAllCameras(Context context, ICameraPrestener cameraPrestener) {
        // A missing presenter yields null, not an empty list, so callers must handle both.
        if (cameraPrestener == null) {
            return null;
        }
        List<CamerasEntry> list = new ArrayList<>();
        int count = cameraPrestener.getCameraCountList();
        // Each index below the presenter's count is passed to Camera.getCameraInfo, so that count
        // has to follow the system's camera numbering. All built-in entries share device id 0 and
        // are told apart only by type.
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            CamerasEntry entry = new CamerasEntry();
            entry.setCameraMode(MODE_BUILT_IN);
            entry.setDevceId(0);
            entry.setCameraType(info.facing);
            // Any facing other than front is labelled as a back camera.
            entry.setCameraName(context.getString(info.facing == CameraEntry.Type.FRONT_CAMERA.getValue()
                    ? R.string.sr_front_camera : R.string.sr_back_camera));
            list.add(entry);
        }
        List<UsbDevice> usbDevices = cameraPrestener.getCameraUsbDeviceList();
        if (usbDevices != null) {
            for (UsbDevice device : usbDevices) {
                CamerasEntry entry = new CamerasEntry();
                entry.setCameraMode(MODE_USB);
                entry.setDevceId(device.getDeviceId());
                // USB entries store the mode value 2 as their type, so a type of 2 on these
                // entries is not a facing.
                entry.setCameraType(MODE_USB);
                String name = device.getProductName();
                // getProductName may return null, in which case the generic USB camera label is
                // used.
                entry.setCameraName(name != null ? name : context.getString(R.string.sr_usb_camera));
                list.add(entry);
            }
        }
        return list;
    }
}

// Stand-in for the vendor USB camera SDK's service interface (the USB camera SDK is not available).
package sdk.usb.camera;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * Finds USB (UVC) cameras and captures one of them.
 */
public interface UsbVideoService {

    void addVideoServiceListener(UsbCameraCallback callback);

    void removeVideoServiceListener();

    int getUsbUsbDeviceCount();

    List<UsbDevice> getUsbDeviceList();

    void startCapture(int deviceId);

    void switchCamera(int type, int deviceId);

    void stopCapture();

    void closeCamera();

    void destoryUsbCamera();

    void clearUsbVideoCameraData();
}

// Stand-in for the vendor USB camera SDK (its native UVC driver is not available).
package sdk.usb.camera;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.serenegiant.usb.widget.CameraViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the attached USB video-class devices through UsbManager. Without the UVC driver no camera
 * can be opened: a start or switch reports an open failure, a stop of nothing is not reported.
 */
public class UsbVideoServiceImpl implements UsbVideoService {

    private final Context context;
    private UsbCameraCallback callback;

    public UsbVideoServiceImpl(Context context, CameraViewInterface cameraView, int deviceId, int mode, boolean isList) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addVideoServiceListener(UsbCameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void removeVideoServiceListener() {
        callback = null;
    }

    @Override
    public int getUsbUsbDeviceCount() {
        return getUsbDeviceList().size();
    }

    @Override
    public List<UsbDevice> getUsbDeviceList() {
        List<UsbDevice> cameras = new ArrayList<>();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return cameras;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                    cameras.add(device);
                    break;
                }
            }
        }
        return cameras;
    }

    @Override
    public void startCapture(int deviceId) {
        if (callback != null) {
            callback.onUsbCameraCaptureListener(true, -1);
        }
    }

    @Override
    public void switchCamera(int type, int deviceId) {
        startCapture(deviceId);
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void closeCamera() {
    }

    @Override
    public void destoryUsbCamera() {
    }

    @Override
    public void clearUsbVideoCameraData() {
    }
}

// Stand-in for the vendor USB camera SDK's callbacks (the USB camera SDK is not available).
package sdk.usb.camera;

import android.hardware.usb.UsbDevice;

import java.nio.ByteBuffer;

/**
 * Attach/detach of USB cameras, their frames and their open/close results.
 */
public interface UsbCameraCallback {

    void onUsbAttach(UsbDevice device);

    void onUsbDettach(UsbDevice device);

    void onOpenUsbCameraCallback(int useType, int deviceId);

    void onUsbCameraCaptureListener(boolean errorOpenType, int e);

    void onStopCaptureUsbCamera();

    void onPreviewCallback(ByteBuffer buffer, int width, int height);
}

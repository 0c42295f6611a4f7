/*
 * Drives local capture for the meeting screen and reports the built-in and USB cameras and the
 * local camera ids. SRVideoActivity starts capture at 640 by 480 with getCameraDeviceType when the
 * camera is opened and stops it on close. On finish it calls stopCapture, then clearCameraData.
 * Camera frames are sent on the first id of getLocalCameraList, or on 0 when that list is empty.
 */
package com.fenratia.srpaas.video.prestener;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import java.util.List;

/**
 * Local capture: built-in and USB cameras, switching, and the cached camera state.
 */
public interface ICameraPrestener {

    boolean getCacheCameraState();

    void setCacheCameraState(boolean state);

    boolean getOpenOrCloseCamera();

    void setOpenOrCloseCamera(boolean falg);

    int getCameraCountList();

    int getCameraUsbCountList();

    List<UsbDevice> getCameraUsbDeviceList();

    TermBean getLocalCamera(int position, boolean isBuiltIn);

    List<Integer> getLocalCameraList();

    void startCapture(Context context, int cameraInfoType, int width, int height);

    void stopCapture();

    void setCameraMode(int cameraMode);

    void setDeviceId(int deviceId);

    void setCameraType(int cameraType);

    int getCameraDeviceId();

    int getCameraMode();

    int getCameraDeviceType();

    void changeCamera(Context context, CamerasEntry entry);

    void resetCameraRender(boolean isStart);

    void destoryUsbCameraPretener();

    boolean isCameraFail();

    void clearCameraData();
}

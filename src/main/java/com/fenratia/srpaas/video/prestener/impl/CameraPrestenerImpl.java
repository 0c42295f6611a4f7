/*
 * Presenter that drives camera capture through one of two back ends, a USB camera service or a
 * built-in camera service, and reports results to an optional video view. The back end is chosen
 * from the camera mode stored in the camera model: 2 means USB, any other value means built-in.
 * Mode, device id and camera type are saved through the model before capture is started, stopped
 * or switched. Both services call back into this object, which forwards frames and open or close
 * results to the view when one is set; USB attach and detach also refresh the global USB-camera
 * flag. clearCameraData detaches both services and drops the USB one, so null-checked USB calls
 * are skipped afterwards.
 */
package com.fenratia.srpaas.video.prestener.impl;

import sdk.video.capture.common.RotationManager;
import sdk.video.capture.service.BuiltInVideoService;
import sdk.video.capture.service.VideoService;
import sdk.video.capture.service.VideoServiceListener;
import sdk.usb.camera.UsbCameraCallback;
import sdk.usb.camera.UsbVideoService;
import sdk.usb.camera.UsbVideoServiceImpl;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.listener.UsbCameraListener;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.view.IVideoView;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class CameraPrestenerImpl implements ICameraPrestener, VideoServiceListener, UsbCameraCallback {
    /**
     * USB capture service, created once by init or initList and set to null by clearCameraData;
     * most methods check it for null before use.
     */
    UsbVideoService usbVideoServeice = null;
    IVideoView videoView;
    ICameraModel cameraModel;
    /**
     * Built-in capture service, created only by init, so an instance built through the isFromList
     * constructor has none and its built-in branches are skipped.
     */
    VideoService videoService;
    private Context mContext;
    /**
     * True while changeCamera is stopping the old camera and opening the new one;
     * onStopCaptureListener only logs it.
     */
    public boolean switchCameraing = false;
    private String TAG = CameraPrestenerImpl.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    boolean isInitLoad = false;
    /**
     * Passed to the USB service constructor; this class never assigns it.
     */
    CameraViewInterface textsurface = null;

    /**
     * The isFromList value is not read; this builds only the USB service (list flag true) and has
     * no view, so no callbacks reach a view.
     */
    public CameraPrestenerImpl(Context mContext, boolean isFromList) {
        this.mContext = mContext;
        log.E("CameraPrestenerImpl..init...3333");
        initList();
    }

    /**
     * Builds both services without a view, so preview and open or close callbacks are received but
     * not forwarded.
     */
    public CameraPrestenerImpl(Context mContext) {
        this.mContext = mContext;
        init();
        log.E("CameraPrestenerImpl..init");
    }

    /**
     * The view is set before init so that callbacks raised while the services start can already be
     * forwarded.
     */
    public CameraPrestenerImpl(IVideoView videoView, Context mContext) {
        this.videoView = videoView;
        this.mContext = mContext;
        log.E("CameraPrestenerImpl..init...11");
        init();
    }

    private void init() {
        log.E("CameraPrestenerImpl..init..ConfigureModelImpl.isUsb: " + BaseConfiguration.isUsb + " :");
        if (usbVideoServeice == null) {
            // The model must be fetched before getCameraDeviceId and getCameraMode, which read
            // through it.
            cameraModel = CameraModelImpl.getInstance();
            log.E("usbCamera==CameraPrestenerImpl..init.....获取相机cameraMode:" + getCameraMode());
            usbVideoServeice = new UsbVideoServiceImpl(mContext, textsurface, getCameraDeviceId(), getCameraMode(), false);
            usbVideoServeice.addVideoServiceListener(this);
            log.E("mUSBMonitor....getUsbUsbDeviceCount.....开始");
            // Sets the global USB-camera flag from the attached device count, for example 0
            // devices gives false and 2 gives true.
            int mUSBCount = usbVideoServeice.getUsbUsbDeviceCount();
            log.E("mUSBMonitor....getUsbUsbDeviceCount.....开始....size:" + mUSBCount);
            if (mUSBCount > 0) {
                BaseConfiguration.isUsbCamera = true;
            } else {
                BaseConfiguration.isUsbCamera = false;
            }
        }

        // After the block above the USB service is never null, so this only tests videoService;
        // the model is fetched here only if the USB block was skipped.
        if (videoService == null || usbVideoServeice == null) {
            videoService = new BuiltInVideoService(mContext, PlatFormTypeUtil.getPlatformType());
            videoService.addVideoServiceListener(this);
            if (cameraModel == null) {
                cameraModel = CameraModelImpl.getInstance();
            }
        }
    }

    /**
     * Same USB setup as init but with the list flag true and without counting devices or touching
     * the global flag.
     */
    private void initList() {
        log.E("usbCamera==CameraPrestenerImpl..initList..ConfigureModelImpl.isUsb: " + BaseConfiguration.isUsb);
        if (usbVideoServeice == null) {
            cameraModel = CameraModelImpl.getInstance();
            usbVideoServeice = new UsbVideoServiceImpl(mContext, textsurface, getCameraDeviceId(), getCameraMode(), true);
            usbVideoServeice.addVideoServiceListener(this);
        }

    }

    /**
     * Frames of this form are dropped; only the overloads below forward to the view.
     */
    @Override
    public void onPreviewCallback(byte[] yuv, int width, int height) {

    }

    @Override
    public boolean getCacheCameraState() {
        return cameraModel.getCacheCameraState();
    }

    @Override
    public void setCacheCameraState(boolean state) {
        cameraModel.setCacheCameraState(state);
    }

    @Override
    public boolean getOpenOrCloseCamera() {
        return cameraModel.getOpenOrCloseCamera();
    }

    @Override
    public void setOpenOrCloseCamera(boolean falg) {
        cameraModel.setOpenOrCloseCamera(falg);
    }

    /**
     * Counts built-in cameras through android.hardware.Camera, independent of either service.
     */
    @Override
    public int getCameraCountList() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public int getCameraUsbCountList() {
        // Returns 0 when the USB service is absent, for example after clearCameraData.
        int udbCount = 0;
        if (usbVideoServeice != null)
            udbCount = usbVideoServeice.getUsbUsbDeviceCount();
        return udbCount;
    }

    @Override
    public List<UsbDevice> getCameraUsbDeviceList() {
        // Returns null rather than an empty list when the USB service is absent, so callers must
        // check for both.
        List<UsbDevice> list = null;
        if (usbVideoServeice != null)
            list = usbVideoServeice.getUsbDeviceList();
        return list;
    }

    @Override
    public TermBean getLocalCamera(int position, boolean isBuiltIn) {
        return cameraModel.getLocalCamera(position, isBuiltIn);
    }

    @Override
    public List<Integer> getLocalCameraList() {
        return cameraModel.getLocalCameraList();
    }

    /**
     * Saves the requested camera type and size in the model, then starts capture on the service
     * matching the stored mode.
     */
    @Override
    public void startCapture(Context context, int cameraInfoType, int width, int height) {
        // On non-box platforms -1 means no selection and becomes 1; on box platforms -1 is stored
        // unchanged.
        if (!PlatFormTypeUtil.isBox() && cameraInfoType == -1) {
            cameraInfoType = 1;
        }
        cameraModel.setCameraType(mContext, cameraInfoType);
        cameraModel.setCaptureWH(width, height);
        log.E("usbCamera==CameraPrestenerImpl  startCapture:  getCameraMode:" + cameraModel.getCameraMode(mContext) + "   getDeviceId:" + cameraModel.getDeviceId(mContext)
                + " getCurrentCamera: " + cameraModel.getCurrentCamera(mContext) + " cameraType:" + cameraInfoType);
        log.E("usbCamera==CameraPrestenerImpl.startCapture .打开相机: deviceType: " + BaseConfiguration.deviceType + " : " + BaseConfiguration.isH264 + " PlatFormTypeUtil.isUsbCamera(): " + PlatFormTypeUtil.isUsbCamera());
        // USB path: success is reported to the view right after startCapture returns, without
        // waiting for the USB service to report.
        if (cameraModel.getCameraMode(mContext) == 2) {
            if (usbVideoServeice != null) {
                log.E("usbCamera==CameraPrestenerImpl..mUSBMonitor.usbCamera 预览.打开USB相机 :"
                        + UsbCameraEntry.CaptureSize.width + "*" + UsbCameraEntry.CaptureSize.height + " mfps:"
                        + UsbCameraEntry.CaptureParam.mFps);
                // getCurUsbDeviceId may overwrite the stored mode, type and device id when the
                // saved device is no longer attached.
                usbVideoServeice.startCapture(getCurUsbDeviceId());
                onStartCaptureListener(true);

            }
        } else {
            log.E("usbCamera======相机是否打开===getCameraMode: " + cameraModel.getCameraMode(mContext));
            if (videoService != null) {
                videoService.setDeviceType(BaseConfiguration.deviceType);
                // Size and frame rate come from BaseConfiguration; the width and height passed in
                // are only stored in the model.
                videoService.setCaptureSize(BaseConfiguration.CaptureSize.width, BaseConfiguration.CaptureSize.height);
                videoService.setCaptureFps(BaseConfiguration.CaptureParam.mFps);
                // The USB camera is closed and the calling thread waits 200 ms before the built-in
                // camera is used; an interrupt is only printed and the start goes on.
                if (usbVideoServeice != null) {
                    log.E("usbCamera==打开内置相机之前，关闭外接相机 ..初始化打开相机..停止采集");
                    usbVideoServeice.closeCamera();
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                log.E("usbCamera==cameraModel.getOpenOrCloseCamera()相机是否打开: " + cameraModel.getOpenOrCloseCamera());
                // Stopping first means a capture already running is restarted with the new size,
                // rate and camera.
                videoService.stopCapture();
                PubLogUtil.writeToFile(TAG, "usbCamera==CameraPrestenerImpl..打开相机....getCurrentCamera:" + cameraModel.getCurrentCamera(mContext) + " getRotation:" + RotationManager.getInstance().getRotation() + "  width:" + BaseConfiguration.CaptureSize.width + "*" + BaseConfiguration.CaptureSize.height + " : " + cameraModel.getCurrentCamera(mContext));
                videoService.startCapture(cameraModel.getCurrentCamera(mContext), PlatFormTypeUtil.isBox());
            }
        }
    }


    /**
     * Finds the stored device id among attached USB devices. Example: attached ids 1002 and 1005
     * with stored 1005 returns 1005; stored 999 returns 1002 and saves type 0, id 1002 and mode 2.
     * A null or empty list returns -1 and saves nothing.
     */
    private int getCurUsbDeviceId() {
        log.E("getCurUsbDeviceId（）：：：:");
        int deviceId = -1;
        final List<UsbDevice> deviceList = getCameraUsbDeviceList();
        if (deviceList != null && deviceList.size() > 0) {
            int count = deviceList.size();
            for (int i = 0; i < count; i++) {
                UsbDevice udev = deviceList.get(i);

                int attachedDeviceId = udev.getDeviceId();
                int curDeviceId = getCameraDeviceId();

                log.E("getCurUsbDeviceId。。。。deviceId:" + attachedDeviceId + "   curDeviceId:" + curDeviceId);
                if (attachedDeviceId == curDeviceId) {
                    deviceId = attachedDeviceId;
                    break;
                }
            }
            // No attached device matched, so the first device in the list becomes the saved USB
            // camera.
            if (deviceId < 0) {
                log.E("getCurUsbDeviceId。。。。未找到上一次设置的USB 相机 ，默认设置index 为0 的 USB:");
                deviceId = deviceList.get(0).getDeviceId();
                setCameraType(0);
                setDeviceId(deviceId);
                setCameraMode(2);
            }
        }
        log.E("getCurUsbDeviceId（）：：：curUsbDeviceId:" + deviceId);
        return deviceId;
    }

    /**
     * The service is chosen from the mode stored at call time, so that mode must still match the
     * one capture was started with.
     */
    @Override
    public void stopCapture() {
        log.E("usbCamera==停止相机..stopCapture: " + cameraModel.getCameraMode(mContext));
        if (cameraModel.getCameraMode(mContext) == 2) {
            if (usbVideoServeice != null) {
                log.E("usbCamera=停止相机.=stopCapture");
                usbVideoServeice.stopCapture();
            }
        } else {
            if (videoService != null) {
                videoService.stopCapture();
            }
        }
    }

    @Override
    public void onPreviewCallback(byte[] data, int width, int height, int rotation) {
        if (videoView != null) {
            videoView.onPreviewCallback(data, width, height, rotation);
        }
    }

    @Override
    public void onPreviewCallback(byte[] data, int w, int h, boolean mirror, int rotation, boolean flip) {
        if (videoView != null) {
            videoView.onPreviewCallback(data, w, h, mirror, rotation, flip);
        }
    }

    @Override
    public void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height) {
        if (videoView != null) {
            videoView.onPreviewCallback(yBuffer, uBuffer, vBuffer, width, height);
        }
    }


    /**
     * 开始采集
     *
     * @param cameraStatus true 成功   false 失败
     */
    @Override
    public void onStartCaptureListener(boolean cameraStatus) {
        PubLogUtil.writeToFile(TAG, "打开本地视频....onStartCaptureListener...cameraStatus:" + cameraStatus);
        // The fail flag is the inverse of the status, so isCameraFail reflects the latest start
        // result.
        cameraModel.setCameraFail(!cameraStatus);
        if (!cameraStatus) {
            if (videoView != null) {
                videoView.openCameraFailer();
            }
        } else {
            if (videoView != null) {
                videoView.openCameraSuccess();
            }
        }
    }

    /**
     * Single-buffer frames are forwarded with mirror false, rotation 0 and flip false.
     */
    @Override
    public void onPreviewCallback(ByteBuffer buffer, int width, int height) {
        if (videoView != null) {
            videoView.onPreviewCallback(buffer, width, height, false, 0, false);
        }
    }

    /**
     * 停止采集
     *
     * @param cameraStatus true 成功   false 失败
     */
    @Override
    public void onStopCaptureListener(boolean cameraStatus) {
        PubLogUtil.writeToFile(TAG, "关闭...onStopCaptureListener...cameraStatus:" + cameraStatus + "    switchCameraing:" + switchCameraing);
        // The flag only affects logging; close results still reach the view during a switch.
        if (switchCameraing) {
            log.E("正在切换中..onStopCaptureListener...");
        }
        if (!cameraStatus) {
            if (videoView != null) {
                videoView.closeCameraFailer();
            }
        } else {
            if (videoView != null) {
                videoView.closeCameraSuccess();
            }
        }

    }


    @Override
    public void setCameraMode(int cameraMode) {
        cameraModel.setCameraMode(mContext, cameraMode);
    }

    @Override
    public void setDeviceId(int deviceId) {
        cameraModel.setDeviceId(mContext, deviceId);
    }

    @Override
    public void setCameraType(int cameraType) {
        cameraModel.setCameraType(mContext, cameraType);
    }

    @Override
    public int getCameraDeviceId() {
        return cameraModel.getDeviceId(mContext);
    }

    @Override
    public int getCameraMode() {
        return cameraModel.getCameraMode(mContext);
    }

    /**
     * Returns the model's current camera value, the same one passed to the built-in service when
     * starting.
     */
    @Override
    public int getCameraDeviceType() {
        return cameraModel.getCurrentCamera(mContext);
    }

    /**
     * Saves the target mode, device id and type, stops the old back end only if the mode changes,
     * then switches the target back end and refreshes the local preview layout.
     */
    @Override
    public void changeCamera(Context context, CamerasEntry entry) {
        if (entry == null) {
            return;
        }
        // An exception from any step is printed and swallowed, skipping the remaining steps,
        // including the reset of switchCameraing.
        try {
            String cameraName = entry.getCameraName();
            int cameraType = entry.getCameraType();
            int cameraMode = entry.getCameraMode();
            int deviceId = entry.getDevceId();
            // Read before the new mode is saved, so it still holds the mode being switched away
            // from.
            int curCameraMode = cameraModel.getCameraMode(mContext);
            log.E("usbCamera==switchCamera 切换前      CameraMode: " + curCameraMode + "  DeviceId()：" + cameraModel.getDeviceId(mContext) + "  cameraType：" + cameraModel.getCurrentCamera(mContext)
                    + " ;; 切换模式后 currentCameraMode:  " + cameraMode + "  currentCameraType：" + cameraType + "  currentDeviceId ： " + deviceId + "  currentCameraName:" + cameraName);
            cameraModel.setCameraType(mContext, cameraType);
            log.E("usbCamera==switchCamera 切换后保存 相机数据");

            // 1-内置相机   2-单USB
            setCameraMode(cameraMode);
            setDeviceId(deviceId);
            setCameraType(cameraType);

            boolean isSwitchPreview = false;
            // A same-mode switch leaves the old camera running and relies on the service's own
            // switchCamera.
            if (curCameraMode != cameraMode) {
                log.E("usbCamera==switchCamera  SRSdkJni发送视频..........需要切换预览布局");
                isSwitchPreview = true;
                log.E("switchCamera 开始切换111");
                switchCameraing = true;
                // Old mode 1 stops the built-in camera; any other old mode is treated as USB,
                // which is stopped, closed and given 200 ms before the new camera opens.
                if (curCameraMode == 1) {
                    log.E("switchCamera 关闭内置相机");
                    videoService.stopCapture();
                } else {
                    // 停止采集  关闭USB 相机
                    log.E("usbCamera==switchCamera 关闭外接相机....停止采集");
                    usbVideoServeice.stopCapture();
                    log.E("usbCamera==switchCamera 关闭外接相机");
                    usbVideoServeice.closeCamera();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            log.E("切换完成开始打开切换的相机");
            // USB target receives the entry's type and device id; any other mode stores device id
            // 0 and reconfigures the built-in service before switching.
            if (cameraMode == 2) {
                cameraModel.setDeviceId(mContext, deviceId);
                log.E("switchCamera 切换相机: " + cameraType + "  camerasEntry.getDevceId(): " + entry.getDevceId());
                if (usbVideoServeice != null) {
                    usbVideoServeice.switchCamera(cameraType, entry.getDevceId());
                }
            } else {
                cameraModel.setDeviceId(mContext, 0);
                if (videoService != null) {
                    videoService.setDeviceType(BaseConfiguration.deviceType);
                    videoService.setCaptureSize(BaseConfiguration.CaptureSize.width, BaseConfiguration.CaptureSize.height);
                    videoService.setCaptureFps(BaseConfiguration.CaptureParam.mFps);
                    log.E("switchCamera 切换 " + BaseConfiguration.deviceType + " "
                            + BaseConfiguration.CaptureSize.width + " " + BaseConfiguration.CaptureSize.height + " cameraModel.getCurrentCamera(): " + cameraModel.getCurrentCamera(mContext));
                    videoService.switchCamera(cameraModel.getCurrentCamera(mContext), PlatFormTypeUtil.isBox());
                    // On 3c platforms a same-mode built-in switch also refreshes the layout; mode
                    // changes refresh it further down on every platform.
                    if (PlatFormTypeUtil.is3c()) {
                        if (!isSwitchPreview) {
                            log.E("switchCamera  3c 切换布局 changeLocalPreview");
                            SceneModeEvent.getInstance().changeLocalPreview(cameraMode);
                        }
                    }
                }
            }
            // Cleared before the layout change so listeners reacting to it do not see a switch in
            // progress.
            switchCameraing = false;
            if (isSwitchPreview) {
                log.E("switchCamera 切换布局changeLocalPreview");
                SceneModeEvent.getInstance().changeLocalPreview(cameraMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测到Usb设备
     */
    @Override
    public void onUsbAttach(UsbDevice device) {
        // The flag is refreshed before the view and global listener are notified, so both see the
        // new device count.
        setHaveUsbCamera();
        if (videoView != null) {
            videoView.onUsbAttach(device);
        }
        UsbCameraListener.getInstance().onUsbAttach(device);
    }

    /**
     * 拔出Usb设备
     */
    @Override
    public void onUsbDettach(UsbDevice device) {
        // device must be non-null, since its id is read for the log before anything else.
        log.E("usbCamera==UUUU onUsbDettach（）：：：:" + device.getDeviceId());
        setHaveUsbCamera();
        if (videoView != null) {
            videoView.onUsbDettach(device);
        }
        UsbCameraListener.getInstance().onUsbDettach(device);
    }

    /**
     * 根据USB设备数量更新 isUsbCamera
     */
    private void setHaveUsbCamera() {
        // With no USB service the global flag keeps its previous value.
        if (usbVideoServeice == null) {
            log.E("setHaveUsbCamera（）：usbVideoServeice is null !!!");
            return;
        }
        int mUSBCount = usbVideoServeice.getUsbUsbDeviceCount();
        log.E("usbCamera==setHaveUsbCamera..." + mUSBCount);
        if (mUSBCount > 0) {
            BaseConfiguration.isUsbCamera = true;
        } else {
            BaseConfiguration.isUsbCamera = false;
        }
    }


    @Override
    public void onSwitchCamera() {
        // Unlike the other callbacks this dereferences videoView without a check, so it requires
        // an instance built with a view.
        videoView.onThirdCameraRotation();
    }


    /**
     * 打开Usb相机
     */
    @Override
    public void onOpenUsbCameraCallback(int useType, int deviceId) {
        log.E("onOpenUsbCameraCallback（）：：：type:" + useType + "  deviceId: " + deviceId);
        // Saves USB mode 2, the device id and useType as camera type without starting or stopping
        // capture.
        setCameraMode(2);
        setDeviceId(deviceId);
        setCameraType(useType);
    }

    /**
     * Affects only the built-in service; the USB service has no render reset here.
     */
    @Override
    public void resetCameraRender(boolean isStart) {
        if (videoService != null) {
            videoService.resetCameraRender(isStart);
        }
    }

    /**
     * Usb相机 打开/关闭 失败回调
     */
    @Override
    public void onUsbCameraCaptureListener(boolean errorOpenType, int e) {
        log.E("onCaptureFailListener  usb..." + errorOpenType + "  code: " + e);
        // true means an open failure, which sets the fail flag; false means a close failure, which
        // leaves the flag unchanged.
        if (errorOpenType) {
            cameraModel.setCameraFail(true);
            if (videoView != null) {
                videoView.openCameraFailer();
            }
        } else {
            if (videoView != null) {
                videoView.closeCameraFailer();
            }
        }
    }


    /**
     * 销毁资源
     */
    @Override
    public void destoryUsbCameraPretener() {
        // Releases the USB camera but keeps the service reference; only clearCameraData drops it.
        if (usbVideoServeice != null) {
            log.E("usbCamera====删除USB释放==destoryUsbCameraPretener");
            usbVideoServeice.destoryUsbCamera();
        }
    }

    @Override
    public void onStopCaptureUsbCamera() {
        log.E("usbCamera==usb关闭采集..");
        if (videoView != null) {
            videoView.closeCameraSuccess();
        }
    }

    @Override
    public boolean isCameraFail() {
        return cameraModel.isCameraFail();
    }

    /**
     * 清除缓存数据
     */
    @Override
    public void clearCameraData() {
        log.E("SRVideoActivity..CameraModelImpl...........usbCamera...clearData");
        // The model is cleared first, then both services stop reporting here; videoService is kept
        // but no longer calls back, while the USB service is cleared and dropped.
        cameraModel.clear();
        if (videoService != null) {
            videoService.removeVideoServiceListener();
        }
        if (usbVideoServeice != null) {
            usbVideoServeice.removeVideoServiceListener();
            usbVideoServeice.clearUsbVideoCameraData();
            usbVideoServeice = null;
        }
        switchCameraing = false;
    }
}

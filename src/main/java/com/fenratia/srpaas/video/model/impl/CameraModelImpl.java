/*
 * Keeps local camera state in one lazily created object: whether the camera is open, a cached open
 * state, a failure flag, capture width and height, and the camera type, mode and device id. Type,
 * mode and device id are saved to preferences on set and re-read from preferences on every get, so
 * their fields only mirror the stored values; the rest lives only in memory. clear drops the
 * shared instance so the next getInstance starts fresh. clearModelData also resets CameraControl's
 * rotation and GL surface. It also derives the local member's live flag from its device sources
 * and fills a reused TermBean for the local camera.
 */
package com.fenratia.srpaas.video.model.impl;

import app.camera.gl.control.CameraControl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.pub.PreferenceUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class CameraModelImpl implements ICameraModel {
    SRLog log = new SRLog(CameraModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static CameraModelImpl instance;
    boolean isCameraStatus = false;//本地相机状态
    boolean isCacheCameraStatus = false;//缓存相机状态
    boolean isfail = false;
    int cameraType;
    int width;//视频源宽
    int height;//视频源高
    int cameraDeviceId;//相机deviceId
    int cameraMode = 0;//相机模式
    /**
     * Created on the first getLocalCameraList call and reused afterwards, so every caller gets the
     * same list object.
     */
    List<Integer> localCameraList = null;//本地相机源id

    /**
     * A single TermBean reused by getLocalCamera; each call overwrites its fields.
     */
    private TermBean termBean;

    private CameraModelImpl() {
    }

    /**
     * 获取当前实例
     */
    public static synchronized CameraModelImpl getInstance() {
        // Because getInstance is synchronized, the null check and the creation happen as one step,
        // so concurrent first calls share one object.
        if (instance == null) {
            instance = new CameraModelImpl();
        }
        return instance;
    }

    /**
     * Returns the source list of the last non-null device, not a merge, because each non-null
     * entry overwrites the previous result. For [A, null, B] it returns B's list, and for [A,
     * null] it returns A's list. An empty or all-null list gives null, and so does any exception
     * while walking it.
     */
    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> devs) {
        if (devs == null) {
            return null;
        }
        List<SRSourceInfo> sourceList = null;
        try {
            for (int j = 0; j < devs.size(); j++) {
                SRDeviceInfo item = devs.get(j);
                if (item != null) {
                    sourceList = item.getSrSourceInfos();
                }
            }
            return sourceList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void clear() {
        log.E("SRVideoActivity..CameraModelImpl.....clear....isCameraStatus：" + isCameraStatus);
        // Runs first, so width, height and the CameraControl state are reset before the flags.
        clearModelData();
        isCameraStatus = false;
        isCacheCameraStatus = false;
        // The next getInstance builds a new object with default fields; references already held
        // still point to this one.
        instance = null;
        cameraType = 1;
    }

    @Override
    public void clearModelData() {
        log.E("SRVideoActivity..CameraModelImpl.....clearModelData....isCameraStatus：" + isCameraStatus);
        width = 0;
        height = 0;
        // The CameraControl calls are skipped when it has no instance.
        if (CameraControl.getInstance() != null) {
            CameraControl.getInstance().setRotation(0);
            CameraControl.getInstance().clearGLSurfaceView();
        }
    }

    @Override
    public void setOpenOrCloseCamera(boolean isOpen) {
        isCameraStatus = isOpen;
        log.E("SRVideoActivity..CameraModelImpl.....设置本地相机....isCameraStatus：" + isCameraStatus);

    }

    @Override
    public boolean getOpenOrCloseCamera() {
        log.E("SRVideoActivity..CameraModelImpl.....获取本地相机....isCameraStatus：" + isCameraStatus);
        return isCameraStatus;
    }

    @Override
    public void setCameraType(Context context, int type) {
        log.E("CameraModelImpl...setCameraType..........设置相机type：" + type);
        PreferenceUtil.saveIntValue(context, "CurCameraType", type);
        cameraType = type;
    }

    @Override
    public int getCurrentCamera(Context context) {
        // The log prints the value held before the reload below, not the stored one.
        log.E("CameraModelImpl...getCurrentCamera.....获取相机type：" + cameraType);
        // Reads what setCameraType saved under "CurCameraType"; -1 means nothing was ever saved.
        cameraType = PreferenceUtil.readIntValue(context, "CurCameraType", -1);
        return cameraType;
    }

    @Override
    public void setCameraMode(Context context, int mode) {
        log.E("CameraModelImpl...setCameraMode....设置相机Mode：" + mode);
        // Mode 2 turns on the global BaseConfiguration.isUsb flag, and every other value turns it
        // off.
        if (mode == 2) {
            BaseConfiguration.isUsb = true;
        } else {
            BaseConfiguration.isUsb = false;
        }
        PreferenceUtil.saveIntValue(context, "curCameraMode", mode);
        cameraMode = mode;
    }

    @Override
    public int getCameraMode(Context context) {
        // Returns -1 when no mode was saved. This read leaves BaseConfiguration.isUsb as it is;
        // only setCameraMode changes it.
        cameraMode = PreferenceUtil.readIntValue(context, "curCameraMode", -1);
        return cameraMode;
    }

    @Override
    public void setCaptureWH(int width, int height) {
        // Kept only in memory; clearModelData resets both to 0.
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCaptureWidth() {
        return width;
    }

    @Override
    public int getCaptureHeight() {
        return height;
    }

    @Override
    public boolean isCameraFail() {
        return isfail;
    }

    @Override
    public void setCameraFail(boolean isfail) {
        this.isfail = isfail;
    }

    @Override
    public boolean getLocalCameraStatus(MemberInfo selfData) {
        // Defaults to true, so a null member, a null source list or no matching source all report
        // live.
        boolean isOnLive = true;
        if (selfData == null) {
            return isOnLive;
        }
        List<SRSourceInfo> sourceList = getSourceList(selfData.getDevinfos());
        if (sourceList != null) {
            int soureSize = sourceList.size();
            for (int k = 0; k < soureSize; k++) {
                SRSourceInfo info = sourceList.get(k);
                if (info != null) {
                    // Takes the first source whose priority equals its srcid and stops there. A
                    // source with priority 3 and srcid 3 decides the result, while one with
                    // priority 1 and srcid 3 is skipped.
                    if (info.getPriority() == info.getSrcid()) {
                        isOnLive = info.getIsOnLive();
                        break;
                    }
                }
            }
        }
        return isOnLive;
    }


    @Override
    public List<Integer> getLocalCameraList() {
        // The one list is cleared on each call, so a list returned earlier changes too. The result
        // is always the single element 0.
        if (localCameraList == null) {
            localCameraList = new ArrayList<Integer>();
        } else {
            localCameraList.clear();
        }
        localCameraList.add(0);
        return localCameraList;
    }

    @Override
    public TermBean getLocalCamera(int termId, boolean isOpen) {
       if(termBean == null){
           termBean = new TermBean();
       }
        termBean.setStatus(isOpen);
        termBean.setTermId(termId);
        // The cast holds because getLocalCameraList creates the list as an ArrayList. The TermBean
        // receives that same shared list, not a copy.
        termBean.setSrcids((ArrayList<Integer>) getLocalCameraList());
        return termBean;
    }

    @Override
    public int getDeviceId(Context context) {
        log.E("CameraModelImpl...getDeviceId..........设置相机deviceId：" + cameraDeviceId);
        // The log above shows the previous field value; the field then takes the value saved under
        // "CurCameraDeviceId", or -1 if none was saved.
        cameraDeviceId = PreferenceUtil.readIntValue(context, "CurCameraDeviceId", -1);
        return cameraDeviceId;
    }

    @Override
    public void setDeviceId(Context context, int deviceId) {
        log.E("CameraModelImpl...setDeviceId..........设置相机deviceId：" + deviceId);
        cameraDeviceId = deviceId;
        PreferenceUtil.saveIntValue(context, "CurCameraDeviceId", cameraDeviceId);
    }

    @Override
    public boolean getCacheCameraState() {
        log.E("CameraModelImpl....getCacheCameraState.....isCacheCameraStatus:" + isCacheCameraStatus);
        return isCacheCameraStatus;
    }

    @Override
    public void setCacheCameraState(boolean isCacheCameraStatus) {
        this.isCacheCameraStatus = isCacheCameraStatus;
        log.E("CameraModelImpl.....setCacheCameraState....isCacheCameraStatus:" + this.isCacheCameraStatus);
    }
}

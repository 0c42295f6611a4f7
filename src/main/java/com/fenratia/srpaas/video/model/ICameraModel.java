/*
 * Declares a setter and getter pair for each camera setting, several of them taking a Context. It
 * adds two clear methods and lookups from a member or term id to camera data. It holds no logic
 * itself, so every behaviour lives in the implementing class.
 */
package com.fenratia.srpaas.video.model;

import android.content.Context;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import java.util.List;

/**
 * Local camera state of the meeting: on/off, front/back, capture size, device id and the cached state kept across a reconnect.
 */
public interface ICameraModel {

    void clear();

    void clearModelData();

    void setOpenOrCloseCamera(boolean isOpen);

    boolean getOpenOrCloseCamera();

    void setCameraType(Context context, int type);

    int getCurrentCamera(Context context);

    void setCameraMode(Context context, int mode);

    int getCameraMode(Context context);

    void setCaptureWH(int width, int height);

    int getCaptureWidth();

    int getCaptureHeight();

    boolean isCameraFail();

    void setCameraFail(boolean isfail);

    /**
     * Takes the caller's own MemberInfo rather than an id.
     */
    boolean getLocalCameraStatus(MemberInfo selfData);

    List<Integer> getLocalCameraList();

    TermBean getLocalCamera(int termId, boolean isOpen);

    int getDeviceId(Context context);

    void setDeviceId(Context context, int deviceId);

    boolean getCacheCameraState();

    void setCacheCameraState(boolean isCacheCameraStatus);
}

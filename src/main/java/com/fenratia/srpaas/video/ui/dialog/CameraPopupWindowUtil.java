/*
 * Lazily created singleton that lets the user switch cameras during a video session. When there
 * are at most two cameras and the device is not a box, openCameraPopupWindow toggles front/back
 * directly through CameraEvent. Otherwise it shows a TV selection dialog on box platforms or an
 * anchored popup elsewhere, and a choice in either is passed to CameraEvent.changeCamera. The
 * camera list is fetched fresh from CameraUtil on each open or refresh, and PlatFormTypeUtil.isBox
 * decides which of the two widget fields a method works on. updateCameraUI later refreshes
 * whichever widget is visible, on the UI thread.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.serenegiant.utils.UIThreadHelper;
import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.util.CameraUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.CameraPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.CameraSelectTVDialog;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/***************************************************************
 * Tittle: 摄像头的显示弹框
 * Descirption: 摄像头的显示弹框
 **************************************************************/

public class CameraPopupWindowUtil {
    private SRLog log = new SRLog(CameraPopupWindowUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static CameraPopupWindowUtil instance;
    /**
     * Only one of these two is used on a given platform: the TV dialog on a box, the popup window
     * otherwise.
     */
    private CameraPopupWindow cameraPopupWindow = null;
    private CameraSelectTVDialog cameraSelectTVDialog = null;
    private List<CamerasEntry> camerasEntryList = null;

    /**
     * Double-checked lazy creation: the first call builds the shared instance under the class
     * lock.
     */
    public static CameraPopupWindowUtil getInstance() {
        if (instance == null) {
            synchronized (CameraPopupWindowUtil.class) {
                if (instance == null) {
                    instance = new CameraPopupWindowUtil();
                }
            }
        }
        return instance;
    }

    public void closeCameraPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                if (cameraSelectTVDialog == null) {
                    return;
                }
                // The null case has already returned, so this condition is always true and dismiss
                // runs whether or not the widget is showing. The field is cleared only if dismiss
                // does not throw.
                if (cameraSelectTVDialog != null || cameraSelectTVDialog.isShowing()) {
                    cameraSelectTVDialog.dismiss();
                    cameraSelectTVDialog = null;
                }
            } else {
                if (cameraPopupWindow == null) {
                    return;
                }
                if (cameraPopupWindow != null || cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                    cameraPopupWindow = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取摄像头列表
     */
    public List<CamerasEntry> getCameraEntrys(Context context) {
        // The allocation or clear here only affects the list object stored before. The field is
        // then overwritten with whatever getAllCameras returns.
        if (camerasEntryList == null) {
            camerasEntryList = new ArrayList<CamerasEntry>();
        } else {
            camerasEntryList.clear();
        }

        camerasEntryList = CameraUtil.getInstance().getAllCameras(context, CameraVideoUtil.getInstance().getCameraPrestener());
        return camerasEntryList;
    }

    public boolean isMoreCameraDialog() {
        if (PlatFormTypeUtil.isBox()) {
            return cameraSelectTVDialog != null && cameraSelectTVDialog.isShowing();
        } else {
            return cameraPopupWindow != null && cameraPopupWindow.isShowing();
        }
    }

    /**
     * 自动切换摄像头弹框
     */
    public void changeCameraPopupWindow(final Activity mContext, final FrameLayout sr_tv_present_frame, final FrameLayout sr_tv_camera_frame, final VideoControlScene controlSceneView) {
        // Acts only while a non-box popup is held: it is closed and rebuilt with a fresh camera
        // list and the current camera state. The code here never assigns cameraPopupWindow on a
        // box, so there the call does nothing.
        if (cameraPopupWindow != null) {
            closeCameraPopupWindow();
            openCameraPopupWindow(mContext, sr_tv_present_frame, sr_tv_camera_frame, controlSceneView);
        }
    }

    /**
     * 切换摄像头弹框
     */
    public void openCameraPopupWindow(final Activity mContext, final FrameLayout sr_tv_present_frame, final FrameLayout sr_tv_camera_frame, final VideoControlScene controlSceneView) {
        try {
            List<CamerasEntry> camerasEntryList=getCameraEntrys(mContext);
            if (camerasEntryList != null) {
                int cameraCount = camerasEntryList.size();
                int currentCameraType = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType();
                int currentDeviceId = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId();
                int inlaycameraCount = CameraVideoUtil.getInstance().getCameraPrestener().getCameraCountList();
                log.E("cameraCount: "+cameraCount+" inlaycameraCount: "+inlaycameraCount+"  currentCameraType:"+currentCameraType);
                // Example: a phone with a front and a back camera gives cameraCount 2, so no list
                // is shown and the camera switches at once. A current type of BACK gives FRONT,
                // and any other current type gives BACK.
                if (cameraCount <= 2 && !PlatFormTypeUtil.isBox()) {
                    int changeCamraType;
                    if (currentCameraType == CameraEntry.Type.BACK_CAMERA.getValue()) {
                        log.E("currentCameraType...................11" );
                        changeCamraType = CameraEntry.Type.FRONT_CAMERA.getValue();
                    } else {
                        log.E("currentCameraType...................222" );
                        changeCamraType = CameraEntry.Type.BACK_CAMERA.getValue();
                    }

                    // The entry built for the toggle uses camera mode 1 and device id 0; only the
                    // type changes.
                    CamerasEntry cameraEntry =new CamerasEntry();
                    cameraEntry.setCameraMode(1);
                    cameraEntry.setDevceId(0);
                    cameraEntry.setCameraType(changeCamraType);
                    log.E("currentCameraType...................getCameraType:" +cameraEntry.getCameraType());
                    CameraEvent.getInstance().changeCamera(cameraEntry);
                } else {
                    if (PlatFormTypeUtil.isBox()) {
                        // Any earlier dialog is closed first so that only one is held. If the
                        // activity is finishing, no new dialog is created and the field stays
                        // null.
                        closeCameraPopupWindow();
                        log.E("cameraSelectTVDialog...."+mContext.isFinishing());
                        if (mContext.isFinishing()) {
                            return;
                        }
                        cameraSelectTVDialog = new CameraSelectTVDialog(mContext, DialogUtil.getDialStyle(), camerasEntryList, currentCameraType, currentDeviceId);
                        cameraSelectTVDialog.setWindowType();
                        cameraSelectTVDialog.show();
                        // The listener is attached after show. A choice changes the camera but
                        // does not close the dialog here, while cancel closes it. This path posts
                        // camer_hide_view false on a choice and never posts true.
                        cameraSelectTVDialog.setClicklistener(new CameraSelectTVDialog.ClickListenerInterface() {

                            @Override
                            public void changeCameraType(CamerasEntry camerasEntry) {
                                EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                                if (camerasEntry != null) {
                                    log.E("changeCameraType...." + camerasEntry.getCameraName() + " : " + camerasEntry.getCameraType() + " : " + camerasEntry.getCameraMode());
                                    CameraEvent.getInstance().changeCamera(camerasEntry);
                                } else {
                                    log.E("changeCameraType。。。切换失败");
                                }
                            }

                            @Override
                            public void onCancel() {
                                log.E("changeCameraType......onCancel");
                                closeCameraPopupWindow();
                            }
                        });


                    } else {
                        closeCameraPopupWindow();
                        cameraPopupWindow = new CameraPopupWindow(mContext, camerasEntryList, currentCameraType, currentDeviceId);

                        // Tablets anchor the popup to the control scene's head camera button;
                        // phones anchor it to the camera frame.
                        if (CommonUtils.isPad(mContext)) {
                            cameraPopupWindow.showPopupWindow(controlSceneView.getHeadCameraBtn());
                        } else {
                            cameraPopupWindow.showPopupWindow(sr_tv_camera_frame);
                        }

                        // Posts camer_hide_view true while the popup is up. Both the choice and
                        // cancel callbacks post false again.
                        EventBusHander.getInstance().handMessageEvent("camer_hide_view", true);
                        cameraPopupWindow.setClicklistener(new CameraPopupWindow.ClickListenerInterface() {

                            @Override
                            public void changeCameraType(CamerasEntry camerasEntry) {
                                EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                                if (camerasEntry != null) {
                                    log.E("changeCameraType...." + camerasEntry.getCameraName() + " : " + camerasEntry.getCameraType() + " : " + camerasEntry.getCameraMode());
                                    CameraEvent.getInstance().changeCamera(camerasEntry);
                                } else {
                                    log.E("changeCameraType。。。切换失败");
                                }
                            }

                            @Override
                            public void onCancel() {
                                EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                                closeCameraPopupWindow();
                            }
                        });
                    }
                }
            } else {
                log.E("没有获取到任何相机");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs its work on the UI thread because it touches the widgets. The camera list is fetched
     * again. When a presenter exists, its current device type overrides the passed
     * currentCameraType, while currentDeviceId always comes from the argument. Only a widget that
     * exists and is showing gets refreshed; nothing is opened.
     */
    public void updateCameraUI(final Context mContext, final int currentCameraType, final int currentDeviceId) {
        //页面更新属性
        UIThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<CamerasEntry> cameraListEntrys = getCameraEntrys(mContext);
                int currentCameraDeviceType = currentCameraType;
                if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                    currentCameraDeviceType = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType();
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (cameraSelectTVDialog != null && cameraSelectTVDialog.isShowing()) {
                        log.E("cameraPopupWindow=TV版本更新=show相机弹框显示 currentCameraType:" + currentCameraType+" currentCameraDeviceType: "+currentCameraDeviceType+" currentDeviceId:" +currentDeviceId );
                        cameraSelectTVDialog.updateData(cameraListEntrys, currentCameraDeviceType, currentDeviceId);
                    }
                } else {
                    if (cameraPopupWindow != null && cameraPopupWindow.isShowing()) {
                        cameraPopupWindow.updateData(cameraListEntrys, currentCameraDeviceType, currentDeviceId);
                    }
                }
            }
        });
    }
}

/*
 * Tracks and requests runtime permissions for a meeting screen through one shared instance. Each
 * init method first asks AndPermission whether a permission is held. If it is, the method records
 * the matching flag and may call the caller's listener. If it is not, the method either passes a
 * permission the user always denied to an AppViewUtil screen or starts a request. The system's
 * answer reaches the flags only through onRequestPermissionsResult or
 * onBMRequestPermissionsResult, which update the same flags and notify listeners stored earlier.
 * The is*Permission getters read these cached flags, not the live system state.
 */
package com.fenratia.srpaas.video.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.permission.AndPermission;
import com.fenratia.srpaas.common.permission.Rationale;
import com.fenratia.srpaas.common.permission.RationaleListener;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.AppViewUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class RequestPermissionsUtil {
    private static final String TAG = RequestPermissionsUtil.class.getName();
    private static final SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object.
     * clearDate sets it back to null, so the next getInstance call builds a fresh object with
     * default flags.
     */
    private volatile static RequestPermissionsUtil instance = null;
    /**
     * Holds the permissions that initConfPermissions finds missing. It is nulled after each batch
     * request, so addConfPermissions and initConfPermissions recreate it on demand.
     */
    private List<String> params = new ArrayList<String>();
    /**
     * Array form of the last batch that initConfPermissions handed to AndPermission.
     */
    private String[] permissions;
    private boolean isCamera = false;
    private boolean isAudio = false;
    private boolean isPhone = false;
    private boolean isRead = false;
    private boolean isWrite = false;
    /**
     * Set by initCameraPermission. Notified by the single-argument updateCameraPermission, which
     * handles OPEN_OR_CLOSE_CAMERA results.
     */
    private CameraPermissionsListener cameraListener;
    /**
     * Set through addPermissions and notified by the two-argument update methods when results
     * arrive.
     */
    private PermissionsListener listener;
    private boolean isSMS = false;

    private RequestPermissionsUtil() {
    }

    private void addConfPermissions(String message) {
        try {
            // clearPermissionList may have nulled the list, so it is rebuilt before adding.
            if (params == null) {
                params = new ArrayList<String>();
            }
            params.add(message);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void clearPermissionList() {
        if (params == null) {
            return;
        }
        params.clear();
        params = null;
    }

    public static RequestPermissionsUtil getInstance() {
        // The unsynchronized check avoids taking the lock once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (RequestPermissionsUtil.class) {
                if (instance == null) {
                    instance = new RequestPermissionsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化权限
     */
    private void initAndPermissions(final Activity activity,
                                    int requestCode,
                                    final String... permissions) {
        // Starts the request for the given code. When AndPermission decides a rationale is due, it
        // shows its own rationale dialog over this activity. Nothing is returned here; the answer
        // arrives later through the result callbacks.
        AndPermission.with(activity).requestCode(requestCode).permission(permissions)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }).send();
    }

    public static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * The isAudio parameter shadows the field. The field records the grant, and only when the
     * field is true is the parameter passed as the resetAudioDevice argument, so a denial never
     * reaches the listener.
     */
    private void updateAudioPermission(int grantResults, boolean isAudio) {
        if (grantResults == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
            this.isAudio = true;
            log.E("RequestPermissionsUtil.....允许音频权限....");
        } else {
            this.isAudio = false;
            log.E("RequestPermissionsUtil.....拒绝音频权限....");
        }
        if (listener != null && this.isAudio) {
            listener.resetAudioDevice(isAudio);
        }
    }

    /**
     * isOpen decides whether the listener hears about the result at all. When it does, it receives
     * the grant outcome, true or false.
     */
    private void updateCameraPermission(int grantResults, boolean isOpen) {
        if (grantResults == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
            this.isCamera = true;
            log.E("RequestPermissionsUtil.....允许相机权限....");
        } else {
            this.isCamera = false;
            log.E("RequestPermissionsUtil.....拒绝相机权限....");
        }
        if (listener != null && isOpen) {
            listener.onOpenCamera(this.isCamera);
        }
    }

    /**
     * Only records the flag; no listener is told.
     */
    private void updatePhonePermission(int grantResults) {
        if (grantResults == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
            this.isPhone = true;
            log.E("RequestPermissionsUtil.....允许电话权限....");
        } else {
            this.isPhone = false;
            log.E("RequestPermissionsUtil.....拒绝电话权限....");
        }
    }

    /**
     * isOpen gates isOpenAlbum the same way it gates onOpenCamera in updateCameraPermission.
     */
    private void updateReadPermission(int grantResults, boolean isOpen) {
        if (grantResults == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
            this.isRead = true;
            log.E("RequestPermissionsUtil...允许读取外部权限");
        } else {
            this.isRead = false;
            log.E("RequestPermissionsUtil...拒绝读取外部权限");
        }
        if (listener != null && isOpen) {
            listener.isOpenAlbum(this.isRead);
        }
    }

    /**
     * Only records the flag; no listener is told.
     */
    private void updateWritePermission(int grantResults) {
        if (grantResults == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
            this.isWrite = true;
            log.E("RequestPermissionsUtil.....允许写权限....");
        } else {
            this.isWrite = false;
            log.E("RequestPermissionsUtil....拒绝写权限....");
        }
    }

    public void addPermissions(PermissionsListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the cached flags and drops the listener and the batch list. Because instance is also
     * nulled, a later getInstance returns a new object, while code still holding this reference
     * keeps using this one.
     */
    public void clearDate() {
        clearPermissionList();
        instance = null;
        permissions = null;
        isCamera = false;
        isAudio = false;
        isPhone = false;
        isRead = false;
        listener = null;
    }

    /**
     * 音频权限init
     *
     * @param activity
     * @param requestCode
     * @param listener
     */
    public void initAudioPermission(Activity activity, int requestCode,
                                    AudioPermissionsListener listener) {
        // Without an activity nothing can be checked or requested, so the call is only logged to
        // file and ends.
        if (activity == null) {
            PubLogUtil.writeToFile(TAG, "initAudioPermission....activity is null");
            return;
        }
        // onAudio is called only in this already-granted branch. A grant obtained through the
        // request is reported through the result callbacks instead.
        if (AndPermission.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            this.isAudio = true;
            log.I("RequestPermissionsUtil.....已经获取了录音权限");
            if (listener != null) {
                listener.onAudio();
            }
        } else {
            this.isAudio = false;
            log.I("RequestPermissionsUtil.....申请录音权限");
            // A permission the user has always denied is not requested again; the activity goes to
            // AppViewUtil.onMicPermission instead.
            if (AndPermission.hasAlwaysDeniedPermission(activity,
                    Arrays.asList(Manifest.permission.RECORD_AUDIO))) {
                log.I("RequestPermissionsUtil.....申请录音权限...拒绝过");
                AppViewUtil.onMicPermission(activity);
            } else {
                initAndPermissions(activity, requestCode, Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * 相机权限init
     *
     * @param activity
     * @param cameraListener
     */
    public void initCameraPermission(Activity activity, int requestCode,
                                     CameraPermissionsListener cameraListener) {
        // cameraListener is stored first, so it is kept even if a later step throws. A
        // NullPointerException is printed and swallowed.
        try {
            this.cameraListener = cameraListener;
            // On these two platform types the camera counts as granted without asking
            // AndPermission, and the listener is told at once.
            if (PlatFormTypeUtil.is3c() || PlatFormTypeUtil.is3288()) {
                this.isCamera = true;
                log.I("RequestPermissionsUtil..initCameraPermission...3a/3c默认获取相机权限");
                if (cameraListener != null) {
                    cameraListener.onOpenOrCloseCamera(isCamera);
                }
            } else {
                if (AndPermission.hasPermission(activity, Manifest.permission.CAMERA)) {
                    this.isCamera = true;
                    log.I("RequestPermissionsUtil..initCameraPermission...已经获取了相机权限");
                    if (cameraListener != null) {
                        cameraListener.onOpenOrCloseCamera(isCamera);
                    }
                } else {
                    this.isCamera = false;
                    log.I("RequestPermissionsUtil.....申请相机权限");
                    if (AndPermission.hasAlwaysDeniedPermission(activity,
                            Arrays.asList(Manifest.permission.CAMERA))) {
                        log.I("RequestPermissionsUtil.....申请相机权限...拒绝过");
                        AppViewUtil.onCameraPermission(activity);
                    } else {
                        // The answer comes back through onRequestPermissionsResult. Under
                        // OPEN_OR_CLOSE_CAMERA it reaches the cameraListener stored above.
                        initAndPermissions(activity, requestCode, Manifest.permission.CAMERA);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void initConfPermissions(Activity activity, int requestCode) {
        try {
            // Each pass starts from an empty list, so permissions from an earlier call are not
            // requested twice.
            if (params == null) {
                params = new ArrayList<String>();
            } else {
                params.clear();
            }
            // The checks run in a fixed order: write, read, camera, audio, phone, and each missing
            // permission is appended. For example, if only write storage and record audio are
            // missing, the request holds exactly those two, in that order.
            if (AndPermission.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.isWrite = true;
                log.I("RequestPermissionsUtil.....已经获取了写权限");
            } else {
                this.isWrite = false;
                addConfPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (AndPermission.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                this.isRead = true;
                log.I("RequestPermissionsUtil.....已经获取了读权限");
            } else {
                this.isRead = false;
                addConfPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (PlatFormTypeUtil.is3c() || PlatFormTypeUtil.is3288()) {
                this.isCamera = true;
                log.I("RequestPermissionsUtil.....3a/3c默认获取了相机权限");
            } else {
                if (AndPermission.hasPermission(activity, Manifest.permission.CAMERA)) {
                    this.isCamera = true;
                    log.I("RequestPermissionsUtil.....已经获取了相机权限");
                } else {
                    this.isCamera = false;
                    addConfPermissions(Manifest.permission.CAMERA);
                }
            }

            if (AndPermission.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                this.isAudio = true;
                log.I("RequestPermissionsUtil.....已经获取了录音权限");
            } else {
                this.isAudio = false;
                addConfPermissions(Manifest.permission.RECORD_AUDIO);
            }

            if (AndPermission.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                this.isPhone = true;
                log.I("RequestPermissionsUtil.....已经获取了电话权限");
            } else {
                this.isPhone = false;
                addConfPermissions(Manifest.permission.READ_PHONE_STATE);
            }

            // Nothing is requested when every permission is already held. After the request is
            // sent the list is cleared, while the array stays in permissions.
            if (params != null && params.size() > 0) {
                permissions = params.toArray(new String[params.size()]);
                log.E("RequestPermissionsUtil.....申请权限...." + "permissions:"
                        + permissions.length);
                initAndPermissions(activity, requestCode, permissions);
                clearPermissionList();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public void initMeetingBeforePermission(Activity activity, String permissions,
                                            int requestCode, BMPermissionsListener listener) {
        // Empty or null strings return early, which also keeps null out of the string switch
        // below.
        if (TextUtils.isEmpty(permissions)) {
            return;
        }

        if (AndPermission.hasPermission(activity, permissions)) {
            // Only SEND_SMS and CALL_PHONE are recognized. Any other permission string changes no
            // flag and starts no request.
            switch (permissions) {
                case Manifest.permission.SEND_SMS:
                    this.isSMS = true;
                    if (listener != null) {
                        listener.onSendSMS();
                    }
                    break;
                case Manifest.permission.CALL_PHONE:
                    this.isPhone = true;
                    if (listener != null) {
                        listener.onPhone();
                    }
                    break;
            }
        } else {
            switch (permissions) {
                case Manifest.permission.SEND_SMS:
                    this.isSMS = false;
                    // No always-denied check is made before this request, unlike the audio and
                    // camera paths.
                    initAndPermissions(activity, requestCode, permissions);
                    break;
                case Manifest.permission.CALL_PHONE:
                    this.isPhone = false;
                    initAndPermissions(activity, requestCode, permissions);
                    break;
            }
        }
    }

    /**
     * 读取外部权限
     *
     * @param activity
     * @param requestCode
     * @param listener
     */
    public void initReadPermission(Activity activity, int requestCode,
                                   ReadPermissionsListener listener) {
        // onRead is called only when the permission was already held. A grant from the request
        // reaches listeners only through onRequestPermissionsResult.
        if (AndPermission.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            this.isRead = true;
            log.I("RequestPermissionsUtil..initReadPermission...已经获取了读权限");
            if (listener != null) {
                listener.onRead();
            }
        } else {
            this.isRead = false;
            log.I("RequestPermissionsUtil.....申请读权限");
            initAndPermissions(activity, requestCode,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * The getters return flags cached by the last check or result, which can lag behind a change
     * made in system settings.
     */
    public boolean isAudioPermission() {
        return isAudio;
    }

    public boolean isCameraPermission() {
        return isCamera;
    }

    public boolean isPhonePermission() {
        return isPhone;
    }

    public boolean isReadPermission() {
        return isRead;
    }

    public boolean isSMSPermission() {
        return isSMS;
    }

    public boolean isWritePermission() {
        return isWrite;
    }

    public void onBMRequestPermissionsResult(String[] permissions, int[] grantResults,
                                             BMPermissionsListener listener) {
        // An empty grant or permission array, as with a cancelled request, leaves all flags as
        // they were.
        if (grantResults.length <= 0) {
            return;
        }
        if (permissions.length <= 0) {
            return;
        }
        int permissionsLength = permissions.length;
        // Blank entries are skipped. Each recognized entry is judged by the first grant result,
        // and a grant notifies the listener passed to this call, not a stored one.
        for (int i = 0; i < permissionsLength; i++) {
            String permission = permissions[i];
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            if (permission.equals(Manifest.permission.SEND_SMS)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
                    this.isSMS = true;
                    if (listener != null) {
                        listener.onSendSMS();
                    }
                } else {
                    this.isSMS = false;
                }
            } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
                    this.isPhone = true;
                    if (listener != null) {
                        listener.onPhone();
                    }
                } else {
                    this.isPhone = false;
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Returning on an empty array guarantees that grantResults[0] exists in every case below.
        if (grantResults.length <= 0) {
            return;
        }
        switch (requestCode) {
            // This code reports through the stored cameraListener, whereas GET_CAMERA_RERMISSION
            // reports through the PermissionsListener.
            case ConfigureModelImpl.permission.OPEN_OR_CLOSE_CAMERA: // 申请相机
                updateCameraPermission(grantResults[0]);
                break;
            case ConfigureModelImpl.permission.GET_CAMERA_RERMISSION:// 申请相机
                updateCameraPermission(grantResults[0], true);
                break;
            case ConfigureModelImpl.permission.GET_AUDIO_RERMISSION:// 录音申请
                // Passing false means a granted audio permission calls resetAudioDevice(false).
                updateAudioPermission(grantResults[0], false);
                break;
            case ConfigureModelImpl.permission.OPEN_ALBUM_RERMISSION:// 相册申请
                updateReadPermission(grantResults[0], true);
                break;
            case ConfigureModelImpl.permission.GET_MEET_RERMISSION: { //综合权限申请
                // For a batched request, results are matched to permissions by index i, so each
                // entry uses its own grant value.
                int size = permissions.length;
                for (int i = 0; i < size; i++) {
                    String permission = permissions[i];
                    if (TextUtils.isEmpty(permission)) {
                        continue;
                    }
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        // ConfigureModelImpl.isCameraOn decides whether onOpenCamera fires.
                        updateCameraPermission(grantResults[i], ConfigureModelImpl.isCameraOn);
                    } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                        // The notify argument ends up equal to isMute: true when muted, false
                        // otherwise. It is only forwarded when audio is granted.
                        if (!ConfigureModelImpl.isMute) {
                            updateAudioPermission(grantResults[i], false);
                        } else {
                            updateAudioPermission(grantResults[i], true);
                        }
                    } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        updatePhonePermission(grantResults[i]);
                    } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Read access from the batch sets the flag without calling isOpenAlbum.
                        updateReadPermission(grantResults[i], false);
                    } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        updateWritePermission(grantResults[i]);
                    }
                }

                // Both flags are fields, so a grant recorded by an earlier call also counts. File
                // logging is set up once read and write storage are both held.
                if (isRead && isWrite) {
                    PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");
                }
                break;
            }
        }
    }

    /**
     * Used only for OPEN_OR_CLOSE_CAMERA results. Unlike the two-argument form, it always notifies
     * cameraListener, with true or false.
     */
    private void updateCameraPermission(int grantResults) {
        if (grantResults == PackageManager.PERMISSION_GRANTED) { //该权限申请成功
            this.isCamera = true;
        } else {
            this.isCamera = false;
        }
        if (cameraListener != null) {
            cameraListener.onOpenOrCloseCamera(this.isCamera);
        }
    }

    /**
     * 录音监听
     */
    public interface AudioPermissionsListener {
        /**
         * Called only from initAudioPermission, when recording was already permitted.
         */
        void onAudio();
    }

    public interface BMPermissionsListener {
        /**
         * Called when initMeetingBeforePermission or onBMRequestPermissionsResult finds SEND_SMS
         * granted; onPhone is the CALL_PHONE counterpart.
         */
        void onSendSMS();

        void onPhone();
    }

    /**
     * 相机监听
     */
    public interface CameraPermissionsListener {
        /**
         * Receives true from initCameraPermission and either value from OPEN_OR_CLOSE_CAMERA
         * results.
         */
        void onOpenOrCloseCamera(boolean isOpenCamera);
    }

    public interface PermissionsListener {
        /**
         * Registered through addPermissions. Each method is driven by the matching two-argument
         * update method.
         */
        void resetAudioDevice(boolean isNotify);

        void onOpenCamera(boolean isOpenCamera);

        void isOpenAlbum(boolean isOpenAlbum);
    }

    /**
     * 相册监听
     */
    public interface ReadPermissionsListener {
        /**
         * Called only from initReadPermission, when read access was already held.
         */
        void onRead();
    }
}

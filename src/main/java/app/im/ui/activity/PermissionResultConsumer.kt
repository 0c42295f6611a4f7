/*
 * Reacts to each permission request result for the launcher activity; granted permissions are
 * ignored. A denied phone, location or storage permission shows a toast saying features will be
 * limited. A denied camera permission instead shows a progress dialog with the face-auth message,
 * waits three seconds and then calls the activity's onDelayedUiPost.
 */
package app.im.ui.activity

import app.im.StringRes

import android.Manifest

import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

import org.jetbrains.anko.doAsync

class PermissionResultConsumer(val activity: AKeyLauncherActivity) : Consumer<Permission> {
    override fun accept(result: Permission) {
        if (!result.granted) {
            when (result.name) {
                Manifest.permission.READ_PHONE_STATE -> activity.iBaseActivity.showToast(StringRes.no_phone_access_permission_feature_limit)
                Manifest.permission.ACCESS_FINE_LOCATION -> activity.iBaseActivity.showToast(StringRes.no_location_permission_feature_limit)
                Manifest.permission.ACCESS_COARSE_LOCATION -> activity.iBaseActivity.showToast(StringRes.no_location_permission_feature_limit)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> activity.iBaseActivity.showToast(StringRes.no_storage_access_permission_feature_limit)
                Manifest.permission.CAMERA -> {
                    activity.iBaseActivity.showPGDialog(StringRes.no_camera_access_permission_feature_limit_face_auth)
                    // The three-second sleep runs in doAsync, off the UI thread. The follow-up is
                    // then handed back to the UI thread through DelayedUiPostRunnable.
                    activity.doAsync {
                        Thread.sleep(3000)
                        activity.runOnUiThread(DelayedUiPostRunnable(this@PermissionResultConsumer))
                    }
                }
            }
        }
    }

}

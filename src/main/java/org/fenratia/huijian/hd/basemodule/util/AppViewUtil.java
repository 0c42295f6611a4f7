package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fenratia.srpaas.video.R;

/**
 * The app's own prompts for a permission the user has denied for good: the system no longer asks,
 * so the prompt sends the user to the app's settings page.
 */
public class AppViewUtil {

    public static void onMicPermission(Activity activity) {
        showPermissionDialog(activity, R.string.sr_permission_mic_denied);
    }

    public static void onCameraPermission(Activity activity) {
        showPermissionDialog(activity, R.string.sr_permission_camera_denied);
    }

    private static void showPermissionDialog(final Activity activity, int messageId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sr_permission_title)
                .setMessage(messageId)
                .setNegativeButton(R.string.sr_permission_cancel, null)
                .setPositiveButton(R.string.sr_permission_go_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}

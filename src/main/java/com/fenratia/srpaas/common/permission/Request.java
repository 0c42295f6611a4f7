/*
 * Builds and sends one runtime permission request for an activity. It implements Rationale so a
 * listener can hold the request and later resume or cancel it. send() picks the path: below
 * Android 6 it answers at once; when a rationale is due it hands itself to the listener; otherwise
 * resume() asks the system.
 */
package com.fenratia.srpaas.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * One permission request of an activity; the answer comes to the activity's
 * onRequestPermissionsResult with the request code.
 */
public class Request implements Rationale {
    private final Activity activity;
    private int requestCode;
    /**
     * Starts empty, so sending without calling permission() asks for nothing.
     */
    private String[] permissions = new String[0];
    private RationaleListener rationaleListener;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public void send() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions do not exist below Android 6, so every one is reported as
            // granted straight to the activity.
            int[] granted = new int[permissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(requestCode, permissions, granted);
            return;
        }
        if (rationaleListener != null) {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // A single permission that needs an explanation holds back the whole request
                    // until the listener calls resume() or cancel().
                    rationaleListener.showRequestPermissionRationale(requestCode, this);
                    return;
                }
            }
        }
        resume();
    }

    @Override
    public void cancel() {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // Reports the current state of each permission instead of denying all of them, so
            // permissions granted earlier stay granted.
            results[i] = AndPermission.hasPermission(activity, permissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }

    @Override
    public void resume() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

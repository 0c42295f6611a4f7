/*
 * Checks that RxPermissions emits one boolean per request. The answer comes at once when every
 * permission is already granted; otherwise it comes only after the permission result reaches the
 * fragment, and it is false if any permission is denied.
 */
package com.tbruyelle.rxpermissions2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Granted permissions answer at once; the others wait for the system's answer. */
@RunWith(RobolectricTestRunner.class)
public class RxPermissionsTest {

    @Test
    public void answersGrantedAtOnceAndAsksForTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only CAMERA is granted in the shadow application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> answers = new ArrayList<>();
        RxPermissions permissions = new RxPermissions(activity);

        permissions.request(Manifest.permission.CAMERA).subscribe(answers::add);
        // RECORD_AUDIO is not granted, so this request waits and the count stays at one.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(answers::add);
        assertEquals(1, answers.size());

        // RxPermissions added this fragment under its TAG through the framework fragment manager.
        RxPermissions.PermissionsFragment fragment = (RxPermissions.PermissionsFragment)
                activity.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        // The system's answer is delivered by hand, denying RECORD_AUDIO.
        fragment.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(2, answers.size());
        assertEquals(true, answers.get(0));
        // One denial makes the combined answer false, even though CAMERA was granted.
        assertEquals(false, answers.get(1));
    }
}

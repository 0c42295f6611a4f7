package com.fenratia.srpaas.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;

public class CommonUtils {

    /** A tablet: the screen is of the large size class or above. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Metrics of the whole display, bars included; null without an activity. */
    public static DisplayMetrics getDM(Activity activity) {
        if (activity == null) {
            return null;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /** Meizu's Flyme system, which adds a smart bar at the bottom. */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.contains("Flyme");
    }

    /** Height of Flyme's smart bar, 0 elsewhere. */
    public static int getSmartBarHeight(Context context) {
        int id = context.getResources().getIdentifier("mz_action_button_min_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Turns the loading image round and round until its view is gone. */
    public static void startLoadImage(ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    /** Reads back a list stored as Base64 of its Java serialization; null when it can't. */
    public static List String2SceneList(String sceneListString) {
        try {
            byte[] bytes = Base64.decode(sceneListString.getBytes(), Base64.DEFAULT);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return (List) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

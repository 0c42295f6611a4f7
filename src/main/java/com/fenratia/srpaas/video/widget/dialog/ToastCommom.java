/*
 * Keeps one lazily created instance that holds the last toast, so each new notice cancels the
 * previous one before it shows.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short notices in the middle of the screen; a new one replaces the one still showing.
 */
public class ToastCommom {
    private static ToastCommom instance;
    private Toast toast;

    private ToastCommom() {
    }

    public static synchronized ToastCommom getInstance() {
        if (instance == null) {
            instance = new ToastCommom();
        }
        return instance;
    }

    public void showCenterText(Context context, String text) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the held toast from referencing the calling screen after
        // that screen closes.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

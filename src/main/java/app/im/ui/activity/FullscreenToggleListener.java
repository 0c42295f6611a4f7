/*
 * Switches the host activity's window in and out of fullscreen when the web view's chrome client
 * reports a toggle. Entering sets FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON, paints the window black
 * and puts the system bars in low profile. Leaving clears both flags, restores a transparent
 * background and makes the system UI visible. It reads fragment.activity, which is set when the
 * fragment's view is created.
 */
package app.im.ui.activity;

import app.im.ColorRes;
import im.ui.view.AdvancedWebView;

import android.view.View;
import android.view.WindowManager;

class FullscreenToggleListener implements AdvancedWebView.ToggledFullscreenCallback {
    final CustomWebPageFragment fragment;

    FullscreenToggleListener(CustomWebPageFragment cf)
    {
        this.fragment = cf;
    }

    @Override
    public void toggledFullscreen(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams wlp = fragment.activity.getWindow().getAttributes();

            wlp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wlp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // The flag edits take effect only once the attributes are written back with
            // setAttributes.
            fragment.activity.getWindow().setAttributes(wlp);
            fragment.activity.getWindow().setBackgroundDrawableResource(ColorRes.black);
            fragment.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            fragment.activity.getWindow().setBackgroundDrawableResource(ColorRes.transparent_absolute);
            WindowManager.LayoutParams wlp = fragment.activity.getWindow().getAttributes();

            wlp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.activity.getWindow().setAttributes(wlp);
            fragment.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

}

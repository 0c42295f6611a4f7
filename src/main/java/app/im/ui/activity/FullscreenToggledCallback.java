/*
 * Switches the browser activity's window in and out of full screen when the web view's video does.
 * Entering adds the full-screen and keep-screen-on flags, a black background and low-profile
 * system bars. Leaving removes the same two flags, restores a transparent background and makes the
 * system bars visible.
 */
package app.im.ui.activity;

import app.im.ColorRes;
import im.ui.view.AdvancedWebView;

import android.view.View;
import android.view.WindowManager;

/**
 * A page's video in full screen: the browser's window goes full screen and stays on, and back.
 */
class FullscreenToggledCallback implements AdvancedWebView.ToggledFullscreenCallback {
    final WebViewActivity activity;

    FullscreenToggledCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggledFullscreen(boolean fullscreen) {
        // The flag changes below take effect only once the changed attributes are passed back
        // through setAttributes.
        WindowManager.LayoutParams wlp = activity.getWindow().getAttributes();
        if (fullscreen) {
            wlp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wlp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(wlp);
            activity.getWindow().setBackgroundDrawableResource(ColorRes.black);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            activity.getWindow().setBackgroundDrawableResource(ColorRes.transparent_absolute);
            // Only the two flags set on entry are cleared; any other window flags are left as they
            // were.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(wlp);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}

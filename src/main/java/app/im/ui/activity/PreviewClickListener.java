/*
 * On any click on its view, resets the preview and then hides it, in that order.
 */
package app.im.ui.activity;

import android.view.View;

/*package*/ class PreviewClickListener implements View.OnClickListener {
    final NoShotPreviewActivity activity;

    PreviewClickListener(NoShotPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p0) {
        activity.resetPreview();
        activity.hidePreview();
    }
}

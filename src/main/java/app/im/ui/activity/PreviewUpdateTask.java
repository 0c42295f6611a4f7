package app.im.ui.activity;

import android.graphics.Bitmap;

import java.util.List;

/** Puts the blurred picture and its reveal frames of PreviewBlurTask on the screen. */
class PreviewUpdateTask implements Runnable {
    final PreviewBlurTask task;
    final int textLen;
    final List frames;
    final Bitmap blurred;

    PreviewUpdateTask(PreviewBlurTask task, int textLen, List frames, Bitmap blurred) {
        this.task = task;
        this.textLen = textLen;
        this.frames = frames;
        this.blurred = blurred;
    }

    @Override
    public void run() {
        task.activity.showBlurred(blurred, frames, textLen);
    }
}

/*
 * Completes an RxJava Single when MediaPlayer playback ends. It emits holder.result as it stands
 * at completion time, so values stored in the holder during playback are what subscribers receive.
 */
package app.im.ui.activity;

import android.media.MediaPlayer;

import io.reactivex.SingleEmitter;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlaybackHolder holder;
    final SingleEmitter emitter;

    PlaybackCompletionListener(PlaybackHolder holder, SingleEmitter emitter)
    {
        this.holder = holder;
        this.emitter = emitter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        emitter.onSuccess(holder.result);
    }
}

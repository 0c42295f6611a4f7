package app.im.ui.activity;

import android.media.MediaPlayer;

import io.reactivex.L;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlaybackHolder holder;
    final L emitter;

    PlaybackCompletionListener(PlaybackHolder holder, L emitter)
    {
        this.holder = holder;
        this.emitter = emitter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        emitter.onSuccess(holder.result);
    }
}

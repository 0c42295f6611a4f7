/*
 * Plays a message's video attachment through a MediaPlayer shown on a SurfaceView, with a seek bar
 * moved forward by a background ProgressTask thread. onCreate reads the "message" extra and
 * prepares the player synchronously from the attachment's source path; if either is missing or
 * fails, the screen closes. The end of playback reaches onPlayedToEnd through an Rx Single
 * observed on the main thread, so the listener is armed again after every end. The player,
 * isPlaying and progressTask are shared between the UI thread and the progress thread, and
 * clearing progressTask or isPlaying stops that thread.
 */
package app.im.ui.activity;

import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import app.comm.AudioUtils;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.Logger;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Plays the video of a message (started with the message as extra "message"). A tap plays or
 * pauses; a received burn-after-read video plays once straight away and closes at its end.
 */
public class VideoPreviewActivity extends SwipeBackActivity {

    private static final String TAG = "VideoPreviewActivity";

    ChatMessage message;

    View controlsView;

    MediaPlayer player;

    SeekBar seekBar;

    /**
     * True while the player is started and not paused; the progress loop runs only while this
     * holds, and onPause acts only when it holds.
     */
    boolean isPlaying;

    /** The player was started before and is paused now. */
    boolean resumePending;

    /**
     * Last position, in milliseconds, read on the progress thread and then applied to the seek bar
     * on the UI thread.
     */
    int playPosition;

    /**
     * The current progress thread; setting this to null or to a new task ends the old loop at its
     * next check, within about 200 ms.
     */
    ProgressTask progressTask;

    private Disposable completion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView, which a window feature request cannot follow.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_video_preview);
        controlsView = findViewById(ResourceIds.iv_left_video_play);
        seekBar = findViewById(ResourceIds.seekBar);
        message = getIntent().getParcelableExtra("message");
        // A missing message or a missing attachment both give a null path, which the empty check
        // below treats as no video.
        Attachment att = message == null ? null : message.getAttachment();
        String path = att == null ? null : att.getSrcUri();
        if (TextUtils.isEmpty(path)) {
            Logger.w(TAG, "no video in message");
            finish();
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path.startsWith("file://") ? path.substring(7) : path);
            player.prepare();
        } catch (Exception e) {
            Logger.w(TAG, "can't play " + path + ": " + e.getMessage());
            finish();
            return;
        }
        // The bar's range is the duration in milliseconds, so positions from getCurrentPosition
        // map onto it one to one; this read is valid only after prepare.
        seekBar.setMax(player.getDuration());
        SurfaceView surface = findViewById(ResourceIds.surfaceIncomingVideo);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        findViewById(ResourceIds.fg_video_layout).setOnClickListener(new VideoPlayToggleListener(this));
        // Armed before any start, so that the first end of playback is caught.
        listenForCompletion();
        if (isBurnReceived()) {
            controlsView.setVisibility(View.GONE);
            AudioUtils.maybeStopOtherMusic(this);
            player.start();
            isPlaying = true;
            progressTask = new ProgressTask();
            progressTask.start();
        }
    }

    /**
     * A Single emits at most once, so each call sets a fresh completion listener and replaces
     * completion, ready for the next play.
     */
    private void listenForCompletion() {
        PlaybackHolder holder = new PlaybackHolder(message.getUniqueId());
        completion = Single.create(emitter -> player.setOnCompletionListener(new PlaybackCompletionListener(holder, emitter)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> onPlayedToEnd(), e -> Logger.w(TAG, "playback failed"));
    }

    private boolean isBurnReceived() {
        // Only a received burn-after-read message matches; a sent one plays like any other video.
        return "burn_after_read".equals(message.getDestroy()) && "recv_message".equals(message.getDir());
    }

    private void onPlayedToEnd() {
        isPlaying = false;
        progressTask = null;
        // The player is no longer paused mid-play, so it has nothing pending to resume.
        resumePending = false;
        AudioUtils.maybeResumeOtherMusic(this);
        if (isBurnReceived()) {
            finish();
            return;
        }
        // Armed again because the previous Single has already emitted; the bar then returns to
        // zero and the controls show again for a replay.
        listenForCompletion();
        seekBar.setProgress(0);
        controlsView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only running playback is paused; it is marked as resumable and the progress loop is
        // stopped by nulling its field.
        if (player != null && isPlaying) {
            player.pause();
            isPlaying = false;
            progressTask = null;
            resumePending = true;
            controlsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the loop before the player is released; the loop's player null check and its
        // IllegalStateException catch cover a read that races the release.
        progressTask = null;
        if (completion != null) {
            completion.dispose();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /** Moves the progress bar with the playback while it runs; it stops once it is replaced. */
    class ProgressTask extends Thread {
        @Override
        public void run() {
            // Runs only while this is still the current task, playback is on and a player exists.
            while (progressTask == this && isPlaying && player != null) {
                try {
                    playPosition = player.getCurrentPosition();
                } catch (IllegalStateException e) {
                    return;
                }
                runOnUiThread(() -> seekBar.setProgress(playPosition));
                try {
                    // Polls every 200 ms, about five seek bar updates a second.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}

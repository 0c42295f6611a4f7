/*
 * A dialog at the top of the screen with a seek bar that shows and sets the voice-call stream
 * volume. show() loads the stream's max and current volume into the bar and starts a 3-second
 * timer that dismisses the dialog. Key codes 140, 141 and 142 step the volume up, step it down or
 * set it to zero. Each change the code makes restarts the timer, while a user drag sets the volume
 * directly.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.SeekBar;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class AudioDialogWholeForMeeting extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private final static SRLog log = new SRLog(AudioDialogWholeForMeeting.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Runs for 3000 ms with 1000 ms ticks. The ticks are ignored; onFinish stops the timer and
     * hides the dialog.
     */
    private CountDownTimer timer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long mills) {
        }

        @Override
        public void onFinish() {
            oncancel();
            dismiss();
        }
    };
    private SeekBar mAudioSeekBar;

    public AudioDialogWholeForMeeting(Context context) {
        super(context, R.style.sr_tv_SettingCustomVolumeSeekBarWhole);
    }

    /**
     * 获取当前通话实际音量
     *
     * @param context
     * @return
     */
    private int getVoiceCallAudioVolume(Context context) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        log.E("获取当前通话音量" + streamVolume);
        return streamVolume;
    }

    /**
     * 获取当前通话最大音量
     *
     * @param context
     * @return
     */
    private int getVoiceCallMaxVolume(Context context) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        log.E("获取当前通话最大音量" + streamMaxVolume);
        return streamMaxVolume;
    }

    /**
     * 设置当前音频音量
     *
     * @param context
     * @param volume
     */
    private void setVoiceCallAudioVolume(Context context, int volume) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 change the stream without showing the system volume panel or playing a sound.
        mgr.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                volume,
                0);
    }

    /**
     * 设置音量大小
     * @param volume
     */
    private void setVolume(int volume){
        // SeekBar clamps the progress to 0..max. When the value actually changes,
        // onProgressChanged fires with fromUser false, which restarts the hide timer.
        mAudioSeekBar.setProgress(volume);
        setVoiceCallAudioVolume(getContext(),volume);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView. The window's gravity,
        // background and size are set afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tv_m_dialog_audio_setting_whole);
        mAudioSeekBar = findViewById(R.id.seek_bar_whole);
        // The bar takes focus so key events reach this dialog while it is showing.
        mAudioSeekBar.requestFocus();
        mAudioSeekBar.setOnSeekBarChangeListener(this);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("Bob","当前键位值："+keyCode);
        switch (keyCode){
            case 140://增
                Log.e("Bob","音量加");
                // One step changes the volume by one stream unit; for example, progress 5 becomes
                // 6.
                setVolume(mAudioSeekBar.getProgress()+1);
                break;
            case 141://减
                Log.e("Bob","音量减");
                setVolume(mAudioSeekBar.getProgress()-1);
                break;
            case 142://静音
                Log.e("Bob","静音键");
                setVolume(0);
                break;
        }
        // The default handling still runs afterwards, so keys such as back behave as usual.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //如果用户在操作seekbar，则timer不再跳转
        if (fromUser) {
            // A drag that sets the same progress does not trigger another callback, so the timer
            // is not restarted while the user is dragging.
            setVolume(progress);
        } else {
            restart();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void oncancel() {
        timer.cancel();
    }

    public void restart() {
        timer.start();
    }

    @Override
    public void show() {
        super.show();
        // The max is set before the progress so the current volume is not clamped to the bar's
        // previous max.
        mAudioSeekBar.setMax(getVoiceCallMaxVolume(getContext()));
        mAudioSeekBar.setProgress(getVoiceCallAudioVolume(getContext()));
        // Cancelling first makes the countdown start again from a full 3 seconds on every show.
        oncancel();
        restart();
    }
}

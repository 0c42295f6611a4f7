package app.comm;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio focus around calls and video playback: other apps' music pauses while the app takes the
 * focus and may resume once it gives it back.
 */
public class AudioUtils {
    private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER = focusChange -> {
    };

    public static void maybeStopOtherMusic(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public static void maybeResumeOtherMusic(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(FOCUS_LISTENER);
        }
    }

    /**
     * True when the ringer is silent or on vibrate.
     */
    public static boolean checkAndroidDeviceIsInSilentMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}

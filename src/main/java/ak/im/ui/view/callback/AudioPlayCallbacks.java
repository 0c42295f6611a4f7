package ak.im.ui.view.callback;

/**
 * The voice playback of a chat screen.
 */
public interface AudioPlayCallbacks {

    void stopPlayAudio();

    String getPlayingAudioUniqueId();
}

package com.fenratia.srpaas.video.listener;

/**
 * Told when the meeting has gained the audio focus.
 */
public interface onRequestAudioListener {

    void onAudioFocus();
}

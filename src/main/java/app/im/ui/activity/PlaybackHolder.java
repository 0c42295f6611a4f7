package app.im.ui.activity;

/** What a playback gives when it has played to its end (the played message's unique id). */
class PlaybackHolder {
    final Object result;

    PlaybackHolder(Object result) {
        this.result = result;
    }
}

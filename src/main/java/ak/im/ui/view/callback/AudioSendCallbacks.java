package ak.im.ui.view.callback;

/**
 * Told when a voice clip has been recorded and is to be sent.
 */
public interface AudioSendCallbacks {

    void sendAudioMessage(String audioFilePath, int vTime);
}

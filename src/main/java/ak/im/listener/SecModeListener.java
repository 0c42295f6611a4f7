package ak.im.listener;

/**
 * Told the outcome of switching security mode; 3 means security mode is now running.
 */
public interface SecModeListener {

    void onResult(int result);
}

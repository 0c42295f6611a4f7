package ak.callback;

/**
 * Progress of one file transfer: the file name the server reports, the bytes done so far and the
 * end of the transfer.
 */
public interface ProgressCallback {
    void receiveFileName(String fileName);

    /**
     * Called as bytes arrive; returns true once the transfer is complete.
     */
    boolean onRecvProgress(long current, long total, String tag);

    void onRecvResult(boolean success, String tag);
}

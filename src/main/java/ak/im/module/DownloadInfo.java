package ak.im.module;

/**
 * Progress of an attachment download, sent to the views of the message with uniID.
 */
public class DownloadInfo {
    private final long currentProgress;
    private final long total;
    private final int pos;
    private final String uniID;
    /**
     * The handler message type: 2 progress, 3 downloaded, 5 failed.
     */
    public int what;
    public int progress;
    public String srcPath;

    public DownloadInfo(long currentProgress, long total, int pos, String uniID) {
        this.currentProgress = currentProgress;
        this.total = total;
        this.pos = pos;
        this.uniID = uniID;
    }

    public String getUniID() {
        return uniID;
    }

    /**
     * Position of the message in the list it was started from.
     */
    public int getPos() {
        return pos;
    }

    public long getCurrentProgerss() {
        return currentProgress;
    }

    public long getTotal() {
        return total;
    }
}

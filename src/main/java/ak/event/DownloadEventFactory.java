package ak.event;

/**
 * Builds the events of web file downloads.
 */
public class DownloadEventFactory {

    /**
     * A web file finished downloading.
     */
    public static class DownloadCompleteEvent {
    }

    private static final DownloadCompleteEvent DEFAULT_COMPLETE_EVENT = new DownloadCompleteEvent();

    public static DownloadCompleteEvent getDefaultDownloadCompleteEvent() {
        return DEFAULT_COMPLETE_EVENT;
    }
}

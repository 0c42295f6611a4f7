package ak.event;

/**
 * Starts a local search; searchId tells the searches apart.
 */
public class SearchEvent {
    public final long searchId;
    public final String keyword;

    public SearchEvent(long searchId, String keyword) {
        this.searchId = searchId;
        this.keyword = keyword;
    }
}

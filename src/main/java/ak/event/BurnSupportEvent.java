package ak.event;

/**
 * The server changed whether burn-after-reading is supported.
 */
public class BurnSupportEvent {
    private final boolean support;

    public BurnSupportEvent(boolean support) {
        this.support = support;
    }

    public boolean getSupport() {
        return support;
    }
}

package im.ui.view;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {

    /** The screen's page (tab) changed from lastIndex to index. */
    default void doChange(int lastIndex, int index) {
    }
}

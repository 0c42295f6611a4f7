package im.ui.view;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {

    /**
     * The shown page changed from lastIndex to index.
     */
    default void doChange(int lastIndex, int index) {
    }

    /**
     * A hint (a wait) is shown while the presenter works.
     */
    default void showHintDialog() {
    }

    default void dimissHintDialog() {
    }

    default void showToastMessage(String message) {
    }

    /**
     * The presenter has the data: show the screen's content.
     */
    default void switchView() {
    }
}

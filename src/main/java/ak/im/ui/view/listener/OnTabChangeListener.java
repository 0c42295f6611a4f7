package ak.im.ui.view.listener;

/**
 * Told when the shown tab (page) changes from lastIndex to index.
 */
public interface OnTabChangeListener {
    void doChange(int lastIndex, int index);
}

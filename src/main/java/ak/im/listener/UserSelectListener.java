package ak.im.listener;

/**
 * Told by a user-selection screen when an item is picked or dropped, and when every open
 * selection screen should close and forget its picks.
 */
public interface UserSelectListener {

    void callback(Object item, boolean selected);

    void finishActivityAndClearSelectedData();
}

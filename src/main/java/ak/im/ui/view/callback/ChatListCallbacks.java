/*
 * The message list of a chat screen as an interface. The message pool calls it to scroll and
 * position the list, to report added, changed and deleted items, and to read visible positions and
 * child views. Implementations decide how each call maps onto the RecyclerView.
 */
package ak.im.ui.view.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of a chat screen as the message pool moves and refreshes it.
 */
public interface ChatListCallbacks {

    void setStackFromEnd(boolean stack);

    int firstMessageItemFromTop();

    void displayFastDown();

    void hideFastDown();

    void positioningForAfterLoadOnePage(int toPosition, int fromTop);

    void positioningMessageListView(int position, boolean smooth, int plusOffset);

    void notifyItemAdded(int position);

    /**
     * Overload for a run of count items from pos, beside the single-position form above.
     */
    void notifyItemAdded(int pos, int count);

    void notifyDataChanged();

    void notifyItemChanged(int position);

    void notifyItemDeleted(int pos);

    int getFirstVisibleItemPosition();

    int getLastVisibleItemPosition();

    int getChildCount();

    View getChildView(int index);

    int getAllChildViewsCount();

    View getFirstVisibleItemView(int index);

    void updateItemView(int position, int progress);

    boolean checkIsLastItemCompleteVisible();

    RecyclerView getRecyclerView();
}

package ak.im.ui.view.contract;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen part that shows the list a presenter builds.
 */
public interface IRecyclerHost {
    void inflateRecyclerView(RecyclerView.Adapter adapter);
}

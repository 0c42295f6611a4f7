package ak.im.ui.view.contract;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view that shows an upload presenter's list.
 */
public interface ITransmissionView {
    void inflateRecyclerView(RecyclerView.Adapter adapter);

    RecyclerView recyclerView();
}

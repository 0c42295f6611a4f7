package ak.im.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list adapters whose rows the user selects; each change of the selection goes to an
 * OnSelectedListener.
 */
abstract class BaseSelectableAdapterAbs<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** How the rows are selected. */
    enum class SelectMode

    /** What changed the selection. */
    enum class Operation

    interface OnSelectedListener {
        /** The row at position became selected or not. */
        fun onSelected(mode: Operation, position: Int, selected: Boolean)
    }
}

package app.im.ui.activity

import ak.im.ui.view.contract.ITransmissionView
import androidx.recyclerview.widget.RecyclerView

/**
 * An attachment field's list, shown by its upload presenter.
 */
class UploadViewCallback(private val rv: RecyclerView) : ITransmissionView {
    override fun inflateRecyclerView(adapter: RecyclerView.Adapter<*>) {
        rv.adapter = adapter
    }

    override fun recyclerView(): RecyclerView = rv
}

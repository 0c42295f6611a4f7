/*
 * Shows a list of text labels in a RecyclerView, one item_labels row per label, with a delete icon
 * on each row when showDelete is true. Either addData overload replaces the whole list and redraws
 * every row. Click handlers are stored by the setters and attached to each row as it is bound, so
 * they should be set before rows are bound. Each row carries its position in view tags for the
 * handlers to read.
 */
package ak.im.ui.adapter

import app.im.R
import ak.im.module.LabelInfoBean
import ak.view.ViewUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.fastjson.JSONArray

import io.github.rockerhieu.emojicon.EmojiconTextView

class LabelsAdapter(private val context: Context, private val showDelete: Boolean = false) : androidx.recyclerview.widget.RecyclerView.Adapter<LabelsAdapter.ViewHolder>() {
    /**
     * Typed Any so that both addData overloads can fill it: it holds Strings or whatever elements
     * a JSONArray supplied.
     */
    private val mLabelList = ArrayList<Any>()
    private var onItemClickListener: View.OnClickListener? = null
    private var onDeleteClickListener: View.OnClickListener? = null

    /**
     * A null array leaves the current labels and rows untouched; a non-null one, even an empty
     * one, replaces them all.
     */
    fun addData(array: JSONArray?) {
        array?.let {
            mLabelList.clear()
            mLabelList.addAll(it.toMutableList())
            notifyDataSetChanged()
        }
    }

    fun addData(list: List<String>?) {
        list?.let {
            mLabelList.clear()
            mLabelList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mLabelList.size

    fun setOnDeleteClickListener(onCLickListener: View.OnClickListener) {
        onDeleteClickListener = onCLickListener
    }

    fun setOnItemClickListener(onCLickListener: View.OnClickListener) {
        onItemClickListener = onCLickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Non-string entries are bound with a null label.
        (mLabelList[i] as? String).let {
            holder.itemView.findViewById<EmojiconTextView>(R.id.tvLabel).text = it
            // Every row shares the same listener instance; a listener set after binding reaches
            // only rows bound later.
            holder.itemView.setOnClickListener(onItemClickListener)
            if (showDelete) {
                ViewUtils.visible(holder.itemView.findViewById<ImageView>(R.id.ivDeleteLabel))
            } else {
                ViewUtils.gone(holder.itemView.findViewById<ImageView>(R.id.ivDeleteLabel))
            }
            // The tag gives the delete handler the row position, e.g. tapping the icon in the
            // third row hands it a view tagged 2.
            holder.itemView.findViewById<View>(R.id.ivDeleteLabel).apply {
                setOnClickListener(onDeleteClickListener)
                tag = i
            }
            // The row's own tag pairs the label with its position, for the item click handler to
            // read.
            LabelInfoBean(it, i).apply {
                holder.itemView.tag = this
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(
            inflater.inflate(
                R.layout.item_labels, parent, false
            )
        )
    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
}

/*
 * Binds each folder entry to a row showing its file name and, in select mode, a checkbox for the
 * entry's own isSelect flag. Selection lives on the items, so toggling select mode, counting,
 * collecting and removing all read or change the shared items list. The click listener set here
 * gets the item from the row's tag.
 */
package im.ui.view

import ak.im.module.ChatMessage
import ak.im.module.FolderPreviewItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.ui.activity.FolderPreviewActivity
import java.io.File

/**
 * The files and subfolders of a folder message, one row each (a folder's name ends with "/"). In
 * select mode each row shows whether it is selected.
 */
class FolderPreviewAdapter(private val activity: FolderPreviewActivity, private val items: ArrayList<FolderPreviewItem>,
                           private val message: ChatMessage) : RecyclerView.Adapter<FolderPreviewAdapter.ItemHolder>() {

    private var mClickListener: View.OnClickListener? = null

    var isSelectMode = false
        set(value) {
            field = value
            // Leaving select mode clears every flag, so no stale selection carries into the next
            // one. Either way, all rows rebind to show or hide their boxes.
            if (!value) items.forEach { it.isSelect = false }
            notifyDataSetChanged()
        }

    val selectedCount: Int
        get() = items.count { it.isSelect }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectBox: CheckBox = view.findViewById(ResourceIds.iv_select)
        val nameText: TextView = view.findViewById(ResourceIds.select_file_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(activity).inflate(LayoutRes.folder_preview_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val name = File(item.filePath).name
        // Example: a folder at /a/b/docs shows as docs/.
        holder.nameText.text = if (item.isFolder) "$name/" else name
        holder.selectBox.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        holder.selectBox.isChecked = item.isSelect
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(mClickListener)
    }

    fun setMClickListener(listener: View.OnClickListener) {
        mClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    fun notifyItemChanged(item: FolderPreviewItem) {
        // Found by equals; an item not in the list rebinds nothing.
        val index = items.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    fun selectedItems(): ArrayList<FolderPreviewItem> = ArrayList(items.filter { it.isSelect })

    fun removeSelectedItems(removed: ArrayList<FolderPreviewItem>) {
        // Drops every entry equal to one in the given list, then rebinds everything.
        items.removeAll(removed)
        notifyDataSetChanged()
    }
}

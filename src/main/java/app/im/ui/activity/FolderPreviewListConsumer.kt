/*
 * Takes the loaded folder preview items, closes the progress dialog, and shows either the empty
 * view or the list. For a non-empty list it sets a linear layout manager, stores a new
 * FolderPreviewAdapter on the activity, wires an item click listener built from this consumer and
 * the same list, and adds a one-pixel divider whose side margins come from dimension resources.
 */
package app.im.ui.activity

import app.im.ColorRes
import app.im.DimenRes
import app.im.ResourceIds
import ak.im.module.ChatMessage
import ak.im.module.FolderPreviewItem
import im.ui.view.DividerItemDecoration
import im.ui.view.FolderPreviewAdapter
import ak.view.ViewUtils
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.functions.Consumer

/**
 * Folder Preview List Consumer
 *
 */
class FolderPreviewListConsumer(val activity: FolderPreviewActivity,
                                   val chatMessage: ChatMessage) : Consumer<ArrayList<FolderPreviewItem>> {

    override fun accept(t: ArrayList<FolderPreviewItem>) {
        // Dismissed first so the dialog closes on both the empty and the filled path.
        activity.iBaseActivity.dismissPGDialog()
        val list = t
        if (list.size == 0) {
            ViewUtils.visible(activity.findViewById(ResourceIds.ll_empty))
            // When recyclerView is null only the empty view changes.
            activity.recyclerView?.let {
                ViewUtils.gone(it)
            }
        } else {
            ViewUtils.gone(activity.findViewById(ResourceIds.ll_empty))
            activity.recyclerView?.let {
                it.layoutManager = LinearLayoutManager(activity)
                activity.folderAdapter = FolderPreviewAdapter(activity, list, chatMessage)
                it.adapter = activity.folderAdapter
                activity.folderAdapter?.setMClickListener(FolderItemClickListener(this, list))
                val configBuilder = DividerItemDecoration.Builder.newBuilder()
                configBuilder.setColor(ColorRes.recycler_view_divider_color)
                configBuilder.setHeight(1)
                configBuilder.setMarginLeft(it.resources.getDimensionPixelSize(DimenRes.folder_preview_item_divider_ml))
                configBuilder.setMarginRight(it.resources.getDimensionPixelSize(DimenRes.folder_preview_item_divider_mr))
                // Decorations add up on a RecyclerView, so every non-empty accept on the same view
                // adds another divider.
                it.addItemDecoration(DividerItemDecoration(activity, configBuilder.build()))
            }
        }

    }
}

/*
 * Maps a chat message to the folder items to display. When isRoot is set, it lists the top level;
 * otherwise it lists the items under the path held in pathRef.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.module.FolderPreviewItem
import app.im.utils.ActivityNavigator

import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

class FolderPreviewMapper<T, R>(val isRoot: Boolean, val pathRef: Ref.ObjectRef<*>) : Function<ChatMessage, ArrayList<FolderPreviewItem>> {
    override fun apply(it: ChatMessage): ArrayList<FolderPreviewItem> {
        if (isRoot) {
            return ActivityNavigator.listFolderItem(it)
        } else {
            // The path is read from the shared reference at mapping time, so it must hold a String
            // by then.
            return ActivityNavigator.listFolderItem(pathRef.element as String, it)
        }
    }

}

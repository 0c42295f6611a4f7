/*
 * Unzips the folder archive of the given message when shouldUnzip is set and the path in pathRef
 * is not valid, then passes that message on.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import app.im.utils.ActivityNavigator
import app.im.utils.PathUtils

import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

class UnzipMessageMapper<T, R>(val shouldUnzip: Boolean, val pathRef: Ref.ObjectRef<*>, val message: ChatMessage) : Function<ChatMessage, ChatMessage> {
    override fun apply(it: ChatMessage): ChatMessage {
        // The path is read at mapping time and must hold a String.
        if (!PathUtils.checkPathValid(pathRef.element as String) && shouldUnzip) {
            ActivityNavigator.unzipFolderArchive(message)
        }
        // Returns the message given at construction, whether or not it was unzipped.
        return message
    }

}

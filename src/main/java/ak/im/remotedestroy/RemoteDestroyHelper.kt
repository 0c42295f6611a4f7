/*
 * Dispatches remote destroy work for group review and vote messages, keyed on the type strings
 * "muc_review" and "muc_vote". One path posts a destroy event carrying the review or vote id so
 * listeners can react; the other asks the group manager to delete the item for a named group and
 * subscribes success and failure consumers to the result. checkoutMsg tells callers whether a
 * message is one of these two kinds, and any other type is logged and ignored.
 */
package ak.im.remotedestroy

import app.event.MucReviewDestroyEvent
import app.event.MucVoteDestroyEvent
import ak.im.module.ChatMessage
import ak.im.sdk.manager.GroupManager
import app.im.utils.EventHelper
import app.im.utils.Logger
import androidx.annotation.Nullable
import io.reactivex.schedulers.Schedulers

class RemoteDestroyHelper private constructor() {

    companion object {

        @JvmStatic
        fun sendRemoteDestroyEvent(@Nullable chatMessage: ChatMessage?) {
            if (chatMessage == null) {
                return
            }
            val msgType = chatMessage.type
            when (msgType) {
                "muc_review" ->
                    sendReviewEvent(chatMessage)
                "muc_vote" -> sendVoteEvent(chatMessage)
                else -> Logger.i("RemoteDestroyHelper", "remote destroy msgType =  $msgType")
            }

        }

        private fun sendVoteEvent(chatMessage: ChatMessage) {
            val mucVoteInto = chatMessage.getmVoteInfo()
            if (mucVoteInto != null) {
                val voteId = mucVoteInto.mucVoteId
                EventHelper.sendEvent(MucVoteDestroyEvent(voteId))
            }
        }

        private fun sendReviewEvent(chatMessage: ChatMessage) {

            val mucVoteInto = chatMessage.getmReviewInfo()
            if (mucVoteInto != null) {
                val reviewId = mucVoteInto.mucReviewId
                EventHelper.sendEvent(MucReviewDestroyEvent(reviewId))
            }
        }

        @JvmStatic
        fun checkoutMsg(chatMessage: ChatMessage): Boolean {
            val msgType: String? = chatMessage.type
            when (msgType) {
                "muc_review" -> {
                    return true
                }

                "muc_vote" -> {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun newInstance(): RemoteDestroyHelper {
            return RemoteDestroyHelper()
        }

        @JvmStatic
        fun deleteVoteReview(simpleName: String?, chatMessage: ChatMessage) {
            if (simpleName.isNullOrEmpty()) {
                Logger.i("RemoteDestroyHelper", "simpleName is null or empty")
                return
            }
            val msgType: String? = chatMessage.type
            when (msgType) {
                "muc_review" -> {
                    deleteMucReview2(simpleName, chatMessage)
                }
                "muc_vote" -> {
                    deleteMucVote2(simpleName, chatMessage)
                }
                else -> Logger.i("RemoteDestroyHelper", "remote destroy msgType =  $msgType")
            }
        }


        private fun deleteMucReview2(simpleName: String, chatMessage: ChatMessage) {
            val mucReviewInfo = chatMessage.getmReviewInfo()
            mucReviewInfo?.let {
                // The delete call is subscribed on the io scheduler, and its results go to the
                // shared success and failure consumers.
                GroupManager.getInstance().deleteMucReview(simpleName, mucReviewInfo.mucReviewId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(RemoteDestroyDeleteSuccessHandler.instance, RemoteDestroyFailHandler.instance)
            }
        }

        private fun deleteMucVote2(simpleName: String, chatMessage: ChatMessage) {
            val mVote = chatMessage.getmVoteInfo()
            if (mVote != null) {
                val voteId = mVote.mucVoteId
                // No subscribeOn is applied on this path, and failures reach
                // RemoteDestroyErrorHandler's toast and log.
                GroupManager.getInstance()
                        .deleteMucVote(simpleName, voteId)
                        .subscribe(RemoteDestroyVoteSuccessHandler.instance, RemoteDestroyErrorHandler.instance)
            }
        }


    }
}

/*
 * Tracks sequence numbers of messages known to be missing locally. Each arriving batch adds the
 * gaps between its lowest and highest positive seq; later saved messages, and server status
 * replies marking messages deleted or destroyed, take seqs back out, and maxLostSeq reports the
 * highest gap still open.
 */
package ak.im.session

import ak.im.module.ChatMessage
import app.im.utils.Logger
import com.asim.protobuf.Akeychat

class UnSyncToLocalSeq {
    /**
     * Set of missing seqs, so a seq added twice is kept once.
     */
    private val seqSet = mutableSetOf<Long>()

    fun addUnSyncMsgSeq(list: List<ChatMessage>) {
        if (list.isEmpty()) {
            return
        }
        if (seqSet.isNotEmpty()) {
            Logger.i(TAG, "addUnSyncMsgSeq before: $this")
        }

        // Seqs of zero or below are dropped, so they never set the range or get tracked.
        val seqNoList = list.map {
            it.getmSeqNO()
        }.filter {
            it > 0
        }
        if (seqNoList.isEmpty()) {
            return
        }

        val maxSeq = seqNoList.max() as Long

        val minSeq = seqNoList.min() as Long

        // Example: seqs 3, 5 and 7 give range 3..7, and 4 and 6 end up in the set.
        val lostSet = (minSeq..maxSeq).toSet()

        // seqs inside the received range that did not arrive
        val realLostSet = lostSet.filterNot {
            seqNoList.contains(it)
        }

        seqSet.addAll(realLostSet)

        if (realLostSet.isNotEmpty()) {
            Logger.i(TAG, "addUnSyncMsgSeq add: $realLostSet")
            Logger.i(TAG, "addUnSyncMsgSeq after: $this")
        }
    }

    /**
     * Highest gap still open, read straight from the set on each access.
     */
    val maxLostSeq: Long?
        get() = seqSet.max()


    fun removeUnSyncMsgSeq(list: List<ChatMessage>) {
        // With nothing tracked there is nothing to remove, so this returns before mapping the
        // list.
        if (seqSet.isEmpty()) {
            return
        }

        if (list.isEmpty()) {
            return
        }

        if (seqSet.isNotEmpty()) {
            Logger.i(TAG, "removeUnSyncMsgSeq by SaveMsg before: $this")
        }

        val seqNoList = list.map {
            it.getmSeqNO()
        }.filter { it > 0 }
        if (seqNoList.isEmpty()) {
            return
        }

        val maxSeq = seqNoList.max() as Long

        val minSeq = seqNoList.min() as Long

        val recoverSet = seqNoList.toSet()

        // Every positive seq in the batch counts as received, whether or not it was recorded as
        // missing.
        seqSet.removeAll(recoverSet)

        if (recoverSet.isNotEmpty()) {
            Logger.i(TAG, "removeUnSyncMsgSeq by SaveMsg remove: $recoverSet")
            Logger.i(TAG, "removeUnSyncMsgSeq by SaveMsg after: $this")
        }
    }

    override fun toString(): String {
        return seqSet.toString()
    }

    companion object {
        private const val TAG = "UnSyncToLocalSeq"
    }

    fun removeUnSyncMsgSeq(response: Akeychat.ChatSessionMessageStatusGetResponse?) {
        // A null response is logged as a failed parse and leaves the set unchanged.
        if (response == null) {
            Logger.w(TAG, "response is null parse session message failed")
            return
        }

        if (seqSet.isNotEmpty()) {
            Logger.i(TAG, "removeUnSyncMsgSeq by status before: $this")
        }
        val msgList = response.msgsList
        if (msgList == null) {
            Logger.w(TAG, "we query nothing message")
            return
        }
        val recoverSet = mutableSetOf<Long>()

        // deleted or destroyed messages will never arrive, so they are no longer missing
        msgList.filter {
            it.status == Akeychat.MessageStatus.Deleted ||
                    it.status == Akeychat.MessageStatus.Destroyed ||
                    it.status == Akeychat.MessageStatus.AllDestroyed

        }.map {
            recoverSet.add(it.seqNo)
        }

        seqSet.removeAll(recoverSet)

        if (recoverSet.isNotEmpty()) {
            Logger.i(TAG, "removeUnSyncMsgSeq by status remove: $recoverSet")
            Logger.i(TAG, "removeUnSyncMsgSeq by status after: $this")
        }

    }
}

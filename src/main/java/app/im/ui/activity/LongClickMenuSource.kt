/*
 * Builds the long-press menu for approval items and emits it once, then completes.
 */
package app.im.ui.activity

import ak.im.module.MsgLongClickMenuItem
import app.im.StringRes
import app.im.utils.Logger

import android.util.SparseArray

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LongClickMenuSource(val activity: ApprovalNotificationActivity, val menuItems: SparseArray<MsgLongClickMenuItem>) : ObservableOnSubscribe<ArrayList<MsgLongClickMenuItem>> {
    override fun subscribe(subscriber: ObservableEmitter<ArrayList<MsgLongClickMenuItem>>) {
        val mDeleteMenuText = activity.getString(StringRes.delete_local)
        // put replaces any existing entry under key 6, so repeated subscriptions keep a single
        // delete item. It also changes the array the caller passed in.
        menuItems.put(6, MsgLongClickMenuItem(6, mDeleteMenuText))
        val items = ArrayList<MsgLongClickMenuItem>(menuItems.size())
        val len = menuItems.size()
        // SparseArray keys are kept sorted ascending, so items come out in key order. For example,
        // keys 2 and 6 give the entry for 2 first.
        for(i in 0 until len) {
            items.add(menuItems[menuItems.keyAt(i)])
        }
        // The emitter runs on whichever thread subscribes, and this log records which one that
        // was.
        Logger.i(ApprovalNotificationActivity.TAG, "check thread-normal:"+Thread.currentThread().name)
        subscriber.onNext(items)

        subscriber.onComplete()
    }

}

/*
 * Builds the menu items with LongClickMenuSource on an io thread, then shows them on the main
 * thread, so the press itself returns at once.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.module.MsgLongClickMenuItem
import ak.view.CommonDialog
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import im.ui.view.ApprovalNoticeAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Long press on an approval notice: its menu (LongClickMenuSource: delete) in a dialog; the
 * chosen item goes to MessageDeleteItemClickListener. Each menu row's tag is its item.
 */
class ApprovalMessageLongClickListener(val owner: ApprovalNoticeAdapter, val tmsg: ChatMessage) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Each press builds a new, empty SparseArray for the source.
        Observable.create(LongClickMenuSource(owner.activity, SparseArray()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { items -> showMenu(items) }
        // Returning true consumes the press, so no click fires after it.
        return true
    }

    private fun showMenu(items: ArrayList<MsgLongClickMenuItem>) {
        val listView = ListView(owner.activity)
        listView.adapter = object : ArrayAdapter<MsgLongClickMenuItem>(owner.activity, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The simple_list_item_1 row is a TextView. Its text is replaced with the item's
                // content instead of the item's toString.
                val row = super.getView(position, convertView, parent) as TextView
                row.text = items[position].content
                row.tag = items[position]
                return row
            }
        }
        val dialog = CommonDialog(owner.activity).setContentView(listView).setViewWidth(236).setCanceledOnTouchOutside(true)
        // The listener is given the dialog along with this listener.
        listView.onItemClickListener = MessageDeleteItemClickListener(this, dialog)
        dialog.show()
    }
}

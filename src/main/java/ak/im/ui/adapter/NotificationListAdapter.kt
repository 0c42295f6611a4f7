package ak.im.ui.adapter

import ak.im.module.ChatMessage
import ak.im.sdk.manager.NotificationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.LayoutRes
import app.im.ResourceIds

/**
 * The notifications of NotificationFragment: who, what, and accept/reject buttons on a request
 * made to me. Every view carries its ChatMessage as tag for the fragment's listeners.
 */
class NotificationListAdapter(private val itemClick: View.OnClickListener, private val accept: View.OnClickListener,
                              private val reject: View.OnClickListener, private val longClick: View.OnClickListener) :
        RecyclerView.Adapter<NotificationListAdapter.Holder>() {

    val data = ArrayList<ChatMessage>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun refreshData(list: List<ChatMessage>, first: Boolean) {
        // first=true replaces the list and false appends to it; either way the whole list is
        // redrawn.
        if (first) data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(LayoutRes.item_notification, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val msg = data[position]
        val bean = msg.notificationBean
        val v = holder.itemView
        val mine = NotificationManager.getInstance().isRequester(bean?.requester)
        // On my own request the receiver is shown, or else the group nickname; on another's
        // request the requester is shown.
        v.findViewById<TextView>(ResourceIds.tv_name).text = if (mine) bean?.receiver ?: bean?.groupNickName else bean?.requester
        // The group nickname is used unless it is null or empty; with "" the reason shows instead.
        v.findViewById<TextView>(ResourceIds.tv_content).text = bean?.groupNickName?.ifEmpty { bean.reason } ?: bean?.reason
        // Shows the part after the last dot: "friendsandmucrooms_notification.friend_request"
        // becomes "friend_request", and a type with no dot shows whole.
        v.findViewById<TextView>(ResourceIds.tv_status).text = bean?.notificationType?.substringAfterLast('.')
        // Buttons appear only for friend or room requests made by someone else.
        val request = !mine && (bean?.notificationType == "friendsandmucrooms_notification.friend_request"
                || bean?.notificationType == "friendsandmucrooms_notification.mucroom_request")
        for (id in intArrayOf(ResourceIds.btn_accept, ResourceIds.btn_reject)) {
            v.findViewById<View>(id).visibility = if (request) View.VISIBLE else View.GONE
            // The accept and reject listeners read the message from the button's tag.
            v.findViewById<View>(id).tag = msg
        }
        v.findViewById<View>(ResourceIds.btn_accept).setOnClickListener(accept)
        v.findViewById<View>(ResourceIds.btn_reject).setOnClickListener(reject)
        v.tag = msg
        v.setOnClickListener(itemClick)
        // The long click is passed to an OnClickListener and returns true, so it is consumed.
        v.setOnLongClickListener { longClick.onClick(it); true }
    }
}

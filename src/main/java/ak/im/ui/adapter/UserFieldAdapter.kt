/*
 * Keeps the picked users in mList, the list the caller passed in, and always reports one extra
 * position for the "+" cell. That cell is hidden when the form is read-only or already holds max
 * users. Listeners come through the set* methods, and the clicked view carries its User as tag.
 * addSomeUsers skips names already present and stops at max.
 */
package ak.im.ui.adapter

import ak.im.module.User
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The users picked into a workflow form's user field, each with a delete control, and a last
 * "+" cell that picks more; at most max users.
 */
class UserFieldAdapter(private val context: Context, val mList: ArrayList<User>, private val max: Int,
                       private val editable: Boolean) : RecyclerView.Adapter<UserFieldAdapter.Holder>() {

    private var deleteClick: View.OnClickListener? = null
    private var addClick: View.OnClickListener? = null
    private var checkInfo: View.OnClickListener? = null

    class Holder(root: LinearLayout, val name: TextView, val delete: TextView) : RecyclerView.ViewHolder(root)

    fun setDeleteClick(l: View.OnClickListener) {
        deleteClick = l
    }

    fun setAddClick(l: View.OnClickListener) {
        addClick = l
    }

    fun setCheckInfo(l: View.OnClickListener) {
        checkInfo = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val name = TextView(context)
        root.addView(name)
        val delete = TextView(context)
        delete.text = "×"
        root.addView(delete)
        return Holder(root, name, delete)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == mList.size) {
            holder.name.text = "+"
            holder.name.tag = null
            holder.name.setOnClickListener(addClick)
            // With max 3 and three users the "+" cell is hidden, but its position is still
            // counted.
            holder.name.visibility = if (editable && mList.size < max) View.VISIBLE else View.GONE
            holder.delete.visibility = View.GONE
            return
        }
        val user = mList[position]
        // Reset because a recycled holder may have been the hidden "+" cell.
        holder.name.visibility = View.VISIBLE
        holder.name.text = user.displayName
        holder.name.tag = user
        holder.name.setOnClickListener(checkInfo)
        holder.delete.visibility = if (editable) View.VISIBLE else View.GONE
        holder.delete.tag = user
        holder.delete.setOnClickListener(deleteClick)
    }

    /** The users and the "+" cell. */
    override fun getItemCount(): Int = mList.size + 1

    fun getCurrentUserNameList(): ArrayList<String> {
        val names = ArrayList<String>()
        // Names are taken in list order.
        for (u in mList) names.add(u.name)
        return names
    }

    /** Adds the users not yet in the list, up to max. */
    fun addSomeUsers(users: List<User>) {
        for (u in users) {
            // The cap is checked before each add, so with max 3 and two users, adding [a, b] adds
            // only a. Names already present are skipped and don't count toward the cap.
            if (mList.size >= max) break
            if (mList.none { it.name == u.name }) mList.add(u)
        }
        notifyDataSetChanged()
    }

    fun deleteItemByPosition(user: User) {
        // Removes by equality with the given user.
        mList.remove(user)
        notifyDataSetChanged()
    }

    fun deleteAllUser() {
        mList.clear()
        notifyDataSetChanged()
    }

    fun clearAllData() {
        // Unlike deleteAllUser this does not notify, so the rows shown stay until the next notify
        // call.
        mList.clear()
    }
}

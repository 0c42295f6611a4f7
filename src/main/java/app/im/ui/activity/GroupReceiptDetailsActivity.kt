/*
 * Finds the message by the msg_key unique id and the group by the simple name taken from
 * aim_group, and leaves with a toast if either is missing. Otherwise it wires two grids and draws
 * them once with refreshView while both lists are still empty. It then maps the group's simple
 * name through ReceiptStatusRefresher on the io thread and passes the result to
 * ReceiptTimestampConsumer on the main thread, with the subscription bound by bindAutoDispose.
 * refreshView copies readUsers and unreadUsers into the adapters and into GroupManager's temp
 * lists, and it sets the count labels and the two canShow flags.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.module.Group
import ak.im.module.GroupUser
import ak.im.module.User
import ak.im.sdk.manager.GroupManager
import ak.im.sdk.manager.MessageManager
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 群消息回执详情：extra msg_key 的群消息（群 aim_group）已读和未读（阅后即焚时已焚和未焚）的成员，
 * 向服务器查询；点“更多”看全部成员。
 */
class GroupReceiptDetailsActivity : SwipeBackActivity() {

    var message: ChatMessage? = null
    var group: Group? = null
    var burnMode: String? = null
    /**
     * This is nullable; refreshView treats null as an empty list.
     */
    var readUsers: ArrayList<GroupUser>? = ArrayList()
    var unreadUsers: ArrayList<GroupUser>? = ArrayList()
    /**
     * The HashMap is a copy of the manager's timestamp map, so changes made here do not reach the
     * manager's map.
     */
    var timestampMap: MutableMap<String, Long> = HashMap()
    /**
     * Set only in refreshView, where both flags get the same value.
     */
    var canShowReadMembers = false
    var canShowUnreadMembers = false

    private lateinit var readAdapter: ArrayAdapter<String>
    private lateinit var unreadAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.group_receipt_details_activity)
        message = MessageManager.getInstance().getOneMessageByUniqueId(intent.getStringExtra(ChatMessage.MSG_KEY))
        val groupName = intent.getStringExtra("aim_group")
        group = GroupManager.getInstance().getGroupBySimpleName(GroupManager.getInstance().getSimpleNameByGroupname(groupName))
        // Returning here is what lets the code below use message!! and group!!.
        if (null == message || null == group) {
            iBaseActivity.showToast(StringRes.group_not_exist)
            finish()
            return
        }
        burnMode = message!!.destroy
        timestampMap = HashMap(MessageManager.getInstance().getTimestampData(message!!.uniqueId))
        iBaseActivity.setBackText(StringRes.receipt_details)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener(FinishClickListener2(this))
        readAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        unreadAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<GridView>(ResourceIds.read_msg_grid).adapter = readAdapter
        findViewById<GridView>(ResourceIds.unread_msg_grid).adapter = unreadAdapter
        findViewById<View>(ResourceIds.read_more_tv).setOnClickListener(ReadMemberClickListener(this))
        findViewById<View>(ResourceIds.unread_more_tv).setOnClickListener(UnreadMemberClickListener(this))
        // The first call runs with empty lists, so both counts read 0 and the flags are false
        // until data arrive.
        refreshView()
        Observable.just(group!!.simpleName)
                .map(ReceiptStatusRefresher<String, String>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe(ReceiptTimestampConsumer<String>(this))
    }

    /**
     * 未读（未焚）成员在 GroupManager 的第一个临时表里，已读（已焚）的在第二个，成员列表页从那里读；
     * 服务器答过之后才可看成员列表。
     */
    fun refreshView() {
        // Null lists count as empty here and below.
        val read = readUsers ?: ArrayList()
        val unread = unreadUsers ?: ArrayList()
        // A destroy value of "burn_after_read" switches the labels to burned and unburned; any
        // other value, null included, keeps read and unread.
        val burn = "burn_after_read" == burnMode
        fill(unread, unreadAdapter, GroupManager.getInstance().tmepList1)
        fill(read, readAdapter, GroupManager.getInstance().tmepList2)
        findViewById<TextView>(ResourceIds.read_msg_count_tv).text =
                getString(if (burn) StringRes.burned_member_count else StringRes.read_member_count, read.size)
        findViewById<TextView>(ResourceIds.unread_msg_count_tv).text =
                getString(if (burn) StringRes.unburned_member_count else StringRes.unread_member_count, unread.size)
        // For example, 2 read and 0 unread make both flags true; 0 and 0 leave them false.
        canShowReadMembers = read.size + unread.size > 0
        canShowUnreadMembers = canShowReadMembers
    }

    /**
     * Each member's user and display name are added at the same index in the list and the adapter,
     * after both are cleared.
     */
    private fun fill(members: List<GroupUser>, adapter: ArrayAdapter<String>, list: ArrayList<User>) {
        list.clear()
        adapter.clear()
        for (member in members) {
            list.add(member.user)
            adapter.add(member.displayName)
        }
        adapter.notifyDataSetChanged()
    }
}

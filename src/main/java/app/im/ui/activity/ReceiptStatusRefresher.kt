package app.im.ui.activity

import ak.im.sdk.manager.MessageManager
import app.im.utils.Logger
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import io.reactivex.functions.Function

/**
 * Queries the server for this message's receipt status and refills readUsers and unreadUsers;
 * groupId is always returned unchanged.
 */
internal class ReceiptStatusRefresher<T, R>(private val activity: GroupReceiptDetailsActivity) : Function<String, String> {

    override fun apply(groupId: String): String {
        var jsonArr: JSONArray? = null

        // If message, its uniqueId, group or its simpleName is null, no query runs and both user
        // lists are left as they were.
        if (null == activity.message || null == activity.message!!.uniqueId || null == activity.group || null == activity.group!!.simpleName) {
            Logger.w("GroupReceiptDetailsActivity", "some var is null give up do refresh")
        } else {
            // Query type follows the message: remotedestroyed for on_destroy status, destroyed for
            // burn_after_read, read otherwise.
            var type = "read"
            if ("on_destroy" == activity.message!!.status) {
                type = "remotedestroyed"
            } else if ("burn_after_read" == activity.message!!.destroy) {
                type = "destroyed"
            }
            jsonArr = MessageManager.getInstance().queryMsgStatusFromServer(activity.group!!.simpleName, activity.message!!.uniqueId, type)
        }

        jsonArr?.let { itArr ->
            // 清除已读和未读的数据
            activity.readUsers?.clear()
            activity.unreadUsers?.clear()
            // A malformed entry ends the loop; users added before it stay in the lists.
            try {
                for (i in 0 until itArr.size) {
                    val jsonObj = itArr[i] as JSONObject
                    val jid = jsonObj.getString("username")
                    val status = jsonObj.getString("status")

                    // 保存消息时间戳
                    if (jsonObj.containsKey("timestamp")) {
                        // Only positive timestamps are kept, keyed by username.
                        val timestamp = jsonObj.getLongValue("timestamp")
                        if (timestamp > 0) {
                            activity.timestampMap.put(jid, timestamp)
                        }
                    }

                    // 未读和未阅后即焚都是未读用户
                    if ("unread" == status || "undestroyed" == status || "unremotedetroyed" == status) {
                        if (null == activity.unreadUsers) {
                            activity.unreadUsers = ArrayList()
                        }
                        val user = activity.group!!.getMemberByName(jid)
                        if (null != user && null != user.user) {
                            activity.unreadUsers?.add(user)
                        } else {
                            Logger.w("GroupReceiptDetailsActivity", "group user is null,name:$jid")
                        }
                    } else if ("read" == status || "destroyed" == status || "remotedestroyed" == status) {
                        if (null == activity.readUsers) {
                            activity.readUsers = ArrayList()
                        }
                        val user = activity.group!!.getMemberByName(jid)
                        if (null != user && null != user.user) {
                            activity.readUsers?.add(user)
                        } else {
                            Logger.w("GroupReceiptDetailsActivity", "group user is null,name:$jid")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return groupId
    }

}

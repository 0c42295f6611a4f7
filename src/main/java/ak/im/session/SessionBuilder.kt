/*
 * Creates ready-made session list entries for two built-in conversations: an assistant chat and a
 * "my satellite" chat. Each entry is stamped with the current time in milliseconds as a string,
 * set to never_burn, marked as a received message with zero unread, and uses one account as both
 * from and with.
 */
package ak.im.session

import ak.im.module.ChatHisBean
import ak.im.modules.mimotalk.MimoTalkManager
import androidx.annotation.CheckResult
import androidx.annotation.NonNull

class SessionBuilder private constructor() {

    companion object {
        @JvmStatic
        fun newInstance(): SessionBuilder {
            return SessionBuilder()
        }

        @JvmStatic
        @CheckResult
        fun newAKAssistantChatBean(@NonNull akAssistant: String): ChatHisBean {
            val localTime = System.currentTimeMillis().toString()
            val chatHisBean = ChatHisBean()
            chatHisBean.chatType ="single"
            chatHisBean.setTimestamp(localTime)
            chatHisBean.setDestroy("never_burn")
            chatHisBean.setFrom(akAssistant)
            chatHisBean.setWith(akAssistant)

            chatHisBean.dir ="recv_message"
            chatHisBean.setUnreadCount(0)
            return chatHisBean
        }

        @JvmStatic
        @CheckResult
        fun newMySatelliteChatBean(): ChatHisBean {
            // The satellite peer account comes from the manager and fills both from and with
            // below.
            val mySatellite =
                MimoTalkManager.obtainInstance().obtainSessionWith()
            val localTime = System.currentTimeMillis().toString()
            val chatHisBean = ChatHisBean()
            chatHisBean.chatType ="session_type_my_satellite"
            // Content is set to empty here, while the assistant entry leaves content unset.
            chatHisBean.setContent("")
            chatHisBean.setTimestamp(localTime)
            chatHisBean.setDestroy("never_burn")
            chatHisBean.setFrom(mySatellite)
            chatHisBean.setWith(mySatellite)

            chatHisBean.dir = "recv_message"
            chatHisBean.setUnreadCount(0)
            return chatHisBean
        }
    }
}

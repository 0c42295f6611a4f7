package app.event

/**
 * Description:发送话机消息事件
 */
data class SendHjMsgEvent(val names: ArrayList<String>, val id: String, val groupName: String, val isSingle: Boolean, val confName: String)

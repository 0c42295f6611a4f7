package app.event

import ak.im.module.ChatMessage

/**
 * 消息发送时的附加参数
 */

class MessageSendParams(
    val msg: ChatMessage,
    val isRef: Boolean,
    val doNotScale: Boolean,
    var wh: IntArray,
    val isResend: Boolean=false
)

package app.event

import android.app.Activity
import ak.im.module.ChatMessage

/**
 * Asks to delete a message shown in an activity.
 */
class ChatMessageEvent3(val activity: Activity?, val message: ChatMessage?, val extra: Any?)

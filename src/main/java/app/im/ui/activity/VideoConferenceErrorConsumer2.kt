/*
 * Shared error consumer for the meeting list request that logs the error message at debug level
 * and prints the stack trace. A null throwable is tolerated.
 */
package app.im.ui.activity

import app.im.utils.Logger

import io.reactivex.functions.Consumer

internal class VideoConferenceErrorConsumer2<T>// 处理获取列表失败的情况
private constructor() : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        Logger.d("VideoConferenceActivity", "get list failed , error is " + t?.message)
        t?.printStackTrace()

    }

    companion object {
        val instance = VideoConferenceErrorConsumer2<Any>()
    }
}

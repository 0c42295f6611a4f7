/*
 * Pass-through RxJava mapping step: saves the server through AppConfigManager as a side effect and
 * returns the same Server object down the chain.
 */
package app.im.ui.activity

import ak.im.module.Server
import ak.im.sdk.manager.AppConfigManager
import io.reactivex.functions.Function

/**
 * 把连接的服务器网络信息保存
 */

internal object ServerInfoSaver : Function<Server, Server> {

    @Throws(Exception::class)
    override fun apply(server: Server): Server {
        AppConfigManager.getInstance().setAndSaveServerInfo(server)
        return server
    }
}

package app.im.ui.activity

import app.comm.IpcCallback
import app.comm.IpcService
import app.im.utils.Logger
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

/**
 * Connection to the companion app's IPC service. Once bound, a callback is registered under the
 * activity's callback key; the pairs whose key is in needHandleMap go to bindHandler on the main
 * thread.
 */
internal class IpcServiceConnection(private val activity: BaseActivityImpl) : ServiceConnection {

    private val callback = object : IpcCallback.Stub() {
        override fun handleKV(key: String?, value: String?) {
            if (key == null || !activity.needHandleMap.containsKey(key)) {
                return
            }
            activity.getMainHandler().post { activity.bindHandler?.handleKV(key, value) }
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.ipcService = IpcService.Stub.asInterface(service)
        try {
            activity.ipcService?.registerCallBack(activity.ipcCallbackKey, callback)
        } catch (e: RemoteException) {
            Logger.w("IpcServiceConnection", "register ipc callback failed:" + e.message)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.ipcService = null
    }
}

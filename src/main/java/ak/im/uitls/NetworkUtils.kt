package ak.im.uitls

import android.content.Context
import android.net.ConnectivityManager
import app.im.AppContext

object NetworkUtils {

    /**
     * True when the active network is connected.
     */
    @JvmStatic
    fun isNetWorkAvailable(): Boolean {
        val info = connectivityManager().activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * True when the active network is connected over a physical link (Wi-Fi, mobile or ethernet),
     * not only through a VPN or another virtual network.
     */
    @JvmStatic
    fun isNetWorkAvailableInPhysical(): Boolean {
        val info = connectivityManager().activeNetworkInfo ?: return false
        return info.isConnected && (info.type == ConnectivityManager.TYPE_WIFI
                || info.type == ConnectivityManager.TYPE_MOBILE
                || info.type == ConnectivityManager.TYPE_ETHERNET)
    }

    private fun connectivityManager() =
        AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

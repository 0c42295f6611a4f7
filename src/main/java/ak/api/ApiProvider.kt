package ak.api

import ak.im.sdk.manager.AppConfigManager
import app.im.utils.ActivityNavigator
import app.im.utils.HttpClientUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit services of the servers beside the app server: the red-packet (wealedger) server
 * at the address the discovery gave, with the user's access token.
 */
object ApiProvider {

    @JvmStatic
    fun getWealedgerAPI(): RedPacketApi {
        val base = AppConfigManager.getInstance().server.redPacketBaseUrl
        val client = HttpClientUtils.getOkHttpClientBuilder(base, AppConfigManager.getInstance().accessToken,
                ActivityNavigator.isNeedVerifyCertificate(base)).build()
        return Retrofit.Builder()
            .baseUrl(if (base.endsWith("/")) base else "$base/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RedPacketApi::class.java)
    }
}

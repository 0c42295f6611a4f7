package ak.api

import ak.im.module.WorkflowData
import ak.im.module.WorkflowDeserializer
import ak.im.sdk.manager.AppConfigManager
import app.im.utils.HttpClientUtils
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A Retrofit client of the app server at baseUrl. With needLogin the requests carry the user's
 * access token; needVerifyCertificate tells whether the server's TLS certificate is checked.
 */
class RetrofitClient(baseUrl: String, needLogin: Boolean, needVerifyCertificate: Boolean) {
    val akAPI: AKApi

    init {
        val token = if (needLogin) AppConfigManager.getInstance().accessToken else null
        val client = HttpClientUtils.getOkHttpClientBuilder(baseUrl, token, needVerifyCertificate).build()
        // The workflow list comes as the server's JSON and is read by WorkflowDeserializer.
        val gson = GsonBuilder().registerTypeAdapter(WorkflowData::class.java, WorkflowDeserializer()).create()
        akAPI = Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(AKApi::class.java)
    }
}

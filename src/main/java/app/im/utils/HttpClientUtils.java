package app.im.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp clients for the app server: HTTPS, the user's access token in the X-Access-Token header,
 * and certificate checks only where the caller asks for them (a server on this machine may run with
 * a certificate it signed itself; ActivityNavigator.isNeedVerifyCertificate tells).
 */
public class HttpClientUtils {

    private static final String TAG = "HttpClientUtils";

    /**
     * A client builder for requests to url. A non-empty token goes with every request. The
     * server's certificate and host name are checked only when needVerifyCertificate is set.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder(String url, final String token, boolean needVerifyCertificate) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (!TextUtils.isEmpty(token)) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("X-Access-Token", token).build()));
        }
        if (!needVerifyCertificate) {
            trustAll(builder);
        }
        return builder;
    }

    /**
     * Reads the whole body of a GET of url; null when the request fails or the answer is not 2xx.
     */
    public static byte[] getBytesFromHttpsUrl(String url, int timeoutMs, String token) {
        OkHttpClient client = getOkHttpClientBuilder(url, token, ActivityNavigator.isNeedVerifyCertificate(url))
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Logger.w(TAG, "get bytes failed:" + response.code() + "," + url);
                return null;
            }
            return body.bytes();
        } catch (IOException e) {
            Logger.w(TAG, "get bytes failed:" + e.getMessage() + "," + url);
            return null;
        }
    }

    private static void trustAll(OkHttpClient.Builder builder) {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(context.getSocketFactory(), trustManager);
            builder.hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            Logger.e(TAG, "trust all failed:" + e.getMessage());
        }
    }
}

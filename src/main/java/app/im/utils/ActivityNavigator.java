package app.im.utils;

import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import app.im.AppContext;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.reactivex.Observable;

import java.io.File;
import java.net.InetAddress;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Static helpers of the app: navigation between screens and the small jobs around it (server
 * discovery, logging of failures, toasts, phone numbers, media helpers).
 */
public class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";

    /**
     * The id of the connectivity job that starts the core service again (AKJobService).
     */
    public static final int CONNECTIVITY_JOB_ID = 0x0a4e;

    private static final Pattern IPV4 = Pattern.compile(
            "^(([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d?\\d|2[0-4]\\d|25[0-5])$");

    private static final Pattern MOBILE_CN = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern MOBILE_INTERNATIONAL = Pattern.compile("^\\+\\d{6,15}$");

    /**
     * The name of the customer service account, which every user may write to.
     */
    private static final String AKEY_ASSISTANT = "customerservice";

    // ------------------------------------------------------------ server discovery

    /**
     * Asks the discovery endpoint url (".../app/") for the server configuration: an https GET
     * with the action as query parameter. Emits the JSON text, or fails with the network error or
     * an HttpException for a non-2xx answer.
     */
    public static Observable<String> discoverServerFromRemote(final String url, final String action) {
        return Observable.fromCallable(() -> {
            String requestUrl = url + (url.contains("?") ? "&" : "?") + "action=" + Uri.encode(action);
            Logger.i(TAG, "discover server:" + requestUrl);
            OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, null, isNeedVerifyCertificate(url)).build();
            Request request = new Request.Builder().url(requestUrl).get().build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    throw new HttpException(retrofit2.Response.error(response.code(),
                            ResponseBody.create(null, text)));
                }
                return text;
            }
        });
    }

    /**
     * Prepares a discovered server for the connection: resolves the XMPP host to an address once,
     * so that the login does not wait on the name service again. A host that does not resolve is
     * left to the connection.
     */
    public static void processServer(Server server) {
        if (server == null || TextUtils.isEmpty(server.getXmppIP())) {
            return;
        }
        try {
            InetAddress address = InetAddress.getByName(server.getXmppIP());
            server.setResolvedXmppIP(address.getHostAddress());
        } catch (Exception e) {
            Logger.w(TAG, "resolve xmpp host failed:" + server.getXmppIP() + "," + e.getMessage());
            server.setResolvedXmppIP(null);
        }
    }

    /**
     * Whether the certificate of the server at url must be checked. An enterprise server reached by
     * its address (an IP literal or localhost) runs with a certificate it signed itself; a server
     * with a domain name has one that can be checked.
     */
    public static boolean isNeedVerifyCertificate(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String host = Uri.parse(url.contains("://") ? url : "https://" + url).getHost();
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        return !("localhost".equalsIgnoreCase(host) || IPV4.matcher(host).matches() || host.contains(":"));
    }

    /**
     * The address of a file on the server from its key: the download prefix of the qiniu storage,
     * or the file API of the app server. A key that already is an address is returned as it is;
     * null before the first discovery.
     */
    public static String getDownloadUrl(String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            return null;
        }
        if (Server.CLOUD_SERVICE_QINIU.equals(server.getCloudFS())
                && !TextUtils.isEmpty(server.getQiniuDownloadUrlPrefix())) {
            return server.getQiniuDownloadUrlPrefix() + key;
        }
        return AppConfigManager.getInstance().getBaseURL() + "api/file/download?key=" + key;
    }

    // ------------------------------------------------------------ logging

    /**
     * Writes an exception that was caught and handled to the log, with its stack.
     */
    public static void logException(Throwable e) {
        if (e == null) {
            return;
        }
        Logger.e(TAG, Log.getStackTraceString(e));
    }

    /**
     * Writes an error that ended an Rx chain to the log, with its stack.
     */
    public static void logRXException(Throwable e) {
        if (e == null) {
            return;
        }
        Logger.e(TAG, "rx error:" + Log.getStackTraceString(e));
    }

    /**
     * Logs how long a step took; a step over a second is logged as a warning.
     */
    public static void checkTimeDiff(long diff, String des) {
        if (diff > 1000) {
            Logger.w(TAG, "slow:" + des + ",time diff:" + diff);
        } else {
            Logger.i(TAG, des + ",time diff:" + diff);
        }
    }

    // ------------------------------------------------------------ toasts and views

    /**
     * Shows text as a short toast, from any thread.
     */
    public static void showToast(final String text) {
        final Context context = AppContext.get();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void setTextColor(TextView view, int colorRes) {
        if (view == null) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    // ------------------------------------------------------------ phone numbers and names

    /**
     * True for a mainland mobile number (11 digits starting with 1) or a number with its country
     * code ("+" and 6 to 15 digits).
     */
    public static boolean isMobileNumberByString(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return MOBILE_CN.matcher(s).matches() || MOBILE_INTERNATIONAL.matcher(s).matches();
    }

    public static boolean isChina(String countryCode) {
        if (countryCode == null) {
            return false;
        }
        String cc = countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
        return "86".equals(cc);
    }

    /**
     * The phone with its country code, e.g. "86" and "13800000001" give "8613800000001".
     */
    public static String getWholePhone(String countryCode, String phone) {
        String cc = countryCode == null ? "" : countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
        return cc + phone;
    }

    /**
     * True for the customer service account, given by name or JID.
     */
    public static boolean isAKeyAssistant(String nameOrJid) {
        if (TextUtils.isEmpty(nameOrJid)) {
            return false;
        }
        int at = nameOrJid.indexOf('@');
        String name = at < 0 ? nameOrJid : nameOrJid.substring(0, at);
        return AKEY_ASSISTANT.equals(name);
    }

    /**
     * The text as it is sent: without leading and trailing blanks.
     */
    public static String checkTextBeforeSend(String text) {
        return text == null ? "" : text.trim();
    }

    // ------------------------------------------------------------ system

    /**
     * Starts the IM core service (ak.im.service.AKCoreService), which logs the saved account in
     * when it is not connected. The service is named by its class name: it is built apart from the
     * helpers here.
     */
    public static void startAKCoreService(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "ak.im.service.AKCoreService");
        context.startService(intent);
    }

    public static boolean isIgnoringBatteryOptimizations() {
        Context context = AppContext.get();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void cancelConnectivityJobScheduler() {
        JobScheduler scheduler = (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(CONNECTIVITY_JOB_ID);
        }
    }

    /**
     * Takes the audio focus while a voice message plays (mute other players) and gives it back
     * afterwards.
     */
    public static void muteAudioFocus(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (mute) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Whether a voice message plays through the speaker: yes while nothing is near the proximity
     * sensor.
     */
    public static boolean needSpeakerMode(SensorEvent event, float maxRange) {
        return event.values[0] >= maxRange;
    }

    /**
     * A content uri for file that other apps may write (camera output), through the app's file
     * provider.
     */
    public static Uri getUriByFileProvider(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    // ------------------------------------------------------------ base64 images

    /**
     * The mime type of a data url ("data:image/png;base64,..." gives "image/png"); "image/png" when
     * the data names none.
     */
    public static String getMimeTypeByBase64Data(String data) {
        if (data != null && data.startsWith("data:")) {
            int end = data.indexOf(';');
            if (end < 0) {
                end = data.indexOf(',');
            }
            if (end > 5) {
                return data.substring(5, end);
            }
        }
        return "image/png";
    }

    /**
     * The image of a data url or of plain base64 text; null when it does not decode.
     */
    public static Bitmap getBitmapByBase64Data(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        int comma = data.indexOf(',');
        String base64 = data.startsWith("data:") && comma > 0 ? data.substring(comma + 1) : data;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            logException(e);
            return null;
        }
    }

    public static Observable<Bitmap> getBitmapByBase64DataWithRX(String data) {
        return Observable.fromCallable(() -> {
            Bitmap b = getBitmapByBase64Data(data);
            if (b == null) {
                throw new IllegalArgumentException("illegal image data");
            }
            return b;
        });
    }
}

package app.im.utils;

import ak.im.module.Server;
import ak.im.module.AKImageInfo;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.IQException;
import ak.im.module.IMMessage;
import ak.im.module.User;
import ak.im.sdk.manager.MessageManager;
import com.asim.protobuf.Akeychat;
import ak.im.modules.display_name.DisplayNameUtils;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import ak.application.AKApplication;
import app.event.ContactRefreshEvent;
import app.im.AppConstants;
import app.im.DrawableIds;
import app.im.ui.activity.IBaseActivity;
import app.im.ui.activity.LabelActivity;
import app.im.StringRes;
import ak.im.sdk.manager.AppConfigManager;
import app.im.AppContext;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jxmpp.jid.impl.JidCreate;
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
     * Whether the certificate of the server at url must be checked: always, but for a server on
     * this machine (localhost), which no one on the network path can stand in for.
     */
    public static boolean isNeedVerifyCertificate(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String host = Uri.parse(url.contains("://") ? url : "https://" + url).getHost();
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        return !"localhost".equalsIgnoreCase(host);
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


    // ------------------------------------------------------------ connection and requests

    /**
     * True while logged in and connected; tells the user otherwise.
     */
    public static boolean checkIsConnected() {
        if (ConnectionHolder.XmppManager.getInstance().isEffective()) {
            return true;
        }
        showToast(CommonUtils2.getStrByResId(StringRes.iq_offline));
        return false;
    }

    /**
     * Tells the user why a request to the XMPP server failed.
     */
    public static void handleIQException(IQException e) {
        int resId;
        switch (e.getCode()) {
            case IQException.OFFLINE:
                resId = StringRes.iq_offline;
                break;
            case IQException.TIMEOUT:
                resId = StringRes.iq_timeout;
                break;
            default:
                resId = StringRes.iq_server_error;
                break;
        }
        showToast(CommonUtils2.getStrByResId(resId));
    }

    // ------------------------------------------------------------ files

    /**
     * Whether a file may be sent: 0 yes, 1 it is not there or can't be read, 2 it is empty, 3 it
     * is larger than MAX_SEND_FILE_SIZE.
     */
    public static int judgeFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 1;
        }
        File f = new File(path);
        if (!f.isFile() || !f.canRead()) {
            return 1;
        }
        return judgeSize(f.length());
    }

    public static int judgeFileSize(Uri uri) {
        if (uri == null) {
            return 1;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return judgeFileSize(uri.getPath());
        }
        try (Cursor c = AppContext.get().getContentResolver().query(uri,
                new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (c == null || !c.moveToFirst() || c.isNull(0)) {
                return 1;
            }
            return judgeSize(c.getLong(0));
        } catch (Exception e) {
            logException(e);
            return 1;
        }
    }

    /**
     * The largest file that is sent: 100 MiB.
     */
    private static final long MAX_SEND_FILE_SIZE = 100L * 1024 * 1024;

    private static int judgeSize(long size) {
        if (size <= 0) {
            return 2;
        }
        return size > MAX_SEND_FILE_SIZE ? 3 : 0;
    }

    /**
     * The path of the file behind uri (a file or a content uri), found off the main thread.
     */
    public static Observable<String> getFilePathByUri(Context context, Uri uri) {
        return Observable.fromCallable(() -> {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : PathUtils.getPath(context, uri);
            if (path == null) {
                throw new IllegalArgumentException("no file for " + uri);
            }
            return path;
        });
    }

    /**
     * Opens a local file with an app that shows its kind.
     */
    public static void openFile(Activity activity, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            showToast(CommonUtils2.getStrByResId(StringRes.file_not_exist));
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriByFileProvider(activity, file), PathUtils.getMIMEType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(CommonUtils2.getStrByResId(StringRes.no_app_to_open_file));
        }
    }

    /**
     * A thumbnail of the image at path for upload, in the global cache (the long side at most
     * 240 px); thumbnailPath stays null when the image can't be read.
     */
    public static AKImageInfo generateAKImageThumb(String path) {
        AKImageInfo info = new AKImageInfo();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return info;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while ((longSide + sample - 1) / sample > 240) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap b = BitmapFactory.decodeFile(path, options);
        if (b == null) {
            return info;
        }
        File thumb = new File(PathUtils.getGlobalCachePath(), "thumb_" + new File(path).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            info.thumbnailPath = thumb.getAbsolutePath();
        } catch (IOException e) {
            logException(e);
        }
        return info;
    }

    /**
     * Saves an image of a web page into the pictures folder of the app; emits the file's path.
     */
    public static Observable<String> saveWebViewBitmap(Bitmap bitmap, String mimeType) {
        return Observable.fromCallable(() -> writeBitmap(bitmap, mimeType, PathUtils.getSaveAttachImagePath()));
    }

    /**
     * Saves an image of a web page into the cache, to be sent as a message; emits the file's path.
     */
    public static Observable<String> cacheWebViewBitmap(Bitmap bitmap, String mimeType) {
        return Observable.fromCallable(() -> writeBitmap(bitmap, mimeType, PathUtils.getGlobalCachePath()));
    }

    private static String writeBitmap(Bitmap bitmap, String mimeType, String dir) throws IOException {
        boolean png = "image/png".equals(mimeType);
        File folder = new File(dir);
        PathUtils.createDir(folder);
        File file = new File(folder, "web_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }


    // ------------------------------------------------------------ screens' helpers

    /**
     * Tells the user that a file can't be sent, for a result of judgeFileSize other than 0.
     */
    public static void handleJudgeFileSizeResult(IBaseActivity iBase, int result) {
        switch (result) {
            case 1:
                iBase.showToast(StringRes.file_not_exist);
                break;
            case 2:
                iBase.showToast(StringRes.file_is_empty);
                break;
            case 3:
                iBase.showToast(iBase.getContext().getString(StringRes.file_too_large_to_send,
                        PathUtils.longSizeToStr(MAX_SEND_FILE_SIZE)));
                break;
            default:
                break;
        }
    }

    public static void handleCameraDenied(IBaseActivity iBase) {
        iBase.showHintDialog(iBase.getContext().getString(StringRes.camera_permission_denied, AKApplication.getAppName()));
    }

    public static void handleStorageDenied(IBaseActivity iBase) {
        iBase.showHintDialog(iBase.getContext().getString(StringRes.storage_permission_denied, AKApplication.getAppName()));
    }

    public static void handleMediaRecordDenied(IBaseActivity iBase) {
        iBase.showHintDialog(iBase.getContext().getString(StringRes.record_permission_denied, AKApplication.getAppName()));
    }

    /**
     * Opens the dialer with phone filled in.
     */
    public static void startCallPhone(IBaseActivity iBase, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            iBase.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logException(e);
        }
    }

    /**
     * Opens the cloud drive (the attachment manager) of a chat: purpose as the screen takes it
     * (e.g. "single_ak_cloud_manage"), with the chat's jid, at a folder (0 = the top).
     */
    public static void startCloudDriverActivity(IBaseActivity iBase, String purpose, String with, long directoryId, boolean forResult) {
        Intent intent = new Intent();
        // the attachment manager is built apart from this class, so it is known by name
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.AttachManageActivity");
        intent.putExtra("purpose", purpose);
        intent.putExtra("with", with);
        intent.putExtra("directory_id", directoryId);
        if (forResult) {
            iBase.getActivity().startActivityForResult(intent, CLOUD_DRIVER_REQUEST_CODE);
        } else {
            iBase.getActivity().startActivity(intent);
        }
    }

    public static final int CLOUD_DRIVER_REQUEST_CODE = 62;

    /** Opens the user's cloud folders (made, renamed, deleted there; each opens its files). */
    public static void startMiYunClassifyActivity(Activity activity) {
        activity.startActivity(new Intent(activity, app.im.ui.activity.MiYunClassifyActivity.class));
    }

    /**
     * Asks with message whether to leave the app now; on yes the core service stops with the
     * local data cleared and the app ends, so the next start loads everything from the server.
     */
    public static void handleExitProgress(Activity activity, IBaseActivity iBase, String message) {
        iBase.showAlertDialog(message, v -> {
            iBase.dismissAlertDialog();
            AppContext.sendStopService(false, false, true, true);
            activity.finish();
        });
    }


    // ------------------------------------------------------------ contacts and chats

    /**
     * True for the purpose of sending what another app shared.
     */
    public static boolean isOutsideSend(String purpose) {
        return "outside_send".equals(purpose);
    }

    /**
     * Whether messages of a chat are encrypted: in security mode, for chats with people and
     * groups, but not with the customer service account.
     */
    public static boolean needEncryption(String chatType, String chatTarget) {
        if (!AKeyManager.isSecurity() || isAKeyAssistant(chatTarget)) {
            return false;
        }
        return "single".equals(chatType) || "group".equals(chatType) || "unstable".equals(chatType);
    }

    /**
     * Drops the reply of a message: it no longer refers to another one.
     */
    public static void clearRefInfo(ChatMessage msg) {
        Attachment att = msg == null ? null : msg.getAttachment();
        if (att == null) {
            return;
        }
        att.setRefBody(null);
        att.setRefMsgHead(null);
        att.setRefMsgType(null);
        att.setRefSrc(null);
        att.setRefUid(null);
    }

    /**
     * Sends user a contact request (tips: what the user wrote to introduce himself) in the
     * background and tells how it went.
     */
    public static void addUser(User user, String tips, boolean fromSearch) {
        if (user == null) {
            return;
        }
        Observable.fromCallable(() -> UserManager.getInstance().autoAddFriendSync(user.getPhone(), user.getName(),
                "username", tips))
                .subscribeOn(Schedulers.io())
                .subscribe(ok -> showToast(CommonUtils2.getStrByResId(ok ? StringRes.add_friend_request_sent
                        : StringRes.add_friend_failed)), ActivityNavigator::logRXException);
    }

    /**
     * Asks whether to remove user from the contacts; on yes the roster entry goes and the contact
     * list is refreshed.
     */
    public static void deleteOneFriend(User user, IBaseActivity iBase) {
        if (user == null) {
            return;
        }
        String name = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user);
        iBase.showAlertDialog(iBase.getContext().getString(StringRes.confirm_delete_friend, name), v -> {
            iBase.dismissAlertDialog();
            Observable.fromCallable(() -> {
                AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().getConnection();
                if (c == null || !c.isAuthenticated()) {
                    return false;
                }
                Roster roster = Roster.getInstanceFor(c);
                RosterEntry entry = roster.getEntry(JidCreate.bareFrom(user.getJID()));
                if (entry != null) {
                    roster.removeEntry(entry);
                }
                UserManager.getInstance().getmFriendsMap().remove(user.getJID());
                return true;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ok -> {
                iBase.showToast(ok ? StringRes.delete_friend_success : StringRes.iq_offline);
                if (ok) {
                    EventHelper.sendEvent(new ContactRefreshEvent());
                    iBase.getContext().sendBroadcast(new Intent(AppConstants.rosterDeletedAction));
                }
            }, ActivityNavigator::logRXException);
        });
    }

    // ------------------------------------------------------------ intents from outside

    /**
     * The extras of an intent another app sent (the share action), as a JSON object text.
     */
    public static String parseOuterActionData(Intent intent) {
        JSONObject o = new JSONObject();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                o.put(key, v == null ? null : v.toString());
            }
        }
        return o.toJSONString();
    }

    // ------------------------------------------------------------ users

    /**
     * The badge of the hardware key a user has bound, by the kind that starts its binding id
     * ("b" bluetooth, "t" card, "u" usb, any other a soft key); gray when none is bound.
     */
    public static int getUserAKeyImage(User user) {
        String binding = user == null ? null : user.getBindingID();
        if (TextUtils.isEmpty(binding) || binding.contains("@")) {
            return DrawableIds.skey_gray;
        }
        switch (Character.toLowerCase(binding.charAt(0))) {
            case 'b':
                return DrawableIds.bkey_normal;
            case 't':
                return DrawableIds.tkey_normal;
            case 'u':
                return DrawableIds.ukey_normal;
            default:
                return DrawableIds.skey_normal;
        }
    }

    /**
     * The names of the chats a broadcast went to, separated by commas: group names for rooms,
     * user names for people.
     */
    public static CharSequence getBroadcastTargetName(ArrayList<String> jids) {
        StringBuilder sb = new StringBuilder();
        if (jids != null) {
            for (String jid : jids) {
                String name;
                if (jid.contains("@conference.")) {
                    Group g = GroupManager.getInstance().getGroupBySimpleName(
                            GroupManager.getInstance().getSimpleNameByGroupname(jid));
                    name = g == null ? CommonUtils2.getUserNameByJid(jid) : g.getNickName();
                } else {
                    User u = UserManager.getInstance().getUserInfoByName(CommonUtils2.getUserNameByJid(jid));
                    name = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u);
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name);
            }
        }
        return sb.toString();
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
     * Starts the IM core service, which logs the saved account in when it is not connected.
     */
    public static void startAKCoreService(Context context) {
        context.startService(new Intent(context, AKCoreService.class));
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
    /** Request code of the country selection (SelectCountryActivity). */
    public static final int SELECT_COUNTRY_REQUEST_CODE = 61;

    /**
     * Opens phone input: purpose "for_reset_pwd" finds back a password, anything else signs up.
     */
    public static void startInputPhoneActivity(IBaseActivity iBase, String purpose) {
        Intent intent = new Intent(iBase.getActivity(), app.im.ui.activity.InputPhoneActivity.class);
        intent.putExtra("purpose", purpose);
        iBase.getActivity().startActivity(intent);
    }

    /**
     * Opens SMS code input of the sign-up or reset request that has just sent the code.
     */
    public static void startInputSMSCodeActivity(IBaseActivity iBase, String purpose) {
        Intent intent = new Intent(iBase.getActivity(), app.im.ui.activity.InputSMSCodeActivity.class);
        intent.putExtra("purpose", purpose);
        iBase.getActivity().startActivity(intent);
    }

    /**
     * Opens password input once the phone is proved: of the new account while signing up, else
     * the new password of the reset request.
     */
    public static void startInputPasswordActivity(IBaseActivity iBase, String phone) {
        Intent intent = new Intent(iBase.getActivity(), app.im.ui.activity.ResetPasswordActivity.class);
        intent.putExtra("phone", phone);
        iBase.getActivity().startActivity(intent);
    }

    /**
     * Opens the country code list; the choice comes back to activity's onActivityResult.
     */
    public static void startSelectCountry(Activity activity) {
        activity.startActivityForResult(new Intent(activity, app.im.ui.activity.SelectCountryActivity.class),
                SELECT_COUNTRY_REQUEST_CODE);
    }

    /** Opens the form of the workflow definition workflowId. */
    public static void startWorkflowApplyActivity(String workflowId, Activity activity) {
        Intent intent = new Intent(activity, app.im.ui.activity.WorkflowApplyActivity.class);
        intent.putExtra("purpose", workflowId);
        activity.startActivity(intent);
    }

    /** Picks one of the values of a select field; the value comes back to request 15. */
    public static void startWorkflowSelectActivity(String workflowId, String fieldId, Activity activity) {
        Intent intent = new Intent(activity, app.im.ui.activity.WorkflowSelectActivity.class);
        intent.putExtra("workflow_id_key", workflowId);
        intent.putExtra("field_id_key", fieldId);
        activity.startActivityForResult(intent, 15);
    }

    /** Picks a department of the organisation; the choice comes back as a ChooseDepartment event. */
    public static void startChooseDepartmentActivity(IBaseActivity iBase) {
        Intent intent = new Intent();
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.OrganizationSelectActivity");
        intent.putExtra("purpose", "choose_department");
        iBase.getActivity().startActivity(intent);
    }

    /**
     * Edits my organisation, department and duty; purpose set_department saves them at the
     * server, select_department_for_signup hands them back as an OrgChangedEvent.
     */
    public static void startOrgEditActivity(String purpose, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.OrganizationEditActivity");
        intent.putExtra("purpose", purpose);
        activity.startActivity(intent);
    }

    /** Asks whether a picture is taken (request 4, into the shot file) or picked (request 3). */
    public static void showDialogChooseImage(IBaseActivity iBase) {
        showDialogChooseImage(iBase, null);
    }

    /**
     * As showDialogChooseImage(iBase); onCancel hears the dialog's cancel button. The photo
     * goes to PathUtils.getShotImageNameInWebView, which the web pages read too; a picked picture
     * comes back as the result's data uri.
     */
    public static void showDialogChooseImage(IBaseActivity iBase, android.view.View.OnClickListener onCancel) {
        android.view.View layout = iBase.showMenuDialog(app.im.LayoutRes.shoot_pic_or_select_dialog_layout);
        layout.findViewById(app.im.ResourceIds.btn_1).setOnClickListener(v -> {
            iBase.dismissMenuDialog();
            iBase.requestPermission(android.Manifest.permission.CAMERA).subscribe(granted -> {
                if (!granted) {
                    handleCameraDenied(iBase);
                    return;
                }
                AKApplication.startingExternalActivity = true;
                File photo = new File(PathUtils.getShotImageNameInWebView());
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriByFileProvider(iBase.getActivity(), photo));
                iBase.getActivity().startActivityForResult(intent, 4);
            });
        });
        layout.findViewById(app.im.ResourceIds.btn_2).setOnClickListener(v -> {
            iBase.dismissMenuDialog();
            AKApplication.startingExternalActivity = true;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            iBase.getActivity().startActivityForResult(intent, 3);
        });
        layout.findViewById(app.im.ResourceIds.btn_cancel).setOnClickListener(v -> {
            iBase.dismissMenuDialog();
            if (onCancel != null) {
                onCancel.onClick(v);
            }
        });
    }

    /** Opens the group's info when I am in it, otherwise its preview (to ask to join). */
    public static void startGroupInfoOrGroupPreviewActivity(Context context, String groupName) {
        String simpleName = GroupManager.getInstance().getSimpleNameByGroupname(groupName);
        Intent intent = new Intent();
        if (GroupManager.getInstance().getGroupBySimpleName(simpleName) != null) {
            intent.setClass(context, app.im.ui.activity.GroupInfoActivity.class);
            intent.putExtra("aim_group", groupName);
        } else {
            intent.setClass(context, app.im.ui.activity.GroupPreviewActivity.class);
            intent.putExtra("aim_group", simpleName);
        }
        context.startActivity(intent);
    }

    /** Opens my labels. */
    public static void startLabelActivity(IBaseActivity iBase) {
        iBase.getActivity().startActivity(new Intent(iBase.getActivity(), LabelActivity.class));
    }

    /** Shows the QR card of type (userinfo, groupinfo, channelinfo, botinfo, server) of name. */
    public static void startQRCodeActivity(Activity activity, String type, String name, String info) {
        Intent intent = new Intent();
        intent.setClass(activity, app.im.ui.activity.QRCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    /**
     * Hands a share (intent with EXTRA_STREAM, a file uri, and its type) to the app the user
     * picks.
     */
    public static void handleOutsideIntent(Intent intent, Activity activity) {
        intent.setAction(Intent.ACTION_SEND);
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream != null && "file".equals(stream.getScheme())) {
            intent.putExtra(Intent.EXTRA_STREAM, getUriByFileProvider(activity, new File(stream.getPath())));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            showToast(CommonUtils2.getStrByResId(StringRes.no_app_to_open_file));
        }
    }

    /** Picks users; their names come back to request 16 as "aim_user_list". */
    public static void startSelectUserActivity(IBaseActivity iBase, ArrayList<String> selected, boolean radio, int max, String title) {
        Intent intent = new Intent();
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "select_user");
        intent.putExtra("radioMode", radio);
        intent.putExtra("extra_back_text", title);
        intent.putExtra("max_count", max);
        intent.putStringArrayListExtra("aim_user_list", selected);
        iBase.getActivity().startActivityForResult(intent, 16);
    }

    /** Picks the approvers of a level-chained workflow, from the levels above the current user's. */
    public static void start61SuoSelectUserActivity(IBaseActivity iBase, ArrayList<String> selected, int max, boolean radio, String level, String curUser) {
        Intent intent = new Intent();
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "select_user");
        intent.putExtra("radioMode", radio);
        intent.putExtra("is_61_suo", true);
        intent.putExtra("key_61_suo_level", level);
        intent.putExtra("key_61_suo_cur_user", curUser);
        intent.putExtra("max_count", max);
        intent.putStringArrayListExtra("aim_user_list", selected);
        iBase.getActivity().startActivityForResult(intent, 16);
    }

    /** Shows the profile of the user jid. */
    public static void startUserInfoActivity(Context context, String jid) {
        Intent intent = new Intent();
        intent.setClassName(context, "app.im.ui.activity.UserInfoActivity");
        intent.putExtra("jid", jid);
        intent.putExtra("aim_user", jid);
        context.startActivity(intent);
    }

    /** Picks a file of the MIME type; its uri comes back to request 13. */
    public static void startFilePickActivity(Activity activity, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 13);
    }

    // ------------------------------------------------------------ group votes, red packets

    /** Launches a vote in the group (its simple name). */
    public static void startLaunchVoteActivity(Activity activity, String groupSimpleName) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.LaunchVoteActivity");
        intent.putExtra("aim_group", groupSimpleName);
        activity.startActivity(intent);
    }

    /** Sends a red packet into the chat with (a user's or a group's jid; chatType single or group). */
    public static void startSendRedPacketActivity(Activity activity, String with, String chatType) {
        Intent intent = new Intent();
        intent.setClassName(activity, "ak.im.modules.redpacket.SendRedPacketActivity");
        intent.putExtra("aim_user", with);
        intent.putExtra("message.prop.chattype", chatType);
        activity.startActivity(intent);
    }

    // ------------------------------------------------------------ search, bots, channels, broadcasts

    /**
     * The search screen for one kind of result (search_type: global_search, l_b_search,
     * l_c_search ...); classify marks a page opened for one kind only.
     */
    public static void startSearchActivity(Activity activity, String searchType, boolean classify) {
        Intent intent = new Intent();
        intent.setClass(activity, app.im.ui.activity.SearchActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("EXTRA_IS_CLASSIFY", classify);
        activity.startActivity(intent);
    }

    /** The bots the user follows. */
    public static void startBotListActivity(Context context) {
        context.startActivity(new Intent(context, app.im.ui.activity.BotListActivity.class));
    }

    /** The channels the user follows. */
    public static void startChannelListActivity(Context context) {
        context.startActivity(new Intent(context, app.im.ui.activity.ChannelListActivity.class));
    }

    public static void startBotInfoActivity(Context context, String botName) {
        Intent intent = new Intent();
        intent.setClass(context, app.im.ui.activity.BotInfoActivity.class);
        intent.putExtra("40AD75F28615AD86", botName);
        context.startActivity(intent);
    }

    public static void startChannelInfoActivity(Context context, String channelName) {
        Intent intent = new Intent();
        intent.setClass(context, app.im.ui.activity.ChannelInfoActivity.class);
        intent.putExtra("12CFF710F2357181", channelName);
        context.startActivity(intent);
    }

    /** Writes a broadcast to the users and groups (their jids). */
    public static void startNewBroadcastActivity(Activity activity, ArrayList<String> targets) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.NewBroadcastActivity");
        intent.putStringArrayListExtra("aim_user_list", targets);
        activity.startActivity(intent);
    }

    /**
     * Opens the chat a searched message is in, at the message: chatType 1 a user, 2 a group (its
     * simple name), 3 a channel.
     */
    public static void startAChatActivity(String name, int chatType, String[] positionMsgIds, Activity activity) {
        String position = positionMsgIds == null || positionMsgIds.length == 0 ? null : positionMsgIds[0];
        if (chatType == 2) {
            startChatActivity(activity, CommonUtils2.getGroupNameBySimpleName(name), position, "group", null);
        } else if (chatType == 3) {
            startChannelChatActivity(activity, name, position, null);
        } else {
            startChatActivity(activity, CommonUtils2.getJidByName(name), position, "single", null);
        }
    }

    /** The jid of a channel's chat. */
    public static String getChannelJid(String channelName) {
        return CommonUtils2.getJidByName(channelName);
    }

    /**
     * Sends a contact request with a note: the note is asked for first, its answer comes back to
     * request 51 ("ver_tips_key", "aim_user").
     */
    public static void addFriend(User user, Activity activity) {
        if (user == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.TipsInputActivity");
        intent.putExtra("ver_type", "add_friend_ver");
        intent.putExtra("aim_user", user.getJID());
        activity.startActivityForResult(intent, 51);
    }

    /**
     * Waits (in the background) for the contact request to userName that the server adds
     * directly; tells the user and, when chat is true, opens the chat once they are contacts.
     */
    public static void generateAutoAddFriendSub(String userName, boolean toast, boolean chat, IBaseActivity iBase) {
        iBase.showPGDialog(null, iBase.getString(StringRes.adding));
        Observable.fromCallable(() -> {
            for (int i = 0; i < 50 && !UserManager.getInstance().isMyFriend(userName); i++) {
                Thread.sleep(200);
            }
            return UserManager.getInstance().isMyFriend(userName);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(added -> {
            iBase.dismissPGDialog();
            if (!added) {
                iBase.showToast(StringRes.add_friend_failed);
                return;
            }
            EventHelper.sendEvent(new ContactRefreshEvent());
            if (toast) {
                iBase.showToast(StringRes.add_friend_success);
            }
            if (chat) {
                startChatActivity(iBase.getActivity(), CommonUtils2.getJidByName(userName), null, "single", null);
            }
        }, ActivityNavigator::logRXException);
    }

    /**
     * Sends the card to every user or group picked (names or jids in "aim_user_list").
     */
    public static void handleSelectUsers(IBaseActivity iBase, Intent data, ChatMessage card) {
        ArrayList<String> targets = data == null ? null : data.getStringArrayListExtra("aim_user_list");
        if (targets == null || targets.isEmpty() || card == null) {
            return;
        }
        String cardType = card.getCardInfo() == null ? null : card.getCardInfo().cardType;
        ArrayList<IMMessage> messages = new ArrayList<>();
        for (String target : targets) {
            String jid = target.contains("@") ? target : target.contains("_")
                    ? CommonUtils2.getGroupNameBySimpleName(target) : CommonUtils2.getJidByName(target);
            boolean group = jid.contains("@conference.");
            messages.add(MessageManager.generateOneCardMessage(MessageManager
                    .generateDefaultCardMessageBuilder(card.getContent(), cardType)
                    .setChatType(group ? "group" : "single").setWith(jid)));
        }
        MessageManager.saveAndSendMessages(messages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> iBase.showToast(StringRes.send_success), ActivityNavigator::logRXException);
    }


    /**
     * A copy of the message as a new outgoing message to jid (a group when it is a room's jid).
     */
    private static ChatMessage copyForTarget(ChatMessage src, String jid) {
        ChatMessage msg;
        try {
            msg = (ChatMessage) src.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
        msg.setId(null);
        msg.setUniqueId(CommonUtils2.genMessageUniqueId());
        msg.setDir("send_message");
        msg.setWith(jid);
        msg.setFromHD(null);
        msg.setChatType(jid != null && jid.contains("@conference.") ? "group" : "single");
        msg.setmSeqNO(0L);
        long now = TimeUtils.getRightTime();
        msg.setTime(TimeUtils.getDate(now));
        msg.setTimestamp(String.valueOf(now));
        msg.setFrom(UserManager.getInstance().getUserMe().getJID());
        return msg;
    }

    /**
     * Sends a copy of each message to each jid (users, or groups by name); done runs once all
     * are queued.
     */
    public static void sendBulkMessages(IBaseActivity iBase, ArrayList<String> jids, java.util.List<ChatMessage> messages, Runnable done) {
        if (jids == null || jids.isEmpty() || messages == null || messages.isEmpty()) {
            iBase.showToast(StringRes.send_failed);
            return;
        }
        ArrayList<IMMessage> copies = new ArrayList<>();
        for (String jid : jids) {
            for (ChatMessage m : messages) {
                ChatMessage copy = m == null ? null : copyForTarget(m, jid);
                if (copy != null) {
                    copies.add(copy);
                }
            }
        }
        MessageManager.saveAndSendMessages(copies).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    iBase.showToast(StringRes.send_success);
                    if (done != null) {
                        done.run();
                    }
                }, ActivityNavigator::logRXException);
    }

    /** Forwards one article to jid (chatType "single" or "group"). */
    public static void doTransmitArticle(IMMessage.ArticleMsgInfo info, String jid, Activity activity, String chatType) {
        if (info == null) {
            return;
        }
        doTransmitMsg(MessageManager.generateOneArticleMessage(info, chatType, jid), jid, activity, chatType, false);
    }

    /** Forwards one message to jid; openChat opens that chat afterwards. */
    public static void doTransmitMsg(ChatMessage message, String jid, Activity activity, String chatType, boolean openChat) {
        ChatMessage copy = message == null ? null : copyForTarget(message, jid);
        if (copy == null) {
            showToast(CommonUtils2.getStrByResId(StringRes.send_failed));
            return;
        }
        copy.setChatType(chatType);
        MessageManager.saveAndSendMessages(copy).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    showToast(CommonUtils2.getStrByResId(StringRes.send_success));
                    if (openChat) {
                        startChatActivity(activity, jid, null, chatType, null);
                    }
                }, ActivityNavigator::logRXException);
    }

    /** Forwards the messages to jid; false when there is nothing to forward. */
    public static boolean doTransmitMessages(java.util.List<ChatMessage> messages, String jid, IBaseActivity iBase, String chatType) {
        if (messages == null || messages.isEmpty()) {
            iBase.showToast(StringRes.send_failed);
            return false;
        }
        ArrayList<IMMessage> copies = new ArrayList<>();
        for (ChatMessage m : messages) {
            ChatMessage copy = m == null ? null : copyForTarget(m, jid);
            if (copy != null) {
                copy.setChatType(chatType);
                copies.add(copy);
            }
        }
        MessageManager.saveAndSendMessages(copies).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> iBase.showToast(StringRes.send_success), ActivityNavigator::logRXException);
        return true;
    }

    /** The articles of the channels (the channel the list was opened from). */
    public static void startArticleListActivity(Activity activity, String channelName) {
        Intent intent = new Intent(activity, app.im.ui.activity.ArticleListActivity.class);
        intent.putExtra("12CFF710F2357181", channelName);
        activity.startActivity(intent);
    }

    /** Shows the picture at url (an avatar) full screen. */
    public static void startImageActivityOpenHttp(Activity activity, String url) {
        Intent intent = new Intent(activity, app.im.ui.activity.ImageActivity.class);
        intent.putExtra("image_uri", url);
        activity.startActivity(intent);
    }

    /** Shows the picture file at path full screen. */
    public static void startImageActivityOpenFile(Activity activity, String path) {
        Intent intent = new Intent(activity, app.im.ui.activity.ImageActivity.class);
        intent.putExtra("image_uri", path);
        activity.startActivity(intent);
    }

    /** Plays the video of the message. */
    public static void startVideoPreviewActivity(Activity activity, ChatMessage msg) {
        Intent intent = new Intent();
        intent.putExtra("message", msg);
        startForResult(activity, "app.im.ui.activity.VideoPreviewActivity", intent, -1);
    }

    /**
     * Shows a burn-after-read message once: its picture (blurred when it is an anti-shot one),
     * video, voice or text.
     */
    public static void openBurnMessage(Activity activity, ChatMessage msg) {
        Attachment att = msg.getAttachment();
        String className;
        if ("video".equals(msg.getType())) {
            className = "app.im.ui.activity.VideoPreviewActivity";
        } else if (att != null && att.getAntiShot() == 1) {
            className = "app.im.ui.activity.NoShotPreviewActivity";
        } else {
            className = "app.im.ui.activity.ImagePreviewActivity";
        }
        Intent intent = new Intent();
        intent.putExtra("message", msg);
        startForResult(activity, className, intent, -1);
    }

    /** Opens the file of a message; mimeType null means by the file's name. */
    public static void openFile(Activity activity, String path, ChatMessage msg, String mimeType) {
        if (mimeType == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            openFile(activity, path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriByFileProvider(activity, new File(path)), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(CommonUtils2.getStrByResId(StringRes.no_app_to_open_file));
        }
    }

    /** Starts the screen className for the result requestCode; a screen that is missing is told. */
    private static void startForResult(Activity activity, String className, Intent intent, int requestCode) {
        intent.setClassName(activity, className);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no screen " + className);
            showToast(CommonUtils2.getStrByResId(StringRes.no_app_to_open_file));
        }
    }

    /** Records a video; its file and thumbnail come back to request 14 as video_path_key and video_thumb_key. */
    public static void startVideoRecord(IBaseActivity iBase) {
        startForResult(iBase.getActivity(), "app.im.ui.activity.VideoRecordActivity", new Intent(), 14);
    }

    /** Picks a file to send to the chat with name; its uri comes back to request 13. */
    public static void handleFileSendAction(IBaseActivity iBase, String name) {
        if (!AppConfigManager.getInstance().isSupportFileSend()) {
            iBase.showToast(StringRes.forbidden_send_file);
            return;
        }
        Log.i(TAG, "pick a file for " + name);
        startFilePickActivity(iBase.getActivity(), "*/*");
    }

    /** Picks images; their paths come back to request 17 as "imageUrl". */
    public static void startSelectImageActivity(IBaseActivity iBase, ArrayList<String> selected) {
        Intent intent = new Intent();
        if (selected != null) {
            intent.putStringArrayListExtra("imageuri", selected);
        }
        startForResult(iBase.getActivity(), "app.im.ui.activity.ImageGridViewActivity", intent, 17);
    }

    /** Shows a photo just taken to be confirmed; its path comes back to request 17 as "imageUrl". */
    public static void startImageChooseActivity(File file, IBaseActivity iBase) {
        Intent intent = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        intent.putStringArrayListExtra("imageuri", paths);
        startForResult(iBase.getActivity(), "app.im.ui.activity.ImageSelectPreviewActivity", intent, 17);
    }

    /** Picks the chat the selected messages are forwarded to. */
    public static void toRecentChatListForTransmit(IBaseActivity iBase) {
        Intent intent = new Intent();
        intent.putExtra("purpose", "transmit");
        startForResult(iBase.getActivity(), "app.im.ui.activity.RecentChatListActivity", intent, 18);
    }

    /**
     * Forwards one message: the user picks the chat among the recent ones, where it is sent again.
     */
    public static void prepareTransmitMsg(ChatMessage msg, Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("purpose", "dHJhbnNtaXQtbmV3LW1zZw==");
        intent.putExtra("message.im.key", msg);
        startForResult(activity, "app.im.ui.activity.RecentChatListActivity", intent, 18);
    }

    /**
     * Copies the attachment of the message into the public Downloads folder.
     */
    public static void saveAsMsgAttachment(ChatMessage msg) {
        Attachment att = msg == null ? null : msg.getAttachment();
        if (att == null || !PathUtils.checkPathValid(att.getSrcUri())) {
            showToast(CommonUtils2.getStrByResId(StringRes.media_file_does_not));
            return;
        }
        Observable.fromCallable(() -> {
            File src = new File(att.getSrcUri());
            String dir = android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            String name = TextUtils.isEmpty(att.getFilename()) ? src.getName() : att.getFilename();
            String dst = PathUtils.getDownloadFileSaveName(dir, name);
            PathUtils.copyFile(src, dst);
            return dst;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dst -> showToast(CommonUtils2.getStrByResId(StringRes.file_saved_to_x, dst)),
                        ActivityNavigator::logException);
    }

    /**
     * Acts on a QR code read from a picture: a web address opens in the browser screen, any other
     * text is shown.
     */
    public static void recogniseQRCode(String code, IBaseActivity iBase, Activity activity) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (code.startsWith("http://") || code.startsWith("https://")) {
            Intent intent = new Intent();
            intent.putExtra("url", code);
            startForResult(activity, "app.im.ui.activity.WebViewActivity", intent, 0);
        } else {
            iBase.showAlertDialog(code, v -> iBase.dismissAlertDialog());
        }
    }

    /**
     * Confirms and removes the member from the group.
     */
    public static void showKickMemberDialog(GroupUser member, Group group, IBaseActivity iBase) {
        iBase.showAlertDialog(CommonUtils2.getStrByResId(StringRes.kick_member_x, member.getDisplayName()), v -> {
            iBase.dismissAlertDialog();
            Observable.fromCallable(() -> GroupManager.getInstance().kickMember(group, member.getName()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (!"success".equals(result)) {
                            iBase.showToast(CommonUtils2.getStrByResId(StringRes.operation_failed_x, result));
                        }
                    }, ActivityNavigator::logException);
        });
    }

    /**
     * Picking oneself to leave the group: confirms and quits it.
     */
    public static void showKickOwnerDialog(GroupUser me, IBaseActivity iBase, String groupName) {
        iBase.showAlertDialog(CommonUtils2.getStrByResId(StringRes.quit_group_confirm), v -> {
            iBase.dismissAlertDialog();
            Observable.fromCallable(() -> GroupManager.getInstance().quitGroup(groupName.split("@")[0]))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if ("success".equals(result)) {
                            iBase.getActivity().finish();
                        } else {
                            iBase.showToast(CommonUtils2.getStrByResId(StringRes.operation_failed_x, result));
                        }
                    }, ActivityNavigator::logException);
        });
    }

    /**
     * Keeps a copy of the message in the user's private cloud (the chat with oneself), sent
     * there as a new message.
     */
    public static void transmitToAKCloud(ChatMessage msg, IBaseActivity iBase) {
        User cloud = UserManager.getInstance().getPrivateCloud();
        if (msg == null || cloud == null) {
            return;
        }
        Observable.fromCallable(() -> {
            ChatMessage copy = (ChatMessage) msg.clone();
            long now = app.im.utils.TimeUtils.getRightTime();
            copy.setId(null);
            copy.setUniqueId(CommonUtils2.genMessageUniqueId());
            copy.setChatType("single");
            copy.setWith(cloud.getJID());
            copy.setFrom(cloud.getJID());
            copy.setDir("send_message");
            copy.setDestroy("never_burn");
            copy.setTimestamp(Long.toString(now));
            copy.setTime(app.im.utils.TimeUtils.getDate(now));
            MessageManager.getInstance().saveIMMessage(copy);
            return copy;
        }).subscribeOn(Schedulers.io()).subscribe(copy -> {
            copy.setStatus("inprogress");
            boolean file = copy.getAttachment() != null && copy.getAttachment().getSrcUri() != null
                    && !"text".equals(copy.getType());
            MessageManager.addHandlerIntoSender(file ? MessageManager.getInstance().handleFileMsgBeforeSend(copy)
                    : MessageManager.getInstance().handleTxtMsgBeforeSend(copy, false));
            if (iBase != null) {
                iBase.getActivity().runOnUiThread(() -> iBase.showToast(StringRes.private_cloud));
            }
        }, ActivityNavigator::logException);
    }

    /** Opens a channel's article. */
    public static void startArticleViewActivity(IMMessage.ArticleMsgInfo info, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.WebViewActivity");
        intent.putExtra("article_info", info);
        intent.putExtra("purpose", "5ededa3c69349f30");
        intent.putExtra("a-m-k", info);
        activity.startActivity(intent);
    }

    /** Opens a shared web page. */
    public static void startShareWebViewActivity(Akeychat.AKWebShare share, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.WebViewActivity");
        intent.putExtra("purpose", "ak-share-web");
        intent.putExtra("ak-s-w-k", share);
        activity.startActivity(intent);
    }

    /** Shows the user or group of a card message. */
    public static Observable<Object> recogniseCardInfo(IMMessage.CardInfo info, IBaseActivity iBase) {
        return Observable.fromCallable(() -> {
            if ("group".equals(info.cardType)) {
                Group group = GroupManager.getInstance().getGroupBySimpleName(info.name.split("@")[0]);
                if (group == null) {
                    throw new IllegalStateException("no group " + info.name);
                }
                return group;
            }
            User user = UserManager.getInstance().getUserInfoByName(info.name, true, true);
            if (user == null) {
                throw new IllegalStateException("no user " + info.name);
            }
            return user;
        });
    }

    /** Opens what recogniseCardInfo found: the profile of a user or the information of a group. */
    public static io.reactivex.Observer<Object> generateUGCHandleSubscriber(IBaseActivity iBase, Activity activity, boolean finishAfter, String purpose) {
        return new ak.rx.BaseObserver<Object>() {
            @Override
            public void onNext(Object found) {
                iBase.dismissPGDialog();
                if (found instanceof User) {
                    startUserInfoActivity(activity, ((User) found).getJID());
                } else if (found instanceof Group) {
                    Intent intent = new Intent();
                    intent.setClassName(activity, "app.im.ui.activity.GroupInfoActivity");
                    intent.putExtra("aim_group", ((Group) found).getName());
                    activity.startActivity(intent);
                }
                if (finishAfter) {
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                iBase.dismissPGDialog();
                logException(e);
            }
        };
    }

    /** Shows the message's image (its thumbnail first) in view; a placeholder while there is none. */
    public static void loadBitmap(ChatMessage msg, android.widget.ImageView view, Bitmap placeholder, boolean thumbFirst, String path) {
        Attachment att = msg == null ? null : msg.getAttachment();
        String file = path;
        if (file == null && att != null) {
            file = thumbFirst && att.getThumbUri() != null ? att.getThumbUri() : att.getSrcUri();
        }
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file);
        view.setImageBitmap(bitmap != null ? bitmap : placeholder);
    }

    /** The text shown for the state of an attachment upload: 0 uploading, 1 done, any other failed. */
    public static String getAttachUploadDes(int status, Context context) {
        switch (status) {
            case 0:
                return context.getString(StringRes.attach_uploading);
            case 1:
                return context.getString(StringRes.attach_upload_success);
            default:
                return context.getString(StringRes.attach_upload_failed);
        }
    }

    /** Opens the chat with "with": single and group chats, and bots and channels (a chat with their own type). */
    public static void startChatActivity(Activity activity, String with, String positionMsgId, String chatType, Bundle extras) {
        Intent intent;
        if ("group".equals(chatType)) {
            intent = new Intent(activity, app.im.ui.activity.GroupChatActivity.class);
            intent.putExtra("aim_group", with);
        } else if (ak.im.module.ChatMessage.CHAT_TYPE_APPROVAL_NOTICE.equals(chatType)) {
            // the session of the approval notices
            intent = new Intent(activity, app.im.ui.activity.ApprovalNotificationActivity.class);
        } else if ("session_type_notification".equals(chatType)) {
            // the session of the friend and group notifications
            intent = new Intent(activity, app.im.ui.activity.NotificationListActivity.class);
        } else {
            intent = new Intent(activity, app.im.ui.activity.ChatActivity.class);
            intent.putExtra("aim_user", with);
        }
        intent.putExtra("message.prop.chattype", chatType);
        if (positionMsgId != null) {
            intent.putExtra("will_position_msg_id", positionMsgId);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /** Opens the group chat of the group jid. */
    public static void startGroupChatActivity(Activity activity, String groupJid) {
        startChatActivity(activity, groupJid, null, "group", null);
    }

    /** Opens the chat with a bot (its name or jid): the chat is with the bot's jid. */
    public static void startBotChatActivity(Activity activity, String bot, String positionMsgId, Bundle extras) {
        startChatActivity(activity, CommonUtils2.getJidByName(bot), positionMsgId, "bot", extras);
    }

    /** Opens the chat of a channel. */
    public static void startChannelChatActivity(Activity activity, String channel, String positionMsgId, Bundle extras) {
        startChatActivity(activity, channel, positionMsgId, "channel", extras);
    }

    // ------------------------------------------------------------ web pages, downloads

    /** The page of a channel article on the app server; an id that already is an address stays. */
    public static String getArticleUrl(String articleId) {
        if (TextUtils.isEmpty(articleId) || articleId.startsWith("http://") || articleId.startsWith("https://")) {
            return articleId;
        }
        return AppConfigManager.getInstance().getBaseURL() + "app/article?id=" + Uri.encode(articleId);
    }

    /** Opens a page in the app's browser. */
    public static void startWebActivity(String url, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.WebViewActivity");
        intent.putExtra("purpose", "ak-url");
        intent.putExtra("ak-url-k", url);
        activity.startActivity(intent);
    }

    /** Opens a workspace app's page, which is loaded with the user's access token. */
    public static void startWebActivityForWorkSpace(String url, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.WebViewActivity");
        intent.putExtra("purpose", "work-space");
        intent.putExtra("ak-url-k", url);
        activity.startActivity(intent);
    }

    /** The browser's download records, on the page given (0 downloading, 1 downloaded). */
    public static void startFileDownloadActivity(IBaseActivity iBase, int page) {
        Intent intent = new Intent();
        intent.setClassName(iBase.getActivity(), "app.im.ui.activity.FileDownloadActivity");
        intent.putExtra("page_index", page);
        iBase.getActivity().startActivity(intent);
    }

    public static void prepareTransmitArticle(IMMessage.ArticleMsgInfo info, Activity activity) {
        prepareTransmitMsg(MessageManager.generateOneArticleMessage(info, "single", null), activity);
    }

    /** The text of a QR code found in a picture: an address opens in the browser, else it is shown. */
    public static void handleQRCode(String content, IBaseActivity iBase) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (android.webkit.URLUtil.isNetworkUrl(content)) {
            startWebActivity(content, iBase.getActivity());
        } else {
            iBase.showHintDialog(content);
        }
    }

    // ------------------------------------------------------------ home screen

    /**
     * Not logged in: the launcher opens instead, keeping the intent the home screen was given for
     * after the login.
     */
    public static void startLauncherActivityIntent(Intent purpose, Activity activity) {
        Intent intent = new Intent(activity, app.im.ui.activity.AKeyLauncherActivity.class);
        intent.putExtra("enter_main_activity_purpose_key", purpose);
        activity.startActivity(intent);
        activity.finish();
    }


    /** The QR scan screen; purpose tells who gets the text ("webview_general_scan": a web page). */
    public static void startQRCodeScanActivity(IBaseActivity iBase, String purpose) {
        Intent intent = new Intent(iBase.getActivity(), com.zxing.CaptureActivity.class);
        intent.putExtra("purpose", purpose);
        iBase.getActivity().startActivity(intent);
    }

    /**
     * A link to this app opened in a browser ("<package>://splash/openwith..."): its address is
     * handled as a scanned QR code when scanning is allowed (scan), else it is dropped.
     */
    public static void handleBrowserOpenEvent(Intent intent, boolean scan, Activity activity) {
        Uri data = intent.getData();
        if (data == null || !scan || !(activity instanceof app.im.ui.activity.HasBaseActivity)) {
            Logger.w(TAG, "browser link not handled:" + data + ",scan:" + scan);
            return;
        }
        handleQRCode(data.toString(), ((app.im.ui.activity.HasBaseActivity) activity).getIBaseActivity());
    }

    /**
     * A share another app sent through its share action: its text (EXTRA_TEXT) is forwarded as a
     * text message to the chat the user picks.
     */
    public static void handleAKShareIntent(Intent intent, Activity activity) {
        String text = intent == null ? null : intent.getStringExtra(Intent.EXTRA_TEXT);
        if (TextUtils.isEmpty(text)) {
            Logger.w(TAG, "nothing to share:" + intent);
            return;
        }
        prepareTransmitMsg(MessageManager.generateOneTextMessage(text, "single", null, null, null, null), activity);
    }

    /**
     * An audio or a video conference: its members are picked first, from the group (its simple
     * name) or, without a group, from the contacts (VideoUserListActivity, purpose voip_call),
     * whose confirm starts it (never a one-to-one kind there: isP2PCall goes unused).
     */
    public static void prepareAVCall(Activity activity, String groupSimpleName, boolean isVideo, boolean isP2PCall) {
        Intent intent = new Intent();
        intent.setClassName(activity, "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "voip_call");
        intent.putExtra("is_video", isVideo);
        intent.putExtra("aim_group", groupSimpleName);
        activity.startActivity(intent);
    }

    /** Shows the files of a folder message (uniqueId); path is a subfolder in it, null for its top. */
    public static void startFolderPreviewActivity(IBaseActivity iBase, String uniqueId, String path) {
        Intent intent = new Intent();
        intent.putExtra("message_unique_id", uniqueId);
        intent.putExtra("folder_path", path);
        startForResult(iBase.getActivity(), "app.im.ui.activity.FolderPreviewActivity", intent, -1);
    }

    /** The top of a folder message: its unpacked folder, or the sent folder itself. */
    public static ArrayList<ak.im.module.FolderPreviewItem> listFolderItem(ChatMessage msg) {
        Attachment att = msg.getAttachment();
        String folder = att == null ? null : att.getFolderPath();
        if (!PathUtils.checkPathValid(folder) && att != null) {
            folder = att.getSrcUri();
        }
        return listFolderItem(folder, msg);
    }

    /** The subfolders, then the files of the folder at path, each by name. */
    public static ArrayList<ak.im.module.FolderPreviewItem> listFolderItem(String path, ChatMessage msg) {
        ArrayList<ak.im.module.FolderPreviewItem> items = new ArrayList<>();
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) {
            Log.w(TAG, "no folder " + path + " in " + msg.getUniqueId());
            return items;
        }
        java.util.Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File f : files) {
            items.add(new ak.im.module.FolderPreviewItem(f.getAbsolutePath(), f.isDirectory()));
        }
        return items;
    }

    /**
     * Unpacks the downloaded archive of a folder message into the cache (one folder per message,
     * named as the folder) and points the attachment's folder path at it.
     */
    public static void unzipFolderArchive(ChatMessage msg) {
        Attachment att = msg.getAttachment();
        String archive = att.getSrcUri();
        String name = att.getFolderName();
        File dest = new File(PathUtils.getGlobalCachePath() + "folders" + File.separator + msg.getUniqueId(),
                TextUtils.isEmpty(name) ? "folder" : name);
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(archive))) {
            String root = dest.getCanonicalPath() + File.separator;
            java.util.zip.ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    Log.w(TAG, "skip entry outside the folder: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    PathUtils.createDir(out);
                    continue;
                }
                PathUtils.createDir(out.getParentFile());
                try (FileOutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            att.setFolderPath(dest.getAbsolutePath());
        } catch (IOException e) {
            Log.w(TAG, "unzip " + archive + " failed: " + e.getMessage());
        }
    }

    /**
     * Long press on a row of a group's member list: copies the member's shown name (the row's name
     * view) to the clipboard. Returns whether the press was consumed.
     */
    public static boolean handleGroupMemberLongClick(android.view.View nameView, Group group, IBaseActivity iBase) {
        if (!(nameView instanceof android.widget.TextView) || group == null) {
            return false;
        }
        CharSequence name = ((android.widget.TextView) nameView).getText();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                nameView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(group.getSimpleName(), name));
        iBase.showToast(StringRes.hint_copy_success);
        return true;
    }

    /**
     * A workspace link to the video meeting ("zhumu://"): opens the meeting list screen, which
     * logs in to the meeting server when needed. A meeting id, when given, is passed along.
     */
    public static void delBritVideoMeeting(Context context, String meetingId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, app.im.ui.activity.VideoConferenceActivity.class);
        if (meetingId != null) {
            intent.putExtra("extra_meeting_id", meetingId);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A workspace link to the camera-viewing app ("yingshi://"): hands the link to that app, or
     * says the menu is not supported when it is not installed.
     */
    public static void goYingShiApp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yingshi://"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, StringRes.unsupported_menu_type, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}

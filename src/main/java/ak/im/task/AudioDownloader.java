/*
 * The caller's thread only checks that an attachment key and an audio folder exist. The download,
 * file write, database update and redraw event all run inside one RxJava chain that is subscribed
 * on the io scheduler, and it has no observeOn. So both the success consumer and the error
 * consumer run on an io thread, not the main thread. A failure at any step ends in the error
 * consumer, which only logs; the message's stored path then stays as it was.
 */
package ak.im.task;

import ak.event.MessageUpdateEvent;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file of a received voice message into the user's audio folder, stores the new
 * path with the message and tells the chat to redraw it.
 */
public class AudioDownloader {

    private static final String TAG = "AudioDownloader";

    public static void downloadAudio(ChatMessage msg) {
        Attachment att = msg == null ? null : msg.getAttachment();
        // All three are checked before anything is scheduled, so a message with nothing to fetch,
        // or with no audio folder to put it in, costs no background work.
        if (att == null || att.getKey() == null || PathUtils.getUserAudioPath() == null) {
            Logger.w(TAG, "no audio to download");
            return;
        }
        Observable.fromCallable(() -> {
            File dir = new File(PathUtils.getUserAudioPath());
            PathUtils.createDir(dir);
            // The file is named from the message's unique id plus ".amr", so downloading the same
            // message again writes to the same file.
            File file = new File(dir, msg.getUniqueId() + ".amr");
            Request request = new Request.Builder().url(ActivityNavigator.getDownloadUrl(att.getKey())).build();
            // The try-with-resources closes the response even when the status check or the copy
            // throws.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("download failed:" + response.code());
                }
                try (InputStream in = response.body().byteStream()) {
                    PathUtils.copyFile(in, file.getPath());
                }
            }
            return file.getPath();
        }).subscribeOn(Schedulers.io()).subscribe(path -> {
            // The attachment held by the message is changed in place before it is stored, so the
            // message sent with the event already carries the new path.
            att.setSrcUri(path);
            MessageManager.getInstance().updateFileSrcUriOrDownloadStatus(msg.getUniqueId(), att);
            EventHelper.sendEvent(new MessageUpdateEvent(msg, "update-UI"));
        }, e -> Logger.w(TAG, "download audio failed:" + e.getMessage()));
    }
}

package app.im.ui.activity;

import ak.event.ImageClickEvent;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageDbManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.BitmapUtils;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture of an image message full screen (started with the message as extra "message"):
 * the thumbnail first, then the original; a GIF plays through Glide. A tap closes it; "all images"
 * shows the chat's images in a grid.
 */
public class ImagePreviewActivity extends SwipeBackActivity {

    private static final String TAG = "ImagePreviewActivity";

    ChatMessage message;

    View loadingView;

    View imageContainer;

    ImageView imageView;

    ImageView gifView;

    Bitmap loadedBitmap;

    boolean isGifLoaded;

    private final List<ChatMessage> chatImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_image_preview);
        loadingView = findViewById(ResourceIds.loading);
        imageContainer = findViewById(ResourceIds.rl_img_root);
        imageView = findViewById(ResourceIds.iv_image);
        gifView = findViewById(ResourceIds.preview_img);
        View.OnClickListener close = v -> finish();
        imageView.setOnClickListener(close);
        gifView.setOnClickListener(close);
        findViewById(ResourceIds.image_grid_view).setOnClickListener(v -> openChatImages());
        message = getIntent().getParcelableExtra("message");
        Attachment att = message == null ? null : message.getAttachment();
        if (att == null || TextUtils.isEmpty(att.getSrcUri())) {
            Logger.w(TAG, "no image in message");
            finish();
            return;
        }
        String src = att.getSrcUri();
        if (src.toLowerCase().endsWith(".gif") || "image/gif".equals(att.getMimeType())) {
            loadingView.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(toLoadable(src)).listener(new GifLoadListener(this)).into(gifView);
            return;
        }
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        String first = TextUtils.isEmpty(att.getThumbUri()) ? src : att.getThumbUri();
        ImageLoader.getInstance().loadImage(toUri(first), new PreviewImageLoadingListener(this, src));
    }

    /** Shows the original picture at url over the thumbnail when it is on the device. */
    void showImage(String url) {
        String path = url.startsWith("file://") ? url.substring(7) : url;
        if (!new File(path).isFile()) {
            return;
        }
        Bitmap original = BitmapFactory.decodeFile(path);
        if (original != null) {
            loadedBitmap = original;
            imageView.setImageBitmap(BitmapUtils.checkBitmapSize(original));
        }
    }

    /**
     * An encrypted picture is decrypted by its download (DownloadTransferListener); the original is
     * shown once that has stored the plain file, the thumbnail until then.
     */
    void decryptAndShow(String url) {
        if ("file_decryping".equals(message.getAttachment().getFileStatus())) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        showImage(url);
    }

    /** The GIF plays in its own view once Glide has it. */
    void onGifReady() {
        gifView.setVisibility(View.VISIBLE);
    }

    /**
     * The chat's images in a grid (ChatImageGridViewActivity, their uris as "imageuri"); the one
     * tapped there (ImageClickEvent, its position) is shown instead of this one.
     */
    private void openChatImages() {
        chatImages.clear();
        ArrayList<String> uris = new ArrayList<>();
        for (ChatMessage m : MessageDbManager.getIntance().queryMessagesByWith(message.getWith())) {
            if ("image".equals(m.getType()) && m.getAttachment() != null) {
                chatImages.add(m);
                uris.add(m.getAttachment().getSrcUri());
            }
        }
        EventHelper.register(this);
        startActivity(new Intent(this, ChatImageGridViewActivity.class).putStringArrayListExtra("imageuri", uris));
    }

    public void onEventMainThread(ImageClickEvent event) {
        EventHelper.unregister(this);
        ActivityNavigator.openBurnMessage(this, chatImages.get(event.position));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventHelper.unregister(this);
        }
        super.onDestroy();
    }

    private static String toUri(String path) {
        return path.contains("://") ? path : "file://" + path;
    }

    private static Object toLoadable(String path) {
        return path.contains("://") ? path : new File(path);
    }
}

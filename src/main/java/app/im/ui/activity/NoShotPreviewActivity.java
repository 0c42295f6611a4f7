package app.im.ui.activity;

import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.Logger;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows an anti-screenshot picture (started with the message as extra "message"): only a blurred
 * copy stays on the screen; holding a finger on it shows the strip under the finger clear, and
 * letting go (or tapping the clear view) blurs it again.
 */
public class NoShotPreviewActivity extends SwipeBackActivity {

    private static final String TAG = "NoShotPreviewActivity";

    ChatMessage message;

    Bitmap zoomedBitmap;

    Bitmap iconBitmap;

    Bitmap fingerBitmap;

    ImageView blurredView;

    View previewLayout;

    ImageView previewView;

    List frames;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_noshot_preview);
        blurredView = findViewById(ResourceIds.iv_noshot);
        previewLayout = findViewById(ResourceIds.noshot_preview_layout);
        previewView = findViewById(ResourceIds.noshot_default);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        previewLayout.setOnClickListener(new PreviewClickListener(this));
        blurredView.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                showFrameAt(event.getY(), v.getHeight());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetPreview();
                hidePreview();
            }
            return true;
        });
        message = getIntent().getParcelableExtra("message");
        Attachment att = message == null ? null : message.getAttachment();
        String path = att == null ? null : (TextUtils.isEmpty(att.getOriginUri()) ? att.getSrcUri() : att.getOriginUri());
        if (TextUtils.isEmpty(path)) {
            Logger.w(TAG, "no picture in message");
            finish();
            return;
        }
        String file = path.startsWith("file://") ? path.substring(7) : path;
        new Thread(() -> {
            Bitmap picture = BitmapFactory.decodeFile(file);
            if (picture == null) {
                Logger.w(TAG, "can't read " + file);
                return;
            }
            new PreviewBlurTask(this, picture).run();
        }, TAG).start();
    }

    /** The blurred picture goes on the screen; frames are its copies each with one strip clear. */
    void showBlurred(Bitmap blurred, List frames, int textLen) {
        this.frames = frames;
        blurredView.setImageBitmap(blurred);
        Logger.i(TAG, "no-shot picture ready, frames " + frames.size() + ", text length " + textLen);
    }

    private void showFrameAt(float y, int height) {
        if (frames == null || frames.isEmpty() || height <= 0) {
            return;
        }
        int index = Math.max(0, Math.min(frames.size() - 1, (int) (y * frames.size() / height)));
        previewView.setImageBitmap((Bitmap) frames.get(index));
        previewLayout.setVisibility(View.VISIBLE);
    }

    /** Nothing clear stays in the preview. */
    void resetPreview() {
        previewView.setImageDrawable(null);
    }

    void hidePreview() {
        previewLayout.setVisibility(View.GONE);
    }
}

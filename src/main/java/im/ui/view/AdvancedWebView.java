/*
 * Extends WebView so that one Listener hears page start, finish, error and download events
 * whatever WebViewClient the screen sets. Every client is wrapped in a ListenerClient, which tells
 * the Listener first and then forwards to the wrapped client; init installs one around a plain
 * client, so events arrive even if the screen sets none. File chooser callbacks are stored by
 * selfDefineImageChoose and answered once in onActivityResult. WebChromeCallback moves a
 * full-screen video view in and out of a given layout and reports each switch.
 */
package im.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * The app's WebView: reports page events and download requests to its Listener, hands a picked
 * file back to the page (request code 51426), and plays full-screen video in a layout of the
 * screen through WebChromeCallback.
 */
public class AdvancedWebView extends WebView {
    /**
     * onActivityResult answers a stored file callback only for this request code, so the screen's
     * picker has to be started with it.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /**
     * Told when a video enters or leaves full screen.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * Null until setListener is called; every use checks it, so earlier events reach only the
     * wrapped client.
     */
    private Listener listener;
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * For pages expecting an array of URIs; when both callbacks are set, the single-URI one is
     * answered instead.
     */
    private ValueCallback<Uri[]> fileUploadCallbacks;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                // URLUtil.guessFileName builds a name from the URL, Content-Disposition and MIME
                // type before the Listener is told.
                listener.onDownloadRequested(url, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent);
            }
        });
        // super is called directly because this class's override would wrap this ListenerClient in
        // another one and tell the Listener twice.
        super.setWebViewClient(new ListenerClient(null));
    }

    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public void setListener(Fragment fragment, Listener listener) {
        this.listener = listener;
    }

    /**
     * The screen's own client keeps working; page events also reach the Listener.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // The wrapper from init is replaced, not nested, so the Listener still hears each event
        // once.
        super.setWebViewClient(new ListenerClient(client));
    }

    /**
     * The page's file chooser is answered by the screen's own image picker: the callbacks wait
     * for onActivityResult with REQUEST_CODE_FILE_PICKER.
     */
    public void selfDefineImageChoose(ValueCallback<Uri> callback, ValueCallback<Uri[]> callbacks) {
        // A new pair replaces any earlier pair that was not yet answered.
        this.fileUploadCallback = callback;
        this.fileUploadCallbacks = callbacks;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER) {
            return;
        }
        // A cancelled picker or a missing intent gives null, and that null is what the page
        // receives.
        Uri picked = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(picked);
            // Cleared after answering, so a later result cannot answer the same page request
            // twice.
            fileUploadCallback = null;
        } else if (fileUploadCallbacks != null) {
            // A single pick is wrapped in a one-element array; null stays null.
            fileUploadCallbacks.onReceiveValue(picked == null ? null : new Uri[]{picked});
            fileUploadCallbacks = null;
        }
    }

    private class ListenerClient extends WebViewClient {
        private final WebViewClient client;

        ListenerClient(WebViewClient client) {
            // A null client becomes a plain WebViewClient, so every forward has a target.
            this.client = client == null ? new WebViewClient() : client;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onPageFinished(url);
            }
            client.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onPageError(errorCode, description, failingUrl);
            }
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        @SuppressLint("WebViewClientOnReceivedSslError")
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors go only to the wrapped client; the Listener is not told.
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Request interception and URL overrides are decided by the wrapped client alone, in
            // their string-URL forms.
            return client.shouldInterceptRequest(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Shows a page's full-screen video in videoLayout in place of nonVideoLayout.
     */
    public class WebChromeCallback extends WebChromeClient {
        private final View nonVideoLayout;
        private final ViewGroup videoLayout;
        private View videoView;
        private CustomViewCallback videoViewCallback;
        private ToggledFullscreenCallback toggledFullscreenCallback;

        public WebChromeCallback(View nonVideoLayout, ViewGroup videoLayout) {
            this.nonVideoLayout = nonVideoLayout;
            this.videoLayout = videoLayout;
        }

        public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
            this.toggledFullscreenCallback = callback;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            videoView = view;
            videoViewCallback = callback;
            // INVISIBLE keeps the normal content laid out behind the video, ready to show again.
            nonVideoLayout.setVisibility(View.INVISIBLE);
            videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoLayout.setVisibility(View.VISIBLE);
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(true);
            }
        }

        @Override
        public void onHideCustomView() {
            // A hide without an earlier show does nothing.
            if (videoView == null) {
                return;
            }
            videoLayout.setVisibility(View.INVISIBLE);
            videoLayout.removeView(videoView);
            nonVideoLayout.setVisibility(View.VISIBLE);
            if (videoViewCallback != null) {
                // Tells the WebView its custom view is gone.
                videoViewCallback.onCustomViewHidden();
            }
            // Cleared so that a second hide stops at the guard above.
            videoView = null;
            videoViewCallback = null;
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }
    }
}

/*
 * Lets the user pick an image, reads a QR code from it off the main thread and acts on the text.
 * onActivityResult starts an Rx chain that, on an io thread, copies the picked content to a cache
 * file when needed and decodes it with QRCodeUtils; the text then goes to handleResult on the main
 * thread. An empty result or any failure shows the not-found hint and keeps the screen open for
 * another pick, while a found code closes the screen. The subscription is disposed in onDestroy,
 * so no result arrives at a destroyed screen.
 */
package com.zxing;

import app.event.ResultHolder;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.QRCodeUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫一扫: reads a QR code from an image the user picks (the album entry; the camera's picture is
 * read the same way). With purpose "webview_general_scan" the text goes back to the web page that
 * asked (ResultHolder); otherwise the app handles it (ActivityNavigator.handleQRCode).
 */
public class CaptureActivity extends SwipeBackActivity {
    private static final String TAG = "CaptureActivity";
    private static final int PICK_IMAGE = 1;

    private String purpose;
    private TextView hintText;
    private Disposable scanDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.capture_activity);
        // May be null, which sends a found code to the app's own handling.
        purpose = getIntent().getStringExtra("purpose");
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        hintText = findViewById(ResourceIds.tv_hint);
        findViewById(ResourceIds.iv_album_la).setOnClickListener(v -> pickImage());
        hintText.setOnClickListener(v -> pickImage());
    }

    @Override
    protected void onDestroy() {
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        super.onDestroy();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri leaves the screen
        // unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        scanDisposable = Observable.fromCallable(() -> {
            String text = QRCodeUtils.handleQRCodeFormPhoto(copyToCache(uri).getAbsolutePath());
            // RxJava 2's fromCallable may not yield null, so a missing code becomes an empty
            // string rather than an error.
            return text == null ? "" : text;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, e -> {
                    // Failures in both the copy and the decode end here.
                    Logger.w(TAG, "read image failed:" + e.getMessage());
                    hintText.setText(StringRes.qr_not_found);
                });
    }

    /** The picked image as a file this screen may read (a content Uri is copied). */
    private File copyToCache(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The file name is fixed, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "qr_scan_image");
        // try-with-resources closes both streams even when the copy fails, and the exception then
        // reaches the Rx error handler.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void handleResult(String text) {
        Logger.i(TAG, "qr code:" + text + ",purpose:" + purpose);
        if (text.isEmpty()) {
            hintText.setText(StringRes.qr_not_found);
            return;
        }
        // Comparing from the constant side copes with a null purpose.
        if ("webview_general_scan".equals(purpose)) {
            EventHelper.sendEvent(new ResultHolder(text));
        } else {
            ActivityNavigator.handleQRCode(text, getIBaseActivity());
        }
        finish();
    }
}

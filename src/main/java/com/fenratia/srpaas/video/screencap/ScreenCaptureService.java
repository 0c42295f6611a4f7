/*
 * Captures the device screen through a MediaProjection and streams it into a conference as RGB
 * frames, while hosting floating menu and annotation views above other apps. onStartCommand builds
 * the projection from the permission result kept in ShotScreenUtil and starts a worker thread that
 * creates an ImageReader-backed VirtualDisplay and sends the user to the home screen. Each new
 * image is checked against the current display size, copied into a Bitmap, possibly rescaled
 * against a 540x960 bound, and stored as the only entry of a one-slot frame queue. A
 * once-per-second loop on mHandler takes the newest frame and passes it to IVideoView while this
 * device is sending a screen share; stopShare and onDestroy tear the chain down.
 */
package com.fenratia.srpaas.video.screencap;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.view.IVideoView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * Listens to ScreenShareEvent as an Observer for rotation, annotation and enable commands, and to
 * the share menu float view for its buttons, forwarding most of them to the label float view.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureService extends Service implements Observer, ShareMenuFloatView.FloatViewListener {
    private SRLog log = new SRLog(ScreenCaptureService.class.getName(), BaseAppConfigure.LOG_LEVE);
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private VirtualDisplayCallback mVirtualDisplayCallback;
    private ImageReader mImageReader;
    private ImageReader mImageReaderRotated;
    private ImageAvailableListener mImageAvailableListener;
    /**
     * Set just before the VirtualDisplay is released for a size change, so that
     * VirtualDisplayCallback.onStopped can tell a reload from a final stop and build a new
     * display.
     */
    boolean mReloadingVirtualDisplay = false;
    private int mScreenDensity;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private boolean isScreenshot = false;
    private Bitmap mBitmap;
    private int[] RGB = null;
    /**
     * Portrait bound used by compressScale (540 wide, 960 high; landscape swaps them); changeWidth
     * is also the threshold adjustDisplayMetrics uses to choose between full and half resolution
     * capture.
     */
    private int changeWidth = 540;
    private int changeHeight = 960;
    private Matrix matrix;
    //分享
    private IVideoView videoView;
    private SharePicModelImpl sharePicModel;
    private Intent mResultData;
    private int mResultCode;
    Image image = null;
    Image.Plane[] planes = null;
    ByteBuffer buffer = null;
    private boolean isStopSend = false;
    private LabelFloatView mLabelFloatView;
    private ShareMenuFloatView mShareMenuView;
    private DisplayMetrics metrics;
    private WindowManager wm;
    private Display disp;
    private boolean isRotation = false;
    private int realWidth;
    private int realHeight;
    /**
     * Set in onDestroy so a WorkThread that has not run yet does not start capturing.
     */
    private volatile boolean exit = false;
    /**
     * Written on the worker thread and read in stopShare on another thread, hence volatile;
     * quitting it makes Looper.loop return so the worker can close the readers.
     */
    private volatile Looper mWorkLooper;
    /**
     * 请求添加标注
     **/
    private final int REQUEST_ADD_WATCH_LABEL = 10001;
    /**
     * 是否允许共享标注
     **/
    private final int SHARE_ENABLE_LABEL = 10002;
    /**
     * Capacity one: it only ever holds the newest frame, stored as Object[]{Integer width, Integer
     * height, int[] ARGB pixels}.
     */
    private BlockingQueue<Object> mFrameList = new ArrayBlockingQueue<>(1);

    class WorkThread extends Thread {
        public void run() {
            // Looper.prepare and Looper.loop keep this thread alive until stopShare quits
            // mWorkLooper; the readers and display still deliver their callbacks through mHandler,
            // not through this looper.
            if (exit)
                return;
            // 在此线程中创建Handler前需要先调用Looper.prepare()
            Looper.prepare();
            mWorkLooper = Looper.myLooper();
            // The display must exist before the home screen is brought up, so the capture starts
            // with the user's desktop.
            createVirtualDisplay();
            Intent it = new Intent(Intent.ACTION_MAIN);
            log.E("ScreenCaptureService.....退出到桌面");
            it.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is needed because the activity is started from an application context
            // rather than an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getApplication().startActivity(it);
            Looper.loop();

            // Reached only after mWorkLooper.quit(); stopShare normally nulls the readers first,
            // so these are a fallback.
            if (mImageReader != null) {
                mImageReader.close();
            }
            if (mImageReaderRotated != null) {
                mImageReaderRotated.close();
            }
        }
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that created the service (its
     * main thread); image callbacks, display callbacks, label messages and the send loop all run
     * there, which lets the float views be touched safely.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_ADD_WATCH_LABEL:
                    if(mShareMenuView!=null){
                        mShareMenuView.openLabelLayout();
                    }
                    if (mLabelFloatView != null) {
                        // The sent bitmap size is passed so the label view can map the viewer's
                        // annotation coordinates, taken on the streamed frame, onto the real
                        // screen.
                        mLabelFloatView.setWatchScreenLabel((ScreenLableAttr) msg.obj,sharePicModel.getShareSendBitmapW(),
                                sharePicModel.getShareSendBitmapH());
                    }
                    break;
                case SHARE_ENABLE_LABEL:
                    try {
                        // msg.obj carries the Boolean from the SHARE_ENABLE_LABEL event; a wrong
                        // type would throw ClassCastException, which the catch absorbs.
                        boolean isEnable = (boolean) msg.obj;
                        log.E("ScreenCaptureService...收到申请共享时.........isEnable:"+isEnable);
                        if (mLabelFloatView != null) {
                            mLabelFloatView.enableLabel(isEnable, mShareMenuView.getLabelVisibility());
                        }
                        if (mShareMenuView != null) {
                            mShareMenuView.enableMenu(isEnable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and removed in onDestroy, so event commands only arrive while the
        // service exists.
        ScreenShareEvent.getInstance().addObserver(this);
        log.E("ScreenCaptureService.....onCreate...ScreenShareEvent");
        sharePicModel = SharePicModelImpl.getInstance();
        // The view, result code and projection intent are expected to have been stored in
        // ShotScreenUtil before the service starts; screenCapture depends on them.
        videoView = ShotScreenUtil.getInstance().getVideoView();
        mResultCode = ShotScreenUtil.getInstance().getResult();
        mResultData = ShotScreenUtil.getInstance().getIntent();
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        log.E("ScreenCaptureService.....onCreate...LabelFloatView");
        mLabelFloatView = new LabelFloatView(this);
        hideLabelFloatView();
        log.E("ScreenCaptureService....onCreate...ShareMenuFloatView");
        mShareMenuView = new ShareMenuFloatView(this, false, 0);
        mShareMenuView.setClicklistener(this);
        showMenuFloatView();
        // Starts the periodic sender immediately; it posts nothing useful until frames have been
        // queued.
        sendDataStream();
    }

    @Override
    public void redo(boolean enable) {
        if (mLabelFloatView != null) {
            mLabelFloatView.redo(enable);
        }
    }

    @Override
    public void undo() {
        if (mLabelFloatView != null) {
            mLabelFloatView.undo();
        }
    }

    @Override
    public void stopScreenShare() {

        log.E("ScreenCaptureService......停止桌面共享..");
        // Dropping the queue first stops the send loop from resending the last frame while
        // teardown proceeds.
        clearCacheRGBFrame();
        stopShare();
        ShareEvent.getInstance().stopShare();
        ConfStateEvent.getInstance().runFront();
        // Brings the conference activity back in front once the share is stopped from the floating
        // menu.
        Intent i = new Intent(this, SRVideoActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(i);
    }

    @Override
    public void setPanType(int type) {
        if (null != mLabelFloatView) {
            mLabelFloatView.setPanType(type);
        }
    }

    @Override
    public void onChooese(int posiIndex) {
         if (mLabelFloatView != null) {
                mLabelFloatView.onChooese(posiIndex);
            }
    }

    @Override
    public void onChooese(int area, int posiIndex) {
        if (mLabelFloatView != null) {
            mLabelFloatView.onChooese(area,posiIndex);
        }
    }

    @Override
    public void onLabelTouch(boolean isLabel) {
        if (mLabelFloatView != null) {
            mLabelFloatView.onLabelTouch(isLabel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.E("ScreenCaptureService...onStartCommand()");
        // Each start command creates a new projection and a new WorkThread.
        screenCapture();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopShare();
        // Set after stopShare so a not-yet-started WorkThread returns at once.
        exit = true;
        if (sharePicModel != null) {
            sharePicModel.clearModelData();
        }
        sharePicModel = null;
        ScreenShareEvent.getInstance().deleteObserver(this);
        log.E("ScreenCaptureService.....onDestroy...ScreenShareEvent");
        ShotScreenUtil.getInstance().clear();
        hideLabelFloatView();
        hideMenuFloatView();
        destroyLabelFloatView();
        destroyMenuFloatView();
        log.E("ScreenCaptureService........onDestroy().......");
    }

    private void putRGBFrame(int mVideoWidth, int mVideoHeight, int[] rgb) {
        // Clearing before offering keeps only the newest frame; with capacity one, offer would
        // otherwise fail while an unsent frame is still queued.
        synchronized (mFrameList) {
            if (mFrameList != null) {
                mFrameList.clear();
            }
            Object[] mRGBFrame = new Object[3];
            mRGBFrame[0] = mVideoWidth;
            mRGBFrame[1] = mVideoHeight;
            mRGBFrame[2] = rgb;
            mFrameList.offer(mRGBFrame);
        }
    }

    private void clearCacheRGBFrame() {
        if (mFrameList != null) {
            mFrameList.clear();
        }
        // After this, sendScreenDataStream finds no queue and sends nothing.
        mFrameList = null;
    }

    /**
     * mBitmap has already been copied into RGB by the time this runs, so recycling it only frees
     * the native pixels.
     */
    private void recycleBitmap() {
        if (mBitmap == null) {
            return;
        }
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // The image, planes and buffer are kept in fields so stopShare can close an image that
            // is still held.
            image = null;
            planes = null;
            buffer = null;
            try {
                isStopSend = false;
                // acquireLatestImage drops older queued images; null means nothing new arrived,
                // and the frame is skipped.
                image = reader.acquireLatestImage();
                if (image == null) {
                    isStopSend = true;
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                // A size other than the current target (for example after a rotation) means the
                // display must be rebuilt at the new size; this frame is dropped.
                boolean rotated = screenRotated(width, height);
                if (rotated) {
                    // 屏幕旋转
                    reloadVirtualDisplay();
                    isStopSend = true;
                    return;
                }
                planes = image.getPlanes();
                if (planes == null || planes[0].getBuffer() == null) {
                    isStopSend = true;
                    return;
                }
                // rewind resets the position to zero so copyPixelsFromBuffer reads from the first
                // pixel.
                buffer = (ByteBuffer) ((Buffer) planes[0].getBuffer()).rewind();
                if (buffer == null) {
                    isStopSend = true;
                    return;
                }
                int pixelStride = planes[0].getPixelStride();
                // Each row may be longer than width pixels. Example: width 540, pixelStride 4,
                // rowStride 2304 gives rowPadding 144, so the bitmap is 576 wide and
                // copyPixelsFromBuffer fills it row for row; compressScale later crops back to
                // 540.
                int rowPadding = planes[0].getRowStride() - pixelStride * width;
                Bitmap bitmap = Bitmap.createBitmap((rowPadding / pixelStride + width),
                        height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // Publishes the frame size to SharePicModelImpl before scaling; annotation
                // positions are later mapped using these values.
                setSendBitmapWH(bitmap, width, height);
                compressScale(bitmap, width, height);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the image returns its buffer to the reader, whose capacity is one, so
                // new frames can arrive.
                recycleImage();
                if (image != null) {
                    image.close();
                }
            }
        }
    }

    private void recycleImage() {
        planes = null;
        buffer = null;
    }

    /**
     * 屏幕方向改变时重新加载VirtualDisplay
     */
    private void reloadVirtualDisplay() {
        // Only starts the reload; the new display is built in VirtualDisplayCallback.onStopped
        // once the old one reports it has stopped.
        if (mVirtualDisplay != null) {
            mReloadingVirtualDisplay = true;
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    private void screenCapture() {
        try {
            isScreenshot = true;
            // Uses the permission result captured earlier; a null projection ends the attempt
            // without starting the worker.
            mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
            if (mMediaProjection == null) {
                return;
            }
            new WorkThread().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first reader keeps the first size; a second reader is created once, for a later size
     * whose width differs, so a rotation can switch between the two surfaces.
     */
    private void createImageReader() {
        adjustDisplayMetrics();
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, PixelFormat.RGBA_8888,
                    1);
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        } else if (mImageReader.getWidth() != mDisplayWidth && mImageReaderRotated == null) {
            mImageReaderRotated = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, PixelFormat.RGBA_8888,
                    1);
            mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
    }


    /**
     * Reads the real screen size and density, tells the label view about it, and chooses the
     * capture size.
     */
    private void adjustDisplayMetrics() {
        if (metrics == null) {
            metrics = new DisplayMetrics();
        }
        if (wm == null) {
            wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm == null)
            return;
        disp = wm.getDefaultDisplay();
        disp.getRealMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;

        if (mLabelFloatView != null) {
            mLabelFloatView.updateScreen(realWidth, realHeight);
        }
        // Halves the resolution only on dense, large screens. Example: 1080x2340 at density 2.75
        // gives 540, not below 540, so capture is 540x1170; 720x1280 at density 2 gives 360, so
        // capture stays 720x1280.
        int minDispSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 2;
        if (minDispSize < changeWidth || metrics.density < 2f) {
            mDisplayWidth = metrics.widthPixels;
            mDisplayHeight = metrics.heightPixels;
        } else {
            mDisplayWidth = metrics.widthPixels / 2;
            mDisplayHeight = metrics.heightPixels / 2;
        }
    }


    /**
     * Nothing happens until screenCapture has obtained a projection.
     */
    private void createVirtualDisplay() {
        if (mMediaProjection == null)
            return;
        createImageReader();
        // Picks the reader whose width matches the target size; otherwise the rotated reader,
        // which must then exist.
        if (mImageReader.getWidth() == mDisplayWidth) {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                    mDisplayWidth, mDisplayHeight, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mImageReader.getSurface(), mVirtualDisplayCallback, mHandler);
        } else {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                    mDisplayWidth, mDisplayHeight, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mImageReaderRotated.getSurface(), mVirtualDisplayCallback, mHandler);
        }
    }

    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        @Override
        public void onStopped() {
            log.E("ScreenCaptureService....onStopped()...:" + mReloadingVirtualDisplay);
            // Without the flag, a normal release (as in stopShare) does not bring the display
            // back.
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }
    }

    /**
     * Runs on mHandler, so frames are sent at most about once a second from the handler's thread.
     */
    private void sendDataStream() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sendScreenDataStream();
                    if (mHandler != null) {
                        // Reposts only while mHandler exists; stopShare removes pending callbacks
                        // and nulls the handler, ending the loop.
                        mHandler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void sendScreenDataStream() {
        if (mFrameList != null) {
            // poll empties the slot, and the same frame is offered back so the last image keeps
            // being resent each second until a newer one replaces it.
            Object[] mRGBFrame = (Object[]) mFrameList.poll();
            if (mRGBFrame != null) {
                int mVideoWidth = (int) mRGBFrame[0];
                int mVideoHeight = (int) mRGBFrame[1];
                int[] rgb = (int[]) mRGBFrame[2];
                if (mFrameList != null) {
                    mFrameList.clear();
                    mFrameList.offer(mRGBFrame);
                }
                recycleBitmap();
                // Sends only while a share is active, started by this device, of screen type, and
                // only if the pixel count matches width times height.
                if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()
                        && sharePicModel.isScreenShare() && rgb != null && rgb.length > 0 &&
                        rgb.length == (mVideoWidth * mVideoHeight)) {
                    videoView.sendDataStreamRGB(SRPaas.SRVideoStreamType.kSRScreenStream.getValue(), mVideoWidth, mVideoHeight, rgb);
                }
            }
        }
    }

    /**
     * Width and height are the real image size, without row padding.
     */
    private void compressScale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        // Landscape bound is 960x540. If either side exceeds it, scale is 540/height. Example:
        // 1170x540 gives 1.0, so it is only cropped; 1920x1080 gives 0.5, so it becomes 960x540.
        if (width > height) {
            float start = 0;
            if (width > changeHeight || height > changeWidth) {
                float end = changeWidth;
                start = end / height;
            } else {
                start = 1.0f
                ;
            }
            if (start != 1.0f) {
                getCompressScale(bitmap, width, height, start);
            } else {
                // createBitmap with this region crops away the padding columns added in
                // onImageAvailable.
                mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                if (mBitmap != null && mBitmap != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (mBitmap != null) {
                    int mWidth = mBitmap.getWidth();
                    int mHeight = mBitmap.getHeight();
                    RGB = new int[mWidth * mHeight];
                    mBitmap.getPixels(RGB, 0, mWidth, 0, 0, mWidth, mHeight);
                    putRGBFrame(mWidth, mHeight, RGB);
                }
            }

        } else {
            float start = 0;
            // Portrait bound is 540x960, scaled by 540/width when exceeded. Example: 720x1280
            // gives 0.75, so the frame is 540x960; 540x1170 gives 1.0 and is only cropped.
            if (width > changeWidth || height > changeHeight) {
                float end = changeWidth;
                start = end / width;
            } else {
                start = 1.0f;
            }
            if (start != 1.0f) {
                getCompressScale(bitmap, width, height, start);
            } else {
                mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                if (mBitmap != null && mBitmap != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (mBitmap != null) {
                    int mWidth = mBitmap.getWidth();
                    int mHeight = mBitmap.getHeight();
                    RGB = new int[mWidth * mHeight];
                    mBitmap.getPixels(RGB, 0, mWidth, 0, 0, mWidth, mHeight);
                    putRGBFrame(mWidth, mHeight, RGB);
                }
            }
        }
    }

    /**
     * 压缩
     *
     * @param bitmap
     * @param width
     * @param height
     * @param start
     */
    private void getCompressScale(Bitmap bitmap, int width, int
            height, float start) {
        if (bitmap == null) {
            return;
        }
        if (matrix == null) {
            matrix = new Matrix();
        }
        // The same factor on both axes keeps the aspect ratio; cropping to width x height also
        // removes row padding.
        matrix.setScale(start, start);
        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        // createBitmap may return the source itself, which must not be recycled.
        if (mBitmap != null && mBitmap != bitmap && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
        if (mBitmap != null) {
            int mWidth = mBitmap.getWidth();
            int mHeight = mBitmap.getHeight();
            // getPixels yields one ARGB int per pixel, row by row, which is the layout
            // sendDataStreamRGB receives.
            RGB = new int[mWidth * mHeight];
            mBitmap.getPixels(RGB, 0, mWidth, 0, 0, mWidth, mHeight);
            putRGBFrame(mWidth, mHeight, RGB);
        }

    }

    private void setSendBitmapWH(Bitmap bitmap, int bitmapWidth, int bitmapHeight) {
        try {
            // Tablets report the padded bitmap size when BaseConfiguration.isCheckBack is set, the
            // image size otherwise; phones report the padded size for landscape frames and the
            // image size for portrait ones.
            if (CommonUtils.isPad(this)) {
                if (BaseConfiguration.isCheckBack) {
                    sharePicModel.sendBitmapWH(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    sharePicModel.sendBitmapWH(bitmapWidth, bitmapHeight);
                }
            } else {
                if (bitmapWidth > bitmapHeight) {
                    sharePicModel.sendBitmapWH(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    sharePicModel.sendBitmapWH(bitmapWidth, bitmapHeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean screenRotated(int width, int height) {
        adjustDisplayMetrics();
        // Recomputes the target size first, so any difference between the frame and the current
        // display target counts as rotated, not only a width and height swap.
        isRotation = width == mDisplayWidth && height == mDisplayHeight ? false : true;
        return isRotation;
    }

    /**
     * The display is released before the projection stops and the readers close, so nothing still
     * renders into a closed surface.
     */
    private void stopShare() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader = null;
        }
        if (mImageReaderRotated != null) {
            mImageReaderRotated.close();
            mImageReaderRotated = null;
        }
        // Ends Looper.loop in WorkThread, letting that thread finish.
        if (mWorkLooper != null) {
            mWorkLooper.quit();
            mWorkLooper = null;
        }
        // Dropping the handler ends the send loop and makes later label messages and events return
        // early.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        recycleBitmap();
        mProjectionManager = null;
        mBitmap = null;
        mImageAvailableListener = null;
        mVirtualDisplayCallback = null;
        videoView = null;
        recycleImage();
        if (image != null) {
            image.close();
            image = null;
        }
        RGB = null;
        clearCacheRGBFrame();
    }

    public void hideLabelFloatView() {
        if (mLabelFloatView != null) {
            log.E("LabelFloatView...service...hide()11");
            mLabelFloatView.hide();
        }
    }

    public void destroyLabelFloatView() {
        if (mLabelFloatView != null) {
            mLabelFloatView.destroy();
        }
        mLabelFloatView = null;
    }

    public void hideMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView...service...hide()22");
            mShareMenuView.hide();
        }
    }

    public void showMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView...service...show()22");
            mShareMenuView.show();
        }
    }

    public void destroyMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView..service..destroy");
            mShareMenuView.destroy();
        }
        mShareMenuView = null;
    }

    /**
     * 收到观看端标注后，通过Handler显示标注
     *
     * @param attr
     */
    public void setAddWatchLabel(ScreenLableAttr attr) {
        // Both views and the handler must still exist; after stopShare the annotation is dropped.
        if (attr == null) {
            return;
        }
        if (mLabelFloatView == null || mHandler == null) {
            return;
        }
        log.E("ScreenCaptureService......setAddWatchLabel....收到标注");
        // Hands the annotation to the handler thread, since observer notifications may arrive on
        // another thread.
        mHandler.sendMessage(mHandler.obtainMessage(REQUEST_ADD_WATCH_LABEL, attr));

    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ScreenShareEvent) {
            // The ScreenShareEvent sender passes a NotifyCmd whose data type depends on cmd.type.
            ScreenShareEvent.NotifyCmd cmd = (ScreenShareEvent.NotifyCmd) data;

            switch (cmd.type) {
                case UPDATE_SRCEEN_DIRECTION:
                    log.E("ScreenCaptureService...ScreenShareEvent...旋转了......");
                    if (mShareMenuView != null) {
                        mShareMenuView.hideLabelLayout();
                        mShareMenuView.resetCapPosition(DisplayUtil.getScreenWidthPixels(this), DisplayUtil.getScreenHeightPixels(this));
                    }
                    break;
                // Removes the float views only; capture and sending continue until stopShare.
                case DESTROY_SHARE_FLOAT:
                    destroyLabelFloatView();
                    destroyMenuFloatView();
                    break;
                case ACCEPT_WATCH_LABEL:
                    log.E("ScreenCaptureService...ScreenShareEvent......setAddWatchLabel....收到标注");
                    setAddWatchLabel((ScreenLableAttr) cmd.data);
                    break;
                case SHARE_ENABLE_LABEL:
                    if (mHandler != null) {
                        // cmd.data is expected to be a Boolean, which the handler unboxes.
                        mHandler.sendMessage(mHandler.obtainMessage(SHARE_ENABLE_LABEL, cmd.data));
                    }
                    break;

            }
        }
    }
}

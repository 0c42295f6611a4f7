/*
 * Runs picture and screen sharing for a video call, sitting between a video view and a
 * shared-picture model singleton. start() registers the object as an observer of two event
 * singletons, and update() turns their commands into changes to the model's sharing flags plus
 * view callbacks. After the view reports that a dual-video send succeeded, a Handler loop captures
 * the top window view about once a second. It copies the pixels to an int array and passes them to
 * the view as a screen stream. stop() undoes the registration, clears the model and drops every
 * queued callback.
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.util.ShotScreen;
import com.fenratia.srpaas.video.view.IVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.sdk.SRPaas;

public class SharePicPrestenerImpl implements ISharePicPrestener, Observer {

    SRLog log = new SRLog(SharePicPrestenerImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Holds the pixels of the most recent capture in row-major order; both send paths read this
     * field when they run.
     */
    int[] RGB = null;
    /**
     * Only stored and returned here; the capture loop does not read it.
     */
    boolean isScreenLand = false;
    private IVideoView videoView;
    private ISharePicModel sharePicModel;
    private Bitmap mBitmap = null;
    /**
     * Gate for the capture loop: onRspSendDualVideoCallBack sets it true and stopShareCallBack
     * sets it false.
     */
    private boolean isSendData = false;
    /**
     * The view captured on each tick; it holds whatever setTopWindowView last passed in.
     */
    private View shareScreenView = null;
    //定时任务
    private Handler mHandler = new Handler();

    /**
     * Each tick captures only if sending is on, this side is the sender, the screen-share flag is
     * off and the model's shot value is 0. It then re-posts itself 1000 ms later whether or not it
     * captured, so it keeps ticking until its callbacks are removed. An exception skips that
     * re-post and ends the loop.
     */
    private Runnable shotRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isSendData && sharePicModel.isOwnSendShare() && !sharePicModel.isScreenShare() &&
                        sharePicModel.getShotScreen() == 0) {
                    ShareEvent.getInstance().startShotScreen();
                    mBitmap = ShotScreen.captureFromView(shareScreenView);
                    ShareEvent.getInstance().stopShotScreen();
                    if (mBitmap != null) {
                        int width = mBitmap.getWidth();
                        int height = mBitmap.getHeight();
                        // Reports both dimensions doubled, so a 640x360 capture is reported as
                        // 1280x720.
                        sharePicModel.sendBitmapWH(width * 2, height * 2);
                        RGB = new int[width * height];
                        // A stride equal to width packs the rows, so pixel (x, y) lands at index
                        // y*width + x; for 640x360 the array holds 230400 ints.
                        mBitmap.getPixels(RGB, 0, width, 0, 0, width, height);
                        // Only the int array is needed after the copy, so the bitmap's native
                        // memory is freed at once.
                        if (mBitmap != null && !mBitmap.isRecycled()) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                        if (RGB != null && RGB.length > 0 && RGB.length == width * height) {
                            videoView.sendDataStreamRGB(SRPaas.SRVideoStreamType.kSRScreenStream.getValue(),
                                    width, height, RGB);
                        }

                    }
                }
                mHandler.postDelayed(shotRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the presenter to the given view and to the model singleton, so model state is shared
     * with anything else that uses that singleton.
     */
    public SharePicPrestenerImpl(IVideoView videoView) {
        log.E("SRVideoActivity..SharePicPrestenerImpl..........");
        this.videoView = videoView;
        sharePicModel = SharePicModelImpl.getInstance();
    }


    @Override
    public void start() {
        // Until this runs, update() receives no SDK or share events.
        SDKBackEvent.getInstance().addObserver(this);
        ShareEvent.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        log.E("SharePicPrestenerImpl.......stop......!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Observers are removed before videoView is nulled so that no event reaches a view that is
        // gone.
        SDKBackEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        clearShareData();
        clearSelectPhoto();
        sharePicModel.clear();
        if (mHandler != null) {
            if (shotRunnable != null) {
                mHandler.removeCallbacks(shotRunnable);
                // After this, shotScreenSendStream would post a null runnable, so the presenter is
                // not meant to be restarted.
                shotRunnable = null;
            }
            // A null token removes every pending message and runnable, including the
            // self-reposting runnables from sendDataStream.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Cancels any album scan still running; the scan's onSuccess also checks videoView for
        // null.
        AlbumHelper.getInstance().cancelTask();
        videoView = null;
    }

    @Override
    public void stopShareCallBack() {
        try {
            log.E("stopShareCallBack.....停止.共享......注意了");

            if (shotRunnable != null && mHandler != null) {
                mHandler.removeCallbacks(shotRunnable);
            }
            recyclePathToBitmapList();
            isSendData = false;
            if (mBitmap != null && !mBitmap.isRecycled()) {
                log.E("mBitmap .....释放");
                mBitmap.recycle();
                mBitmap = null;
                System.gc();
            } else {
                log.E("mBitmap .....已经释放了");
                if (mBitmap != null) {
                    mBitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }

        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof SDKBackEvent) {
            SDKBackEvent.NotifyCmd notifyCmd = (SDKBackEvent.NotifyCmd) o;
            switch (notifyCmd.type) {
                // A rejected send clears the selected photos and resets the screen-share flag
                // before the view is told of the error.
                case DUAL_VIDEO_FAILER:
                    sharePicModel.clearSelectPhoto();
                    if (sharePicModel.isScreenShare()) {
                        log.E("SharePicPrestenerImpl.....当前屏幕共享被拒绝.........");
                        sharePicModel.setScreenShare(false);
                    }
                    videoView.onRspSendDualVideoFailerCallBack((SRError) notifyCmd.data);
                    break;
                // Marks this side as the active sender and the remote side as not sending.
                case DUAL_VIDEO_SUCCESS:
                    sharePicModel.setBeingShared(true);
                    sharePicModel.setOwnSendShare(true);
                    sharePicModel.setOtherSendShare(false);
                    videoView.onRspSendDualVideoCallBack();
                    break;
                default:
                    break;
            }
        } else if (observable instanceof ShareEvent) {
            ShareEvent.NotifyCmd notifyCmd = (ShareEvent.NotifyCmd) o;
            switch (notifyCmd.type) {
                case SHARE_REQUEST:
                    videoView.onReqDualVideoProxyCallBack((MemberInfo) notifyCmd.data);
                    break;
                // The remote side becomes the sender, so the capture loop, which requires
                // own-send, idles.
                case ACCEPT_SHARE:
                    sharePicModel.setBeingShared(true);
                    sharePicModel.setOwnSendShare(false);
                    sharePicModel.setOtherSendShare(true);
                    videoView.OnRecvDualVideoOpenCallBack((Integer) notifyCmd.data);
                    break;
                // Resets all three sharing flags; ShareEvent types not listed here are ignored.
                case CLOSE_SHARE:
                    sharePicModel.setBeingShared(false);
                    sharePicModel.setOtherSendShare(false);
                    sharePicModel.setOwnSendShare(false);
                    videoView.OnRecvDualVideoCloseCallBack((Integer) notifyCmd.data);
                    break;

            }
        }
    }

    @Override
    public void achieveAllPicList(final Context context) {
        try {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                log.I("没有扫描到图片");
                sharePicModel.setImagesBucketList(null);
                videoView.openImagesBucket();
            } else {
                AlbumHelper.getInstance().getAllAlbumFromLocalStorage(context
                        .getApplicationContext(), new AlbumHelper.AlbumListCallback() {
                    @Override
                    public void onSuccess(ArrayList<ImageBucket> albumList) {
                        AlbumHelper.getInstance().cancelTask();
                        //这里获取到图片也
                        sharePicModel.setImagesBucketList(albumList);
                        if (videoView != null) {
                            videoView.openImagesBucket();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ImageBucket> getImagesBucketList() {
        return sharePicModel.getImagesBucketList();
    }

    @Override
    public void clearSelectPhoto() {
        sharePicModel.clearSelectPhoto();
    }

    @Override
    public void clearShareData() {
        log.E("SharePicPrestenerImpl..instantiateItem.清除共享的数据");
        sharePicModel.setBeingShared(false);
        sharePicModel.setOwnSendShare(false);
        sharePicModel.setOtherSendShare(false);
        sharePicModel.setSelectPhotos(null);
        sharePicModel.setPathToBitmap(null);
        sharePicModel.clearSelectPhoto();
    }

    @Override
    public boolean isBeingShare() {
        return sharePicModel.isBeingShared();
    }

    @Override
    public void setScreenLand(boolean isScreenLand) {
        this.isScreenLand = isScreenLand;
    }

    @Override
    public boolean getScreenLand() {
        return isScreenLand;
    }

    @Override
    public void onConfigurationChanged() {
        // Resets the model's shot value to 0, one of the conditions the capture loop checks before
        // it captures.
        sharePicModel.setShotScreen(0);
    }

    @Override
    public void setTopWindowView(View topWindowView) {
        this.shareScreenView = topWindowView;
    }

    @Override
    public void onRspSendDualVideoCallBack() {
        RGB = null;
        isSendData = true;
        //设置为可以发送
        sharePicModel.setShotScreen(0);
        shotScreenSendStream(true);
    }

    /**
     * 发送数据流
     */
    private void sendDataStream(Bitmap bitmap, int bitmapWidth, int bitmapHeight) {
        if (bitmap != null) {
            try {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                RGB = new int[width * height];
                bitmap.getPixels(RGB, 0, width, 0, 0, width, height);
                if (bitmap != null) {
                    try {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (isSendData && sharePicModel.isOwnSendShare()) {
                            if (RGB != null && RGB.length > 0 && RGB.length == width * height) {
                                videoView.sendDataStreamRGB(SRPaas.SRVideoStreamType.kSRScreenStream.getValue(), width, height, RGB);
                            }
                            mHandler.postDelayed(this, 1000);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 截屏并发送数据流
     */
    private void shotScreenSendStream(boolean isLand) {
        try {
            //先清除掉之前的
            mHandler.removeCallbacks(shotRunnable);
            //再发送
            mHandler.post(shotRunnable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isScreenShare() {
        return sharePicModel.isScreenShare();
    }

    @Override
    public void setScreenShare(boolean isScreenShare) {
        sharePicModel.setScreenShare(isScreenShare);
    }

    @Override
    public boolean isOwnSendShare() {
        return sharePicModel.isOwnSendShare();
    }

    @Override
    public boolean isOtherSendShare() {
        return sharePicModel.isOtherSendShare();

    }

    /**
     * 回收集合里面的图片
     */
    private void recyclePathToBitmapList() {
        List<Bitmap> bitmaps = sharePicModel.getPathToBitmap();
        if (bitmaps != null && bitmaps.size() > 0) {
            int size = bitmaps.size();
            log.E("stopShareCallBack....size:" + size);
            if (bitmaps != null && size > 0) {
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        log.E("stopShareCallBack....释放Bitmap");
                        bitmap.recycle();
                    }
                }
            }
        }


    }
}

/*
 * Holds process-wide state for sharing pictures: image buckets and the chosen bucket, the selected
 * images, decoded bitmaps, the current picture index, share flags and video and bitmap sizes.
 * Callers reach it through getInstance. Setters store the given list references rather than
 * copies, and the matching getters read them back. clearModelData empties the lists in place,
 * recycles the bitmaps and resets the share flags and index. clear does the same, then drops the
 * lists and the instance so the next getInstance builds a fresh one.
 */
package com.fenratia.srpaas.video.model.impl;

import android.graphics.Bitmap;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class SharePicModelImpl implements ISharePicModel {

    /**
     * Created lazily by getInstance and set back to null by clear; a caller that kept the old
     * object after clear finds its lists null.
     */
    private static SharePicModelImpl instance;
    static final SRLog log = new SRLog(SharePicModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ImageBucket bucket;
    private List<ImageBucket> bucketList;
    private List<ImageItem> mSelectedImage;
    private List<Bitmap> bitmapList;
    private int position;
    private boolean isOwnSendShare;
    private boolean isOtherSendShare;
    private boolean isShare;
    /**
     * Holds a count set through setShotScreen, despite its boolean-style name; only clear resets
     * it to 0, and clearModelData leaves it alone.
     */
    private int isShotScreen = 0;
    private boolean isScreenShare = false;

    private int mShareVideoW;
    private int mShareVideoH;
    private int mSendBW;
    private int mSendBH;

    /**
     * Synchronized so that two threads calling at once cannot each build an instance; after clear
     * this returns a new object with fresh empty lists.
     */
    public static synchronized SharePicModelImpl getInstance() {
        if (instance == null) {
            instance = new SharePicModelImpl();
        }
        return instance;
    }

    private SharePicModelImpl() {
        bucketList = new ArrayList<ImageBucket>();
        mSelectedImage = new ArrayList<ImageItem>();
        bitmapList = new ArrayList<Bitmap>();
    }

    @Override
    public void clear() {
        clearModelData();

        // Runs after clearModelData, which needs the lists still present so it can empty them and
        // recycle the bitmaps; from here on, this object's list getters return null.
        bucketList = null;
        mSelectedImage = null;
        bitmapList = null;

        instance = null;
        isShotScreen = 0;
        log.E("SharePicModelImpl........clear共享数据....");
    }

    @Override
    public void clearModelData() {
        // Resets the share flags, lists and index, but leaves the selected bucket, isShotScreen,
        // isScreenShare and all sizes as they were.
        isOwnSendShare = false;
        isOtherSendShare = false;
        isShare = false;
        if (bucketList != null) {
            bucketList.clear();
        }
        if (mSelectedImage != null) {
            mSelectedImage.clear();
        }

        // Each bitmap is recycled before the list is emptied so its pixel memory is released; the
        // isRecycled check skips ones already freed, and null entries are passed over. Holders of
        // these bitmaps must not draw them afterwards.
        if (bitmapList != null) {
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

            bitmapList.clear();
        }

        position = 0;
        log.E("SharePicModelImpl........clearModelData共享数据....");
    }

    @Override
    public void clearSelectPhoto() {
        if (mSelectedImage != null) {
            mSelectedImage.clear();
        }
        log.E("SharePicModelImpl......clearSelectPhoto...清除共享选中的图片");
    }

    @Override
    public int getCurrentSharePic() {
        return position;
    }

    @Override
    public List<ImageBucket> getImagesBucketList() {
        return bucketList;
    }

    @Override
    public List<Bitmap> getPathToBitmap() {
        return bitmapList;
    }

    @Override
    public ImageBucket getSelectImageBucket() {
        return bucket;
    }

    @Override
    public List<ImageItem> getSelectPhotos() {
        if (mSelectedImage != null) {
            log.I("SharePicModelImpl....获取....共享选中......size:" + mSelectedImage.size());
        } else {
            log.I("SharePicModelImpl....获取....共享选中......size is  null");
        }
        return mSelectedImage;
    }

    @Override
    public String getShareImagePath(int index) {
        // Returns null for a missing list or an index past the end. With 3 selected images, index
        // 2 gives the third path, while index 3 fails the index + 1 > size test and gives null.
        if (mSelectedImage == null)
            return null;
        if ((index + 1) > mSelectedImage.size())
            return null;
        return mSelectedImage.get(index).imagePath;
    }

    @Override
    public int getShareSendBitmapH() {
        return mSendBH;
    }

    @Override
    public int getShareSendBitmapW() {
        return mSendBW;
    }

    @Override
    public int getShareVideoHeight() {
        return mShareVideoH;
    }

    @Override
    public int getShareVideoWidth() {
        return mShareVideoW;
    }

    @Override
    public int getShotScreen() {
        return isShotScreen;
    }

    @Override
    public boolean isBeingShared() {
        return isShare;
    }

    @Override
    public boolean isOtherSendShare() {
        return isOtherSendShare;
    }

    @Override
    public boolean isOwnSendShare() {
        return isOwnSendShare;
    }

    @Override
    public boolean isScreenShare() {
        return isScreenShare;
    }

    @Override
    public void sendBitmapWH(int w, int h) {
        mSendBW = w;
        mSendBH = h;
    }

    @Override
    public void setBeingShared(boolean isShare) {
        this.isShare = isShare;
    }

    @Override
    public void setCurrentSharePic(int position) {
        this.position = position;
    }

    @Override
    public void setImagesBucketList(List<ImageBucket> mBeforeClick) {
        this.bucketList = mBeforeClick;
    }

    @Override
    public void setOtherSendShare(boolean isOtherSendShare) {
        this.isOtherSendShare = isOtherSendShare;
    }

    @Override
    public void setOwnSendShare(boolean isOwnSendShare) {
        this.isOwnSendShare = isOwnSendShare;
    }

    @Override
    public void setPathToBitmap(List<Bitmap> b) {
        // Stores the caller's list itself, so clearModelData later recycles and empties that same
        // list.
        this.bitmapList = b;
    }

    @Override
    public void setScreenShare(boolean isScreenShare) {
        this.isScreenShare = isScreenShare;
    }

    @Override
    public void setSelectImageBucket(ImageBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public void setSelectPhotos(List<ImageItem> mSelectedImage) {
        // Accepts null, which getSelectPhotos and getShareImagePath both allow for; the list is
        // kept by reference, so clearSelectPhoto and clearModelData also empty the caller's list.
        this.mSelectedImage = mSelectedImage;
        if (mSelectedImage != null) {
            log.I("SharePicModelImpl...设置.....共享选中......size:" + mSelectedImage.size());
        } else {
            log.I("SharePicModelImpl...设置.....共享选中......size is  null");
        }
    }

    @Override
    public void setShareVideoHeight(int videoH) {
        mShareVideoH = videoH;
    }

    @Override
    public void setShareVideoWidth(int videoW) {
        mShareVideoW = videoW;
    }

    @Override
    public void setShotScreen(int count) {
        isShotScreen = count;
    }

}

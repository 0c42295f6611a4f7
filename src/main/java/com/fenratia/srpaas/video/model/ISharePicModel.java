/*
 * Keeps the share-picture state that the presenters and the meeting screen read and write: the
 * album list, the chosen album and photos, the bitmaps to send and their size, the shot-screen
 * count, and flags for who is sharing and whether the share is the screen. SRVideoActivity reads
 * getSelectPhotos from SharePicModelImpl's instance to fill its own-share scene when the meeting
 * accepts a picture share.
 */
package com.fenratia.srpaas.video.model;

import android.graphics.Bitmap;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import java.util.List;

/**
 * Pictures chosen from the album for sharing, and the share state.
 */
public interface ISharePicModel {

    void clear();

    void clearModelData();

    void clearSelectPhoto();

    int getCurrentSharePic();

    List<ImageBucket> getImagesBucketList();

    List<Bitmap> getPathToBitmap();

    ImageBucket getSelectImageBucket();

    List<ImageItem> getSelectPhotos();

    String getShareImagePath(int index);

    int getShareSendBitmapH();

    int getShareSendBitmapW();

    int getShareVideoHeight();

    int getShareVideoWidth();

    int getShotScreen();

    boolean isBeingShared();

    boolean isOtherSendShare();

    boolean isOwnSendShare();

    boolean isScreenShare();

    void sendBitmapWH(int w, int h);

    void setBeingShared(boolean isShare);

    void setCurrentSharePic(int position);

    void setImagesBucketList(List<ImageBucket> mBeforeClick);

    void setOtherSendShare(boolean isOtherSendShare);

    void setOwnSendShare(boolean isOwnSendShare);

    void setPathToBitmap(List<Bitmap> b);

    void setScreenShare(boolean isScreenShare);

    void setSelectImageBucket(ImageBucket bucket);

    void setSelectPhotos(List<ImageItem> mSelectedImage);

    void setShareVideoHeight(int videoH);

    void setShareVideoWidth(int videoW);

    void setShotScreen(int count);
}

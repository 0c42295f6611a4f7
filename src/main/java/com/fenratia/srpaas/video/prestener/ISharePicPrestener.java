/*
 * Runs picture and screen sharing for the meeting screen. achieveAllPicList reads the albums that
 * getImagesBucketList then returns. When the meeting accepts a share, the activity checks the
 * screen-share flag to decide what it sends. start and stop bracket the meeting screen's life.
 */
package com.fenratia.srpaas.video.prestener;

import android.content.Context;
import android.view.View;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import java.util.List;

/**
 * Shares pictures as the dual video stream.
 */
public interface ISharePicPrestener {

    void start();

    void stop();

    void stopShareCallBack();

    void achieveAllPicList(Context context);

    List<ImageBucket> getImagesBucketList();

    void clearSelectPhoto();

    void clearShareData();

    boolean isBeingShare();

    void setScreenLand(boolean isScreenLand);

    boolean getScreenLand();

    void onConfigurationChanged();

    void setTopWindowView(View topWindowView);

    void onRspSendDualVideoCallBack();

    boolean isScreenShare();

    void setScreenShare(boolean isScreenShare);

    boolean isOwnSendShare();

    boolean isOtherSendShare();
}

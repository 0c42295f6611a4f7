package com.fenratia.srpaas.video.model;

import android.app.Activity;
import android.graphics.Point;

/**
 * Module settings kept for the life of the process: IM support, SDK and native files, the login
 * screen state and the sizes of the pull-down view and the small share window.
 */
public interface IConfigureModel {

    void setSupportIM(boolean isSupportIM);

    boolean isSupportIM();

    void setSDKFile(boolean isSDK);

    boolean isSDKFile();

    void setNativeFile(boolean isNative);

    boolean isNativeFile();

    void setLoginUIState(boolean state);

    boolean getLoginUIState();

    void setRealPullViewSize(Activity activity);

    Point getRealPullViewSize();

    int getVirtualBarHeight();

    void setShareSmallWidth(int smallWidth);

    int getShareSmallWidth();
}

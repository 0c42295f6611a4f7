/*
 * Operations of the floating-view manager: hosting the view in a container, creating and removing
 * it, and forwarding screen and label updates; attach, detach, add and remove return FloatingView
 * so calls can be chained.
 */
package com.fenratia.srpaas.video.floatview;

import android.app.Activity;
import android.graphics.Point;
import android.widget.FrameLayout;

public interface IFloatingView {

    FloatingView attach(FrameLayout frameLayout);

    FloatingView attach(Activity activity);

    FloatingView detach(FrameLayout frameLayout);

    FloatingView detach(Activity activity);

    FloatingView remove(FloatingViewCallBack callBack);

    void clear();

    FloatingView add(boolean isWatch, Point point, EnFloatingView.FloatViewListener mThis);

    void updateScreenChange(Point mScreenPoint);

    void onResetClick();

    void updateLabelLayout(int status);

    void openLabelLayout();

    EnFloatingView getView();
}

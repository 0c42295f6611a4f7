/*
 * Completion hook that FloatingView.remove calls on the main thread after dropping the view.
 */
package com.fenratia.srpaas.video.floatview;

public interface FloatingViewCallBack {
    void onComplete();
}

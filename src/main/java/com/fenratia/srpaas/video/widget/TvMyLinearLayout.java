/*
 * A LinearLayout that grows to 108% of its size in 200 ms when it gains focus. When it loses focus
 * it animates back to its normal size in 200 ms.
 */
package com.fenratia.srpaas.video.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class TvMyLinearLayout extends LinearLayout {

    public TvMyLinearLayout(Context context) {
        super(context);
    }

    public TvMyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvMyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 缩小
     */
    private void scaleDown() {
        // Returns to exactly 1.0 to undo scaleUp; it never shrinks below the normal size.
        ViewCompat.animate(this)
                .setDuration(200)
                .scaleX(1.00f)
                .scaleY(1.00f)
                .start();
    }

    /**
     * 放大
     */
    private void scaleUp() {
        // The scale is applied around the view's pivot and does not change its layout bounds, so
        // neighbouring views are not moved.
        ViewCompat.animate(this)
                .setDuration(200)
                .scaleX(1.08f)
                .scaleY(1.08f)
                .start();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The default focus handling runs before the scale animation is chosen from gainFocus.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            scaleUp();
        } else {
            scaleDown();
        }
    }
}

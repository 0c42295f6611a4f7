/*
 * Draggable floating frame that follows the finger and returns to a remembered spot when its
 * content size changes. On ACTION_DOWN, dispatchTouchEvent records the view and raw touch
 * positions. On ACTION_MOVE it passes large enough moves to updateViewPosition, which clamps the
 * view inside the screen size from setShareStatus and saves the result in mDesX/mDesY. setMeasure
 * stores the content size and calls resetLabelPosition, which places the view at a default
 * lower-left spot or at the saved drag position. setShareStatus should run first, since the screen
 * size fields start at 0 and every bound depends on them.
 */
package com.fenratia.srpaas.video.floatview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 可拖动的悬浮控件
 */
public class FloatingMagnetView extends FrameLayout {

    SRLog log = new SRLog(FloatingMagnetView.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * View position and raw screen touch position captured on ACTION_DOWN; each move is measured
     * against them, so the view follows the finger's total travel rather than the step since the
     * last event.
     */
    private float mOriginalX;
    private float mOriginalY;
    private float mOriginalRawX;
    private float mOriginalRawY;

    /**
     * Content size passed to setMeasure; resetLabelPosition places the view by this size, not by
     * the current measured width.
     */
    private int specWidth;
    private int specHeight;
    protected int mScreenWidth;
    private int mScreenHeight;
    private boolean isWatchShare = false;
    /**
     * Compared with GONE in resetLabelPosition to choose between the collapsed and expanded
     * placement rules; set only through setShareStatus.
     */
    private int visibility = GONE;
    private int floatX = 10;
    /**
     * Default top offset, recomputed only in the GONE branch of resetLabelPosition; the expanded
     * branch reuses the last value, which starts at 0.
     */
    private int floatY = 0;
    /**
     * Last clamped drag position; both being 0 means no drag has been recorded since creation or
     * since setMeasure was called with isClean.
     */
    private float mDesX;
    private float mDesY = 0;
    /**
     * Set once a move passes the threshold; ACTION_UP reads it to tell a drag from a tap, and
     * ACTION_DOWN clears it.
     */
    private boolean mDraging = false;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
    }

    /**
     * Moves the view by the finger's travel since ACTION_DOWN, clamps it to the screen and
     * remembers the clamped spot for resetLabelPosition.
     */
    private void updateViewPosition(MotionEvent event) {
        //更新浮动窗口位置参数
        float moveX = mOriginalX + event.getRawX() - mOriginalRawX;
        if (moveX < 0) {
            moveX = 0;
        }
        // In landscape with isHasNotchScreen set, the right bound keeps an extra 120 px free;
        // screen width 1920 and view width 400 cap X at 1400 instead of 1520.
        if (mScreenWidth > mScreenHeight) {
            if (ConfigureModelImpl.isHasNotchScreen) {
                if (moveX > mScreenWidth - getWidth() - 120) {
                    moveX = mScreenWidth - getWidth() - 120;
                }
            } else {
                if (moveX > mScreenWidth - getWidth()) {
                    moveX = mScreenWidth - getWidth();
                }
            }
        } else {
            if (moveX > mScreenWidth - getWidth()) {
                moveX = mScreenWidth - getWidth();
            }
        }
        setX(moveX);

        // Y is clamped to the range 0 to mScreenHeight minus view height, so the whole view stays
        // on screen vertically.
        float y = mOriginalY + event.getRawY() - mOriginalRawY;
        if (y < 0) {
            y = 0;
        }
        //计算浮动窗口应该放在的y坐标

        if (y > mScreenHeight - getHeight()) {
            y = mScreenHeight - getHeight();
        }
        setY(y);
        // Saved so a later resetLabelPosition puts the view back where it was dragged.
        mDesX = moveX;
        mDesY = y;
    }

    /**
     * Handles the gesture at dispatch level, before children see the event, so the frame can be
     * dragged from anywhere on it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDraging = false;
                changeOriginalTouchParams(ev);
                log.E("EnFloatingView......设置当前选中的线条...手指按下.....");
                break;
            case MotionEvent.ACTION_MOVE:
                log.E("FloatingView......dispatchTouchEvent......ACTION_MOVE...mOriginalRawX："+ mOriginalRawX + "  getRawX:"+ev.getRawX()+"  mOriginalRawY:"+mOriginalRawY+"  getRawY:"+ev.getRawY());
                // A move counts as a drag only when both the horizontal and the vertical travel
                // exceed 15 px, so a purely sideways move of 100 px is still logged as a tap;
                // returning false skips super, so children get no dispatch for dragged moves.
                if (Math.abs(mOriginalRawX - ev.getRawX()) > 15 && Math.abs(mOriginalRawY - ev.getRawY()) > 15) {
                    log.E("FloatingView......dispatchTouchEvent.....移动了....");
                    mDraging = true;
                    updateViewPosition(ev);
                    return false;
                } else {
                    log.E("FloatingView......dispatchTouchEvent.....点击....");
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a drag the release goes to FloatingView.get().onResetClick() and is not
                // passed to super, so children do not receive it; a tap falls through to super.
                if (mDraging) {
                    FloatingView.get().onResetClick();
                    return false;
                } else {
                    mDraging = false;
                }
                log.E("FloatingView......设置当前选中的线条.....抬起....mDraging："+mDraging);
                break;
            case MotionEvent.ACTION_CANCEL:
                log.E("FloatingView......设置当前选中的线条.....取消....");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Places the view from the content size, screen size and saved drag position; any exception is
     * caught and printed.
     */
    public void resetLabelPosition() {
        try {
            // Height of the bottom control bar, subtracted only in portrait.
            int footHeight = VideoControlScene.getInstance(getContext()).getFootHeight();
            if (visibility == GONE) {
                // E.g. landscape, screen height 1080 and content height 200 give floatY 830; in
                // portrait a footHeight of 120 lowers it to 710.
                if (mScreenWidth > mScreenHeight) {
                    floatY = mScreenHeight - specHeight - 50;
                } else {
                    floatY = mScreenHeight - specHeight - footHeight - 50;
                }
                log.E("resetLabelPosition......合起來的......floatY:" + floatY + "     specWidth;" + specWidth + "   getWidth:" + getWidth()
                        + "     specHeight;" + specHeight + "   mDesX:" + mDesX + "  mDesY:" + mDesY + "      footHeight:" + footHeight);
                // No saved drag: use the default spot 10 px from the left at floatY.
                if (mDesX == 0 && mDesY == 0) {
                    setX(10);
                    setY(floatY);
                    log.E("resetLabelPosition......合起來的.....没有移动.floatY:" + floatY);
                } else {
                    setX(mDesX);
                    setY(mDesY);
                    log.E("resetLabelPosition......合起來的.....移动后的.mDesX:" + mDesX + "  mDesY:" + mDesY);
                }
            } else {
                // Expanded content still fits to the right of the saved X, e.g. screen width 1920,
                // mDesX 1000 and specWidth 600, since 600 < 920.
                if (specWidth < mScreenWidth - mDesX) {//没有超出屏幕范围
                    log.E("resetLabelPosition......展开的（没有超出屏幕）......specWidth:" + specWidth + "   getWidth:" + getWidth() + "   mDesX:" + mDesX + "  mDesY:" + mDesY);
                    if (mDesX == 0 && mDesY == 0) {
                        setX(10);
                        setY(floatY);
                        log.E("resetLabelPosition......展开的（没有超出屏幕）......没有移动floatY:" + floatY);
                    } else {
                        setX(mDesX);
                        setY(mDesY);
                        log.E("resetLabelPosition......展开的（没有超出屏幕）......移动后的mDesX:" + mDesX + "   mDesY:" + mDesY);
                    }
                } else {//超出屏幕范围
                    log.E("resetLabelPosition......展开的（超出屏幕了）......specWidth:" + specWidth + "   getWidth:" + getWidth() + "   mDesX:" + mDesX + "  mDesY:" + mDesY + "   floatX:" + floatX);
                    if (mDesX == 0 && mDesY == 0) {
                        setX(10);
                        setY(floatY);
                        log.E("resetLabelPosition......展开的（超出屏幕了）.....没有移动.floatY:" + floatY);
                    } else {

                        // Keeps the current right edge and grows leftward: mDesX 1500, width 300
                        // and specWidth 600 give x 1200, so the right edge stays at 1800.
                        int x = (int) (mDesX + getWidth() - specWidth);
                        setX(x);
                        setY(mDesY);
                        log.E("resetLabelPosition......展开的（超出屏幕了）.....移动后的.x:"+x+"   mDesY:" + mDesY);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the content size and repositions at once; isClean drops the saved drag position so
     * the default spot is used.
     */
    public void setMeasure(int width, int height, boolean isClean) {
        specWidth = width;
        specHeight = height;
        log.E("FloatingDraggedView.......setMeasure...width:" + width + "    height:" + height);
        if (isClean) {
            mDesX = 0;
            mDesY = 0;
        }
        resetLabelPosition();
    }

    /**
     * Stores the visibility mode and screen size, and a null point keeps the previous size; call
     * it before setMeasure or a drag, since both read these bounds.
     */
    public void setShareStatus(boolean isWatchShare, int visibility, Point point) {
        this.isWatchShare = isWatchShare;
        this.visibility = visibility;
        if (point != null) {
            this.mScreenWidth = point.x;
            this.mScreenHeight = point.y;
        }
        log.E("FloatingDraggedView..............mScreenWidth:" + mScreenWidth + "    mScreenHeight:" + mScreenHeight);
    }
}

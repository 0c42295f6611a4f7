/*
 * A horizontal pager that lays its children side by side at full size and moves between them by
 * finger drags, flings or calls from outside. Touch events pass through dispatchTouchEvent, which
 * records the press and classifies each move as horizontal or vertical, then
 * onInterceptTouchEvent, which claims horizontal drags past the touch slop, then onTouchEvent,
 * which drags, clamps to the borders and picks a target page on release. Animated moves are
 * started in scrollToScreen, and computeScroll drives them frame by frame, committing whichScreen
 * into mCurScreen and notifying the listener when they end. The flags ownSendShare, isShareScroll
 * and isScroll, plus ScrollEvent notifications, change or disable this handling, and on the box
 * platform some pages refuse swipes.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ScrollEvent;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 使用Scroller实现ViewGroup跟随手指滑动的效果
 */
public class ScrollLayout extends ViewGroup implements Observer {

    SRLog log = new SRLog(ScrollLayout.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Touch states for onInterceptTouchEvent; any state other than REST makes it take the gesture
     * from the children.
     */
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * Compared with a velocity in pixels per second, because onTouchEvent calls
     * computeCurrentVelocity(1000); a release faster than this steps one page instead of rounding
     * to the nearest page.
     */
    private static final int SNAP_VELOCITY = 600;
    private final int during=250;//动画的间隔时间
    private int mDefaultScreen = 0;
    private OnScreenChangeListener onScreenChangeListener;
    private VelocityTracker mVelocityTracker;   //用于判断甩动手势
    /**
     * Set and reset in onInterceptTouchEvent and reset in onTouchEvent on release.
     */
    private int mTouchState = TOUCH_STATE_REST;
    /**
     * Settled page index; onMeasure snaps back to it, computeScroll updates it when an animation
     * ends, and setToScreen and the box path of scrollToScreen update it at once.
     */
    private int mCurScreen;

    /**
     * Last x position, set on DOWN by onInterceptTouchEvent and onTouchEvent and advanced by
     * onTouchEvent on each unclamped move, so drag deltas are measured between events.
     */
    private float mLastMotionX;

    /**
     * Minimum horizontal travel in pixels, scaled for screen density, before a move counts as a
     * drag.
     */
    private int mTouchSlop;
    private Scroller mScroller;   //定义Scroller类对象
    private boolean ownSendShare=false;//是否本端共享中
    private boolean isShareScroll=false;//为true时不响应滑动
    private boolean isScroll=true;// 用来标识是否可以上下左右滑动
    private boolean isScrolling=false;// 是否正在滑动
    private float startX=0;// 用来记录手指按下时的X坐标
    private float startY=0;// 用来记录手指按下时的Y坐标
    private boolean isUpDown=false;// 用来判断是点击的上下滑动还是左右滑动
    private boolean scrollFinish=false;// 上次滑动是否还在进行中
    /**
     * Also read by dispatchTouchEvent and onTouchEvent for the box page rules, and compared with
     * mCurScreen in computeScroll to decide whether a finished animation changed page.
     */
    private int whichScreen=0;// 要滑动到的目标页

    private long lastTouchTime = System.currentTimeMillis();//上次滑动的时间
    /**
     * beforeX is the last accepted x on box page 2, used to detect rightward moves; downX and
     * downY store the press position in onTouchEvent.
     */
    private float beforeX,downX,downY;
    private View childView;
    /**
     * Borders are set in onLayout from the first child's left and the last child's right;
     * onTouchEvent keeps the visible window inside them, e.g. three 1000-wide pages give 0 and
     * 3000, so scrollX stays within 0..2000.
     */
    private int rightBorder;
    private int leftBorder;

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers with ScrollEvent here and again on attach; java.util.Observable ignores an
     * observer that is already registered, so no duplicate notifications arise.
     */
    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ScrollEvent.getInstance().addObserver(this);
        mScroller = new Scroller(context);
        mCurScreen = mDefaultScreen;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Re-registers after a detach removed this view, so a view that is reattached still gets
     * ScrollEvent updates.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScrollEvent.getInstance().addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the shared ScrollEvent from keeping this view in its
        // observer list.
        ScrollEvent.getInstance().deleteObserver(this);
        super.onDetachedFromWindow();
    }

    /**
     * Called by the framework while drawing; each call advances the Scroller one step, and
     * postInvalidate requests the next frame until the animation finishes.
     */
    @Override
    public void computeScroll() {
        isLog("ScrollLayout.............computeScroll......computeScrollOffset:" + !mScroller.isFinished() + "  ownSendShare:" + ownSendShare);
       // While ownSendShare is true the Scroller is never advanced, so a started animation neither
       // moves the view nor updates mCurScreen until the flag clears.
       if(!ownSendShare) { //本端共享中不响应滑动
            if (mScroller.computeScrollOffset()) { // 在移动中
                // 跟着动画走
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postInvalidate();
                isLog("ScrollLayout....移动中。。。");
                isScrolling = true;
                // scrollFinish stays true for the whole animation and makes onTouchEvent ignore
                // touches until it ends.
                scrollFinish = true;
                if (onScreenChangeListener != null)
                    onScreenChangeListener.onMoveScreen();
            } else {
                isLog("ScrollLayout....移动结束。。。");
                isScrolling = false;
                scrollFinish = false;
                // E.g. an animation from page 0 to 1 ends with whichScreen 1 and mCurScreen 0, so
                // mCurScreen becomes 1 and onScreenChange(1) fires once; later passes find them
                // equal and stay quiet.
                if (whichScreen == mCurScreen) {
                    //不要移动
                    isLog("ScrollLayout....移动结束。。。已经在当前页了......");
                } else {
                    mCurScreen = whichScreen;
                    if (onScreenChangeListener != null) {
                        isLog("ScrollLayout....移动结束。。。开始翻页......whichScreen：" + whichScreen);
                        onScreenChangeListener.onScreenChange(whichScreen);
                    }
                }
                // isScrolling was just set false, so this always runs and onDefaultScreen fires on
                // every computeScroll pass without a running animation, including ordinary
                // redraws.
                if (!isScrolling) {
                    if (onScreenChangeListener != null)
                        onScreenChangeListener.onDefaultScreen();
                }
            }
        }
        super.computeScroll();
    }

    /**
     * Runs before interception for every event, so the horizontal/vertical decision in isUpDown is
     * ready when onInterceptTouchEvent and onTouchEvent read it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        isLog("ScrollLayout:dispatchTouchEvent....isScroll:"+isScroll+"  isShareScroll:"+isShareScroll+"   ownSendShare:"+ownSendShare+"  scrollFinish:"+scrollFinish+"    getAction:"+ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = ev.getX();
                startX = (int) ev.getRawX();
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // box端第三页不响应向右滑动
                if (whichScreen == 2 && PlatFormTypeUtil.isBox()) {
                    if (ev.getX() - beforeX > 0) {
                        return true;
                    }
                    // beforeX advances only on moves that were not rightward, so each check
                    // compares against the last accepted position.
                    beforeX = ev.getX();
                }
                if (whichScreen == 1 && PlatFormTypeUtil.isBox()) {
                    return true;
                }
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                // Raw screen coordinates from the press decide the axis; e.g. 30 px right and 10
                // px down counts as horizontal, and a tie counts as vertical.
                if (Math.abs(rawX - startX) > Math.abs(rawY - startY)) {
                    isLog("ScrollLayout...dispatchTouchEvent......左右滑动....");
                    isUpDown = false;
                } else {
                    isLog("ScrollLayout...dispatchTouchEvent......上下滑动....");
                    isUpDown = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置要滑动的Screen
     *
     * @param whichScreen
     */
    public void setToScreen(int whichScreen) {
        if (whichScreen == 0) {
            mCurScreen=whichScreen;
            this.whichScreen = 0;
            scrollTo(0, 0);
            isLog("ScrollLayout..setToScreen......whichScreen:"+whichScreen);
        } else {
            // 边界纠正
            whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

            scrollTo(getWidth() * whichScreen, 0);
            isLog("ScrollLayout...setToScreen...onScreenChange...whichScreen:" + whichScreen + "  mCurScreen:" + mCurScreen);
            this.whichScreen = whichScreen;
            mCurScreen = whichScreen;
            if (onScreenChangeListener != null) {
                isLog("ScrollLayout........翻页22....setToScreen........mCurScreen:" + mCurScreen);
                onScreenChangeListener.onScreenChange(mCurScreen);
            }
        }
    }

    /**
     * 根据手指的滑动位置滚动到适当的Screen
     */
    public void snapToDestination() {
        final int screenWidth = getWidth();
        int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
        isLog("ScrollLayout....snapToDestination....screenWidth:" + screenWidth + "  destScreen:" + destScreen);
        snapToScreen(destScreen);
    }

    /**
     * When isScroll is false the move is an immediate jump through setToScreen; otherwise it is
     * animated.
     */
    public void snapToScreen(int whichScreen) {
        if (!isScroll) {
            isLog("ScrollLayout...snapToScreen.......是否可滑动....whichScreen:" + whichScreen);
            setToScreen(whichScreen);
            return;
        }
        scrollToScreen(whichScreen);
    }

    /**
     * Starts a 250 ms animation from the current offset to the page. Off the box, mCurScreen and
     * the listener update only when computeScroll sees the animation end, and a later draw (e.g.
     * the invalidate on release in onTouchEvent) is what starts it.
     */
    public void scrollToScreen(int whichScreen) {
        //box端 前两页不允许滑动
        if(PlatFormTypeUtil.isBox()&&whichScreen<2){
            return;
        }
        // get the valid layout page
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        isLog("ScrollLayout...scrollToScreen111.......whichScreen:" + whichScreen + "   getScrollX:" + getScrollX() + "      :" + getWidth() * whichScreen);

        // When already exactly on the page, no animation starts and whichScreen keeps its old
        // value.
        if (getScrollX() != (getWidth() * whichScreen)) {
            final int delta = getWidth() * whichScreen - getScrollX();
            mScroller.startScroll(getScrollX(), 0, delta, 0, during);
            this.whichScreen = whichScreen;
            isLog("ScrollLayout...scrollToScreen111..............翻页数whichScreen:" + whichScreen);
            // On the box the page change is reported at once; when the animation ends,
            // computeScroll finds whichScreen equal to mCurScreen and does not report it again.
            if(PlatFormTypeUtil.isBox()) {
                invalidate();//box端直接刷新并回调翻页
                if(mCurScreen == whichScreen){
                    isLog("ScrollLayout........翻页....scrollToScreen...已经在当前的页面.....mCurScreen:" + mCurScreen);
                }else {
                    mCurScreen = whichScreen;
                    if (onScreenChangeListener != null) {
                        isLog("ScrollLayout........翻页11....scrollToScreen........mCurScreen:" + mCurScreen + "   isFinished:" + mScroller.isFinished());
                        onScreenChangeListener.onScreenChange(mCurScreen);
                    }
                }
            }
        }else {
            isLog("ScrollLayout...scrollToScreen33333333333.......whichScreen:" + whichScreen);
        }
    }


    /**
     * Decides whether this layout takes the gesture from its children; it returns true only once a
     * horizontal drag passes the touch slop, or when a press arrives during an animation.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        isLog("ScrollLayout:onInterceptTouchEvent....isScroll:"+isScroll+"  isShareScroll:"+isShareScroll+"   ownSendShare:"+ownSendShare+"  scrollFinish:"+scrollFinish+"    getAction:"+ev.getAction());
        // While sharing, the ViewGroup default decides, and an IllegalArgumentException it throws
        // is treated as not intercepting.
        if(ownSendShare){
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        final int action = ev.getAction();
        // Once dragging, each further move is intercepted with no new distance check.
        if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }

        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!isUpDown) {
                    // mLastMotionX here is the press position, so xDiff is total travel since
                    // DOWN; with a slop of 16, 20 px of travel starts the drag.
                    int xDiff = (int) Math.abs(mLastMotionX - x);
                    isLog("ScrollLayout:onInterceptTouchEvent....111111111111111111。。。。xDiff=" + xDiff + "    mTouchSlop;" + mTouchSlop);
                    if (xDiff > mTouchSlop) { //判断是否是拖动事件
                        mTouchState = TOUCH_STATE_SCROLLING;
                    }
                } else {
                    mTouchState = TOUCH_STATE_REST;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                // A press during a running animation is intercepted at once, so the finger reaches
                // this layout rather than a child.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        isLog("ScrollLayout:onInterceptTouchEvent....111111111111111111。。。。return=" + (mTouchState != TOUCH_STATE_REST ? true : false));

        return mTouchState != TOUCH_STATE_REST ? true : false;
    }

    /**
     * Places visible children left to right at the top, each at its measured width, so with equal
     * widths w page i starts at i * w; GONE children take no space and shift the later pages left.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isLog("ScrollLayout....onLayout..changed：" + changed + "  l:" + l + "  t:" + t + "  r:" + r + "  b:" + b + "    getChildCount:" + getChildCount());
        int childLeft = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
                childLeft += childWidth;
            }
        }

        if (getChildAt(0) != null)
            leftBorder = getChildAt(0).getLeft();
        if (getChildAt(getChildCount() - 1) != null)
            rightBorder = getChildAt(getChildCount() - 1).getRight();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size before the checks, so an exception below still
        // leaves the layout sized.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        try {
            // Both modes must be EXACTLY; otherwise the thrown exception is caught below, the
            // children stay unmeasured and only a stack trace is printed.
            if (widthMode != MeasureSpec.EXACTLY) {
                throw new IllegalStateException(
                        "CopyScrollLayout only canmCurScreen run at EXACTLY mode!");
            }
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode != MeasureSpec.EXACTLY) {
                throw new IllegalStateException("CopyScrollLayout only can run at EXACTLY mode!");
            }
            final int count = getChildCount();
            isLog("ScrollLayout...onMeasure()...mCurScreen:" + mCurScreen + "  count:" + count + " isScrolling:" + isScrolling);
            for (int i = 0; i < count; i++) {
                // Children get the parent's own specs, so every page is exactly the size of the
                // layout.
                getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            }
            // 不在滑动中时，重新放置到当前页
            if (!isScrolling) {
                // Keeps the current page aligned when the size changes; e.g. width 1000 to 1200
                // with mCurScreen 2 scrolls to 2400.
                scrollTo(mCurScreen * width, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isLog("ScrollLayout:onTouchEvent....isScroll:"+isScroll+"  isShareScroll:"+isShareScroll+"   ownSendShare:"+ownSendShare+"  scrollFinish:"+scrollFinish+"  getAction:"+event.getAction()+"  isUpDown:"+isUpDown);
        // Each early false leaves the event unconsumed, so no dragging happens while sharing, on
        // box page 1, when scrolling is disabled or while the previous animation runs.
        if(ownSendShare){
            return false;
        }
        if (whichScreen == 1 && PlatFormTypeUtil.isBox()) {
            return false;
        }
        //不可滑动时不处理
        if(!isScroll){
            return false;
        }
        if (isShareScroll) {
            return false;
        }
        if(scrollFinish){
            isLog("ScrollLayout:onTouchEvent....上次滑动没结束，不能滑动翻页...");
            return false;
        }

        // The tracker is obtained lazily, fed every event that gets past the gates, and recycled
        // on UP or CANCEL.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                long currentTouchTime = System.currentTimeMillis();//点击的时间
                // A DOWN too soon after the previous one returns false, so the rest of that
                // gesture never reaches this method. lastTouchTime updates on every DOWN that
                // gets this far.
                if (currentTouchTime - lastTouchTime < 200) {//距上次点击太近 不允许继续左右滑动（翻页）
                    isLog("ScrollLayout:onTouchEvent..ACTION_DOWN..........滑动太频繁了......");
                    // The event object itself is changed to CANCEL, so any handler that sees it
                    // after this returns gets CANCEL instead of DOWN.
                    event.setAction(MotionEvent.ACTION_CANCEL);//把这次的滑动翻页干掉
                    lastTouchTime = currentTouchTime;
                    return false;
                }
                lastTouchTime = currentTouchTime;

                // Stops any leftover animation so the drag continues from the current offset.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                downX=x;
                downY=y;
                isLog("ScrollLayout:onTouchEvent..ACTION_DOWN......");
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isUpDown) {
                    // Positive when the finger moves left, which scrolls towards later pages; e.g.
                    // 500 then 470 gives deltaX 30 and scrollBy(30).
                    int deltaX = (int) (mLastMotionX - x);
                    // mLastMotionX is left unchanged on a clamped move, so the next delta is
                    // measured from the last unclamped position.
                    if (getScrollX() + deltaX < leftBorder) {
                        isLog("ScrollLayout:onTouchEvent..ACTION_MOVE......leftBorder:"+leftBorder);
                        scrollTo(leftBorder, 0);
                        return true;
                    } else if (getScrollX() + getWidth() + deltaX > rightBorder) {
                        isLog("ScrollLayout:onTouchEvent..ACTION_MOVE.....rightBorder:"+rightBorder);
                        scrollTo(rightBorder - getWidth(), 0);
                        return true;
                    }
                    mLastMotionX = x;
                    if (deltaX!=0) {
                        isScrolling = true;
                        if (onScreenChangeListener != null)
                            onScreenChangeListener.onMoveScreen();
                    }
                    isLog("ScrollLayout:onTouchEvent..ACTION_MOVE.....deltaX:"+deltaX);
                    scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isUpDown) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    isLog("ScrollLayout:onTouchEvent....ACTION_UP....velocityX:" + velocityX + "   mCurScreen:" + mCurScreen + "   getChildCount:" + getChildCount());

                    // Positive velocity means the finger moved right, towards the previous page.
                    if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                        // On page 1 with the offset already at or past page 1's start, the fling
                        // direction and the offset disagree, so nearest-page rounding is used
                        // instead of stepping back one page.
                        if (mCurScreen == 1 && getScrollX() >= (mCurScreen * getWidth())) {
                            isLog("ScrollLayout...snapToScreen...is left......出现异常情况.....");
                            snapToDestination();
                        } else if (PlatFormTypeUtil.isBox()) {
                            snapToDestination();
                        } else {
                            isLog("ScrollLayout...snapToScreen...is left");
                            // Fling enough to move left
                            snapToScreen(mCurScreen - 1);
                        }
                    } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                        if (mCurScreen == 1 && getScrollX() <= (mCurScreen * getWidth())) {
                            isLog("ScrollLayout...snapToScreen...is right......出现异常情况.....");
                            snapToDestination();
                        } else if (PlatFormTypeUtil.isBox()) {
                            snapToDestination();
                        } else {
                            isLog("ScrollLayout...snapToScreen...is right");
                            snapToScreen(mCurScreen + 1);
                        }
                    } else {
                        isLog("ScrollLayout...snapToDestination...not move。。。");
                        snapToDestination();
                    }
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.clear();
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                // Resets the state so the next gesture's interception starts from REST.
                mTouchState = TOUCH_STATE_REST;
                invalidate();
                break;
        }
        // Returning true after the gates keeps the rest of the gesture coming to this method.
        return true;
    }

    /**
     * onScreenChange gets the new page index, onMoveScreen fires on each drag move and animation
     * frame, and onDefaultScreen fires on computeScroll passes without a running animation.
     */
    public interface OnScreenChangeListener {
        void onScreenChange(int currentIndex);

        void onMoveScreen();

        void onDefaultScreen();
    }

    public void setOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener) {
        this.onScreenChangeListener = onScreenChangeListener;
    }

    /**
     * True makes computeScroll stop advancing animations, interception fall back to the ViewGroup
     * default, and onTouchEvent decline touches.
     */
    public void setOwnSendShare(boolean isOwnSendSharing) {
        this.ownSendShare=isOwnSendSharing;
    }
    /**
     * Sets isShareScroll, which only makes onTouchEvent decline touches.
     */
    public void setOnScroll(boolean isOnScroll) {
        this.isShareScroll=isOnScroll;
    }
    /**
     * The settled page; during an off-box animation it still holds the old page until
     * computeScroll commits the target.
     */
    public int getCurScreen() {
        return mCurScreen;
    }


    /**
     * 改变layout大小时调用
     *
     * @param changeWidth
     */
    public void onChangeScreen(int changeWidth) {
        isLog("ScrollLayout....onChangeScreen:widthPixels: " + changeWidth+"  getScrollX(): "+getScrollX());
        if(getScrollX() != (mCurScreen * changeWidth)) {
            final int delta = mCurScreen * changeWidth - getScrollX();
            mScroller.startScroll(getScrollX(), 0, delta, 0, during);
            invalidate();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // A LEFT_TO_RIGHT or TOP_TO_BOTTOM notice sets isUpDown, which lasts until
        // dispatchTouchEvent reclassifies it on the next move.
        if (o instanceof ScrollEvent) {
            final ScrollEvent.NotifyCmd cmd = (ScrollEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case LEFT_TO_RIGHT://左右
                    isUpDown = false;
                    isLog("ScrollLayout.....update....dispatchTouchEvent....当前是左右移动..");
                    break;
                case TOP_TO_BOTTOM://上下
                    isUpDown = true;
                    isLog("ScrollLayout.....update....dispatchTouchEvent....当前是上下移动..");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The body is empty, so every isLog call only builds its string, and nothing is written.
     */
    private void isLog(String msg){
    }
}

/*
 * Builds a screen-share view: image pages in a ViewPager, with a drawing canvas (LabelView)
 * stacked over them and a floating control panel that drives the canvas. setImageData must run
 * first, because it inflates the layout and creates the frameLayout and viewPager that the other
 * methods use. The inflated tree, not this View, holds the content, and getView hands it out.
 * addDrawLabelLabel then sizes and attaches the canvas after layout and swaps in a new floating
 * panel; the panel's callbacks arrive through the listener methods and are forwarded to the
 * canvas. stopScreenShare and removeShare tear down the panel, canvas and page data.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.SharePagerViewAdapter;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.floatview.EnFloatingView;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.floatview.FloatingViewCallBack;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.widget.sharelabel.LabelView;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class ShareOwnVideoScene extends View implements EnFloatingView.FloatViewListener, onWatchShareLabelListener {
    HackyViewPager viewPager;
    private Context mContext;
    private FrameLayout frameLayout;
    private LabelView labelView;
    /**
     * Set by onPageSelected and reported to SceneModeEvent once a swipe settles.
     */
    private int currentPosition = 0;
    private List<ImageItem> imageData;
    private SharePagerViewAdapter sharePagerViewAdapter;
    private View view;
    private int screenWidth;
    private int screenHeight;
    /**
     * One Point object reused across resizes: getCurrentLabelSize overwrites it in place rather
     * than allocating a new one.
     */
    private Point labelPoint = null;
    SRLog log = new SRLog(ShareOwnVideoScene.class.getName(), BaseAppConfigure.LOG_LEVE);

    public ShareOwnVideoScene(Context context) {
        super(context);
        init(context);
    }

    public ShareOwnVideoScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareOwnVideoScene(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Used for inflation, the adapter and the LabelView, while getCurrentLabelSize uses
        // getContext() to reach the activity content view.
        mContext = context.getApplicationContext();
    }

    public void setImageData(List<ImageItem> imageData) {
        this.imageData = imageData;
        // Each call inflates a fresh tree and replaces view, frameLayout and viewPager, so a host
        // holding an earlier getView result keeps the old tree.
        view = LayoutInflater.from(mContext).inflate(R.layout.sr_share_meeting_layout, null);
        frameLayout = view.findViewById(R.id.share_own_frame_layout);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        // The adapter is built only while none exists; removeShare nulls it so that a later call
        // builds one for the new list.
        if (sharePagerViewAdapter == null) {
            sharePagerViewAdapter = new SharePagerViewAdapter(mContext, imageData);
            viewPager.setAdapter(sharePagerViewAdapter);
        }
        screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        // Gives the adapter the full screen pixel size so it can size each page image.
        sharePagerViewAdapter.updateCurrentScreenWH(screenWidth, screenHeight);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * desc: 添加标注
     *
     * @param currentTermId:当前终端id
     */
    public void addDrawLabelLabel(final int currentTermId) {
        // Posting defers the sizing until frameLayout has been laid out; before layout, getWidth
        // and getHeight return 0, which getCurrentLabelSize handles with a fallback.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                log.E("ShareOwnVideoScene.....getWidth:" + frameLayout.getWidth() + "    getHeight:" + frameLayout.getHeight());
                createLabelView(frameLayout.getWidth(), frameLayout.getHeight(), currentTermId);
            }
        });
    }

    /**
     * desc: 创建标注视图
     *
     * @param width
     * @param height
     */
    private void createLabelView(final int width, final int height, final int currentTermId) {
        try {
            labelPoint = getCurrentLabelSize(width, height);
            if (labelPoint == null) {
                PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene....createFloatingView...设置画布大小失败了......");
                return;
            }
            // The canvas is sized in pixels to the measured area and starts hidden until
            // onLabelTouch(true).
            labelView = new LabelView(mContext, labelPoint.x, labelPoint.y);
            // Watch id and share id are both the local terminal id, since the shared content is
            // this terminal's own.
            labelView.setWatchTermId(currentTermId);
            labelView.setShareId(currentTermId);
            labelView.drawGraphics(0);
            labelView.setVisibility(GONE);
            labelView.setAddWatchShareLabelListener(this);
            frameLayout.addView(labelView);
            // The old floating panel is removed first, and the new one is added only from the
            // completion callback, so two panels are never added together.
            FloatingView.get().remove(new FloatingViewCallBack() {
                @Override
                public void onComplete() {
                    addFloatView(labelPoint);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFloatView(Point labelPoint) {
        // Registers this object as the panel's listener, so pen, undo, redo and stop actions come
        // back to the methods below.
        FloatingView.get().add(false, labelPoint, this);
    }

    /**
     * desc:根据获取标注视图大小
     *
     * @param width :标注视图宽
     * @param height:标注视图高
     */
    private Point getCurrentLabelSize(int width, int height) {
        // Both sides are 0 only when layout has not happened; in that case the size of the
        // activity content view is used, for example 0x0 becomes 1920x1080. If only one side is 0
        // it is kept as is, and if no content view is found the size stays 0x0.
        if (width == 0 && height == 0) {
            View mAndroidContent = DisplayUtil.getAndroidContent(getContext());
            if (mAndroidContent != null) {
                width = mAndroidContent.getWidth();
                height = mAndroidContent.getHeight();
            }
            PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene......createFloatingView...异常...width:" + width + "  height:" + height);
        } else {
            PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene......createFloatingView...正常...width:" + width + "  height:" + height);
        }
        if (labelPoint == null) {
            labelPoint = new Point(width, height);
        } else {
            labelPoint.set(width, height);
        }
        return labelPoint;
    }

    /**
     * 笔迹颜色修改
     *
     * @param color
     * @param paintType 画笔类型
     */
    @Override
    public void onChooese(int color, int paintType) {
        if (labelView != null) {
            // Codes 7 and 8 switch the tool type; any other code is taken as a colour pick and
            // leaves the current tool unchanged.
            if (paintType == 7) {//橡皮
                labelView.selectPaintType(3);
            } else if (paintType == 8) {
                labelView.selectPaintType(1);//默认画笔
            } else {
                labelView.selectPaintColor(color);
            }
        }
    }

    @Override
    public void onPaintLabel(ScreenLableAttr screenLableAttr) {
        // Strokes drawn on the canvas are passed to SceneModeEvent for sending out; a null stroke
        // is dropped.
        if (screenLableAttr == null) {
            return;
        }
        SceneModeEvent.getInstance().onPaintLabel(screenLableAttr);
    }

    /**
     * 标注触摸事件
     *
     * @param isTouch
     */
    @Override
    public void onLabelTouch(final boolean isTouch) {
        if (labelView == null) {
            return;
        }
        labelView.setOnTouch(isTouch);
        // Each call replaces the previous touch listener.
        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch) {//触摸
                    // Stops the parent, grandparent and great-grandparent from intercepting
                    // touches, so the ViewPager does not treat drawing strokes as page swipes.
                    // This relies on at least three ancestors existing.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // 该方法请求parent不要拦截此view点击事件
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    // 请求 parent拦截view的事件
                }
                // Returning false still lets the LabelView's own touch handling receive the event
                // and draw.
                return false;
            }
        });
        // The canvas is visible only while annotating; when hidden, touches reach the pages
        // underneath.
        if (isTouch) {
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    /**
     * desc:回退
     */
    @Override
    public void undo() {
        if (labelView != null) {
            labelView.undo();
        }
    }

    /**
     * desc: 画笔粗细事件
     *
     * @param defStyleAttr
     */
    @Override
    public void setPanType(int defStyleAttr) {
        if (labelView != null) {
            labelView.selectPaintType(defStyleAttr);
        }
    }

    /**
     * desc: 绘制图形
     */
    @Override
    public void onChooese(int imgRes) {
        if (labelView != null) {
            labelView.drawGraphics(imgRes);
        }
    }

    /**
     * desc:重做
     */
    @Override
    public void redo(boolean flag) {
        if (labelView != null) {
            labelView.redo(true);
        }
    }

    /**
     * desc:停止共享
     */
    @Override
    public void stopScreenShare() {
        if (labelView != null) {
            labelView.clear();
        }
        FloatingView.get().remove(null);     //结束共享，需要移除浮动视图
        // Ending the share clears the canvas, removes the panel without a callback, and notifies
        // ShareEvent.
        ShareEvent.getInstance().stopShare();
        if (imageData != null) {
            // Clears the caller's list object in place, not just this field's reference.
            imageData.clear();
            imageData = null;
        }
    }

    public View getView() {
        return view;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // By the time scrolling goes idle, onPageSelected has already stored the target page.
            // Dragging and settling states report scrolling instead.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                SceneModeEvent.getInstance().changShareSenceMode(currentPosition);
            } else {
                SceneModeEvent.getInstance().changShareonPageScrolled();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }
    }

    /**
     * desc:旋转屏幕更新位置
     */
    public void updateScreen() {
        try {
            if (labelView != null) {//labelView不为空
                // Hidden during rotation and resized after the next layout pass; it stays hidden
                // until onLabelTouch(true).
                labelView.setVisibility(GONE);
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Remeasures after the rotated layout and pushes the new size to both the
                        // floating panel and the canvas.
                        labelPoint = getCurrentLabelSize(frameLayout.getWidth(), frameLayout.getHeight());
                        FloatingView.get().updateScreenChange(labelPoint);
                        if (labelPoint != null) {
                            log.E("updateScreen....labelView........width:" + labelPoint.x+"    height:"+labelPoint.y);
                            labelView.updateScreen(labelPoint.x, labelPoint.y);
                        }
                    }
                });
            }
            // The current page is saved before the adapter gets the new screen size and restored
            // afterwards, so a rotation keeps the user on the same page.
            int curretnItem = viewPager.getCurrentItem();
            // Rebuilt here if removeShare dropped the adapter, using whatever imageData currently
            // holds.
            if (sharePagerViewAdapter == null) {
                sharePagerViewAdapter = new SharePagerViewAdapter(mContext, imageData);
                viewPager.setAdapter(sharePagerViewAdapter);
            }
            screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
            log.E("updateScreen.....sharePagerViewAdapter.......curretnItem:" + curretnItem + "   screenWidth:" + screenWidth + "    screenHeight:" + screenHeight);
            sharePagerViewAdapter.updateCurrentScreenWH(screenWidth, screenHeight);
            viewPager.setCurrentItem(curretnItem);
            viewPager.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * desc:旁观标注
     */
    public void setAddWatchLabel(ScreenLableAttr screenLableAttr, int shareTermId, int watchTermId) {
        if (screenLableAttr == null) {
            return;
        }
        // The label panel opens for any non-null stroke, even when no canvas exists to draw it on.
        FloatingView.get().openLabelLayout();
        if (labelView == null) {
            return;
        }
        labelView.setWatchScreenLabel(screenLableAttr, shareTermId, watchTermId, false, false);
    }

    /**
     * desc:结束共享
     */
    public void removeShare() {
        // After this, addDrawLabelLabel must run again before strokes can be drawn or shown, since
        // the canvas reference is dropped.
        FloatingView.get().remove(null);        //结束共享，需要移除浮动视图
        if (frameLayout != null) {
            if (labelView != null) {
                frameLayout.removeView(labelView);
                labelView = null;
            }
        }
        if (sharePagerViewAdapter != null) {
            sharePagerViewAdapter.clearData();
            sharePagerViewAdapter = null;
        }
    }
}

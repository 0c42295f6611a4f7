/*
 * Shows a full-screen, see-through overlay window that holds a drawing view for marking up a
 * shared screen. The constructor builds the window parameters, inflates the layout and adds itself
 * to the WindowManager at once. After the first layout pass, a posted task creates the LabelView
 * at the container's size and tags it with the term ids kept in the ShotScreenUtil singleton.
 * Public methods pass drawing commands on to that view and do nothing until it exists. Strokes
 * drawn locally come back through onPaintLabel and go to SceneModeEvent, and destroy hides the
 * overlay and detaches it.
 */
package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.widget.sharelabel.LabelView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class LabelFloatView extends FrameLayout implements onWatchShareLabelListener {

    /**
     * Logger tagged with this class name, with the level taken from BaseAppConfigure.
     */
    SRLog log = new SRLog(LabelFloatView.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Container found in the inflated layout; createView sets it before the posted task that adds
     * labelView to it can run.
     */
    private FrameLayout mFlFloatLogo;

    /**
     * The application context from init, used for screen sizes and for building the LabelView.
     */
    private Context mContext;

    /**
     * Taken from the caller's context; it adds this view as an overlay window in init and removes
     * it in removeFloatView.
     */
    private WindowManager mWindowManager;

    /**
     * 以浮动窗口访问布局参数。
     */
    private WindowManager.LayoutParams mWmParams;

    /**
     * Stays null until the posted task in createView has run createFloatView, or for good if that
     * call throws, so each forwarding method checks it first.
     */
    private LabelView labelView;

    /**
     * Building the object already puts the overlay on screen, so every instance needs a matching
     * destroy call.
     */
    public LabelFloatView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The size comes from the container after layout, and only 0 x 0 falls back to the screen's
     * pixel size, so 0 x 0 becomes, say, 1080 x 1920 while 0 x 500 is passed on as it is; any
     * exception is printed and leaves labelView null.
     */
    private void createFloatView(int w, int h) {
        try {
            if (w == 0 && h == 0) {
                w = DisplayUtil.getScreenWidthPixels(mContext);
                h = DisplayUtil.getScreenHeightPixels(mContext);
            }
            log.E("createFloatView.....init......width:" + w + "    height:"
                    + h);

            labelView = new LabelView(mContext,w,h);
            labelView.setWatchTermId(ShotScreenUtil.getInstance().getCurrentTermId());
            labelView.setShareId(ShotScreenUtil.getInstance().getDuoTermId());
            // Starts the view on graphic type 0, the same call that onChooese(int) makes with
            // other types.
            labelView.drawGraphics(0);
            // Registers this object so that strokes drawn in the view reach onPaintLabel.
            labelView.setAddWatchShareLabelListener(this);
            mFlFloatLogo.addView(labelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建浮动窗口的布局。
     */
    private View createView(Context context) {
        // Inflated with no parent; the result is added to this FrameLayout in init.
        View view = LayoutInflater.from(context).inflate(R.layout.sr_float_window_layout, null);
        mFlFloatLogo = view.findViewById(R.id.label_float_view);
        //measure表示该组件按照这个宽度和高度来进行布局，如果传入0，则按照它wrap_content来计算高度。
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        //初始化获取浮动窗口之后  这样才能获得正确的width和height  没有预先进行测量过的View 这2个参数都为0
        mFlFloatLogo.post(new Runnable() {
            @Override
            public void run() {
                // The task runs after the view is attached and laid out, so getWidth now holds the
                // real size, which the measured width can be compared against.
                log.E("LabelFloatView....getWidth:" + mFlFloatLogo.getWidth() + "    getMeasuredWidth:" + mFlFloatLogo.getMeasuredWidth());
                // The LabelView is made at the size the container actually got, which with
                // MATCH_PARENT window parameters is normally the full window.
                createFloatView(mFlFloatLogo.getWidth(), mFlFloatLogo.getHeight());
            }
        });
        return view;
    }


    /**
     * Steps run in order: window parameters, then the inflated content, then attachment to the
     * WindowManager, which lets the task posted in createView run.
     */
    private void init(Context context) {


        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();

        /**设置window type*/
        ShotScreenUtil.getInstance().getWindowLayoutParamsType(context, mWmParams);

        // A format with an alpha channel lets transparent parts of the overlay show the screen
        // beneath.
        mWmParams.format = PixelFormat.RGBA_8888; /**设置图片格式，效果为背景透明*/
        // With FLAG_NOT_FOCUSABLE the window never takes input focus, so key input goes to the
        // window behind it while touches on the overlay still reach it.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        /**设置Window flag*/
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        /**调整悬浮窗口至左上角，便于调整坐标*/
        /**以屏幕左上角为原点，设置x、y初始值，相对于gravity*/
        mWmParams.x = 0;
        // With LEFT|TOP gravity, offsets of 0 pin the window to the screen's top-left corner.
        mWmParams.y = 0;
        /**设置悬浮窗口长宽数据*/
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the overlay covers the whole screen.
        mWmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // The content goes in before the window is attached.
        addView(createView(context));
        // After this call the overlay is live and labelView is built on the next layout pass.
        mWindowManager.addView(this, mWmParams);
    }

    /**
     * 移除浮动窗口。
     */
    private void removeFloatView() {
        try {
            log.E("LabelFloatView....removeFloatView()");
            // The window is detached first and the children cleared after; if the view is no
            // longer attached, removeView throws and the exception is only printed.
            mWindowManager.removeView(this);
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is hidden before the window is removed.
     */
    public void destroy() {
        log.E("LabelFloatView....destroy()");
        hide();
        removeFloatView();
    }

    /**
     * isEnable false always hides; isEnable true shows only for View.VISIBLE, so (true, INVISIBLE)
     * or (true, GONE) hides as well.
     */
    public void enableLabel(boolean isEnable, int visibility) {

        try {
            log.E("ScreenCaptureService...收到申请共享时........."
                    + "关闭弹框....visibility:" + visibility + "  isEnable:" + isEnable);

            if (!isEnable) {
                onLabelTouch(false);
            } else {
                //弹出标注菜单
                if (visibility == View.VISIBLE) {

                    log.E("ScreenCaptureService...收到申请共享时........."
                            + "标注展开...");
                    onLabelTouch(true);

                } else {
                    log.E("ScreenCaptureService...收到申请共享时........."
                            + "标注关闭...");
                    onLabelTouch(false);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the whole overlay but keeps the window attached, so show can bring it back.
     */
    public void hide() {
        log.E("LabelFloatView....hide()");
        setVisibility(GONE);
    }

    /**
     * Type 7 selects paint type 3 and type 8 selects paint type 1, both ignoring color; any other
     * type only sets the color, e.g. (0xFFFF0000, 2) changes the color and keeps the current paint
     * type.
     */
    public void onChooese(int color, int type) {
        if (null != labelView) {
            if (type == 7) {
                labelView.selectPaintType(3);

            } else if (type == 8) {
                labelView.selectPaintType(1);
            } else {
                labelView.selectPaintColor(color);
            }
        }
    }

    /**
     * Passes the type straight to drawGraphics, the call createFloatView makes with 0.
     */
    public void onChooese(int type) {
        if (null != labelView) {
            labelView.drawGraphics(type);
        }
    }

    /**
     * Each call replaces labelView's touch listener with one bound to this isTouch value, then
     * shows or hides both labelView and the whole overlay.
     */
    public void onLabelTouch(final boolean isTouch) {

        log.E("LabelFloatView....onLabelTouch()..isTouch:" + isTouch);
        if (null == labelView) {
            return;
        }
        labelView.setOnTouch(isTouch);

        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch) {
                    // While drawing is on, the parent and grandparent of labelView are asked not
                    // to take touch events away mid-stroke; returning false leaves the event to
                    // labelView's own handling.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


        if (isTouch) {

            labelView.setVisibility(VISIBLE);
            show();

        } else {

            labelView.setVisibility(GONE);
            hide();
        }

    }

    @Override
    public void onPaintLabel(ScreenLableAttr attr) {
        if (null == attr) {
            return;
        }

        SceneModeEvent.getInstance().onPaintLabel(attr);
    }


    /**
     * 重做
     *
     * @param isRedo
     */
    public void redo(boolean isRedo) {
        // Does nothing until labelView exists.
        if (null == labelView) {
            return;
        }
        labelView.redo(true);
    }

    /**
     * Passes the type unchanged, unlike onChooese, which maps 7 and 8 first.
     */
    public void setPanType(int type) {
        if (null == labelView) {
            return;
        }
        labelView.selectPaintType(type);
    }

    /**
     * 显示对方发过来的标注数据
     */
    public void setWatchScreenLabel(final ScreenLableAttr attr, final int shareBitmapW, final int shareBitmapH) {

        // Labels received from the other side are drawn with the sharer's bitmap size, so
        // labelView can scale them to this screen.
        if (null == attr) {
            return;
        }

        if (null == labelView) {
            return;
        }
        log.E("LabelView...ScreenCaptureService....setWatchScreenLabel....mShareBitmapW:" + shareBitmapW + "  mShareBitmapH;" + shareBitmapH);
        labelView.setWatchScreenLabel(attr, shareBitmapW, shareBitmapH, true, false);

    }


    /**
     * 显示浮动窗口。
     */
    public void show() {
        // Visibility changes and the log is written only when the overlay is not already visible.
        if (getVisibility() != View.VISIBLE) {
            log.E("LabelFloatView....show()");
            setVisibility(VISIBLE);
        }
    }

    /**
     * 撤销
     */
    public void undo() {
        // Does nothing until labelView exists.
        if (null == labelView) {
            return;
        }
        labelView.undo();
    }

    /**
     * Last size sent to labelView; both start at 0.
     */
    private int realWidth;
    private int realHeight;

    public void updateScreen(int w, int h) {
        if (null == labelView) {
            return;
        }
        // Only a changed size is passed on, so updateScreen(1080, 1920) twice calls labelView
        // once, and an early (0, 0) matches the start values and is dropped; calls made before
        // labelView exists are neither stored nor sent.
        if (realWidth != w || realHeight != h) {
            realWidth = w;
            realHeight = h;
            PubLogUtil.writeToFile("LabelFloatView", "LabelFloatView....updateScreen....realWidth:" + realWidth + "    realHeight:" + realHeight);
            labelView.updateScreen(realWidth, realHeight);
        }
    }
}

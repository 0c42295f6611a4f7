/*
 * Hosts the observer-side screen-share scene: it inflates a layout, exposed through getView, that
 * holds a large remote share video in watch_share_layout and a small remote video in
 * smallview_layout, which is kept on top. It also runs the annotation layer (a lazily created
 * LabelView plus the FloatingView toolbar) and pinch-zoom and pan on the large GL renderer. The
 * toolbar is offered only when the scene mode is 4, browsePage is 0, the platform is not a box,
 * and the last dual-video config allows marking and is not an audio share. init registers this
 * object with ShareEvent and clear unregisters it, so every instance needs a clear call. shareType
 * tracks 0 (unknown/removed), 1 (sharing), 2 (waiting) and 3 (paused), and drives the status text.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.floatview.EnFloatingView;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.floatview.FloatingViewCallBack;
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.sharelabel.LabelView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 观察者共享模式
 */

public class WatchShareVideoSence extends View implements EnFloatingView.FloatViewListener, onWatchShareLabelListener, Observer {
    /**
     * Full class name, used as the tag for both the SRLog instance and the PubLogUtil file log.
     */
    private static final String TAG = WatchShareVideoSence.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    /**
     * Application context set in init; later inflation, resource lookups, LabelView creation and
     * toasts all go through it.
     */
    private Context mContext;
    /**
     * Root of the inflated sr_watch_share_layout; this View does not show it itself, so callers
     * must attach what getView returns.
     */
    private View view;
    private View smallView;
    /**
     * watch_share_layout holds the large item view with smallview_layout brought in front of it;
     * share_watch_frame_layout is where the LabelView is added over the video.
     */
    private FrameLayout watch_share_layout, smallview_layout, share_watch_frame_layout;
    /**
     * LayoutParams of smallview_layout, fetched once and reused; setWatchShareMemberInfo reads
     * topMargin == 10 as meaning no header offset.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Screen size from init, replaced by updateWatchVideo; width < height is taken as portrait
     * when sizing the small view.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Display density handed to ParamUtil when the small view is sized.
     */
    private float density;
    /**
     * Members whose names, term ids and mute state are shown on the large and small views.
     */
    private MemberInfo watchShareMemberInfo, watchSmallMemberInfo;
    /**
     * Each view slot fills either its GL pair or its H264 pair, never both in one add; removal
     * clears and nulls both pairs.
     */
    private GLFrameRenderer watchShareRenderer, smallRender;
    private GLH264FrameSurface watchShareH264Surface, smallH264Surface;
    private GLFrameH264Render watchShareH264Renderer, smallH264Render;
    private GLFrameSurface watchShareSurface, smallSurface;
    /**
     * Widgets handed over by the item views' onItemView callbacks and kept so later name and mute
     * updates can reach them.
     */
    private TextView projection_accepting_txt, bigTermid, bigTermName, smallTermid, smallName, smallNoImgName;
    /**
     * Created once, in createFloatingView, and reused afterwards; methods that forward to it do
     * nothing while it is null.
     */
    private LabelView labelView;
    /**
     * Last dual-video config received; null counts as no restriction in isShowLabel, and as "keep
     * shareType" in getCurrentShareState.
     */
    private SRConfigureDualVideo dualVideo;
    private ImageView bigMicAuto, small_mic_audio_item_btn;
    private LinearLayout bigNameLayout, smallNameLayout;
    private FrameLayout smallRemoteNoImg;

    /**
     * Holds the last result of watchShareRenderer.matrix; while true, touches on the share view
     * ask the ancestors not to intercept, so a drag pans the zoomed frame instead of moving a
     * parent.
     */
    boolean isMove = false;
    boolean isLabelTouch = false;
    /**
     * 记录两指之间的初始距离
     */
    private float oldDis;
    private int mode = 0;
    // 上一次触摸点
    private PointF startPoint = new PointF();
    /**
     * 记录两指之间的变化后距离
     */
    private float newDis;
    int mTouchScalSlop = 0;

    private float x1;
    private float y1;
    private float x2;
    private float y2;

    /**
     * -1 means empty; they are set to LARGE_IS_SHARE or SMALL_IS_REMOTE when an item view is
     * attached, so updateWatchLayout does not add a second copy.
     */
    private int bigStatus = -1, smallStatus = -1;
    private int LARGE_IS_SHARE = 1;
    private int SMALL_IS_REMOTE = 2;
    /**
     * The values are written by setProjectionAcceptingTxt and getCurrentShareState, and reset to 0
     * by both remove methods, clear, and a null config in pauseOrResumeWatchShareView.
     */
    private int shareType = 0; //1 正在共享中 2.等待中 3.暂停中
    /**
     * Replaced with a new item view on every add call; the older instance is simply dropped.
     */
    private GalleryItemView remoteView = null;
    private GalleryRemoteItemView remoteItemView = null;

    /**
     * Scene mode 4 is the only mode in which the annotation toolbar and the periodic clear task
     * are started.
     */
    private int currentSenceMode = 4;
    /**
     * Stream size from the last updateWatchCanvasSize call; a change resets the zoom. Starting at
     * 0, the first non-zero size always counts as a change.
     */
    private int shareVideoW;
    private int shareVideoH;

    /**
     * Whether annotation drawing is switched on; it decides LabelView visibility on creation and
     * hides the small view in updateWatchLayout.
     */
    private boolean isLabelStatus = false;
    private final int CLEAR_LABEL = 1000;
    /**
     * A non-zero value means the user is browsing another page; the toolbar is then removed and
     * annotations cleared.
     */
    private int browsePage = 0;
    /**
     * Passed to the LabelView as its watch term id when the LabelView is created.
     */
    private int currentTermId = 0;
    private int smallVideoWidth = 0;
    private int smallW = 0, smallH = 0;
    /**
     * Keeps the periodic clear task from being posted twice; removeHandler resets it so a later
     * createHandler can start the task again.
     */
    private boolean isCreateHandler = false;
    /**
     * Top offset of the small view; its topMargin is always headHeight + 10.
     */
    private int headHeight = 0;
    /**
     * Message code that makes mHandler show the "annotation forbidden" toast.
     */
    private final int FORBID_LABEL_MSG = 1001;
    /**
     * A single Point reused by getCurrentLabelSize for every canvas-size computation and handed to
     * FloatingView and LabelView.
     */
    private Point viewP;

    /**
     * headHeight is stored before init, so the first small-view sizing in findview already uses
     * it.
     */
    public WatchShareVideoSence(Context context, int headHeight) {
        super(context);
        this.headHeight = headHeight;
        init(context);
    }

    /**
     * The XML constructors leave headHeight at 0, so the small view starts with a top margin of
     * 10.
     */
    public WatchShareVideoSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchShareVideoSence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from a posted Runnable in isShowLabel, so the sizes passed in are post-layout; a 0x0
     * size falls back to the content view's size in getCurrentLabelSize.
     */
    private void createFloatingView(int width, int height) {
        try {
            viewP = getCurrentLabelSize(width, height);
            // The toolbar is added on every call, while the LabelView below is only built the
            // first time; later size changes reach it through updateScreen in updateWatchVideo.
            FloatingView.get().add(true, viewP, this);
            log.E("LabelView.......createFloatingView......width:" + width + "   height:" + height + "  shareType:" + shareType);
            //更新标注栏展示
            FloatingView.get().updateLabelLayout(shareType);
            // The LabelView is sized to the canvas at creation, tied to the current watch term id,
            // and given this object as its listener so paint events come back to onPaintLabel.
            if (labelView == null) {
                if (viewP == null) {
                    PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence..创建画布大小失败了.....");
                    return;
                }
                labelView = new LabelView(mContext, viewP.x, viewP.y);
                labelView.setWatchTermId(currentTermId);
                labelView.drawGraphics(2);
                labelView.setAddWatchShareLabelListener(this);
                share_watch_frame_layout.addView(labelView);
            }
            // Visibility follows isLabelStatus, so rebuilding the toolbar does not switch
            // annotation drawing on by itself.
            if (isLabelStatus) {
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is caught and only printed, which leaves the view fields null; most later
     * methods null-check them or catch exceptions.
     */
    private void init(Context context) {
        try {
            // Registered before anything else; clear is the only place that calls deleteObserver.
            ShareEvent.getInstance().addObserver(this);
            mContext = context.getApplicationContext();
            this.screenWidth = DisplayUtil.getScreenWidthPixels(context);
            this.screenHeight = DisplayUtil.getScreenHeightPixels(context);
            this.density = DisplayUtil.getdensity(context);
            this.inflater = LayoutInflater.from(mContext);
            //初始化
            view = inflater.inflate(R.layout.sr_watch_share_layout, null);
            share_watch_frame_layout = (FrameLayout) view.findViewById(R.id.share_watch_frame_layout);
            findview();
            mTouchScalSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the large item view right away and marks bigStatus, so a later updateWatchLayout
     * call does not add a second large view.
     */
    private void findview() {
        projection_accepting_txt = view.findViewById(R.id.projection_accepting_txt);
        watch_share_layout = view.findViewById(R.id.watch_share_layout);
        smallview_layout = (FrameLayout) view.findViewById(R.id.smallview_layout);
        // On box platforms the small container's background is removed.
        if(PlatFormTypeUtil.isBox()){
            smallview_layout.setBackground(null);
        }
        watch_share_layout.addView(addWatchLargeView());
        bigStatus = LARGE_IS_SHARE;
        // Pinch and pan gestures on the large video arrive through this listener.
        watch_share_layout.setOnTouchListener(new touchListener());
        //设置小屏
        if (screenWidth < screenHeight) {
            setWatchSmallWH(false);
        } else {
            setWatchSmallWH(true);
        }
        // 将smallview_layout上置
        watch_share_layout.bringChildToFront(smallview_layout);
    }

    /**
     * Returns only 2 or 3, or the current value when the config is null; state 1 is set only by
     * setProjectionAcceptingTxt. For example, with shareType 1 and an unpaused config, a mode
     * switch makes it 2.
     */
    private int getCurrentShareState(SRConfigureDualVideo dualVideo) {
        if (dualVideo == null) {
            return shareType;
        }
        if (dualVideo.isPauseSendDualVideo()) {
            log.E("LabelView.......getCurrentShareState......共享暂停中.");
            return 3;
        } else {
            log.E("LabelView.......getCurrentShareState......共享接收中....");
            return 2;
        }
    }

    /**
     * Any state other than 3, including 0 and 1, shows the "accepting projection" text; the text
     * view is visible after every call that finds it.
     */
    private void initLoadShareTxt(int shareType) {
        try {
            if (projection_accepting_txt != null && shareType == 3) {
                projection_accepting_txt.setVisibility(View.VISIBLE);
                projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_pause_share));
            } else if (projection_accepting_txt != null) {
                projection_accepting_txt.setVisibility(View.VISIBLE);
                projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_projection_accepting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空all标注
     */
    public void clearWatchLabel() {
        // Passes false, while the toolbar's redo callback passes true.
        if (labelView != null) {
            labelView.redo(false);
        }
    }

    @Override
    public void onLabelTouch(boolean isTouch) {
        if (labelView == null) {
            return;
        }
        isLabelStatus = isTouch;
        labelView.setOnTouch(isTouch);
        log.E("WatchShareVideoSence....onLabelTouch.......isTouch:" + isTouch);
        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While drawing, four ancestor levels are asked not to intercept, so strokes stay
                // with the LabelView instead of being taken by a scrolling parent; this expects at
                // least four parents above the LabelView.
                if (isTouch) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the LabelView's own touch
                // handling still draws the stroke.
                return false;
            }
        });
        if (isTouch) {
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopScreenShare() {

    }

    /**
     * The small view is resized first and the zoom reset, then the new small size goes to the GL
     * renderer. The canvas update and the renderer reset below run only when a LabelView exists.
     */
    public void updateWatchVideo(boolean isLandSpace, int screenWidth, int screenHeight) {
        try {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            setWatchSmallWH(isLandSpace);

            clearScale();
            if (smallRender != null) {
                smallRender.updateScreenData(smallview_layout.getLayoutParams().width, smallview_layout.getLayoutParams().height);
            }
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
                //延时去获取宽高
                watch_share_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        viewP = getCurrentLabelSize(watch_share_layout.getWidth(), watch_share_layout.getHeight());
                        FloatingView.get().updateScreenChange(viewP);
                        if (viewP != null) {
                            log.E("updateWatchVideo.....横竖屏切换了..更新画布的宽高.....viewP.x:" + viewP.x + "....viewP.y:" + viewP.y);
                            labelView.updateScreen(viewP.x, viewP.y);
                        }
                    }
                });
                if (watchShareRenderer != null) {
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....横竖屏切换,重置共享...");
                    // matrix(0, 0, 0) is the call this class uses to reset zoom and pan; its
                    // result becomes isMove.
                    isMove = watchShareRenderer.matrix(0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status flags make this safe to call repeatedly: each view is added only if its slot is
     * empty. For example, a second call with the same members adds nothing and only re-runs
     * isShowLabel.
     */
    public void updateWatchLayout(MemberInfo bigMember, MemberInfo smallMember) {
        try {
            if (bigMember != null && !isLargeShare()) {
                watch_share_layout.addView(addWatchLargeView());
                bigStatus = LARGE_IS_SHARE;
                log.E("SREngineRunningStatusNotifyCallBack。。。。更新共享大屏。。。。。。。getState：" + bigMember.getState());
            }
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...updateWatchLayout...smallInfo:" + GsonUtil.gsonString(smallMember) + "   isSmallRemote:" + isSmallRemote());
            if (smallMember != null && !isSmallRemote()) {
                View smallView = addWatchSmallView();
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...updateWatchLayout...smallView:" + smallView);
                if (smallView != null) {
                    smallview_layout.addView(smallView);
                }
                // While annotation drawing is on, a new small view is kept hidden so it does not
                // cover the canvas.
                if (isLabelStatus) {
                    smallview_layout.setVisibility(View.GONE);
                } else {
                    smallview_layout.setVisibility(View.VISIBLE);
                }
                smallStatus = SMALL_IS_REMOTE;
            }
            isShowLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * x and y are the stream size. A size change resets the zoom first, so LabelView mapping
     * starts from the identity transform.
     */
    public void updateWatchCanvasSize(int x, int y) {
        try {
            if (labelView != null) {
                if (shareVideoW != x || shareVideoH != y) {
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....流的宽高变化了,重置共享...");
                    if (watchShareRenderer != null) {
                        isMove = watchShareRenderer.matrix(0, 0, 0);
                    }
                }
                shareVideoW = x;
                shareVideoH = y;
                int w = 0, h = 0;
                if (watch_share_layout != null) {
                    w = watch_share_layout.getWidth();
                    h = watch_share_layout.getHeight();
                }

                if (watchShareRenderer != null) {
                    // x y 是背景图片的宽高，  w h 控件的宽高
                    if (w != 0 || h != 0) {
                        labelView.updateWatchCanvasSize(x, y, w, h,
                                watchShareRenderer.getMMatrix(), watchShareRenderer.getOpenGlPm());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateWatchLayout, this does not check isSmallRemote: it always builds and adds a new
     * small item view, and it forces the container visible whatever isLabelStatus is.
     */
    public void addShareSmallView(int headHeight) {
        try {
            this.headHeight = headHeight;
            if (screenWidth < screenHeight) {
                setWatchSmallWH(false);
            } else {
                setWatchSmallWH(true);
            }
            if (smallview_layout != null) {
                View smallView = addWatchSmallView();
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addShareSmallView...smallView:" + smallView);
                if (smallView != null) {
                    smallview_layout.addView(smallView);
                }
                smallview_layout.setVisibility(View.VISIBLE);
                smallStatus = SMALL_IS_REMOTE;
            } else {
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addShareSmallView...smallview_layout is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh small item view; its callback hands over the renderer, surface and widgets,
     * which are stored in the fields. It returns null only when mContext is null.
     */
    public View addWatchSmallView() {
        if (mContext == null) {
            PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏....mContext is null!!!");
            return null;
        }
        remoteItemView = new GalleryRemoteItemView(mContext);
        remoteItemView.addItemView(new GalleryRemoteItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer render, GLFrameSurface glView, GLH264FrameSurface h264Surface,
                                   GLFrameH264Render h264Render, LinearLayout nameLayout, TextView smallName, TextView smallTermid,
                                   ImageView small_mic_audio_item_btn, FrameLayout small_frame_layout,
                                   FrameLayout smallRemoteNoImg, TextView smallNoImgName) {
                PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏");
                // Which pair gets stored depends on which surface the item view provides, GL
                // taking precedence; the other pair keeps its current value.
                if (glView != null) {
                    // The small surface gets raised z-order flags while the large one gets media
                    // overlay false, so the small video is layered over the big share surface.
                    glView.setZOrderOnTop(true);
                    glView.setZOrderMediaOverlay(true);
                    smallRender = render;
                    smallSurface = glView;
                    PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏.....smallSurface:" + smallSurface + "  smallRender:" + smallRender);
                } else if (h264Surface != null) {
                    h264Surface.setZOrderOnTop(true);
                    h264Surface.setZOrderMediaOverlay(true);
                    smallH264Render = h264Render;
                    smallH264Surface = h264Surface;
                }
                smallNameLayout = nameLayout;
                WatchShareVideoSence.this.smallName = smallName;
                WatchShareVideoSence.this.smallNoImgName = smallNoImgName;
                WatchShareVideoSence.this.small_mic_audio_item_btn = small_mic_audio_item_btn;
                WatchShareVideoSence.this.smallTermid = smallTermid;
                WatchShareVideoSence.this.smallRemoteNoImg = smallRemoteNoImg;
                // getDimension returns pixels, which is why the size is applied with
                // COMPLEX_UNIT_PX.
                if(!PlatFormTypeUtil.isBox()){
                    smallNoImgName.setBackgroundResource(R.drawable.small_no_head_img);
                    smallNoImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                }
            }
        });
        PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏.....remoteItemView:" + remoteItemView);
        return remoteItemView.getView();
    }

    /**
     * Unlike the small view, the pair stored here is chosen by BaseConfiguration.isH264, not by
     * which surface is non-null. Only that pair is assigned, so in H264 mode getWatchShareRenderer
     * stays null.
     */
    public View addWatchLargeView() {
        remoteView = new GalleryItemView(mContext);
        remoteView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer render, GLFrameH264Render h264Render, GLFrameSurface glView, GLH264FrameSurface h264Surface,
                                   LinearLayout nameLayout, TextView bigName, TextView bigTermid, ImageView bigMicAuto, FrameLayout big_frame_layout, FrameLayout bigOfflinePicBottomLayout, TextView bigNoImgName) {
                PubLogUtil.writeToFile(TAG, "GLFrameH264Render...addWatchView..WatchShareVIdeoSence..加入共享的大屏");
                if (BaseConfiguration.isH264) {
                    h264Surface.setZOrderMediaOverlay(false);
                    watchShareH264Surface = h264Surface;
                    watchShareH264Renderer = h264Render;
                } else {
                    glView.setZOrderMediaOverlay(false);
                    watchShareSurface = glView;
                    watchShareRenderer = render;
                }
                bigNameLayout = nameLayout;
                bigTermName = bigName;
                WatchShareVideoSence.this.bigTermid = bigTermid;
                WatchShareVideoSence.this.bigMicAuto = bigMicAuto;
            }
        });
        return remoteView.getView();
    }

    /**
     * Both checks read the status flags, not the child views, so they stay true until a remove
     * method resets them.
     */
    public boolean isSmallRemote() {
        return smallStatus == SMALL_IS_REMOTE;
    }

    public boolean isLargeShare() {
        return bigStatus == LARGE_IS_SHARE;
    }

    /**
     * Getters return null before the matching item view is added and again after the matching
     * remove method runs.
     */
    public GLFrameSurface getWatchSmallSurface() {
        return smallSurface;
    }

    public FrameLayout getWatchSmallNoImg() {
        return smallRemoteNoImg;
    }

    public GLFrameRenderer getWatchSmallRenderer() {
        return smallRender;
    }

    public GLFrameSurface getWatchShareSurface() {
        return watchShareSurface;
    }

    public GLFrameRenderer getWatchShareRenderer() {
        return watchShareRenderer;
    }

    public View getView() {
        return view;
    }

    /**
     * A null member is stored, but the small labels keep their current text.
     */
    public void setWatchSmallMemberInfo(MemberInfo watchSmallMemberInfo) {
        this.watchSmallMemberInfo = watchSmallMemberInfo;
        updateWatchSmallLayout();
    }

    public void setWatchShareMemberInfo(MemberInfo watchShareMemberInfo) {
        this.watchShareMemberInfo = watchShareMemberInfo;
        // The LabelView's share id follows the large member's term id.
        if (labelView != null && watchShareMemberInfo != null) {
            labelView.setShareId(watchShareMemberInfo.getTermid());
        }
        // topMargin is headHeight + 10, so it equals 10 only when headHeight is 0. For example,
        // headHeight 0 shows the large name bar and headHeight 56 gives 66, which hides it; null
        // params also hide it.
        if (params != null && params.topMargin == 10) {
            updateWatchBigLayout(true);
        } else {
            updateWatchBigLayout(false);
        }
    }

    /**
     * Entry point when annotation may start: it records term id, mode and config and refreshes
     * shareType and the status text. It then returns early for audio shares, marking that is not
     * allowed, or a mode other than 4. Only NullPointerException is caught here.
     */
    public void addDrawLabelLabel(int currentTermId, int currentSenceMode, SRConfigureDualVideo dualVideo) {
        try {
            log.E("LabelView......addDrawLabelLabel..... currentTermId:" + currentTermId + "  videoSenceMode:" + currentSenceMode + "   dualVideo:" + GsonUtil.gsonString(dualVideo));
            this.currentTermId = currentTermId;
            this.currentSenceMode = currentSenceMode;
            this.dualVideo = dualVideo;
            shareType = getCurrentShareState(dualVideo);
            initLoadShareTxt(shareType);
            if (dualVideo != null) {
                if (dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1) {
                    return;
                } else if (!dualVideo.isAllowMark()) {
                    return;
                }
            }

            if (currentSenceMode != 4) {
                return;
            }

            // The toolbar is removed first and rebuilt through isShowLabel in the remove callback,
            // so the new one is not added alongside the old one.
            FloatingView.get().remove(new FloatingViewCallBack() {
                @Override
                public void onComplete() {
                    isShowLabel();
                }
            });
            if (!isCreateHandler) {
                createHandler();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /***
     * 控制小屏占位
     *
     * @param headHeight
     */
    public void moveWacthSmallView(int headHeight) {
        try {
            this.headHeight = headHeight;
            if (smallview_layout != null && isSmallRemote()) {
                if (headHeight <= 0) {
                    headHeight = 0;
                }
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallview_layout.getLayoutParams();
                }
                params.topMargin = headHeight + 10;
                smallview_layout.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null config only zeroes shareType and leaves the toolbar and labels as they are. Otherwise
     * the marking permission decides between showing annotation and tearing it down.
     */
    public void pauseOrResumeWatchShareView(SRConfigureDualVideo dualVideo, int dual_dest) {
        try {
            this.dualVideo = dualVideo;
            if (dualVideo == null) {
                log.E("WatchShareVideoSence...pauseOrResumeWatchShareView...dualVideo is null!!!");
                shareType = 0;
                return;
            }
            log.E("WatchShareVideoSence...pauseOrResumeWatchShareView..." + GsonUtil.gsonString(dualVideo) + "  当前流的状态:" + dual_dest);
            if (dualVideo.isAllowMark()) {
                setProjectionAcceptingTxt(dualVideo.isPauseSendDualVideo(), dual_dest);
                isShowLabel();
                if (!isCreateHandler) {
                    createHandler();
                }
            } else {
                setProjectionAcceptingTxt(dualVideo.isPauseSendDualVideo(), dual_dest);
                if (labelView != null && labelView.getVisibility() == View.VISIBLE) {
                    // The forbidden toast is queued only when the annotation layer was visible; it
                    // shows later, from handleMessage.
                    mHandler.sendEmptyMessage(FORBID_LABEL_MSG);
                }
                // Annotations are hidden and cleared, the periodic clear stops, and zoom is reset,
                // so a view where marking is forbidden shows no leftover strokes or transform.
                isHideLabel(true);
                removeHandler();
                if (watchShareRenderer != null) {
                    isMove = watchShareRenderer.matrix(0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text and state change only on a transition. A pause gives 3; dual_dest 1 gives 1 and hides
     * the text; anything else gives 2, but never demotes 1. For example, 3 then resume with
     * dual_dest 0 gives 2, and a later dual_dest 1 gives 1.
     */
    private void setProjectionAcceptingTxt(boolean isPause, int dual_dest) {
        if (isPause) {
            if (shareType != 3) {
                shareType = 3;
                if (projection_accepting_txt != null) {
                    projection_accepting_txt.setVisibility(View.VISIBLE);
                    projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_pause_share));
                }
            }
        } else {
            if (dual_dest == 1) { //开始共享
                if (shareType != 1) {
                    shareType = 1;
                    if (projection_accepting_txt != null) {
                        projection_accepting_txt.setVisibility(View.GONE);
                    }
                }
            } else {
                if (shareType != 1 && shareType != 2) {
                    shareType = 2;
                    if (projection_accepting_txt != null) {
                        projection_accepting_txt.setVisibility(View.VISIBLE);
                        projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_projection_accepting));
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a large member. isMax shows the name bar and mute icon, otherwise the
     * bar is hidden; name and term id text are refreshed in both cases.
     */
    public void updateWatchBigLayout(boolean isMax) {
        if (watchShareMemberInfo != null) {
            if (isMax) {
                if (bigNameLayout != null && bigNameLayout.getVisibility() != View.VISIBLE) {
                    bigNameLayout.setVisibility(View.VISIBLE);
                    // On box platforms the name bar stays hidden when the stored meeting-nickname
                    // preference is off.
                    if(PlatFormTypeUtil.isBox()){
                        boolean shareNameStatus = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
                        if (!shareNameStatus) {
                            bigNameLayout.setVisibility(View.GONE);
                        }
                    }
                }
                if (watchShareMemberInfo.isIsmuted()) {
                    if (bigMicAuto != null && bigMicAuto.getVisibility() != View.VISIBLE) {
                        bigMicAuto.setVisibility(View.VISIBLE);
                    }
                    // Members whose special type equals ConfigureModelImpl.Special.SPECIALTYPE get
                    // no mic icon even when muted.
                    if (watchShareMemberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                        log.E("WatchShareVideoSence......投屏终端不显示麦克风的状态..........");
                        bigMicAuto.setVisibility(View.GONE);
                    } else {
                        bigMicAuto.setImageResource(R.drawable.m_name_mike_icon);
                    }
                } else {
                    if (bigMicAuto != null && bigMicAuto.getVisibility() != View.GONE) {
                        bigMicAuto.setVisibility(View.GONE);
                    }
                }
            } else {
                if (bigNameLayout != null && bigNameLayout.getVisibility() != View.GONE) {
                    bigNameLayout.setVisibility(View.GONE);
                }
            }
            if (bigTermName != null && bigTermName.getVisibility() != View.VISIBLE) {
                bigTermName.setVisibility(View.VISIBLE);
            }
            // The display name is the terminal name followed by the suffix from
            // SRUtil.getCameraName.
            bigTermName.setText(watchShareMemberInfo.getTername() + SRUtil.getCameraName(watchShareMemberInfo));
            if (bigTermid != null) {
                bigTermid.setText(String.valueOf(watchShareMemberInfo.getTermid()));
            }
        }
    }

    /**
     * 设置小屏宽高
     *
     * @param isLandScape 是否是横屏
     */
    private void setWatchSmallWH(boolean isLandScape) {
        try {
            if (smallview_layout != null) {
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallview_layout.getLayoutParams();
                }
                if (params != null) {
                    ParamUtil.setParamWH(mContext, params, isLandScape, density);
                    params.topMargin = headHeight + 10;
                    smallVideoWidth = params.width;
                    smallview_layout.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除大屏
     */
    public void removeWatchBigLayout() {
        try {
            log.E("WatchShareVideoSence....removeWatchBigLayout..........");
            if (watch_share_layout != null && watch_share_layout.getChildAt(0) != null) {
                watch_share_layout.removeAllViews();
            }
            if (projection_accepting_txt != null) {
                projection_accepting_txt.setVisibility(View.VISIBLE);
            }
            //清理画布
            ToolsVideoUtil.clearRender(watchShareSurface, watchShareRenderer);
            watchShareSurface = null;
            watchShareRenderer = null;
            log.E("WatchShareVideoSence...removeWatchBigLayout.GLFrameH264Render.移出共享中的大屏...WatchShareVIdeoSence..clearRender");
            //清理画布
            ToolsVideoUtil.clearRender(watchShareH264Surface, watchShareH264Renderer);
            watchShareH264Renderer = null;
            watchShareH264Surface = null;
            bigStatus = -1;
            shareType = 0;
            log.E("WatchShareVideoSence...removeWatchBigLayout...移出共享中的大屏");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors removeWatchBigLayout for the small slot; it also sets shareType to 0.
     */
    public void removeWatchSmallLayout() {
        try {

            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchSmallLayout..start.");
            if (smallview_layout != null && smallview_layout.getChildAt(0) != null) {
                smallview_layout.removeAllViews();
            }
            ToolsVideoUtil.clearRender(smallSurface, smallRender);
            smallSurface = null;
            smallRender = null;
            ToolsVideoUtil.clearRender(smallH264Surface, smallH264Render);
            smallH264Surface = null;
            smallH264Render = null;
            smallStatus = -1;
            shareType = 0;
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchSmallLayout..end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a small member. Non-box platforms show the name's first character on
     * the no-video placeholder, which needs a non-empty name for substring(0, 1).
     */
    private void updateWatchSmallLayout() {
        if (watchSmallMemberInfo != null) {
            if (smallName != null) {
                smallName.setText(watchSmallMemberInfo.getTername() + SRUtil.getCameraName(watchSmallMemberInfo));
            }
            if (smallTermid != null) {
                smallTermid.setText(String.valueOf(watchSmallMemberInfo.getTermid()));
            }
            if (smallNoImgName != null) {
                if(PlatFormTypeUtil.isBox()){
                    smallNoImgName.setText("");
                }else {
                    smallNoImgName.setText(watchSmallMemberInfo.getTername().substring(0, 1));
                }
            }
            // Mute state decides whether the name bar and mic icon are shown.
            updateImgMuteStatus(watchSmallMemberInfo.isIsmuted());
        }
    }

    /**
     * Acts only once both the mic icon and the name bar have been handed over by the small item
     * view. When muted, the name bar and mic icon are shown and the name text is hidden; when
     * unmuted, the bar and icon are hidden.
     */
    private void updateImgMuteStatus(boolean isMuted) {
        if (small_mic_audio_item_btn != null && smallNameLayout != null) {
            log.E("WatchShareVideoSence...updateImgMuteStatus..isMute:" + isMuted);
            if (isMuted) {
                if (smallNameLayout != null && smallNameLayout.getVisibility() != View.VISIBLE) {
                    smallNameLayout.setVisibility(View.VISIBLE);
                }
                if(PlatFormTypeUtil.isBox()) {
                    boolean shareNameStatus = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
                    if (!shareNameStatus) {
                        bigNameLayout.setVisibility(View.GONE);
                    }
                }
                if (small_mic_audio_item_btn.getVisibility() != View.VISIBLE) {
                    small_mic_audio_item_btn.setVisibility(View.VISIBLE);
                }
                small_mic_audio_item_btn.setImageResource(R.drawable.m_name_mike_icon);
                if (smallName != null && smallName.getVisibility() != View.GONE) {
                    smallName.setVisibility(View.GONE);
                }
            } else {
                if (smallNameLayout != null && smallNameLayout.getVisibility() != View.GONE) {
                    smallNameLayout.setVisibility(View.GONE);
                }
                if (small_mic_audio_item_btn != null && small_mic_audio_item_btn.getVisibility() != View.GONE) {
                    small_mic_audio_item_btn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The methods below are toolbar callbacks that forward to the LabelView and do nothing until
     * it exists.
     */
    @Override
    public void setPanType(int painType) {
        if (labelView != null) {
            labelView.selectPaintType(painType);
        }
    }

    @Override
    public void onChooese(int value) {
        if (labelView != null) {
            labelView.drawGraphics(value);
        }
    }

    @Override
    public void onChooese(int paintColor, int type) {
        if (labelView != null) {
            //如果是多边形
            if (type == 7) {
                labelView.selectPaintType(3);
            } else if (type == 8) {//如果是矩形
                labelView.selectPaintType(1);
            } else {
                labelView.selectPaintColor(paintColor);
            }
        }
    }

    @Override
    public void undo() {
        if (labelView != null) {
            labelView.undo();
        }
    }

    @Override
    public void redo(boolean isUpdate) {
        if (labelView != null) {
            labelView.redo(true);
        }
    }

    /**
     * Draws a label that arrives from elsewhere, scaled by the given video size; it is dropped
     * while no LabelView exists.
     */
    public void setAddWatchLabel(ScreenLableAttr screenLableAttr, int vWidth, int vHeight) {
        if (screenLableAttr == null) {
            return;
        }
        if (labelView != null) {
            labelView.setWatchScreenLabel(screenLableAttr, vWidth, vHeight, false, true);
        }
    }

    @Override
    public void onPaintLabel(final ScreenLableAttr srLabelitem) {
        if (srLabelitem == null) {
            return;
        }
        SceneModeEvent.getInstance().onPaintLabel(srLabelitem);
    }

    /**
     * Euclidean distance between pointer indexes 0 and 1; for example, (0,0) and (30,40) give 50.
     * With fewer than two pointers getX(1) throws, 0 is returned, and onShareTouch then skips
     * scaling.
     */
    public float distance(MotionEvent event) {
        float dis = 0;
        try {
            float x = event.getX();
            float y = event.getY();
            float x2 = event.getX(1);
            float y2 = event.getY(1);
            dis = (float) Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return dis;
    }

    /**
     * Pinch-zoom and pan for the large GL renderer. Each matrix call returns the new isMove, which
     * decides whether the ancestors are blocked from intercepting on the next events.
     */
    private void onShareTouch(final View v, MotionEvent event) {
        log.E("shareTouch.....MotionEvent.......isMove:" + isMove);
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:// 主点按下
                    x1 = event.getX();
                    y1 = event.getY();
                    // If the frame is already zoomed, ancestors are blocked from the first touch
                    // on, so a parent pager does not take the drag.
                    if (isMove) {
                        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    startPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    // A gesture that ends with the scale below 1 snaps back through the reset
                    // call.
                    if (watchShareRenderer.getCurScale() < 1) {
                        preScale = 0f;
                        PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....缩放小于1,重置共享...");
                        isMove = watchShareRenderer.matrix(0, 0, 0);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    log.E("wwww-MM-scale-------onTouchEvent::isMove:" + isMove);
                    x2 = event.getX();
                    y2 = event.getY();
                    if (isMove) {
                        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    float curScale = watchShareRenderer.getCurScale();
                    float movex = event.getX();
                    float movey = event.getY();
                    // 移动的距离
                    float dx = movex - startPoint.x;
                    float dy = movey - startPoint.y;
                    // 上一次触摸的X,Y
                    startPoint.set(movex, movey);

                    if (event.getPointerCount() > 1) {
                        int status = 0;
                        float x = 0, y = 0, xx = 0, yy = 0;
                        // newDis is computed only when the loop ends with status 2, that is when
                        // the last pointer it reads has id 1; otherwise newDis is 0 and the event
                        // only pans.
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            float _X = event.getPointerId(i);
                            if (_X == 0) {
                                status = 1;
                                x = event.getX(i);
                                y = event.getY(i);
                            } else if (_X == 1) {
                                status = 2;
                                xx = event.getX(i);
                                yy = event.getY(i);
                            }
                        }

                        if (status == 2) {
                            float dsx = x - xx, dsy = y - yy;
                            newDis = (float) Math.sqrt((dsx * dsx + dsy * dsy));
                        } else {
                            newDis = 0;
                        }

                        // The ratio is applied as a step and oldDis moves forward. For example,
                        // oldDis 200 and newDis 220 give value 1.1; the next event is measured
                        // against 220. Panning joins the scaling only above scale 1.
                        if (newDis != 0 && oldDis != 0) {
                            float value = (newDis / oldDis);
                            if (curScale > 1) {
                                isMove = watchShareRenderer.matrix(value, dx, dy);
                            } else {
                                isMove = watchShareRenderer.matrix(value, 0, 0);
                            }
                            oldDis = newDis;
                            preScale = value;
                        } else {
                            if (curScale > 1) {
                                isMove = watchShareRenderer.matrix(1, dx, dy);
                            }
                        }
                    } else {
                        // A single finger only pans, and only while the frame is zoomed past 1.
                        if (curScale > 1) {
                            isMove = watchShareRenderer.matrix(1, dx, dy);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger blocks the ancestors and records the starting pinch distance
                    // for the ratio computed on move.
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    oldDis = distance(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true consumes ACTION_DOWN, which keeps the rest of the gesture coming to this
     * listener. On box platforms every touch is consumed and ignored.
     */
    private class touchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(PlatFormTypeUtil.isBox()){
                return true;
            }
            if (view.getId() == R.id.watch_share_layout) {
                onShareTouch(view, motionEvent);
            }
            return true;
        }
    }

    /**
     * Clears the pinch state and the renderer's scale; isMove becomes false so parents may
     * intercept touches again.
     */
    private void clearScale() {
        isMove = false;
        oldDis = 0;
        newDis = 0;
        mode = 0;
        if (watchShareRenderer != null) {
            watchShareRenderer.clearScale();
        }
    }

    /**
     * Last pinch ratio applied; set to 0 when a gesture ends below scale 1.
     */
    float preScale = 0f;


    /***
     * 计算画布大小
     *
     * @param w
     * @param h
     */
    private Point getCurrentLabelSize(int w, int h) {
        if (w == 0 && h == 0) {
            View androidView = DisplayUtil.getAndroidContent(getContext());
            if (androidView != null) {
                w = androidView.getWidth();
                h = androidView.getHeight();
            }
            PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence....createFloatingView...异常...width:" + w + "  height:" + h);
        } else {
            PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence...createFloatingView...正常....width:" + w + "  height:" + h);
        }

        if (viewP == null) {
            viewP = new Point(w, h);
        } else {
            viewP.set(w, h);
        }
        return viewP;
    }

    /***
     * 更新标注开启和关闭的状态
     */
    private void isShowLabel() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                return;
            }
            if (currentSenceMode != 4) {
                FloatingView.get().remove(null);
                return;
            }
            if (browsePage != 0) {
                FloatingView.get().remove(null);
                return;
            }
            if (dualVideo != null) {
                if (dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1) {
                    FloatingView.get().remove(null);
                    return;
                } else if (!dualVideo.isAllowMark()) {
                    FloatingView.get().remove(null);
                    return;
                }
            }
            // Posted so the width and height are read after layout; a 0x0 result is still handled
            // by getCurrentLabelSize's fallback.
            watch_share_layout.post(new Runnable() {
                @Override
                public void run() {
                    createFloatingView(watch_share_layout.getWidth(), watch_share_layout.getHeight());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建handler
     */
    private void createHandler() {
        log.E("LabelView...........createHandler.......ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer);
        if (BaseConfiguration.ScreenLabelRemoveAllTimer != 0) {
            // An audio share gets no timer, and any running one is stopped.
            if (dualVideo != null && (dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1)) {
                removeHandler();
            } else {
                log.E("LabelView...........createHandler.......");
                isCreateHandler = true;
                mHandler.postDelayed(task, BaseConfiguration.ScreenLabelRemoveAllTimer);
            }
        }
    }

    /**
     * 移除handler
     */
    private void removeHandler() {
        if (mHandler != null) {
            log.E("LabelView.....CLEAR_LABEL.......11111...ScreenLabelRemoveAllTimer=" + BaseConfiguration.ScreenLabelRemoveAllTimer);
            isCreateHandler = false;
            mHandler.removeCallbacks(task);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this view, and the toast and clear task run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FORBID_LABEL_MSG && mContext != null) {
                ToastCommom.getInstance().showCenterText(mContext, getResources().getString(R.string.sr_forbid_label));
            }
        }
    };

    /**
     * 定时清空标注
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            log.E("WatchShareVideoSence.......Runnable.....redo.....ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer);
            if (labelView != null) {
                labelView.redo(false);
            }
            if (BaseConfiguration.ScreenLabelRemoveAllTimer != 0) {
                mHandler.postDelayed(this, BaseConfiguration.ScreenLabelRemoveAllTimer);
            }
        }
    };

    /***
     * @param isTouch 是否同时清空标注
     */
    private void isHideLabel(boolean isTouch) {
        try {
            if (PlatFormTypeUtil.isBox()) {
                return;
            }
            FloatingView.get().remove(null);
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
            }
            isLabelStatus = false;
            if (isTouch && labelView != null) {
                labelView.redo(false);//清空标注
                labelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模式切换的时候，更新标注
     *
     * @param senceMode
     */
    public void setCurrentSenceMode(int senceMode) {
        currentSenceMode = senceMode;
        shareType = getCurrentShareState(dualVideo);
        log.E("LabelView...FloatingView....WatchShareVideoSence....senceMode：" + senceMode + "  dualVideo:" + GsonUtil.gsonString(dualVideo) + "    shareType:" + shareType);
        if (senceMode != 4) {
            isHideLabel(true);
            removeHandler();
            if (watchShareRenderer != null) {
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....不在共享模式,重置共享...");
                isMove = watchShareRenderer.matrix(0, 0, 0);
            }
        } else {
            isShowLabel();
            if (!isCreateHandler) {
                createHandler();
            }
        }
    }

    /***
     * @param browse 为0时代表回到共享画面
     */
    public void browseCurrentPage(int browse) {
        browsePage = browse;
        shareType = getCurrentShareState(dualVideo);
        log.E("LabelView....FloatingView.......browseCurrentPage....browsePage:" + browse + "   dualVideo:" + GsonUtil.gsonString(dualVideo) + "  shareType:" + shareType);
        if (browse != 0) {
            isHideLabel(true);
            if (watchShareRenderer != null) {
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....浏览模式下不在共享界面,重置共享...");
                isMove = watchShareRenderer.matrix(0, 0, 0);
            }
        } else { //回到共享画面
            isShowLabel();
        }
    }

    /**
     * 切换到其他模式的时候，清空大小屏上面的内容
     */
    public void changeWatchShareView() {
        log.E("WatchShareVideoSence....changeWatchShareView......FloatingView.......");
        isHideLabel(true);
        removeWatchBigLayout();
        removeWatchSmallLayout();
    }

    /**
     * 界面回收
     */
    public void clear() {
        log.E("LabelView........【start】......clear...shareType：" + shareType);
        ShareEvent.getInstance().deleteObserver(this);
        dualVideo = null;
        shareType = 0;
        if (labelView != null) {
            labelView.clear();
        }
        FloatingView.get().clear();
        removeHandler();
        log.E("LabelView........【end】......clear...shareType：" + shareType);
    }

    public boolean isShowSmallLayout() {
        if (smallview_layout == null) {
            return false;
        }
        return smallview_layout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ShareEvent) {
            ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) data;
            switch (cmd.type) {
                case SHOW_OR_HIDE_SMALLVIDEO:
                    boolean isSmall = (boolean) cmd.data;
                    log.E("WatchShareVideoSence.......update....isSmall:" + isSmall);
                    if (isSmall) {
                        if (smallview_layout != null && smallview_layout.getVisibility() != View.VISIBLE) {
                            smallview_layout.setVisibility(View.VISIBLE);
                        }
                        addShareSmallView(headHeight);
                    } else {
                        if (smallview_layout != null && smallview_layout.getVisibility() != View.GONE) {
                            smallview_layout.setVisibility(View.GONE);
                        }
                        removeWatchSmallLayout();
                    }
                    break;
            }
        }
    }

    /**
     * Swaps the small video for the no-video placeholder; INVISIBLE keeps the surface's space in
     * the layout, and on the GL path the renderer is also told to stop drawing.
     */
    public void setNoImageVisible() {
        if (BaseConfiguration.isH264) {
            if (smallH264Surface != null && smallH264Surface.getVisibility() != INVISIBLE) {
                smallH264Surface.setVisibility(INVISIBLE);
            }
        } else {
            if (smallRender != null) {
                smallRender.stopOrStartDraw(true, false);
            }
            if (smallSurface != null && smallSurface.getVisibility() != INVISIBLE) {
                PubLogUtil.writeToFile(TAG, "观察者共享模式下，小屏...smallSurface...INVISIBLE");
                smallSurface.setVisibility(INVISIBLE);
            }
        }
        if (smallRemoteNoImg != null && smallRemoteNoImg.getVisibility() != VISIBLE) {
            PubLogUtil.writeToFile(TAG, "观察者共享模式下，小屏无头像...");
            smallRemoteNoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses setNoImageVisible: the GL renderer resumes, the surface is shown and the
     * placeholder is hidden.
     */
    public void setNoImageDisVisible() {
        if (BaseConfiguration.isH264) {
            if (smallH264Surface != null && smallH264Surface.getVisibility() != VISIBLE) {
                smallH264Surface.setVisibility(View.VISIBLE);
            }
        } else {
            if (smallRender != null) {
                smallRender.stopOrStartDraw(false, false);
            }
            if (smallSurface != null && smallSurface.getVisibility() != VISIBLE) {
                PubLogUtil.writeToFile(TAG, "观察者共享模式下，小屏render显示...VISIBLE");
                smallSurface.setVisibility(View.VISIBLE);
            }
        }
        if (smallRemoteNoImg != null && smallRemoteNoImg.getVisibility() != GONE) {
            PubLogUtil.writeToFile(TAG, "观察者共享模式下，小屏无头像隐藏...");
            smallRemoteNoImg.setVisibility(View.GONE);
        }
    }

    /**
     * 此处返回当前共享中的状态
     *
     * @return shareType 1 正在共享中 2.等待中 3.暂停中
     */
    public int shareLoadingState() {
        return shareType;
    }

    /**
     * These H264 getters stay null on the GL path and after removal.
     */
    public GLH264FrameSurface getWatchShareH264Surface() {
        return watchShareH264Surface;
    }

    public GLFrameH264Render getWatchShareH264Renderer() {
        return watchShareH264Renderer;
    }

    public GLH264FrameSurface getSmallH264Surface() {
        return smallH264Surface;
    }

    public GLFrameH264Render getSmallH264Render() {
        return smallH264Render;
    }


}

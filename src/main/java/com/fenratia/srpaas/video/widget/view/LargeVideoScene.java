/*
 * Shows one video in a big slot with a small window over it. Each slot holds either the local
 * camera preview or one remote render view, and the views come from an inflated
 * sr_marst_model_layout. The local preview is built by one of three builders: GalleryCameraView
 * for the built-in camera, UsbCameraSurFaceView for native USB preview, or UsbCameraGLSurFaceView
 * for OpenGL USB preview. Which one runs depends on PlatFormTypeUtil flags. Each builder's
 * callback stores its views in a large or small entry field, and bigStatus/smallStatus record what
 * each slot currently holds. updateLayout picks local or remote per slot by comparing member term
 * ids with currentTermId. The member-info setters then fill in names, ids, mute icons and
 * name-layout visibility. Callers display the tree returned by getView; this View itself is never
 * laid out with content.
 */
package com.fenratia.srpaas.video.widget.view;

import app.camera.control.prefs.CameraPrefs;
import app.camera.control.CameraGLSurfaceView;
import app.camera.control.render.CameraRender;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.TypedValue;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.entry.UsbGLCameraEntry;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.usbcamera.event.UsbCameraEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 类描述：大小视频(本地自己预览和远端)
 */
public class LargeVideoScene extends View {

    /**
     * Log tag, also used for the PubLogUtil file entries written by rotation and visibility
     * changes.
     */
    private static final String TAG = LargeVideoScene.class.getName();
    /**
     * The only message code mHandler acts on; the message's obj must be a Boolean mute flag.
     */
    private static final int UPDATE_LARGE_VIEW = 1;
    /**
     * Has the same value 1 as UPDATE_LARGE_VIEW, so mHandler treats a message with either code the
     * same way.
     */
    private static final int UPDATE_MUTE_IMG = 1;
    /**
     * Slot status codes. bigStatus holds 1 or 2 and smallStatus holds 3 or 4; both use -1 for an
     * empty slot. The large and small codes are distinct numbers, but each is only compared
     * against its own status field.
     */
    private final int LARGE_IS_LOCAL = 1;// 大屏是本地
    private final int LARGE_IS_REMOTE = 2;// 大屏是远端
    private final int SMALL_IS_LOCAL = 3;// 小屏是本地
    private final int SMALL_IS_REMOTE = 4;// 小屏是远端
    /**
     * Logger created once per instance with the app-wide level from BaseAppConfigure.
     */
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Pixel sizes read once in init and not refreshed afterwards. So addSmallView and
     * resetLocalVideoRender decide orientation from the screen shape at construction time.
     */
    int screenWidth = 0;// 屏幕宽度
    int screenHeight = 0;// 屏幕高度
    /**
     * Display density passed to ParamUtil.setParamWH when sizing the small window.
     */
    private float density;// 屏幕密度
    /**
     * Inflater built from the application context and used only to inflate the root layout.
     */
    private LayoutInflater inflater;
    /**
     * Application context taken in init. clearData sets it to null, after which every add*View
     * builder returns null and isUpdateSmallViewWH returns early, so slots can no longer be
     * rebuilt.
     */
    private Context mContext;

    // 本地摄像头包含的controller
    private LCameraEntry localSmallEntry = null;
    /**
     * Built-in camera entries for each slot. The addLocalView callback fills them and removeLocal
     * releases their render and clears them. At most one is non-null per slot, matching
     * bigStatus/smallStatus being LARGE_IS_LOCAL or SMALL_IS_LOCAL.
     */
    private LCameraEntry localLargeEntry = null;

    // 远端图像
    private RenderEntry remoteSmallEntry = null;
    /**
     * Remote render entries for each slot. addRemoteView fills them, and
     * removeLargeLayout/removeSmallLayout clear their renders before setting them to null.
     */
    private RenderEntry remoteLargeEntry = null;

    // 显示小视频的主体部件
    private FrameLayout smallLayout;
    /**
     * Containers found in marstView. Every slot view built by the add*Sence methods goes into one
     * of them, and they are emptied with removeAllViews.
     */
    private FrameLayout bigLayout;
    /**
     * LayoutParams of smallLayout, cached on first use by setSmallWH or moveSmallView and then
     * changed in place. isPortSmallView reads their width and height to tell the small window's
     * current shape.
     */
    private FrameLayout.LayoutParams params;

    /**
     * Members shown in each slot. When a member's term id equals currentTermId, that slot shows
     * the local user; these fields drive labels, mute icons and name-layout visibility.
     */
    private MemberInfo smallMemberInfo = null;
    private MemberInfo largeMemberInfo = null;
    /**
     * Term id of the local user. It stays 0 until setCurrentId is called, and updateLayout ignores
     * members whose term id is 0.
     */
    private int currentTermId = 0;
    /**
     * True when the large slot's name layout should be hidden. moveSmallView sets it from the
     * header offset and updateLargeNameLayout sets it from its argument, and on isBox() platforms
     * with the nickname preference off both force it to true.
     */
    private boolean isHide = false;
    /**
     * -1 means the slot is empty; the remove methods reset each status to -1 after clearing its
     * container.
     */
    private int bigStatus = -1;
    private int smallStatus = -1;
    /**
     * Stored by setCurrentMemberInfo. nickName is the fallback label for a local slot that has no
     * member info, and its first character becomes the avatar text, so it must be non-empty before
     * such a slot is labeled on non-box platforms.
     */
    private String confId;
    private String nickName;
    /**
     * Root of the inflated layout, handed to callers by getView.
     */
    private View marstView;
    /**
     * Cached smallLayout.getTop() from the last add*Sence call into the small slot, returned by
     * getSmallVideoTop.
     */
    private int top;

    // 本地surface
    private LCameraEntry localEntry = null;
    /**
     * Most recently built built-in camera entry and its GalleryCameraView. Both slots share these
     * single fields, so removeLocal clears cameraView only when localEntry is the entry of the
     * slot being removed.
     */
    private GalleryCameraView cameraView = null;

    // Usb摄像头（openGl）
    UsbCameraGLSurFaceView usbCamreaView;
    /**
     * OpenGL USB preview builder and its entries. usbOpenGlLocalEntry is the last one built; the
     * Large and Small fields are the per-slot copies that getUsbLocalGlFrameRender and the mute
     * code read.
     */
    private UsbGLCameraEntry usbOpenGlLocalEntry = null;
    private UsbGLCameraEntry usbOpenGlLocalSmall = null;
    private UsbGLCameraEntry usbOpenGlLocalLarage = null;

    // Usb摄像头（native）
    UsbCameraSurFaceView usbView;
    /**
     * Native USB preview builder and its entries. addCallBack hangs surface callbacks on the
     * per-slot entries.
     */
    private UsbCameraEntry usbEntry = null;
    private UsbCameraEntry usbSmallEntry = null;
    private UsbCameraEntry usbLargeEntry = null;

    // 远端
    private RenderEntry remoteEntry = null;
    /**
     * Last built remote builder and entry; the per-slot remote fields above are the ones the rest
     * of the class reads.
     */
    private GalleryItemView remoteView = null;

    /**
     * Set by resetLocalVideoRender while both slots show the local user, so that a later move to
     * large-remote/small-local resizes the small preview render once.
     */
    private boolean isUpdateSmallRender = false;
    /**
     * Nickname display preference read once in init. On isBox() platforms a false value keeps name
     * layouts hidden, overriding the show paths.
     */
    private boolean isViewNickName = false;

    /**
     * Slot view built by the last add*Sence call; it is kept only so clearData can drop it.
     */
    private View view = null;
    /**
     * Member count given to the three-argument constructor. init reads it before anything else,
     * and a value of 0 or 1 fills only the big slot with the local preview.
     */
    private int onlineSize = 0;
    /**
     * Header offset in pixels added to the small window's top margin in setSmallWH and
     * moveSmallView.
     */
    private int headHeight = 0;
    /**
     * Recomputed by updateLayout from whichever passed member is the local user, large checked
     * first. It is false when neither member is local.
     */
    private boolean isLocalCameraOn = true;// 自己是否开启摄像头

    /**
     * The count and header height are stored before init runs because init reads both, the count
     * to pick the starting slots and the height through setSmallWH.
     */
    public LargeVideoScene(Context context, int onlineSize, int headHeight) {
        super(context);
        this.onlineSize = onlineSize;
        this.headHeight = headHeight;
        log.E("LargeVideoScene.....init....onlineSize:" + onlineSize
                + "  headHeight:" + headHeight);
        init(context);
    }

    /**
     * XML constructor. onlineSize stays 0, so init shows only the local preview in the big slot.
     */
    public LargeVideoScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Same as the two-argument constructor, with a default style attribute.
     */
    public LargeVideoScene(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Handler bound to the constructing thread's looper, so a posted mute change touches views on
     * that thread. Each slot showing the local user gets the new mute state on its member info,
     * mic icon and, for the small slot, name layout.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg2) {
            super.handleMessage(msg2);
            if (msg2.what == UPDATE_LARGE_VIEW) {
                try {
                    // The cast and unboxing throw on a non-Boolean or null obj; the catch below
                    // swallows that and nothing changes.
                    boolean isMic = (Boolean) msg2.obj;
                    log.E("LargeVideoScene...本地麦克风....isMic:" + isMic);
                    // The two checks are independent, so when both slots show the local user both
                    // are updated.
                    if (largeMemberInfo != null && largeMemberInfo.getTermid() == currentTermId) {
                        largeMemberInfo.setIsmuted(isMic);
                        if (localLargeEntry != null) {
                            updateImgMuteStatus(largeMemberInfo, localLargeEntry.getMicAudioBtn());
                        }
                        if (usbOpenGlLocalLarage != null){
                            updateImgMuteStatus(largeMemberInfo, usbOpenGlLocalLarage.getMicAudioBtn());
                        }
                    }
                    // In the small slot the name layout follows the mute flag through
                    // isShowLocalNameLayout: shown while muted, hidden otherwise.
                    if (smallMemberInfo != null && smallMemberInfo.getTermid() == currentTermId) {
                        smallMemberInfo.setIsmuted(isMic);
                        if (localSmallEntry != null) {
                            isShowLocalNameLayout(localSmallEntry, isMic);
                            updateImgMuteStatus(smallMemberInfo, localSmallEntry.getMicAudioBtn());
                        }
                        if (usbOpenGlLocalSmall != null){
                            isShowLocalUsbGlNameLayout(usbOpenGlLocalSmall, isMic);
                            updateImgMuteStatus(smallMemberInfo, usbOpenGlLocalSmall.getMicAudioBtn());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Registers a created USB surface with UsbCameraEvent and removes it on destroy, so the
     * registry holds only surfaces that are still alive. addCallBack attaches its own callback
     * with the same add/remove steps.
     */
    private CameraViewInterface.Callback mCallback = new CameraViewInterface.Callback() {
        @Override
        public void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height) {
            log.E("captureActivity.usbCamera..onSurfaceChanged....");
        }

        @Override
        public void onSurfaceCreated(CameraViewInterface view, Surface surface) {
            log.E("captureActivity.usbCamera..onSurfaceCreated....");
            UsbCameraEvent.getInstance().addUsbSurface(surface);
        }

        @Override
        public void onSurfaceDestroy(CameraViewInterface view, Surface surface) {
            log.E("usbCamera==captureActivity.usbCamera..onSurfaceDestroy....");
            UsbCameraEvent.getInstance().removeUsbSurface(surface);
        }
    };

    /**
     * Runs once from every constructor. Steps in order: take the application context, read the
     * nickname preference, inflate the layout and find the slots, size the small window, fill the
     * slots, then hook the small-window click.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        isViewNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(mContext);//显示昵称
        log.E("LargeVideoScene........init...onlineSize:" + onlineSize);
        inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root has no LayoutParams until a caller adds getView()
        // somewhere. setSmallWH casts smallLayout's params to FrameLayout.LayoutParams, so
        // smallLayout must sit inside a FrameLayout in this layout.
        marstView = inflater.inflate(R.layout.sr_marst_model_layout, null);
        bigLayout = marstView.findViewById(R.id.big_layout);
        smallLayout = marstView.findViewById(R.id.small_layout);

        // Orientation is decided once from these numbers. For example, 1080 x 1920 gives width <
        // height, so the small window is sized for portrait.
        screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        density = DisplayUtil.getdensity(mContext);

        if (screenWidth < screenHeight) {// 竖屏
            setSmallWH(false);
        } else {// 横屏
            setSmallWH(true);
        }

        // Raises smallLayout in bigLayout's drawing order so the small window is drawn over the
        // big video.
        bigLayout.bringChildToFront(smallLayout);

        //只有自己,大屏显示本地
        if (onlineSize <= 1) {
            // Only the local user is present (count 0 or 1), so the big slot shows the local
            // preview and the small slot stays empty.
            addLocalSence(true);
        } else {
            //大屏是否已经是远端视频了
            if (!isLargeRemote()) {//说明是本地模式，要设置远端模式
                // At this point bigStatus and smallStatus are still -1, so both checks pass during
                // construction. The same guards are used in updateLayout, where a slot may already
                // hold the right content.
                addRemoteSence(true);
            } else {//已经是远端视频了
                log.E("LargeVideoScene....init....大屏已经是远端视频了.....");
            }

            //小屏是否已经是本地视频了
            if (!isSmallLocal()) {
                addLocalSence(false);
            } else {
                log.E("LargeVideoScene....init....小屏已经是本地视频了.....");
            }
        }

        //监听小屏点击事件,自定义操作
        smallLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not swap slots here; it only signals ControlEvent, and the layout
                // changes when the swap comes back through this class's public methods.
                ControlEvent.getInstance().changeLarageSmall();
            }
        });

    }

    /**
     * Attaches surface callbacks only for native USB preview. isLarge picks usbLargeEntry, but if
     * that entry is null the else-if falls through to usbSmallEntry. On every other platform this
     * method only logs.
     */
    private void addCallBack(boolean isLarge) {
        log.E("usbCamera...addCallBack..111.  isLargeLocal:" + isLargeLocal() + "  isSmallLocal: " + isSmallLocal()
                + " bigStatus: " + bigStatus + " smallStatus:" + smallStatus + "  PlatFormTypeUtil.isUsbCamera(): " + PlatFormTypeUtil.isUsbCamera());
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                log.E("native...渲染本地");
                CameraViewInterface cameraViewInterface = null;
                if (isLarge && usbLargeEntry != null) {
                    log.E("usbCamera....setCallback...larage");
                    cameraViewInterface = usbLargeEntry.getCameraGLSurfaceView();
                } else if (usbSmallEntry != null) {
                    log.E("usbCamera....setCallback...usbSmall");
                    cameraViewInterface = usbSmallEntry.getCameraGLSurfaceView();
                }
                if (cameraViewInterface != null)
                    cameraViewInterface.setCallback(new CameraViewInterface.Callback() {
                        @Override
                        public void onSurfaceCreated(CameraViewInterface view, Surface surface) {
                            // Adding on create and removing on destroy keeps UsbCameraEvent's
                            // surface set equal to the live preview surfaces; dropping either call
                            // would leave the set out of step with the views.
                            log.E("onSurfaceCreated.....usbCamera..." + surface.hashCode());
                            UsbCameraEvent.getInstance().addUsbSurface(surface);
                        }
                        @Override
                        public void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height) {

                        }
                        @Override
                        public void onSurfaceDestroy(CameraViewInterface view, Surface surface) {
                            log.E("usbCamera==onSurfaceDestroy.....usbCamera..." + surface.hashCode());
                            UsbCameraEvent.getInstance().removeUsbSurface(surface);
                        }
                    });

            } else {
                // The OpenGL USB path registers no surface here; its renderer is reached through
                // getUsbLocalGlFrameRender instead.
                log.E("openGL渲染本地");
            }
        }
    }

    /**
     * 添加本地surface
     *
     * @param isScreen 是否大屏
     */
    private View addLocal(boolean isScreen) {
        // Chooses the preview builder from two PlatFormTypeUtil flags: USB with native preview
        // uses addUsbLocalView, USB without it uses addusbLocalGlView, and any other device uses
        // addLocalView. Each builder returns null once mContext has been cleared.
        log.E("LargeVideoScene....addLocal.....isUsbCamera:" + PlatFormTypeUtil.isUsbCamera()
                + "  PlatFormTypeUtil.isNativePreview(): " + PlatFormTypeUtil.isNativePreview() + " isLarage: " + isScreen);
        View view;
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (PlatFormTypeUtil.isNativePreview()) {
                log.E("native预览....addUsbLocalView");
                view = addUsbLocalView(isScreen);
            } else {
                log.E("openGl预览....addusbLocalGlView");
                view = addusbLocalGlView(isScreen);
            }
        } else {
            // Only the built-in camera path re-checks whether the small window's shape still
            // matches the screen orientation, and it skips the check on isBox() platforms.
            view = addLocalView(isScreen);
            // 横竖屏变化时更新小视频
            if (!PlatFormTypeUtil.isBox()) {
                isUpdateSmallViewWH();
            }
        }

        return view;
    }

    /**
     * 添加Local 视频到布局中
     *
     * @param isLarge 用来标记是否是大屏小屏
     */
    private void addLocalSence(boolean isLarge) {
        // Rebuilds one slot with the local preview. The old contents are removed first, which
        // releases their render and resets the status. Then the view is built and added, its
        // z-order is set, and the status and USB callback follow. An exception is caught and only
        // printed, leaving whatever state was reached.
        try {
            if (isLarge) {
                // Must run before addLocal, because the builder callback overwrites the slot's
                // entry field and removeLocal needs the old entry to release its render.
                removeLargeLayout();
                view = addLocal(true);
                if (view == null) {
                    // A null view only happens after clearData. The slot is then left empty with
                    // bigStatus at -1, set by removeLargeLayout.
                    return;
                }
                bigLayout.addView(view);

                // !isLarge is false in this branch, so the big slot's surface stays out of the
                // media overlay layer and the small window's surface can sit over it.
                setLocalSurfaceOverlay((!isLarge), localLargeEntry, usbOpenGlLocalLarage);
                bigStatus = LARGE_IS_LOCAL;
                log.E("usbCamera==addLocalSence");
                // Runs after the status is set and the view added, so the callback is attached to
                // the entry that was just built.
                addCallBack(true);
                log.E("LargeVideoScene...setLarageSmallMember.1010.创建大屏显示本地预览");
            } else {
                log.E("usbCamera..addLocalSence...small.." + PlatFormTypeUtil.isUsbCamera());
                removeSmallLayout();
                view = addLocal(false);
                if (view == null) {
                    return;
                }
                smallLayout.addView(view);
                // !isLarge is true here, so the small preview surface goes into the media overlay
                // layer above the big slot's surface.
                setLocalSurfaceOverlay((!isLarge), localSmallEntry, usbOpenGlLocalSmall);
                smallStatus = SMALL_IS_LOCAL;
                log.E("usbCamera==LargeVideoScene....setLarageSmallMember..11111..创建小屏显示本地预览");
                addCallBack(false);
                // Caches the small window's top offset after the view is added, for
                // getSmallVideoTop.
                getSmallSpacingToScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isLarge 用来标记是否是大屏小屏
     */
    private void addRemoteSence(boolean isLarge) {
        // Same sequence as addLocalSence with remote views: remove, build, add, set z-order, set
        // status. There is no surface callback because remote frames reach the views through the
        // renderer getters.
        try {
            if (isLarge) {
                removeLargeLayout();
                view = addRemoteView(true);
                if (view == null) {
                    return;
                }
                bigLayout.addView(view);
                // false here and true in the small branch, the same z-order split as the local
                // slots.
                setRemoteSurfaceOverlay((!isLarge), remoteLargeEntry);
                bigStatus = LARGE_IS_REMOTE;
            } else {
                removeSmallLayout();
                view = addRemoteView(false);
                if (view == null) {
                    return;
                }
                smallLayout.addView(view);
                setRemoteSurfaceOverlay((!isLarge), remoteSmallEntry);
                smallStatus = SMALL_IS_REMOTE;
                getSmallSpacingToScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小屏距屏幕的高度（上）
     */
    private void getSmallSpacingToScreen() {
        // top is smallLayout's offset inside its parent from the last layout pass. Before the
        // first pass it can still be 0, so getSmallVideoTop can return 0 soon after construction.
        if (smallLayout == null) {
            return;
        }
        int[] position = new int[2];
        smallLayout.getLocationOnScreen(position);
        top = smallLayout.getTop();
    }

    /**
     * Returns the remote placeholder frame only when both remote entries exist, checking the large
     * slot first. With a single remote slot, for example large remote and small local,
     * remoteSmallEntry is null and the result is null.
     */
    public FrameLayout getLargeFrameNoImg() {
        FrameLayout frameLayout = null;
        if (remoteLargeEntry != null && remoteSmallEntry != null) {
            if (bigStatus == LARGE_IS_REMOTE) {
                frameLayout = remoteLargeEntry.getRemoteNoImg();
            } else if (smallStatus == SMALL_IS_REMOTE) {
                frameLayout = remoteSmallEntry.getRemoteNoImg();
            }
        }
        return frameLayout;
    }

    /**
     * Returns the GL renderer of whichever slot shows a remote user, large first. If bigStatus
     * says remote but remoteLargeEntry is null, it returns null without looking at the small slot.
     */
    public GLFrameRenderer getRemoteGlFrameRenderer() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {
            return null;
        }
        if (bigStatus == LARGE_IS_REMOTE) {
            if (remoteLargeEntry != null) {
                return remoteLargeEntry.getGlRenderer();
            }
        } else if (smallStatus == SMALL_IS_REMOTE) {
            if (remoteSmallEntry != null) {
                return remoteSmallEntry.getGlRenderer();
            }
        }

        return null;
    }

    /**
     * Same slot choice as getRemoteGlFrameRenderer. Only one of the GL and H.264 pairs is set on
     * an entry, chosen by BaseConfiguration.isH264 when addRemoteView built it.
     */
    public GLFrameSurface getRemoteGlFrameSurface() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {
            return null;
        }
        if (bigStatus == LARGE_IS_REMOTE) {
            if (remoteLargeEntry != null) {
                return remoteLargeEntry.getGlSurface();
            }
        } else if (smallStatus == SMALL_IS_REMOTE) {
            if (remoteSmallEntry != null) {
                return remoteSmallEntry.getGlSurface();
            }
        }

        return null;
    }


    /**
     * H.264 counterpart of getRemoteGlFrameRenderer, with the same large-first slot choice.
     */
    public GLFrameH264Render getRemoteGlH264FrameRenderer() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {
            return null;
        }
        if (bigStatus == LARGE_IS_REMOTE) {
            if (remoteLargeEntry != null) {
                return remoteLargeEntry.getGlFrameH264Render();
            }
        } else if (smallStatus == SMALL_IS_REMOTE) {
            if (remoteSmallEntry != null) {
                return remoteSmallEntry.getGlFrameH264Render();
            }
        }

        return null;
    }

    /**
     * H.264 counterpart of getRemoteGlFrameSurface.
     */
    public GLH264FrameSurface getRemoteGlH264FrameSurface() {
        if (remoteLargeEntry == null && remoteSmallEntry == null) {
            return null;
        }
        if (bigStatus == LARGE_IS_REMOTE) {
            if (remoteLargeEntry != null) {
                return remoteLargeEntry.getGlh264Surface();
            }
        } else if (smallStatus == SMALL_IS_REMOTE) {
            if (remoteSmallEntry != null) {
                return remoteSmallEntry.getGlh264Surface();
            }
        }

        return null;
    }

    /**
     * Exposes the small window container itself, for example to read its size or position.
     */
    public FrameLayout getSmallVideo() {
        return smallLayout;
    }

    /**
     * Value cached by getSmallSpacingToScreen the last time a small slot was filled.
     */
    public int getSmallVideoTop() {
        return top;
    }

    /**
     * Returns the OpenGL USB renderer of the small slot when it shows the local preview, otherwise
     * of the large slot, without checking bigStatus. It returns null when the chosen slot has no
     * OpenGL USB entry.
     */
    public GLFrameRenderer getUsbLocalGlFrameRender() {
        if (isSmallLocal()) {
            if (usbOpenGlLocalSmall != null){
                return usbOpenGlLocalSmall.getCameraRender();
            }
        } else {
            if (usbOpenGlLocalLarage != null){
                return usbOpenGlLocalLarage.getCameraRender();
            }
        }
        return null;
    }

    /**
     * 判断当前主讲人是否是本地自己
     */
    public boolean isCurrentLocalLarge() {
        // True when the member shown large is the local user, judged by term id rather than by
        // what the big slot currently holds.
        return largeMemberInfo != null && largeMemberInfo.getTermid() == currentTermId;
    }

    /**
     * @return 判断大小视频是否都是本地自己
     */
    public boolean isDoubleLocalView() {

        // True only when both members are set and their term ids both equal currentTermId. For
        // example, with currentTermId 7, large 7 and small 7 return true, while large 7 and small
        // 9 return false.
        if (largeMemberInfo != null && smallMemberInfo != null) {
            if (largeMemberInfo.getTermid() == smallMemberInfo.getTermid() && smallMemberInfo.getTermid() == currentTermId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否隐藏大屏name layout
     */
    public void isHideLargeNameLayout() {
        // Applies isHide to the big slot's name layout through the helper for the slot's content
        // type. The OpenGL USB path shows the name when isHide is false, or when isBox() is true
        // and the nickname preference is on. Nothing happens for an empty slot.
        switch (bigStatus) {
            case LARGE_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (PlatFormTypeUtil.isNativePreview()) {
                        isHideUsbLocalNameLayout(usbLargeEntry, true);
                    } else {
                        showUsbGLLocalLayout(!isHide || (PlatFormTypeUtil.isBox() && isViewNickName));
                    }
                } else {
                    isHideLocalNameLayout(localLargeEntry, true);
                }
                break;
            case LARGE_IS_REMOTE:
                isHideRemoteNameLayout(remoteLargeEntry, true);
                break;
            default:
                break;
        }
    }

    /**
     * 当前主页面上是否本地视频
     */
    public boolean isLargeLocal() {
        return bigStatus == LARGE_IS_LOCAL;
    }

    /**
     * 当前主页面上是否远端视频
     */
    public boolean isLargeRemote() {
        return bigStatus == LARGE_IS_REMOTE;
    }

    /**
     * 显示或者隐藏相机
     *
     * @param isHide,true 隐藏
     */
    public void isShowOrHideSmallVideo(boolean isHide, boolean isCloseCamera) {
        // Two independent switches. isHide hides or shows the small window and the surfaces inside
        // it, but only when the window has a child. isCloseCamera then swaps the big local slot
        // between its default picture and its camera surface.
        PubLogUtil.writeToFile(TAG,"显示或者隐藏相机...isShowOrHideSmallVideo........isHide: " + isHide + "      isCloseCamera: " + isCloseCamera);
        if (isHide) {
            if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != View.INVISIBLE) {
                    smallLayout.setVisibility(View.INVISIBLE);
                }
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (!PlatFormTypeUtil.isNativePreview()) {
                        if (usbSmallEntry != null) {
                            if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                                usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    if (localSmallEntry != null) {
                        if (localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // The remote surface toggled is picked by isH264, matching the pair the entry was
                // built with.
                if (BaseConfiguration.isH264) {
                    if (remoteSmallEntry != null) {
                        if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                            remoteSmallEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (remoteSmallEntry != null) {
                        if (remoteSmallEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                            remoteSmallEntry.getGlSurface().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } else {
            if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (!PlatFormTypeUtil.isNativePreview()) {
                        if (usbLargeEntry != null) {
                            if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                                usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    if (localSmallEntry != null) {
                        if (localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            localSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (BaseConfiguration.isH264) {
                    if (remoteSmallEntry != null) {
                        if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.VISIBLE) {
                            remoteSmallEntry.getGlh264Surface().setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (remoteSmallEntry != null) {
                        if (remoteSmallEntry.getGlSurface().getVisibility() != View.VISIBLE) {
                            remoteSmallEntry.getGlSurface().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Closing the camera shows the default picture and sets the preview surface to INVISIBLE,
        // which keeps its layout space. Opening reverses both, with the picture set to GONE.
        if (isCloseCamera) {
            if (PlatFormTypeUtil.isUsbCamera()) {
                if (!PlatFormTypeUtil.isNativePreview()) {
                    if (usbOpenGlLocalLarage != null) {
                        if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.VISIBLE);
                        }
                        if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                if (localLargeEntry != null) {
                    if (localLargeEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus....大屏无头像.....");
                        localLargeEntry.getDefaultPic().setVisibility(View.VISIBLE);
                    }
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus.....隐藏大屏.....");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            if (PlatFormTypeUtil.isUsbCamera()) {
                if (!PlatFormTypeUtil.isNativePreview()) {
                    if (usbOpenGlLocalLarage != null) {
                        if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.GONE) {
                            usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.GONE);
                        }
                        if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (localLargeEntry != null) {
                    if (localLargeEntry.getDefaultPic().getVisibility() != View.GONE) {
                        log.E("LargeVideoScene..camerastatus....本地大屏幕隐藏无图片");
                        localLargeEntry.getDefaultPic().setVisibility(View.GONE);
                    }
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus....显示本地大屏surfaceview");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * 当前小屏是否本地视频
     */
    public boolean isSmallLocal() {
        // Counterpart of isLargeLocal for the small slot.
        return smallStatus == SMALL_IS_LOCAL;
    }

    /**
     * 当前小屏是否远端视频
     */
    public boolean isSmallRemote() {
        // Counterpart of isLargeRemote for the small slot.
        return smallStatus == SMALL_IS_REMOTE;
    }

    /**
     * 移动小屏位置
     *
     * @param headHeight 和头的偏移量
     */
    public void moveSmallView(int headHeight) {
        // Moves the small window below a header of the given height. A value of 0 or less is
        // clamped to 0 and shows the big slot's name layout; a positive value hides it. For
        // example, headHeight 120 with sr_small_video_space1 resolving to 16 px gives topMargin
        // 136.
        try {
            if (headHeight <= 0) {
                headHeight = 0;
                isHide = false;
            } else {
                isHide = true;
            }
            this.headHeight = headHeight;
            if (PlatFormTypeUtil.isBox()) {
                // Reads the preference fresh here, while the other box checks use isViewNickName
                // cached in init; either way a false value keeps names hidden.
                if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                    isHide = true;
                }
            }
            if (params == null) {
                // Caches the params on first use; later changes edit the same object before it is
                // reapplied.
                params = (FrameLayout.LayoutParams) smallLayout.getLayoutParams();
            }

            params.topMargin = headHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_small_video_space1);
            smallLayout.setLayoutParams(params);
            // Re-applies the big slot's name visibility now that isHide has changed.
            isHideLargeNameLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除大屏布局
     */
    public void removeLargeLayout() {
        // Empties the big slot. It releases the render for the current content type, clears the
        // container and resets bigStatus to -1; an already empty container is left alone. An
        // exception anywhere in the block skips removeAllViews and the status reset.
        try {
            if (bigLayout != null && bigLayout.getChildAt(0) != null) {
                switch (bigStatus) {
                    case LARGE_IS_LOCAL:
                        removeLocal(false);
                        log.E("LargeVideoScene....removeLargeLayout....移出大屏是本地");
                        break;
                    case LARGE_IS_REMOTE:
                        log.E("LargeVideoScene.......removeLargeLayout....移出大屏是远端");
                        // Both the H.264 and GL pairs are passed, because only one of them was set
                        // on the entry, depending on isH264.
                        ToolsVideoUtil.clearRender(remoteLargeEntry.getGlh264Surface(), remoteLargeEntry.getGlFrameH264Render());
                        ToolsVideoUtil.clearRender(remoteLargeEntry.getGlSurface(), remoteLargeEntry.getGlRenderer());
                        remoteLargeEntry = null;
                        // remoteEntry is also set to null since it may point to the entry just
                        // released.
                        remoteEntry = null;
                        break;
                    default:
                        break;
                }
                bigLayout.removeAllViews();
                bigStatus = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除小屏幕布局
     */
    public void removeSmallLayout() {
        // Small-slot mirror of removeLargeLayout, with removeLocal(true) for a local preview.
        try {
            if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                switch (smallStatus) {
                    case SMALL_IS_LOCAL:
                        removeLocal(true);
                        log.E("LargeVideoScene....removeSmallLayout....移除本地小屏");
                        break;
                    case SMALL_IS_REMOTE:
                        log.E("LargeVideoScene.....removeSmallLayout...移除远端小屏");
                        ToolsVideoUtil.clearRender(remoteSmallEntry.getGlh264Surface(), remoteSmallEntry.getGlFrameH264Render());
                        ToolsVideoUtil.clearRender(remoteSmallEntry.getGlSurface(), remoteSmallEntry.getGlRenderer());
                        remoteSmallEntry = null;
                        remoteEntry = null;
                        break;
                    default:
                        break;
                }
                smallLayout.removeAllViews();
                smallStatus = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除本地预览
     *
     * @param isSmall true 小屏，false 大屏
     */
    private void removeLocal(boolean isSmall) {
        // Releases the chosen slot's local preview. Built-in camera renders get removeRender and
        // OpenGL USB renders get freeRender; native USB entries are not touched. cameraView is
        // cleared only when the most recently built entry belongs to this slot. For example, if
        // large was built first and small second, removing large leaves the shared cameraView,
        // which now belongs to the small slot.
        if (isSmall) {
            if (localSmallEntry != null && localSmallEntry.getCameraRender() != null) {
                localSmallEntry.getCameraRender().removeRender();
            }
            if (cameraView != null && localEntry == localSmallEntry) {
                cameraView.clearCameraGLSurfaceView();
                cameraView = null;
            }
            localSmallEntry = null;
            if (usbOpenGlLocalSmall != null && usbOpenGlLocalSmall.getCameraRender() != null) {
                usbOpenGlLocalSmall.getCameraRender().freeRender();
            }
            usbOpenGlLocalSmall = null;
        } else {
            if (localLargeEntry != null && localLargeEntry.getCameraRender() != null) {
                localLargeEntry.getCameraRender().removeRender();
            }
            if (cameraView != null && localEntry == localLargeEntry) {
                cameraView.clearCameraGLSurfaceView();
                cameraView = null;
            }
            localLargeEntry = null;
            if (usbOpenGlLocalLarage != null && usbOpenGlLocalLarage.getCameraRender() != null) {
                usbOpenGlLocalLarage.getCameraRender().freeRender();
            }
            usbOpenGlLocalLarage = null;
        }
    }

    /**
     * 移出小屏布局
     */
    public void removeSmallView() {
        // Unlike removeSmallLayout, this also sets the container to GONE, so a later addSmallView
        // or one of the visibility setters has to show it again.
        removeSmallLayout();
        if (smallLayout != null && smallLayout.getParent() != null) {
            smallLayout.removeAllViews();
        }
        if (smallLayout != null && smallLayout.getVisibility() != View.GONE) {
            smallLayout.setVisibility(View.GONE);
        }
        smallStatus = -1;
    }

    /**
     * 按头部高度重新设置小屏并显示
     *
     * @param headHeight 和头的偏移量
     */
    public void addSmallView(int headHeight) {
        // Stores the new header offset and re-sizes the small window using the orientation
        // measured in init, then makes it visible. Slot contents are not rebuilt.
        log.E("LargeVideoScene....addSmallView....大屏大小........headHeight:" + headHeight);
        this.headHeight = headHeight;
        if (screenWidth < screenHeight) {// 竖屏
            setSmallWH(false);
        } else {// 横屏
            setSmallWH(true);
        }
        if (smallLayout != null && smallLayout.getVisibility() != View.VISIBLE) {
            smallLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be set before any member info or updateLayout call, since every local-versus-remote
     * decision compares term ids with this value.
     */
    public void setCurrentId(int currentId) {
        this.currentTermId = currentId;
    }

    /**
     * nickName becomes the label for a local slot that has no member info; confId is only stored.
     */
    public void setCurrentMemberInfo(String confId, String nickName) {
        this.confId = confId;
        this.nickName = nickName;
    }

    /**
     * A null member is ignored. The labels are written before the name layout is recomputed
     * because showUsbGLLocalLayout checks whether the name text is empty.
     */
    public void setLarageMemberInfo(MemberInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        log.E("setLarageMemberInfo..大屏.getTermid:" + memberInfo.getTermid() + "    currentTermId:" + currentTermId);
        largeMemberInfo = memberInfo;
        updateLarageLayout();
        isHideLargeNameLayout();
    }

    /**
     * Puts the placeholder in the big slot. isScreenShare true hides the small window and its
     * placeholder, and false shows both. In both cases the remote surfaces are then hidden and GL
     * drawing paused, and the big placeholder is shown.
     */
    public void setLargeRemoteNoImg(boolean isScreenShare) {
        log.E("LargeVideoScene..setLargeRemoteNoImg.....isScreenShare:" + isScreenShare);
        if (isScreenShare) {
            if (smallLayout != null) {
                if (smallLayout.getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus...隐藏小视屏..00000");
                    smallLayout.setVisibility(View.INVISIBLE);
                }
            }
            if (remoteSmallEntry != null) {
                if (remoteSmallEntry.getRemoteNoImg().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus..远端小屏幕显示图片");
                    remoteSmallEntry.getRemoteNoImg().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (smallLayout != null) {
                if (smallLayout.getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus...显示小视屏..00000");
                    smallLayout.setVisibility(View.VISIBLE);
                }
            }
            if (remoteSmallEntry != null) {
                if (remoteSmallEntry.getRemoteNoImg().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus..远端小屏幕显示图片");
                    remoteSmallEntry.getRemoteNoImg().setVisibility(View.VISIBLE);
                }
            }
        }

        if (remoteSmallEntry != null) {
            if (BaseConfiguration.isH264) {
                if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                    log.E("onRenderCallBackCallBack。。LargeVideoScene..camerastatus.h264..隐藏远端小屏surfaceview");
                    remoteSmallEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                }
            } else {
                if (remoteSmallEntry.getGlRenderer() != null) {
                    // stopOrStartDraw(true, false) is the same call setLargeRemoteRender makes
                    // when pausing, so the hidden surface does not keep drawing.
                    remoteSmallEntry.getGlRenderer().stopOrStartDraw(true, false);
                }
                if (remoteSmallEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus...隐藏远端小屏surfaceview");
                    remoteSmallEntry.getGlSurface().setVisibility(View.INVISIBLE);
                }
            }
        }

        if (remoteLargeEntry != null) {
            if (BaseConfiguration.isH264) {
                if (remoteLargeEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                    log.E("onRenderCallBackCallBack。。。。3。333。LargeVideoScene..camerastatus..隐藏远端大屏surfaceview");
                    remoteLargeEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                }
            } else {
                if (remoteLargeEntry.getGlRenderer() != null) {
                    remoteLargeEntry.getGlRenderer().stopOrStartDraw(true, false);
                }
                if (remoteLargeEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus..隐藏远端大屏surfaceview");
                    remoteLargeEntry.getGlSurface().setVisibility(View.INVISIBLE);
                }
            }

            if (remoteLargeEntry.getRemoteNoImg().getVisibility() != View.VISIBLE) {
                log.E("LargeVideoScene..camerastatus..远端大屏幕显示图片");
                remoteLargeEntry.getRemoteNoImg().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 停止或者开始远端视频
     *
     * @param isScreenShare true,暂停视频
     */
    public void setLargeRemoteRender(boolean isScreenShare) {
        // Reverse of setLargeRemoteNoImg. isScreenShare true hides the small window and pauses its
        // remote drawing, and false shows and resumes it. Both placeholders are then hidden, and
        // the big remote surface is shown and resumed whatever the flag.
        log.E("LargeVideoScene..setLargeRemoteRender....isScreenShare:" + isScreenShare);
        if (isScreenShare) {
            if (smallLayout != null) {
                if (smallLayout.getVisibility() != View.INVISIBLE) {
                    log.E("LargeVideoScene..camerastatus...隐藏小视屏..00000");
                    smallLayout.setVisibility(View.INVISIBLE);
                }
            }
            if (remoteSmallEntry != null) {
                if (BaseConfiguration.isH264) {
                    if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.INVISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (remoteSmallEntry.getGlRenderer() != null) {
                        remoteSmallEntry.getGlRenderer().stopOrStartDraw(true, false);
                    }
                    if (remoteSmallEntry.getGlSurface().getVisibility() != View.INVISIBLE) {
                        remoteSmallEntry.getGlSurface().setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            if (smallLayout != null) {
                if (smallLayout.getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus...显示小视屏..00000");
                    smallLayout.setVisibility(View.VISIBLE);
                }
            }
            if (remoteSmallEntry != null) {
                if (BaseConfiguration.isH264) {
                    log.E("onRenderCallBackCall...显示远端视频");
                    if (remoteSmallEntry.getGlh264Surface().getVisibility() != View.VISIBLE) {
                        remoteSmallEntry.getGlh264Surface().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (remoteSmallEntry.getGlRenderer() != null) {
                        remoteSmallEntry.getGlRenderer().stopOrStartDraw(false, false);
                    }
                    if (remoteSmallEntry.getGlSurface().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus...显示远端小屏surfaceview");
                        remoteSmallEntry.getGlSurface().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (remoteSmallEntry != null) {
            if (remoteSmallEntry.getRemoteNoImg().getVisibility() != View.GONE) {
                log.E("LargeVideoScene..camerastatus..远端小屏幕隐藏图片");
                remoteSmallEntry.getRemoteNoImg().setVisibility(View.GONE);
            }
        }

        // The big slot resumes drawing whatever isScreenShare is; only the small slot follows the
        // flag.
        if (remoteLargeEntry != null) {
            if (BaseConfiguration.isH264) {
                if (remoteLargeEntry.getGlh264Surface() != null) {
                    if (remoteLargeEntry.getGlh264Surface().getVisibility() != View.VISIBLE) {
                        log.E("onRenderCallBackCall...222...显示h244View");
                        remoteLargeEntry.getGlh264Surface().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (remoteLargeEntry.getGlRenderer() != null) {
                    remoteLargeEntry.getGlRenderer().stopOrStartDraw(false, false);
                }
                if (remoteLargeEntry.getGlSurface() != null) {
                    if (remoteLargeEntry.getGlSurface().getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene..camerastatus..显示远端大屏surfaceview");
                        remoteLargeEntry.getGlSurface().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (remoteLargeEntry.getRemoteNoImg().getVisibility() != View.GONE) {
                log.E("onRenderCallBackCall...222...LargeVideoScene..camerastatus..远端大屏幕隐藏图片");
                remoteLargeEntry.getRemoteNoImg().setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置摄像头已经打开
     * 显示自己的头像GLSurfaceView,隐藏imageview
     */
    public void setNoImageDisVisible() {
        // Camera turned on: the local surfaces are shown and the default pictures hidden in
        // whichever slots hold a built-in camera entry. USB devices go to their own method. The
        // small window is shown only when it has a child view.
        if (PlatFormTypeUtil.isUsbCamera()) {
            setUsbNoImageDisVisible();
            return;
        }

        if (localSmallEntry != null) {
            if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                if (smallLayout.getVisibility() != View.VISIBLE) {
                    smallLayout.setVisibility(View.VISIBLE);
                }
            }
            if (localSmallEntry.getDefaultPic().getVisibility() != View.GONE) {
                localSmallEntry.getDefaultPic().setVisibility(View.GONE);
            }
            if (localSmallEntry.getCameraGLSurfaceView() != null) {
                if (localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    localSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        }

        if (localLargeEntry != null) {
            if (localLargeEntry.getDefaultPic().getVisibility() != View.GONE) {
                localLargeEntry.getDefaultPic().setVisibility(View.GONE);
            }

            if (localLargeEntry.getCameraGLSurfaceView() != null) {
                if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    log.E("setNoImageDisVisible.......打开相机......显示GLSurfaceView...");
                    localLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示自己的头像,隐藏GLSurfaceView
     */
    public void setNoImageVisible() {
        // Camera turned off: the default pictures are shown and the surfaces hidden, but on the
        // built-in camera path only while BaseConfiguration.isCheckBack is true. When it is false
        // this method changes nothing for those slots.
        if (PlatFormTypeUtil.isUsbCamera()) {
            setUsbNoImageVisible();
            return;
        }
        log.E("LargeVideoScene....AppApplication...关闭相机...isForntOrBack："+BaseConfiguration.isCheckBack);
        if (localSmallEntry != null) {
            if (BaseConfiguration.isCheckBack) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                    if (smallLayout.getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene...camerastatus...显示小视屏..0000");
                        smallLayout.setVisibility(View.VISIBLE);
                    }
                }

                if (localSmallEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus....本地小屏幕显示无图片");
                    localSmallEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (localSmallEntry.getCameraGLSurfaceView() != null) {
                    if (localSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus....隐藏本地小屏surfaceview");
                        localSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }

            }
        }

        if (localLargeEntry != null) {
            if (BaseConfiguration.isCheckBack) {
                if (localLargeEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus....本地大屏幕显示无图片");
                    localLargeEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (localLargeEntry.getCameraGLSurfaceView() != null) {
                    if (localLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus....隐藏本地大屏surfaceview");
                        localLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    /**
     * A null member is ignored. The field is assigned before the name-layout update because the
     * local small branch reads smallMemberInfo's mute flag.
     */
    public void setSmallMemberInfo(MemberInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        log.E("setSmallMemberInfo.小屏..getTermid:" + memberInfo.getTermid() + "    currentTermId:" + currentTermId);
        smallMemberInfo = memberInfo;
        isHideSamllNameLayout();
        updateSmallLayout();
    }

    /**
     * usb摄像头打开
     */
    public void setUsbNoImageDisVisible() {
        // USB version of setNoImageDisVisible; preview mode picks the native or the OpenGL
        // entries.
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbSmallEntry != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                    if (smallLayout.getVisibility() != View.VISIBLE) {
                        smallLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (usbSmallEntry.getDefaultPic().getVisibility() != View.GONE) {
                    usbSmallEntry.getDefaultPic().setVisibility(View.GONE);
                }
                if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }

            if (usbLargeEntry != null) {
                if (usbLargeEntry.getDefaultPic().getVisibility() != View.GONE) {
                    usbLargeEntry.getDefaultPic().setVisibility(View.GONE);
                }
                if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                    usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (usbOpenGlLocalSmall != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                    if (smallLayout.getVisibility() != View.VISIBLE) {
                        smallLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (usbOpenGlLocalSmall.getDefaultPic().getVisibility() != View.GONE) {
                    usbOpenGlLocalSmall.getDefaultPic().setVisibility(View.GONE);
                }
                if (usbOpenGlLocalSmall.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }

            if (usbOpenGlLocalLarage != null) {
                if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.GONE) {
                    usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.GONE);
                }

                if (usbOpenGlLocalLarage.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                        usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 设置usb摄像头不打开
     */
    public void setUsbNoImageVisible() {
        // USB version of setNoImageVisible. Unlike the built-in camera path it does not check
        // isCheckBack.
        if (PlatFormTypeUtil.isNativePreview()) {
            if (usbSmallEntry != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                    if (smallLayout.getVisibility() != View.VISIBLE) {
                        smallLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (usbSmallEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    usbSmallEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbSmallEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    usbSmallEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }

            if (usbLargeEntry != null) {
                if (usbLargeEntry.getDefaultPic().getVisibility() != View.VISIBLE) {
                    usbLargeEntry.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbLargeEntry.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                    usbLargeEntry.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                }
            }
        } else {//openGL
            if (usbOpenGlLocalSmall != null) {
                if (smallLayout != null && smallLayout.getChildAt(0) != null) {
                    if (smallLayout.getVisibility() != View.VISIBLE) {
                        log.E("LargeVideoScene...camerastatus. usb..显示小视屏..0000");
                        smallLayout.setVisibility(View.VISIBLE);
                    }
                }

                if (usbOpenGlLocalSmall.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus...usb.本地小屏幕显示无图片");
                    usbOpenGlLocalSmall.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbOpenGlLocalSmall.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalSmall.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus..usb..隐藏本地小屏surfaceview");
                        usbOpenGlLocalSmall.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (usbOpenGlLocalLarage != null) {
                if (usbOpenGlLocalLarage.getDefaultPic().getVisibility() != View.VISIBLE) {
                    log.E("LargeVideoScene..camerastatus.usb...本地大屏幕显示无图片");
                    usbOpenGlLocalLarage.getDefaultPic().setVisibility(View.VISIBLE);
                }
                if (usbOpenGlLocalLarage.getCameraGLSurfaceView() != null) {
                    if (usbOpenGlLocalLarage.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                        log.E("LargeVideoScene..camerastatus..usb..隐藏本地大屏surfaceview");
                        usbOpenGlLocalLarage.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 更新大屏幕的状态
     */
    public void updateLarageLayout() {
        // Rewrites the big slot's labels through the updater for its content type; an empty slot
        // is skipped.
        switch (bigStatus) {
            case LARGE_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (PlatFormTypeUtil.isNativePreview()) {
                        updateUsbLocalLayout(usbLargeEntry, true);
                    } else {// openGL渲染
                        updateUsbGlLocalLayout(usbOpenGlLocalLarage, true);
                    }
                } else {
                    updateLocalLayout(localLargeEntry, true);
                }
                break;
            case LARGE_IS_REMOTE:
                if (remoteLargeEntry != null) {
                    updateRemoteLayout(remoteLargeEntry, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示或者隐藏昵称
     * <p>
     * param isHid true 显示
     */
    public void updateLargeNameLayout(boolean isHid) {
        // isHid true means show. isHide is stored as its inverse, and on isBox() platforms with
        // the nickname preference off it is forced to true. The native USB branch calls an empty
        // method, so only the remote large name reacts there.
        isHide = !isHid;
        if (PlatFormTypeUtil.isBox()) {
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                isHide = true;
            }
        }

        if (PlatFormTypeUtil.isUsbCamera()) {
            if (!PlatFormTypeUtil.isNativePreview()) {
                showUsbGLLocalLayout(isHid);
            } else {
                showUsbNativeLocalLayout(isHid);
            }
        } else {
            showLocalLayout(isHid);
        }

        if (remoteLargeEntry != null) {
            if (isHid) {
                if (remoteLargeEntry.getTvTermName() != null) {
                    // An empty name text keeps the layout GONE even when showing is requested, so
                    // no blank name badge appears.
                    if (TextUtils.isEmpty(remoteLargeEntry.getTvTermName().getText().toString())) {
                        if (remoteLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                            remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    } else {
                        if (remoteLargeEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            remoteLargeEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                        if (PlatFormTypeUtil.isBox()) {
                            if (!isViewNickName) {
                                remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } else {
                if (remoteLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                    remoteLargeEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 刷新布局， 修改当前变宽面板状态
     */
    public void updateLayout(MemberInfo largeMember, MemberInfo smallMember) {

        // Main entry for deciding slot contents from the two members. If either member is null,
        // only the non-null one is applied and the member fields are left alone. Otherwise both
        // are stored and the slots are rebuilt as needed: both local, large local with small
        // remote, or else small local with large remote. For example, with currentTermId 7, large
        // 12 and small 7 take the last branch.
        try {

            // The large member wins when both are the local user; if neither is, the camera is
            // treated as off.
            if (largeMember != null && largeMember.getTermid() == currentTermId) {
                isLocalCameraOn = largeMember.isIscamera_on();
            } else if (smallMember != null && smallMember.getTermid() == currentTermId) {
                isLocalCameraOn = smallMember.isIscamera_on();
            } else {
                isLocalCameraOn = false;
            }

            if (largeMember == null || smallMember == null) {
                if (largeMember != null) {
                    // Term id 0 counts as no member, so such a member never triggers a rebuild.
                    if (largeMember.getTermid() != 0 && largeMember.getTermid() == currentTermId) {
                        if (!isLargeLocal()) {
                            addLocalSence(true);
                        }
                    } else if (largeMember.getTermid() != 0) {
                        if (!isLargeRemote()) {// 大屏是远端视图
                            addRemoteSence(true);
                        }
                    }
                }

                if (smallMember != null) {
                    if (smallMember.getTermid() != 0 && smallMember.getTermid() == currentTermId) {
                        if (!isSmallLocal()) {
                            addLocalSence(false);
                        }
                    } else if (smallMember.getTermid() != 0) {
                        if (!isSmallRemote()) {// 小屏是远端视频
                            addRemoteSence(false);
                        }
                    }
                }
            } else {
                largeMemberInfo = largeMember;
                smallMemberInfo = smallMember;
                // Relies on the two assignments above, since isDoubleLocalView reads the fields
                // rather than the arguments.
                if (isDoubleLocalView()) {
                    if (!isLargeLocal()) {
                        addLocalSence(true);
                    }
                    if (!isSmallLocal()) {
                        addLocalSence(false);
                    }
                } else if (isCurrentLocalLarge()) {
                    if (!isLargeLocal()) {
                        addLocalSence(true);
                    }

                    if (!isSmallRemote()) {
                        addRemoteSence(false);
                    }
                } else {
                    if (!isSmallLocal()) {
                        addLocalSence(false);
                    }

                    if (!isLargeRemote()) {
                        addRemoteSence(true);
                    }
                }
                // Runs after the slots settle so it sees the final statuses.
                resetLocalVideoRender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 旋转横竖屏后修改视频大小
     *
     * @param isScreen true 横屏，false 竖屏
     */
    public void updateLocalVideo(boolean isScreen) {
        // Re-sizes the small window for the given orientation, then passes the new measured sizes
        // to the built-in camera renders of both slots. USB previews are not resized here.
        PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged...主讲人模式旋转了....isScreen:" + isScreen);
        setSmallWH(isScreen);
        if (localSmallEntry != null) {
            updateLocalVideoRender(localSmallEntry, isScreen);
        }
        if (localLargeEntry != null) {
            updateLocalVideoRender(localLargeEntry, isScreen);
        }
    }

    /**
     * Final teardown. changeLargeView empties both slots first, and removeLocal inside it already
     * releases and nulls local entries of occupied slots, so the release calls below only reach
     * entries left over. The handler's pending messages are dropped, and nulling mContext stops
     * any later slot rebuild.
     */
    public void clearData(){
        changeLargeView();
        if (largeMemberInfo != null){
            largeMemberInfo = null;
        }

        if (smallMemberInfo != null){
            smallMemberInfo = null;
        }

        if (localLargeEntry != null) {
            localLargeEntry.getCameraRender().removeRender();
        }
        if (localSmallEntry != null){
            localSmallEntry.getCameraRender().removeRender();
        }

        if (usbOpenGlLocalSmall != null) {
            usbOpenGlLocalSmall.getCameraRender().freeRender();
        }
        if (usbOpenGlLocalLarage != null){
            usbOpenGlLocalLarage.getCameraRender().freeRender();
        }
        log.E("LargeVideoScene. onRenderCallBackCallBack..1818...clearData()");
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        cameraView = null;
        localEntry = null;
        usbOpenGlLocalEntry = null;
        remoteView = null;
        remoteEntry = null;
        mContext = null;
        view = null;
    }

    /**
     * Calls clear() on each built-in camera render but keeps the entries, views and slot statuses
     * as they are.
     */
    public void clearLargeCamera(){
        if (localSmallEntry != null){
            if (localSmallEntry.getCameraRender() != null){
                localSmallEntry.getCameraRender().clear();
            }
        }

        if (localLargeEntry != null){
            if (localLargeEntry.getCameraRender() != null){
                localLargeEntry.getCameraRender().clear();
            }
        }

    }

    /**
     * 清理显示界面
     */
    public void changeLargeView() {
        // Empties the big slot, then the small one, releasing renders and resetting both statuses
        // to -1.
        PubLogUtil.writeToFile(TAG, "changeLargeView...onRenderCallBackCallBack.....移出主讲人模式大小屏");
        removeLargeLayout();
        removeSmallLayout();
    }

    /**
     * 重新设置本地预览布局
     */
    public void changeLargeLocalPreview(int type) {
        // Rebuilds the local preview in the small slot if it holds the local preview, otherwise in
        // the big slot, even when the big slot held a remote view. type is only logged.
        if (isSmallLocal()) {
            log.E("切换本地预览布局....changeLargeLocalPreview..小屏..." + type);
            addLocalSence(false);
        } else {
            log.E("切换本地预览布局....changeLargeLocalPreview..大屏...." + type);
            addLocalSence(true);
        }
    }
    /**
     * 重新添加小屏本地预览
     *
     * @param isShow true 时重新添加
     */
    public void backFront(boolean isShow) {
        // Rebuilds the small slot with the local preview when isShow is true; any previous small
        // content is removed first by addLocalSence.
        if (isShow) {
            try {
                addLocalSence(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 大小视频都是本地自己的视频，一个远端，一个本地的视频
     */
    private void resetLocalVideoRender() {
        // Two-step flag. While both slots are local the flag is set. On the next call with the big
        // slot not local and the small slot local, the small preview render is resized once for
        // the orientation measured in init. Every other combination just clears the flag.
        if (bigStatus == LARGE_IS_LOCAL && smallStatus == SMALL_IS_LOCAL) {
            log.E("LargeVideoScene....resetLocalVideoRender............大小屏都是本地自己.....");
            isUpdateSmallRender = true;
        } else {
            if (isUpdateSmallRender && bigStatus != LARGE_IS_LOCAL && smallStatus == SMALL_IS_LOCAL) {
                log.E("LargeVideoScene....resetLocalVideoRender............需要重新更新小视频.......防止变形..");
                // Uses the init-time sizes, so a square screen counts as portrait.
                if (screenWidth > screenHeight) {//变成横屏了
                    updateLocalVideoRender(localSmallEntry, true);
                } else {
                    updateLocalVideoRender(localSmallEntry, false);
                }
            }
            isUpdateSmallRender = false;
            log.E("LargeVideoScene....resetLocalVideoRender.......一个远端，一个本地.....bigStatus:" + bigStatus + "    smallStatus:" + smallStatus);
        }
    }

    /**
     * 设置小视频的宽高
     *
     * @param isScreen true 横屏，false 竖屏
     */
    private void setSmallWH(boolean isScreen) {
        // If the window's current shape disagrees with the requested orientation, its surfaces are
        // hidden first. Then ParamUtil sets the new size and the top margin is recomputed. The
        // surfaces are shown again at the end whether or not they were hidden. For example, a
        // landscape request with params 300 x 400 hides, resizes and re-shows; 400 x 300 only
        // resizes.
        try {
            if (smallLayout != null) {
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallLayout.getLayoutParams();
                }
                if (params != null) {
                    log.E("LargeVideoScene.....setSmallWH..【start】..isScreen:" + isScreen + "      params.width:" + params.width + "     params.height:" + params.height);

                    if (isScreen) {//横屏
                        if (params.width < params.height) {
                            resetSmallLayout(View.GONE);
                        }
                    } else {//竖屏
                        if (params.width > params.height) {
                            resetSmallLayout(View.GONE);
                        }
                    }
                    // ParamUtil writes width and height into params directly; the top margin is
                    // set after it so the header offset is not overwritten.
                    ParamUtil.setParamWH(mContext, params, isScreen, density);
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene.....setSmallWH..【end】..isScreen:" + isScreen + "      params.width:" + params.width + "     params.height:" + params.height);
                    params.topMargin = headHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_small_video_space1);
                    smallLayout.setLayoutParams(params);
                }
            }
            // Runs even when smallLayout is null, in which case resetSmallLayout does nothing.
            resetSmallLayout(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否隐藏小屏布局
     *
     * @param visibility View.GONE 隐藏，其它显示
     */
    private void resetSmallLayout(int visibility) {

        // Toggles only the built-in camera surface and the GL remote surface in the small slot,
        // and only while smallLayout itself is VISIBLE. USB previews and the H.264 surface are
        // left as they are.
        if (localSmallEntry != null) {
            if (smallLayout != null) {
                if (smallLayout.getVisibility() == View.VISIBLE) {
                    GLSurfaceView cameraGLSurfaceView = localSmallEntry.getCameraGLSurfaceView();
                    if (cameraGLSurfaceView != null) {
                        if (visibility == View.GONE) {
                            cameraGLSurfaceView.setRight(1);
                            cameraGLSurfaceView.setVisibility(View.GONE);
                            log.E("resetSmallLayout......本地先隐藏....");
                        } else {
                            cameraGLSurfaceView.setVisibility(View.VISIBLE);
                            log.E("resetSmallLayout......本地在显示....");

                        }
                    }
                }
            }
        }

        if (remoteSmallEntry != null) {
            if (smallLayout != null) {
                if (smallLayout.getVisibility() == View.VISIBLE) {
                    GLSurfaceView glSurface = remoteSmallEntry.getGlSurface();
                    if (glSurface != null) {
                        if (visibility == View.GONE) {
                            glSurface.setVisibility(View.GONE);
                            log.E("resetSmallLayout......远端先隐藏....");
                        } else {
                            glSurface.setVisibility(View.VISIBLE);
                            log.E("resetSmallLayout......远端在显示....");
                        }
                    }
                }
            }
        }
    }

    /**
     * 横竖屏变化后更新本地视频渲染大小
     *
     * @param isScreen true 横屏，false 竖屏
     */
    private void updateLocalVideoRender(LCameraEntry controller, boolean isScreen) {
        // Passes the preview's measured size to the render, ordered to match the orientation:
        // larger value first for landscape, smaller first for portrait. For example, a 360 x 640
        // measure with isScreen true becomes (640, 360). Before the first layout the measure is 0
        // x 0, so (0, 0) is passed.
        if (controller == null) {
            return;
        }

        GLSurfaceView cameraGLSurfaceView = controller.getCameraGLSurfaceView();
        CameraRender cameraRender = controller.getCameraRender();

        if (cameraRender != null && cameraGLSurfaceView != null) {
            int width = cameraGLSurfaceView.getMeasuredWidth();
            int height = cameraGLSurfaceView.getMeasuredHeight();
            if (isScreen) {// 横屏
                if (width > height) {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture..本地橫屏00...width:" + width + "  height:" + height + " isScreen:" + isScreen);
                    cameraRender.updateLocalVideo(width, height);
                } else {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture.本地橫屏11...width:" + height + "  height:" + width + " isScreen:" + isScreen);
                    cameraRender.updateLocalVideo(height, width);
                }
            } else {
                if (width < height) {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture..本地竖屏22...width:" + width + "  height:" + height + " isScreen:" + isScreen);
                    cameraRender.updateLocalVideo(width, height);
                } else {
                    PubLogUtil.writeToFile(TAG, "LargeVideoScene..onConfigurationChanged..VideoCapture.本地竖屏33...width:" + height + "  height:" + width + " isScreen:" + isScreen);
                    cameraRender.updateLocalVideo(height, width);
                }
            }
        }

    }

    /**
     * 横竖屏变化后小视频重新设置
     */
    private void isUpdateSmallViewWH() {
        // Resizes only when the small window's shape disagrees with the current orientation from
        // ParamUtil. For example, landscape with params 200 x 300 counts as portrait, so
        // updateLocalVideo runs; landscape with 300 x 200 leaves everything as it is.
        if (mContext == null) {
            return;
        }
        boolean isScreen = ParamUtil.getScreenOrientation(mContext);
        if (isScreen) {// 设置横屏
            log.E("LargeVideoScene.........小视频，横屏...");
            if (isPortSmallView()) {// 竖屏
                //重新更新小视频窗口,渲染
                log.E("LargeVideoScene.........小视频，竖屏转横屏...");
                updateLocalVideo(isScreen);
            }
        } else {
            log.E("LargeVideoScene.........小视频，竖屏...");
            if (!isPortSmallView()) {// 横屏
                //重新更新小视频窗口,渲染
                log.E("LargeVideoScene.........小视频，横屏转竖屏...");
                updateLocalVideo(isScreen);
            }
        }
    }

    /**
     * @return true 竖屏（横竖屏模式下的竖屏看着小视频）, false 横屏（横竖屏模式下的横屏看着小视频）
     */
    private boolean isPortSmallView() {
        // Judged from the cached params alone. Null params or a square window count as portrait,
        // and only width greater than height counts as landscape.
        if (params != null) {
            if (params.width > params.height) {
                log.E("LargeVideoScene.......isPortSmallView(橫屏)...width:" + params.width + "   height:" + params.height);
                return false;
            }
        }
        log.E("LargeVideoScene.......isPortSmallView(竖屏)...");
        return true;
    }

    /**
     * 更新小屏幕的状态
     */
    public void updateSmallLayout() {
        // Small-slot counterpart of updateLarageLayout, using the small entries and
        // smallMemberInfo.
        switch (smallStatus) {
            case SMALL_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    if (PlatFormTypeUtil.isNativePreview()) {
                        updateUsbLocalLayout(usbSmallEntry, false);
                    } else {// openGL渲染
                        updateUsbGlLocalLayout(usbOpenGlLocalSmall, false);
                    }
                } else {
                    updateLocalLayout(localSmallEntry, false);
                }
                break;
            case SMALL_IS_REMOTE:
                updateRemoteLayout(remoteSmallEntry, false);
                break;
            default:
                break;
        }
    }

    /**
     * 更新的本地布局信息
     */
    private void updateLocalLayout(LCameraEntry lCameraEntry, boolean isLarge) {
        // Writes name, avatar initial, term id and mic icon for a built-in camera slot. Without
        // member info it uses nickName, currentTermId and a hidden mic icon. The big slot shows
        // the term-name text and the small slot hides it. On isBox() platforms the avatar text is
        // blank, and the nickname preference can hide the big slot's name.
        log.E("LargeVideoScene....updateLocalLayout.....isLarge:" + isLarge);
        if (isLarge) {
            if (largeMemberInfo == null && lCameraEntry == null) {
                return;
            }
            if (largeMemberInfo == null && lCameraEntry != null) {
                lCameraEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    lCameraEntry.getNoImgName().setText("");
                } else {
                    // The avatar shows the first character of the label, so an empty nickName or
                    // member name throws here.
                    lCameraEntry.getNoImgName().setText(nickName.substring(0, 1));
                }
                lCameraEntry.getTvTermId().setText(String.valueOf(currentTermId));
                // A null member always sets the mic icon to GONE in updateImgMuteStatus.
                updateImgMuteStatus(null, lCameraEntry.getMicAudioBtn());
            } else if (largeMemberInfo != null && lCameraEntry != null) {
                lCameraEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    lCameraEntry.getNoImgName().setText("");
                } else {
                    lCameraEntry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                lCameraEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, lCameraEntry.getMicAudioBtn());
            }

            if (lCameraEntry != null) {
                if (lCameraEntry.getTvTermName() != null) {
                    if (lCameraEntry.getTvTermName().getVisibility() != View.VISIBLE) {
                        lCameraEntry.getTvTermName().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                if (!isViewNickName) {
                    lCameraEntry.getNameLayout().setVisibility(View.GONE);
                    lCameraEntry.getTvTermName().setVisibility(View.GONE);
                }
            }
            log.E("camera.open相机采集");
        } else {
            if (smallMemberInfo == null && lCameraEntry == null) {
                return;
            }
            if (smallMemberInfo == null && lCameraEntry != null) {
                lCameraEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    lCameraEntry.getNoImgName().setText("");
                } else {
                    lCameraEntry.getNoImgName().setText(nickName.substring(0, 1));
                }
                lCameraEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, lCameraEntry.getMicAudioBtn());
            } else if (smallMemberInfo != null && lCameraEntry != null) {
                lCameraEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    lCameraEntry.getNoImgName().setText("");
                } else {
                    lCameraEntry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                lCameraEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, lCameraEntry.getMicAudioBtn());
            }
            if (lCameraEntry != null) {
                if (lCameraEntry.getTvTermName() != null) {
                    if (lCameraEntry.getTvTermName().getVisibility() != View.GONE) {
                        lCameraEntry.getTvTermName().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 更新usb摄像头（openGL渲染）的本地布局信息
     */
    private void updateUsbGlLocalLayout(UsbGLCameraEntry glEntry, boolean isLarge) {
        // Same labeling as updateLocalLayout, for OpenGL USB preview entries.
        log.E("LargeVideoScene...openGL渲染.updateLocalLayout.....isLarge:" + isLarge);
        if (isLarge) {
            if (largeMemberInfo == null && glEntry == null) {
                return;
            }
            if (largeMemberInfo == null && glEntry != null) {
                glEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    glEntry.getNoImgName().setText("");
                } else {
                    glEntry.getNoImgName().setText(nickName.substring(0, 1));
                }
                glEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, glEntry.getMicAudioBtn());
            } else if (largeMemberInfo != null && glEntry != null) {
                glEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    glEntry.getNoImgName().setText("");
                } else {
                    glEntry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                glEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, glEntry.getMicAudioBtn());
            }

            if (glEntry != null) {
                if (glEntry.getTvTermName() != null) {
                    if (glEntry.getTvTermName().getVisibility() != View.VISIBLE) {
                        glEntry.getTvTermName().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                if (!isViewNickName) {
                    glEntry.getNameLayout().setVisibility(View.GONE);
                    glEntry.getTvTermName().setVisibility(View.GONE);
                }
            }
        } else {
            if (smallMemberInfo == null && glEntry == null) {
                return;
            }
            if (smallMemberInfo == null && glEntry != null) {
                glEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    glEntry.getNoImgName().setText("");
                } else {
                    glEntry.getNoImgName().setText(nickName.substring(0, 1));
                }
                glEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, glEntry.getMicAudioBtn());
            } else if (smallMemberInfo != null && glEntry != null) {
                glEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    glEntry.getNoImgName().setText("");
                } else {
                    glEntry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                glEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, glEntry.getMicAudioBtn());
            }
            if (glEntry != null) {
                if (glEntry.getTvTermName() != null) {
                    if (glEntry.getTvTermName().getVisibility() != View.GONE) {
                        glEntry.getTvTermName().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 更新usb摄像头（native渲染）的本地布局信息
     */
    private void updateUsbLocalLayout(UsbCameraEntry usbCameraEntry, boolean isLarge) {
        // Same labeling as updateLocalLayout, for native USB preview entries.
        if (isLarge) {
            if (largeMemberInfo == null && usbCameraEntry == null) {
                return;
            }
            if (largeMemberInfo == null && usbCameraEntry != null) {
                usbCameraEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    usbCameraEntry.getNoImgName().setText("");
                } else {
                    usbCameraEntry.getNoImgName().setText(nickName.substring(0, 1));
                }
                usbCameraEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, usbCameraEntry.getMicAudioBtn());
            } else if (largeMemberInfo != null && usbCameraEntry != null) {
                usbCameraEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    usbCameraEntry.getNoImgName().setText("");
                } else {
                    usbCameraEntry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                usbCameraEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, usbCameraEntry.getMicAudioBtn());
            }

            if (usbCameraEntry != null) {
                if (usbCameraEntry.getTvTermName() != null) {
                    if (usbCameraEntry.getTvTermName().getVisibility() != View.VISIBLE) {
                        usbCameraEntry.getTvTermName().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                if (!isViewNickName) {
                    usbCameraEntry.getNameLayout().setVisibility(View.GONE);
                    usbCameraEntry.getTvTermName().setVisibility(View.GONE);
                }
            }
            log.E("usb相机采集，native渲染");
        } else {
            if (smallMemberInfo == null && usbCameraEntry == null) {
                return;
            }
            if (smallMemberInfo == null && usbCameraEntry != null) {
                usbCameraEntry.getTvTermName().setText(nickName + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    usbCameraEntry.getNoImgName().setText("");
                } else {
                    usbCameraEntry.getNoImgName().setText(nickName.substring(0, 1));
                }
                usbCameraEntry.getTvTermId().setText(String.valueOf(currentTermId));
                updateImgMuteStatus(null, usbCameraEntry.getMicAudioBtn());
            } else if (smallMemberInfo != null && usbCameraEntry != null) {
                usbCameraEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    usbCameraEntry.getNoImgName().setText("");
                } else {
                    usbCameraEntry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                usbCameraEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateImgMuteStatus(smallMemberInfo, usbCameraEntry.getMicAudioBtn());
            }
            if (usbCameraEntry != null) {
                if (usbCameraEntry.getTvTermName() != null) {
                    if (usbCameraEntry.getTvTermName().getVisibility() != View.GONE) {
                        usbCameraEntry.getTvTermName().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 更新远端的布局信息
     */
    private void updateRemoteLayout(RenderEntry renderEntry, boolean isLarge) {
        // Remote slots have no fallback label, so nothing happens unless both the member and the
        // entry exist. The small remote slot also has its name layout set from the mute state
        // before the mic icon is updated.
        if (isLarge) {
            if (largeMemberInfo == null || renderEntry == null) {
                return;
            }

            if (largeMemberInfo != null && renderEntry != null) {
                renderEntry.getTvTermName().setText(largeMemberInfo.getTername().toString() + SRUtil.getCameraName(largeMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    renderEntry.getNoImgName().setText("");
                } else {
                    renderEntry.getNoImgName().setText(largeMemberInfo.getTername().substring(0, 1));
                }
                renderEntry.getTvTermId().setText(String.valueOf(largeMemberInfo.getTermid()));
                updateImgMuteStatus(largeMemberInfo, renderEntry.getBtnMicAaudio());
            }
            if (renderEntry != null) {
                if (renderEntry.getTvTermName() != null) {
                    if (renderEntry.getTvTermName().getVisibility() != View.VISIBLE) {
                        renderEntry.getTvTermName().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                if (!isViewNickName) {
                    renderEntry.getNameLayout().setVisibility(View.GONE);
                    renderEntry.getTvTermName().setVisibility(View.GONE);
                }
            }
        } else {
            if (smallMemberInfo == null || renderEntry == null) {
                return;
            }
            if (smallMemberInfo != null && renderEntry != null) {
                renderEntry.getTvTermName().setText(smallMemberInfo.getTername().toString() + SRUtil.getCameraName(smallMemberInfo));
                if (PlatFormTypeUtil.isBox()) {
                    renderEntry.getNoImgName().setText("");
                } else {
                    renderEntry.getNoImgName().setText(smallMemberInfo.getTername().substring(0, 1));
                }
                renderEntry.getTvTermId().setText(String.valueOf(smallMemberInfo.getTermid()));
                updateSmallRemoteMuteStatus(smallMemberInfo, renderEntry);
                updateImgMuteStatus(smallMemberInfo, renderEntry.getBtnMicAaudio());
            }
            if (renderEntry != null) {
                if (renderEntry.getTvTermName() != null) {
                    if (renderEntry.getTvTermName().getVisibility() != View.GONE) {
                        renderEntry.getTvTermName().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 是否隐藏小屏name layout
     */
    private void isHideSamllNameLayout() {
        // For USB devices this always passes usbSmallEntry, the native-preview entry, so in OpenGL
        // preview mode the call finds a null entry and returns.
        switch (smallStatus) {
            case SMALL_IS_LOCAL:
                if (PlatFormTypeUtil.isUsbCamera()) {
                    isHideUsbLocalNameLayout(usbSmallEntry, false);
                } else {
                    isHideLocalNameLayout(localSmallEntry, false);
                }
                break;
            case SMALL_IS_REMOTE:
                isHideRemoteNameLayout(remoteSmallEntry, false);
                break;
            default:
                break;
        }
    }

    /**
     * 更新小视频静音状态
     */
    private void updateSmallRemoteMuteStatus(MemberInfo memberInfo, RenderEntry renderEntry) {
        // Name-layout rule for the small remote slot. It is shown when the member is remote and
        // reports no audio device, or when the member is muted, and hidden when unmuted. The
        // nickname preference on isBox() platforms can force it off. The audio-device branches
        // differ only for a missing device.
        if (renderEntry == null || memberInfo == null) {
            if (renderEntry.getNameLayout() != null) {
                if (renderEntry.getNameLayout().getVisibility() != View.GONE) {
                    renderEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
            return;
        }
        if (memberInfo.getTermid() != currentTermId) {
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                if (renderEntry.getNameLayout() != null) {
                    if (renderEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                        renderEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (!isViewNickName) {
                        renderEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                if (memberInfo.isIsmuted()) {
                    if (renderEntry.getNameLayout() != null) {
                        if (renderEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            renderEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                    }
                    if (PlatFormTypeUtil.isBox()) {
                        if (!isViewNickName) {
                            renderEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (renderEntry.getNameLayout() != null) {
                        if (renderEntry.getNameLayout().getVisibility() != View.GONE) {
                            renderEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    if (renderEntry.getNameLayout() != null) {
                        if (renderEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            renderEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                    }
                    if (PlatFormTypeUtil.isBox()) {
                        if (!isViewNickName) {
                            renderEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (renderEntry.getNameLayout() != null) {
                        if (renderEntry.getNameLayout().getVisibility() != View.GONE) {
                            renderEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            if (memberInfo.isIsmuted()) {
                if (renderEntry.getNameLayout() != null) {
                    if (renderEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                        renderEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (!isViewNickName) {
                        renderEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (renderEntry.getNameLayout() != null) {
                    if (renderEntry.getNameLayout().getVisibility() != View.GONE) {
                        renderEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * 是否隐藏远端name layout
     */
    private void isHideRemoteNameLayout(RenderEntry rEntry, boolean isLarge) {
        // Big slot: the name layout follows isHide. Small slot: the layout is shown but its
        // term-name text hidden, so the small window does not repeat the name. The box nickname
        // preference can hide either.
        if (rEntry == null) {
            return;
        }
        if (isLarge) {
            if (isHide) {
                if (rEntry.getNameLayout().getVisibility() != View.GONE) {
                    rEntry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (rEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                    rEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (!isViewNickName) {
                        rEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (rEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                rEntry.getNameLayout().setVisibility(View.VISIBLE);
            }
            if (rEntry.getTvTermName().getVisibility() != View.GONE) {
                rEntry.getTvTermName().setVisibility(View.GONE);
            }
            if (PlatFormTypeUtil.isBox()) {
                if (!isViewNickName) {
                    rEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 是否隐藏本地name layout
     */
    private void isHideLocalNameLayout(LCameraEntry lEntry, boolean isLarge) {
        // Big slot: hidden when isHide is true, unless on a box with the nickname preference on,
        // which keeps it visible. When isHide is false it is shown, unless on a box with the
        // preference off. Box platforms then relabel the big slot. Small slot: follows the
        // member's mute flag, or is hidden with no member.
        log.E("LargeVideoScene...isHideLocalNameLayout...isLarge:" + isLarge + " isHide:" + isHide);
        if (lEntry == null)
            return;
        if (isLarge) {
            if (isHide) {
                if (PlatFormTypeUtil.isBox()) {
                    if (isViewNickName) {
                        if (lEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            lEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                            lEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                        lEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (lEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                    lEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (!isViewNickName) {
                        lEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                updateLarageLayout();
            }
        } else {
            if (smallMemberInfo != null) {
                isShowLocalNameLayout(lEntry, smallMemberInfo.isIsmuted());
            } else {
                if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                    lEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新麦克风状态图标
     */
    private void updateImgMuteStatus(MemberInfo mInfo, ImageView img) {
        // Null member hides the icon. A remote member with no audio device gets a visible icon
        // with m_name_unmike_icon as background. Every other case uses the mute rule in
        // updateMuteStatus.
        if (img != null) {
            if (mInfo == null) {
                if (img.getVisibility() != View.GONE) {
                    img.setVisibility(View.GONE);
                }
            } else {
                if (mInfo.getTermid() != currentTermId) {
                    if (mInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                        if (img.getVisibility() != View.VISIBLE) {
                            img.setVisibility(View.VISIBLE);
                        }
                        img.setBackgroundResource(R.drawable.m_name_unmike_icon);
                    } else if (mInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                        updateMuteStatus(mInfo, img);
                    } else {
                        updateMuteStatus(mInfo, img);
                    }
                } else {
                    updateMuteStatus(mInfo, img);
                }

            }
        }
    }

    /**
     * 按静音状态更新静音图标
     */
    private void updateMuteStatus(MemberInfo mInfo, ImageView img) {
        // Muted shows the icon with m_name_mike_icon; unmuted sets it to GONE, leaving any
        // background that was set before.
        if (mInfo == null || img == null) {
            return;
        }
        if (mInfo.isIsmuted()) {
            if (img.getVisibility() != View.VISIBLE) {
                img.setVisibility(View.VISIBLE);
            }
            img.setImageResource(R.drawable.m_name_mike_icon);
        } else {
            if (img.getVisibility() != View.GONE) {
                img.setVisibility(View.GONE);
            }
        }

    }

    /**
     * isMic carries the mute flag: true shows the name layout, false hides it, and a box with the
     * nickname preference off hides it either way. A null name layout throws inside, and the catch
     * leaves visibility unchanged.
     */
    private void isShowLocalNameLayout(LCameraEntry lEntry, boolean isMic) {
        log.E("======isShowLocalNameLayout.....isMic:" + isMic);
        if (lEntry != null) {
            try {
                if (isMic) {
                    if (lEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                        lEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                    if (PlatFormTypeUtil.isBox()) {
                        if (!isViewNickName) {
                            lEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                        lEntry.getNameLayout().setVisibility(View.GONE);
                    }
                    if (PlatFormTypeUtil.isBox()) {
                        if (!isViewNickName) {
                            lEntry.getNameLayout().setVisibility(View.GONE);
                            log.E("======getNameLayout().setVisibility(View.GONE).....");
                        }
                    }

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * usb摄像头（openGL）,按静音状态显示或隐藏昵称
     */
    private void isShowLocalUsbGlNameLayout(UsbGLCameraEntry glEntry, boolean isMic) {
        // OpenGL USB copy of isShowLocalNameLayout, with the same mute-driven rule.
        if (glEntry != null) {
            try {
                if (isMic) {
                    if (glEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                        glEntry.getNameLayout().setVisibility(View.VISIBLE);
                    }
                    if (PlatFormTypeUtil.isBox()) {
                        if (!isViewNickName) {
                            glEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (glEntry.getNameLayout().getVisibility() != View.GONE) {
                        glEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 本地自己,隐藏或者显示昵称
     */
    private void showLocalLayout(boolean isShow) {
        // Shows the big built-in camera slot's name only when requested and its text is non-empty,
        // with the box preference able to hide it. A hide request sets it to GONE directly.
        if (localLargeEntry != null) {
            if (isShow) {
                if (localLargeEntry.getTvTermName() != null) {
                    if (TextUtils.isEmpty(localLargeEntry.getTvTermName().getText().toString())) {
                        if (localLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                            localLargeEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    } else {
                        if (localLargeEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            localLargeEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                        if (PlatFormTypeUtil.isBox()) {
                            if (!isViewNickName) {
                                localLargeEntry.getNameLayout().setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } else {
                if (localLargeEntry.getNameLayout().getVisibility() != View.GONE) {
                    localLargeEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * usb摄像头（openGL）,隐藏或者显示昵称
     */
    private void showUsbGLLocalLayout(boolean isShow) {
        // Same rule as showLocalLayout, applied to the big OpenGL USB slot.
        if (usbOpenGlLocalLarage != null) {
            if (isShow) {
                if (usbOpenGlLocalLarage.getTvTermName() != null) {
                    if (TextUtils.isEmpty(usbOpenGlLocalLarage.getTvTermName().getText().toString())) {
                        if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.GONE) {
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                        }
                    } else {
                        if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.VISIBLE) {
                            usbOpenGlLocalLarage.getNameLayout().setVisibility(View.VISIBLE);
                        }
                        if (PlatFormTypeUtil.isBox()) {
                            if (!isViewNickName) {
                                usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } else {
                if (usbOpenGlLocalLarage.getNameLayout().getVisibility() != View.GONE) {
                    usbOpenGlLocalLarage.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 是否显示本地视频名字
     */
    private void isHideUsbLocalNameLayout(UsbCameraEntry lEntry, boolean isLarge) {
        // Native USB copy of isHideLocalNameLayout, with the same big-slot and small-slot rules.
        log.E("LargeVideoScene..usb.isHideUsbLocalNameLayout...isLarge:" + isLarge + " isHide:" + isHide);
        if (lEntry == null)
            return;
        if (isLarge) {
            if (isHide) {
                if (PlatFormTypeUtil.isBox()) {
                    if (isViewNickName) {
                        if (lEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                            lEntry.getNameLayout().setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                            lEntry.getNameLayout().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                        lEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (lEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                    lEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (!isViewNickName) {
                        lEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            }
            if (PlatFormTypeUtil.isBox()) {
                updateLarageLayout();
            }
        } else {
            if (smallMemberInfo != null) {
                isShowUsbLocalNameLayout(lEntry, smallMemberInfo.isIsmuted());
            } else {
                if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                    lEntry.getNameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Empty, so in native USB mode updateLargeNameLayout leaves the local big name layout as it
     * is.
     */
    private void showUsbNativeLocalLayout(boolean isShow) {

    }

    /**
     * 按静音状态显示或隐藏昵称
     */
    private void isShowUsbLocalNameLayout(UsbCameraEntry lEntry, boolean isMic) {
        // Native USB copy of isShowLocalNameLayout, without the exception catch.
        log.E("LargeVideoScene...isShowLocalNameLayout...isMic:" + isMic);
        if (lEntry != null) {
            if (isMic) {
                if (lEntry.getNameLayout().getVisibility() != View.VISIBLE) {
                    lEntry.getNameLayout().setVisibility(View.VISIBLE);
                }
                if (PlatFormTypeUtil.isBox()) {
                    if (!isViewNickName) {
                        lEntry.getNameLayout().setVisibility(View.GONE);
                    }
                }
            } else {
                if (lEntry.getNameLayout().getVisibility() != View.GONE) {
                    lEntry.getNameLayout().setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Builds a new GalleryCameraView on every call; its callback wraps the views in a new
     * LCameraEntry and stores it in the large or small field. addLocalSence reads those fields
     * right after this returns, so it relies on the callback having run inside addItemView.
     */
    public View addLocalView(boolean isScreen) {
        if (mContext == null) {
            return null;
        }
        cameraView = new GalleryCameraView(mContext);
        cameraView.addItemView(new GalleryCameraView.getItemView() {
            @Override
            public void onItemView(FrameLayout layout, CameraGLSurfaceView mLocalCameraSurfaceView, CameraRender localCameraRender
                    , FrameLayout frameVideoDefaultPic, TextView tv_local_no_img_name, LinearLayout local_name_layout, TextView tv_local_term_name, TextView tv_local_term_id, ImageView camera_audio_btn) {
                localEntry = new LCameraEntry();
                localEntry.setTvTermId(tv_local_term_id);
                localEntry.setTvTermName(tv_local_term_name);
                localEntry.setmLayout(layout);
                localEntry.setCameraGLSurfaceView(mLocalCameraSurfaceView);
                localEntry.setCameraRender(localCameraRender);
                localEntry.setDefaultPic(frameVideoDefaultPic);
                localEntry.setNoImgName(tv_local_no_img_name);
                localEntry.setNameLayout(local_name_layout);
                localEntry.setMicAudioBtn(camera_audio_btn);

                // Box platforms use the no_avatar background and keep the default text size;
                // others use size-specific head images and name text sizes.
                if (PlatFormTypeUtil.isBox()) {
                    if (isScreen) {
                        localLargeEntry = localEntry;
                        tv_local_no_img_name.setBackgroundResource(R.drawable.no_avatar);
                        log.E("LargeVideoScene..setLarageSmallMember..888...大本地");
                    } else {
                        localSmallEntry = localEntry;
                        tv_local_no_img_name.setBackgroundResource(R.drawable.no_avatar);
                        log.E("LargeVideoScene..setLarageSmallMember..999...小本地");
                    }
                } else {
                    if (isScreen) {//大屏
                        localLargeEntry = localEntry;
                        tv_local_no_img_name.setBackgroundResource(R.drawable.large_big_no_head_img);
                        tv_local_no_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_big_video_name_txt));
                        log.E("LargeVideoScene..setLarageSmallMember..888...大本地");
                    } else {
                        localSmallEntry = localEntry;
                        tv_local_no_img_name.setBackgroundResource(R.drawable.small_no_head_img);
                        tv_local_no_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                        log.E("LargeVideoScene..setLarageSmallMember..999...小本地");
                    }
                }
            }
        });

        return cameraView.getView();
    }

    public View addRemoteView(boolean isScreen) {
        if (mContext == null) {
            return null;
        }
        log.E("onRenderCallBackCallBack,,...addRemoteView.....addRemoteView...");
        // Each call makes a new GalleryItemView, so the previous remote view is no longer held in
        // remoteView.
        remoteView = new GalleryItemView(mContext);
        remoteView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer glRenderer, GLFrameH264Render glFrameH264Render, GLFrameSurface glSurface, GLH264FrameSurface glh264Surface, LinearLayout nameLayout, TextView tvTermName
                    , TextView tvTermId, ImageView mMicAaudio
                    , FrameLayout masterBg, FrameLayout remoteNoImg, TextView tv_remote_no_img_name) {
                // A new RenderEntry is built on every call, so each slot keeps its own entry.
                // removeLargeLayout and removeSmallLayout set remoteEntry to null.
                remoteEntry = new RenderEntry();
                // Only the pair matching isH264 is stored, which is why the getters and the
                // visibility code branch on the same flag.
                if (BaseConfiguration.isH264) {
                    log.E("onRenderCallBackCallBack...setGlFrameH264Render");
                    remoteEntry.setGlFrameH264Render(glFrameH264Render);
                    remoteEntry.setGlh264Surface(glh264Surface);
                } else {
                    remoteEntry.setGlRenderer(glRenderer);
                    remoteEntry.setGlSurface(glSurface);
                }
                remoteEntry.setMasterBg(masterBg);
                remoteEntry.setTvTermId(tvTermId);
                remoteEntry.setBtnMicAaudio(mMicAaudio);
                remoteEntry.setTvTermName(tvTermName);
                remoteEntry.setNameLayout(nameLayout);
                remoteEntry.setRemoteNoImg(remoteNoImg);
                remoteEntry.setNoImgName(tv_remote_no_img_name);
                // Both platform branches assign the same slot field; the non-box branch also
                // styles the placeholder initial.
                if (PlatFormTypeUtil.isBox()) {
                    if (isScreen) {
                        remoteLargeEntry = remoteEntry;
                    } else {
                        remoteSmallEntry = remoteEntry;
                    }
                } else {
                    if (isScreen) {//大屏
                        remoteLargeEntry = remoteEntry;
                        tv_remote_no_img_name.setBackgroundResource(R.drawable.large_big_no_head_img);
                        tv_remote_no_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_big_video_name_txt));
                        log.E("LargeVideoScene..addRemoteView.....大远端...");
                    } else {
                        remoteSmallEntry = remoteEntry;
                        tv_remote_no_img_name.setBackgroundResource(R.drawable.small_no_head_img);
                        tv_remote_no_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                        log.E("LargeVideoScene..addRemoteView.....小远端...");
                    }
                }
            }
        });

        return remoteView.getView();

    }

    /******************************** Usb摄像头（native） start ***********************************************************/
    public View addUsbLocalView(boolean isScreen) {
        // Native USB builder. Its callback stores a new UsbCameraEntry in the large or small field
        // and sets mirroring from CameraPrefs, which defaults to true when isCameraMirror has
        // never been saved.
        log.E("usbCamera...addUsbLocalView...");
        if (mContext == null) {
            return null;
        }
        usbView = new UsbCameraSurFaceView(mContext);
        usbView.addItemView(new UsbCameraSurFaceView.getItemView() {
            @Override
            public void onItemView(FrameLayout layout, UVCCameraTextureView mLocalCameraSurfaceView, FrameLayout frameVideoDefaultPic, TextView tv_local_no_img_name, LinearLayout local_name_layout, TextView tv_local_term_name, TextView tv_local_term_id, ImageView camera_audio_btn) {
                usbEntry = new UsbCameraEntry();
                usbEntry.setTvTermId(tv_local_term_id);
                usbEntry.setTvTermName(tv_local_term_name);
                usbEntry.setmLayout(layout);

                CameraPrefs.initialize(mContext);
                boolean isCameraMirror = CameraPrefs.readBooleanValue("isCameraMirror", true);
                mLocalCameraSurfaceView.setMirror(isCameraMirror);
                usbEntry.setCameraGLSurfaceView(mLocalCameraSurfaceView);
                usbEntry.setDefaultPic(frameVideoDefaultPic);
                usbEntry.setNoImgName(tv_local_no_img_name);
                usbEntry.setNameLayout(local_name_layout);
                usbEntry.setMicAudioBtn(camera_audio_btn);
                if (isScreen) {
                    usbLargeEntry = usbEntry;
                    log.E("usbCamera..setLarageSmallMember..usb.111..大本地 isMirror：" + isCameraMirror);
                } else {
                    usbSmallEntry = usbEntry;
                    log.E("usbCamera..setLarageSmallMember.usb.111...小本地 isMirror：" + isCameraMirror);
                }
            }
        });

        return usbView.getView();
    }

    /******************************** Usb摄像头（native） end ***********************************************************/

    /******************************** Usb摄像头（OpenGL） start **********************************************************/
    public View addusbLocalGlView(boolean isScreen) {
        // OpenGL USB builder, like addUsbLocalView, except that mirroring is applied to the
        // renderer rather than the view and the renderer is kept in the entry.
        if (mContext == null) {
            return null;
        }
        usbCamreaView = new UsbCameraGLSurFaceView(mContext);
        usbCamreaView.addItemView(new UsbCameraGLSurFaceView.getItemView() {
            @Override
            public void onItemView(FrameLayout layout, GLFrameSurface mLocalCameraSurfaceView, GLFrameRenderer localCameraRender, FrameLayout frameVideoDefaultPic, TextView tv_local_no_img_name, LinearLayout local_name_layout, TextView tv_local_term_name, TextView tv_local_term_id, ImageView camera_audio_btn) {
                usbOpenGlLocalEntry = new UsbGLCameraEntry();
                usbOpenGlLocalEntry.setTvTermId(tv_local_term_id);
                usbOpenGlLocalEntry.setTvTermName(tv_local_term_name);
                usbOpenGlLocalEntry.setmLayout(layout);
                usbOpenGlLocalEntry.setCameraGLSurfaceView(mLocalCameraSurfaceView);
                CameraPrefs.initialize(mContext);
                boolean isCameraMirror = CameraPrefs.readBooleanValue("isCameraMirror", true);
                localCameraRender.setMirror(isCameraMirror);
                usbOpenGlLocalEntry.setCameraRender(localCameraRender);
                usbOpenGlLocalEntry.setDefaultPic(frameVideoDefaultPic);
                usbOpenGlLocalEntry.setNoImgName(tv_local_no_img_name);
                usbOpenGlLocalEntry.setNameLayout(local_name_layout);
                usbOpenGlLocalEntry.setMicAudioBtn(camera_audio_btn);
                if (isScreen) {
                    usbOpenGlLocalLarage = usbOpenGlLocalEntry;
                    log.E("openGl预览..setLarageSmallMember..usb.111..大本地 isMirror：" + isCameraMirror);
                } else {
                    usbOpenGlLocalSmall = usbOpenGlLocalEntry;
                    log.E("openGl预览..setLarageSmallMember.usb.111...小本地 isMirror：" + isCameraMirror);
                }
            }
        });

        return usbCamreaView.getView();
    }

    /******************************** Usb摄像头（OpenGL） end ***********************************************************/

    public View getView() {
        // Callers must add this inflated root to their hierarchy; every slot view lives inside it.
        return marstView;
    }

    /**
     * 设置Overlay
     *
     * @param zOrderOnTop 是否在最上
     */
    private void setLocalSurfaceOverlay(boolean zOrderOnTop, LCameraEntry entry, UsbGLCameraEntry glEntry) {
        // Places the built-in camera or OpenGL USB preview surface in the media overlay layer when
        // zOrderOnTop is true, as the small slot does, so it sits above the big slot's surface.
        // Native USB preview is left alone. The built-in camera surface is also forced VISIBLE,
        // undoing any earlier hide.
        if (PlatFormTypeUtil.isUsbCamera()) {
            if (!PlatFormTypeUtil.isNativePreview()) {//openGl预览
                if (glEntry != null) {
                    GLSurfaceView cameraGLSurfaceView = glEntry.getCameraGLSurfaceView();
                    if (cameraGLSurfaceView != null) {
                        cameraGLSurfaceView.setZOrderMediaOverlay(zOrderOnTop);
                    }
                }
            }
        } else {
            if (entry != null) {
                GLSurfaceView cameraGLSurfaceView = entry.getCameraGLSurfaceView();
                if (cameraGLSurfaceView != null) {
                    cameraGLSurfaceView.setVisibility(View.VISIBLE);// 显示本地的视频
                    cameraGLSurfaceView.setZOrderMediaOverlay(zOrderOnTop);
                }
            }
        }
    }

    /**
     * 设置Overlay
     *
     * @param zOrderOnTop 是否在最上
     */
    private void setRemoteSurfaceOverlay(boolean zOrderOnTop, RenderEntry entry) {
        // Remote version of setLocalSurfaceOverlay; the surface touched is the GL or H.264 one,
        // matching isH264.
        if (entry == null) {
            return;
        }
        if (BaseConfiguration.isH264) {
            GLH264FrameSurface glh264Surface = entry.getGlh264Surface();
            if (glh264Surface != null) {
                glh264Surface.setZOrderMediaOverlay(zOrderOnTop);
            }
        } else {
            GLFrameSurface glSurface = entry.getGlSurface();
            if (glSurface != null) {
                glSurface.setZOrderMediaOverlay(zOrderOnTop);
            }
        }
    }
}

/*
 * Builds the meeting screen's head and foot toolbars from inflated layouts, using the TV-box
 * layouts when PlatFormTypeUtil.isBox() is true, and keeps their icons and texts in step with
 * microphone, speaker, camera, share and presenter state read from the presenter and camera model.
 * Clicks on any bound button go to one listener class, which forwards them to presenter calls or
 * to ControlEvent, ShareEvent and CameraEvent methods. Changes come back as ControlEvent
 * notifications, which update() posts to a Handler before the buttons are refreshed. The foot
 * fields stay null until updateHeadAndFootView inflates the foot bar. clearData detaches the
 * observer and resets the shared instance.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.listener.OnMultiClickListener;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.dialog.ToastDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 视频页面底部菜单栏处理
 */

public class VideoControlScene extends View implements Observer {

    /**
     * The full class name, used both as the SRLog tag and as the tag for PubLogUtil file writes in
     * updateImgSpeak.
     */
    private final String TAG = VideoControlScene.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Filled lazily by getInstance and reset to null by clearData, so the next getInstance call
     * builds a fresh view; the public constructors do not set it.
     */
    static VideoControlScene instatnce = null; //单例
    private Context mContext;
    private LayoutInflater inflater;
    private View headView;//布局
    private LinearLayout head;
    /**
     * Mirrors the last argument given to updateLoacalVideo, and is the value changeVideoState
     * passes to setImgVideoStatus once camera permission is granted.
     */
    private boolean isVideo = false; //当前是否打开视频
    private IMeetControlPrestener meetControlPrestener = null;
    private ICameraModel cameraModel = null;
    /**
     * Taken from MemberInfo.isPreside() in showConfId; false when no member is given. It decides
     * the hand-raise branch of the mute button and whether the more button stays enabled.
     */
    private boolean isPreside = false; //是否是主持人
    /**
     * Changed only by updateShareIcons on non-box platforms; changeShareState reads it to choose
     * between starting and stopping a share.
     */
    private boolean isShare = false; //是否正在共享
    /**
     * Stored by updateView and replayed when a new foot bar is bound, so a rebuilt foot keeps the
     * video button disabled in audio meetings.
     */
    private boolean isAudioMeet = false; //是否是音频会议
    //头部UI
    private Button mBtnTest, btn_change_scence;//测试按钮
    private Button mBtnHeadEnd;//头部结束或离开会议按钮
    private ImageButton mBtnHeadSpeaker,mBtnHeadCamera;//头部"扬声器"与相机按钮
    private TextView tvLoading;//会议名称或会议加载中
    /**
     * On box platforms the click listener ignores every click while this is false; setFocus sets
     * it to true and setHideFocus sets it to false, without touching the views.
     */
    private boolean isShowFootView = true;//是否显示底部菜单栏
    /**
     * Box-only gate: setImgVideoStatus clears it before sending an open or close request, and
     * updateLoacalVideo sets it again, so a second toggle is refused until a camera update has
     * been applied.
     */
    private boolean isCanOpenOrCloseCamera = true;//是否可以开关摄像头  true:可以开关
    /**
     * Set to the negation of updateLoacalVideo's argument and exposed through
     * getIsCanChangeCamera.
     */
    private boolean isCanChangeCamera = true;//是否可以切换相机、true:可以
    /**
     * Box only: cleared together with mBtnVideo's clickability when camera permission is granted,
     * and set again when an UPDATE_VIDEO_ING message is handled.
     */
    private boolean isCanClickBtnVideo = true;//是否可以点击btnVideo按钮
    /**
     * The last list given to setSwitchCamera; updateLoacalVideo and updateView pass it back in, so
     * the camera icon keeps counting the same entries.
     */
    private List<CamerasEntry> cameraEntrys;
    /**
     * What codes for mHandler. SHOW_MIC_STATE here is an int constant and is separate from the
     * same-named notification type matched in update().
     */
    private static final int UPDATE_MUTE_ING = 1;
    private static final int UPDATE_SPEAK_ING = 2;
    private static final int UPDATE_VIDEO_ING = 3;
    private static final int SHOW_MIC_STATE = 4;
    /**
     * Stored by changeSenceMode. While it equals 3, updateImgSpeak changes the speaker icon but
     * shows no prompt.
     */
    private int currentSenceMode = 1;

  //TV端直播流参数
    private ImageButton tv_btnApplySpeak;//申请发言按钮 （普通与会者）
    /**
     * This TV head button and the ones below are bound only by findTvHeadView, so the setVisable*
     * methods reach them only on box platforms.
     */
    private ImageButton tv_btnMeetNetwork;//网络状况  （普通与会者）
    private ImageButton tv_btnMeetRecord;//会议录制入口  (主持人)
    private ImageButton tv_btnMeetOnlive;//会议直播入口  (主持人)
    private ImageButton tv_btnUnLockConf;//会议锁定入口  (主持人)

    //底部UI
    private View footView;
    /**
     * Bound by findFootView or findTvFootView after updateHeadAndFootView inflates footView; null
     * before that.
     */
    private LinearLayout foot;
    private Button mBtnMute, mBtnVideo, mBtnPar, mBtnShare, mBtnMore, mBtnEnd;
    /**
     * This field, mBtnEnd and btn_change_scence are bound only in findTvFootView, so on phones
     * they stay null.
     */
    private Button mBtnSpeaker;//底部"扬声器"按钮
    /**
     * Kept even while the more button is disabled, so the next updateMoreIcon call applies the
     * latest value.
     */
    private boolean isShowRedIcon = false; //是否出现小红点 true:出现
    /**
     * Both heights come from measuring the bar with UNSPECIFIED specs, so they reflect the
     * layout's natural size and not the space a parent gives it.
     */
    private int footHeight; //底部菜单栏的高度
    private int headHeight; //头部菜单栏的高度
    /**
     * Set only for landscape non-box feet in updateHeadAndFootView; a portrait rebuild leaves the
     * previous value in place.
     */
    private int footWidth = 0; //底部菜单栏的宽度
    /**
     * Fixed pixel bounds used by setChangeImageView on small screens: 85 px for most buttons, 105
     * px for the mute button in portrait.
     */
    Rect rect = new Rect(0, 0,85,85);
    Rect rect2 = new Rect(0, 0,105,105);
    /**
     * Holds the drawable most recently applied by setChangeImageView.
     */
    private Drawable drawable_2;

    /**
     * Each constructor calls init, so every instance inflates its own head view and registers
     * itself with ControlEvent.
     */
    public VideoControlScene(Context context) {
        super(context);
        init(context);
    }

    public VideoControlScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoControlScene(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context is only used when no
     * instance exists yet.
     */
    public static synchronized VideoControlScene getInstance(Context context) {
        if (null == instatnce) {
            instatnce = new VideoControlScene(context);
        }
        return instatnce;
    }

    /**
     * Inflates the head layout for the platform and binds it, then creates the presenter and
     * camera model and subscribes to ControlEvent. The head is bound a second time after that,
     * which repeats the lookups and replaces each click listener with a new instance.
     */
    private void init(Context context) {
        log.E("VideoControlScene...............init()");
        // The application context is kept for resources and toasts, while inflation uses the
        // context passed in; methods that need an Activity resolve it from getContext().
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        if (PlatFormTypeUtil.isBox()){
            headView = inflater.inflate(R.layout.tv_sr_meet_video_head_layout, null);
            findTvHeadView();
        }else {
            headView = inflater.inflate(R.layout.sr_meet_video_head_layout, null);
            findHeadView();
        }
        meetControlPrestener = new MeetControlPrestenerImpl();
        cameraModel = CameraModelImpl.getInstance();
        // From here on, update() receives ControlEvent notifications until clearData deregisters
        // this view.
        ControlEvent.getInstance().addObserver(this);

        if (PlatFormTypeUtil.isBox()){
            findTvHeadView();
        }else {
            findHeadView();
        }
    }

    /**
     * Binds the phone head buttons and measures the head. If a lookup returns null and a later
     * call on it throws, the catch skips the remaining steps, so listeners may be missing and
     * headHeight may stay 0.
     */
    private void findHeadView() {
        try {
            head = headView.findViewById(R.id.head);
            mBtnTest = headView.findViewById(R.id.btnTest);
            tvLoading = headView.findViewById(R.id.tvLoading);
            mBtnHeadCamera = (ImageButton) headView.findViewById(R.id.btnHeadCamera);
            mBtnHeadSpeaker = headView.findViewById(R.id.btnHeadSpeaker);
            mBtnHeadEnd = headView.findViewById(R.id.btnHeadEnd);

            // The test button shows only when Configure.isTest is set; it stays bound either way.
            if (Configure.isTest) {
                mBtnTest.setVisibility(VISIBLE);
            } else {
                mBtnTest.setVisibility(GONE);
            }

            mBtnTest.setOnClickListener(new onControlClickListener());
            mBtnHeadCamera.setOnClickListener(new onControlClickListener());
            mBtnHeadSpeaker.setOnClickListener(new onControlClickListener());
            mBtnHeadEnd.setOnClickListener(new onControlClickListener());
            getheadHeight();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

  /**
   * Binds the TV head. Only the test button gets a click listener; the TV status buttons are just
   * looked up, and their visibility is set through the setVisable* methods.
   */
  private void findTvHeadView() {
        try {
            head = headView.findViewById(R.id.head);
            mBtnTest = headView.findViewById(R.id.btnTest);
            tvLoading = headView.findViewById(R.id.tvLoading);
            tv_btnMeetNetwork = headView.findViewById(R.id.tv_btnMeetNetwork);
            tv_btnMeetRecord = headView.findViewById(R.id.tv_btnMeetRecord);
            tv_btnMeetOnlive = headView.findViewById(R.id.tv_btnMeetOnlive);
            tv_btnUnLockConf = headView.findViewById(R.id.tv_btnUnLockConf);
            tv_btnApplySpeak = headView.findViewById(R.id.tv_btnApplySpeak);

            if (Configure.isTest) {
                mBtnTest.setVisibility(VISIBLE);
            } else {
                mBtnTest.setVisibility(GONE);
            }

            mBtnTest.setOnClickListener(new onControlClickListener());
            getheadHeight();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the phone foot buttons, then replays the current state onto the new views in order:
     * mute icon, speaker icon, audio and share state, local camera and more button. footView must
     * already be inflated; any exception stops the remaining steps.
     */
    private void findFootView() {
        try {
            foot = footView.findViewById(R.id.foot);
            mBtnMute = footView.findViewById(R.id.btnMute);
            mBtnVideo = (Button) footView.findViewById(R.id.btnVideo);
            mBtnShare = (Button) footView.findViewById(R.id.btnShare);
            mBtnPar = (Button) footView.findViewById(R.id.btnParticipant);
            mBtnMore = (Button) footView.findViewById(R.id.btnMore);

            mBtnMute.setOnClickListener(new onControlClickListener());
            mBtnVideo.setOnClickListener(new onControlClickListener());
            mBtnShare.setOnClickListener(new onControlClickListener());
            mBtnPar.setOnClickListener(new onControlClickListener());
            mBtnMore.setOnClickListener(new onControlClickListener());

            getfootHeight();

            if (meetControlPrestener != null) {
                log.E("底部菜单....updateImgMuteStatus....33.."+meetControlPrestener.getMicState());
                updateImgMuteStatus();
            }

            if (meetControlPrestener != null) {
                // isShow is false here, so rebuilding the foot refreshes the speaker icon without
                // a toast.
                updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
            }
            // Replays the cached audio and share flags, so an inflated foot starts from the last
            // known state.
            updateView(isAudioMeet, isShare);
            // Camera state is applied only in video meetings, since updateView has already
            // disabled the video button for audio meetings.
            if (!isAudioMeet && cameraModel != null) {
                log.E("VideoControlScene...updateLoacalVideo....初始化界面时更新视频.......CameraOn:" + cameraModel.getOpenOrCloseCamera());
                updateLoacalVideo(cameraModel.getOpenOrCloseCamera());
            }
            //设置更多按钮的状态，集成者可以根据自己的需求进行设置状态
            updateBtnMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TV variant of findFootView, which also binds the speaker, end and scene-change buttons. Only
     * NullPointerException is caught here, unlike the phone variant, which catches every
     * Exception.
     */
    private void findTvFootView() {
        try {
            foot = footView.findViewById(R.id.foot);

            mBtnSpeaker = footView.findViewById(R.id.btnSpeaker);
            mBtnMute = footView.findViewById(R.id.btnMute);
            mBtnVideo = (Button) footView.findViewById(R.id.btnVideo);
            mBtnShare = (Button) footView.findViewById(R.id.btnShare);
            mBtnPar = (Button) footView.findViewById(R.id.btnParticipant);
            mBtnMore = (Button) footView.findViewById(R.id.btnMore);
            mBtnEnd = (Button) footView.findViewById(R.id.btnEnd);
            btn_change_scence = (Button) footView.findViewById(R.id.btn_change_scence);

            btn_change_scence.setOnClickListener(new onControlClickListener());

            mBtnSpeaker.setOnClickListener(new onControlClickListener());
            mBtnMute.setOnClickListener(new onControlClickListener());
            mBtnVideo.setOnClickListener(new onControlClickListener());
            mBtnShare.setOnClickListener(new onControlClickListener());
            mBtnPar.setOnClickListener(new onControlClickListener());
            mBtnMore.setOnClickListener(new onControlClickListener());
            mBtnEnd.setOnClickListener(new onControlClickListener());

            getfootHeight();

            if (meetControlPrestener != null) {
                log.E("底部菜单....updateImgMuteStatus....33.."+meetControlPrestener.getMicState());
                updateImgMuteStatus();
            }

            if (meetControlPrestener != null) {
                updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
            }
            updateView(isAudioMeet, isShare);
            if (!isAudioMeet && cameraModel != null) {
                log.E("VideoControlScene...updateLoacalVideo....初始化界面时更新视频.......CameraOn:" + cameraModel.getOpenOrCloseCamera());
                updateLoacalVideo(cameraModel.getOpenOrCloseCamera());
            }
            //设置更多按钮的状态，集成者可以根据自己的需求进行设置状态
            updateBtnMore();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /***
     * @return 底部界面总高度
     */
    public int getFootHeight() {
        return footHeight;
    }

    public View getFootView() {
        return footView;
    }

    /***
     * @return 底部界面宽度
     */
    public int getFootWidth() {
        return footWidth;
    }

    /**
     * Measures foot with UNSPECIFIED width and height to read its natural size; nothing is stored
     * while foot is null, so footHeight keeps its old value.
     */
    private void getfootHeight() {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (null != foot) {
            foot.measure(width, height);
            footHeight = foot.getMeasuredHeight();
            int widths = foot.getMeasuredWidth();
            log.E("VideoControlScene....getfootHeight...height:" + footHeight + "  width:" + widths);
        }
    }

    /***
     * @return 头部界面总高度
     */
    public int getHeadHeight() {
        return headHeight;

    }

    private void getheadHeight() {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (null != head) {
            head.measure(width, height);
            headHeight = head.getMeasuredHeight();
            int widths = head.getMeasuredWidth();
            log.E("VideoControlScene....getheadHeight...height:" + headHeight + "  width:" + widths);
        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the Looper of the thread that
     * built this view. update() can be called from whichever thread notifies ControlEvent, so the
     * button work is routed through here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case UPDATE_MUTE_ING:
                        updateImgMuteStatus();
                        break;
                    case UPDATE_SPEAK_ING:
                        // The speak state is read again from the presenter; msg.obj only carries
                        // whether to show the prompt, and a null obj ends in the catch.
                        updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), (Boolean) msg.obj);
                        break;
                    case UPDATE_VIDEO_ING:
                        log.E("VideoControlScene...updateLoacalVideo....(boolean) msg.obj:" + (boolean) msg.obj);
                        // The camera flag arrives boxed in msg.obj; a null value throws during
                        // unboxing and is swallowed by the catch below.
                        updateLoacalVideo((boolean) msg.obj);
                        // Ends the box lock started in changeVideoState, once the camera update
                        // has been drawn.
                        if (PlatFormTypeUtil.isBox()){
                            mBtnVideo.setClickable(true);
                            isCanClickBtnVideo = true;
                        }
                        break;
                    case SHOW_MIC_STATE:
                        resetMicState();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs one second after a SHOW_MIC_STATE notification and shows a centered toast only when the
     * presenter's getMicState() returns true.
     */
    private void resetMicState() {
        if ((null != meetControlPrestener) && mContext != null) {
            if (meetControlPrestener.getMicState()) {
                ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_mic_close));
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        try {
            if (observable instanceof ControlEvent) {
                ControlEvent.NotifyCmd notifyCmd = (ControlEvent.NotifyCmd) data;
                switch (notifyCmd.type) {
                    case LOACL_SPEAK_CALLBACK://扬声器状态刷新回调
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SPEAK_ING, notifyCmd.data));
                        break;
                    case LOCAL_VIDEO: //切换头像界面与视频界面
                        if (PlatFormTypeUtil.isBox()){
                            // Dropping any pending video update before posting a delayed one means
                            // only the last of a burst is applied. Two notifications 300 ms apart
                            // lead to one update, 1000 ms after the second.
                            mHandler.removeMessages(UPDATE_VIDEO_ING);
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_VIDEO_ING, notifyCmd.data),1000);
                        }else {
                            log.E("VideoControlScene.....Observable....更新本地视频.......");
                            mHandler.sendMessage(mHandler.obtainMessage(UPDATE_VIDEO_ING, notifyCmd.data));
                        }
                        break;
                   case SHOW_MIC_STATE: //是否出现开启麦克风提示
                        // Delays the microphone hint by one second; no payload is needed because
                        // resetMicState reads the state itself.
                        mHandler.sendEmptyMessageDelayed(SHOW_MIC_STATE, 1 * 1000);
                        break;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the drawable above the button's text, sizing it from screen size. Portrait screens
     * count as small when height is at most 800 px, landscape screens when height is at most 480
     * px. A 480x800 portrait screen gives the mute button 105 px and other buttons 85 px; 800x480
     * landscape gives 85 px to all; 720x1280 portrait keeps the drawable's minimum size.
     */
    private void setChangeImageView(Button button, int id) {
        if (button == null)
            return;
        drawable_2 = getResources().getDrawable(id);
        int minW = DisplayUtil.getScreenWidthPixels(mContext);
        int minH = DisplayUtil.getScreenHeightPixels(mContext);
        boolean isUse2Way;
        if (minW < minH) {
            isUse2Way = minH > 800 ? false : true;
        } else {
            isUse2Way = minH > 480 ? false : true;
        }

        if (isUse2Way) {
            if(minW < minH && button == mBtnMute){
                drawable_2.setBounds(rect2);
            }else{
                drawable_2.setBounds(rect);
            }
        } else {
            drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(),
                    drawable_2.getMinimumHeight());
        }
        button.setCompoundDrawables(null, drawable_2, null, null);
    }

    /**
     * 获取底部按钮最新焦点状态
     *
     * @return true:在范围内
     */
    public boolean getCurrentFootFocusable(MotionEvent event) {
        if (null == foot) {
            return false;
        }
        int[] currentLocation = {0, 0};
        foot.getLocationInWindow(currentLocation);
        int left = currentLocation[0];
        int top = currentLocation[1];
        int bottom = top + foot.getHeight();
        int right = left + foot.getWidth();
        float x = event.getX();
        float y = event.getY();
        // Reuses one Rect across touches instead of allocating one per event.
        if (null == footRect)
            footRect = new Rect(left, top, right, bottom);
        else
            footRect.set(left, top, right, bottom);

        boolean isRange = footRect.contains((int) x, (int) y);
        log.E("VideoControlScene....getCurrentFocusable...33333....isRange:" + isRange);

        return isRange;
    }

    /**
     * Lazily created by the focus checks and overwritten on each call, so they always hold the
     * last measured bounds.
     */
    private Rect headRect, footRect;

    /**
     * 获取头部按钮最新焦点状态
     *
     * @return true:在范围内
     */
    public boolean getCurrentHeadFocusable(MotionEvent event) {
        if (null == head) {
            return false;
        }
        int[] currentLocation = {0, 0};
        head.getLocationInWindow(currentLocation);
        int left = currentLocation[0];
        int top = currentLocation[1];
        int bottom = top + head.getHeight();
        int right = left + head.getWidth();
        float x = event.getX();
        float y = event.getY();
        if (null == headRect)
            headRect = new Rect(left, top, right, bottom);
        else
            headRect.set(left, top, right, bottom);

        boolean isRange = headRect.contains((int) x, (int) y);
        log.E("VideoControlScene....getCurrentFocusable...2222....isRange:" + isRange);

        return isRange;
    }


    public View getHeadView() {
        return headView;
    }

    /***
     * 开关麦克风
     */
    public void changeMuteState() {
        if (meetControlPrestener != null) {
            int srState = meetControlPrestener.localMicAudio(DisplayUtil.getActivity(getContext()),0);
            if (srState != -1){
                showTextPrompt("mute", srState);
            }

        }
    }

    /**
     * Null on box platforms, because findTvHeadView never binds it.
     */
    public View getHeadCameraBtn(){
        return mBtnHeadCamera;
    }

    /**
     * Box platforms label the foot end button, phones the head end button. On a box before the
     * foot is inflated, mBtnEnd is null and the call throws; showConfId, the caller in this class,
     * catches that.
     */
    private void updateBtnEnd(String title) {
        if (PlatFormTypeUtil.isBox()) {
            mBtnEnd.setText(title);
        } else {
            mBtnHeadEnd.setText(title);
        }
    }

    /***
     * 切换共享状态并刷新视图
     */
    public void changeShareState() {
        if (!isShare) {
            log.E("VideoControlScene...点击共享");
            ShareEvent.getInstance().SharePicture();
        } else {
            //对于Tv端来说，可以根据自己的需求来设置此按钮的显示与否
            log.E("VideoControlScene...点击停止共享");
            ShareEvent.getInstance().stopShare();
        }
    }

    /***
     * 切换摄像头并刷新视图
     */
    public void changeCamera() {
        RequestPermissionsUtil.getInstance().initCameraPermission(DisplayUtil.getActivity(getContext()), ConfigureModelImpl.permission.OPEN_OR_CLOSE_CAMERA, new RequestPermissionsUtil.CameraPermissionsListener() {
            @Override
            public void onOpenOrCloseCamera(boolean isPermission) {
                if (isPermission) {
                    if (PlatFormTypeUtil.isBox() && isCanOpenOrCloseCamera && !isVideo) {
                        log.E("VideoControlScene...现在摄像头  可以切换相机");
                        ControlEvent.getInstance().changeCameraEvent();
                    }else{
                        ControlEvent.getInstance().changeCameraEvent();
                    }
                }
            }
        });
    }

    /***
     * 视频的显示
     */
    public void changeVideoState() {
        RequestPermissionsUtil.getInstance().initCameraPermission(DisplayUtil.getActivity(getContext()), ConfigureModelImpl.permission.OPEN_OR_CLOSE_CAMERA, new RequestPermissionsUtil.CameraPermissionsListener() {
            @Override
            public void onOpenOrCloseCamera(boolean isPermission) {
                log.E("RequestPermissionsUtil.......onOpenOrCloseCamera..isPermission:" + isPermission);
                if (isPermission) {
                    setImgVideoStatus(isVideo);
                    if (PlatFormTypeUtil.isBox()){
                        mBtnVideo.setClickable(false);
                        isCanClickBtnVideo = false;
                    }
                }
            }
        });
    }

    /**
     * A presenter always gets an enabled more button with the red-dot check. Others get it only
     * when BaseConfiguration.isStreamInfo or isChat is set; otherwise it is disabled with the
     * plain icon for the platform.
     */
    private void updateBtnMore() {
        try {
            if (mBtnMore == null)
                return;
            log.I("VideoControlScene.....更新更多按钮的状态...isPreside:" + isPreside + " isStreamInfo:" + BaseConfiguration.isStreamInfo);
            if (isPreside) {
                mBtnMore.setEnabled(true);
                updateMoreIcon();
            } else {
                if (BaseConfiguration.isStreamInfo || BaseConfiguration.isChat) {
                    mBtnMore.setEnabled(true);
                    //设置底部小红点
                    updateMoreIcon();
                } else {
                    mBtnMore.setEnabled(false);
                    if (PlatFormTypeUtil.isBox()) {
                        setChangeImageView(mBtnMore, R.drawable.tv_foot_more_selector);
                    } else {
                        setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否出现底部小红点
     *
     * @param isShowRedIcon true:出现
     */
    public void updateBtnMoreIcon(boolean isShowRedIcon) {
        this.isShowRedIcon = isShowRedIcon;
        updateMoreIcon();
    }

    /***
     * 更多按钮小红点是否出现
     */
    private void updateMoreIcon() {
        try {
            if (mBtnMore.isEnabled() && !PlatFormTypeUtil.isBox()) {
                if (isShowRedIcon) {
                    log.E("VideoControlScene.....出现小红点....");
                    setChangeImageView(mBtnMore, R.drawable.tab_more_dot_icon);
                } else {
                    log.E("VideoControlScene.....隐藏小红点....");
                    setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener class serves every head and foot button by switching on the view id; each
     * binding creates a new instance.
     */
    private class onControlClickListener extends OnMultiClickListener {

        @Override
        public void onMultiClick(View view) {
            int id = view.getId();
            // Box platforms ignore clicks while setHideFocus has marked the foot hidden; phones
            // always handle them.
            if (!isShowFootView && PlatFormTypeUtil.isBox()) {//如果当前底部菜单栏不可见，返回
                return;
            }
            // Head and foot speaker buttons share this path; the icon is redrawn when update()
            // gets a LOACL_SPEAK_CALLBACK notification, not here.
            if (id == R.id.btnSpeaker || id == R.id.btnHeadSpeaker) {//扬声器
                log.E("VideoControlScene...点击了....扬声器......");
                if (meetControlPrestener != null) {
                    meetControlPrestener.localSpeak();
                }
            } else if (id == R.id.btnEnd || id == R.id.btnHeadEnd) {//底部结束或离开会议按钮
                ControlEvent.getInstance().endOrLeaveMeeting();
            } else if (id == R.id.btnHeadCamera) {
                changeCamera();
            } else if (id == R.id.btnMute) {
                changeMuteState();
            } else if (id == R.id.btnVideo) {
                changeVideoState();
            } else if (id == R.id.btnParticipant) {
                ControlEvent.getInstance().participantLiat();
            } else if (id == R.id.btnShare) {
                changeShareState();
            } else if (id == R.id.btnMore) {
                ControlEvent.getInstance().openMoreSetup();
            } else if (id == R.id.btnTest) {
                log.E("测试按钮");
                ControlEvent.getInstance().setTestPop();
            }else if (id == R.id.btn_change_scence){
                log.E("切换模式....");
                ControlEvent.getInstance().changeScence();
            }
        }
    }

    /**
     * 获取是否展示底部菜单栏
     *
     * @return true：展示
     */
    public boolean isGetShowFootView() {
        return isShowFootView;
    }

    /**
     * 展示底部菜单栏
     */
    public void setFocus() {
        isShowFootView = true;
        if (PlatFormTypeUtil.isBox()) {
            if (mBtnMute != null) {
                mBtnMute.setFocusable(true);
                mBtnMute.requestFocus();
            }
        }
    }

    /**
     * 隐藏底部菜单栏
     */
    public void setHideFocus() {
        isShowFootView = false;
    }

    /**
     * 获取当前mBtnMute按钮是不是有焦点
     *
     * @return true:有焦点
     */
    public boolean isMuteBtnFocus() {
        if (footView != null && footView.findFocus() != null && footView.findFocus().getId() == R.id.btnMute) {
            return true;
        } else {
            return false;
        }
    }

    /***
     * 说话状态时改变图片
     */
    public void updateImgSpeak(boolean isSpeak, boolean isShow) {
        try {
            // Every call is written to the log file together with headset, Bluetooth and scene
            // state.
            PubLogUtil.writeToFile(TAG, "LocalControlModelImpl...VideoControlScene...更新扬声器状态..BluetoothStatusReceiver..isSpeak:" + isSpeak + "  isShowTips:" + isShow +
                    "    getBluetoothStatus:" + meetControlPrestener.getBluetoothStatus() + "    getHeadState:" + meetControlPrestener.getHeadState()
                    +"   currentSenceMode:"+currentSenceMode);
			if (PlatFormTypeUtil.isBox()){
                if (CommonUtils.isPad(mContext)){
                    mBtnSpeaker.setEnabled(false);
                    if (meetControlPrestener.getHeadState()){
                        setChangeImageView(mBtnSpeaker,R.drawable.m_earphone_disabled);
                    }else if (meetControlPrestener.getBluetoothStatus()){
                        setChangeImageView(mBtnSpeaker,R.drawable.m_bearphone_disabled);
                    }else{
                        setChangeImageView(mBtnSpeaker,R.drawable.m_speaker_open_disabled);
                    }

                }else {
                    mBtnSpeaker.setEnabled(true);
                    if (isSpeak){
                        setChangeImageView(mBtnSpeaker, R.drawable.open_speaker_selector);
                    }else{
                        if (meetControlPrestener.getHeadState()) {
                            setChangeImageView(mBtnSpeaker,R.drawable.m_speaker_open_normal);
                        } else if (meetControlPrestener.getBluetoothStatus()) {
                            setChangeImageView(mBtnSpeaker,R.drawable.m_speaker_open_normal);
                        }else{
                            setChangeImageView(mBtnSpeaker,R.drawable.close_speaker_selector);
                        }
                    }
                }
            }else{
                if (CommonUtils.isPad(mContext)){
                    mBtnHeadSpeaker.setEnabled(false);
                    if (meetControlPrestener.getHeadState()){
                        mBtnHeadSpeaker.setImageResource(R.drawable.m_earphone_disabled);
                    }else if (meetControlPrestener.getBluetoothStatus()){
                        mBtnHeadSpeaker.setImageResource(R.drawable.m_bearphone_disabled);
                    }else{
                        mBtnHeadSpeaker.setImageResource(R.drawable.m_speaker_open_disabled);
                    }
                }else {
                    mBtnHeadSpeaker.setEnabled(true);
                    if (isSpeak){
                        mBtnHeadSpeaker.setImageResource(R.drawable.open_speaker_selector);
                    }else{
                        if (meetControlPrestener.getHeadState()) {
                            mBtnHeadSpeaker.setImageResource(R.drawable.earphone_selector);
                        } else if (meetControlPrestener.getBluetoothStatus()) {
                            mBtnHeadSpeaker.setImageResource(R.drawable.bearphone_selector);
                        }else{
                            mBtnHeadSpeaker.setImageResource(R.drawable.close_speaker_selector);
                        }
                    }
                }
            }

            // The toast needs isShow, a scene mode other than 3 and a non-box platform; its text
            // comes from the presenter's current speak state.
            if (isShow && currentSenceMode != 3 ) {
                log.E("VideoControlScene...更新扬声器状态..openOrCloseSpeaker..........提示了.........");
                if (!PlatFormTypeUtil.isBox()){
                    showTextPrompt("speaker", meetControlPrestener.getSpeakState());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置麦克风提示
     */
    public void updateImgMuteStatus() {
        try {
            boolean isMic = meetControlPrestener.getMicState();
            boolean isForceMute = meetControlPrestener.isForceMute();
            boolean isHandUp = meetControlPrestener.isHandUp();
            log.E("VideoControlScene...updateImgMuteStatus...isMic:" + isMic + "   isForceMute:" + isForceMute + "    isPreside:" + isPreside + "    isHandUp:" + isHandUp);
            if (PlatFormTypeUtil.isBox()) {
                if (isMic) {
                    if (isForceMute && !isPreside) {
                        if (isHandUp) {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_down));
                            setChangeImageView(mBtnMute, R.drawable.tv_cancel_apply_hand_selector);
                        } else {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_up));
                            setChangeImageView(mBtnMute, R.drawable.tv_apply_hand_selector);
                        }
                    } else {
                        setChangeImageView(mBtnMute, R.drawable.tv_on_mute_selector);
                        mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                    }
                } else {
                    setChangeImageView(mBtnMute, R.drawable.tv_un_mute_selector);
                    mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                }
            } else {
                if (isMic) {
                    if (isForceMute && !isPreside) {
                        if (isHandUp) {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_down));
                            setChangeImageView(mBtnMute, R.drawable.tab_hand_up_icon);
                        } else {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_up));
                            setChangeImageView(mBtnMute, R.drawable.tab_hand_icon);
                        }
                    } else {
                        setChangeImageView(mBtnMute, R.drawable.tab_mike_close_icon);
                        mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                    }
                } else {
                    setChangeImageView(mBtnMute, R.drawable.tab_mike_open_icon);
                    mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主讲、与会者和桌面共享更新摄像头状态
     *
     * @param isOpen
     */
    public void updateLoacalVideo(boolean isOpen) {
        // true gives false and false gives true, so a change-camera check is allowed only after an
        // update with false.
        isCanChangeCamera = !isOpen ? true : false;
        log.E("openOrCloseLocalCamera...VideoControlScene..更新本地视频...界面 isopen:" + isOpen);
        if (PlatFormTypeUtil.isBox()) {
            if (isOpen) {
                setChangeImageView(mBtnVideo, R.drawable.tv_close_camera_selector);
                mBtnVideo.setText(mContext.getString(R.string.sr_openVideo));
            } else {
                setChangeImageView(mBtnVideo, R.drawable.tv_open_camera_selector);
                mBtnVideo.setText(mContext.getString(R.string.sr_tv_close_video));
            }
        } else {
            if (isOpen) {
                setChangeImageView(mBtnVideo, R.drawable.tab_video_close_icon);
            } else {
                setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
            }
        }

        if (isOpen) {
            if (!PlatFormTypeUtil.is3c() && !PlatFormTypeUtil.isBox())
                setSwitchCamera(cameraEntrys, false);
            isVideo = true;
        } else {
            if (!PlatFormTypeUtil.isBox())
                setSwitchCamera(cameraEntrys, true);
            isVideo = false;
        }

        if (PlatFormTypeUtil.isBox()) {//开关摄像头
            isCanOpenOrCloseCamera = true;
        }

    }

    /**
     * 开关摄像头
     */
    public void setImgVideoStatus(boolean isOpen) {
        try {
            if (PlatFormTypeUtil.isBox()) {
                if (!isCanOpenOrCloseCamera) { //如果不能开关摄像头，返回
                    log.E("VideoControlScene...isClick:现在摄像头 不能开关");
                    return;
                } else { //可以开关摄像头
                    log.E("VideoControlScene...isClick:现在摄像头 可以开关");
                    isCanOpenOrCloseCamera = false;//不能点击
                }
            }

            if (!isOpen) {
                log.E("VideoControlScene...RequestPermissionsUtil.....关闭相机");
                cameraModel.setCacheCameraState(true);
                CameraEvent.getInstance().colseLocalCamera(true);
            } else {
                log.E("VideoControlScene...RequestPermissionsUtil.....打开相机");
                cameraModel.setCacheCameraState(false);
                CameraEvent.getInstance().openLocalCamera(true);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing unless the TV foot has bound the scene button. Large or share mode shows the
     * large-scene label and icon, mode 3 shows the gallery ones, and any other value leaves the
     * button as it was.
     */
    public void changeToScence(int current_scence_mode) {
        log.E("changeToScence: ..."+PlatFormTypeUtil.isBox()+" : "+btn_change_scence);
        if(btn_change_scence != null){
            if (current_scence_mode == Configure.SenceView.LARGE_MODE_VIEW || current_scence_mode == Configure.SenceView.SHARE_MODE_VIEW ){
                if (PlatFormTypeUtil.isBox()) {
                    btn_change_scence.setText(getResources().getString(R.string.sr_tv_large_scence));
                } else {
                    btn_change_scence.setText(getResources().getString(R.string.sr_large_scence));
                }
                setChangeImageView(btn_change_scence,R.drawable.tv_change_large_selector);
            }else if (current_scence_mode == 3){
                if (PlatFormTypeUtil.isBox()) {
                    btn_change_scence.setText(getResources().getString(R.string.sr_tv_gallery_scence));
                } else {
                    btn_change_scence.setText(getResources().getString(R.string.sr_gallery_scence));
                }
                setChangeImageView(btn_change_scence,R.drawable.tv_change_gallery_selector);
            }
        }
    }

    public boolean getIsCanChangeCamera() {
        return isCanChangeCamera;
    }

    public boolean getIsCanClickBtnVideo() {
        return isCanClickBtnVideo;
    }

    /**
     * 设置音频会议或视频会议下主界面
     *
     * @param isAudio 当前是否是纯音频会议。true:是
     */
    public void updateView(boolean isAudio, boolean isShareStatus) {
        try {
            isAudioMeet = isAudio;
            if (PlatFormTypeUtil.isBox()) {
                if (isAudio) {
                    log.E("VideoControlScene....updateView...音频会议,设置foot界面");
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                    mBtnVideo.setEnabled(false);
                } else {
                    mBtnVideo.setEnabled(true);
                    log.E("VideoControlScene....updateView...视频会议,设置foot界面....相机打开的");
                }
            } else {
                if (isAudio) {
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                    mBtnVideo.setEnabled(false);
                    setSwitchCamera(cameraEntrys, false);
                } else {
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                    mBtnVideo.setEnabled(true);
                    setSwitchCamera(cameraEntrys, true);
                }
            }
            updateShareIcons(isShareStatus);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * 共享的状态
     *
     * @param isUpdate true：共享中
     */
    public void updateShareIcons(boolean isUpdate) {
        log.E("VideoControlScene...共享的状态.....isUpdate:" + isUpdate);
        try {
            if (!PlatFormTypeUtil.isBox()) {
                if (isUpdate) {
                    setChangeImageView(mBtnShare, R.drawable.tab_share_stop_icon);
                    isShare = true;
                } else {
                    setChangeImageView(mBtnShare, R.drawable.tab_share_icon);
                    isShare = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 切换摄像头
     *
     * @param entrys
     * @param isShow true:可以切换相机
     */
    public void setSwitchCamera(List<CamerasEntry> entrys, boolean isShow) {
        cameraEntrys = entrys;
        if (!PlatFormTypeUtil.isBox()){
            if (entrys != null)
                log.E("VideoControlScene........setSwitchCamera.....size:" + entrys.size() + "   isEnabled:" + isShow);
            if (isShow) {
                if (entrys != null && entrys.size() > 2) {
                    mBtnHeadCamera.setImageResource(R.drawable.more_camera_selector);
                } else {
                    mBtnHeadCamera.setImageResource(R.drawable.switch_camera_selector);
                }
            } else {
                if (entrys != null && entrys.size() > 2) {
                    mBtnHeadCamera.setImageResource(R.drawable.m_camera_2_disabled);
                } else {
                    mBtnHeadCamera.setImageResource(R.drawable.m_camera_1_disabled);
                }
            }
        }

    }

    /**
     * Updates the presenter flag first, then handles mState 0 (loading) and 1 (loaded); any other
     * value only changes isPreside. On success it also refreshes the more button, and with a
     * member given, the mute and video buttons.
     */
    public void showConfId(int mState, String title, MemberInfo self) {
        try {
            if (self != null) {
                isPreside = self.isPreside();
            } else {
                isPreside = false;
            }
            if (mState == 0) { //表示开始加载会议
                tvLoading.setText(getResources().getString(R.string.sr_loadingMeet));
                log.E("VideoControlScene.....会议正在加载中.....");
                //加载中，不允许结束会议
                if (PlatFormTypeUtil.isBox()) {
                    mBtnEnd.setText(getResources().getString(R.string.sr_tv_leave));
                } else {
                    // On phones updateBtnEnd labels the head end button.
                    updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                }
            } else if ((mState == 1)) { //表示加载会议成功
                if (PlatFormTypeUtil.isBox()) {
                    tvLoading.setText(title);
                } else {
                    // Phones show the conference-id label and the title on two lines; box
                    // platforms show the title alone.
                    tvLoading.setText(mContext.getResources().getString(R.string.sr_confid) + "\n" + title);
                }
                log.E("VideoControlScene.....会议成功...subject:" + title);
                // Only box presenters get the end label; phones and non-presenters get the leave
                // label.
                if (PlatFormTypeUtil.isBox()) {
                    if (isPreside) {
                        updateBtnEnd(getResources().getString(R.string.sr_end));
                    } else {
                        updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                    }
                } else {
                    updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                }

                updateBtnMore();

                if (self != null) {
                    log.E("VideoControlScene...updateLoacalVideo....updateImgMuteStatus....44.. isIscamera_on:"+self.isIscamera_on());
                    updateImgMuteStatus();
                    // Passes the negation of isIscamera_on: with the camera on, updateLoacalVideo
                    // gets false, which sets isVideo false and allows camera changes.
                    updateLoacalVideo(!self.isIscamera_on());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a prompt type and state code to a string; an unknown type or code leaves msg empty, and
     * it is still shown. Box platforms place the toast y pixels from the foot, phones center it,
     * and nothing is shown when the Activity is finishing.
     */
    private void showTextPrompt(String type,int state) {
        String msg = "";
        switch (type) {
            case "speaker": //开关扬声器
                if (state == 1) {
                    msg = getResources().getString(R.string.sr_open_speaker);
                } else {
                    if (meetControlPrestener.getHeadState()) {
                        msg = getResources().getString(R.string.sr_headset_linking);
                    } else if (meetControlPrestener.getBluetoothStatus()) {
                        msg = getResources().getString(R.string.sr_bluetooth_linking);
                    } else {
                        msg = getResources().getString(R.string.sr_close_speaker);
                    }
                }
                break;
            case "mute": //开关麦克风
                  if (state == 0) {
                    msg = getResources().getString(R.string.sr_open_mic);
                } else if(state == 1)  {
                    msg = getResources().getString(R.string.sr_close_mic);
                } else if(state == 2) {
                      msg = getResources().getString(R.string.sr_already_apply_speak);
                  } else if(state == 3){
                        msg = getResources().getString(R.string.sr_already_cancel_apply);
                  }
                break;
        }

        log.E("VideoControlScene...showTextPrompt.......state:" + state + " msg:" + msg);

        // With footHeight 120, y is 130; on Flyme with a 96 px smart bar, y is 120 + 32 = 152.
        int y = footHeight + 10;
        if (CommonUtils.isFlyme()){
            y = (footHeight + CommonUtils.getSmartBarHeight(mContext)/3);
        }

        if (!DisplayUtil.getActivity(getContext()).isFinishing()) {
            if (PlatFormTypeUtil.isBox()) {
                ToastDialog.showToPosition(mContext, msg, 0, y);
            } else {
                ToastCommom.getInstance().showCenterText(mContext, msg);
            }
        }
    }

    /**
     * Uses a TV head field; on phones it is null and this throws.
     */
    public void setVisableMeetNetwork(boolean VISIBLE){
        if(VISIBLE){
            tv_btnMeetNetwork.setVisibility(View.VISIBLE);
        }else{
            tv_btnMeetNetwork.setVisibility(View.GONE);
        }
    }
    public void setVisableMeetOnlive(boolean VISIBILITY){
        if(VISIBILITY){
            tv_btnMeetOnlive.setVisibility(View.VISIBLE);
        }else{
            tv_btnMeetOnlive.setVisibility(View.GONE);
        }
    }

    public void setVisableMeetRecord(boolean VISIBILITY){
        if(VISIBILITY){
            tv_btnMeetRecord.setVisibility(View.VISIBLE);
        }else{
            tv_btnMeetRecord.setVisibility(View.GONE);
        }
    }

    public void setVisableUnLockConf(boolean VISIBILITY){
        if(VISIBILITY){
            tv_btnUnLockConf.setVisibility(View.VISIBLE);
        }else{
            tv_btnUnLockConf.setVisibility(View.GONE);
        }
    }

    public void setVisableApplySpeak(boolean VISIBILITY){
        if(VISIBILITY){
            tv_btnApplySpeak.setVisibility(View.VISIBLE);
        }else{
            tv_btnApplySpeak.setVisibility(View.GONE);
        }
    }

    /**
     * Deregisters first so no new notifications arrive, then clears and drops the presenter,
     * camera model, handler messages and context, and resets the shared instance. After this,
     * methods that use these fields throw, and most catch the NullPointerException.
     */
    public void clearData() {
        ControlEvent.getInstance().deleteObserver(this);
        if (meetControlPrestener != null)
            meetControlPrestener.clearData();
        meetControlPrestener = null;
        if (cameraModel != null)
            cameraModel.clear();
        cameraModel = null;
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mContext = null;
        instatnce = null;
    }

    /**
     * 横竖平切换时更新布局
     *
     * @param isLandscape true：横屏
     */
    public void updateHeadAndFootView(boolean isLandscape) {
        log.E("VideoControlScene.....updateHeadAndFootView...横竖屏切换时更新布局:"+isLandscape+" isAudioMeet:"+isAudioMeet);
        try {
            if (inflater == null)
                inflater = LayoutInflater.from(mContext);
            if (PlatFormTypeUtil.isBox()) {
                footView = inflater.inflate(R.layout.sr_tv_foot_layout, null);
                findTvFootView();
            }else{
                footView = inflater.inflate(R.layout.sr_foot_layout, null);
                findFootView();
                if (!isLandscape) {
                    footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    if (CommonUtils.isPad(mContext)) {
                        footWidth = (int) (DisplayUtil.getScreenWidthPixels(mContext) / 2.15);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(footWidth, -1);
                        params.gravity = Gravity.CENTER;
                        footView.setLayoutParams(params);
                    } else {
                        footWidth = (int) (DisplayUtil.getScreenWidthPixels(mContext) / 1.77);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(footWidth, -1);
                        footView.setLayoutParams(params);
                    }
                    log.E("VideoControlScene.....updateHeadAndFootView...横竖屏切换时更新布局footWidth:"+footWidth);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the mode; updateImgSpeak reads it when deciding whether to prompt.
     */
    public void changeSenceMode(int mode) {
        currentSenceMode = mode;
    }
}

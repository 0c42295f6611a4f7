package org.pjsip.pjsua2.app;

import ak.im.module.ThreeTeeCall;
import app.im.LayoutRes;
import app.im.StringRes;
import app.im.ui.activity.ActivitySupport;
import ak.view.CircleImageView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Full-screen, lock-screen-capable screen for a three-party call.
 */
public class ThreeTeeCallActivity extends ActivitySupport {
    private RelativeLayout mRootView;
    private CircleImageView mAvatar;
    private TextView mNicknameTxt;
    private TextView mVideoCallees;
    private ImageView mVideoManageBtn;
    private TextView mTitleTxt;
    private TextView mInviteHintTxt;

    private View mHandsfreeView;
    private View mMuteView;
    private View mAccept;
    private View mInviteMemberView;
    private View mTitleView;
    private View mVideoCameraView;
    private View mWindowSwitch;
    private View mColapsoView;

    private int mControlBarHeight;
    private int mTitleBarHeight;

    private String TAG = "ThreeTeeCallActivity";

    private String mPurpose;

    private T3VideoView mVideoView1;
    private T3VideoView mVideoView2;
    private T3VideoView mVideoView3;
    private T3VideoView mCanBigVideoView;

    private ArrayList<T3VideoView> mVideoViewList = new ArrayList<>(4);

    private long mClickTime = 0l;
    /**
     * Window layout starts in MODE_1.
     */
    private int mCurrentWindowMode = ThreeTeeCall.MODE_1;


    /**
     * When this fires without float-window permission, a snack bar offers a shortcut to the
     * settings page. With permission it does nothing.
     */
    private BroadcastReceiver mHomeClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!getIBaseActivity().ownFloatWindowPermission()){
                getIBaseActivity().showSnackBar(getString(StringRes.permission_deny_float_window), getString(StringRes.go_setting),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getIBaseActivity().gotoFloatingWindowSettings();
                            }
                        });
            }
        }
    };

    boolean needDispatchNotice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers on the EventBus before anything else, so events are received from the start of
        // creation.
        EventBus.getDefault().register(this);
        // Window feature and full-screen requests must come before super.onCreate and
        // setContentView. requestWindowFeature throws once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getIBaseActivity().requestFullScreenAndLayoutStable(false);
        super.onCreate(savedInstanceState);
        doNotRefreshTitle = true;
        // The call screen shows over the lock screen, wakes the display, and keeps it on while
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutRes.activity_cal_three_tee);
    }

    /**
     * A member joined, left or switched audio or video; the screen closes once the call is gone.
     */
    public void onEventMainThread(ThreeTeeCallStatusChanged event) {
        if (VoIpManager.getInstance().getCurrentThreeTeeCall() == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

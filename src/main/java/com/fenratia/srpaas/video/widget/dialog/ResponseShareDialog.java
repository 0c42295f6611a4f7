package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Activity styled as a dialog that asks to agree to or refuse a share. Each outcome posts one
 * "reply_apply_sharing" event, either "Agree" or "Refused". isHandle stops a second event from
 * being sent.
 */
public class ResponseShareDialog extends Activity {
    private static final SRLog log = new SRLog(ResponseShareDialog.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    private String msg;
    private boolean isHandle =false;
    /**
     * Seconds left on the countdown. onfinish sets it to 0, so onDestroy can tell a handled close
     * (0) from an early one (nonzero).
     */
    private int mTime=10;
    private final static int DISMISS_DIALOG = 100;
    private Timer mTimer;
    private TimerTask timerTask;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what ==DISMISS_DIALOG){
                int sTime = msg.arg1;
                // On timeout this refuses for the user. isHandle is set first so onDestroy does
                // not post a second "Refused".
                if(sTime<=0){
                    log.E("10秒超时未处理的,默认做”拒绝”处理---mTime:"+mTime);
                    isHandle=true;
                    EventBusHander.getInstance().handMessageEvent("reply_apply_sharing", "Refused");
                    onfinish();
                }
            }

        }
    };

    /**
     * The countdown runs on the timer thread and each value is passed to the main thread through
     * mHandler. The first tick runs at once, so with time 10 the handler sees 9, 8, ... 0 and
     * refuses about 9 seconds after opening. With time 0 (no extra) the first value is -1 and the
     * refusal is immediate.
     */
    private void binderTimer() {
        cancelTimer();
        mTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mTime--;
                Message message = mHandler.obtainMessage();
                message.what = DISMISS_DIALOG;
                message.arg1 =mTime;
                mHandler.sendMessage(message);
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Both fields are null-checked and cleared, so repeated calls do nothing more.
     */
    private void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        log.E("ResponseShareDialog........onBackPressed.."+isFinishing());
    }

    private void init() {
        TextView tv_msg = findViewById(R.id.show_txt);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_sure = findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new clickListener());
        btn_sure.setOnClickListener(new clickListener());
        // Agree/Refuse labels are used when the message contains the reply-share text, otherwise
        // Cancel/Sure. Either way the buttons post the same events.
        if (msg.contains(getResources().getString(R.string.sr_reply_share))) {
            btn_cancel.setText(getResources().getString(R.string.sr_refused));
            btn_sure.setText(getResources().getString(R.string.sr_agree_to_share));
        } else {
            btn_cancel.setText(getResources().getString(R.string.sr_cancel));
            btn_sure.setText(getResources().getString(R.string.sr_sure));
        }
        tv_msg.setText(msg);
        binderTimer();

    }

    private void onfinish() {
        // This is set to 0 before finish so onDestroy neither relaunches nor posts another event.
        mTime = 0;
        finish();
        cancelTimer();
    }

    /**
     * A null context is ignored. The activity is started from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. time is the countdown in seconds.
     */
    public static void startActivity(Context context, String msg,int time) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(),
                ResponseShareDialog.class);
        intent.putExtra("message", msg);
        intent.putExtra("time",time);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Window dialogWindow = getWindow();
        updateActivityWH(dialogWindow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Shows over the lock screen, wakes the screen and keeps it on, so the prompt appears on a
        // locked or sleeping device.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sr_simple_double_dialog);//设置布局
        updateActivityWH(dialogWindow); //更新样式

        // The extras are read before init, which uses msg and starts the countdown from mTime.
        Intent intent = getIntent();
        if (null != intent) {
            msg = intent.getStringExtra("message");
            mTime = intent.getIntExtra("time",0);
        }
        log.E("ResponseShareDialog....onCreate....... mTime:"+mTime);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.E("ResponseShareDialog........onDestroy.."+isFinishing()+"  mTime:"+mTime);
        // Finishing with time left, for example on back, relaunches with the remaining seconds, so
        // the prompt keeps coming back until it is answered or times out. Finishing at 0 without
        // isHandle posts "Refused". A destroy that is not finishing posts nothing.
        if(isFinishing()){
            if(mTime!=0){
                ResponseShareDialog.startActivity(ResponseShareDialog.this,msg,mTime);
            }else{
                if(!isHandle) {
                    log.E("ResponseShareDialog........onDestroy.....拒绝....");
                    EventBusHander.getInstance().handMessageEvent("reply_apply_sharing", "Refused");
                }else{
                    log.E("ResponseShareDialog........onDestroy.....已经处理过了....");
                }
            }
        }
        // The timer is stopped in every case so no tick reaches this destroyed instance. A
        // relaunched instance starts its own timer.
        cancelTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        log.E("ResponseShareDialog........onPause.."+isFinishing());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        log.E("ResponseShareDialog........onRestart.."+isFinishing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.E("ResponseShareDialog........onResume.."+isFinishing());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        log.E("ResponseShareDialog........onSaveInstanceState.."+isFinishing());
    }

    @Override
    protected void onStart() {
        super.onStart();
        log.E("ResponseShareDialog........onStart.."+isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        log.E("ResponseShareDialog........onStop.."+isFinishing());
    }

    /**
     * On a box platform nothing changes. Otherwise the helper sizes lp and the window is centered
     * with a 0.6 dim on a pad or 0.3 on a phone. An outside touch never finishes it.
     */
    public void updateActivityWH(Window mWindow) {
        boolean isBox = PlatFormTypeUtil.isBox();
        if (isBox) {
            return;
        }
        if (CommonUtils.isPad(this)) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            ToolsVideoUtil.getPadAlertDialogWH(this, lp);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            mWindow.setAttributes(lp);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setFinishOnTouchOutside(false);
        } else {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            ToolsVideoUtil.getMobileAlertDialogWH(this, lp);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.3f;
            mWindow.setAttributes(lp);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setFinishOnTouchOutside(false);
        }
    }


    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_sure) {
                log.E("ResponseShareDialog.............同意....mTime:"+mTime+"   isHandle:"+isHandle);
                // Clicks after any response, including the timeout, are ignored.
                if(isHandle){
                    return;
                }
                isHandle = true;
                EventBusHander.getInstance().handMessageEvent("reply_apply_sharing", "Agree");
                onfinish();
            } else if (v.getId() == R.id.btn_cancel) {
                log.E("ResponseShareDialog.............拒绝....mTime:"+mTime+"   isHandle:"+isHandle);
                if(isHandle){
                    return;
                }
                isHandle = true;
                EventBusHander.getInstance().handMessageEvent("reply_apply_sharing", "Refused");
                onfinish();

            }
        }
    }
}

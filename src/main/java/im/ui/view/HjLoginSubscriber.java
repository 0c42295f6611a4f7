/*
 * Handles the result of a meeting login started from a RightMeetingHolder, which supplies the
 * activity, context and inflater. Both callbacks first dismiss the activity's progress dialog. An
 * error or an unsuccessful result shows the same login-failed toast. A successful result stores
 * the meeting nickname, token, uid and the start and end times in UserManager. It then either
 * joins the meeting at once or, when a password is needed, shows a centered password window for
 * the meeting id.
 */
package im.ui.view;

import ak.im.module.HjLoginResult;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.UserManager;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fenratia.srpaas.video.third.HuiJianSdk;

class HjLoginSubscriber extends BaseObserver<HjLoginResult> {
    /**
     * These values are captured when the login starts because they are needed only once the result
     * arrives.
     */
    HjLoginSubscriber(RightMeetingHolder rightMeetingHolder, String startTime, String endTime, boolean needPassword, String  meetingId) {
        this.owner = rightMeetingHolder;
        this.startTime = startTime;
        this.endTime = endTime;
        this.needPassword = needPassword;
        this.meetingId = meetingId;
    }

    final RightMeetingHolder owner;
    final String startTime;
    final String endTime;
    final boolean needPassword;
    final String meetingId;

    @Override
    public void onError(Throwable e) {
        owner.activity.dismissPGDialog();
        Toast.makeText(owner.context, owner.context.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
        Logger.d("MessageListAdapter", "hj login failed , message is "+e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onNext(HjLoginResult resultBean) {
        owner.activity.dismissPGDialog();
        if(resultBean.isSuccess()){
            HjLoginResult.data data = resultBean.getData();
            // joinMeeting below reads the uid, token and nickname back from UserManager, so these
            // setters must run before it.
            UserManager.setMeetingNick(data.getNickname());
            UserManager.setMeetingToken(data.getToken());
            UserManager.setMeetingUid(data.getSuid());
            UserManager.setMeetingSt(startTime);
            UserManager.setMeetingEt(endTime);
            // With no password required, the meeting is joined directly, with app settings from
            // AppConfigManager and an empty final argument.
            if(!needPassword)
                HuiJianSdk.getInstance().joinMeeting(owner.context, AppConfigManager.getInstance().gethJAppId(),
                        AppConfigManager.getInstance().gethJAppS(),
                        AppConfigManager.getInstance().gethJAdress(),
                        UserManager.getMeetingUid(),
                        UserManager.getMeetingToken(),
                        UserManager.getMeetingNick(),
                        meetingId,
                        "");
            else {
                // The layout is inflated without a parent, so its layout params are set by hand:
                // wrap content on both axes, centered.
                View view = owner.inflater.inflate(LayoutRes.input_meeting_password, null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                view.setLayoutParams(lp);
                // The view is made focusable and asks for focus, so the password window starts
                // with focus on it.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                owner.activity.showPwdWindowDialog(view, Gravity.CENTER, meetingId);
            }
        }else {
            // A non-success result logs its code and shows the same toast as onError.
            Logger.d("MessageListAdapter", "error code is "+resultBean.getCode());
            Toast.makeText(owner.context, owner.context.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
        }
    }
}

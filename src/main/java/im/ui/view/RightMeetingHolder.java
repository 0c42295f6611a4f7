package im.ui.view;

import ak.im.module.ChatMessage;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.pjsip.pjsua2.app.VoIpManager;

/**
 * The meeting card of a chat (a conference_huijian message, its content the JSON of
 * VoIpManager.generalBody): a tap logs in to the meeting server again and joins the meeting, or
 * asks for its password first (HjLoginSubscriber).
 */
public class RightMeetingHolder implements View.OnClickListener {

    final IBaseActivity activity;
    final Context context;
    final LayoutInflater inflater;

    public RightMeetingHolder(IBaseActivity activity) {
        this.activity = activity;
        this.context = activity.getActivity();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View v) {
        JSONObject card = JSON.parseObject(((ChatMessage) v.getTag()).getContent());
        activity.showPGDialog(StringRes.waiting);
        VoIpManager.getInstance().hJLoginAgain().subscribe(new HjLoginSubscriber(this, card.getString("starttimestamp"),
                card.getString("endtimestamp"), card.getBooleanValue("password"), card.getString("conferenceId")));
    }
}

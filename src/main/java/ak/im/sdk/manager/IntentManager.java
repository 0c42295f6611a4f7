package ak.im.sdk.manager;

import app.im.ui.activity.MainActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.pjsip.pjsua2.app.VoIpManager;

/**
 * Handles what the intent that started the main screen asks for once the user is logged in: the
 * chat a message notification opens, and the voice or video call a push announced. Each request
 * is handled once and then removed from the intent.
 */
public class IntentManager {
    private static final String TAG = "IntentManager";
    /**
     * The jid of the chat to open and its chat type (single, group, bot, channel).
     */
    public static final String EXTRA_CHAT_WITH = "intent_chat_with";
    public static final String EXTRA_CHAT_TYPE = "intent_chat_type";
    /**
     * The push payload (JSON) of a call; push_type "mcu" is a meeting, any other a voip call.
     */
    public static final String EXTRA_AV_PUSH = "intent_av_push";

    private static class Holder {
        static final IntentManager INSTANCE = new IntentManager();
    }

    public static IntentManager getSingleton() {
        return Holder.INSTANCE;
    }

    private IntentManager() {
    }

    public void handleChatIntent() {
        MainActivity main = getMainActivity();
        if (main == null) {
            return;
        }
        Intent intent = main.getIntent();
        String with = intent.getStringExtra(EXTRA_CHAT_WITH);
        if (with == null) {
            return;
        }
        String chatType = intent.getStringExtra(EXTRA_CHAT_TYPE);
        intent.removeExtra(EXTRA_CHAT_WITH);
        Logger.i(TAG, "open chat from intent:" + with + "," + chatType);
        if ("bot".equals(chatType)) {
            ActivityNavigator.startBotChatActivity(main, with, null, null);
        } else if ("channel".equals(chatType)) {
            ActivityNavigator.startChannelChatActivity(main, with, null, null);
        } else {
            ActivityNavigator.startChatActivity(main, with, null, chatType == null ? "single" : chatType, null);
        }
    }

    public void checkAVPushIntent() {
        MainActivity main = getMainActivity();
        if (main == null) {
            return;
        }
        Intent intent = main.getIntent();
        String push = intent.getStringExtra(EXTRA_AV_PUSH);
        if (push == null) {
            return;
        }
        intent.removeExtra(EXTRA_AV_PUSH);
        JSONObject payload;
        try {
            payload = JSON.parseObject(push);
        } catch (Exception e) {
            Logger.w(TAG, "illegal av push:" + push);
            return;
        }
        Logger.i(TAG, "handle av push:" + payload);
        if ("mcu".equals(payload.getString("push_type"))) {
            VoIpManager.getInstance().handleMCUPushMessage(payload);
        } else {
            VoIpManager.getInstance().handleVoIPPushMessage(payload);
        }
    }

    private static MainActivity getMainActivity() {
        return MainActivity.instanceRef == null ? null : MainActivity.instanceRef.get();
    }
}

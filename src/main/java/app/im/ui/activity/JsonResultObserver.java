package app.im.ui.activity;

import ak.rx.BaseObserver;
import app.im.utils.Logger;

import com.alibaba.fastjson.JSONObject;

/**
 * The result of a sensitive-content check: its message is shown when the file was refused.
 */
class JsonResultObserver extends BaseObserver<JSONObject> {
    final BaseChatActivity activity;

    JsonResultObserver(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onNext(JSONObject json) {
        Logger.d("JsonResultObserver", "check result:" + json);
        String msg = json == null ? null : json.getString("msg");
        if (msg != null && !"0".equals(json.getString("code"))) {
            activity.showToast(msg);
        }
    }
}

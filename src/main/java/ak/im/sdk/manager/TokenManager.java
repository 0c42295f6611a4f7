package ak.im.sdk.manager;

import app.im.utils.ActivityNavigator;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import ak.im.module.TokenException;
import com.asim.protobuf.Akeychat;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Upload tokens of the qiniu storage, asked of the app server (GET app/upload/token) for each
 * file: for a file of a chat (chat_name, chat_type) or for a file of no chat (record_type), with
 * its size. The answer is {"return_code":0,"token":...}. Call off the main thread.
 */
public class TokenManager {

    private static final String TAG = "TokenManager";

    private static final TokenManager instance = new TokenManager();

    public static TokenManager getSingleton() {
        return instance;
    }

    private TokenManager() {
    }

    /**
     * A token to upload a file of size bytes that belongs to no chat (an approval attachment, ...);
     * null when the server cannot be reached; a refusal throws TokenException with its reason.
     */
    public String getFreeQiNiuUploadToken(Akeychat.RecordType recordType, long size) throws TokenException {
        return queryToken("record_type", recordType.name(), null, size);
    }

    /**
     * A token to upload a file of size bytes into the chat chatName; null when the server cannot
     * be reached; a refusal throws TokenException with its reason.
     */
    public String getUploadToken(String chatName, Akeychat.ChatType chatType, long size) throws TokenException {
        return queryToken("chat_type", chatType.name(), chatName, size);
    }

    private String queryToken(String typeKey, String type, String chatName, long size) throws TokenException {
        String base = AppConfigManager.getInstance().getBaseURL();
        if (base == null) {
            Logger.w(TAG, "no server, no upload token");
            return null;
        }
        HttpUrl.Builder url = HttpUrl.get(base + "app/upload/token").newBuilder()
                .addQueryParameter(typeKey, type)
                .addQueryParameter("size", String.valueOf(size));
        if (!TextUtils.isEmpty(chatName)) {
            url.addQueryParameter("chat_name", chatName);
        }
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(base,
                AppConfigManager.getInstance().getAccessToken(), ActivityNavigator.isNeedVerifyCertificate(base)).build();
        Request request = new Request.Builder().url(url.build()).get().build();
        JSONObject answer;
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            answer = JSON.parseObject(body == null ? "" : body.string());
        } catch (Exception e) {
            Logger.w(TAG, "query upload token failed:" + e.getMessage());
            return null;
        }
        if (answer == null) {
            return null;
        }
        if (answer.getIntValue("return_code") != 0) {
            Logger.w(TAG, "no upload token:" + answer);
            throw new TokenException(Akeychat.OpBaseResult.newBuilder()
                    .setReturnCode(answer.getIntValue("return_code"))
                    .setDescription(String.valueOf(answer.getString("description"))).build());
        }
        return answer.getString("token");
    }
}

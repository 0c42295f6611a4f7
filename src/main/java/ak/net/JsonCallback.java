package ak.net;

import org.json.JSONObject;

/**
 * Callback of an HTTP upload whose server answers with JSON: the bytes sent so far, then the
 * answer or the failure.
 */
public abstract class JsonCallback {
    public abstract void onFailure(Exception e);

    public abstract void onProcess(long done, long total);

    public abstract void onSuccess(JSONObject json);
}

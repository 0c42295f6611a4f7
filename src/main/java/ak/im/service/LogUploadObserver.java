/*
 * Observes the reply to a log-upload notification and reports the outcome to AKCoreService. A zero
 * return code reports success with null. A non-zero code or an error reports the request's
 * collect_id, status and logurl as JSON. Then, if the XMPP connection is not effective, it waits
 * three seconds and retries through AKCoreService.retryLogUpload with the same params.
 */
package ak.im.service;

import ak.im.module.NotifyLogUploadResultBean;
import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class LogUploadObserver extends BaseObserver<NotifyLogUploadResultBean> {
    final AKCoreService service;
    /**
     * The original request fields, reused for the failure JSON and for each retry.
     */
    final Map params;

    LogUploadObserver(final AKCoreService service, final Map params) {
        super();
        this.service = service;
        this.params = params;
    }

    @Override
    public void onNext(final NotifyLogUploadResultBean notifyLogUploadResultBean) {
        if (notifyLogUploadResultBean.returnCode != 0) {
            notifyFailureAndRetry();
        } else {
            service.notifyLogUploadResult(null);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        notifyFailureAndRetry();
    }

    /** Reports the failure with the request fields; retries while the connection is down. */
    private void notifyFailureAndRetry() {
        JSONObject json = new JSONObject();
        json.put("collect_id", params.get("collect_id"));
        json.put("status", params.get("status"));
        json.put("logurl", params.get("logurl"));
        service.notifyLogUploadResult(json.toJSONString());
        // An effective connection ends retrying; otherwise each failure starts one more attempt,
        // so retries can repeat while the connection stays down.
        if (XmppManager.getInstance().isEffective()) {
            Logger.i("AKCoreService", "notify log upload, disconnection break");
            return;
        } else {
            try {
                Logger.i("AKCoreService", "notify log upload , connection retry");
                Thread.sleep(3000);
                AKCoreService.retryLogUpload(service, params);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

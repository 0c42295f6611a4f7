/*
 * Saves each Server it receives through AppConfigManager.setAndSaveServerInfo. On error it defers
 * to BaseObserver's handling and logs a discovery failure.
 */
package ak.im.service;

import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

class ServerSaveObserver extends BaseObserver<Server> {
    final AKCoreService service;

    ServerSaveObserver(final AKCoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.w("AKCoreService", "discover failed");
    }

    @Override
    public void onNext(Server t) {
        AppConfigManager.getInstance().setAndSaveServerInfo(t);
    }
}

/*
 * Receives the item list from a classify-create request and passes it to the presenter's view. The
 * progress dialog is closed on every outcome: next, error and completion. Errors are handled three
 * ways: an AKStrException shows its own des text, an IQException goes to ActivityNavigator, and
 * anything else shows the generic create-failure string.
 */
package app.presenter.impl;

import ak.im.module.AKStrException;
import ak.im.module.AsimMiYunClassifyItem;
import ak.im.module.IQException;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class CreateClassifyResultSubscriber extends BaseObserver<ArrayList<AsimMiYunClassifyItem>> {
    final MiYunClassifyPresenterImpl presenter;

    CreateClassifyResultSubscriber(MiYunClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        // Dismissing here as well as in onNext also covers a stream that completes without
        // emitting.
        presenter.view.getIBase().dismissPGDialog();
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.getIBase().dismissPGDialog();
        if (e instanceof AKStrException) {
            presenter.view.getIBase().showToast(((AKStrException) e).des);
        } else if (e instanceof IQException) {
            ActivityNavigator.handleIQException((IQException) e);
        } else {
            presenter.view.getIBase().showToast(StringRes.miyun_classify_create_fail);
        }
    }

    @Override
    public void onNext(ArrayList<AsimMiYunClassifyItem> asimMiYunClassifyItems) {
        presenter.view.getIBase().dismissPGDialog();
        presenter.view.refreshListView(asimMiYunClassifyItems);
    }
}

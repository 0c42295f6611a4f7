/*
 * Pushes a refreshed classify list to the view, then closes the progress dialog. Only onNext is
 * overridden, so the other callbacks fall back to BaseObserver.
 */
package app.presenter.impl;

import ak.im.module.AsimMiYunClassifyItem;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class RefreshClassifySubscriber extends BaseObserver<ArrayList<AsimMiYunClassifyItem>> {
    final MiYunClassifyPresenterImpl presenter;

    RefreshClassifySubscriber(MiYunClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ArrayList<AsimMiYunClassifyItem> result) {
        presenter.view.refreshListView(result);
        presenter.view.getIBase().dismissPGDialog();
    }
}

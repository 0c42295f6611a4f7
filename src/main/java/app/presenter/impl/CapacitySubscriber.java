package app.presenter.impl;

import ak.rx.BaseObserver;

import java.util.Map;

/**
 * The cloud's capacity for the folder screen; a failed query leaves the shown one.
 */
class CapacitySubscriber extends BaseObserver<Map.Entry<Long, Long>> {
    final MiYunClassifyPresenterImpl presenter;

    CapacitySubscriber(MiYunClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Map.Entry<Long, Long> capacity) {
        presenter.view.refreshCapacity(capacity);
    }
}

package app.im.ui.activity;

import ak.rx.BaseObserver;
import app.im.utils.Logger;

/**
 * The downloaded records were shown: they are read now.
 */
class ClearUnreadStatusSubscriber extends BaseObserver<Integer> {
    final DownloadRecordFragment fragment;

    ClearUnreadStatusSubscriber(DownloadRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Integer count) {
        Logger.i("DownloadRecordFragment", "records read:" + count);
    }
}

package app.im.ui.activity;

import ak.im.module.WebFileDownloadModel;
import ak.rx.BaseObserver;

import android.view.View;

/**
 * A download record and its file were deleted: its row goes, and the empty hint shows when it
 * was the last.
 */
class DeleteDownloadRecordSubscriber extends BaseObserver<Boolean> {
    final DownloadRecordFragment fragment;
    final WebFileDownloadModel model;

    DeleteDownloadRecordSubscriber(DownloadRecordFragment fragment, WebFileDownloadModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onNext(Boolean deleted) {
        fragment.adapter.removeOneItem(model);
        if (fragment.adapter.getItemCount() == 0) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

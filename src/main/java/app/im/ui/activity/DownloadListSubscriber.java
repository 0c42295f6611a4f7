/*
 * Receives a download list loaded for DownloadRecordFragment and switches that fragment between
 * its list and its empty-state text. It writes straight into the fragment's package-visible views
 * and adapter.
 */
package app.im.ui.activity;

import ak.im.module.WebFileDownloadModel;
import ak.rx.BaseObserver;

import android.view.View;

import java.util.List;

class DownloadListSubscriber extends BaseObserver<List<WebFileDownloadModel>> {
    final DownloadRecordFragment owner;

    DownloadListSubscriber(DownloadRecordFragment downloadRecordFragment) {
        this.owner = downloadRecordFragment;
    }

    @Override
    public void onNext(List<WebFileDownloadModel> webFileDownloadModels) {
        // An empty list leaves the adapter's current rows as they are and only hides the list.
        if (webFileDownloadModels.size() > 0) {
            owner.recyclerView.setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.GONE);
            owner.adapter.refreshList(webFileDownloadModels);
        } else {
            owner.emptyView.setVisibility(View.VISIBLE);
            owner.recyclerView.setVisibility(View.GONE);
        }
    }
}

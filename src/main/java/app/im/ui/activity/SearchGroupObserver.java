/*
 * Collects search results for SearchActivity and refreshes which results are visible.
 */
package app.im.ui.activity;

import ak.im.module.SearchResultModel;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class SearchGroupObserver extends BaseObserver<ArrayList<SearchResultModel>> {
    final SearchActivity activity;

    SearchGroupObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onComplete() {
        Logger.i("SearchActivity", "all search progress-U-G-C complete");
        this.activity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.getIBaseActivity().dismissPGDialog();
        e.printStackTrace();
    }

    @Override
    public void onNext(ArrayList<SearchResultModel> searchResultModels) {
        Logger.i("SearchActivity", "all search progress next");
        // Results are appended and the list is not cleared first, so each emission adds to what is
        // already shown.
        this.activity.getResultList().addAll(searchResultModels);
        // The activity's current searchId is read at delivery time and is not captured in advance.
        this.activity.updateResultVisibility(this.activity.searchId);
    }
}

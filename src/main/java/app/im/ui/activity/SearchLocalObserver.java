/*
 * Delivers local search results to SearchActivity, replacing the list that was shown before.
 */
package app.im.ui.activity;

import ak.event.SearchEvent;
import ak.im.module.SearchResultModel;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class SearchLocalObserver extends BaseObserver<ArrayList<SearchResultModel>> {
    final SearchActivity activity;
    final SearchEvent searchTask;

    /**
     * The search event is captured so that its searchId, taken at construction time, is passed
     * along with these results.
     */
    SearchLocalObserver(SearchActivity searchActivity, SearchEvent searchTask) {
        this.activity = searchActivity;
        this.searchTask = searchTask;
    }

    @Override
    public void onComplete() {
        this.activity.getIBaseActivity().dismissPGDialog();
        Logger.i("SearchActivity", "local search progress complete");
    }

    @Override
    public void onError(Throwable e) {
        this.activity.getIBaseActivity().dismissPGDialog();
        e.printStackTrace();
        Logger.i("SearchActivity", "all search progress encounter exception");
    }

    @Override
    public void onNext(ArrayList<SearchResultModel> searchResultModels) {
        SearchActivity searchActivity = this.activity;
        // The list is cleared before the new results are added, so only the latest local search
        // stays visible; this differs from SearchGroupObserver, which appends.
        searchActivity.getResultList().clear();
        searchActivity.getResultList().addAll(searchResultModels);
        this.activity.updateResultVisibility(this.searchTask.searchId);
        Logger.i("SearchActivity", "all search progress will finish");
    }
}

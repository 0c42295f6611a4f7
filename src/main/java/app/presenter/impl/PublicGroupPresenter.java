package app.presenter.impl;

import ak.im.module.Group;
import ak.im.sdk.manager.GroupManager;
import app.im.ui.activity.PublicGroupFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The public groups page: the server's public groups whose name contains what was typed, a page
 * at a time (PublicGroupQueryObserver for the first, PublicGroupMoreObserver for the next ones).
 */
public class PublicGroupPresenter {
    final String TAG = "PublicGroupPresenter";
    private static final int PAGE_SIZE = 20;

    final PublicGroupFragment view;
    final List<Group> groupList = new ArrayList<>();
    boolean isQuerying;
    long totalCount;
    /**
     * Shown when nothing is found; null shows the plain empty state.
     */
    String emptyTip;
    private String key = "";
    private int page = 1;

    public PublicGroupPresenter(PublicGroupFragment view) {
        this.view = view;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public void queryPublicGroup(String key, String emptyTip) {
        if (isQuerying) {
            return;
        }
        this.key = key == null ? "" : key;
        this.emptyTip = emptyTip;
        page = 1;
        isQuerying = true;
        query().subscribe(new PublicGroupQueryObserver(this));
    }

    /**
     * The next page, while there is one.
     */
    public void loadMore() {
        if (isQuerying || groupList.size() >= totalCount) {
            return;
        }
        page++;
        isQuerying = true;
        query().subscribe(new PublicGroupMoreObserver(this));
    }

    private Observable<ak.im.module.PublicGroupInfo> query() {
        String asked = key;
        int pageAsked = page;
        return Observable.fromCallable(() -> GroupManager.getInstance().queryPublicGroup(asked, pageAsked, PAGE_SIZE, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Counts the address book's users and the public groups once, when the presenter is built. On an
 * io thread it asks for a single entry of each public list with an empty filter, only to read the
 * total counts. On the main thread it then stores both totals in the activity and refreshes the
 * title. destroy disposes that one subscription.
 */
package app.presenter.impl;

import ak.im.module.AddressBookInfo;
import ak.im.module.PublicGroupInfo;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.presenter.Presenter;
import app.im.ui.activity.AddressBookActivity;
import app.im.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The address book screen's counts: how many users the enterprise's address book holds and how
 * many public groups there are, shown in the title of each page.
 */
public class AddressBookPresenterImpl implements Presenter {
    private static final String TAG = "AddressBookPresenterImpl";

    private final AddressBookActivity view;
    private final Disposable counting;

    public AddressBookPresenterImpl(AddressBookActivity view) {
        this.view = view;
        counting = Observable.fromCallable(() -> {
            AddressBookInfo users = UserManager.getInstance().queryPublicUser("", 1, 1, false);
            PublicGroupInfo groups = GroupManager.getInstance().queryPublicGroup("", 1, 1, false);
            // A null reply counts as 0, e.g. no address book info and a group reply with total 12
            // gives {0, 12}.
            return new long[]{users == null ? 0 : users.mTotalCount, groups == null ? 0 : groups.mTotalCount};
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totals -> {
                    view.setmTotalUsers(totals[0]);
                    view.setmTotalGroups(totals[1]);
                    // The current page's title is rebuilt with the new totals only when
                    // getLastIndex is 0 or more.
                    if (view.getLastIndex() >= 0) {
                        view.setTitleByCurentFragment(view.getmCurrentIndex());
                    }
                }, e -> Logger.w(TAG, "count failed:" + e.getMessage()));
    }

    @Override
    public void destroy() {
        counting.dispose();
    }
}

/*
 * Shows or clears the name-check tip on the classify view from a numeric result. Codes 1 to 3 show
 * the matching warning string, while 0 and any other value clear it. Errors and completion do
 * nothing, so a failed check leaves the previous tip showing.
 */
package app.presenter.impl;

import ak.rx.BaseObserver;
import app.im.AppContext;
import app.im.StringRes;

class NameCheckSubscriber extends BaseObserver<Integer> {
    final MiYunClassifyPresenterImpl presenter;

    NameCheckSubscriber(MiYunClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Integer checkResult) {
        // 1: illegal name, 2: name already used, 3: name too long, otherwise no tip
        switch (checkResult) {
            // Both 0 and the default branch hide the tip and pass null as the text.
            case 0:
                presenter.view.refreshNameCheckTips(false, null);
                break;
            case 1:
                presenter.view.refreshNameCheckTips(true, AppContext.get().getString(StringRes.miyun_classify_name_illegal));
                break;
            case 2:
                presenter.view.refreshNameCheckTips(true, AppContext.get().getString(StringRes.miyun_classify_name_used));
                break;
            case 3:
                presenter.view.refreshNameCheckTips(true, AppContext.get().getString(StringRes.miyun_classify_name_too_long));
                break;
            default:
                presenter.view.refreshNameCheckTips(false, null);
                break;
        }
    }
}

package app.presenter.impl;

import ak.rx.BaseObserver;

import java.util.ArrayList;

/**
 * Anti-screenshot text was drawn into an image: the image goes on as the broadcast, with the
 * length of the text it shows.
 */
class TextImageObserver extends BaseObserver<Object> {

    final IBroadcastPresenterImpl presenter;
    final String text;

    TextImageObserver(IBroadcastPresenterImpl presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object images) {
        presenter.handleImage((ArrayList<String>) images, text);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}

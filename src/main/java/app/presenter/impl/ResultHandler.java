package app.presenter.impl;

import ak.load.Loader;

import io.reactivex.functions.Function;

/**
 * Passes each result through unchanged after keeping it under the stored key.
 */
public final class ResultHandler implements Function<Loader.Result, Loader.Result> {
    private final String key;

    public ResultHandler(String key) {
        this.key = key;
    }

    @Override
    public final Loader.Result apply(Loader.Result result) throws Exception {
        String key = this.key;
        LoaderPresenterImpl.keepResult(key, result);
        return result;
    }
}

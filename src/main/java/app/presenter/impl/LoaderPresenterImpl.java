package app.presenter.impl;

import ak.load.Loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last result loaded under each key (ResultHandler hands each one in as it passes).
 */
public class LoaderPresenterImpl {
    private static final Map<String, Loader.Result> results = new ConcurrentHashMap<>();

    static void keepResult(String key, Loader.Result result) {
        results.put(key, result);
    }
}

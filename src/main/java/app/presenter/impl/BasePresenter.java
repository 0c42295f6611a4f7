package app.presenter.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the presenters: a handler to post results back to the main thread.
 */
public class BasePresenter {
    protected Handler handler = new Handler(Looper.getMainLooper());
}

package ak.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer base that most subscribers extend: keeps the subscription so that the observer
 * itself can be disposed. Subclasses handle onNext; errors and completion are ignored unless
 * overridden.
 */
public abstract class BaseObserver<T> implements Observer<T>, Disposable {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }
}

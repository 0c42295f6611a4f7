package ak.presenter;

/**
 * A presenter that works for a screen until the screen releases it.
 */
public interface Presenter {
    void destroy();
}

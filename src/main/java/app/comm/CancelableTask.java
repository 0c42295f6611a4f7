package app.comm;

/**
 * A task that can be told not to do its work any more (a pending long press that was released).
 */
public interface CancelableTask {
    void kill();
}

package ak.handler;

/**
 * One piece of work queued to MessageManager's sender or receiver thread, run there by execute().
 */
public interface ReOperation {
    void execute();
}

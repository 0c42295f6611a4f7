package ak.event;

/**
 * The chat screen must close.
 */
public class FinishActivityEvent {
}

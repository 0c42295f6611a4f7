package ak.event;

/**
 * A face liveness check is required.
 */
public class LiveVerifyEvent {
}

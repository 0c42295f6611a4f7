package ak.event;

/**
 * My own information must be shown again.
 */
public class MyInfoRefreshEvent {
}

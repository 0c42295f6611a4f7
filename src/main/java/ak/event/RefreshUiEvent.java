package ak.event;

/**
 * The chat view must be refreshed.
 */
public class RefreshUiEvent {
}

package ak.event;

/**
 * Switches the microphone of the current call.
 */
public class MuteSwitchEvent {
}

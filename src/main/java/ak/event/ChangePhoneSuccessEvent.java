package ak.event;

/**
 * My phone number was changed.
 */
public class ChangePhoneSuccessEvent {
}

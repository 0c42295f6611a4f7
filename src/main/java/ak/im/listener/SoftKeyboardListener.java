package ak.im.listener;

/**
 * Told when the soft keyboard of the screen opens or closes (see
 * IBaseActivity.registerSoftKeyboardListener).
 */
public interface SoftKeyboardListener {

    void softKeyboardOpen();

    void softKeyboardClose();
}

package ak.im.blue.intface;

/**
 * Hears a press of the BLE key's button (BaseABKey.KEY_CLICK or KEY_DOUBLECLICK).
 */
public interface OnKeyListener {
    void onKey(byte key);
}

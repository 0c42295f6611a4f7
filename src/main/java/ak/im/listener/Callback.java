package ak.im.listener;

/**
 * A call without arguments, e.g. when the security mode changed and the screen restyles itself.
 */
public interface Callback {

    void callback();
}

package ak.im.modules.redpacket;

/**
 * Whether a red packet of the given total and number may be sent.
 */
public class RedPocketCheckResult {
}

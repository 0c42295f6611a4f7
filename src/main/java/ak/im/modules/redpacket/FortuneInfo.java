package ak.im.modules.redpacket;

/**
 * My balance (fortune) on the red packet server.
 */
public class FortuneInfo {
}

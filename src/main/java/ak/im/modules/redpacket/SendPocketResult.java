package ak.im.modules.redpacket;

/**
 * The server's answer to a sent red packet.
 */
public class SendPocketResult {
}

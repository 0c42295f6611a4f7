package ak.im.modules.redpacket;

/**
 * The details of one red packet and who opened it.
 */
public class PocketDetail {
}

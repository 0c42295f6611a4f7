package ak.im.modules.redpacket;

/**
 * One page of my red packets.
 */
public class PocketListPage {
}

package ak.im.modules.redpacket;

/**
 * The red packet themes the server offers.
 */
public class PocketThemeInfo {
}

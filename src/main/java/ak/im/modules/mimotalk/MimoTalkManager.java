package ak.im.modules.mimotalk;

import ak.im.module.ChatMessage;
import ak.im.module.User;
import ak.im.sdk.manager.AppConfigManager;

import sdk.bds.BdsDevice;

/**
 * The app's side of the satellite (BDS) talkback device: the "my satellite" session, the
 * satellite address of a contact, and whether the device is connected.
 */
public class MimoTalkManager {

    private static final MimoTalkManager INSTANCE = new MimoTalkManager();

    /**
     * Chat type of a text that goes out through the satellite device.
     */
    public static final String CHAT_TYPE_SATELLITE = "satellite";

    public static MimoTalkManager obtainInstance() {
        return INSTANCE;
    }

    private MimoTalkManager() {
    }

    /**
     * The name of the session with the user's own satellite device.
     */
    public String obtainSessionWith() {
        return "my_satellite." + AppConfigManager.getInstance().getUsername();
    }

    public boolean checkIsConnectedToSatelliteDevice() {
        return BdsDevice.getInstance().isConnected();
    }

    public boolean checkIsSatelliteSession(String with) {
        return with != null && with.equals(obtainSessionWith());
    }

    /**
     * The BDS id of the user for a satellite text, otherwise null.
     */
    public static String obtainMiMoAddress(String mimoTalkChatType, User user) {
        if (!CHAT_TYPE_SATELLITE.equals(mimoTalkChatType) || user == null) {
            return null;
        }
        return user.getBdsId();
    }

    /**
     * A text typed in the satellite session (extraTag "satellite") goes out through the device:
     * it is marked so, with the address of the chat's contact.
     */
    public static void generateOneTextMessageExtra(ChatMessage msg, String name, String extraTag) {
        if (!CHAT_TYPE_SATELLITE.equals(extraTag)) {
            return;
        }
        msg.setMimoTalkChatType(extraTag);
        msg.setMimoTalkAddress(name);
    }
}

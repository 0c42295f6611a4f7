package ak.im.modules.mimotalk;

/**
 * Information a satellite talkback device reports about itself ($ICXX).
 */
public class MimoTalkDeviceInfo {
    private String broadcastId;
    private String serviceFrequency;
    private String communicationLevel;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getServiceFrequency() {
        return serviceFrequency;
    }

    public String getCommunicationLevel() {
        return communicationLevel;
    }
}

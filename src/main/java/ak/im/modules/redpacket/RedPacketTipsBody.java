package ak.im.modules.redpacket;

/**
 * The content of the tip sent when a red packet was opened: who opened whose packet, from which
 * message.
 */
public class RedPacketTipsBody {
    private String creater;
    private String receiver;
    private String messageId;
    private String walletid;

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getWalletid() {
        return walletid;
    }

    public void setWalletid(String walletid) {
        this.walletid = walletid;
    }
}

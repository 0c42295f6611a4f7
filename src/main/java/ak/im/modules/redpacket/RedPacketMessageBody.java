package ak.im.modules.redpacket;

/**
 * The content of a red packet message: the wallet (packet) id and who sent it.
 */
public class RedPacketMessageBody {
    private String walletid;
    private String creater;

    public String getWalletid() {
        return walletid;
    }

    public void setWalletid(String walletid) {
        this.walletid = walletid;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }
}

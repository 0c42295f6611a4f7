package ak.im.modules.redpacket;

/**
 * The server's answer to a sent red packet: code 0 and the packet's wallet id.
 */
public class SendPocketResult {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String walletid;

        public String getWalletid() {
            return walletid;
        }
    }
}

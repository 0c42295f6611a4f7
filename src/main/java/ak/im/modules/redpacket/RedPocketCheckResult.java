package ak.im.modules.redpacket;

/**
 * Whether a red packet of the given total and number may be sent: code 0, or another code and
 * msg (such as a balance too small), with the balance.
 */
public class RedPocketCheckResult {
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
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}

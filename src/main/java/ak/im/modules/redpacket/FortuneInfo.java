package ak.im.modules.redpacket;

/**
 * My balance (fortune) on the red packet server: code 0 and data, or another code and msg.
 */
public class FortuneInfo {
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
        /** Money, as the server formats it ("0.00"). */
        private String balance;
        private long points;

        public String getBalance() {
            return balance;
        }

        public long getPoints() {
            return points;
        }
    }
}

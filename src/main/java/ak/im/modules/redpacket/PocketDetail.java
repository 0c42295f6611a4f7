/*
 * Holds the red packet server's answer for one packet: a code and msg around Data, which carries
 * the packet's wallet id, creator, title, total and num, and a Receiver for each person who opened
 * it.
 */
package ak.im.modules.redpacket;

import java.util.List;

/**
 * The details of one red packet and who opened it.
 */
public class PocketDetail {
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
        private String creater;
        private String title;
        private String total;
        private int num;
        /**
         * Null when the answer carries no list, because the field has no default; a caller should
         * check before it iterates.
         */
        private List<Receiver> list;

        public String getWalletid() {
            return walletid;
        }

        public String getCreater() {
            return creater;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }

        public int getNum() {
            return num;
        }

        public List<Receiver> getList() {
            return list;
        }
    }

    /**
     * One opening of the packet: who received it, how much and when, each kept as the text the
     * server sent.
     */
    public static class Receiver {
        private String receiver;
        private String money;
        private String time;

        public String getReceiver() {
            return receiver;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}

/*
 * One page of the red packet list as the server answers it: code and msg, then Data with the page
 * number, a total and the Items of that page. Each Item is a packet with its wallet id, direction,
 * money, creator and time.
 */
package ak.im.modules.redpacket;

import java.util.List;

/**
 * One page of my red packets, sent and received.
 */
public class PocketListPage {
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
        private int page;
        private int total;
        /**
         * Null when the answer carries no list, because the field has no default; a caller should
         * check before it iterates.
         */
        private List<Item> list;

        public int getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }

        public List<Item> getList() {
            return list;
        }
    }

    /** A packet: dir "send" or "receive", money as formatted by the server. */
    public static class Item {
        private String walletid;
        private String dir;
        private String money;
        private String creater;
        /**
         * Kept as the server's text and never parsed here.
         */
        private String time;

        public String getWalletid() {
            return walletid;
        }

        public String getDir() {
            return dir;
        }

        public String getMoney() {
            return money;
        }

        public String getCreater() {
            return creater;
        }

        public String getTime() {
            return time;
        }
    }
}

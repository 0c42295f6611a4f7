package ak.im.modules.redpacket;

/**
 * Whether I may open a red packet: data.count 1 = already opened by me, data.time 1 = expired,
 * data.isout 0 = packets left.
 */
public class PocketCheckResult {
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
        private int count;
        private int time;
        private int isout;

        public int getCount() {
            return count;
        }

        public int getTime() {
            return time;
        }

        public int getIsout() {
            return isout;
        }
    }
}

package ak.im.module;

/**
 * The MCU's answer to a read/write request, framed like the request: the result code (0x00 when
 * the MCU did it), the data length, the data, then the CRC.
 */
public class ResponseFrame {
    private final byte code;
    private final byte[] responseData;

    private ResponseFrame(byte code, byte[] responseData) {
        this.code = code;
        this.responseData = responseData;
    }

    public boolean isResults() {
        return code == 0x00;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    /**
     * The frame in data, or null when data is shorter than its length byte says.
     */
    public static ResponseFrame parseResponseFrame(byte[] data) {
        if (data == null || data.length < 2) {
            return null;
        }
        int len = data[1] & 0xFF;
        if (data.length < 2 + len) {
            return null;
        }
        byte[] body = new byte[len];
        System.arraycopy(data, 2, body, 0, len);
        return new ResponseFrame(data[0], body);
    }
}

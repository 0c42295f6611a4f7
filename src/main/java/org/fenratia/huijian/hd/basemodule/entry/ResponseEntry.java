/*
 * Response envelope of a Header, an untyped data payload and a ResultEntry result.
 */
package org.fenratia.huijian.hd.basemodule.entry;

public class ResponseEntry {

    private Header header;
    /**
     * Typed as Object, so readers must check or cast the payload themselves.
     */
    private Object data;
    private ResultEntry result;

    public ResponseEntry() {
    }

    public ResponseEntry(Header header, Object data, ResultEntry result) {
        this.header = header;
        this.data = data;
        this.result = result;
    }

    public Object getData() {
        return data;
    }

    public Header getHeader() {
        return header;
    }

    public ResultEntry getResult() {
        return result;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setResult(ResultEntry result) {
        this.result = result;
    }

    /**
     * Nested header and result print through their own toString; data is unquoted, unlike in
     * RequestEntry.
     */
    @Override
    public String toString() {
        return "ResponseEntry{" +
                "header=" + header +
                ", data=" + data +
                ", result=" + result +
                '}';
    }
}

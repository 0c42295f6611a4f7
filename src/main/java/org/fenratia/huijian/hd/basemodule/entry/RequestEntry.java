/*
 * Pairs a Header with a String payload as one request envelope.
 */
package org.fenratia.huijian.hd.basemodule.entry;

public class RequestEntry {

    private Header header;

    private String data;

    public RequestEntry() {
    }

    public RequestEntry(Header header, String data) {
        this.header = header;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public Header getHeader() {
        return header;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * The header prints through Header.toString, and data is quoted.
     */
    @Override
    public String toString() {
        return "RequestEntry{" +
                "header=" + header +
                ", data='" + data + '\'' +
                '}';
    }
}

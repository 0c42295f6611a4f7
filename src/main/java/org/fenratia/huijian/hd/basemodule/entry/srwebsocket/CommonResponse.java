/*
 * Generic envelope for a server reply: conference id, type, message, numeric code, a text content,
 * and a payload of type T in data. GsonResponsePasare passes CommonResponse<T> as the target type
 * when parsing, and its deal() returns only the data field.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

public class CommonResponse<T> {
    private String confid;
    private String type;
    private String msg;
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getConfid() {
        return confid;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Declared after the accessors, which Java allows; it stays null until set or filled by
     * parsing.
     */
    private T data;
}

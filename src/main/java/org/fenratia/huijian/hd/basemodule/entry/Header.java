/*
 * Serializable message header holding routing strings (endpoint, to, from), sign and traces, plus
 * int id, schema and action, with getters, setters and a toString that lists every field.
 */
package org.fenratia.huijian.hd.basemodule.entry;

import java.io.Serializable;

public class Header implements Serializable {

    /**
     * Defaults when unset: id 0, schema 0, action 1, all strings null.
     */
    private int id = 0;
    private String sign;
    private String endpoint;
    private String to;
    private String from;
    private String traces;

    private int schema = 0;
    /**
     * The only field whose default is not zero or null.
     */
    private int action = 1;

    public int getAction() {
        return action;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public int getSchema() {
        return schema;
    }

    public String getSign() {
        return sign;
    }

    public String getTo() {
        return to;
    }

    public String getTraces() {
        return traces;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchema(int schema) {
        this.schema = schema;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTraces(String traces) {
        this.traces = traces;
    }

    /**
     * Strings are wrapped in quotes, so a null one prints as sign='null' while the ints print
     * bare.
     */
    @Override
    public String toString() {
        return "Header{" +
                "id=" + id +
                ", sign='" + sign + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", to='" + to + '\'' +
                ", from='" + from + '\'' +
                ", traces='" + traces + '\'' +
                ", schema=" + schema +
                ", action=" + action +
                '}';
    }
}

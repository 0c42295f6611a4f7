package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

/**
 * Envelope for a server push: conference id, type and a content of type T. Unlike CommonResponse,
 * the typed payload sits in content, which PushResponsePasare parses into and returns.
 */
public class PushResponse<T> {

    private String confid;
    private String type;
    private T content;

    public String getConfid() {
        return confid;
    }

    public T getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}

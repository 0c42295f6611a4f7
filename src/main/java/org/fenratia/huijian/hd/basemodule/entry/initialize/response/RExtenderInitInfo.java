/*
 * Response value pairing an extender uid with its RInitOptions. Both fields start null and are set
 * only through setters; toString quotes the uid and nests the options' own toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

public class RExtenderInitInfo {
    private String uid;
    private RInitOptions options;

    public RInitOptions getOptions() {
        return options;
    }

    public String getUid() {
        return uid;
    }

    public void setOptions(RInitOptions options) {
        this.options = options;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RExtenderInitInfo{" +
                "uid='" + uid + '\'' +
                ", options=" + options +
                '}';
    }
}

/*
 * Pairs a screen id with its RScreenOptions.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

public class RScreen {
    /**
     * id stays -1 and options null until the setters run.
     */
    private int id = -1;
    private RScreenOptions options;

    public int getId() {
        return id;
    }

    public RScreenOptions getOptions() {
        return options;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(RScreenOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "RScreen{" +
                "id=" + id +
                ", options=" + options +
                '}';
    }
}

/*
 * Holds one screen's settings: a resolution RRect, a name, a hidden flag, a mode id and IP
 * options. Each getter and setter reads or writes its field directly with no checks.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

public class RScreenOptions {
    /**
     * resolution, name and ip_options stay null until set. toString prints them as null, with name
     * shown as 'null'.
     */
    private RRect resolution;
    private String name;
    /**
     * A new instance counts as hidden and has modeid -1 until the setters change them.
     */
    private boolean is_hidden = true;
    private int modeid = -1;
    private RIPScreenOptions ip_options;

    public RIPScreenOptions getIp_options() {
        return ip_options;
    }

    public int getModeid() {
        return modeid;
    }

    public String getName() {
        return name;
    }

    public RRect getResolution() {
        return resolution;
    }

    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIp_options(RIPScreenOptions ip_options) {
        this.ip_options = ip_options;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolution(RRect resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return "RScreenOptions{" +
                "resolution=" + resolution +
                ", name='" + name + '\'' +
                ", is_hidden=" + is_hidden +
                ", modeid=" + modeid +
                ", ip_options=" + ip_options +
                '}';
    }
}

package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/** Answer of the properties request: where to download the configuration file. */
public class ConfProPertiesBean {
    public String url;

    @Override
    public String toString() {
        return "ConfProPertiesBean{" +
                "url='" + url + '\'' +
                '}';
    }
}

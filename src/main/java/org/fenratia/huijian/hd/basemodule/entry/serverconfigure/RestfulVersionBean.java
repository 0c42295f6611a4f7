/*
 * Holds the version answer as public fields, with the version string inside the nested data.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/** Answer of /api/version/get: "200" and the server's REST version. */
public class RestfulVersionBean {
    public String code;
    public String errorCode;
    public data data;

    @Override
    public String toString() {
        // A missing data prints as data=null, because string concatenation turns a null reference
        // into "null".
        return "RestfulVersionBean{" +
                "code='" + code + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                '}';
    }

    public static class data {
        public String version;

        @Override
        public String toString() {
            return "data{" +
                    "version='" + version + '\'' +
                    '}';
        }
    }
}

/*
 * Holds one decoding capability as a resolution paired with a decoder count, used as the max and
 * min ability inside the extender options. Because the class is Serializable, Java serialization
 * of an instance also needs RResolution to be serializable.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import java.io.Serializable;

public class RExtenderAbility implements Serializable {
    private RResolution decoding_resolution;
    private int decoding_num = 1;

    /**
     * Stores both arguments as given without checks, so a null resolution or a zero or negative
     * count is kept as is.
     */
    public RExtenderAbility(RResolution decoding_resolution, int decoding_num) {
        this.decoding_resolution = decoding_resolution;
        this.decoding_num = decoding_num;
    }

    public int getDecoding_num() {
        return decoding_num;
    }

    public RResolution getDecoding_resolution() {
        return decoding_resolution;
    }

    public void setDecoding_num(int decoding_num) {
        this.decoding_num = decoding_num;
    }

    public void setDecoding_resolution(RResolution decoding_resolution) {
        this.decoding_resolution = decoding_resolution;
    }

    /**
     * Prints the resolution through its own toString, so a null resolution shows as "null".
     */
    @Override
    public String toString() {
        return "RExtenderAbility{" +
                "decoding_resolution=" + decoding_resolution +
                ", decoding_num=" + decoding_num +
                '}';
    }
}

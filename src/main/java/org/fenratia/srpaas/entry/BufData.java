/*
 * Holds separate Y, U and V plane buffers through plain getters and setters, with no size checks.
 */
package org.fenratia.srpaas.entry;

import java.nio.ByteBuffer;

public class BufData {
    /**
     * All three buffers stay null until their setters are called.
     */
    private ByteBuffer yData;
    private ByteBuffer uData;
    private ByteBuffer vData;

    public ByteBuffer getuData() {
        return uData;
    }

    public ByteBuffer getvData() {
        return vData;
    }

    public ByteBuffer getyData() {
        return yData;
    }

    public void setuData(ByteBuffer uData) {
        this.uData = uData;
    }

    public void setvData(ByteBuffer vData) {
        this.vData = vData;
    }

    public void setyData(ByteBuffer yData) {
        this.yData = yData;
    }
}

/*
 * Callback contract with two update overloads, each passing an int index, three data buffers (byte
 * arrays or ByteBuffers) and a width and height.
 */
package org.fenratia.srpass.render.opengl.util;

import java.nio.ByteBuffer;

public interface MediaCodecListen {
    void update(int index, byte[] buf, byte[] buf2, byte[] buf3, int width, int height);
    void update(int index, ByteBuffer textureData, ByteBuffer textureData2, ByteBuffer textureData3, int width, int height);
}

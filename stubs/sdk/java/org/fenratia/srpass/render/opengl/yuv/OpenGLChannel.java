// Stand-in for the SR render library's YUV channel (the vendor render library is not available).
package org.fenratia.srpass.render.opengl.yuv;

import android.content.Context;

import java.nio.ByteBuffer;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;

/**
 * One YUV video channel of a GLSurfaceViewTexture. The stand-in engine sends no frames, so there
 * is nothing to draw.
 */
public class OpenGLChannel {

    public int index;
    private ChanneItem channeItem;

    public OpenGLChannel(Context context) {
    }

    public void setChannelItem(ChanneItem channeItem) {
        this.channeItem = channeItem;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void update(byte[] y, byte[] u, byte[] v, int width, int height) {
    }

    public void updateBuffer(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
    }

    public void drawFrame() {
    }
}

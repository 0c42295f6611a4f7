// Stand-in for the SR render library's H.264 channel (the vendor render library is not available).
package org.fenratia.srpass.render.opengl.h264;

import android.content.Context;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;
import org.fenratia.srpass.render.opengl.util.CodecListen;

/**
 * One H.264 video channel of a GLSurfaceViewCodecTexture: decodes the frames it gets and asks its
 * CodecListen to draw. The stand-in engine sends no frames, so there is nothing to decode.
 */
public class OpenGlCodecChannel {

    public int index;
    private ChanneItem channeItem;
    private CodecListen codecListen;

    public OpenGlCodecChannel(Context context) {
    }

    public void setChannelItem(ChanneItem channeItem) {
        this.channeItem = channeItem;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCodecListen(CodecListen codecListen) {
        this.codecListen = codecListen;
    }

    public void onCodecFrame(int index, byte[] frame, int length, int width, int height, int format) {
    }

    public void drawFrame() {
    }

    public void release() {
    }
}

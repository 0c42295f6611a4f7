/*
 * Single-method callback contract that passes one int index to its implementer.
 */
package org.fenratia.srpass.render.opengl.util;

public interface CodecListen {
    void onCodecDraw(int index);
}

// Stand-in for the SR render library's video surface (the vendor render library is not available).
package org.fenratia.srpass.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface a GLFrameRenderer draws one video into.
 */
public class GLFrameSurface extends GLSurfaceView {

    public GLFrameSurface(Context context) {
        super(context);
    }
}

// Stand-in for the vendor camera library's local preview surface (the library is not available).
package app.camera.control;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface a CameraRender draws the local camera preview into.
 */
public class CameraGLSurfaceView extends GLSurfaceView {

    public CameraGLSurfaceView(Context context) {
        super(context);
    }
}

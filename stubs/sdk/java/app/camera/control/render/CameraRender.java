// Stand-in for the vendor camera library's local preview renderer (the library is not available).
package app.camera.control.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.camera.control.CameraGLSurfaceView;

/**
 * Draws the local camera preview into its CameraGLSurfaceView. The stand-in capture produces no
 * frames, so it only clears the surface at the size it is given.
 */
public class CameraRender implements GLSurfaceView.Renderer {

    private final CameraGLSurfaceView surface;
    private boolean removed;

    public CameraRender(CameraGLSurfaceView surface, Context context) {
        this.surface = surface;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (removed) {
            return;
        }
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** The view was laid out anew (rotation): draw at the new size. */
    public void updateLocalVideo(int width, int height) {
        removed = false;
        surface.requestRender();
    }

    /** Stops drawing into the surface, which is being taken off the screen. */
    public void removeRender() {
        removed = true;
    }

    /** Blanks the surface. */
    public void clear() {
        surface.requestRender();
    }
}

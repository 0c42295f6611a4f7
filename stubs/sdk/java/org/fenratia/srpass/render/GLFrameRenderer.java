// Stand-in for the SR render library's video renderer (the vendor render library is not available).
package org.fenratia.srpass.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one video into its GLFrameSurface and keeps the zoom and pan of that video as a GL model
 * matrix over a full-view quad. No frames reach it from the stand-in engine, so it only clears
 * the surface; the matrix still follows the user's pinch and drag, since the annotation layer
 * maps its touches through it.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {

    /** The quad the video is drawn on: x,y of its four corners in GL coordinates. */
    private final float[] openGlPm = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private final float[] mMatrix = new float[16];
    private final GLFrameSurface surface;
    private float curScale = 1f;
    private int screenWidth;
    private int screenHeight;
    private boolean mirror;
    private boolean stopDraw;
    private int frameWidth;
    private int frameHeight;
    private byte[][] frame;

    public GLFrameRenderer(GLFrameSurface surface, Context context) {
        this.surface = surface;
        Matrix.setIdentityM(mMatrix, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        updateScreenData(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (stopDraw) {
            return;
        }
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** Pauses (stop) or resumes drawing; clear also blanks the surface now. */
    public void stopOrStartDraw(boolean stop, boolean clear) {
        stopDraw = stop;
        if (clear) {
            surface.requestRender();
        }
    }

    /**
     * Takes the newest I420 frame of this video and asks for a draw; the stand-in keeps the
     * frame (planes and size) but draws no picture.
     */
    public void update(int width, int height, byte[] y, byte[] u, byte[] v) {
        frameWidth = width;
        frameHeight = height;
        frame = new byte[][]{y, u, v};
        if (!stopDraw) {
            surface.requestRender();
        }
    }

    /** Releases the video; the stand-in holds no GL objects. */
    public void freeRender() {
    }

    /** Size of the view in pixels, used to turn a drag into GL units. */
    public void updateScreenData(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Multiplies the zoom by scale (kept at 1 or more) and moves the video by dx,dy pixels, never
     * past its edges. Scale 0 resets to the unzoomed video. Returns whether the video is zoomed.
     */
    public boolean matrix(float scale, float dx, float dy) {
        if (scale == 0) {
            clearScale();
            return false;
        }
        curScale = Math.max(1f, curScale * scale);
        float tx = mMatrix[12] + (screenWidth > 0 ? dx * 2 / screenWidth : 0);
        float ty = mMatrix[13] - (screenHeight > 0 ? dy * 2 / screenHeight : 0);
        float limit = curScale - 1;
        Matrix.setIdentityM(mMatrix, 0);
        Matrix.translateM(mMatrix, 0, Math.max(-limit, Math.min(limit, tx)), Math.max(-limit, Math.min(limit, ty)), 0);
        Matrix.scaleM(mMatrix, 0, curScale, curScale, 1);
        surface.requestRender();
        return curScale > 1;
    }

    public float[] getMMatrix() {
        return mMatrix;
    }

    public float[] getOpenGlPm() {
        return openGlPm;
    }

    public float getCurScale() {
        return curScale;
    }

    public void clearScale() {
        curScale = 1f;
        Matrix.setIdentityM(mMatrix, 0);
    }
}

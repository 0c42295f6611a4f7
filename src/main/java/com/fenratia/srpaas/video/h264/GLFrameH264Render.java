package com.fenratia.srpaas.video.h264;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of a GLH264FrameSurface, used when the meeting is received as H.264
 * (BaseConfiguration.isH264). It keeps the surface the size of its view and cleared until the
 * decoded pictures of the meeting screen are drawn into it.
 */
public class GLFrameH264Render implements GLSurfaceView.Renderer {
    private final SRLog log = new SRLog(GLFrameH264Render.class.getName(), BaseAppConfigure.LOG_LEVE);
    private final GLH264FrameSurface surface;
    private int width;
    private int height;

    public GLFrameH264Render(Context context, GLH264FrameSurface surface) {
        this.surface = surface;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        log.I("GLFrameH264Render...onSurfaceChanged " + width + "x" + height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}

/*
 * A GLSurfaceView that requests an OpenGL ES 2.0 context. The two-argument constructor passes null
 * attributes to the three-argument one, and clearRender pauses rendering through
 * GLSurfaceView.onPause.
 */
package com.fenratia.srpaas.video.h264;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

@SuppressLint("ViewConstructor")
public class GLH264FrameSurface extends GLSurfaceView {
    String TAG = "VideoRender";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    public GLH264FrameSurface(Context context, int index) {
        this(context, null, index);
    }

    /**
     * onPause suspends the GL render thread; rendering only resumes when onResume is called on
     * this view.
     */
    public void clearRender(){
        onPause();
    }

    public GLH264FrameSurface(Context context, AttributeSet attrs, int index) {
        super(context, attrs);
        // GLSurfaceView reads this version when its render thread starts, so it is set in the
        // constructor, before any renderer is attached.
        setEGLContextClientVersion(2);
    }
}

/*
 * Groups the view and render objects used to show one term: a GL frame renderer and surface, a
 * camera renderer and camera GL surface view, container layouts, a placeholder picture, name and
 * id text views, a mic image button, and the term's name, id and srcid. The class does no work
 * itself: callers fill it through setters and get the same references back. Several fields are
 * package-private, so classes in this package can also reach them without accessors.
 */
package com.fenratia.srpaas.video.model.entry;

import app.camera.control.CameraGLSurfaceView;
import app.camera.control.render.CameraRender;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class LCameraEntry {
    /**
     * The GL frame pair and the camera pair are set separately, and nothing here requires both, so
     * any part that was never set reads back as null.
     */
    GLFrameRenderer glRender;
    GLFrameSurface glSurfaceView;
    CameraRender cameraRender;
    CameraGLSurfaceView cameraGLSurfaceView;
    FrameLayout mLayout;
    LinearLayout nameLayout;
    FrameLayout defaultPic;
    private String termName;
    private TextView noImgName;
    private TextView tvTermName;
    private TextView tvTermId;
    /**
     * Two accessor pairs reach this one field, getMic_audio_item_btn/setMic_audio_item_btn and
     * getMicAudioBtn/setMicAudioBtn, so a write through either pair is seen by both getters.
     */
    ImageView mic_audio_item_btn;
    /**
     * srcid and termId are separate ints, and nothing here links or checks them against each
     * other.
     */
    private int srcid;
    private int termId;

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public TextView getTvTermId() {
        return tvTermId;
    }

    public void setTvTermId(TextView tvTermId) {
        this.tvTermId = tvTermId;
    }

    public TextView getTvTermName() {
        return tvTermName;
    }

    public void setTvTermName(TextView tvTermName) {
        this.tvTermName = tvTermName;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
    }

    public ImageView getMic_audio_item_btn() {
        return mic_audio_item_btn;
    }

    public void setMic_audio_item_btn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public FrameLayout getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(FrameLayout defaultPic) {
        this.defaultPic = defaultPic;
    }

    public ImageView getMicAudioBtn() {
        return mic_audio_item_btn;
    }

    public void setMicAudioBtn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public FrameLayout getmLayout() {
        return mLayout;
    }

    public void setmLayout(FrameLayout mLayout) {
        this.mLayout = mLayout;
    }

    public GLFrameRenderer getGlRender() {
        return glRender;
    }

    public GLFrameSurface getGlSurfaceView() {
        return glSurfaceView;
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    public CameraGLSurfaceView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public void setGlRender(GLFrameRenderer glRender) {
        this.glRender = glRender;
    }

    public void setGlSurfaceView(GLFrameSurface glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public void setCameraRender(CameraRender cameraRender) {
        this.cameraRender = cameraRender;
    }

    public void setCameraGLSurfaceView(CameraGLSurfaceView cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }
}

/*
 * Bundles a source id, a terminal id and a terminal name with a GL frame renderer, a GL surface
 * and the Android views (mic button, default picture, layouts, text views) that belong with them,
 * so code can reach all of them through one object. It has no logic. Every member reads or writes
 * one field. Two accessor pairs are aliases that share a field, so a value set through either name
 * is returned by both.
 */
package com.fenratia.srpaas.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class UsbGLCameraEntry {
    /**
     * The int ids start at 0 until a setter runs, and nothing here checks their range.
     */
    private int srcid;
    private int termId;
    private String termName;
    /**
     * Fields without private are package-visible, so classes in this package can read or replace
     * them directly, without the accessors.
     */
    GLFrameRenderer cameraRender;
    GLFrameSurface glSurfaceView;
    ImageView mic_audio_item_btn;
    FrameLayout defaultPic;
    FrameLayout mLayout;
    /**
     * This is the view, separate from the String termName field; setting one never updates the
     * other.
     */
    private TextView tvTermName;
    private TextView tvTermId;
    private TextView noImgName;
    LinearLayout nameLayout;

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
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

    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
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

    /**
     * getCameraGLSurfaceView/setCameraGLSurfaceView and getGlSurfaceView/setGlSurfaceView all read
     * and write the same glSurfaceView field.
     */
    public GLFrameSurface getCameraGLSurfaceView() {
        return glSurfaceView;
    }

    public void setCameraGLSurfaceView(GLFrameSurface glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public GLFrameRenderer getCameraRender() {
        return cameraRender;
    }

    public void setCameraRender(GLFrameRenderer cameraRender) {
        this.cameraRender = cameraRender;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public GLFrameSurface getGlSurfaceView() {
        return glSurfaceView;
    }

    public void setGlSurfaceView(GLFrameSurface glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * This is the same field as getMicAudioBtn/setMicAudioBtn, so the two pairs are
     * interchangeable.
     */
    public ImageView getMic_audio_item_btn() {
        return mic_audio_item_btn;
    }

    public void setMic_audio_item_btn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }
}

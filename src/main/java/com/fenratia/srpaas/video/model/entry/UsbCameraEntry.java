/*
 * Groups the views for one USB camera display: a UVCCameraTextureView, container and name layouts,
 * a placeholder picture, name and id text views, a mic image button, and the term's name, id and
 * srcid. It has the same view fields as LCameraEntry but holds no GL renderers, and it uses a
 * texture view in place of the camera GL surface view. Callers fill and read it through setters
 * and getters, and the package-private fields can also be reached from within the package.
 */
package com.fenratia.srpaas.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.UVCCameraTextureView;

/**
 * usb实体类
 */
public class UsbCameraEntry {

    /**
     * The field is named cameraGLSurfaceView and its accessors are get/setCameraGLSurfaceView, but
     * its type is UVCCameraTextureView.
     */
    UVCCameraTextureView cameraGLSurfaceView;
    FrameLayout mLayout;
    LinearLayout nameLayout;
    FrameLayout defaultPic;
    private String termName;
    private TextView noImgName;
    private TextView tvTermName;
    private TextView tvTermId;
    /**
     * getMic_audio_item_btn/setMic_audio_item_btn and getMicAudioBtn/setMicAudioBtn both read and
     * write this one field.
     */
    ImageView mic_audio_item_btn;
    /**
     * srcid and termId are kept as two independent ints, with no check that links them.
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


    public UVCCameraTextureView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public void setCameraGLSurfaceView(UVCCameraTextureView cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }
}

/*
 * Groups the objects needed to show one stream: a GL frame renderer and surface, an H.264 surface
 * and renderer, background and no-image layouts, a name layout, name and id text views, a mic
 * image button, and the term's srcid, id and name. Page and size state (currentPage, isLarge) is
 * kept alongside the views. Callers set each part through setters and get the same references
 * back, and nothing is created or checked here.
 */
package com.fenratia.srpaas.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class RenderEntry {
    private GLFrameRenderer glRenderer;
    private GLFrameSurface glSurface;
    private FrameLayout masterBg;
    /**
     * remoteNoImg is a FrameLayout container and noImgName is a separate TextView, and each has
     * its own accessors.
     */
    private FrameLayout remoteNoImg;
    private LinearLayout nameLayout;
    private TextView noImgName;
    private TextView tvTermName;
    private TextView tvTermId;
    /**
     * The H.264 surface and renderer sit beside the generic GL pair. The two pairs are independent
     * fields, and either one may be left null.
     */
    private GLH264FrameSurface glh264Surface;
    private GLFrameH264Render glFrameH264Render;
    /**
     * currentPage starts at 0 and isLarge starts true, so a new entry reads as page 0 in the large
     * state until a setter changes it.
     */
    private int currentPage = 0;
    private boolean isLarge = true;
    /**
     * srcid and termId are separate ints, and the entry keeps no mapping between them beyond
     * holding both.
     */
    private int srcid;
    private int termId;
    private String termName;

    public GLFrameH264Render getGlFrameH264Render() {
        return glFrameH264Render;
    }

    public void setGlFrameH264Render(GLFrameH264Render glFrameH264Render) {
        this.glFrameH264Render = glFrameH264Render;
    }

    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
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

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public boolean isLarge() {
        return isLarge;
    }

    public void setLarge(boolean large) {
        isLarge = large;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * btnMicAaudio is an ordinary private field declared further down than the others, and its
     * accessors keep the BtnMicAaudio spelling.
     */
    private ImageView btnMicAaudio;

    public ImageView getBtnMicAaudio() {
        return btnMicAaudio;
    }

    public void setBtnMicAaudio(ImageView btnMicAaudio) {
        this.btnMicAaudio = btnMicAaudio;
    }

    public GLH264FrameSurface getGlh264Surface() {
        return glh264Surface;
    }

    public void setGlh264Surface(GLH264FrameSurface glh264Surface) {
        this.glh264Surface = glh264Surface;
    }

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }

    public FrameLayout getMasterBg() {
        return masterBg;
    }

    public void setMasterBg(FrameLayout masterBg) {
        this.masterBg = masterBg;
    }

    public FrameLayout getRemoteNoImg() {
        return remoteNoImg;
    }

    public void setRemoteNoImg(FrameLayout remoteNoImg) {
        this.remoteNoImg = remoteNoImg;
    }

    public TextView getTvTermName() {
        return tvTermName;
    }

    public void setTvTermName(TextView tvTermName) {
        this.tvTermName = tvTermName;
    }

    public TextView getTvTermId() {
        return tvTermId;
    }

    public void setTvTermId(TextView tvTermId) {
        this.tvTermId = tvTermId;
    }

    public GLFrameRenderer getGlRenderer() {
        return glRenderer;
    }

    public void setGlRenderer(GLFrameRenderer glRenderer) {
        this.glRenderer = glRenderer;
    }

    public GLFrameSurface getGlSurface() {
        return glSurface;
    }

    public void setGlSurface(GLFrameSurface glSurface) {
        this.glSurface = glSurface;
    }
}

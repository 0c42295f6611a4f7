/*
 * Builds a local camera preview tile. It inflates a layout chosen by platform type, places a GL
 * surface with its frame renderer in the camera container, and looks up the placeholder, name, id
 * and microphone views. The host takes the inflated tree from getView and receives all of these
 * pieces at once through addItemView's callback, or just the surface and renderer through the
 * getters. The View subclass itself only holds the references.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.InputLengthFilterUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 摄像头
 */
public class UsbCameraGLSurFaceView extends View {
    private final String TAG = UsbCameraGLSurFaceView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glFrameRenderer;
    private View view;
    private FrameLayout cameraView;
    private FrameLayout mLayout;
    private FrameLayout defaultPic;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private ImageView mic_audio_item_btn;
    private TextView termName;   //终端名称
    private TextView termid;   //终端id

    public GLFrameRenderer getCameraRender() {
        return glFrameRenderer;
    }

    public GLFrameSurface getCameraGLSurfaceView() {
        return glSurfaceView;
    }

    public UsbCameraGLSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public UsbCameraGLSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UsbCameraGLSurFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        }
        mLayout = view.findViewById(R.id.cameraLayout);
        cameraView = view.findViewById(R.id.cameraView);
        glSurfaceView = new GLFrameSurface(context);
        // The surface is attached and configured before setRenderer, and the renderer is created
        // with that same surface.
        cameraView.addView(glSurfaceView);
        glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // As a media overlay, the surface sits above other video surfaces but still behind the
        // window, so the tile's name and placeholder views can show over it.
        glSurfaceView.setZOrderMediaOverlay(true);
        glFrameRenderer = new GLFrameRenderer(glSurfaceView, context);
        glSurfaceView.setRenderer(glFrameRenderer);
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);   //姓名
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);   //姓名布局
        // TextView also runs filters on setText, so a name assigned later is limited by this
        // filter too.
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        termName.setFilters(filters);
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        } else {
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it twice.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
    }

    public View getView() {
        return view;
    }

    public void addItemView(getItemView iv) {
        // Arguments are passed in the interface's parameter order, with the placeholder frame
        // going to pic and the microphone image to micPhoneAudioBtn.
        iv.onItemView(mLayout, glSurfaceView, glFrameRenderer, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public interface getItemView {
        void onItemView(FrameLayout mLayout, GLFrameSurface glSurfaceView, GLFrameRenderer glFrameRenderer, FrameLayout pic,
                        TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView micPhoneAudioBtn);
    }
}

/*
 * Builds the local camera's preview tile from a layout inflated without a parent, then creates a
 * camera GL surface with its CameraRender and places the surface inside the layout's cameraView
 * frame. The class is itself a View, but the content shown on screen is the inflated layout
 * returned by getView, which callers add to their own containers. addItemView passes the layout's
 * child views, the surface and the renderer to a callback in a single call, so the scene can wire
 * them all up at once. After clearCameraGLSurfaceView, that callback gets null for the surface and
 * the renderer.
 */
package com.fenratia.srpaas.video.widget.view;

import app.camera.control.CameraGLSurfaceView;
import app.camera.control.render.CameraRender;

import android.content.Context;
import android.text.InputFilter;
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

/**
 * The local camera's tile of the large scene: the preview layout with a camera surface and its
 * renderer made at once, handed to the scene through addItemView.
 */
public class GalleryCameraView extends View {
    private final SRLog log = new SRLog(GalleryCameraView.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Root of the inflated layout; every other view field except the GL surface is looked up
     * inside it.
     */
    private View view;
    private FrameLayout mLayout;
    private FrameLayout cameraView;
    private CameraGLSurfaceView cameraGLSurfaceView;
    private CameraRender cameraRender;
    private FrameLayout defaultPic;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;

    public GalleryCameraView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (PlatFormTypeUtil.isBox()) {
            // With a null root, the layout's own root layout attributes take effect only once a
            // caller adds it to a parent.
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }
        mLayout = view.findViewById(R.id.cameraLayout);
        cameraView = view.findViewById(R.id.cameraView);
        cameraGLSurfaceView = new CameraGLSurfaceView(context);
        cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // The renderer is built from the surface and then set on it, so both exist before the
        // surface is added to the layout.
        cameraRender = new CameraRender(cameraGLSurfaceView, context);
        cameraGLSurfaceView.setRenderer(cameraRender);
        cameraView.addView(cameraGLSurfaceView);
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);
        // The name text gets the same InputLengthFilterUtil arguments as the USB camera tile, so
        // names are cut alike in both tiles.
        termName.setFilters(new InputFilter[]{new InputLengthFilterUtil(20, true)});
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        } else {
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep
            // it from being scaled a second time.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
    }

    public interface getItemView {
        void onItemView(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender,
                        FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView termName,
                        TextView termid, ImageView mic_audio_item_btn);
    }

    /**
     * Calls back at once with the current fields, so a call after clearCameraGLSurfaceView hands
     * over a null surface and renderer.
     */
    public void addItemView(getItemView iv) {
        iv.onItemView(mLayout, cameraGLSurfaceView, cameraRender, defaultPic, noImgName, nameLayout, termName, termid,
                mic_audio_item_btn);
    }

    public View getView() {
        return view;
    }

    /**
     * Takes the camera surface away; the tile shows black until a new view is made.
     */
    public void clearCameraGLSurfaceView() {
        if (cameraView != null) {
            // Removing the frame's children detaches the GL surface, and the black background then
            // fills the empty frame.
            cameraView.removeAllViews();
            cameraView.setBackgroundColor(getResources().getColor(R.color.sr_black));
        }
        cameraGLSurfaceView = null;
        cameraRender = null;
        log.E("GalleryCameraView..clearCameraGLSurfaceView");
    }
}

/*
 * Builds one remote participant's tile for the gallery grid. init inflates a gallery layout chosen
 * by platform and, according to BaseConfiguration.isH264, puts either an H.264 GL surface with its
 * renderer or a plain GL surface with its renderer into the remoteVideo container. It then finds
 * the name, id, microphone and placeholder widgets and styles the name bar. Callers add getView()
 * to a parent and receive the widgets through addItemView, where the pair not chosen stays null.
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
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.util.InputLengthFilterUtil;
import com.fenratia.srpaas.video.util.NickNameSetUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryRemoteItemView extends View {
    private final static SRLog log = new SRLog(GalleryRemoteItemView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private FrameLayout remoteLayout;
    private GLH264FrameSurface glh264FrameSurface;
    private GLFrameH264Render glFrameH264Render;
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glRenderer;

    private LayoutInflater inflater;
    private View view;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;
    private LinearLayout nameLayout;
    private FrameLayout masterBg;
    private FrameLayout remoteNoImg;
    private TextView noImgName;

    public GalleryRemoteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GalleryRemoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    public GalleryRemoteItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        if (PlatFormTypeUtil.isBox()) {
            // With a null parent the returned root is unattached, so its layout_ attributes apply
            // only after the caller adds it somewhere.
            view = inflater.inflate(R.layout.tv_sr_gallery_remote_video_layout, null);
        } else {
            view = inflater.inflate(R.layout.sr_gallery_remote_video_layout, null);
        }
        remoteLayout = view.findViewById(R.id.remoteVideo);
        if (BaseConfiguration.isH264) {
            glh264FrameSurface = new GLH264FrameSurface(context, 360);
            remoteLayout.addView(glh264FrameSurface);
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            // Keeps this tile's video surface above other media surfaces in the window.
            glh264FrameSurface.setZOrderMediaOverlay(true);
            glFrameH264Render = new GLFrameH264Render(context, glh264FrameSurface);
            glh264FrameSurface.setRenderer(glFrameH264Render);
        } else {
            glSurfaceView = new GLFrameSurface(context);
            remoteLayout.addView(glSurfaceView);
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glSurfaceView.setZOrderMediaOverlay(true);
            // These GLSurfaceView settings must come before setRenderer, which throws
            // IllegalStateException if they follow it. Together they request an OpenGL ES 2.0
            // context with 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and
            // no stencil buffer.
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            glRenderer = new GLFrameRenderer(glSurfaceView, context);
            glSurfaceView.setRenderer(glRenderer);
        }
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        masterBg = view.findViewById(R.id.masterBg);
        nameLayout = view.findViewById(R.id.video_display_item_layout);
        remoteNoImg = view.findViewById(R.id.remoteNoImg);
        noImgName = view.findViewById(R.id.noImgName);
        InputFilter lengthfilter = new InputLengthFilterUtil(20, true);
        InputFilter[] filters = new InputFilter[]{lengthfilter};
        // Text later given through setText also passes this filter, built with a limit of 20.
        termName.setFilters(filters);
        if(PlatFormTypeUtil.isBox()){
            boolean viewNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
            if(!viewNickName){
                // Unlike GalleryItemView, which only clears the background alpha, this removes the
                // name bar from layout when nicknames are off on a box, and init does the same on
                // every other device.
                nameLayout.setVisibility(GONE);
            }else{
                NickNameSetUtil.setNickNameBg(context,termName,nameLayout);
            }
        }else{
            nameLayout.setVisibility(GONE);
            // Pixel unit because getDimension has already converted the resource to pixels.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
        if(PlatFormTypeUtil.isBox()){
            remoteNoImg.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
    }

    /**
     * Calls the callback at once in the order plain renderer, plain surface, H.264 surface, H.264
     * renderer; only the pair matching isH264 is non-null.
     */
    public void addItemView(final getItemView iv){
        iv.onItemView(glRenderer,glSurfaceView,glh264FrameSurface,glFrameH264Render,nameLayout,termName,termid,mic_audio_item_btn,masterBg,remoteNoImg,noImgName);
    }

    /**
     * Each call also logs through PubLogUtil.writeToFile before returning the inflated tree.
     */
    public View getView(){
        PubLogUtil.writeToFile("","GalleryRemoteItemView....getView...view:"+view );
        return view;
    }

    public interface getItemView{
        void onItemView(GLFrameRenderer glRenderer,
                        GLFrameSurface glSurfaceView,GLH264FrameSurface glh264FrameSurface,
                        GLFrameH264Render glFrameH264Render,
                        LinearLayout nameLayout,
                        TextView termName, TextView termid,
                        ImageView mic_audio_item_btn,
                        FrameLayout masterBg,
                        FrameLayout remoteNoImg,
                        TextView noImgName
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

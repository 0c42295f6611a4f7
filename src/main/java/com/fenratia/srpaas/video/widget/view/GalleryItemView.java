/*
 * Builds one remote participant's gallery tile. init inflates a layout chosen by platform, places
 * a GL video surface and its renderer in the remoteVideo container, finds the name, id, microphone
 * and placeholder widgets, and styles the name bar. The View subclass draws nothing itself:
 * callers add the tree returned by getView to a parent and receive the widgets through
 * addItemView. BaseConfiguration.isH264 at construction decides which of the two surface/renderer
 * pairs exists, and the other pair stays null.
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
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryItemView extends View {
    private final String TAG = GalleryItemView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private FrameLayout remoteLayout;
    private GLH264FrameSurface glh264FrameSurface;
    private GLFrameH264Render glh264Renderer;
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

    public GalleryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    public GalleryItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        if (PlatFormTypeUtil.isBox()) {
            // Inflating with a null root returns an unattached tree, so the root's layout_
            // attributes take effect only once the caller adds getView() to a parent.
            view = inflater.inflate(R.layout.tv_sr_remote_video_layout, null);
        } else {
            view = inflater.inflate(R.layout.sr_remote_video_layout, null);
        }
        remoteLayout = view.findViewById(R.id.remoteVideo);
        // The flag is read only here, so changing it later does not replace the surface already
        // built for this tile.
        if (BaseConfiguration.isH264) {
            log.E("onRenderCallBackCallBack..." + "创建.." + "LargeVideoSceneonRender" + "....new GLH264FrameSurface");
            glh264FrameSurface = new GLH264FrameSurface(context, 360);
            remoteLayout.addView(glh264FrameSurface);
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            // Layers this video surface above other media surfaces in the same window so it is not
            // hidden behind another tile's video.
            glh264FrameSurface.setZOrderMediaOverlay(true);
            glh264Renderer = new GLFrameH264Render(context, glh264FrameSurface);
            // The renderer is built around the surface and then registered on it, so the two refer
            // to each other.
            glh264FrameSurface.setRenderer(glh264Renderer);
            log.E("onRenderCallBackCallBack..." + "创建." + "结束." + "LargeVideoSceneonRender" + "....new GLH264FrameSurface");
        } else {
            glSurfaceView = new GLFrameSurface(context);
            remoteLayout.addView(glSurfaceView);
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glSurfaceView.setZOrderMediaOverlay(true);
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
        // setFilters also applies to text given through setText, so every name shown here passes
        // through this filter, built with a limit of 20.
        InputFilter lengthfilter = new InputLengthFilterUtil(20, true);
        InputFilter[] filters = new InputFilter[]{lengthfilter};
        termName.setFilters(filters);
        if(PlatFormTypeUtil.isBox()){
            boolean viewNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
            if(!viewNickName){
                // Hiding keeps the name bar in the layout and only makes its background fully
                // transparent, whereas the gallery views below use GONE.
                nameLayout.getBackground().setAlpha(0);
            }else{
                NickNameSetUtil.setNickNameBg(context,termName,nameLayout);
            }
        }else{
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
        if(PlatFormTypeUtil.isBox()){
            remoteNoImg.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
    }

    /**
     * Calls the callback at once with every widget; exactly one of the plain or H.264
     * surface/renderer pairs is non-null, depending on isH264 at construction.
     */
    public void addItemView(final getItemView iv){
        iv.onItemView(glRenderer,glh264Renderer,glSurfaceView,glh264FrameSurface,nameLayout,termName,termid,mic_audio_item_btn,masterBg,remoteNoImg,noImgName);
    }

    /**
     * Returns the inflated tile, which is what belongs in a parent; this View instance is not part
     * of that tree.
     */
    public View getView(){
        return view;
    }

    /**
     * Argument order here is plain renderer, H.264 renderer, plain surface, H.264 surface, which
     * differs from GalleryRemoteItemView's interface of the same name.
     */
    public interface getItemView{
        void onItemView(GLFrameRenderer glRenderer,
                        GLFrameH264Render glh264Renderer,
                        GLFrameSurface glSurfaceView,GLH264FrameSurface glh264FrameSurface,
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

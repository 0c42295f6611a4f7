/*
 * Builds one gallery tile for a local camera preview. The constructors inflate a layout holding a
 * video container, a placeholder, a mute icon and name labels, and keep references to them.
 * setMyMember then reads a MemberInfo to show the mute icon and either creates a fresh GL surface
 * and renderer in the container or shows the placeholder. setViewWH sizes that surface, so it has
 * an effect only after a camera-on member has created one. getView and addItemView hand the
 * inflated tree and its parts to the caller.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.util.InputLengthFilterUtil;
import com.fenratia.srpaas.video.util.NickNameSetUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryUsbCameraGLSurFaceView extends View{
    private final String TAG = GalleryUsbCameraGLSurFaceView.class.getName();
    /**
     * Null until setMyMember sees the camera on, and replaced on every such call, so references
     * taken earlier through the getters or addItemView can go stale.
     */
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glFrameRenderer;
    private FrameLayout cameraView;
    private FrameLayout mLayout;
    private View view;
    private FrameLayout defaultPic ;
    private Context mContext;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private ImageView mic_audio_item_btn;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private TextView termName;
    private TextView termid;

    public GalleryUsbCameraGLSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public GalleryUsbCameraGLSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryUsbCameraGLSurFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Tile height for two columns: the 16:9 height of half the screen width, capped at a quarter
     * of the screen height. On a 1920x1080 screen, width 960 gives 540, over 270, so 270 is
     * returned; on 1080x1920, width 540 gives 303, under 480, so 303.
     */
    private int getItemH(){
        int width = DisplayUtil.getScreenWidthPixels(mContext) / 2;
        int height = DisplayUtil.getScreenHeightPixels(mContext) / 4;
        int nH = width * 9 / 16;
        if(nH > height){
            return height;
        }
        return nH;
    }
    /**
     * Same rule for one full-width column split into ROW_COUNT rows, which must be non-zero or the
     * division throws. For 1080x1920 and 4 rows, 1080*9/16 = 607 exceeds 1920/4 = 480, so 480 is
     * returned.
     */
    private int getItemHeight(int ROW_COUNT){
        int nwidth = DisplayUtil.getScreenWidthPixels(mContext);
        int nheight =  DisplayUtil.getScreenHeightPixels(mContext);
        int nH = nwidth * 9 / 16;
        nheight = nheight / ROW_COUNT;
        if(nH > nheight){
            return nheight;
        }
        return nH;
    }
    
    private void init(Context mContext) {
            this.mContext = mContext;
            // Inflating with a null root leaves the root without layout params until a caller adds
            // it to a parent.
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_local_gallery_preview_layout,
                    null);
            mLayout = view.findViewById(R.id.cameraLayout);
            cameraView = view.findViewById(R.id.cameraView);
            defaultPic = view.findViewById(R.id.defaultPic);
            mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
            termName = view.findViewById(R.id.tv_termName);
            termid = view.findViewById(R.id.tv_termid);
            nameLayout = view.findViewById(R.id.nameLayout);
            noImgName = view.findViewById(R.id.noImgName);

            InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
            termName.setFilters(filters);
            if(PlatFormTypeUtil.isBox()) {
                defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
            }
        // On box platforms the name strip shows only when the stored meeting setting allows it.
        // Elsewhere it is always hidden, and the name gets the large size in pixels: unit 0 is
        // COMPLEX_UNIT_PX, and getDimension already returns pixels.
        if (PlatFormTypeUtil.isBox()) {
            //显示昵称
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())){
                nameLayout.setVisibility(View.GONE);
            }else {
                NickNameSetUtil.setNickNameBg(mContext,termName,nameLayout);
            }
        }else {
            nameLayout.setVisibility(View.GONE);
            float size = mContext.getResources().getDimension(R.dimen.sr_video_large_name);
            termName.setTextSize(0,size);
        }
    }

    /**
     * The surface and renderer arguments are null if no camera-on member has been set yet.
     */
    public void addItemView(getItemView getItemView) {
        getItemView.onItemView(mLayout, glSurfaceView, glFrameRenderer, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public  GLFrameSurface getCameraGLSurfaceView(){
        return glSurfaceView;
    }

    public GLFrameRenderer getCameraRender() {
        return glFrameRenderer;
    }

    public View getView(){
        return view;
    }

    /**
     * Returns early when the placeholder is missing or info is null. The mute icon follows
     * info.isIsmuted(). With the camera on, each call builds a new surface and renderer, replaces
     * whatever cameraView held and hides the placeholder. With the camera off, the placeholder
     * shows and any earlier surface is only made invisible, staying inside cameraView.
     */
    public void setMyMember(Context mContext,MemberInfo info) {
        if (null == defaultPic || null == info) {
            return;
        }
        if(null != mic_audio_item_btn) {
            boolean isAudoNo = info.isIsmuted();
            if (isAudoNo) {
                mic_audio_item_btn.setVisibility(VISIBLE);
            } else {
                mic_audio_item_btn.setVisibility(GONE);
            }
        }
        boolean isCamera_on = info.isIscamera_on();
        if(isCamera_on){
            glSurfaceView = new GLFrameSurface(mContext);
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glFrameRenderer = new GLFrameRenderer(glSurfaceView, mContext);
            glSurfaceView.setRenderer(glFrameRenderer);
            if (cameraView != null) {
                cameraView.removeAllViews();
                cameraView.addView(glSurfaceView);
            }
            if(defaultPic.getVisibility()!=View.GONE){
                defaultPic.setVisibility(View.GONE);
            }
            if(null != glSurfaceView){
                if(glSurfaceView.getVisibility()!=View.VISIBLE){
                    glSurfaceView.setVisibility(View.VISIBLE);
                }
            }
        }else{
            if(defaultPic.getVisibility()!=View.VISIBLE){
                defaultPic.setVisibility(View.VISIBLE);
            }
            if(null != glSurfaceView){
                if(glSurfaceView.getVisibility()!=View.INVISIBLE){
                    glSurfaceView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * isDef stretches the surface over its parent. Otherwise it gets a 9:16 box centred in its
     * parent, using the FrameLayout params it received when added to cameraView. The height comes
     * from getItemH, or from getItemHeight(ROW_COUNT) when isGalleryPort is set. With a height of
     * 270, the width is 270*9/16 = 151. Nothing changes while glSurfaceView is null.
     */
    public void setViewWH(boolean isDef, int ROW_COUNT) {
            if (isDef) {
                if (glSurfaceView != null) {
                    glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
            } else {
                if (glSurfaceView != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) glSurfaceView.getLayoutParams();
                    if (lp != null) {
                        if(!BaseConfiguration.isGalleryPort) {
                            lp.width = getItemH() * 9 / 16;
                            lp.height = getItemH();
                            log.E("getItemHeight..11..gridW:" + (getItemH() * 9 / 16) + "  gridH:" + getItemH());
                        }else {
                            lp.width = getItemHeight(ROW_COUNT) * 9 / 16;
                            lp.height = getItemHeight(ROW_COUNT);
                        }
                        lp.gravity = Gravity.CENTER;
                        glSurfaceView.setLayoutParams(lp);
                    }
                }
            }
        }

    /**
     * Callback that receives the tile's child views; addItemView calls it synchronously.
     */
    public interface getItemView {
        void onItemView(FrameLayout mLayout, GLFrameSurface glSurfaceView, GLFrameRenderer glFrameRenderer, FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }
        
        
    }

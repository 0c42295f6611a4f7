/*
 * Builds the local participant's gallery tile. init inflates a preview layout chosen by platform
 * and finds the name, id, microphone, placeholder and camera container widgets. The camera GL
 * surface and renderer are created lazily, by setMyMember the first time the member's camera is
 * on. setMyMember then switches between that surface and the defaultPic placeholder, and setViewWH
 * sizes the surface for full-screen or grid display. clearCameraGLSurfaceView drops the surface so
 * that a later setMyMember builds a fresh one.
 */
package com.fenratia.srpaas.video.widget.view;

import app.camera.control.CameraGLSurfaceView;
import app.camera.control.render.CameraRender;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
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

public class GalleryLocalCameraView extends View {
    private final static SRLog log = new SRLog(GalleryLocalCameraView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private View view;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;
    /**
     * 本地摄像头返回的相机视图
     */
    private CameraGLSurfaceView cameraGLSurfaceView;
    private CameraRender cameraRender;
    private FrameLayout cameraView;
    /**
     * Kept for the screen-size lookups in getItemH and getItemHeight.
     */
    private Context mContext;
    private FrameLayout defaultPic;
    private FrameLayout mLayout;
    private TextView noImgName;
    private LinearLayout nameLayout;

    public GalleryLocalCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Height of one cell in a two-column, four-row grid at 16:9. It takes the 16:9 height of half
     * the screen width, capped at a quarter of the screen height. On 1920x1080, gridW is 960, and
     * 960*9/16 = 540 exceeds gridH 270, so 270 is returned.
     */
    private int getItemH(){
        int screenW = DisplayUtil.getScreenWidthPixels(mContext);
        int screenH = DisplayUtil.getScreenHeightPixels(mContext);
        int gridW = screenW/2;
        int gridH = screenH/4;
        int itemHeight = (gridW*9)/16;
        if(itemHeight>gridH){
            itemHeight = gridH;
        }
       return itemHeight;
    }

    /**
     * Same rule for a single column of count rows: the 16:9 height of the full screen width,
     * capped at screen height / count. count must be positive, since zero throws
     * ArithmeticException. On 1080x1920 with count 4, 1080*9/16 = 607 exceeds 480, so 480 is
     * returned.
     */
    private int getItemHeight(int count){
        int screenW = DisplayUtil.getScreenWidthPixels(mContext);
        int screenH = DisplayUtil.getScreenHeightPixels(mContext);
        int gridH = screenH/count;
        int itemHeight = (screenW*9)/16;
        if(itemHeight>gridH){
            itemHeight = gridH;
        }
       return itemHeight;
    }

    private void init(Context context) {
        mContext = context;
        // Both layouts must define every id looked up below, because the results are used right
        // away without null checks.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_gallery_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_gallery_preview_layout, null);
        }
        mLayout = view.findViewById(R.id.cameraLayout);
        cameraView = view.findViewById(R.id.cameraView);
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);
        // Names later set through setText also pass this length filter, built with a limit of 20.
        InputFilter lengthfilter = new InputLengthFilterUtil(20, true);
        InputFilter[] filters = new InputFilter[]{lengthfilter};
        termName.setFilters(filters);
        if(PlatFormTypeUtil.isBox()){
            boolean viewNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
            // On box devices the stored meeting preference decides whether the name bar shows; on
            // other devices init leaves it GONE.
            if(!viewNickName){
                nameLayout.setVisibility(GONE);
            }else{
                NickNameSetUtil.setNickNameBg(context,termName,nameLayout);
            }
        }else{
            nameLayout.setVisibility(GONE);
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
        if(PlatFormTypeUtil.isBox()){
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
    }


    public interface getItemView{
        void onItemView(FrameLayout mLayout,
                        CameraGLSurfaceView cameraGLSurfaceView,
                        CameraRender cameraRender,
                        FrameLayout defaultPic,
                        TextView noImgName,
                        LinearLayout nameLayout,
                        TextView termName,
                        TextView termid,
                        ImageView mic_audio_item_btn
        );
    }

    /**
     * The camera surface and renderer arguments are null before setMyMember has created them and
     * again after clearCameraGLSurfaceView.
     */
    public void addItemView(final getItemView iv){
        iv.onItemView(mLayout,cameraGLSurfaceView,cameraRender,defaultPic,noImgName,nameLayout,termName,termid,mic_audio_item_btn);
    }



    /**
     * Paints the container black, hides the current surface and drops both references. The hidden
     * surface stays a child of cameraView until the next camera-on setMyMember replaces it through
     * removeAllViews. Afterwards the getters return null and setViewWH does nothing.
     */
    public void clearCameraGLSurfaceView(){
        if(cameraView != null){
            cameraView.setBackgroundColor(getResources().getColor(R.color.sr_black));
        }
        if (cameraGLSurfaceView != null) {
            cameraGLSurfaceView.setVisibility(GONE);
        }
        cameraGLSurfaceView = null;
        cameraRender = null;
        log.E("clearCameraGLSurfaceView..移除本地视频...." );
    }

    public  CameraGLSurfaceView getCameraGLSurfaceView(){
        return cameraGLSurfaceView;
    }
    public CameraRender getCameraRender(){
        return cameraRender;
    }

    public View getView(){
        return view;
    }

    public GalleryLocalCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public GalleryLocalCameraView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.E("onAttachedToWindow.....testView...GalleryLocalCameraView");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log.E("onDetachedFromWindow.....testView....GalleryLocalCameraView");
    }

    /**
     * 设置本地视频的视频
     * @param context
     * @param memberInfo
     */
    public void setMyMember(Context context, MemberInfo memberInfo) {
        // Does nothing when defaultPic was not found or memberInfo is null, so visibility stays as
        // it was.
        if(defaultPic != null){
            if (memberInfo != null) {
                if(memberInfo.isIscamera_on()){
                    //打开摄像头画面
                    if(cameraGLSurfaceView == null && cameraRender == null){
                        cameraGLSurfaceView = new CameraGLSurfaceView(context);
                        cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
                        cameraRender = new CameraRender(cameraGLSurfaceView, context);
                        cameraGLSurfaceView.setRenderer(cameraRender);
                        if(cameraView !=null){
                            // removeAllViews drops any surface left over from an earlier clear, so
                            // the container holds only the new one. If cameraView is null, the
                            // surface is built but never added.
                            cameraView.removeAllViews();
                            cameraView.addView(cameraGLSurfaceView);
                        }
                    }

                    // These checks skip setVisibility calls that would not change anything.
                    if(defaultPic.getVisibility() != GONE){
                        defaultPic.setVisibility(GONE);
                    }
                    if(cameraGLSurfaceView != null && cameraGLSurfaceView.getVisibility() != View.VISIBLE){
                        cameraGLSurfaceView.setVisibility(View.VISIBLE);
                    }
                    log.E("setMyMember.."+"camerastatus..." + "画廊..." + "打开...." );
                }else{
                    //关闭摄像头画面
                    if(defaultPic.getVisibility() != View.VISIBLE){
                        defaultPic.setVisibility(View.VISIBLE);
                    }

                    // INVISIBLE rather than GONE keeps the surface's place in the layout while
                    // defaultPic is shown.
                    if(cameraGLSurfaceView != null && cameraGLSurfaceView.getVisibility() != View.INVISIBLE){
                        cameraGLSurfaceView.setVisibility(View.INVISIBLE);
                    }
                    log.E("setMyMember.."+"camerastatus..." + "画廊..." + "关闭" );
                }
            }
        }
    }

    /**
     * 设置布局的宽高
     * @param isZoom
     * @param count
     */
    public void setViewWH(boolean isZoom ,int count) {
        // Zoom stretches the surface to fill its parent; otherwise the surface is centred at a
        // fixed size. Both branches do nothing if no surface exists yet.
        if(isZoom){
            //拉伸符屏幕显示
            if(cameraGLSurfaceView != null){
                FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                cameraGLSurfaceView.setLayoutParams(lps);
            }
        }else {
            if (cameraGLSurfaceView != null) {
                // The cast relies on the surface having been added to the FrameLayout cameraView,
                // whose default params are FrameLayout.LayoutParams.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraGLSurfaceView.getLayoutParams();
                if(layoutParams != null){
                    // Width is height*9/16, a portrait box. With getItemH at 270, the surface is
                    // 151 wide (2430/16 truncated) by 270 high. In gallery-portrait mode with
                    // getItemHeight(4) at 480, it is 270 by 480.
                    if (!BaseConfiguration.isGalleryPort) {
                        layoutParams.width = getItemH()*9/16;
                        layoutParams.height = getItemH();
                        log.E("getItemHeight.." + "11.." + "gridW:"+getItemH()*9/16+"  gridH:"+getItemH() );
                    } else {
                        layoutParams.width = getItemHeight(count)*9/16;
                        layoutParams.height = getItemHeight(count);
                    }
                    layoutParams.gravity = Gravity.CENTER;
                    cameraGLSurfaceView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}

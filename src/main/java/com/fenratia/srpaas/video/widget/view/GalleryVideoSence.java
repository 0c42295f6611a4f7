/*
 * Manages a paged gallery of video tiles. Each page is an inflated layout holding a MyGridView.
 * Its first cell is the local camera preview, and the remaining cells show up to three remote
 * members. setData inflates the empty pages, and changeGalaryCurItem fills the chosen page through
 * a RenderPagerAdapter that calls addItems. Each item callback records its render objects in
 * renderEntryList for remote cells, or in cameraEntry or usbLocalEntry for the local cell.
 * addGarraySenceItem and removeGarraySenceItem adjust pages and cells as members join or leave,
 * and the update methods resize and re-point the local preview. currentPage, oldchangePage,
 * gallaryTotalPage and memberInfoSize are shared by all of these, so the member count must be set
 * before a page is built.
 */
package com.fenratia.srpaas.video.widget.view;

import app.camera.control.CameraGLSurfaceView;
import app.camera.control.render.CameraRender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.TypedValue;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.RenderPagerAdapter;
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.usbcamera.event.UsbCameraEvent;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryVideoSence extends View {

    private final String TAG = GalleryVideoSence.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Application context taken in init; used to inflate pages and item views and to read screen
     * sizes.
     */
    private Context mContext;
    /**
     * Number of pages to inflate, read by initViewData.
     */
    private int pageNum;
    /**
     * Buffer reused by getCurrentPageMemberList: every call clears and refills this same list and
     * returns it.
     */
    List<MemberInfo> currentMemberInfoList = null;
    /**
     * One inflated page layout per gallery page, in page order; the index is the page number used
     * by currentPage and oldchangePage.
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * Remote members per page: page p covers member indices p*3 up to p*3+2.
     */
    private int PAGE_SIZE = 3;
    /**
     * Cells per grid including the local preview, i.e. PAGE_SIZE plus one; addGarraySenceItem adds
     * a cell only while the grid has fewer children than this.
     */
    private int PAGE_SIZE_TOTAL = 4;
    /**
     * Page whose grid was last filled, or -1; removeotherItem empties that grid before another
     * page is built.
     */
    private int oldchangePage = -1;
    /**
     * Page currently shown; set to -1 when changeGalaryCurItem gets a negative page and by
     * clearGalleryData.
     */
    private int currentPage = -1;
    /**
     * Total remote member count, read by getItemCount to size each page.
     */
    private int memberInfoSize;
    /**
     * Render entries for the remote cells of the shown page, appended in the order their item
     * callbacks fire; created lazily by addRenderList and set to null by clearGalleryData.
     */
    private List<RenderEntry> renderEntryList;
    private RenderEntry entry;
    /**
     * Local preview parts, filled by addMyRenderList for the phone camera or by the OpenGL USB
     * item callback; null until the local cell is built and again after it is released.
     */
    private LCameraEntry cameraEntry;
    private GalleryLocalCameraView cameraView;
    private GalleryRemoteItemView itemView;
    /**
     * Page count, set to viewList.size() whenever pages are added or removed, and reset to 0 by
     * clearGalleryData without touching viewList.
     */
    private int gallaryTotalPage = 0;
    private MemberInfo myself;


    //usbCamera本地窗口
    private UsbCameraSurFaceView usbLocalView = null;
    /**
     * Parts of the native-preview USB local cell, set from the item callback in addLocalView.
     */
    private UsbCameraEntry usbLocalEntry = null;
    private GalleryUsbCameraGLSurFaceView usbOpenGlLocalView = null;


    /**
     * Releases every remote cell's renderer, picking the H.264 surface and renderer or the
     * raw-frame surface and renderer by BaseConfiguration.isH264, then empties the list; each
     * release has its own try, so one failure does not skip the rest.
     */
    private void clearItemRender() {
        //清除render

        if (renderEntryList != null) {
            if (BaseConfiguration.isH264) {
                for (RenderEntry renderEntry : renderEntryList) {
                    try {
                        log.E("addGarraySencecreateGridViewToLayout..GLH264FrameSurface. GLFrameH264Render...clearItemRender...close");
                        ToolsVideoUtil.clearRender(renderEntry.getGlh264Surface(), renderEntry.getGlFrameH264Render());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                for (RenderEntry renderEntry : renderEntryList) {
                    try {
                        log.E("addGarraySencecreateGridViewToLayout..GLFrameSurface....getGlRenderer...clearItemRender...close");
                        ToolsVideoUtil.clearRender(renderEntry.getGlSurface(), renderEntry.getGlRenderer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Cleared after releasing so a later call, or removeGarraySenceItem, does not act on
            // entries whose renderers were already released.
            renderEntryList.clear();
        }
    }

    /**
     * Empties the grid of every page but keeps the page layouts themselves in viewList.
     */
    private void clearChildView() {
        if (viewList != null) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                if (view != null) {
                    MyGridView myGridView = view.findViewById(R.id.gridview);
                    if (myGridView != null) {
                        myGridView.removeAllViews();
                    }
                }
            }
        }
    }


    /**
     * Only this constructor sets myself; the others leave it null until setData or an add/remove
     * call supplies it.
     */
    public GalleryVideoSence(Context context, MemberInfo self) {
        super(context);
        init(context);
        this.myself = self;
    }

    public GalleryVideoSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryVideoSence(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The application context is kept instead of the given one, so every page and item view is
        // built with it.
        this.mContext = context.getApplicationContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets the member count that getItemCount reads and inflates the empty pages that
     * changeGalaryCurItem later fills, so it must run before any page is shown.
     */
    public void setData(MemberInfo myself, int size, int pageNum) {
        this.myself = myself;
        this.memberInfoSize = size;
        this.pageNum = pageNum;
        initViewData();
    }

    private void initViewData() {
        int mege = pageNum;
        // Appends pageNum fresh layouts; viewList is not cleared here, so a second call adds pages
        // after the existing ones; with pageNum 0 gallaryTotalPage stays unchanged.
        for (int i = 0; i < mege; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sr_gallery_view_layout, null);
            viewList.add(view);
            gallaryTotalPage = viewList.size();
        }
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....initViewData()....gallaryTotalPage:" + gallaryTotalPage + "   pageNum :" + pageNum);
    }


    //当前页的item数（含本地画面）
    private int getItemCount(int pageCount) {
        // With zero or one remote member every page gets that count plus the local cell, e.g. one
        // member gives 2, whatever the page.
        if (memberInfoSize <= 1) {
            return memberInfoSize + 1;
        } else {
            // Otherwise this counts the members in the page's window [page*3, page*3+3) and adds
            // one for the local cell. With 5 members, page 0 gives 3+1=4, page 1 covers indices 3
            // and 4 and gives 3, and a page past the last member gives 1. With page -1 and two or
            // more members, indices -3 to -1 all count, giving 4.
            int currentOther = 0;
            int currentCount = 1;
            int number = pageCount * PAGE_SIZE;
            int nextItemSize = number + PAGE_SIZE;
            for (int i = number; i < memberInfoSize; i++) {
                if (i < nextItemSize) {
                    currentOther = currentOther + 1;
                    currentCount = currentOther + 1;
                } else {
                    break;
                }
            }
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...getItemCount:" + currentCount + "   pageNum=" + pageCount);
            return currentCount;
        }
    }

    /**
     * Single-column tile height: 16:9 of the full screen width, capped at screen height divided by
     * the count. On 1080x1920 with 4 that is min(607, 480) = 480; updateLoacl passes the page's
     * cell count here.
     */
    private int getItemHeight(int pageCount) {
        int width = DisplayUtil.getScreenWidthPixels(mContext);
        int height = DisplayUtil.getScreenHeightPixels(mContext);
        int maxHeight = height / pageCount;
        int h = (width * 9) / 16;
        if (h > maxHeight) {
            h = maxHeight;
        }
        return h;
    }

    /**
     * Two-column tile height: 16:9 of half the width, capped at a quarter of the height; on
     * 1080x1920 that is min(303, 480) = 303.
     */
    private int getItemH() {
        int width = DisplayUtil.getScreenWidthPixels(mContext);
        int height = DisplayUtil.getScreenHeightPixels(mContext);
        int pageCount = 4;
        int maxHeight = height / pageCount;
        int w = width / 2;
        int h = (w * 9) / 16;
        if (h > maxHeight) {
            h = maxHeight;
        }
        return h;
    }

    /**
     * Builds or reuses the first grid cell for the local camera. Each source keeps its view in a
     * field: an existing one is refreshed through updateUsbGalleryView or updateGalleryView and
     * returned as is, and only a field set back to null causes a rebuild.
     */
    private View addLocalView() {
        if (PlatFormTypeUtil.isUsbCamera()) {
            //usbCamera本地
            if (PlatFormTypeUtil.isNativePreview()) {
                //usb-原生预览
                if (usbLocalView != null) {
                    updateUsbGalleryView();
                    return usbLocalView.getView();
                }
                usbLocalView = new UsbCameraSurFaceView(mContext);
                usbLocalView.addItemView(new UsbCameraSurFaceView.getItemView() {
                    @Override
                    public void onItemView(FrameLayout mLayout, UVCCameraTextureView usbCameraTextureView, FrameLayout defaultPicLayout, TextView noImgName, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView micAudioBtn) {
                        usbLocalEntry = new UsbCameraEntry();
                        usbLocalEntry.setCameraGLSurfaceView(usbCameraTextureView);
                        usbLocalEntry.setTvTermId(tvTermId);
                        usbLocalEntry.setTvTermName(tvTermName);
                        usbLocalEntry.setmLayout(mLayout);
                        usbLocalEntry.setCameraGLSurfaceView(usbCameraTextureView);
                        usbLocalEntry.setDefaultPic(defaultPicLayout);
                        usbLocalEntry.setNameLayout(nameLayout);
                        usbLocalEntry.setMicAudioBtn(micAudioBtn);
                        usbLocalEntry.setNoImgName(noImgName);
                        // Box platforms keep the layout's default look; other platforms show the
                        // head drawable with a dimension-based text size.
                        if (!PlatFormTypeUtil.isBox()) {
                            noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
                            noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
                        }
                    }
                });
                // usbLocalEntry is read right here, so onItemView must already have set it during
                // addItemView; the callback then registers the texture view's surface with
                // UsbCameraEvent.
                setCallback(usbLocalEntry.getCameraGLSurfaceView());

                //usb本地
                usbLocalView.setMyMember(mContext, myself);
                return usbLocalView.getView();
            } else {
                //usb-opengl预览
                log.E("addLocalView.....openGL..111111...usbOpenGlLocalView:  " + usbOpenGlLocalView);
                if (usbOpenGlLocalView != null) {
                    updateUsbGalleryView();
                    return usbOpenGlLocalView.getView();
                }
                usbOpenGlLocalView = new GalleryUsbCameraGLSurFaceView(mContext);
                usbOpenGlLocalView.setMyMember(mContext, myself);
                //手机横竖屏
                int width = DisplayUtil.getScreenWidthPixels(mContext);
                int height = DisplayUtil.getScreenHeightPixels(mContext);
                int currentCount = getItemCount(currentPage);
                // Portrait (width < height) passes false to setViewWH and landscape passes true,
                // together with this page's cell count.
                if (width < height) {
                    usbOpenGlLocalView.setViewWH(false, currentCount);
                } else {
                    usbOpenGlLocalView.setViewWH(true, currentCount);
                }
                usbOpenGlLocalView.addItemView(new GalleryUsbCameraGLSurFaceView.getItemView() {
                    @Override
                    public void onItemView(FrameLayout mLayout, GLFrameSurface glSurface, GLFrameRenderer glRenderer, FrameLayout defaultPicLayout, TextView noImgName, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView micAudioBtn) {
                        // The OpenGL USB preview stores its GL surface and renderer in
                        // cameraEntry, the same field the phone path uses;
                        // getGalleryUsbLocalGlFrameRender reads the renderer back from here.
                        cameraEntry = new LCameraEntry();
                        cameraEntry.setGlSurfaceView(glSurface);
                        cameraEntry.setTvTermId(tvTermId);
                        cameraEntry.setTvTermName(tvTermName);
                        cameraEntry.setmLayout(mLayout);
                        cameraEntry.setGlRender(glRenderer);
                        cameraEntry.setDefaultPic(defaultPicLayout);
                        cameraEntry.setNameLayout(nameLayout);
                        cameraEntry.setMicAudioBtn(micAudioBtn);
                        cameraEntry.setNoImgName(noImgName);
                        if (!PlatFormTypeUtil.isBox()) {
                            noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
                            noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
                        }
                    }
                });
                return usbOpenGlLocalView.getView();
            }
        } else {
            //手机本地
            if (cameraView != null) {
                log.E("addGarraySencecreateGridViewToLayout...........手机本地.......00..");
                updateGalleryView();
                return cameraView.getView();
            } else {
                log.E("addGarraySencecreateGridViewToLayout...........手机本地.......11..");
                cameraView = new GalleryLocalCameraView(mContext);
                cameraView.setMyMember(mContext, myself);
                //手机横竖屏
                int width = DisplayUtil.getScreenWidthPixels(mContext);
                int height = DisplayUtil.getScreenHeightPixels(mContext);
                int currentCount = getItemCount(currentPage);
                if (width < height) {
                    cameraView.setViewWH(false, currentCount);
                } else {
                    cameraView.setViewWH(true, currentCount);
                }

                cameraView.addItemView(new GalleryLocalCameraView.getItemView() {
                    @Override
                    public void onItemView(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender,
                                           FrameLayout defaultPicLayout, TextView noImgName, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView micAudioBtn) {
                        // The phone camera path fills cameraEntry through addMyRenderList.
                        addMyRenderList(mLayout, cameraGLSurfaceView, cameraRender, defaultPicLayout, noImgName, nameLayout, tvTermName, tvTermId, micAudioBtn);
                    }
                });
                return cameraView.getView();
            }
        }
    }

    /**
     * Adapter callback for one grid cell: position 0 is the local preview, and any other position
     * gets a new remote item view whose callback records a RenderEntry tagged with the page.
     * itemView is overwritten each time, so it refers only to the last remote cell built.
     */
    private View addItems(int position, int pageNum) {
        if (position == 0) {
            return addLocalView();
        } else {
            itemView = new GalleryRemoteItemView(mContext);
            itemView.addItemView(new GalleryRemoteItemView.getItemView() {
                @Override
                public void onItemView(GLFrameRenderer glRenderer, GLFrameSurface glSurface, GLH264FrameSurface glh264Surface, GLFrameH264Render glFrameH264Render, LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, ImageView btnMicAudio, FrameLayout masterBg, FrameLayout remoteNoImg, TextView noImgName) {
                    addRenderList(glRenderer, glSurface, glh264Surface,
                            glFrameH264Render, nameLayout, tvTermName,
                            tvTermId, btnMicAudio, masterBg, remoteNoImg, noImgName, pageNum);
                }
            });
            return itemView.getView();
        }
    }

    /**
     * Returns the renderer stored by the OpenGL USB local cell, or null when no local cell entry
     * has been recorded.
     */
    public GLFrameRenderer getGalleryUsbLocalGlFrameRender() {
        if (cameraEntry != null) {
            return cameraEntry.getGlRender();
        }
        return null;
    }

    public LCameraEntry getMyRenderEntryList() {
        return cameraEntry;
    }

    public UsbCameraEntry getMyUsbRenderEntryList() {
        return usbLocalEntry;
    }

    /**
     * Returns the live list, not a copy; it is null before any remote cell is built and after
     * clearGalleryData.
     */
    public List<RenderEntry> getRenderEntryList() {
        return renderEntryList;
    }

    /**
     * Builds one RenderEntry from a remote cell's parts; null render objects are not set, so the
     * entry keeps whichever pair, raw-frame or H.264, the cell supplied.
     */
    private void addRenderList(GLFrameRenderer glRenderer, GLFrameSurface glSurface, GLH264FrameSurface glh264Surface,
                               GLFrameH264Render glFrameH264Render, LinearLayout nameLayout, TextView tvTermName,
                               TextView tvTermId, ImageView btnMicAudio, FrameLayout masterBg, FrameLayout remoteNoImg,
                               TextView noImgName, int pageNum) {
        if (renderEntryList == null) {
            renderEntryList = new ArrayList<>();
        }
        entry = new RenderEntry();
        if (glRenderer != null) {
            entry.setGlRenderer(glRenderer);
        }
        if (glSurface != null) {
            entry.setGlSurface(glSurface);
        }
        if (glh264Surface != null) {
            entry.setGlh264Surface(glh264Surface);
        }
        if (glFrameH264Render != null) {
            entry.setGlFrameH264Render(glFrameH264Render);
        }
        entry.setTvTermName(tvTermName);
        entry.setTvTermId(tvTermId);
        entry.setBtnMicAaudio(btnMicAudio);
        entry.setMasterBg(masterBg);
        // The page number is stored so each entry stays tied to the page it was created for.
        entry.setCurrentPage(pageNum);
        entry.setRemoteNoImg(remoteNoImg);
        entry.setNoImgName(noImgName);


        entry.setNameLayout(nameLayout);
        // Box platforms color the remote no-image area, while other platforms style the name badge
        // instead.
        if (PlatFormTypeUtil.isBox()) {
            remoteNoImg.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
        if (!PlatFormTypeUtil.isBox()) {
            noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
            noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
        }
        // Appended in callback order; removeGarraySenceItem relies on this when it releases the
        // last entry together with the last grid child.
        renderEntryList.add(entry);
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout.....addRenderList...pageNum:" + pageNum + "  renderEntryList:" + renderEntryList.size());
    }

    /**
     * Replaces cameraEntry with the phone camera cell's surface view, renderer and labels.
     */
    private void addMyRenderList(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView,
                                 CameraRender cameraRender, FrameLayout defaultPicLayout, TextView noImgName,
                                 LinearLayout nameLayout, TextView tvTermName, TextView tvTermId, final ImageView startBtn) {

        cameraEntry = new LCameraEntry();
        cameraEntry.setmLayout(mLayout);
        cameraEntry.setCameraGLSurfaceView(cameraGLSurfaceView);
        cameraEntry.setCameraRender(cameraRender);
        cameraEntry.setTvTermName(tvTermName);
        cameraEntry.setTvTermId(tvTermId);
        cameraEntry.setMicAudioBtn(startBtn);
        cameraEntry.setDefaultPic(defaultPicLayout);
        cameraEntry.setNameLayout(nameLayout);
        cameraEntry.setNoImgName(noImgName);
        if (!PlatFormTypeUtil.isBox()) {
            noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
            noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.gallery_no_camera_head_txt));
        }
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout.....addMyRenderList...");
    }


    /**
     * Returns the live page list, so callers see pages added or removed later.
     */
    public List<View> getView() {
        return viewList;
    }


    //更新本地视频
    public void updateLocalVideo(boolean isH) {
        if (cameraEntry != null) {
            updateLoacl(isH, cameraEntry.getCameraGLSurfaceView(), cameraEntry.getCameraRender());
        } else {
            PubLogUtil.writeToFile(TAG, "updateLocalVideo...cameraEntry is null....isScreen:" + isH);
        }
    }

    /**
     * Resizes the phone camera surface and tells its renderer the view size. With isH true the
     * surface fills its cell. Otherwise it becomes a centered 9:16 portrait tile whose height
     * comes from getItemHeight or getItemH, chosen by BaseConfiguration.isGalleryPort.
     */
    private void updateLoacl(boolean isH, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender) {
        if (cameraGLSurfaceView == null || cameraRender == null) {
            PubLogUtil.writeToFile(TAG, "updateLoacl.......glSurfaceView/cameraRender   is null ....isScreen:" + isH);
            return;
        }
        try {
            if (isH) {
                cameraGLSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cameraGLSurfaceView.getLayoutParams();
                if (params != null) {
                    if (BaseConfiguration.isGalleryPort) {
                        int currentCount = getItemCount(currentPage);
                        // E.g. 1080x1920 with 4 cells: height min(607, 480) = 480 and width
                        // 480*9/16 = 270.
                        params.width = getItemHeight(currentCount) * 9 / 16;
                        params.height = getItemHeight(currentCount);
                        log.E("addGarraySencecreateGridViewToLayout..setRequestedOrientation...竖屏.updateLocalVideo..11111w：");
                    } else {
                        // E.g. 1080x1920: height 303 and width 303*9/16 = 170.
                        params.width = getItemH() * 9 / 16;
                        params.height = getItemH();
                        log.E("addGarraySencecreateGridViewToLayout...setRequestedOrientation...竖屏.updateLocalVideo..11111w：" + (getItemH()) * 9 / 16 + "  h:" + getItemH());
                    }
                    params.gravity = Gravity.CENTER;
                    cameraGLSurfaceView.setLayoutParams(params);
                }
            }
            // The measured size comes from the last layout pass, because setLayoutParams only
            // requests a new layout; the sizes just set are not reflected yet.
            int width = cameraGLSurfaceView.getMeasuredWidth();
            int height = cameraGLSurfaceView.getMeasuredHeight();
            // The pair is ordered so the renderer gets the longer side first in landscape and the
            // shorter first in portrait: a measured 270x480 becomes (480, 270) when isH is true
            // and stays (270, 480) otherwise.
            if (isH) {
                if (width > height) {
                    cameraRender.updateLocalVideo(width, height);
                } else {
                    cameraRender.updateLocalVideo(height, width);
                }
            } else {
                if (width < height) {
                    cameraRender.updateLocalVideo(width, height);
                } else {
                    cameraRender.updateLocalVideo(height, width);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "....updateLoacl...Exception...", e);
        }
    }

    /**
     * Called when a member leaves, with the new member and page counts. If more pages are held
     * than needed, the last page is removed from viewList and returned so the caller can drop it.
     * Otherwise, when the shown page is the last one, its last cell and the last render entry are
     * removed. All other paths, including a caught NullPointerException or
     * IndexOutOfBoundsException, return null.
     */
    public View removeGarraySenceItem(MemberInfo myself, int leavId, int sortListSize, int nextPageSize) {
        try {
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....removeGarraySenceItem:...leavId:" + leavId + " sortListSize:" + sortListSize + " leavePageNum:" + nextPageSize);
            this.myself = myself;
            this.memberInfoSize = sortListSize;
            this.pageNum = nextPageSize;
            int index = nextPageSize;
            if (viewList == null) {
                return null;
            }
            gallaryTotalPage = viewList.size();
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...removeGarraySenceItem.....gallaryTotalPage：" + gallaryTotalPage + " leavePageNum: " + nextPageSize + " currentPage:" + currentPage);
            // E.g. three pages held and nextPageSize 2: the page at index 2 is removed.
            if (gallaryTotalPage > index) {//如果退了一个成员变少一页
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...removeGarraySenceItem.....g减少一页：isLast:false currentPage: " + currentPage + " gallaryTotalPage:" + gallaryTotalPage + " viewList:" + viewList.size());
                View view = viewList.get(gallaryTotalPage - 1);
                // Its grid is emptied only when that page is the one last filled, so its cells are
                // detached before the page goes.
                if (view != null && oldchangePage == gallaryTotalPage - 1) {
                    ((MyGridView) view.findViewById(R.id.gridview)).removeAllViews();
                }
                viewList.remove(gallaryTotalPage - 1);
                gallaryTotalPage = viewList.size();
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....removeGarraySenceItem....gallaryTotalPage:" + gallaryTotalPage);
                return view;
            } else {//最后一页
                //如果当前是最后一页，而且当前页的人员减少了，需要从当前页面中移除
                PubLogUtil.writeToFile(TAG, "如果当前是最后一页...viewList:" + viewList.size() + " currentPage:" + currentPage + " gallaryTotalPage:" + gallaryTotalPage);
                if (currentPage == gallaryTotalPage - 1) {
                    View view = viewList.get(currentPage);
                    if (view != null) {
                        MyGridView gridview = view.findViewById(R.id.gridview);
                        // Children minus one is the remote cell count; when it already equals
                        // sortListSize nothing is removed.
                        if (gridview.getChildCount() - 1 == sortListSize) {//表示退了成员之后，还是原来最大数
                            log.E("addGarraySencecreateGridViewToLayout...当前是最后一页（不需要移除）......getChildCount:" + gridview.getChildCount() + "    sortListSize:" + sortListSize);
                        } else {
                            // The last child and the last render entry are dropped together,
                            // relying on both having been appended in the same order; the renderer
                            // is released before the entry leaves the list.
                            gridview.removeViewAt(gridview.getChildCount() - 1);
                            if (renderEntryList != null && renderEntryList.size() > 0) {
                                log.E("GLH264FrameSurface..." + "renderEntryList...." + renderEntryList.size() + "  : " + BaseConfiguration.isH264);
                                if (BaseConfiguration.isH264) {
                                    try {
                                        log.E("GLH264FrameSurface.....clearRender...GalleryVideoSence");
                                        RenderEntry renderEntry = renderEntryList.get(renderEntryList.size() - 1);
                                        ToolsVideoUtil.clearRender(renderEntry.getGlh264Surface(), renderEntry.getGlFrameH264Render());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        log.E("GLFrameSurface.....clearRender...GalleryVideoSence");
                                        RenderEntry renderEntry = renderEntryList.get(renderEntryList.size() - 1);
                                        ToolsVideoUtil.clearRender(renderEntry.getGlSurface(), renderEntry.getGlRenderer());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                renderEntryList.remove(renderEntryList.size() - 1);
                            }
                        }
                    }
                } else {
                    //如果不是当前页，而且当前页的人员减少了
                    log.E("addGarraySencecreateGridViewToLayout............当前页不是最后一页......注意了!!!.....");
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "****removeGarraySenceItem****NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "****removeGarraySenceItem****IndexOutOfBoundsException***", e);
        }
        return null;
    }

    /**
     * Called when a member joins. If memberPageNum exceeds the pages held, one empty page is
     * inflated, appended and returned. Otherwise a remote cell is added to the shown page while it
     * still has room. Every other path returns null.
     */
    public View addGarraySenceItem(MemberInfo myself, int sortListSize, int memberPageNum) {
        int addItemIndex;
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem。。。memberPageNum：" + memberPageNum + " gallaryTotalPage: " + gallaryTotalPage);
        this.myself = myself;
        this.memberInfoSize = sortListSize;
        if (viewList == null) {
            return null;
        }
        try {
            int size = viewList.size();
            if (memberPageNum > size) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.sr_gallery_view_layout, null);
                viewList.add(view);
                gallaryTotalPage = viewList.size();
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem: 增加一页gallaryTotalPage:" + gallaryTotalPage);
                return view;
            }
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem: 当前页增加一个item...currentPage:" + currentPage + "  size:" + viewList.size());
            // Nothing is added while no page is shown (-1) or when currentPage lies outside
            // viewList.
            if (currentPage != -1 && size > currentPage) {
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...viewList:" + viewList.size() + " currentPage:" + currentPage);
                View view = viewList.get(currentPage);
                if (view != null) {
                    PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addGarraySenceItem: 当前页增加一个item");
                    MyGridView gridview = view.findViewById(R.id.gridview);
                    int count = gridview.getChildCount();
                    if (count - 1 == sortListSize) {//当前页的item与人数相等
                        log.E("addGarraySencecreateGridViewToLayout....当前页的item与人数相等，不需要再次添加item了...");
                    } else {
                        // Free cells left on this page: with 3 children 4-3 = 1, so a cell is
                        // added; with 4 the page is full and nothing changes.
                        addItemIndex = PAGE_SIZE_TOTAL - count;
                        if (addItemIndex > 0) {
                            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addRenderList...childCount:" + count + " addItemIndex: " + addItemIndex);
                            // The grid gets an adapter for a single remote item, whose entry is
                            // tagged with currentPage as read when its callback runs.
                            gridview.setGridAdapter(new RenderPagerAdapter() {
                                @Override
                                public int getCount() {
                                    return 1;
                                }

                                @Override
                                public View getView(int position) {
                                    itemView = new GalleryRemoteItemView(mContext);
                                    itemView.addItemView(new GalleryRemoteItemView.getItemView() {
                                        @Override
                                        public void onItemView(GLFrameRenderer glRenderer, GLFrameSurface glSurface,
                                                               GLH264FrameSurface glh264Surface, GLFrameH264Render glFrameH264Render,
                                                               LinearLayout nameLayout, TextView tvTermName, TextView tvTermId,
                                                               ImageView btnMicAudio, FrameLayout masterBg, FrameLayout remoteNoImg,
                                                               TextView noImgName) {
                                            addRenderList(glRenderer, glSurface, glh264Surface,
                                                    glFrameH264Render, nameLayout, tvTermName,
                                                    tvTermId, btnMicAudio, masterBg, remoteNoImg, noImgName, currentPage);
                                            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addRenderList");
                                        }
                                    });
                                    return itemView.getView();
                                }
                            });
                        }
                        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....addRenderList...childCount:" + gridview.getChildCount());
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***addGarraySenceItem***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***addGarraySenceItem***IndexOutOfBoundsException***", e);
        }
        return null;

    }

    /**
     * Switches the gallery to changePage. A negative page leaves gallery mode: the last filled
     * page's cells and the remote renderers are released, and the phone camera view is dropped.
     * For any other page, the last page is emptied, remote renderers are released, and the new
     * page's grid gets an adapter that builds getItemCount(currentPage) cells through addItems.
     * With isSa true, asking for the page already shown does nothing.
     */
    void changeGalaryCurItem(int changePage, boolean isSa) {
        try {
            // Pages at or beyond gallaryTotalPage are rejected; after clearGalleryData resets the
            // count to 0 this includes every page.
            if (viewList == null || changePage >= gallaryTotalPage) {
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...当前页比总页数大，error...changeCurPage:" + changePage + " gallaryTotalPage:" + gallaryTotalPage);
                return;
            }
            if (changePage < 0) {
                log.E("addGarraySencecreateGridViewToLayout...changeGalaryCurItem...切换到主讲人或者驾驶模式");
                currentPage = -1;
                removeotherItem();
                clearItemRender();
                oldchangePage = -1;

                if (cameraView != null) {
                    // cameraView is nulled so the next addLocalView builds a new phone preview
                    // instead of reusing this one.
                    cameraView.clearCameraGLSurfaceView();
                    cameraView = null;
                }
                return;
            } else {
                currentPage = changePage;
            }
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....创建当前的页面...currentPage=" + currentPage + "   oldchangePage:" + oldchangePage + "  isChange:" + isSa);
            if (currentPage == -1 && oldchangePage == -1) {
                return;
            }
            if (isSa && currentPage == oldchangePage) {
                return;
            }
            // removeotherItem reads oldchangePage, so it must run before oldchangePage moves to
            // the new page.
            removeotherItem();
            clearItemRender();
            if (renderEntryList != null) {
                log.E("addGarraySencecreateGridViewToLayout....changeGalaryCurItem.....renderEntryList:" + renderEntryList.size());
                renderEntryList.clear();
            }

            oldchangePage = currentPage;

            View view = viewList.get(currentPage);
            if (view != null) {
                MyGridView gridview = view.findViewById(R.id.gridview);
                log.E("addGarraySencecreateGridViewToLayout...changeGalaryCurItem...当前页...getChildCount：" + gridview.getChildCount() + "   currentPage;" + currentPage);
                // getCount and getView read the currentPage field when the grid calls them, not a
                // value captured now.
                gridview.setGridAdapter(new RenderPagerAdapter() {
                    @Override
                    public int getCount() {
                        return getItemCount(currentPage);
                    }

                    @Override
                    public View getView(int position) {
                        return addItems(position, currentPage);
                    }
                });
                oldchangePage = currentPage;
            } else {
                log.E("addGarraySencecreateGridViewToLayout...当前页的view ...null");
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...当前页的view ...null");
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***changeGalaryCurItem***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***changeGalaryCurItem***IndexOutOfBoundsException***", e);
        }
    }


    /**
     * Empties the grid of the page last filled; it does nothing when no page was filled or that
     * index is no longer below gallaryTotalPage, e.g. after its page was removed.
     */
    private void removeotherItem() {
        try {
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...oldchangePage:" + oldchangePage + " gallaryTotalPage:" + gallaryTotalPage);
            if (viewList == null || oldchangePage == -1) {
                return;
            }

            if (oldchangePage >= gallaryTotalPage) {
                return;
            }

            View oldView = viewList.get(oldchangePage);
            if (oldView != null) {
                MyGridView gridView = oldView.findViewById(R.id.gridview);
                log.E("addGarraySencecreateGridViewToLayout...removeotherItem.oldchangePage:" + oldchangePage + " getChildCount :  " + gridView.getChildCount());
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....移除start...............");
                gridView.removeAllViews();
                PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....移除end...............");
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***removeotherItem***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***removeotherItem***IndexOutOfBoundsException***", e);
        }
    }

    /**
     * Returns the members on the current page as a slice of sortList, indices page*3 up to page*3
     * + (cells - 1). With 5 members on page 1, getItemCount gives 3, so indices 3 and 4 are
     * returned. It returns null when no page is shown, sortList is empty, or sortList is too short
     * for the range, e.g. when it holds fewer members than memberInfoSize.
     */
    List<MemberInfo> getCurrentPageMemberList(List<MemberInfo> sortList) {
        try {
            if (currentPage < 0) {
                return null;
            }
            if (sortList == null || sortList.size() <= 0) {
                return null;
            }
            int sortNum = sortList.size();
            int startIndex = currentPage * PAGE_SIZE;
            int currentCount = getItemCount(currentPage);
            int currentOther = currentCount - 1;
            int endIndex = startIndex + currentOther;
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout..getCurrentPageMemberList...currentOther:" + currentOther + "..currentCount:" + currentCount + "  start: " + startIndex + "  end:" + endIndex + "  参会人个数:" + sortNum + " currentPage:" + currentPage);
            if (sortNum <= startIndex || sortNum < endIndex) {
                return null;
            }
            if (currentMemberInfoList == null) {
                currentMemberInfoList = new ArrayList<>();
            } else {
                currentMemberInfoList.clear();
            }
            PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...start:" + startIndex + " end:" + endIndex + " sortList:" + sortList.size());
            // Null members are skipped, so the result can be shorter than the range.
            for (int i = startIndex; i < endIndex; i++) {
                MemberInfo memberInfo = sortList.get(i);
                if (memberInfo != null) {
                    currentMemberInfoList.add(memberInfo);
                    PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout....memberInfo..." + memberInfo.getTermid() + " : " + memberInfo.getTername() + " i:" + i);
                }
            }
            log.E("addGarraySencecreateGridViewToLayout....currentMemberInfoList:" + currentMemberInfoList.size());
            // The same list instance is returned on every call, so a later call overwrites what an
            // earlier caller holds.
            return currentMemberInfoList;
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***getCurrentPageMemberList***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***getCurrentPageMemberList***IndexOutOfBoundsException***", e);
        }
        return null;
    }

    /**
     * Releases all rendering: empties every page's grid, frees the local and remote renderers, and
     * resets paging to no page shown. Pages stay in viewList, but gallaryTotalPage becomes 0, so
     * changeGalaryCurItem rejects every page until initViewData, addGarraySenceItem or
     * removeGarraySenceItem sets it again.
     */
    public void clearGalleryData() {
        log.E("addGarraySencecreateGridViewToLayout...clearGalleryData............清楚render..画廊");
        clearChildView();
        if (cameraEntry != null) {
            if (cameraEntry.getCameraRender() != null) {
                cameraEntry.getCameraRender().removeRender();
            }

            if (cameraEntry.getGlRender() != null) {
                cameraEntry.getGlRender().freeRender();
            }

            // The local view fields are reset only inside this check, so they stay set when no
            // cameraEntry was recorded; usbLocalView and usbLocalEntry are not reset here.
            cameraEntry = null;
            cameraView = null;
            usbOpenGlLocalView = null;
        }

        clearItemRender();
        // Set to null rather than only cleared, so addRenderList starts a new list and anyone
        // holding the old one from getRenderEntryList keeps it.
        renderEntryList = null;
        entry = null;

        gallaryTotalPage = 0;
        oldchangePage = -1;
        currentPage = -1;
        PubLogUtil.writeToFile(TAG, "addGarraySencecreateGridViewToLayout...clearGalleryData.....清楚render..画廊");
    }

    /**
     * Ties the native USB preview surface's lifetime to UsbCameraEvent: the surface is added on
     * create and removed on destroy, and size changes are ignored.
     */
    private void setCallback(CameraViewInterface mCameraZoomView) {
        mCameraZoomView.setCallback(new CameraViewInterface.Callback() {
            @Override
            public void onSurfaceCreated(CameraViewInterface view, final Surface surface) {
                log.E("onSurfaceCreated.....usbCamera..." + surface.hashCode());
                UsbCameraEvent.getInstance().addUsbSurface(surface);
            }

            @Override
            public void onSurfaceChanged(CameraViewInterface view, final Surface surface, int width, int height) {
            }

            @Override
            public void onSurfaceDestroy(CameraViewInterface view, final Surface surface) {
                log.E("usbCamera==onSurfaceDestroy.....usbCamera..." + surface.hashCode());
                UsbCameraEvent.getInstance().removeUsbSurface(surface);
            }
        });
    }

    /**
     * Refreshes the USB local cell. Native preview only updates the member shown. OpenGL preview
     * also resizes for orientation and this page's cell count, then points cameraEntry at the
     * view's current GL surface and renderer so the entry follows what the view now holds.
     */
    public void updateUsbGalleryView() {
        if (PlatFormTypeUtil.isNativePreview()) {
            //usb本地
            if (usbLocalView != null) {
                usbLocalView.setMyMember(mContext, myself);
            }
            return;
        }
        log.E("addGarraySencecreateGridViewToLayout..updateGalleryView......画廊模式切换2....22。。。" + usbOpenGlLocalView + " cameraEntry:" + cameraEntry);
        if (usbOpenGlLocalView != null) {
            usbOpenGlLocalView.setMyMember(mContext, myself);
            //手机横竖屏
            int width = DisplayUtil.getScreenWidthPixels(mContext);
            int height = DisplayUtil.getScreenHeightPixels(mContext);
            int currentCount = getItemCount(currentPage);
            if (width < height) {
                usbOpenGlLocalView.setViewWH(false, currentCount);
            } else {
                usbOpenGlLocalView.setViewWH(true, currentCount);
            }
            if (cameraEntry != null) {
                cameraEntry.setGlSurfaceView(usbOpenGlLocalView.getCameraGLSurfaceView());
                cameraEntry.setGlRender(usbOpenGlLocalView.getCameraRender());
            }
        }


    }

    /**
     * Dispatches to updateUsbGalleryView on USB platforms. For the phone camera it refreshes the
     * member and size the same way and re-points cameraEntry at the view's current
     * CameraGLSurfaceView and CameraRender.
     */
    public void updateGalleryView() {
        log.E("addGarraySencecreateGridViewToLayout...updateGalleryView......画廊模式切换...更新本地视频......currentPage:" + currentPage);
        if (PlatFormTypeUtil.isUsbCamera()) {
            updateUsbGalleryView();
        } else {
            //手机本地
            if (cameraView != null) {
                cameraView.setMyMember(mContext, myself);
                //手机横竖屏
                int width = DisplayUtil.getScreenWidthPixels(mContext);
                int height = DisplayUtil.getScreenHeightPixels(mContext);
                int currentCount = getItemCount(currentPage);
                if (width < height) {
                    cameraView.setViewWH(false, currentCount);
                } else {
                    cameraView.setViewWH(true, currentCount);
                }
                if (cameraEntry != null) {
                    log.E("addGarraySencecreateGridViewToLayout...updateGalleryView......画廊模式切换...更新本地视频......getCameraGLSurfaceView:" + cameraView.getCameraGLSurfaceView() + "    getCameraRender:" + cameraView.getCameraRender());
                    cameraEntry.setCameraGLSurfaceView(cameraView.getCameraGLSurfaceView());
                    cameraEntry.setCameraRender(cameraView.getCameraRender());
                }
            }
        }
    }


    /**
     * Rebuilds the local cell on the shown page: frees the local renderers, drops the phone and
     * OpenGL USB views, then removes grid child 0 and inserts a newly built local view at position
     * 0. currentPage must be a valid index, since this lookup runs outside any try. The native USB
     * view is kept and reused by addLocalView.
     */
    public void changeGalleryLocalPreview(int index) {
        if (cameraEntry != null) {
            if (cameraEntry.getCameraRender() != null) {
                cameraEntry.getCameraRender().removeRender();
            }
            if (cameraEntry.getGlRender() != null) {
                cameraEntry.getGlRender().freeRender();
            }
            cameraEntry = null;
            cameraView = null;
            log.E("addGarraySencecreateGridViewToLayout...changeGalleryLocalPreview.................3333333333333");
        }

        usbOpenGlLocalView = null;

        View view = viewList.get(currentPage);
        if (view != null) {
            ViewGroup gridView = (MyGridView) view.findViewById(R.id.gridview);
            // Child 0 holds the local cell when the page was built by changeGalaryCurItem, whose
            // adapter maps position 0 to addLocalView.
            gridView.removeViewAt(0);
            View mView = addLocalView();
            if (mView != null) {
                log.E("addGarraySencecreateGridViewToLayout...新增第一个item");
                gridView.addView(mView, 0);
            }
        }
    }


}

/*
 * Declares what a scene manager offers its callers: methods that build or tear down each scene and
 * return the affected View or list of Views, boolean queries about the current state, and getters
 * for the renderers and surfaces that video frames are drawn on. The renderer getters come in two
 * families, GLFrameRenderer paired with GLFrameSurface and GLFrameH264Render paired with
 * GLH264FrameSurface, each offered for the large view, the watched share and its small view.
 * Member data arrives as MemberInfo, and per-stream render data comes back as RenderEntry,
 * LCameraEntry or UsbCameraEntry.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.UsbCameraEntry;
import java.util.List;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Manages the video scenes of the meeting screen (large, gallery, browse, drive, share) and their renderers.
 */
public interface IVideoSceneMgr {

    View addWatchShareSence(Context context, int oritatnion);

    View addLargeViewSence(Context context, String id, String nickname, int smallHeight, int oritatnion);

    View addGarraySenceItem(MemberInfo memberInfo, int currentpage, int allPage);

    /**
     * Unlike the other scene builders, the gallery returns a list of views, and
     * removeGalleryViewSence hands back a list in turn.
     */
    List<View> addGalleryViewSence(Context context, MemberInfo member, int currentpage, int allPage);

    View addShareOwnViewSence(Context context, List<ImageItem> imageList);

    View addDriveModelSence(Context context, int currentEntyType);

    View addBrowseViewScene(Context context, String confId, String termName, int showBrowseType, int watchViewHeight, int shareType);

    void addBrowseSceneItem(int type, boolean isResetLargeView, int eventType);

    View addBrowseShareViewScene(Context context, int type, int shareType);

    void WatchShareSmallNoImage();

    void localNoImage();

    void WatchShareSmallRender();

    GLFrameH264Render getWatchShareH264Renderer();

    GLFrameH264Render getWatchSmallH264Renderer();

    GLH264FrameSurface getWatchShareH264Surface();

    GLH264FrameSurface getWatchSmallH264Surface();

    int getSmallVideoTop();

    int getHeightSmallVideo();

    int getWidthSmallVideo();

    FrameLayout getWatchSmallNoImg();

    void addShareWatchlabel(int shareViewType, int videoSence, SRConfigureDualVideo configure);

    void clearWatchLabel();

    void addShareOwnlabel(int videoSenceMode);

    void setLargeRemoteNoImg(boolean isNoImg);

    void setWatchSmallMemberInfo(MemberInfo memberInfo);

    void setSmallMemberInfo(MemberInfo memberInfo);

    void setWatchShareMemberInfo(MemberInfo memberInfo);

    void setLargeRemoteRender(boolean isLargeRender);

    GLFrameRenderer getLargeGlFrameRenderer();

    GLFrameRenderer getUsbLocalGlFrameRender(boolean isPresterUsb);

    GLFrameRenderer getWatchShareRenderer();

    GLFrameSurface getWatchSmallSurface();

    GLFrameSurface getWatchShareSurface();

    GLFrameRenderer getWatchSmallRenderer();

    GLFrameSurface getLargeGlFrameSurface();

    GLFrameH264Render getLargeGlH264FrameRenderer();

    GLH264FrameSurface getLargeGlH264FrameSurface();

    void addSmallView(int headHeight);

    void addWatchSmallView(int headHeight);

    void removeSmallView();

    void removeWatchSmallView();

    View removeLargeViewSence();

    View removeWatchShareSence();

    List<View> removeGalleryViewSence();

    /**
     * Takes the member with current, next and total page numbers, where the matching add method
     * takes only the current and total.
     */
    View removeGarraySenceItem(MemberInfo memberInfo, int currentPage, int nextPage, int allPage);

    View removeShareOwnViewSence();

    View removeDriveModelSence();

    /**
     * Both browse removers take a boolean that the add methods have no counterpart for, and both
     * return a View.
     */
    View removeBrowseViewScene(boolean isRemoveBrowseView);

    void removeBrowseSceneItem(int type, boolean isResetLargeView, int eventType);

    View removeBrowseShareViewScene(boolean isRemoveBrowseView);

    void updateLargeView(MemberInfo largeMemberInfo, MemberInfo smallMemberInfo);

    void changeLargeView();

    void changeLargeLocalPreview(int isClose);

    void changeGalleryLocalPreview(int isClose);

    void changeWatchShareView();

    void updateWatchLayout(MemberInfo largeMemberInfo, MemberInfo smallMemberInfo);

    void updateLargeNameLayout(boolean isShow);

    void clearLargeCamera();

    void moveSmallVideo(int currentOffset);

    void moveWacthSmallVideo(int currentOffset);

    void isShowOrHideSmallVideo(boolean isShow, boolean isShowAnimator);

    boolean isSmallVideo();

    void backFront(boolean isFront);

    void changeSenceMode(int screenStatus);

    List<RenderEntry> getRenderEntryList();

    LCameraEntry getMyRenderEntryList();

    UsbCameraEntry getMyUsbRenderEntryList();

    void changeGalaryCurItem(int currentItem);

    void driveSenceChangeScreen(int screen, int width);

    boolean isDriveModeSence();

    boolean isLargeSenceMode();

    boolean isWatchShareSenceMode();

    boolean isShareOwnSenceMode();

    void updatShareOwnSenceMode();

    boolean isGarraySenceMode();

    /**
     * Takes a member list and returns a list of members; which members are kept is left to the
     * implementation.
     */
    List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> memberInfos);

    void setCurrentTermId(int currentTermId);

    void setLarageMemberInfo(MemberInfo largeMemberInfo);

    boolean isShowShareSmallLayout();

    View updateDriveModelSence(boolean isJCH);

    FrameLayout getLargeFrameNoImg();

    void updateGalleryView();

    void localRender();

    boolean isWatchSmallVideo();

    boolean isBrowseSceneMode();

    boolean isBrowseShareSceneMode();

    int getBrowsePage();

    int getBrowseCurrentPage();

    void browseCurrentPage(int currentItem);

    RenderEntry getCurrentBrowseEntry();

    void updateBrowseNameLayout(boolean isShow);

    int getShareLoadingState();

    void updateWatchCanvasSize(int width, int height);

    void changeBrowseView(int start);

    void setAddWatchLabel(ScreenLableAttr data, int withScale, int heightScale);

    void pauseOrResumeWatchShareView(SRConfigureDualVideo configure, int type);

    void updateGallaryVideo(boolean isDimission);

    boolean isRemoveOwnShare();

    void updateWathShareNameLayout(boolean isShow);

    void updateWatchVideo(boolean isDimission, int withScale, int heightScale);

    void updateLocalVideo(boolean isDimission);

    void updateGifImageView(boolean isShow);

    void setCurConfMode(int currentSenceMode);

    void clearData();

    void updateDriveMeetingStatus(int status, boolean isAttend);

    void resetBrowseSceneItem(int position, boolean isGalleryView);

    View resetDriveSecnce();

    void removeAllViews();

    void removeLargeSenceSamllView();
}

/*
 * Holds one object for each kind of video scene (large speaker view, gallery, watching a share,
 * sharing one's own screen, drive mode and browse) and routes each IVideoSceneMgr call to the
 * scene that is live. Each scene has a reference field and a boolean mode flag. The add methods
 * build a fresh scene, set its flag and return its view or views. The remove methods clear the
 * flag and tidy the scene but keep the reference, so they can still return the view. Most other
 * calls check both the reference and the flag and return null or 0, or do nothing, otherwise. The
 * browse scene sits on top: adding it first builds a large or watch-share scene and gives that
 * view to one shared BrowseVideoScene.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Only getInstance is synchronized; every other method reads and writes the fields below without
 * locking.
 */
public class ScenceControl implements IVideoSceneMgr {
    /**
     * Created lazily by getInstance; clearData sets it back to null, so the next getInstance call
     * builds a new, empty manager.
     */
    private static ScenceControl instance;
    /**
     * Used as the tag for both SRLog and PubLogUtil output; clearData overwrites it.
     */
    private String TAG = ScenceControl.class.getName();
    /**
     * clearData sets this to null, so an object must not be used after clearData for any method
     * that logs through it; fetch a new one with getInstance.
     */
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Each scene reference outlives its remove call, which only clears the matching flag;
     * clearData nulls all scene references except the browse one.
     */
    private LargeVideoScene mLargeVideoScene;
    private GalleryVideoSence mGalleryVideoSence;
    private WatchShareVideoSence watchShareVideoSence;
    private ShareOwnVideoScene shareOwnVideoScene;
    private DriveModelSence driveModelScene;
    /**
     * Nulled only by removeBrowseViewScene or removeBrowseShareViewScene when passed true; most
     * browse calls check only this reference, not a mode flag.
     */
    private BrowseVideoScene mBrowseVideoScene;
    /**
     * Mode flags: true means the matching scene is live. A non-null scene with a false flag is a
     * removed scene kept only so its view can be returned. removeAllViews resets these, except the
     * two browse flags.
     */
    boolean isGarrayModeSence = false;
    boolean isShareOwnModeSence = false;
    boolean isWatchShareModeSence = false;
    boolean isLargeModeSence = false;
    boolean isDriveModeSence = false;
    /**
     * Set by addSmallView only while large mode is on; cleared by removeSmallView and
     * removeAllViews.
     */
    boolean isSmallVideo = false;
    boolean isBrowseModeScene = false;
    boolean isBrowseShareModeScene = false;

    /**
     * Holds the gallery scene's render entries from the last getRenderEntryList call;
     * clearRenderEntryList may set it to null, and the next getRenderEntryList assigns it again.
     */
    private List<RenderEntry> renderEntryList = new ArrayList<>();
    /**
     * addWatchSmallView sets this even when watch-share mode is off. isWatchShareSenceMode,
     * removeWatchSmallView and removeAllViews clear it. WatchShareSmallNoImage and
     * WatchShareSmallRender act only while it is true.
     */
    private boolean isWatchSmallVideo = false;
    /**
     * Set true by removeShareOwnViewSence, even when no own-share scene exists; set back to false
     * by addLargeViewSence and clearData.
     */
    private boolean isRemoveOwnShare = false;

    /**
     * Lazy singleton; the lock keeps two threads from each building an instance on first use.
     */
    public static synchronized ScenceControl getInstance() {
        if (instance == null) {
            instance = new ScenceControl();
        }
        return instance;
    }

    @Override
    public View addWatchShareSence(Context context, int oritatnion) {
        PubLogUtil.writeToFile(TAG, "addWatchShareSence....isWatchShareModeSence:" + isWatchShareModeSence + "   headHeight:" + oritatnion);
        this.watchShareVideoSence = new WatchShareVideoSence(context, oritatnion);
        isWatchShareModeSence = true;
        log.I("GLFrameH264Render...ScenceControl..addWatchShareSence");
        return watchShareVideoSence.getView();
    }


    @Override
    public View addLargeViewSence(Context context, String id, String nickname, int smallHeight, int oritatnion) {
        PubLogUtil.writeToFile(TAG, "addLargeViewSence.....isLargeModeSence:" + isLargeModeSence + " confId:" + id + "    nickName:" + nickname + "    onlineSize:" + smallHeight + "   headHeight:" + oritatnion);
        this.mLargeVideoScene = new LargeVideoScene(context, smallHeight, oritatnion);
        mLargeVideoScene.setCurrentMemberInfo(id, nickname);
        isLargeModeSence = true;
        isRemoveOwnShare = false;
        return mLargeVideoScene.getView();
    }

    @Override
    public View addGarraySenceItem(MemberInfo memberInfo, int currentpage, int allPage) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            View view = mGalleryVideoSence.addGarraySenceItem(memberInfo, currentpage, allPage);
            PubLogUtil.writeToFile(TAG, "ScenceControl........addGarraySenceItem....");
            return view;
        }
        return null;
    }

    @Override
    public List<View> addGalleryViewSence(Context context, MemberInfo member, int currentpage, int allPage) {
        this.mGalleryVideoSence = new GalleryVideoSence(context, member);
        mGalleryVideoSence.setData(member, currentpage, allPage);
        isGarrayModeSence = true;
        PubLogUtil.writeToFile(TAG, "ScenceControl........addGalleryViewSence....");
        return mGalleryVideoSence.getView();
    }

    @Override
    public View addShareOwnViewSence(Context context, List<ImageItem> imageList) {
        PubLogUtil.writeToFile(TAG, "addShareOwnViewSence......isShareOwnModeSence:" + isShareOwnModeSence);
        this.shareOwnVideoScene = new ShareOwnVideoScene(context);
        shareOwnVideoScene.setImageData(imageList);
        isShareOwnModeSence = true;
        log.I("ScenceControl..addShareOwnViewSence....加入自己共享界面");
        return shareOwnVideoScene.getView();
    }

    @Override
    public View addDriveModelSence(Context context, int currentEntyType) {
        PubLogUtil.writeToFile(TAG, "addDriveModelSence....isDriveModeSence:" + isDriveModeSence + " currentTermId:" + currentEntyType + "  isDriveModeSence:" + isDriveModeSence);
        driveModelScene = new DriveModelSence(context);
        driveModelScene.setCurrentMemberInfo(currentEntyType);
        isDriveModeSence = true;
        return driveModelScene.getView();
    }

    @Override
    public View addBrowseViewScene(Context context, String confId, String termName, int showBrowseType, int watchViewHeight, int shareType) {
        log.E("addBrowseViewScene....BrowseVideoScene.....（updateVideoModeSence）加入浏览模式.....confId:" + confId + "    nickName:" + termName + "   size:" + showBrowseType + "    onlineSize:" + watchViewHeight + "  headHeight :" + shareType);
        View view = addLargeViewSence(context, confId, termName, watchViewHeight, shareType);
        this.isBrowseModeScene = true;
        if (mBrowseVideoScene == null) {
            log.E("addBrowseViewScene。。。。。。。。。（updateVideoModeSence）新加BrowseVideoScene。。。。。。。size：" + showBrowseType);
            this.mBrowseVideoScene = new BrowseVideoScene(context, view, showBrowseType);
            return mBrowseVideoScene.getView();
        } else {
            log.E("addBrowseViewScene。。。。。。。。。（updateVideoModeSence）已經有了setFirstBrowsePage。。。。。。");
            // false marks the first page as a large view; addBrowseShareViewScene passes true for
            // a watch-share view.
            this.mBrowseVideoScene.setFirstBrowsePage(view, false);
            return null;
        }
    }

    @Override
    public void addBrowseSceneItem(int type, boolean isResetLargeView, int eventType) {
        if (mBrowseVideoScene != null) {
            log.E("addBrowseSceneItem....BrowseVideoScene....加入浏览模式.....size=" + type + "   position:" + eventType);
            this.mBrowseVideoScene.addBrowseSceneItem(type, eventType);

        }
    }

    @Override
    public View addBrowseShareViewScene(Context context, int type, int shareType) {
        View view = addWatchShareSence(context, shareType);
        log.E("addBrowseShareViewScene......BrowseVideoScene....（updateVideoModeSence）加入共享浏览模式....size:" + type + "   headHeight:" + shareType + "  mBrowseVideoScene:" + mBrowseVideoScene);
        this.isBrowseShareModeScene = true;
        if (mBrowseVideoScene == null) {
            log.E("addBrowseShareViewScene。。。。。。。。。（updateVideoModeSence）新加BrowseVideoScene。。。。。。。size：" + type);
            this.mBrowseVideoScene = new BrowseVideoScene(context, view, type);
            return mBrowseVideoScene.getView();
        } else {
            log.E("addBrowseShareViewScene。。。。。。。。。（updateVideoModeSence）已經有了setFirstBrowsePage。。。。。。");
            this.mBrowseVideoScene.setFirstBrowsePage(view, true);
            return null;
        }
    }

    @Override
    public void WatchShareSmallNoImage() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            if (isWatchSmallVideo) {
                watchShareVideoSence.setNoImageVisible();
            }

        }
    }

    @Override
    public void localNoImage() {
        log.E("localNoImage........关闭相机");
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setNoImageVisible();
        }
    }

    @Override
    public void WatchShareSmallRender() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            if (isWatchSmallVideo) {
                watchShareVideoSence.setNoImageDisVisible();
            }
        }
    }

    @Override
    public GLFrameH264Render getWatchShareH264Renderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareH264Renderer();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getWatchSmallH264Renderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getSmallH264Render();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getWatchShareH264Surface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareH264Surface();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getWatchSmallH264Surface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getSmallH264Surface();
        }
        return null;
    }

    @Override
    public int getSmallVideoTop() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getSmallVideoTop();
        }
        return 0;
    }

    @Override
    public int getHeightSmallVideo() {
        if (null != mLargeVideoScene && null != mLargeVideoScene.getSmallVideo()) {
            return mLargeVideoScene.getSmallVideo().getHeight();
        }
        return 0;
    }

    @Override
    public int getWidthSmallVideo() {
        // Needs the scene, large mode and a small view; otherwise 0.
        if (null != mLargeVideoScene && isLargeModeSence && null != mLargeVideoScene.getSmallVideo()) {
            return mLargeVideoScene.getSmallVideo().getWidth();
        }
        return 0;
    }

    @Override
    public FrameLayout getWatchSmallNoImg() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallNoImg();
        }
        return null;
    }

    @Override
    public void addShareWatchlabel(int shareViewType, int videoSence, SRConfigureDualVideo configure) {
        log.E("WatchShareVideoSence.....addShareWatchlabel...currentTermId=" + shareViewType + "  videoSenceMode:" + videoSence);
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.addDrawLabelLabel(shareViewType, videoSence, configure);
        }

    }

    @Override
    public void clearWatchLabel() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.clearWatchLabel();
        }
    }

    @Override
    public void addShareOwnlabel(int videoSenceMode) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            shareOwnVideoScene.addDrawLabelLabel(videoSenceMode);
        }
    }

    @Override
    public void setLargeRemoteNoImg(boolean isNoImg) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLargeRemoteNoImg(isNoImg);
        }
    }

    @Override
    public void setWatchSmallMemberInfo(MemberInfo memberInfo) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setWatchSmallMemberInfo(memberInfo);
        }
    }

    @Override
    public void setSmallMemberInfo(MemberInfo memberInfo) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            if (null == memberInfo) {
                removeSmallView();
            }
            mLargeVideoScene.setSmallMemberInfo(memberInfo);
        }
    }

    @Override
    public void setWatchShareMemberInfo(MemberInfo memberInfo) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setWatchShareMemberInfo(memberInfo);
        }
    }

    @Override
    public void setLargeRemoteRender(boolean isLargeRender) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLargeRemoteRender(isLargeRender);
        }
    }

    @Override
    public GLFrameRenderer getLargeGlFrameRenderer() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlFrameRenderer();
        }
        return null;
    }

    @Override
    public GLFrameRenderer getUsbLocalGlFrameRender(boolean isPresterUsb) {
        if (isPresterUsb) {
            if (mLargeVideoScene != null && isLargeModeSence) {
                return mLargeVideoScene.getUsbLocalGlFrameRender();
            }
        } else {

            if (mGalleryVideoSence != null && isGarrayModeSence) {
                return mGalleryVideoSence.getGalleryUsbLocalGlFrameRender();
            }
        }

        return null;
    }

    @Override
    public GLFrameRenderer getWatchShareRenderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareRenderer();
        }
        return null;
    }

    @Override
    public GLFrameSurface getWatchSmallSurface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallSurface();
        }
        return null;
    }

    @Override
    public GLFrameSurface getWatchShareSurface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareSurface();
        }
        return null;
    }

    @Override
    public GLFrameRenderer getWatchSmallRenderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallRenderer();
        }
        return null;
    }

    @Override
    public GLFrameSurface getLargeGlFrameSurface() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlFrameSurface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getLargeGlH264FrameRenderer() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlH264FrameRenderer();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getLargeGlH264FrameSurface() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlH264FrameSurface();
        }
        return null;
    }

    @Override
    public void addSmallView(int headHeight) {
        PubLogUtil.writeToFile(TAG, "addSmallView....isSmallVideo:" + isSmallVideo + "   headHeight:" + headHeight);
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.addSmallView(headHeight);
            isSmallVideo = true;
        }
    }

    @Override
    public void addWatchSmallView(int headHeight) {
        if (watchShareVideoSence == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addWatchSmallView....ScenceControl...headHeight:" + headHeight);
        watchShareVideoSence.addShareSmallView(headHeight);
        isWatchSmallVideo = true;
    }

    @Override
    public void removeSmallView() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.removeSmallView();
            isSmallVideo = false;
            log.I("ScenceControl.....主讲人模式小视频removeSmallView");
        }
    }

    @Override
    public void removeWatchSmallView() {
        if (watchShareVideoSence == null) {
            return;
        }
        isWatchSmallVideo = false;
        watchShareVideoSence.removeWatchSmallLayout();
        PubLogUtil.writeToFile(TAG, "ScenceControl......removeWatchSmallView");
    }

    @Override
    public View removeLargeViewSence() {
        if (mLargeVideoScene == null) {
            return null;
        }
        isLargeModeSence = false;
        mLargeVideoScene.clearData();
        removeSmallView();
        log.E("ScenceControl...VideoSceneMgrPrestenerImpl..removeLargeViewSence...移除主讲人模式");
        return mLargeVideoScene.getView();
    }

    @Override
    public View removeWatchShareSence() {
        if (watchShareVideoSence == null) {
            return null;
        }
        isWatchShareModeSence = false;
        removeWatchSmallView();
        watchShareVideoSence.removeWatchBigLayout();
        watchShareVideoSence.clear();
        PubLogUtil.writeToFile(TAG, "removeWatchShareSence.....移除观看者共享模式");
        return watchShareVideoSence.getView();
    }

    @Override
    public List<View> removeGalleryViewSence() {
        PubLogUtil.writeToFile(TAG, "ScenceControl........移除画廊模式....removeGalleryViewSence...mGalleryVideoSence:" + mGalleryVideoSence);
        if (mGalleryVideoSence == null) {
            return null;
        }
        isGarrayModeSence = false;
        mGalleryVideoSence.clearGalleryData();
        clearRenderEntryList();
        PubLogUtil.writeToFile(TAG, "ScenceControl........移除画廊模式....");
        return mGalleryVideoSence.getView();
    }

    /**
     * Acts only on a non-empty list: it empties it and drops the reference. An empty or already
     * null list is left as is.
     */
    private void clearRenderEntryList() {
        if (renderEntryList != null && renderEntryList.size() > 0) {
            renderEntryList.clear();
            renderEntryList = null;
        }
    }

    @Override
    public View removeGarraySenceItem(MemberInfo memberInfo, int currentPage, int nextPage, int allPage) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            View view = mGalleryVideoSence.removeGarraySenceItem(memberInfo, currentPage, nextPage, allPage);
            PubLogUtil.writeToFile(TAG, "ScenceControl........removeGarraySenceItem....");
            return view;
        }
        return null;
    }

    @Override
    public View removeShareOwnViewSence() {
        isRemoveOwnShare = true;
        if (shareOwnVideoScene == null) {
            return null;
        }
        isShareOwnModeSence = false;
        log.I("ScenceControl..removeShareOwnViewSence...移除自己共享模式");
        shareOwnVideoScene.removeShare();
        return shareOwnVideoScene.getView();
    }

    @Override
    public View removeDriveModelSence() {
        if (driveModelScene == null) {
            return null;
        }
        isDriveModeSence = false;
        driveModelScene.clearData();
        PubLogUtil.writeToFile(TAG, "ScenceControl..VideoSceneMgrPrestenerImpl.removeDriveModelSence......移除驾驶模式");
        return driveModelScene.getView();

    }

    @Override
    public View removeBrowseViewScene(boolean isRemoveBrowseView) {
        removeLargeViewSence();
        isBrowseModeScene = false;
        log.E("removeBrowseViewScene.....BrowseVideoScene...（updateVideoModeSence）移除浏览模式...isClear:" + isRemoveBrowseView);
        View view = null;
        if (isRemoveBrowseView && null != mBrowseVideoScene) {
            // The view is read before clearData and the null assignment, so the caller can still
            // detach it.
            view = mBrowseVideoScene.getView();
            mBrowseVideoScene.clearData();
            this.mBrowseVideoScene = null;
            log.E("removeBrowseViewScene.....BrowseVideoScene...（updateVideoModeSence）移除浏览模式...view:" + view);
        }
        return view;
    }

    @Override
    public void removeBrowseSceneItem(int type, boolean isResetLargeView, int eventType) {
        if (mBrowseVideoScene != null) {
            log.E("removeBrowseSceneItem....BrowseVideoScene....主讲人模式下删除浏览模式.....size=" + type + "  position:" + eventType);
            this.mBrowseVideoScene.removeBrowseSceneItem(type, eventType);
        }

    }

    @Override
    public View removeBrowseShareViewScene(boolean isRemoveBrowseView) {
        removeWatchShareSence();
        isBrowseShareModeScene = false;
        log.E("removeBrowseShareViewScene......BrowseVideoScene......（updateVideoModeSence）移除观看者共享浏览模式..isClear:" + isRemoveBrowseView);
        View view = null;
        if (isRemoveBrowseView && null != mBrowseVideoScene) {
            view = mBrowseVideoScene.getView();
            mBrowseVideoScene.clearData();
            this.mBrowseVideoScene = null;
            log.E("removeBrowseShareViewScene......BrowseVideoScene......（updateVideoModeSence）移除观看者共享浏览模式..view:" + view);
        }
        return view;
    }

    @Override
    public void updateLargeView(MemberInfo largeMemberInfo, MemberInfo smallMemberInfo) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.updateLayout(largeMemberInfo, smallMemberInfo);
        }
    }

    @Override
    public void changeLargeView() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.changeLargeView();
        }
    }

    @Override
    public void changeLargeLocalPreview(int isClose) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.changeLargeLocalPreview(isClose);
        }
    }

    @Override
    public void changeGalleryLocalPreview(int isClose) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.changeGalleryLocalPreview(isClose);
        }
    }


    @Override
    public void changeWatchShareView() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.changeWatchShareView();
        }
    }

    @Override
    public void updateWatchLayout(MemberInfo largeMemberInfo, MemberInfo smallMemberInfo) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchLayout(largeMemberInfo, smallMemberInfo);
        }
    }

    @Override
    public void updateLargeNameLayout(boolean isShow) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.updateLargeNameLayout(isShow);
        }
    }


    @Override
    public void clearLargeCamera() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.clearLargeCamera();
        }

    }


    @Override
    public void moveSmallVideo(int currentOffset) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.moveSmallView(currentOffset);
        }

    }

    @Override
    public void moveWacthSmallVideo(int currentOffset) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.moveWacthSmallView(currentOffset);
        }
    }

    @Override
    public void isShowOrHideSmallVideo(boolean isShow, boolean isShowAnimator) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.isShowOrHideSmallVideo(isShow, isShowAnimator);
        }
    }

    @Override
    public boolean isSmallVideo() {
        return isSmallVideo;
    }

    @Override
    public void backFront(boolean isFront) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.backFront(isFront);
        }

    }

    @Override
    public void changeSenceMode(int screenStatus) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setCurrentSenceMode(screenStatus);
        }
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.setCurrentSenceMode(screenStatus);
        }
    }

    @Override
    public List<RenderEntry> getRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            renderEntryList = mGalleryVideoSence.getRenderEntryList();
            return renderEntryList;
        }
        return null;
    }

    @Override
    public LCameraEntry getMyRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getMyRenderEntryList();
        }
        return null;
    }

    @Override
    public UsbCameraEntry getMyUsbRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getMyUsbRenderEntryList();
        }
        return null;
    }

    @Override
    public void changeGalaryCurItem(int currentItem) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            PubLogUtil.writeToFile(TAG, "ScenceControl....addGarraySencecreateGridViewToLayout....changeGalaryCurItem....currentPage=" + currentItem);
            mGalleryVideoSence.changeGalaryCurItem(currentItem, true);
        }

    }

    @Override
    public void driveSenceChangeScreen(int screen, int width) {
        if (driveModelScene != null && isDriveModeSence) {
            driveModelScene.driveSenceChangeScreen(screen, width);
        }
    }

    @Override
    public boolean isDriveModeSence() {
        return isDriveModeSence;
    }

    @Override
    public boolean isLargeSenceMode() {
        return isLargeModeSence;
    }

    @Override
    public boolean isWatchShareSenceMode() {
        if (!isWatchShareModeSence) {
            isWatchSmallVideo = false;
        }
        return isWatchShareModeSence;
    }

    @Override
    public boolean isShareOwnSenceMode() {
        return isShareOwnModeSence;
    }

    @Override
    public void updatShareOwnSenceMode() {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            log.E("setRequestedOrientation....updatShareOwnSenceMode...横竖屏切换时view的更新");
            shareOwnVideoScene.updateScreen();
        }
    }

    @Override
    public boolean isGarraySenceMode() {
        return isGarrayModeSence;
    }

    @Override
    public List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> memberInfos) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getCurrentPageMemberList(memberInfos);
        }
        return null;
    }

    @Override
    public void setCurrentTermId(int currentTermId) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            // Forwards the id to the large scene; ignored outside large mode.
            mLargeVideoScene.setCurrentId(currentTermId);
        }
    }

    @Override
    public void setLarageMemberInfo(MemberInfo largeMemberInfo) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLarageMemberInfo(largeMemberInfo);
        }
    }

    @Override
    public boolean isShowShareSmallLayout() {
        if (mBrowseVideoScene != null && isBrowseShareModeScene) {
            if (watchShareVideoSence != null && isWatchShareModeSence) {
                return watchShareVideoSence.isShowSmallLayout();
            }
            return false;
        }
        return false;
    }

    @Override
    public View updateDriveModelSence(boolean isJCH) {
        if (driveModelScene != null && isDriveModeSence) {
            return driveModelScene.getView();
        }
        return null;
    }

    @Override
    public FrameLayout getLargeFrameNoImg() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getLargeFrameNoImg();
        }
        return null;
    }

    @Override
    public void updateGalleryView() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.updateGalleryView();
        }
    }

    @Override
    public void localRender() {
        log.E("localRender........打开相机");
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setNoImageDisVisible();
        }
    }

    @Override
    public boolean isWatchSmallVideo() {
        return isWatchSmallVideo;
    }


    @Override
    public boolean isBrowseSceneMode() {
        return isBrowseModeScene;
    }

    @Override
    public boolean isBrowseShareSceneMode() {
        return isBrowseShareModeScene;
    }

    @Override
    public int getBrowsePage() {
        if (null != mBrowseVideoScene) {
            return mBrowseVideoScene.getBrowsePage();
        }
        return 0;
    }

    @Override
    public int getBrowseCurrentPage() {
        if (SRUtil.isShowBrowseScene()) {
            if (null != mBrowseVideoScene) {
                return mBrowseVideoScene.getCurrentPage();
            }
        }
        return 0;
    }


    @Override
    public void browseCurrentPage(int currentItem) {
        log.E("ScenceControl......browseCurrentPage.....currentPage=" + currentItem + "     isBrowseShareModeScene:" + isBrowseShareModeScene);
        if (mBrowseVideoScene != null && isBrowseShareModeScene) {
            if (watchShareVideoSence != null && isWatchShareModeSence) {
                watchShareVideoSence.browseCurrentPage(currentItem);
            }
        }
    }

    @Override
    public RenderEntry getCurrentBrowseEntry() {
        if (null != mBrowseVideoScene) {
            return mBrowseVideoScene.getCurrentBrowseEntry();
        }
        return null;
    }

    @Override
    public void updateBrowseNameLayout(boolean isShow) {
        if (null != mBrowseVideoScene) {
            mBrowseVideoScene.updateBrowseNameLayout(isShow);
        }
    }

    @Override
    public int getShareLoadingState() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.shareLoadingState();
        }
        return 0;
    }

    @Override
    public void updateWatchCanvasSize(int width, int height) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchCanvasSize(width, height);
        }
    }

    @Override
    public void changeBrowseView(int start) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.changeBrowseView(start);
        }
    }

    @Override
    public void setAddWatchLabel(ScreenLableAttr data, int withScale, int heightScale) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..33.....");
            shareOwnVideoScene.setAddWatchLabel(data, withScale, heightScale);
        }
        //观看者共享
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..44.....");
            watchShareVideoSence.setAddWatchLabel(data, withScale, heightScale);
        }
    }

    @Override
    public void pauseOrResumeWatchShareView(SRConfigureDualVideo configure, int type) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            log.E("pauseOrResumeWatchShareView........." + GsonUtil.gsonString(configure));
            watchShareVideoSence.pauseOrResumeWatchShareView(configure, type);
        }
    }

    @Override
    public void updateGallaryVideo(boolean isDimission) {
        log.E("setRequestedOrientation..updateGallaryVideo...横竖屏切换时view的更新..screenStatus:" + isDimission);
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.updateLocalVideo(isDimission);
        }

    }

    @Override
    public boolean isRemoveOwnShare() {
        return isRemoveOwnShare;
    }

    @Override
    public void updateWathShareNameLayout(boolean isShow) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchBigLayout(isShow);
        }
    }

    @Override
    public void updateWatchVideo(boolean isDimission, int withScale, int heightScale) {
        log.E("setRequestedOrientation..updateWatchVideo...横竖屏切换时view的更新.." + isDimission);
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchVideo(isDimission, withScale, heightScale);
        }
    }

    @Override
    public void updateLocalVideo(boolean isDimission) {
        log.E("onConfigurationChanged..updateLocalVideo...横竖屏切换时view的更新...mLargeVideoScene:" + mLargeVideoScene + "  isLargeModeSence:" + isLargeModeSence);
        if (mLargeVideoScene != null && isLargeModeSence) {
            PubLogUtil.writeToFile(TAG, "updateLocalVideo....横竖屏切换，更新主讲人模式大小屏...isScreen:" + isDimission);
            mLargeVideoScene.updateLocalVideo(isDimission);
        }
    }

    @Override
    public void updateGifImageView(boolean isShow) {
        log.E("BrowseVideoScene......updateGifImageView....isShow:" + isShow);
        if (null != mBrowseVideoScene) {
            mBrowseVideoScene.updateGifImageView(isShow);
        }
    }

    @Override
    public void setCurConfMode(int currentSenceMode) {
        if (null != mBrowseVideoScene) {
            mBrowseVideoScene.setCurConfMode(currentSenceMode);
        }
    }

    @Override
    public void clearData() {
        instance = null;
        clearRenderEntryList();
        driveModelScene = null;
        watchShareVideoSence = null;
        mLargeVideoScene = null;
        mGalleryVideoSence = null;
        shareOwnVideoScene = null;
        isRemoveOwnShare = false;
        log = null;
        TAG = "";
    }

    @Override
    public void updateDriveMeetingStatus(int status, boolean isAttend) {
        if (driveModelScene != null && isDriveModeSence) {
            driveModelScene.updateDriveMeetingStatus(status, isAttend);
        }
    }

    @Override
    public void resetBrowseSceneItem(int position, boolean isGalleryView) {
        if (null != mBrowseVideoScene) {
            mBrowseVideoScene.resetBrowseSceneItem(position, isGalleryView);
        }
    }

    @Override
    public View resetDriveSecnce() {
        if (driveModelScene == null) {
            return null;
        }
        isDriveModeSence = false;
        driveModelScene.resetData();
        PubLogUtil.writeToFile(TAG, "ScenceControl...resetDriveSecnce......重置驾驶模式");
        return driveModelScene.getView();
    }

    @Override
    public void removeAllViews() {
        isSmallVideo = false;
        isGarrayModeSence = false;
        isLargeModeSence = false;
        isWatchShareModeSence = false;
        isShareOwnModeSence = false;
        isDriveModeSence = false;
        isWatchSmallVideo = false;
    }

    @Override
    public void removeLargeSenceSamllView() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.removeSmallLayout();
        }
    }
}

/*
 * Keeps conference layout state in one shared instance: known layouts per mode id, each mode's
 * rectangle bindings plus a snapshot of earlier bindings, local video rectangle ids, and stream
 * selections. setRLayoutOptionsList pads bindings using the stored layouts, so layouts should
 * arrive first through setRLayoutsList or addOrUpdateRLayout. Stream selection takes two steps:
 * setSelectStreams stores the latest request, then selectVideos diffs it against a cache of
 * streams already sent to the SDK. It returns new sources and close requests, and purges closed
 * entries from that cache. clearLayoutData empties and drops every list.
 */
package org.fenratia.huijian.business.srvideo.layout.dao.impl;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.util.BusinessUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

public class SRLayoutDaoImpl implements ISRLayoutDao {
    private final String TAG = SRLayoutDaoImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SRLayoutDaoImpl instance;

    /**
     * Latest selection list passed to setSelectStreams; selectVideos reads it but never alters it.
     */
    private List<RSelectOptionsExtender> selectStreamOptionsList = null; //extender..返回现在的所有选流
    private List<RLayout> layoutsList = null; //布局列表

    /**
     * Current bindings, replaced as a whole by setRLayoutOptionsList or entry by entry by
     * updateRLayoutOptions.
     */
    private List<RLayoutOptions> rLayoutOptionsList = null; //7a传递的绑定
    //存储的绑定
    private List<RLayoutOptions> cacheRLayoutOptionsList = null; //存储上一次的绑定

    private List<Integer> localRects = null; //本地视频的矩形id列表

    //缓存的当前发生了改变的选流
    private List<RSelectOptionsExtender> sendSdkSelectVideoList = null; //用于触发sdk 选流
    /**
     * 删除SDK发送的选流中 关闭SR_CFG_VIDEO_CLOSE||SR_CFG_DESKTOP_CLOSE 的流
     */
    private void deleteCacheCloseSelect() {
        try {
            //删除之前处理的
            if (sendSdkSelectVideoList != null) {
                for (int index = 0; index < sendSdkSelectVideoList.size(); index++) {
                    RSelectOptionsExtender selectOptionsExtender = sendSdkSelectVideoList.get(index);
                    if (selectOptionsExtender != null && (selectOptionsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()
                            || selectOptionsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue())) {
                        if (sendSdkSelectVideoList != null) {
                            sendSdkSelectVideoList.remove(index);
                        }
                        // After each removal the index is reset to -1, so the loop restarts from
                        // the head. For example, with cache [open, close, close] the close at
                        // index 1 is removed, scanning restarts at 0, and the second close, now at
                        // 1, is removed too, leaving [open].
                        index = -1;
                        log.E("消息。。删除本地缓存的选流...getTermid: " + selectOptionsExtender.getTermsrcid().getTermid()
                                + " getVideoid:" + selectOptionsExtender.getTermsrcid().getVideoid() + " getVideotype:"
                                + selectOptionsExtender.getVideotype() + " : " + sendSdkSelectVideoList.size());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SRLayoutDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRLayoutDaoImpl.class) {
                if (instance == null) {
                    instance = new SRLayoutDaoImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the non-null entries of the current bindings into the snapshot list, reusing that
     * list if it exists. The entries are added by reference, not copied. Both callers run it
     * before the current list changes, so the snapshot holds the previous bindings.
     */
    private void setCacheRLayoutOptionsList() {
        if (cacheRLayoutOptionsList == null) {
            cacheRLayoutOptionsList = new ArrayList<>();
        } else {
            cacheRLayoutOptionsList.clear();
        }
        if (rLayoutOptionsList != null) {
            for (RLayoutOptions rLayoutOptions : rLayoutOptionsList) {
                if (rLayoutOptions != null) {
                    cacheRLayoutOptionsList.add(rLayoutOptions);
                }
            }
        }

    }

    @Override
    public void addOrUpdateRLayout(RLayout rLayout) {
        // Because the snapshot is cleared here, getCacheRLayoutOption returns null for every mode
        // until bindings are next stored.
        log.E("addOrUpdateRLayout..切换布局的时候清除上次缓存的绑定");
        //切换布局的时候清除上次缓存的绑定
        if (cacheRLayoutOptionsList != null) {
            cacheRLayoutOptionsList.clear();
        }

        if (rLayout != null) {
            if (layoutsList != null && layoutsList.size() > 0) {
                // size is read before the loop so the append cannot extend the iteration. A stored
                // layout with the same mode id is replaced in place; reaching the last index
                // without a match appends. E.g. stored modes [1,2] with incoming 3 reaches i=1,
                // misses, and appends, giving [1,2,3].
                int size = layoutsList.size();
                for (int i = 0; i < size; i++) {
                    RLayout rLayouts = layoutsList.get(i);
                    if (rLayouts != null && rLayouts.getModeid() == rLayout.getModeid()) {
                        layoutsList.set(i, rLayout);
                        break;
                    }
                    if (i == (size - 1)) {
                        layoutsList.add(rLayout);
                        break;
                    }
                }

            } else {
                // A null or empty list is replaced by a fresh one, so an empty caller list stored
                // earlier by setRLayoutsList is no longer shared.
                layoutsList = new ArrayList<>();
                layoutsList.add(rLayout);
            }
        }
        //hid 布局
        if (BaseAppConfigure.isSpeakMode) {
            // In speak mode the hid layout is refreshed from the whole list after every call, even
            // when the incoming layout was null.
            BusinessUtil.getInstance().setHidLayout(layoutsList);
        }
    }

    @Override
    public void clearLayoutData() {
        log.E("requestSelectRemoteVideo : clearData 清除数据");
        // Each list is cleared before being dropped. Any caller still holding a list that was
        // returned by a getter or passed in by reference, such as through setLocalRectId, sees
        // that list emptied.
        try {
            if (rLayoutOptionsList != null) {
                rLayoutOptionsList.clear();
                rLayoutOptionsList = null;
            }
            if (layoutsList != null) {
                layoutsList.clear();
                layoutsList = null;
            }
            if (sendSdkSelectVideoList != null) {
                sendSdkSelectVideoList.clear();
                sendSdkSelectVideoList = null;
            }
            if (selectStreamOptionsList != null) {
                selectStreamOptionsList.clear();
                selectStreamOptionsList = null;
            }
            if (cacheRLayoutOptionsList != null) {
                cacheRLayoutOptionsList.clear();
                cacheRLayoutOptionsList = null;
            }
            if (localRects != null) {
                localRects.clear();
                localRects = null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RLayoutOptions getCacheRLayoutOption(int moid) {
        if (cacheRLayoutOptionsList != null) {
            for (RLayoutOptions rLayoutOptions : cacheRLayoutOptionsList) {
                if (rLayoutOptions != null && rLayoutOptions.getModeid() == moid) {
                    return rLayoutOptions;
                }
            }
        }
        return null;
    }

    @Override
    public List<Integer> getLocalRectId() {
        return localRects;
    }

    @Override
    public RLayout getRLayout(int moid) {
        log.E("this.layoutsList   getRLayout :" + this.layoutsList + " moid: " + moid);
        if (layoutsList != null) {
            for (RLayout mRLayout : layoutsList) {
                if (mRLayout != null && mRLayout.getModeid() == moid) {
                    return mRLayout;
                }
            }
        }
        return null;
    }

    @Override
    public RLayoutOptions getRLayoutOptions(int moid) {
        if (rLayoutOptionsList != null) {
            for (RLayoutOptions mlayout : rLayoutOptionsList) {
                if (mlayout != null && mlayout.getModeid() == moid) {
                    return mlayout;
                }
            }
        }
        return null;
    }

    @Override
    public List<RSelectOptionsExtender> getSdkSelectStreams() {
        // Closed entries are purged before returning, so the caller sees only streams still open;
        // the result is the live cache itself.
        deleteCacheCloseSelect();
        return sendSdkSelectVideoList;
    }

    @Override
    public List<RSelectOptionsExtender> getSelectStreams() {
        return selectStreamOptionsList;
    }

    /**
     * 对比之前缓存的选流, 返回本次需要传给sdk的选流并更新缓存
     */
    @Override
    public List<RSelectOptionsExtender> selectVideos() {
        // Without an earlier setSelectStreams call this returns null, unlike the empty list
        // returned when nothing changed.
        if (selectStreamOptionsList == null) {
            log.E("selectVideos  =====>selectStreamOptionsList===null");
            return null;
        }
        if (BaseAppConfigure.isOtherLog) {
            if (selectStreamOptionsList != null) {
                for (RSelectOptionsExtender selectOptionsExtender : selectStreamOptionsList) {
                    PubLogUtil.writeToFile(TAG, "setSelectStreams.sdk的选流。。.7a传递的选流" + "  getTermid: " + selectOptionsExtender.getTermsrcid().getTermid()
                            + "  getVideoid:" + selectOptionsExtender.getTermsrcid().getVideoid() + " getVideotype:" + selectOptionsExtender.getVideotype() + "");
                }
            }
        }
        PubLogUtil.writeToFile(TAG, "====================");
        if (BaseAppConfigure.isOtherLog) {
            //输出处理的
            if (sendSdkSelectVideoList != null) {
                for (RSelectOptionsExtender selectOptionsExtender : sendSdkSelectVideoList) {
                    PubLogUtil.writeToFile(TAG, "setSelectStreams...sdk的选流。。之前选过的已缓存的选流" + "  getTermid: " + selectOptionsExtender.getTermsrcid().getTermid()
                            + "  getVideoid:" + selectOptionsExtender.getTermsrcid().getVideoid() + " getVideotype:" + selectOptionsExtender.getVideotype() + "");
                }
            }
        }
        // Holds only what the SDK must act on now: new sources, and close requests for known ones.
        // A known source whose new type is not a close is updated in the cache but left out.
        List<RSelectOptionsExtender> selectVideoLists = new ArrayList<>();

        try {
            for (RSelectOptionsExtender selectStreamOption : selectStreamOptionsList) {
                //遍历出之前选过的是否有相同的srcID
                if (selectStreamOption != null) { //取当前选过的流
                    // A source is identified by terminal id plus video id; the video type is the
                    // value being compared, not part of the key.
                    int termid = selectStreamOption.getTermsrcid().getTermid();
                    int videoid = selectStreamOption.getTermsrcid().getVideoid();
                    int videotype = selectStreamOption.getVideotype();
                    if (sendSdkSelectVideoList != null && sendSdkSelectVideoList.size() > 0) {
                        // Linear scan of the cache: a match replaces the cached entry, and
                        // reaching the last index without a match appends the request. The size is
                        // read on each pass, but the break right after the append keeps the loop
                        // from visiting the new element.
                        for (int index = 0; index < sendSdkSelectVideoList.size(); index++) { //之前选过的流
                            RSelectOptionsExtender selectOptionsExtender1 = sendSdkSelectVideoList.get(index);
                            if (selectOptionsExtender1 != null && selectOptionsExtender1.getTermsrcid().getTermid() == termid
                                    && selectOptionsExtender1.getTermsrcid().getVideoid() == videoid) {
                                // A matched source is forwarded only when it is closing. E.g. the
                                // cache holds terminal 5 / video 1 as open and the request closes
                                // it, so the close is returned and also cached until
                                // deleteCacheCloseSelect removes it.
                                if (videotype == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue()
                                        || videotype == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()) {
                                    selectVideoLists.add(selectStreamOption);
                                }
                                //将srcid相同的选流更新到缓存
                                sendSdkSelectVideoList.set(index, selectStreamOption);
                                break;
                            }
                            if (index == (sendSdkSelectVideoList.size() - 1)) {
                                //新的选流加入缓存
                                selectVideoLists.add(selectStreamOption);
                                sendSdkSelectVideoList.add(selectStreamOption);
                                break;
                            }
                        }
                        continue;
                    } else {
                        // With an empty or missing cache, every non-null request is new, so it is
                        // both returned and cached.
                        if (sendSdkSelectVideoList == null) {
                            sendSdkSelectVideoList = new ArrayList<>();
                        }
                        log.E("增加选流222:  getTermid:" + selectStreamOption.getTermsrcid().getTermid()
                                + " getVideoid:" + selectStreamOption.getTermsrcid().getVideoid() + " getVideotype: " + selectStreamOption.getVideotype());
                        selectVideoLists.add(selectStreamOption);
                        sendSdkSelectVideoList.add(selectStreamOption);
                    }
                }
            }
            // Close requests were written into the cache above only so they could be returned.
            // Purging them here keeps the cache to open streams, so a later reopening of the same
            // source counts as new and is returned again.
            deleteCacheCloseSelect();
            log.E("************************************************\n");
            if (BaseAppConfigure.isOtherLog) {
                //输出处理的
                if (sendSdkSelectVideoList != null) {
                    for (RSelectOptionsExtender selectOptionsExtender2 : sendSdkSelectVideoList) {
                        PubLogUtil.writeToFile(TAG, "...sdk的选流.处理后缓存的选流" + " getTermid: " + selectOptionsExtender2.getTermsrcid().getTermid()
                                + " getVideoid: " + selectOptionsExtender2.getTermsrcid().getVideoid() + " getVideotype: " + selectOptionsExtender2.getVideotype() + "");
                    }
                }
            }
        } catch (Exception e) {
            // A failure such as a null source id ends processing early; the streams gathered so
            // far are still returned, and the cache keeps the updates already made.
            e.printStackTrace();
        }
        return selectVideoLists;
    }

    @Override
    public void setLocalRectId(List<Integer> rectid) {
        // The new list is stored by reference. The old one is cleared first unless it is the same
        // object, so the clear cannot empty the incoming list.
        if (localRects != null && localRects != rectid) {
            localRects.clear();
        }
        localRects = rectid;
    }

    @Override
    public void setRLayoutOptionsList(List<RLayoutOptions> RLayoutOptionsList) {
        synchronized (this) {
            if (RLayoutOptionsList != null && RLayoutOptionsList.size() > 0) {
                for (RLayoutOptions r : RLayoutOptionsList) {
                    if (r != null) {
                        // Padding needs the stored layout for the binding's mode; a binding whose
                        // mode has no stored layout is kept as it came.
                        RLayout rLayout = getRLayout(r.getModeid());
                        List<RLayoutRectOptions> rects = r.getRects();
                        if (rLayout != null) {
                            List<RLayoutRect> rLayoutRects = rLayout.getRects();
                            if (rLayoutRects != null && rLayoutRects.size() > 0) {
                                for (RLayoutRect layoutRect : rLayoutRects) {
                                    if (layoutRect != null) {
                                        RLayoutRectOptions rectOptions = BusinessUtil.getInstance().getRLayoutRectOptions(rects, layoutRect.getRectid());
                                        if (rectOptions == null) { //增加缺省绑定 rect 的id
                                            // Each rectangle of the layout missing from the
                                            // binding gets a default entry whose other two
                                            // constructor values are -1. E.g. layout rects 1, 2, 3
                                            // with a binding for rect 1 only gains entries for 2
                                            // and 3. The binding's own rect list is modified in
                                            // place.
                                            rects.add(new RLayoutRectOptions(layoutRect.getRectid(), -1, -1));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The snapshot is taken before the new list replaces the old one, so it captures the
            // bindings that were current before this call.
            setCacheRLayoutOptionsList(); //缓存所有的绑定
            // Stored by reference, so the caller's list, with its padded entries, becomes the live
            // bindings.
            rLayoutOptionsList = RLayoutOptionsList;
        }
    }

    @Override
    public void setRLayoutsList(List<RLayout> layoutList) {
        log.E("setRLayoutsList..切换布局的时候清除上次缓存的绑定");
        if (cacheRLayoutOptionsList != null) {
            cacheRLayoutOptionsList.clear();
        }
        // The previous list is cleared unless it is the incoming object itself, so a caller
        // passing the same list again does not wipe it.
        if (layoutsList != null && layoutsList != layoutList) {
            layoutsList.clear();
        }
        layoutsList = layoutList;
        //hid 布局
        if (BaseAppConfigure.isSpeakMode) {
            BusinessUtil.getInstance().setHidLayout(layoutsList);
        }
    }

    @Override
    public void setSelectStreams(RSelectStreamOptionsExtender selectStreamOptionsList) {
        log.E("***************setSelectStreams*********************************************************************************************\n");
        // Only the ext_params list is kept; a null argument leaves the previous selection in
        // place.
        if (selectStreamOptionsList != null) {
            this.selectStreamOptionsList = selectStreamOptionsList.getExt_params();
        } else {
            log.E("setSelectStreams...7a传递的选流...null");
        }
    }

    /**
     * 更新rLayoutOptionsList
     */
    @Override
    public void updateRLayoutOptions(RLayoutOptions rLayoutOptions) {

        try {
            // As in setRLayoutOptionsList, the snapshot is taken before the update, so
            // getCacheRLayoutOption sees the bindings from before this change.
            setCacheRLayoutOptionsList();
            if (rLayoutOptions != null) {
                if (rLayoutOptionsList != null && rLayoutOptionsList.size() > 0) {
                    int size = rLayoutOptionsList.size();
                    // Same replace-or-append by mode id as addOrUpdateRLayout: with stored modes
                    // [4], an incoming 4 replaces index 0 while an incoming 7 is appended.
                    for (int i = 0; i < size; i++) {
                        RLayoutOptions mRLayoutOptions = rLayoutOptionsList.get(i);
                        if (mRLayoutOptions != null && mRLayoutOptions.getModeid() == rLayoutOptions.getModeid()) {
                            rLayoutOptionsList.set(i, rLayoutOptions);
                            break;
                        }
                        if (i == (size - 1)) {
                            rLayoutOptionsList.add(rLayoutOptions);
                            break;
                        }
                    }
                } else {
                    if (rLayoutOptionsList == null) {
                        rLayoutOptionsList = new ArrayList<>();
                    }
                    rLayoutOptionsList.add(rLayoutOptions);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

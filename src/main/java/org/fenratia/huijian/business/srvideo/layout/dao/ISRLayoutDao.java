/*
 * Declares the layout store. Layouts (RLayout) and their options (RLayoutOptions) are looked up by
 * moid, and are set either as whole lists or one at a time. It also keeps the local rect ids. The
 * selected streams come in as one RSelectStreamOptionsExtender and go out as lists of
 * RSelectOptionsExtender, through three getters.
 */
package org.fenratia.huijian.business.srvideo.layout.dao;

import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;

/**
 * Screen layouts of the box: layouts, rects and their options.
 */
public interface ISRLayoutDao {

    void addOrUpdateRLayout(RLayout rLayout);

    void clearLayoutData();

    RLayoutOptions getCacheRLayoutOption(int moid);

    List<Integer> getLocalRectId();

    RLayout getRLayout(int moid);

    RLayoutOptions getRLayoutOptions(int moid);

    List<RSelectOptionsExtender> getSdkSelectStreams();

    List<RSelectOptionsExtender> getSelectStreams();

    List<RSelectOptionsExtender> selectVideos();

    void setLocalRectId(List<Integer> rectid);

    void setRLayoutOptionsList(List<RLayoutOptions> RLayoutOptionsList);

    void setRLayoutsList(List<RLayout> layoutList);

    void setSelectStreams(RSelectStreamOptionsExtender selectStreamOptionsList);

    void updateRLayoutOptions(RLayoutOptions rLayoutOptions);
}

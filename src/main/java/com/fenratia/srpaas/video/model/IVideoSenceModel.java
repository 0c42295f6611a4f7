/*
 * Holds a member for each scene as a term id and srcid pair: the setters take the two ints, and
 * the matching getters return one SrcidMemeber. It also keeps the gallery order of members, the
 * own and watched share term ids, the screen orientation flag and the scene mode.
 */
package com.fenratia.srpaas.video.model;

import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import java.util.List;

/**
 * Which member each video scene shows (large, small, browse, share) and the current scene mode.
 */
public interface IVideoSenceModel {

    void clear();

    void clearModelData();

    SrcidMemeber getBrowseTermId();

    List<MemberInfo> getGalleryTermIdSortList();

    SrcidMemeber getLargeSpeakId();

    SrcidMemeber getLargeTermId();

    int getOwnShareTermId();

    boolean getScreenStatus();

    SrcidMemeber getSmallTermId();

    int getVideoSenceMode();

    int getWatchShareTermId();

    SrcidMemeber getWatchSmallTermId();

    void setBrowseTermId(int termId,int srcid);

    void setGalleryTermIdSortList(List<MemberInfo> list);

    void setLarageTermId(int termId,int srcid);

    void setLargeSpeakId(int termId,int srcid);

    void setOwnShareTermId(int termId);

    void setScreenStatus(boolean isHorizontal);

    void setSmallTermId(int termId,int srcid);

    void setVideoSenceMode(int mode);

    void setWatchShareTermId(int termId);

    void setWatchSmallTermId(int termId,int srcid);

    void updateGalleryTermIdSortList(MemberInfo memberInfo);
}

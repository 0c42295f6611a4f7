/*
 * Keeps process-wide video layout state: the scene mode, the terminal and source in the large,
 * small, watched-small, speaker and browse slots, share terminal ids, screen orientation and an
 * ordered member list. Callers obtain it through getInstance, write each slot with a setter taking
 * a terminal id and a source id, and read it back as a SrcidMemeber. clearModelData resets the
 * scene mode and integer ids and empties the member list in place. clear also drops the list and
 * the instance, so the next getInstance starts from defaults.
 */
package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class VideoSenceModelImpl implements IVideoSenceModel {

    /**
     * Built lazily by getInstance and nulled by clear; the private constructor leaves
     * memberInfoList null until setGalleryTermIdSortList supplies one.
     */
    private static VideoSenceModelImpl instance;
    SRLog log = new SRLog(VideoSenceModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private int senceMode = 0;
    private int largeModeTermId = 0;
    private int smallModeTermId = 0;
    private int duoTermId = 0;
    private int watchSmallId = 0;
    private int currentTermId = 0;
    private boolean isScreenStatus = false;
    /**
     * Each slot object is created on its first set call and reused afterwards; clearModelData does
     * not touch them, so after it runs the getters still return the slot objects from before.
     */
    private SrcidMemeber larageMemeber, smallMember, watchSmallMember,speakMember,browseMember;
    private int speakCanceId = 0;
    private int currentSpeakId = 0;
    private int browseTermId = 0;

    public static synchronized VideoSenceModelImpl getInstance() {
        if (instance == null) {
            instance = new VideoSenceModelImpl();
        }
        return instance;
    }

    private List<MemberInfo> memberInfoList;

    private VideoSenceModelImpl() {

    }

    @Override
    public void clear() {
        clearModelData();
        memberInfoList = null;
        instance = null;
    }

    @Override
    public void clearModelData() {
        senceMode = 0;
        smallModeTermId = 0;
        largeModeTermId = 0;
        speakCanceId = 0;
        currentSpeakId = 0;
        duoTermId = 0;
        watchSmallId = 0;

        if (memberInfoList != null) {
            memberInfoList.clear();
        }
    }

    @Override
    public SrcidMemeber getBrowseTermId() {
        return browseMember;
    }

    @Override
    public List<MemberInfo> getGalleryTermIdSortList() {
        return memberInfoList;
    }

    @Override
    public SrcidMemeber getLargeSpeakId() {
        return speakMember;
    }

    @Override
    public SrcidMemeber getLargeTermId() {
        return larageMemeber;
    }

    @Override
    public int getOwnShareTermId() {
        return currentTermId;
    }

    @Override
    public boolean getScreenStatus() {
        return isScreenStatus;
    }

    @Override
    public SrcidMemeber getSmallTermId() {
        return smallMember;
    }

    @Override
    public int getVideoSenceMode() {
        return senceMode;
    }

    @Override
    public int getWatchShareTermId() {
        // Reads duoTermId, the field that setWatchShareTermId writes.
        return duoTermId;
    }

    @Override
    public SrcidMemeber getWatchSmallTermId() {
        return watchSmallMember;
    }

    @Override
    public void setBrowseTermId(int termId,int srcid) {
        browseTermId = termId;
        // After the first call the same object is kept and passed to setSrcidMemeber, so a
        // reference returned earlier by getBrowseTermId is still the one in use.
        if(browseMember == null){
            browseMember = new SrcidMemeber(termId,srcid);
        }else{
            browseMember.setSrcidMemeber(termId,srcid);
        }
    }

    @Override
    public void setGalleryTermIdSortList(List<MemberInfo> list) {
        memberInfoList = list;
    }

    @Override
    public void setLarageTermId(int termId,int srcid) {
        if(larageMemeber == null){
            larageMemeber = new SrcidMemeber(termId,srcid);
        }else{
            larageMemeber.setSrcidMemeber(termId,srcid);
        }
    }

    @Override
    public void setLargeSpeakId(int termId,int srcid) {
        speakCanceId = termId;
        if(speakMember == null){
            speakMember = new SrcidMemeber(termId,srcid);
        }else{
            speakMember.setSrcidMemeber(termId,srcid);
        }

    }

    @Override
    public void setOwnShareTermId(int termId) {
        currentTermId = termId;
    }

    @Override
    public void setScreenStatus(boolean isHorizontal) {
        isScreenStatus = isHorizontal;
    }

    @Override
    public void setSmallTermId(int termId,int srcid) {
        if(smallMember == null){
            smallMember = new SrcidMemeber(termId,srcid);
        }else{
            smallMember.setSrcidMemeber(termId,srcid);
        }
    }

    @Override
    public void setVideoSenceMode(int mode) {
        senceMode = mode;
    }

    @Override
    public void setWatchShareTermId(int termId) {
        duoTermId = termId;
    }

    @Override
    public void setWatchSmallTermId(int termId,int srcid) {
        watchSmallId = termId;
        if(watchSmallMember == null){
            watchSmallMember = new SrcidMemeber(termId,srcid);
        }else{
            watchSmallMember.setSrcidMemeber(termId,srcid);
        }
    }

    @Override
    public void updateGalleryTermIdSortList(MemberInfo memberInfo) {
        // A null update is ignored rather than dereferenced.
        if(memberInfo == null){
            return ;
        }
        // Copies the name and mute state onto every entry whose termid matches. A member missing
        // from the list is not added, and a null or empty list makes this a no-op. For example,
        // with entries for termids 5 and 7, an update for 7 changes only the second entry.
        if (memberInfoList != null && memberInfoList.size() > 0) {
            int size = memberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo tmp = memberInfoList.get(i);
                if(tmp != null){
                    if(tmp.getTermid() == memberInfo.getTermid()){
                        //找到了该成员
                        tmp.setTername(memberInfo.getTername());
                        tmp.setIsmuted(memberInfo.isIsmuted());
                    }
                }
            }
        }
    }
}

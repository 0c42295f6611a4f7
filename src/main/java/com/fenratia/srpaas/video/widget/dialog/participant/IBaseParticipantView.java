package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.view.View;

import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;

import java.util.List;

/**
 * The participant list shared by the phone screen and the pad dialog: title, search, filter,
 * member rows and the host's buttons.
 */
public interface IBaseParticipantView {

    void init(Activity activity, List<MemberInfo> memberInfos, MemberInfo self, boolean isForceMute,
              SrcidMemeber lockMember, int applyCount, OnClickParCallBackListener listener);

    void addClickParCallBackListener(OnClickParCallBackListener listener);

    void findTitleview(View root);

    void findviewList(View root);

    void updateParticipantListView(boolean isForceMute);

    void updateParticipantList(List<MemberInfo> memberInfos, SrcidMemeber lockMember, MemberInfo self, int applyCount);

    boolean isForceMute();

    void clearSearchFocus();

    void showParticipantFiltrateDialog(Activity activity);

    /** The host's further actions ("more"), or null when there are none. */
    String[] getInviteBtnState();

    void clearData();
}

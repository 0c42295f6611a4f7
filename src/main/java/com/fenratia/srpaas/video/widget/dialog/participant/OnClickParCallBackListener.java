package com.fenratia.srpaas.video.widget.dialog.participant;

import com.fenratia.srpaas.video.model.entry.MemberInfo;

/**
 * The screen or dialog that hosts the participant list: opens a member's controls and shows or
 * hides the keyboard for the search field.
 */
public interface OnClickParCallBackListener {

    /**
     * @param isPreside   this terminal is the host
     * @param isMoreVideo the member sends more than one camera
     */
    void onClickItem(MemberInfo memberInfo, boolean isPreside, boolean isMoreVideo);

    void showKeyboard();

    void hideKeyboard();
}

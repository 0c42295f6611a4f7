/*
 * Manages the single participant control menu and sends each chosen action to a follow-up dialog
 * or to the control presenter. showParticipantControlDialog builds the menu from the action list
 * that SRCommonUtil computes for the member and role. updateParControlDialog rebuilds that list in
 * place when meeting state changes, and updateChildDialog closes follow-up dialogs tied to a term
 * id. Closing the menu also clears the singleton, and onConfigurationChanged forwards rotation to
 * this menu and to the follow-up dialog helpers.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.ui.dialog.ChangeNameDialogUtil;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class ParticipantControlDialogUtil {
    private static ParticipantControlDialogUtil instance;
    private PartivipantControlDialog partivipantControlView;

    private ParticipantControlDialogUtil() {

    }

    /**
     * Dismisses and forgets the menu; any exception from dismiss is printed and swallowed.
     */
    private void closeDialog() {
        try {
            if (partivipantControlView == null) {
                return;
            }
            partivipantControlView.dismiss();
            partivipantControlView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static ParticipantControlDialogUtil getInstance() {
        if (instance == null) { // 加这个判断是为了减少不必要的上锁
            synchronized (ParticipantControlDialogUtil.class) {
                if (instance == null) {
                    instance = new ParticipantControlDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * With instance dropped, the next getInstance call starts from a fresh holder.
     */
    public void closeParticipantControlDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * Besides reporting whether a menu is held, this clears the singleton when none is, so an idle
     * holder is not kept.
     */
    public boolean isShowParticipantControlDialog() {
        if (partivipantControlView == null) {
            instance = null;
            return false;
        }
        return true;
    }

    /**
     * Each helper is reached through getInstance; for the camera picker this creates a new holder
     * when none exists, and that holder does nothing without an open dialog.
     */
    public void onConfigurationChanged() {
        if (partivipantControlView != null) {
            partivipantControlView.onConfigurationChanged();
        }
        ControlSecondSureDialogUtil.getInstance().onConfigurationChanged();
        MoreCameraSelectDialogUtil.getInstance().onConfigurationChanged();
        ChangeNameDialogUtil.getInstance().onConfigurationChanged();
        InviteMcuDialogUtil.getInstance().onConfigurationChanged();
    }

    public void showParticipantControlDialog(final Activity mActivity, final IMeetVideoPrestener meetVideoPrestener,
                                             final IMeetControlPrestener meetControlPrestener,
                                             final MemberInfo currentMemberInfo,
                                             final boolean isPrestener, final boolean isMoreVideo) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showParticipantControlDialog==mActivity==null");
                return;
            }
            if (meetVideoPrestener == null || meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showParticipantControlDialog==meetVideoPrestener/meetControlPrestener==null");
                return;
            }
            // Any existing menu is closed first, so only one control menu is shown at a time.
            closeDialog();
            // The member count goes to the dialog, and a null list counts as 0.
            List<MemberInfo> memberInfos = meetVideoPrestener.getMemberInfoList();
            int size = 0;
            if (memberInfos != null)
                size = memberInfos.size();
            final String[] paricipantControls = SRCommonUtil.getPritipantControl(currentMemberInfo, isPrestener,
                    meetVideoPrestener, meetControlPrestener);
            // When SRCommonUtil returns null, no menu is built and the holder is cleared.
            if (paricipantControls == null) {
                closeParticipantControlDialog();
                return;
            } else {
                PubLogUtil.writeToFile("", "showParticipantControlDialog====mActivity："+mActivity);
                partivipantControlView = new PartivipantControlDialog(mActivity, DialogUtil.getDialStyle(),
                        paricipantControls, currentMemberInfo,
                        meetVideoPrestener.getLockId(), size, meetControlPrestener.isForceMute(),
                        meetVideoPrestener.getMasterId(), meetVideoPrestener.getCurrentTermId());
                partivipantControlView.setWindowType();
                partivipantControlView.show();
                partivipantControlView.setOnClicklistener(new PartivipantControlDialog.onClickListenerInterface() {
                    @Override
                    public void onClickItem(String item, final MemberInfo memberInfo) {
                        // Inviting a member whose device type is 1 on a non-box platform goes
                        // through the invite dialog; every other item, including invite in other
                        // cases, goes to the switch below.
                        if (item.equals("invite") && memberInfo.getDeviceType() == 1 && !PlatFormTypeUtil.isBox()) {
                            InviteMcuDialogUtil.getInstance().showInviteMcuDialog(mActivity, meetControlPrestener, item, memberInfo, isPrestener);
                        } else {
                            //cancel kick_out set_prestener set_locak_video
                            switch (item) {
                                case "set_locak_video":
                                    PubLogUtil.writeToFile("", "SRVideoActivity...........onClickItem......设置焦点视频....isMoreVideo:"+isMoreVideo);
                                    // With several videos the user first chooses which camera to
                                    // lock in the camera picker; otherwise the lock is requested
                                    // directly.
                                    if (isMoreVideo) {
                                        MoreCameraSelectDialogUtil.getInstance().showMoreCameraSelectDialog(mActivity,
                                                meetVideoPrestener, meetControlPrestener, memberInfo);
                                    } else {
                                        meetControlPrestener.meetControl(mActivity, item, memberInfo, isPrestener, "");
                                    }
                                    break;
                                case "cancel":
                                    closeParticipantControlDialog();
                                    break;
                                // Kicking out and setting the presenter both open a confirmation
                                // dialog instead of calling the presenter here.
                                case "kick_out":
                                    ControlSecondSureDialogUtil.getInstance().showSureDialog(mActivity, meetControlPrestener,
                                            item, memberInfo, isPrestener);
                                    break;
                                case "set_prestener":
                                    ControlSecondSureDialogUtil.getInstance().showSureDialog(mActivity, meetControlPrestener,
                                            item, memberInfo, isPrestener);
                                    break;
                                case "update_name":
                                    ChangeNameDialogUtil.getInstance().showChangeDialog(mActivity, meetControlPrestener, memberInfo);
                                    break;
                                // Any other item goes straight to the presenter, with an empty
                                // extra argument.
                                default:
                                    meetControlPrestener.meetControl(mActivity, item, memberInfo, isPrestener, "");
                                    break;
                            }
                        }
                        // The menu closes after every item, including items that opened a
                        // follow-up dialog through another helper.
                        ParticipantControlDialogUtil.this.closeParticipantControlDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the confirmation and camera picker dialogs when they belong to this term id; the
     * control menu itself is handled by updateParControlDialog.
     */
    public void updateChildDialog(final int termId) {
        //要判断弹出框对于的termId
        ControlSecondSureDialogUtil.getInstance().isCloseDialog(termId);
        MoreCameraSelectDialogUtil.getInstance().isCloseDialog(termId);
    }

    /**
     * Refreshes an open menu in place, looking the member up again by suid so the actions reflect
     * the current state.
     */
    public void updateParControlDialog(final IMeetVideoPrestener meetVideoPrestener,
                                       final IMeetControlPrestener meetControlPrestener,
                                       final int size, final boolean isPrestener) {
        try {
            if (meetVideoPrestener == null || meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showParticipantControlDialog====updateParControlDialog.....meetVideoPrestener/meetControlPrestener is null");
                return;
            }
            if (partivipantControlView != null) {
                MemberInfo memberInfo = partivipantControlView.getMemberInfo();
                if (memberInfo != null)
                    memberInfo = meetVideoPrestener.getMemberInfoBySuid(memberInfo.getSuid());
                // If the member is no longer found, the menu is left as it is rather than closed.
                if (memberInfo == null)
                    return;
                final String[] paricipantControls = SRCommonUtil.getPritipantControl(memberInfo, isPrestener,
                        meetVideoPrestener, meetControlPrestener);
                // If the refreshed action list is null, the menu closes; otherwise it is updated
                // with the current lock id, member count, forced mute state, master id and current
                // term id.
                if (paricipantControls == null) {
                    closeParticipantControlDialog();
                    return;
                } else
                    partivipantControlView.updateParticipantControl(memberInfo, paricipantControls, meetVideoPrestener.getLockId(),
                            size, meetControlPrestener.isForceMute(), meetVideoPrestener.getMasterId(), meetVideoPrestener.getCurrentTermId());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one member's name above a list whose rows are labels built from control keys. Keys and
 * rows are kept in the same order, so a tapped row's position maps straight back to its key, which
 * goes to the click listener together with the member. updateParticipantControl swaps the member,
 * the keys, the focus member and the force-mute state and rebuilds the rows; if it is called
 * before onCreate the adapter does not yet exist, so the fields are only stored and onCreate shows
 * them. Window size, position and dimming depend on whether the device is a box, a pad or a phone.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * The actions on one participant (SRCommonUtil.getPritipantControl), each worded for the
 * member's present state: mute or unmute, camera on or off, focus video set or cancelled.
 */
public class PartivipantControlDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final Activity activity;
    /**
     * Control keys; row i of the list is the label of controls[i].
     */
    private String[] controls;
    private MemberInfo memberInfo;
    /**
     * The member whose video is focused; null means no focus is set.
     */
    private SrcidMemeber lockMember;
    /**
     * Chooses the wording of the apply_speak row.
     */
    private boolean isForceMute;
    private TextView nameText;
    private ArrayAdapter<String> adapter;
    private onClickListenerInterface clickListener;

    /**
     * @param memberCount   members in the meeting
     * @param masterId      the host's terminal id
     * @param currentTermId this terminal's id
     */
    public PartivipantControlDialog(Activity activity, int theme, String[] controls, MemberInfo memberInfo,
                                    SrcidMemeber lockMember, int memberCount, boolean isForceMute, int masterId,
                                    int currentTermId) {
        super(activity, theme);
        this.activity = activity;
        this.controls = controls;
        this.memberInfo = memberInfo;
        this.lockMember = lockMember;
        this.isForceMute = isForceMute;
    }

    public interface onClickListenerInterface {
        void onClickItem(String item, MemberInfo memberInfo);
    }

    public void setOnClicklistener(onClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_participant_control_layout, null);
        setContentView(view);
        nameText = view.findViewById(R.id.par_control_name);
        ListView listView = view.findViewById(R.id.par_control_list);
        // Starts empty; showControls fills it.
        adapter = new ArrayAdapter<>(activity, R.layout.sr_control_item, R.id.control_item_txt, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Runs after the adapter exists, so the rows built from the constructor's data appear.
        showControls();
        // Window layout is applied once the content exists; the same method can be called again
        // later.
        onConfigurationChanged();
    }

    /** The member or their state changed while the dialog is open. */
    public void updateParticipantControl(MemberInfo memberInfo, String[] controls, SrcidMemeber lockMember,
                                         int memberCount, boolean isForceMute, int masterId, int currentTermId) {
        this.memberInfo = memberInfo;
        this.controls = controls;
        this.lockMember = lockMember;
        this.isForceMute = isForceMute;
        // Before onCreate the adapter is null and showControls returns at once; the stored fields
        // are shown when onCreate runs.
        showControls();
    }

    private void showControls() {
        if (adapter == null) {
            return;
        }
        // memberInfo and controls must not be null here.
        nameText.setText(memberInfo.getTername());
        List<String> labels = new ArrayList<>();
        for (String control : controls) {
            // Unknown keys get the cancel label, so there is always exactly one row per key and
            // positions stay aligned with controls.
            labels.add(activity.getString(labelOf(control)));
        }
        // Clear and addAll replace the rows rather than appending to them.
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
    }

    private int labelOf(String control) {
        switch (control) {
            case "mute_control":
                // A muted member is offered unmute, an unmuted one mute.
                return memberInfo.isIsmuted() ? R.string.sr_control_unmute : R.string.sr_control_mute;
            case "video_control":
                // A camera that is on is offered off, otherwise on.
                return memberInfo.isIscamera_on() ? R.string.sr_control_camera_off : R.string.sr_control_camera_on;
            case "apply_speak":
                // Under force mute the row reads "allow speak", otherwise "unmute".
                return isForceMute ? R.string.sr_control_allow_speak : R.string.sr_control_unmute;
            case "set_locak_video":
                // If the focus member's termId equals this member's, the row offers to cancel
                // focus; with no focus member, or another one, it offers to set focus.
                return lockMember != null && lockMember.getTermId() == memberInfo.getTermid()
                        ? R.string.sr_control_cancel_focus : R.string.sr_control_focus;
            case "set_prestener":
                return R.string.sr_control_set_host;
            case "update_name":
                return R.string.sr_control_rename;
            case "kick_out":
                return R.string.sr_control_remove;
            case "invite":
                return R.string.sr_control_invite;
            default:
                return R.string.sr_cancel;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickListener != null) {
            // The position indexes controls directly, which holds because the rows were built one
            // per key in the same order.
            clickListener.onClickItem(controls[position], memberInfo);
        }
    }

    /**
     * A sheet at the bottom on phones, a centred box on pads; the box keeps its theme's size.
     */
    public void onConfigurationChanged() {
        // On a box nothing is changed: no size, gravity, dimming or outside-touch cancel is set
        // here.
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (CommonUtils.isPad(activity)) {
            // The pad helper writes its width and height into lp.
            ToolsVideoUtil.getPadAlertDialogWH(activity, lp);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
        } else {
            // Phone: helper width, height wrapping the content, pinned to the bottom with a
            // lighter dim than on pads.
            lp.width = ToolsVideoUtil.getMobileDialogWidth(activity);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.3f;
        }
        window.setAttributes(lp);
        // FLAG_DIM_BEHIND is needed for dimAmount to have any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    /** Old Huawei systems show dialogs over the meeting only as system windows. */
    public void setWindowType() {
        // Only on a Huawei system at API level 19 (KITKAT) or lower.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }
}

/*
 * Runs the start-live-broadcast form as a lazily created singleton that holds the form views, the
 * meeting defaults and the switch states. Callers run init first to store the context, names and
 * recording state. They then run findview to bind a layout. findview fills in the subject and host
 * name, limits input lengths, sets the recording and permission switches, attaches the listeners
 * and lays out the buttons for the current orientation. Text watchers and the permission switch
 * call changeBtnState again, which enables both live buttons only when the required fields are
 * filled. onLive checks the fields again with toasts, fills a LiveSetting, may start recording and
 * then posts startOnLive. clear drops the singleton so the next getInstance call builds a new one.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.util.InputLengthFilterUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.LiveSetting;

public class BaseOnliveViewImpl implements IBaseOnliveView {
    private static BaseOnliveViewImpl instance;
    // Activity相关属性
    private Context mActivity;
    /**
     * Created lazily by onLive and reused on later calls; clear sets it back to null.
     */
    private LiveSetting info = null;
    private String masterName = "";
    private String subject = "";
    private String userName = "";
    /**
     * After findview this can also be -1, returned by setCurrentRecord when recording is switched
     * off in the configuration or its views are missing.
     */
    private int isRecordState = 0;//0-没有录制；1-在录制

    private EditText onlive_subject_txt;
    private EditText onlive_master_txt;
    private EditText onlive_pwd_txt;
    private EditText onlive_introduce_txt;
    private Switch btnOpenOrClose;
    private Switch btnRecord;
    private RelativeLayout onlive_pwd_layout, record_layout;
    private TextView tvBtn;
    private Button onBtnLive;
    /**
     * Whether the password is required; it drives isEnable, whether the password row is shown, and
     * ispublic in onLive.
     */
    private boolean isOpenPermission = false;//true-打开权限；false-关闭权限
    /**
     * Recomputed in findview from the recording state, then kept in step with the record switch by
     * its listener.
     */
    private boolean isOpenRecord = true;//true-打开录制；false-关闭录制

    private BaseOnliveViewImpl() {

    }

    /**
     * Synchronized lazy creation; after clear nulls the static field, the next call returns a new
     * instance with default field values.
     */
    public synchronized static BaseOnliveViewImpl getInstance() {
        if (instance == null)
            instance = new BaseOnliveViewImpl();
        return instance;
    }


    /**
     * Returns false if the subject or host field is missing or empty. The password must also be
     * non-empty, but only while isOpenPermission is true. The introduction is never required.
     */
    private boolean isEnable() {//直播按钮是否可用
        if (onlive_subject_txt == null || onlive_subject_txt.getText() == null || TextUtils.isEmpty(onlive_subject_txt.getText().toString()))
            return false;
        if (onlive_master_txt == null || onlive_master_txt.getText() == null || TextUtils.isEmpty(onlive_master_txt.getText().toString()))
            return false;
        if (isOpenPermission) {
            if (onlive_pwd_txt == null || onlive_pwd_txt.getText() == null || TextUtils.isEmpty(onlive_pwd_txt.getText().toString()))
                return false;
        }
        return true;
    }

    /**
     * Updates both the bottom live button and the title's right button. Both states set the same
     * label, colour and padding (8dp horizontally, 5dp vertically); only the enabled flag and the
     * background drawable differ.
     */
    private void changeBtnState() {//修改直播按钮的状态
        if (isEnable()) {
            if (onBtnLive != null) {
                onBtnLive.setEnabled(true);
                onBtnLive.setBackgroundResource(R.drawable.sr_onlive_selector);
            }
            if (tvBtn != null) {
                tvBtn.setEnabled(true);
                tvBtn.setBackgroundResource(R.drawable.sr_onlive_selector);
                tvBtn.setText(mActivity.getResources().getString(R.string.sr_start_onlive_txt));
                tvBtn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));
                int height_top = DisplayUtil.dip2px(mActivity, 5);
                int height_top1 = DisplayUtil.dip2px(mActivity, 8);
                tvBtn.setPadding(height_top1, height_top, height_top1, height_top);
            }
        } else {
            if (onBtnLive != null) {
                onBtnLive.setEnabled(false);
                onBtnLive.setBackgroundResource(R.drawable.onlive_bt_disabled);
            }
            if (tvBtn != null) {
                tvBtn.setEnabled(false);
                tvBtn.setBackgroundResource(R.drawable.onlive_bt_disabled);
                tvBtn.setText(mActivity.getResources().getString(R.string.sr_start_onlive_txt));
                tvBtn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));
                int height_top = DisplayUtil.dip2px(mActivity, 5);
                int height_top1 = DisplayUtil.dip2px(mActivity, 8);
                tvBtn.setPadding(height_top1, height_top, height_top1, height_top);
            }
        }
    }


    /**
     * Calls changeBtnState from both onTextChanged and afterTextChanged, so each edit recomputes
     * the state twice. The result is the same both times.
     */
    private class MyTextWatcher implements TextWatcher {

        public MyTextWatcher() {
        }

        public void afterTextChanged(Editable s) {
            changeBtnState();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeBtnState();
        }
    }

    @Override
    public void clear() {
        // Only info and the static reference are cleared; this object keeps its views and context,
        // but getInstance no longer returns it.
        info = null;
        instance = null;
        PubLogUtil.writeToFile("","BaseOnliveViewImpl======clear=======");
    }

    @Override
    public void init(Context context, String masterName, String subject, String userName, int isRecordState) {
        PubLogUtil.writeToFile("","BaseOnliveViewImpl========init========="+
                "masterName:"+masterName+"   subject:"+subject+
                "   userName:"+userName+"   isRecordState:"+isRecordState);
        // Stores the application context rather than the caller's, so this singleton keeps no
        // reference to the context that was passed in.
        this.mActivity = context.getApplicationContext();
        this.masterName = masterName;
        this.subject = subject;
        this.userName = userName;
        this.isRecordState = isRecordState;
    }

    @Override
    public void findview(View layout, View.OnClickListener mClickListener) {
        // A null layout leaves every view field as it was from any earlier binding.
        if (layout == null) {
            return;
        }
        RelativeLayout onlive_layouts = layout.findViewById(R.id.onlive_layout);
        View lines = layout.findViewById(R.id.line);
        // Pads get the card background and a visible divider line; phones get a plain white
        // background with the line removed.
        if (CommonUtils.isPad(mActivity)) {
            onlive_layouts.setBackgroundResource(R.drawable.sr_server_bg);
            lines.setVisibility(View.VISIBLE);
        } else {
            onlive_layouts.setBackgroundResource(R.color.sr_white);
            lines.setVisibility(View.GONE);
        }
        int color = mActivity.getResources().getColor(R.color.sr_transparents);
        RelativeLayout titleLayout = layout.findViewById(R.id.title_layout);
        titleLayout.setBackgroundColor(color);
        ScrollView onlive_scroll = layout.findViewById(R.id.onlive_scroll);
        onlive_scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final LinearLayout backLayout = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.backLayout);

        ImageView btnBack = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.btnBack);
        TextView tvContent = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.tvContent);
        TextView tvTxt = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.tvTxt);
        // Kept as a field because changeBtnState and changeTitleRightBtn update this title button
        // later.
        tvBtn = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.tvBtn);

        onlive_subject_txt = layout.findViewById(R.id.onlive_subject_txt);
        onlive_master_txt = layout.findViewById(R.id.onlive_master_txt);
        onlive_pwd_txt = layout.findViewById(R.id.onlive_pwd_txt);
        onlive_introduce_txt = layout.findViewById(R.id.onlive_introduce_txt);
        btnOpenOrClose = layout.findViewById(R.id.btnOpenOrClose);
        btnRecord = layout.findViewById(R.id.btnRecord);
        TextView record_tv = layout.findViewById(R.id.record_tv);
        record_layout = layout.findViewById(R.id.record_layout);
        onlive_pwd_layout = layout.findViewById(R.id.onlive_pwd_layout);
        onBtnLive = layout.findViewById(R.id.onBtnLive);

        // Limits the introduction to 160 as measured by InputLengthFilterUtil; the subject is
        // limited to 40 and the host name to 30 in their setters.
        InputFilter[] filters = {new InputLengthFilterUtil(160, false)};
        onlive_introduce_txt.setFilters(filters);

        setTitleLeftBtn(mActivity, btnBack, tvTxt);
        setTitleMiddleBtn(mActivity, tvContent);

        setSubject(mActivity, onlive_subject_txt, subject, userName);
        setMasterName(mActivity, onlive_master_txt, masterName);

        // When the password field loses focus while empty, its hint turns red; nothing in this
        // class sets the colour back.
        onlive_pwd_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String pwd = onlive_pwd_txt.getText().toString();
                    if (StringUtil.isEmptyOrNull(pwd)) {
                        onlive_pwd_txt.setHintTextColor(mActivity.getResources().getColor(R.color.sr_live_red_txt));
                    }
                }
            }
        });

        // Example: recording enabled and state 0 turns the switch on, so isOpenRecord becomes
        // true. State 1 shows the already-recording text and makes isOpenRecord false. A -1 result
        // (recording disabled) also makes it false.
        isRecordState = setCurrentRecord(mActivity, record_layout, btnRecord, record_tv, isRecordState);
        isOpenRecord = (isRecordState == 0);
        // isOpenPermission starts false, so a first binding unchecks the switch, hides the
        // password row and empties the password.
        setCurrentPermission(mActivity, onlive_pwd_layout, btnOpenOrClose, isOpenPermission, onlive_pwd_txt);

        backLayout.setOnClickListener(mClickListener);
        onBtnLive.setOnClickListener(mClickListener);
        tvBtn.setOnClickListener(mClickListener);

        // Listeners are attached only after the initial setChecked calls above, so those
        // programmatic changes do not fire them. For that reason isOpenRecord is set above to
        // match the switch being checked for state 0.
        btnRecord.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the selected state, used for styling, matched to the checked state.
                btnRecord.setSelected(isChecked);
                isOpenRecord = isChecked;
            }
        });

        btnOpenOrClose.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the field before calling setCurrentPermission and changeBtnState,
                // because both read it. Turning the switch off also clears the password.
                isOpenPermission = isChecked;
                setCurrentPermission(mActivity, onlive_pwd_layout, btnOpenOrClose, isOpenPermission, onlive_pwd_txt);
                changeBtnState();
            }
        });

        // The introduction gets no watcher because isEnable never checks it.
        onlive_subject_txt.addTextChangedListener(new MyTextWatcher());
        onlive_master_txt.addTextChangedListener(new MyTextWatcher());
        onlive_pwd_txt.addTextChangedListener(new MyTextWatcher());

        // changeBtnState runs here only in landscape; in portrait the buttons keep their state
        // from the layout until the first edit or switch change.
        onConfigurationChanged(mActivity.getResources().getConfiguration());
    }


    @Override
    public void disableEditViewFocusable() {
        disableEditViewFocusable(onlive_subject_txt, onlive_master_txt, onlive_pwd_txt, onlive_introduce_txt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig == null)
            return;
        // Any exception while changing the layout is printed and ignored, leaving the buttons as
        // they were.
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//ORIENTATION_LANDSCAPE表示横屏
                changeTitleRightBtn(mActivity, tvBtn, true);
                changeBtnState();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//ORIENTATION_PORTRAIT表示竖屏
                changeTitleRightBtn(mActivity, tvBtn, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag b means landscape. Pads always show the bottom live button and hide the title
     * button. Phones show the title button in landscape and the bottom button in portrait.
     * onBtnLive must already be bound by findview.
     */
    public void changeTitleRightBtn(Context context, TextView rightButton, boolean b) {
        if (context == null || rightButton == null)
            return;
        if (CommonUtils.isPad(context)) {
            rightButton.setVisibility(View.GONE);
            onBtnLive.setVisibility(View.VISIBLE);
        } else {
            if (b) {
                rightButton.setVisibility(View.VISIBLE);
                onBtnLive.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.GONE);
                onBtnLive.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置标题左侧按钮
     *
     * @param context
     * @param leftBtnImg 标题左侧按钮ImageView
     * @param leftBtn    标题左侧按钮TextView
     */
    public void setTitleLeftBtn(Context context, ImageView leftBtnImg, TextView leftBtn) {
        // On a pad the icon is hidden and the text reads close. On a phone the icon is shown with
        // the meeting title text, and the text view's visibility is left as the layout sets it.
        if (context == null || leftBtnImg == null || leftBtn == null) {
            return;
        }
        if (CommonUtils.isPad(context)) {
            leftBtnImg.setVisibility(View.GONE);
            leftBtn.setVisibility(View.VISIBLE);

            leftBtn.setText(context.getResources().getString(R.string.sr_close));
            leftBtn.setTextColor(context.getResources().getColor(R.color.sr_title_right_txt));
        } else {
            leftBtnImg.setVisibility(View.VISIBLE);

            leftBtn.setText(context.getResources().getString(R.string.sr_onlive_meeting));
            leftBtn.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
        }
    }

    /**
     * 设置中间的标题文字
     * 仅Pad显示标题文字
     *
     * @param context
     * @param tvContent
     */
    public void setTitleMiddleBtn(Context context, TextView tvContent) {
        if (context == null || tvContent == null)
            return;
        if (CommonUtils.isPad(context)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(context.getResources().getString(R.string.sr_onlive_meeting));
        } else {
            // INVISIBLE hides the text while keeping its space, so the left and right buttons keep
            // their places on phones.
            tvContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes all four fields read-only by removing both key focus and touch focus; no method in
     * this class turns focus back on.
     */
    private void disableEditViewFocusable(EditText onlive_subject_txt, EditText onlive_master_txt, EditText onlive_pwd_txt, EditText onlive_introduce_txt) {
        if (onlive_subject_txt != null) {
            onlive_subject_txt.setFocusable(false);//不可编辑
            onlive_subject_txt.setFocusableInTouchMode(false);//不可通过触摸获得焦点
        }
        if (onlive_master_txt != null) {
            onlive_master_txt.setFocusable(false);//不可编辑
            onlive_master_txt.setFocusableInTouchMode(false);//不可通过触摸获得焦点
        }
        if (onlive_pwd_txt != null) {
            onlive_pwd_txt.setFocusable(false);//不可编辑
            onlive_pwd_txt.setFocusableInTouchMode(false);//不可通过触摸获得焦点
        }
        if (onlive_introduce_txt != null) {
            onlive_introduce_txt.setFocusable(false);//不可编辑
            onlive_introduce_txt.setFocusableInTouchMode(false);//不可通过触摸获得焦点
        }
    }

    @Override
    public boolean onLive(Context context) {
        // Passes the bound views and the current switch and recording state to the private
        // overload.
        return onLive(context, onlive_subject_txt, onlive_master_txt, onlive_pwd_txt, onlive_introduce_txt, isOpenPermission, isOpenRecord, isRecordState);
    }

    /**
     * A null context or a missing subject, host or required password view returns false with no
     * message. Empty values show a toast and return false. On success the shared info is filled,
     * recording may be started, and the live start is posted before returning true.
     */
    private boolean onLive(Context context, EditText sbujectEdit, EditText masterEdit, EditText pwEdit, EditText introductionEdit, boolean permission_isOpen, boolean onlive_switchBtnRecord_isChecker, int current_record_isRecording) {
        if (context == null) {
            return false;
        }
        if (info == null) {
            info = new LiveSetting();
        }
        if (sbujectEdit == null) {
            return false;
        }
        String subject = sbujectEdit.getText().toString();
        if (StringUtil.isEmptyOrNull(subject)) {
            Toast.makeText(context, context.getResources().getString(R.string.sr_please_onlive_subject), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (masterEdit == null) {
            return false;
        }
        String chairman = masterEdit.getText().toString();
        if (StringUtil.isEmptyOrNull(chairman)) {
            Toast.makeText(context, context.getResources().getString(R.string.sr_onlive_master_name), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Stays empty when the password is not required, so an empty live password is sent in that
        // case.
        String pwd = "";
        if (permission_isOpen) {
            if (pwEdit == null)
                return false;
            pwd = pwEdit.getText().toString();
            if (StringUtil.isEmptyOrNull(pwd)) {
                Toast.makeText(context, context.getResources().getString(R.string.sr_please_onlive_pwd_null), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        info.setSubject(subject);
        info.setChairman(chairman);
        // A missing introduction view leaves any digest from an earlier call in the reused info.
        if (introductionEdit != null) {
            String introduction = introductionEdit.getText().toString();
            info.setDigest(introduction);
        }
        info.setLivepwd(pwd);
        if (permission_isOpen)
            info.setIspublic(0);//0-打开权限；1-关闭权限
        else
            info.setIspublic(1);

        // Runs only when the switch is on and the state is 0. With state 1 (already recording) or
        // -1 (recording disabled) no recording call is made.
        if (onlive_switchBtnRecord_isChecker && current_record_isRecording == 0)
            ControlEvent.getInstance().startOrStopRecordingMeet();

        // Posted only after every check has passed and info holds the new values.
        ChatEvent.getInstance().startOnLive(info);
        return true;
    }

    /**
     * Example: an empty subject with userName "host" fills the field with "host" followed by the
     * sr_promptly_meet string. Setting filters replaces any filters the field already had.
     */
    public void setSubject(Context context, EditText sbujectEdit, String subject, String userName) {
        if (context == null || sbujectEdit == null) {
            return;
        }
        if (StringUtil.isEmptyOrNull(subject)) {
            sbujectEdit.setText(userName + context.getResources().getString(R.string.sr_promptly_meet));
        } else {
            sbujectEdit.setText(subject);
        }
        InputFilter[] filters = {new InputLengthFilterUtil(40, false)};
        sbujectEdit.setFilters(filters);
    }

    /**
     * Sets the host name as given, even if it is empty, so an empty name keeps the live button
     * disabled.
     */
    public void setMasterName(Context context, EditText masterEdit, String masterName) {
        if (context == null || masterEdit == null) {
            return;
        }
        masterEdit.setText(masterName);
        InputFilter[] filters1 = {new InputLengthFilterUtil(30, false)};
        masterEdit.setFilters(filters1);
    }

    /**
     * Returns -1 when a view is missing or recording is switched off in the configuration, hiding
     * the row in the second case. Otherwise it shows the row and returns the state as given. A
     * state other than 0 or 1 shows the row but leaves the switch and text unchanged.
     */
    public int setCurrentRecord(Context context, RelativeLayout record_layout, Switch switchBtnRecord, TextView current_record_text, int current_record_isRecording) {
        if (context == null || record_layout == null || switchBtnRecord == null || current_record_text == null)
            return -1;
        if (!BaseConfiguration.isRecord) {
            if (record_layout.getVisibility() != View.GONE)
                record_layout.setVisibility(View.GONE);
            return -1;
        } else {
            if (record_layout.getVisibility() != View.VISIBLE)
                record_layout.setVisibility(View.VISIBLE);
        }
        switch (current_record_isRecording) {
            case 0:
                current_record_text.setVisibility(View.GONE);
                switchBtnRecord.setVisibility(View.VISIBLE);
                switchBtnRecord.setChecked(true);
                break;
            case 1:
                switchBtnRecord.setVisibility(View.GONE);
                current_record_text.setVisibility(View.VISIBLE);
                current_record_text.setText(context.getResources().getString(R.string.sr_already_record));
                break;
        }
        return current_record_isRecording;
    }

    /**
     * setChecked is called only when the switch differs from the requested state, so a call from
     * the switch's own listener leaves the switch alone. Clearing the password triggers its text
     * watcher, which updates the live buttons.
     */
    public void setCurrentPermission(Context context, RelativeLayout onlive_pwd_layout, Switch switchButton, boolean current_permission, EditText permission_pwd_txt) {
        if (context == null || onlive_pwd_layout == null || switchButton == null || permission_pwd_txt == null)
            return;
        if (current_permission) {
            if (!switchButton.isChecked())
                switchButton.setChecked(current_permission);
            if (onlive_pwd_layout.getVisibility() != View.VISIBLE) {
                onlive_pwd_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (switchButton.isChecked())
                switchButton.setChecked(current_permission);
            if (onlive_pwd_layout.getVisibility() != View.GONE) {
                onlive_pwd_layout.setVisibility(View.GONE);
            }
            permission_pwd_txt.setText(""); //当不按密码时，要将密码输入框里的密码清除
        }
    }
}

/*
 * Dialog for editing a member's display name. It starts with memberInfo's name and strips spaces
 * as they are typed. The complete button is recoloured, and the clear icon shown, only while the
 * text is non-empty. Cancel reports onCancel and complete reports onComplete with the text; the
 * dialog never dismisses itself, leaving that to the listener. The views are built in onCreate,
 * and onConfigurationChanged applies the pad or phone window size and dimming, leaving box builds
 * with their theme settings.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class ChangeNameDialog extends Dialog {

    private Context mContext;

    private Button cancel;
    private Button complete;
    private ImageView iv_clear;

    private ClickListenerInterface clickListener;

    private EditText change_name_edit;
    private MemberInfo memberInfo;

    public ChangeNameDialog(Context context, int themeResId, MemberInfo memberInfo) {
        super(context, themeResId);
        // Keeps the application context, which is used for inflation, colours and the width
        // helpers.
        mContext = context.getApplicationContext();
        this.memberInfo = memberInfo;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_change_name_layout, null);
        setContentView(view);
        iv_clear = view.findViewById(R.id.iv_clear);
        cancel = view.findViewById(R.id.cancel_change_name_btn);
        complete = view.findViewById(R.id.complete_change_name_btn);

        change_name_edit = view.findViewById(R.id.change_name_edit);
        // With no memberInfo the field starts empty; otherwise the cursor is placed at the end of
        // the existing name.
        if (memberInfo != null) {
            change_name_edit.setText(memberInfo.getTername());
            int length = change_name_edit.getText().length();
            change_name_edit.setSelection(length);
        }

        // Sets the button colour and clear icon for the initial text, before any typing.
        setChangeBtnBg();
        change_name_edit.setHighlightColor(mContext.getResources().getColor(R.color.sr_blue_color));
        change_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setChangeBtnBg();

                // Removes spaces at once. For example, "ab c" with the cursor at 4 becomes "abc"
                // with the cursor at 3. The setText call re-enters this watcher, which finds no
                // space and returns early, so the rewriting stops after one pass.
                int cursorPos = change_name_edit.getSelectionStart();
                String str = charSequence.toString().replace(" ", ""); // 不允许输入空格
                if (str.equals(charSequence.toString())) {
                    return;
                } else {
                    change_name_edit.setText(str);
                    change_name_edit.setSelection(Math.max(0, Math.min(cursorPos - 1, str.length())));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setChangeBtnBg();
            }
        });
        cancel.setOnClickListener(new clickListener());
        complete.setOnClickListener(new clickListener());
        iv_clear.setOnClickListener(new clickListener());
        onConfigurationChanged();
    }

    /**
     * True only for non-empty text; a null Editable also counts as not enabled.
     */
    private boolean isEable() {

        if (change_name_edit.getText() == null) {
            return false;
        }
        if (change_name_edit.getText() == null) {
            return false;
        }
        String ter_num = change_name_edit.getText().toString();

        if (TextUtils.isEmpty(change_name_edit.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(ter_num)) {
            return false;
        }

        return true;

    }

    /**
     * Only the text colour changes; the complete button stays clickable, and onClick checks for
     * empty text again. Any exception here is printed and then ignored.
     */
    private void setChangeBtnBg() {
        try {
            boolean isEable = isEable();

            if (isEable) {
                complete.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                complete.setTextColor(mContext.getResources().getColor(R.color.sr_btn_disable_color));
                iv_clear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pads get the pad width with a 0.6 dim, and phones get the mobile width with a 0.3 dim. Both
     * are centred, wrap their height, and cancel on a back press or an outside touch.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = ToolsVideoUtil.getPadChangeNameW(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 使背景变暗
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = ToolsVideoUtil.getMobileChangeNameW(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 使背景变暗
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }


    public interface ClickListenerInterface {

        void onCancel();

        public void onComplete(String text);

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * A new instance is attached to each of the three buttons, and it dispatches on the clicked
     * view's id. Clearing the text fires the watcher, which hides the clear icon again.
     */
    private class clickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cancel_change_name_btn) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (id == R.id.complete_change_name_btn) {
                String text = change_name_edit.getText().toString();
                // Empty text is never reported, so onComplete only receives a non-empty name.
                if (clickListener != null && !TextUtils.isEmpty(text)) {
                    clickListener.onComplete(text);
                }
            } else if (id == R.id.iv_clear) {
                if (change_name_edit != null) {
                    change_name_edit.setText("");
                }
            }

        }

    }

}

/*
 * Shows the chat participant list as a centred, dimmed window on tablets. onCreate fetches the
 * shared chat view object and registers this dialog as its click callback listener. It then builds
 * the window in order: inflate the layout, apply the fullscreen flag, set the content, wire the
 * views and size the window. The shared object fills the title buttons and sets up search and the
 * list adapter. This dialog handles keyboard show and hide requests. The dialog cannot be
 * cancelled, so tapping the title's back area is the way out shown here; it clears the shared
 * data, hides the keyboard and dismisses.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * Describe:Pad版本的聊天Dialog
 */
public class PadChattingListDialog extends Dialog implements OnClickChatCallBackListener {
    /**
     * Owning activity, used for inflating, resources, keyboard calls and the pad size helpers.
     */
    private Activity mContext;
    /**
     * Shared chat view, set to null by clearData; every use checks for null first.
     */
    private IBaseChatView baseChatViewImpl;
    SRLog log = new SRLog(ChattingListActivity.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    public PadChattingListDialog(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseChatViewImpl = BaseChatViewImpl.getInstance();
        // A null instance leaves the title buttons, search and list unset, but the dialog still
        // opens.
        if (baseChatViewImpl != null) {
            baseChatViewImpl.addClickChatCallBackListener(this);
        }
        init();
    }

    /**
     * Sets fullscreen only on a non-box pad running KitKat (API 19) or later; in every other case
     * the window flags are left as they are.
     */
    private void applyCompat() {
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        if (CommonUtils.isPad(mContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    private void init() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_list_layout, null);
        // The fullscreen flag is set on the window before setContentView installs the inflated
        // layout.
        applyCompat();
        setContentView(layout);
        findview(layout);
        onConfigurationChanged();
    }

    private void onConfigurationChanged() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Size comes from the pad helpers, not from the layout, and is applied after the content
        // view is set.
        lp.width = ToolsVideoUtil.getPadDialogWidth(mContext);
        lp.height = ToolsVideoUtil.getPadDialogHeight(mContext);
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        // dimAmount 0.6 darkens what lies behind only while FLAG_DIM_BEHIND is set.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void findview(View layout) {
        //设置背景颜色
        LinearLayout cha_view_layout = layout.findViewById(R.id.chat_view_layout);
        cha_view_layout.setBackgroundResource(R.drawable.sr_server_bg);

        int color = mContext.getResources().getColor(R.color.sr_transparents);
        RelativeLayout titleLayout = layout.findViewById(R.id.title_layout);
        titleLayout.setBackgroundColor(color);
        // Title children are looked up under title_layout so the same ids elsewhere in the layout
        // are not matched.
        final LinearLayout backLayout = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.backLayout);

        ImageView btnBack = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.btnBack);
        TextView tvContent = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.tvContent);
        TextView tvTxt = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.tvTxt);
        TextView tvBtn = layout.findViewById(R.id.title_layout)
                .findViewById(R.id.tvBtn);
        if (null != baseChatViewImpl) {
            baseChatViewImpl.setTitleLeftBtn(mContext, btnBack, tvTxt);
            baseChatViewImpl.setTitleMiddleBtn(mContext, tvContent);
            baseChatViewImpl.setTitleRightBtn(mContext, tvBtn);
        }

        final ListView participantList = layout.findViewById(R.id.chat_participant_list);
        //取消越界回弹效果
        participantList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView searchTxt = layout.findViewById(R.id.searchTxt);
        final SearchLeftView searchView = layout.findViewById(R.id.et_seach);
        if (null != baseChatViewImpl) {
            // This dialog is passed as the OnClickChatCallBackListener, whose showKeyboard and
            // hideKeyboard are implemented below.
            baseChatViewImpl.setSearchAndChatAdapter(mContext, searchTxt, searchView, participantList, this);
        }
        //返回按钮监听
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared data and drops the reference first, then hides the keyboard,
                // unfocuses search and dismisses.
                PadChattingListDialog.this.clearData();
                SystemUtils.hideKeyboard(mContext, PadChattingListDialog.this);
                if (searchView != null) {
                    searchView.focusable(false);
                }
                PadChattingListDialog.this.dismiss();
            }
        });
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(mContext);
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(mContext, this);
    }

    /**
     * Asks the shared object to clear itself, then nulls the field so later guarded calls from
     * this dialog do nothing.
     */
    private void clearData() {
        if (null != baseChatViewImpl) {
            baseChatViewImpl.clearData();
        }
        baseChatViewImpl = null;
    }
}

/*
 * Bottom dialog that lists host actions as strings and reports the chosen one to a listener. The
 * list comes from the constructor or updateParticipantControl and is shown through
 * MasterControlAdapter. Tapping row n reports contentList[n], and the cancel text reports the
 * fixed action "cancel". Views are built in onCreate, which Dialog runs on the first show(), so
 * updates made earlier only replace the stored array, which init then uses. Width, position and
 * dimming depend on whether the device is a pad or a phone; box devices keep the theme's layout.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.MasterControlAdapter;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class MasterMoreControlDialog extends Dialog implements AdapterView.OnItemClickListener {
    SRLog log = new SRLog(MasterMoreControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;

    /**
     * Must stay in step with the adapter's data, since onItemClick indexes this array by the
     * tapped row.
     */
    private String[] contentList;
    private MasterControlAdapter mAdapter;
    private onClickListenerInterface clickListener;

    public MasterMoreControlDialog(Context context, int themeResId, String[] contentList) {
        super(context, themeResId);
        mContext = context.getApplicationContext();
        this.contentList = contentList;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.sr_par_more_layout, null, false);
        findviewList(view);
        setContentView(view);
        onConfigurationChanged();
    }

    private void findviewList(View view) {
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        ListView listview = view.findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        // The adapter is created once per dialog and filled with the array held at that moment;
        // later changes go through updateParticipantControl.
        if (mAdapter == null) {
            mAdapter = new MasterControlAdapter(mContext);
            mAdapter.updateControlList(contentList);
            listview.setAdapter(mAdapter);
        }
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Cancel is reported as an ordinary action string, so the listener handles it
                    // in the same switch as the list items.
                    clickListener.onClickItem("cancel");
                }
            }
        });
    }

    /**
     * Pads sit at the bottom, raised by getBottomDistance, with width from getPadSecondDialogWidth
     * and a 0.6 dim. Phones use getMobileDialogWidth and a 0.3 dim. Both wrap their content in
     * height and can be cancelled by the back key or an outside touch.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.y = ToolsVideoUtil.getBottomDistance(mContext);
                attributes.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                attributes.dimAmount = 0.6f;
                dialogWindow.setAttributes(attributes);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                attributes.dimAmount = 0.3f;
                dialogWindow.setAttributes(attributes);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickListener != null) {
            // position indexes the current array, which matches the adapter only because
            // updateParticipantControl updates both together.
            clickListener.onClickItem(contentList[position]);
        }
    }


    public void setOnClicklistener(onClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }


    public interface onClickListenerInterface {
        void onClickItem(String action);
    }

    /**
     * Before the dialog is created mAdapter is still null, so only the array is stored and init
     * uses it later; after creation the adapter is refilled and redrawn.
     */
    public void updateParticipantControl(String[] contentList) {
        this.contentList = contentList;
        if (mAdapter != null) {
            mAdapter.updateControlList(contentList);
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a picker listing one conference member's camera sources, so the user can choose which one
 * to lock as the focus video. The constructor takes the source list from the member's device infos
 * and keeps the lock record only when it belongs to the same member. onCreate then builds either a
 * one-row grid for box platforms or a vertical list with pad or phone window placement. Item taps
 * and the cancel text go to a ClickListenerInterface, which is read at click time, so it may be
 * set after show(). updateSelectMemberInfo refreshes the list while the dialog is open, and asks
 * the listener to cancel when a device has one source or none.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.CameraSelectMoreAdapter;
import com.fenratia.srpaas.video.adapter.TvCameraSelectMoreAdapter;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class MoreCameraSelectDialog extends Dialog {
    SRLog log = new SRLog(MoreCameraSelectDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private View view = null;
    private Context mContext;
    private ClickListenerInterface clickListener;
    private RecyclerView cameraRecyclerView;
    private RecyclerView tvCameraRecyclerView;
    /**
     * Sources shown by whichever adapter is in use; null when no device info of the member has a
     * source list, and the adapters are then built with null.
     */
    private List<SRSourceInfo> sourceInfos;
    private CameraSelectMoreAdapter mAdapter;
    private TvCameraSelectMoreAdapter mTvAdapter;
    /**
     * Lock record passed to the adapters; it is kept only when its term id equals the member's
     * term id, otherwise it is null.
     */
    private SrcidMemeber lockMember = null;
    private MemberInfo memberInfo = null;

    public MoreCameraSelectDialog(Context context, int themeResId,
                                  MemberInfo memberInfo, SrcidMemeber lockMember) {
        super(context, themeResId);
        // The application context is used for inflation, the adapters and the size helpers, while
        // the dialog window itself is built on the given context.
        mContext = context.getApplicationContext();
        this.memberInfo = memberInfo;
        if (memberInfo != null) {
            if (lockMember != null && lockMember.getTermId() == memberInfo.getTermid()) {
                this.lockMember = lockMember;
            } else {
                this.lockMember = null;
            }
            // Each device with a non-null source list overwrites sourceInfos, so for a member with
            // two such devices the second device's sources are shown.
            if (memberInfo.getDevinfos() != null) {
                int count = memberInfo.getDevinfos().size();
                for (int i = 0; i < count; i++) {
                    SRDeviceInfo deviceInfo = memberInfo.getDevinfos().get(i);
                    if (deviceInfo != null && deviceInfo.getSrSourceInfos() != null) {
                        sourceInfos = deviceInfo.getSrSourceInfos();
                    }
                }
            }
        }
    }

    /**
     * Sets up the non-box list: one vertical column of sources plus a cancel text. The adapter is
     * created only once, so a second call reuses it with its current data.
     */
    private void findviewList(View view) {
        cameraRecyclerView = view.findViewById(R.id.cameraRecyclerView);
        if (mAdapter == null) {
            mAdapter = new CameraSelectMoreAdapter(mContext, sourceInfos, lockMember);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cameraRecyclerView.setLayoutManager(linearLayoutManager);
        cameraRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemListener(new CameraSelectMoreAdapter.onCameraSelectListener() {
            @Override
            public void onClickItem(SRSourceInfo info) {
                // Null sources are ignored, and clickListener is looked up at tap time rather than
                // captured, so a listener set after show() still gets the event.
                if (info == null)
                    return;
                if (clickListener != null) {
                    clickListener.onSelectCamera(memberInfo, info);
                }
            }
        });
        // This view is the cancel text; tapping it only notifies onCancel and does not dismiss the
        // dialog itself.
        TextView txt_confirm = view.findViewById(R.id.txt_cancel);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * Sets up the box layout, which uses the same recycler id as the list layout but comes from
     * the TV layout file.
     */
    private void findviewTVList(View view) {
        tvCameraRecyclerView = view.findViewById(R.id.cameraRecyclerView);
        if (mTvAdapter == null) {
            mTvAdapter = new TvCameraSelectMoreAdapter(mContext, sourceInfos, lockMember);
        }

        int count = 0;
        if (sourceInfos != null) {
            count = sourceInfos.size();
        }
        // One grid row with a column per source: 3 sources give 3 columns, and 0 sources or a null
        // list still give 1 column, because the span count must be at least 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext,
                Math.max(count, 1), GridLayoutManager.VERTICAL, false);
        tvCameraRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tvCameraRecyclerView.setLayoutManager(linearLayoutManager);
        tvCameraRecyclerView.setAdapter(mTvAdapter);
        mTvAdapter.setItemListener(new TvCameraSelectMoreAdapter.onCameraSelectListener() {
            @Override
            public void onClickItem(SRSourceInfo info) {
                if (info == null)
                    return;
                if (clickListener != null) {
                    clickListener.onSelectCamera(memberInfo, info);
                    // On box platforms a pick is followed by onCancel, so the listener learns both
                    // that a camera was chosen and that the picker should close.
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * Runs from onCreate, so on the first show(); the layout is chosen once by platform, and later
     * configuration changes only reposition the window.
     */
    private void init() {
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_more_camera_select_dialog, null);
            findviewTVList(view);
            setContentView(view);

            // Box dialogs are centered and sized to their content, and both back and an outside
            // tap close them; onConfigurationChanged never revisits this placement.
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.sr_more_camera_select_layout, null);
            findviewList(view);
            setContentView(view);
            // Applies the pad or phone placement right after the content view is set; the util
            // class calls the same method again on configuration changes.
            onConfigurationChanged();
        }
    }


    /**
     * Returns 0 when no member is held; the util class compares this against incoming term ids to
     * decide whether to refresh.
     */
    public int getCurrentSelectTermId() {
        if (memberInfo == null)
            return 0;
        return memberInfo.getTermid();
    }


    /**
     * Repositions the non-box window for the current screen. Pads get a bottom-anchored dialog
     * lifted by the bottom distance, with the pad width and a 0.6 dim. Phones get a bottom dialog
     * with the phone width and a 0.3 dim. Box platforms are left unchanged.
     */
    public void onConfigurationChanged() {
        // 设置显示位置
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int bottom = ToolsVideoUtil.getBottomDistance(mContext);
                lp.y = bottom;
                lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置屏幕背景变暗
                // On pads the back key closes the dialog, but an outside tap does not.
                setCancelable(true);
                setCanceledOnTouchOutside(false);
            } else {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置屏幕背景变暗
                // On phones neither back nor an outside tap closes the dialog; only the cancel
                // text, through the listener, can.
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    public void setWindowType() {
        // Only on ROMs matched by RomUtils at API level KitKat or below does the window get the
        // system error type; elsewhere the default type is kept.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);//2010
        }
    }

    /**
     * The item and cancel callbacks do not dismiss the dialog themselves, so the implementer
     * decides when to close it.
     */
    public interface ClickListenerInterface {
        void onCancel();

        void onSelectCamera(MemberInfo memberInfo, SRSourceInfo info);
    }

    /**
     * A null member is ignored. Each device with sources sets the result: more than one source
     * replaces the list, while one or zero clears it and calls onCancel, so a member left with a
     * single camera closes the picker. With no device infos at all, the list is also cleared and
     * onCancel is called.
     */
    public void updateSelectMemberInfo(MemberInfo memberInfo) {
        if (memberInfo == null)
            return;
        this.memberInfo = memberInfo;
        if (this.memberInfo.getDevinfos() != null) {
            int count = this.memberInfo.getDevinfos().size();
            for (int i = 0; i < count; i++) {
                SRDeviceInfo deviceInfo = this.memberInfo.getDevinfos().get(i);
                if (deviceInfo != null && deviceInfo.getSrSourceInfos() != null) {
                    if (deviceInfo.getSrSourceInfos().size() > 1)
                        sourceInfos = deviceInfo.getSrSourceInfos();
                    else {
                        sourceInfos = null;
                        if (clickListener != null)
                            clickListener.onCancel();
                    }
                }
            }
        } else {
            sourceInfos = null;
            if (clickListener != null)
                clickListener.onCancel();
        }

        if (sourceInfos == null)
            return;

        // Only the adapter for the platform branch taken in init exists, so the same isBox check
        // picks which one to refresh.
        if (PlatFormTypeUtil.isBox()) {
            mTvAdapter.updateSelectSRSourceInfoList(sourceInfos);
            mTvAdapter.notifyDataSetChanged();
        } else {
            mAdapter.updateSelectSRSourceInfoList(sourceInfos);
            mAdapter.notifyDataSetChanged();
        }

    }
}

/*
 * Dialog version of the camera picker for box screens: a horizontal grid of cameras in
 * MoreCameraTvListAdapter, inside a centred window. The view is built in onCreate through init and
 * findviewTVList, so the list and selection given to the constructor take effect when the dialog
 * is first created. updateData can replace them afterwards. A tap refreshes the selection, then
 * calls changeCameraType and onCancel on the listener; the dialog itself never calls dismiss.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.MoreCameraTvListAdapter;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class CameraSelectTVDialog extends Dialog {

    SRLog log = new SRLog(CameraSelectTVDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Activity activity;
    private ClickListenerInterface clickListener;
    private RecyclerView partivipant_control_list;
    private List<CamerasEntry> cameraList = null;
    private MoreCameraTvListAdapter mTvAdapter;
    private int currentCameraType = 0;
    private int currentDeviceId = 0;
    private int popupHeight;

    public CameraSelectTVDialog(Activity context, int themeResId, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        super(context, themeResId);
        this.activity = context;
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
    }

    /**
     * Creates the adapter only once, so a rebuild reattaches the existing adapter along with its
     * latest list. cameraList must be non-null here, because its size chooses the layout.
     */
    private void findviewTVList(View view) {
        partivipant_control_list = view.findViewById(R.id.camera_more_list);
        LinearLayout cameraLayout = view.findViewById(R.id.camera_layout);
        if (mTvAdapter == null) {
            log.E("usbCamera==findviewTVList===currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId);
            mTvAdapter = new MoreCameraTvListAdapter(activity, cameraList, currentCameraType, currentDeviceId);
        }
        ViewGroup.LayoutParams layoutParams = cameraLayout.getLayoutParams();
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        int span = 2;
        // More than three cameras get a two-row horizontal grid at half the screen width;
        // otherwise one row at a third. For example, on a 1920 px screen, 4 cameras give 960 px
        // and span 2, while 3 cameras give 640 px and span 1.
        if (cameraList.size() > 3) {
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = screenWidth / 2;
            cameraLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = screenWidth / 3;
            cameraLayout.setLayoutParams(layoutParams);
            span = 1;
        }

        RecyclerView.LayoutManager manager = new GridLayoutManager(activity, span, LinearLayoutManager.HORIZONTAL, false);
        partivipant_control_list.setItemAnimator(new DefaultItemAnimator());
        partivipant_control_list.setLayoutManager(manager);
        partivipant_control_list.setAdapter(mTvAdapter);
        mTvAdapter.setItemListener(new MoreCameraTvListAdapter.onControlListener() {
            @Override
            public void onClickItem(CamerasEntry entry) {
                if (entry != null) {
                    updateData(cameraList, entry.getCameraType(), entry.getDevceId());
                }

                if (clickListener != null) {
                    clickListener.changeCameraType(entry);
                    clickListener.onCancel();
                }

            }
        });

    }

    /**
     * A quarter of the screen width (1920 gives 480), applied only when updateData refreshes the
     * adapter.
     */
    private int getItemWidth() {
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        return screenWidth / 4;
    }

    private void init() {
        // The content view must be set before findviewTVList looks up views inside it.
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_tv_more_camera_dialog_v2, null);
        setContentView(view);
        findviewTVList(view);

        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        int screenHeight = DisplayUtil.getScreenHeightPixels(activity);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Portrait leaves 80 px of margin (1080 wide gives 1000); landscape takes a third (1920
        // wide gives 640). The height wraps the content and the window is centred.
        if (screenWidth < screenHeight) {
            lp.width = screenWidth - 80;
        } else {
            lp.width = screenWidth / 3;
        }
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);

        // A back press or a touch outside cancels the dialog.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    public interface ClickListenerInterface {

        void onCancel();

        void changeCameraType(CamerasEntry entry);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Switches the window to TYPE_SYSTEM_ERROR only when RomUtils.checkIsHuaweiRom() is true and
     * the API level is 19 or lower; otherwise it does nothing.
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Dialog dialog = this;
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            }
        }
    }

    /**
     * 更新相机列表
     *
     * @param cameraList
     * @param currentCameraType
     * @param currentDeviceId
     */
    public void updateData(List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        // Stores the list even before the adapter exists, so a later onCreate builds from it. Once
        // the adapter exists, it also gets the quarter-screen item width and the new selection,
        // then redraws every item.
        this.cameraList = cameraList;
        if (mTvAdapter != null) {
            mTvAdapter.setItemWidth(getItemWidth());
            log.E("usbCamera==updateData==currentDeviceId:" + currentDeviceId + " = =currentCameraType: " + currentCameraType);
            mTvAdapter.changeList(cameraList, currentCameraType, currentDeviceId);
            mTvAdapter.notifyDataSetChanged();
        }
    }

}

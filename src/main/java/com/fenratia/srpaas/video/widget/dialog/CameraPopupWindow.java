/*
 * Shows a popup list of the available cameras and reports the one the user taps. The layout, item
 * width, animation and placement all depend on PlatFormTypeUtil.isBox(): box builds use the TV
 * layout with MoreCameraTvListAdapter, and other devices use MoreCameraListAdapter.
 * initContentView inflates the layout and wires the RecyclerView through findview. A tap refreshes
 * the list through updateData, then calls changeCameraType and onCancel on the registered
 * listener. The activity, cameraList and the current camera type and device id are fields
 * inherited from BasePopupWindow, and updateData replaces the list.
 */
package com.fenratia.srpaas.video.widget.dialog;

import org.fenratia.huijian.hd.basemodule.util.EnContext;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.MoreCameraListAdapter;
import com.fenratia.srpaas.video.adapter.MoreCameraTvListAdapter;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class CameraPopupWindow extends BasePopupWindow {

    private static final SRLog log = new SRLog(CameraPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set only by setClicklistener; while it is null, taps and dismissals are not reported to
     * anyone.
     */
    private ClickListenerInterface clickListener;
    /**
     * findview creates only one of the two adapters, chosen by isBox(); the other stays null, and
     * updateData skips whichever one is null.
     */
    private MoreCameraListAdapter mAdapter;
    private MoreCameraTvListAdapter mTvAdapter;

    /**
     * Focus and outside touch are enabled in both branches, so an outside touch or a back press
     * dismisses the popup. The dismiss listener below then turns each dismissal into onCancel when
     * a listener is set.
     */
    public CameraPopupWindow(Activity context, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        super(context, cameraList, currentCameraType, currentDeviceId);
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(context)) {
            setFocusable(true);
            setOutsideTouchable(true); // 点击外面的控件也可以使得PopUpWindow dimiss
        } else {
            setFocusable(true);
            setOutsideTouchable(true); // 点击外面的控件也可以使得PopUpWindow dimiss
        }
        // Box builds use the fade in/out animation; other devices use the sr_custom_dialog style
        // as the animation.
        if (PlatFormTypeUtil.isBox()) {
            this.setAnimationStyle(R.style.popwin_anim_fade_in_out_style);//设置窗口弹出效果

        } else {
            this.setAnimationStyle(R.style.sr_custom_dialog);//设置窗口弹出效果
        }

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                log.E("MoreSetupPopupWindow....Dismiss....");
                if (clickListener != null) {
                    clickListener.onCancel();
                }

            }
        });
    }

    /**
     * Binds camera_more_list to a horizontal list without overscroll glow. The adapter gets the
     * current camera type and device id, and its item width comes from getItemWidth.
     */
    private void findview(View view) {
        if (PlatFormTypeUtil.isBox()) {
            RecyclerView moreList = view.findViewById(R.id.camera_more_list);
            log.E("usbCamera==findviewTVList===currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId);
            mTvAdapter = new MoreCameraTvListAdapter(activity, cameraList, currentCameraType, currentDeviceId);
            mTvAdapter.setItemWidth(getItemWidth());
            final LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            moreList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            moreList.setLayoutManager(manager);
            moreList.setAdapter(mTvAdapter);

            mTvAdapter.setItemListener(new MoreCameraTvListAdapter.onControlListener() {
                @Override
                public void onClickItem(CamerasEntry entry) {
                    if (entry != null) {
                        // Refreshes the list with the tapped entry as the current one before the
                        // listener is told, so the popup already shows the new selection.
                        updateData(cameraList, entry.getCameraType(), entry.getDevceId());
                    }
                    if (clickListener != null) {
                        clickListener.changeCameraType(entry);
                        clickListener.onCancel();
                    }

                }

            });

        } else {
            RecyclerView moreList = view.findViewById(R.id.camera_more_list);
            mAdapter = new MoreCameraListAdapter(activity, cameraList, currentCameraType, currentDeviceId);
            if (PlatFormTypeUtil.isBox()) {
                mAdapter.setItemWidth(getItemWidth());
            } else {
                mAdapter.setItemWidth(getItemWidth());
            }

            final LinearLayoutManager manager;
            if (PlatFormTypeUtil.isBox()) {
                manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            } else {
                manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            }

            moreList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            moreList.setLayoutManager(manager);
            moreList.setAdapter(mAdapter);

            mAdapter.setItemListener(new MoreCameraListAdapter.onControlListener() {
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
    }

    /**
     * Box: a quarter of the screen width minus 200 px, e.g. 1920 gives 480 - 200 = 280. Otherwise,
     * portrait uses almost the full width (1080 wide gives 1030) and landscape uses half (2400
     * wide gives 1200).
     */
    private int getItemWidth() {
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        int screenHeight = DisplayUtil.getScreenHeightPixels(activity);
        if (PlatFormTypeUtil.isBox()) {
            return screenWidth / 4 - 200;
        }

        if (screenWidth < screenHeight) {
            return screenWidth - 50;
        } else {
            return screenWidth / 2;
        }
    }

    @Override
    protected View initContentView() {
        LayoutInflater inflater = null;
        View view = null;
        if (PlatFormTypeUtil.isBox()) {
            inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.sr_tv_more_camera_dialog_v2, null, false);
        } else {
            inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.sr_more_camera_dialog, null, false);
        }
        // Measures the detached view with no size limits, so its natural size is known before the
        // popup is sized and shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        findview(view);
        return view;
    }

    @Override
    protected int initHeight() {
        // Every branch returns WRAP_CONTENT, so the popup height always follows its content.
        if (PlatFormTypeUtil.isBox()) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (CommonUtils.isPad(activity)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWidth() {
        // Box builds wrap their content; pads and phones both take the width from
        // ToolsVideoUtil.getMobileDialogWidth.
        if (PlatFormTypeUtil.isBox()) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (CommonUtils.isPad(activity)) {
            return ToolsVideoUtil.getMobileDialogWidth(activity);
        }
        return ToolsVideoUtil.getMobileDialogWidth(activity);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    public interface ClickListenerInterface {

        void onCancel();

        void changeCameraType(CamerasEntry entry);
    }

    /**
     * Works as a toggle: calling it while the popup is showing dismisses it, which also fires
     * onCancel through the dismiss listener. Box builds centre the popup. Pads place it at the
     * anchor's left offset within its parent, 20 px below VideoControlScene's header height.
     * Phones use a fixed offset of 13, 350 from the top left.
     */
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            if (PlatFormTypeUtil.isBox()) {
                showAtLocation(view, Gravity.CENTER, 0, 0);
            } else {
                if (CommonUtils.isPad(activity)) {
                    VideoControlScene videoControlScene = VideoControlScene.getInstance(EnContext.get());
                    int headHeight = videoControlScene.getHeadHeight();
                    showAtLocation(view, Gravity.LEFT | Gravity.TOP, view.getLeft(), headHeight + 20);
                } else {
                    showAtLocation(view, Gravity.LEFT | Gravity.TOP, 13, 350);
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Replaces the stored list. For whichever adapter exists, it recomputes the item width from
     * the current screen size, pushes the new list and selection, and redraws every item. If it is
     * called before initContentView, it only stores the list.
     */
    public void updateData(List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        this.cameraList = cameraList;
        if (mAdapter != null) {
            mAdapter.setItemWidth(getItemWidth());
            mAdapter.changeList(cameraList, currentCameraType, currentDeviceId);
            mAdapter.notifyDataSetChanged();
        }
        if (mTvAdapter != null) {
            mTvAdapter.setItemWidth(getItemWidth());
            mTvAdapter.changeList(cameraList, currentCameraType, currentDeviceId);
            mTvAdapter.notifyDataSetChanged();
        }
    }

}

/*
 * Shows a full-screen popup with a grid of one album's photos and lets the user pick images to
 * share. The selection lives in the shared ISharePicModel instance. The adapter reports each
 * change, the popup writes it to the model, and setCurrentBtnStatus then redraws the counter and
 * share button from the model. The share button reads the model again to choose between requesting
 * a send and starting a share. Dismissing detaches the adapter, clears AlbumHelper's image list
 * and notifies the listener. onConfigurationChanged rebuilds the grid with a column count for the
 * new orientation.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.SelectPhotoAdapter;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.listener.OnMultiClickListener;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.util.ImageLoader;
import com.fenratia.srpaas.video.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

/**
 * 选择图片
 *
 */
public class SelectPicPopupWindow extends PopupWindow {

    /**
     * Holds the application context, not the context passed in. It is used for resources, colours
     * and screen measurement.
     */
    private Context activity;
    /**
     * Receiver for share, close and dismiss actions. It may be null; the share branch then does
     * nothing.
     */
    private ClickListenerInterface clickListener;
    private SelectPhotoAdapter myGridViewAdapter;
    private RecyclerView gridView;
    private String bucketName;
    /**
     * The album's photos, handed unchanged to each adapter built in loadPictureData.
     */
    private ArrayList<ImageItem> photos;
    private ImageLoader mImageLoader;
    /**
     * The constructor calls findview, which ends in setCurrentBtnStatus, before loadPictureData.
     * So this initial empty list is replaced by the model's selection, possibly null, before the
     * first adapter receives it.
     */
    private List<ImageItem> alreadySelectImg = new ArrayList<>();
    private ISharePicModel sharePicModel;
    private TextView btnShare, btnSelect;
    private TextView tvTxt, tvContent, tvBtn;
    SRLog log = new SRLog(SelectPicPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);

    @SuppressLint("InflateParams")
    public SelectPicPopupWindow(Context context, String bucketName, ArrayList<ImageItem> photos,
                                ImageLoader imageLoader) {
        // Hides the floating menu view while the picker is open.
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        activity = context.getApplicationContext();
        this.bucketName = bucketName;
        this.photos = photos;
        this.mImageLoader = imageLoader;
        sharePicModel = SharePicModelImpl.getInstance();
        // Inflation uses the passed context; resource lookups use the application context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View mMenuView = inflater.inflate(R.layout.sr_album_list, null);
        this.setContentView(mMenuView);
        // Must precede loadPictureData, which needs gridView and tvTxt to be found already.
        findview(mMenuView);
        loadPictureData();
        // 设置SelectPicPopupWindow弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, outside touches do not close the popup; it closes through
        // dismiss or the toggle in showPopupWindow.
        this.setOutsideTouchable(false);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.ActionBottomDialogAnimation);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                log.E("选择图片界面关闭了....");
                // Detaching the adapter and clearing AlbumHelper's list happen before the listener
                // hears of the dismiss.
                if (gridView != null)
                    gridView.setAdapter(null);
                AlbumHelper.getInstance().clearImageItem();// 清空选择的所有图片列表
                if (clickListener != null)
                    clickListener.onDismiss();
            }
        });

    }

    /**
     * Ends with setCurrentBtnStatus, which needs btnShare and btnSelect found first, so those
     * lookups must stay above it.
     */
    private void findview(View contentView) {
        // The title bar views are looked up inside title_layout.
        LinearLayout btnBack = contentView.findViewById(R.id.title_layout).findViewById(R.id.backLayout);
        ImageView backBtnValue = contentView.findViewById(R.id.title_layout).findViewById(R.id.btnBack);
        tvTxt = contentView.findViewById(R.id.title_layout).findViewById(R.id.tvTxt);
        tvContent = contentView.findViewById(R.id.title_layout).findViewById(R.id.tvContent);
        tvBtn = contentView.findViewById(R.id.title_layout).findViewById(R.id.tvBtn);
        gridView = contentView.findViewById(R.id.gridView);
        if (!CommonUtils.isPad(activity)) {
            gridView.setBackgroundColor(activity.getResources().getColor(R.color.sr_white));
        } else {
            gridView.setBackgroundColor(activity.getResources().getColor(R.color.sr_album_color));
        }
        btnSelect = (TextView) contentView.findViewById(R.id.btnSelect);
        btnShare = contentView.findViewById(R.id.btnShare);
        backBtnValue.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);
        tvBtn.setText(activity.getResources().getString(R.string.sr_cancel));
        tvBtn.setTextColor(activity.getResources().getColor(R.color.sr_white));
        tvBtn.setBackgroundResource(R.drawable.head_cancel_selector);
        // Padding is 14dp left and right and 5dp top and bottom.
        int dw = DisplayUtil.dip2px(activity, 5);
        int dh = DisplayUtil.dip2px(activity, 14);
        tvBtn.setPadding(dh, dw, dh, dw);
        tvBtn.setOnClickListener(new onClickListener());
        btnBack.setOnClickListener(new onClickListener());
        btnShare.setOnClickListener(new onClickListener());
        setCurrentBtnStatus();
    }

    /**
     * Uses 4 columns unless width is strictly greater than height, so a square screen counts as
     * portrait. Landscape uses 9 on a pad and 7 on a phone; a landscape phone gets 7.
     */
    private int getItemCount() {
        //宽度大于高度为横屏模式
        int widthPixel = DisplayUtil.getScreenWidthPixels(activity);
        int heightPixel = DisplayUtil.getScreenHeightPixels(activity);
        int num = 4;
        if (widthPixel > heightPixel) {
            num = CommonUtils.isPad(activity) ? 9 : 7;
        }
        return num;
    }

    private int getSpaceSize() {
        // The pad spacing is half the phone spacing.
        return CommonUtils.isPad(activity) ? 7 : 14;
    }

    /**
     * Called from the constructor and from onConfigurationChanged. Each call creates a new layout
     * manager for the current column count and a new adapter.
     */
    private void loadPictureData() {
        if (tvTxt != null)
            tvTxt.setText(bucketName);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, getItemCount());
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);
        // Keeps repeated calls from stacking decorations. The first spacing therefore stays even
        // if the pad check would now differ.
        if (gridView.getItemDecorationCount() == 0) {
            gridView.addItemDecoration(new SpaceItemDecoration(getSpaceSize()));
        }
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 装配适配器
        myGridViewAdapter = new SelectPhotoAdapter(activity, photos, alreadySelectImg, true, true, mImageLoader);
        gridView.setAdapter(myGridViewAdapter);
        // Writes the adapter's list to the model, then re-reads it through setCurrentBtnStatus, so
        // the counter reflects the model.
        myGridViewAdapter.onSelectPhotoListener(new SelectPhotoAdapter.onSelectPhotoListener() {
            @Override
            public void onSelectPhoto(List<ImageItem> selectImgList) {
                sharePicModel.setSelectPhotos(selectImgList);
                setCurrentBtnStatus();
            }
        });
        // Each loadPictureData call adds another scroll listener. All of them read the
        // myGridViewAdapter field, so they act on the current adapter.
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the adapter gets true and the whole grid rebinds. Any
                // other state only passes false, without redrawing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (myGridViewAdapter != null) {
                        myGridViewAdapter.onScrollStateChanged(true);
                        myGridViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (myGridViewAdapter != null) myGridViewAdapter.onScrollStateChanged(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Reads the selection from the model on every call. With 3 selected the label is the prefix,
     * then "3", then the suffix. With none, or with a null list, it uses "0" and the disabled
     * background. Only the look changes; the share click rechecks the selection itself.
     */
    private void setCurrentBtnStatus() {
        alreadySelectImg = sharePicModel.getSelectPhotos();
        String preTxt = activity.getResources().getString(R.string.sr_already_select_photo);
        String strTxt = "";
        if (alreadySelectImg != null && alreadySelectImg.size() > 0) {
            log.E("SelectPicPopupWindow......已经选中的size:" + alreadySelectImg.size());
            btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
            btnShare.setBackgroundResource(R.drawable.head_cancel_selector);
            strTxt = preTxt + alreadySelectImg.size() + activity.getResources().getString(R.string.sr_already_select_photo_num);
        } else {
            log.E("SelectPicPopupWindow......当前没有选中图片....");
            btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
            btnShare.setBackgroundResource(R.drawable.m_invite_bt_disabled);

            strTxt = preTxt + "0" + activity.getResources().getString(R.string.sr_already_select_photo_num);
        }
        btnSelect.setText(strTxt);
    }

    /**
     * Clears the adapter and rebuilds the grid. Any exception is printed and swallowed, so a
     * failed rebuild leaves the popup open as it was.
     */
    public void onConfigurationChanged() {
        try {
            myGridViewAdapter = null;
            loadPictureData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置点击监听
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void requestSendShare();

        void startShare();

        void finishShareView();

        void onDismiss();
    }

    // 显示或关闭窗体
    public void showPopupWindow() {
        // Toggles the popup. btnShare only supplies the window token; the popup sits
        // bottom-centred with no offset.
        if (!isShowing())
            showAtLocation(btnShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        else
            dismiss();
    }

    private class onClickListener extends OnMultiClickListener {

        @Override
        public void onMultiClick(View v) {
            int i = v.getId();
            // Needs a listener and at least one photo selected in the model; otherwise it shows a
            // toast and stops. requestSendShare is used only when the model reports both
            // isBeingShared and isOtherSendShare; otherwise startShare runs. finishShareView
            // follows in both cases.
            if (i == R.id.btnShare) {
                if (clickListener == null)
                    return;
                List<ImageItem> selectImgList = sharePicModel.getSelectPhotos();
                if (selectImgList == null || selectImgList.size() <= 0) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_no_select_pic));
                    return;
                }
                boolean isBeingshared = sharePicModel.isBeingShared();
                boolean isOtherSend = sharePicModel.isOtherSendShare();
                if (isBeingshared && isOtherSend) {
                    clickListener.requestSendShare();
                } else {
                    clickListener.startShare();
                }
                clickListener.finishShareView();
            } else if (i == R.id.backLayout) {
                if (clickListener != null)
                    clickListener.onDismiss();
            } else if (i == R.id.tvBtn) {
                // The title button only asks the listener to finish the share view.
                if (clickListener != null)
                    clickListener.finishShareView();
            }
        }
    }

}

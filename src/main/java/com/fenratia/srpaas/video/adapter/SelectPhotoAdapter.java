/*
 * Shows a grid of images with a tap-to-select icon on each cell, in single or multiple choice
 * mode. A vector of per-position flags drives the icons, while a list of chosen items holds the
 * selection itself. That list is the same list the caller passed in. The icon click handler and
 * the bulk select and clear methods update both together. Cell size is computed once from the
 * screen when the adapter is built, and thumbnails load only while the scroll flag says scrolling
 * has stopped. Multiple-mode taps and the bulk actions report the current selection list to a
 * listener.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.util.ImageLoader;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class SelectPhotoAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SRLog log = new SRLog(SelectPhotoAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    //是否多选
    private boolean multiChoose = false;
    // 用于记录选择的位置
    private int currentTemp = -1;
    // 用来控制点击选择图片的逻辑
    private Vector<Boolean> mImage_bs = new Vector<>();
    //选中的数据
    private List<ImageItem> selectImage = new ArrayList<ImageItem>();
    //图片集合列表
    private List<ImageItem> imageItemList;
    private Context context;
    //图片的宽度
    private int destWidth;
    //是否滑动的状态
    private boolean isScrollState;
    /**
     * Used only in setData, and only while isScrollState is true.
     */
    private ImageLoader mImageLoader;
    //是否已经全选了
    private boolean isAllSelect = false;
    //是否清空全部
    private boolean isCancelAllSelect = false;
    /**
     * Set through onSelectPhotoListener(...); setSelectImage calls it when asked to notify, and
     * single-choice taps never reach it.
     */
    private onSelectPhotoListener listener;

    /**
     * selectList is kept by reference, so every add, remove or clear made here shows up in the
     * caller's list. It must be assigned before initVector runs, because initVector reads it to
     * pre-mark flags. The application context is kept rather than the caller's context.
     */
    public SelectPhotoAdapter(Context context, List<ImageItem> imageItemList, List<ImageItem> selectList, boolean multiChoose, boolean isScrollState, ImageLoader loader) {
        this.context = context.getApplicationContext();
        this.imageItemList = imageItemList;
        this.multiChoose = multiChoose;
        this.selectImage = selectList;
        initVector();
        this.isScrollState = isScrollState;
        this.mImageLoader = loader;
        updateItemWH();
    }

    // 初始化mImage_bs
    private void initVector() {
        // With a null or empty image list no flags are created, so the flag vector stays empty.
        if (imageItemList != null && imageItemList.size() > 0) {
            // 默认都是false
            int size = imageItemList.size();
            for (int i = 0; i < size; i++) {
                mImage_bs.add(false);
            }
            //处理之前选中的保持选中状态.
            if (selectImage != null && selectImage.size() > 0) {
                int selectSize = selectImage.size();
                for (int j = 0; j < selectSize; j++) {
                    ImageItem selectITemp = selectImage.get(j);
                    if (selectITemp != null) {
                        for (int k = 0; k < size; k++) {
                            ImageItem imageItem = imageItemList.get(k);
                            if (imageItem != null) {
                                // Items match by imagePath, and each selected path flags only its
                                // first matching position; currentTemp ends at the match of the
                                // last selected entry. Example: selected paths b then a in list
                                // [a, b, c] give flags [true, true, false] and currentTemp 0.
                                if (selectITemp.imagePath.equals(imageItem.imagePath)) {
                                    log.E("SelectPhotoAdapter....之前选中的...");
                                    mImage_bs.setElementAt(true, k);
                                    currentTemp = k;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /***多选列表设置**/
    private void selectImagePostion(final ImageView item_select, final ImageItem imageItem, final int position) {
        if (item_select == null || imageItem == null) {
            return;
        }
        // The listener captures the position and item of this bind, and setData installs a new one
        // on every bind, so a recycled holder toggles its current position.
        item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对于多选通过 mImage_bs记录选择状态
                if (multiChoose) {
                    Boolean currentBoolean = mImage_bs.elementAt(position);
                    if (currentBoolean == false) {
                        // Adding is blocked once nine items are chosen, but deselecting is never
                        // blocked.
                        if (selectImage != null && selectImage.size() >= 9) {
                            ToastCommom.getInstance().showCenterText(context, context.getResources().getString(R.string.sr_only_choose_nine));
                            return;
                        } else {
                            //记录选择数目
                            mImage_bs.setElementAt(true, position);
                            setSelectImage(imageItem, true, true);
                        }
                    } else {
                        // 就是现在要变成没选了，然后要减去之前记录
                        mImage_bs.setElementAt(false, position);
                        setSelectImage(imageItem, false, true);
                    }
                } else {
                    // 先重置
                    if (currentTemp != -1) {
                        // In single mode the previous flag is cleared and its cell redrawn first.
                        // If the tapped cell is that previous one, it is cleared here and flipped
                        // back to true below, so it stays selected.
                        mImage_bs.setElementAt(false, currentTemp);
                        notifyItemChanged(currentTemp);
                    }
                    // 再记录选择的图片
                    mImage_bs.setElementAt(!mImage_bs.elementAt(position), position);
                    // 使用一个临时变量保存一次选中的position
                    currentTemp = position;
                    // Single mode replaces the selection list with the tapped item without calling
                    // the listener.
                    if (selectImage != null) {
                        selectImage.clear();
                        selectImage.add(imageItem);
                    }
                }
                //进行&& 取消全选
                isAllSelect = false;
                // Any tap clears both bulk flags so that selectAll and selectAllCancel will run
                // again.
                isCancelAllSelect = false;
                // 刷新图片选择情况
                item_select.setImageResource(makeBmp(mImage_bs.elementAt(position)));

            }
        });
    }

    /**
     * @param item
     * @param isAdd 添加还是移除
     */
    private void setSelectImage(ImageItem item, boolean isAdd, boolean isNotify) {
        // Items without a path are ignored. If the list is missing, a new one is created, and that
        // new list is no longer the caller's list.
        if (item != null && !StringUtil.isEmptyOrNull(item.imagePath)) {
            if (selectImage == null) {
                selectImage = new ArrayList<ImageItem>();
            }
            int size = selectImage.size();
            if (isAdd) {
                // Adding compares paths, so an image already listed under the same path is not
                // added again.
                if (size > 0) {
                    boolean isExist = false;
                    for (int i = 0; i < size; i++) {
                        ImageItem imageItemTemp = selectImage.get(i);
                        if (imageItemTemp != null && !StringUtil.isEmptyOrNull(imageItemTemp.imagePath) && imageItemTemp.imagePath.equals(item.imagePath)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        selectImage.add(item);
                    }
                } else {
                    selectImage.add(item);
                }
            } else {
                if (size > 0) {
                    boolean isExist = false;
                    for (int i = 0; i < size; i++) {
                        ImageItem imageItemTemp = selectImage.get(i);
                        if (imageItemTemp != null && !StringUtil.isEmptyOrNull(imageItemTemp.imagePath) && imageItemTemp.imagePath.equals(item.imagePath)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        selectImage.remove(item);
                    }
                }
            }
            // The listener gets the same live list, after the change.
            if (listener != null && isNotify) {
                listener.onSelectPhoto(selectImage);
            }
        }
    }

    /**
     * 更新图片的宽高
     */
    private void updateItemWH() {
        //手机屏幕尺寸
        int screenWidth = DisplayUtil.getScreenWidthPixels(context);
        // Pads use nine columns with 56 px of total spacing. Phones use seven columns with six
        // gaps in landscape and four columns with three gaps in portrait. Example: a 2048 px wide
        // pad gives (2048 - 56) / 9 = 221 px, with the remainder dropped by integer division.
        if (CommonUtils.isPad(context)) {
            // 9列
            destWidth = (screenWidth - 56) / 9;
        } else {
            // Landscape means width exceeds height. This is read only at construction, so a later
            // rotation keeps the old size unless a new adapter is made.
            if (screenWidth > DisplayUtil.getScreenHeightPixels(context)) {
                destWidth = (screenWidth - context.getResources().getDimensionPixelSize(R.dimen.sr_photo_space_land_item) * 6) / 7;
            } else {
                destWidth = (screenWidth - context.getResources().getDimensionPixelSize(R.dimen.sr_photo_space_port_item) * 3) / 4;
            }

        }
        log.E("SelectPhotoAdapter......destWidth:" + destWidth + "   sw:" + screenWidth);

    }


    @Override
    public int getItemCount() {
        return imageItemList == null ? 0 : imageItemList.size();
    }

    /**
     * Maps a selection flag to the selected or unselected icon.
     */
    protected int makeBmp(Boolean b) {
        return b ? R.drawable.alert_select_icon : R.drawable
                .alert_unselect_icon;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is the inner ViewHolder built in onCreateViewHolder, so the cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sr_grid_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * @param isScroll  true 停止滑动（可以加载图片），false正在滑动
     */
    public void onScrollStateChanged(boolean isScroll) {
        // The flag is only stored here. Cells bound while scrolling get their thumbnails when they
        // are next rebound.
        this.isScrollState = isScroll;
    }


    /**
     * Holds the thumbnail and select icon of one cell; the thumbnail is made a destWidth square
     * once, at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView item_image;
        private ImageView item_select;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            item_select = itemView.findViewById(R.id.item_select);
            if (item_image.getLayoutParams() != null) {
                // Assumes the thumbnail's layout params are RelativeLayout params in sr_grid_item.
                RelativeLayout.LayoutParams pr = (RelativeLayout.LayoutParams) item_image.getLayoutParams();
                pr.width = destWidth;
                pr.height = destWidth;
                item_image.setLayoutParams(pr);
            }
        }

        public void setData(int position) {
            ImageItem item = imageItemList.get(position);
            // The tag holds the path last requested for this view. When a recycled view is bound
            // to a different path, the old bitmap is dropped so the wrong image does not show
            // while loading.
            String oldPath = (String) item_image.getTag();
            String currentPath = item.imagePath;
            if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(currentPath)) {
                if (!oldPath.equals(currentPath)) {
                    item_image.setImageBitmap(null);
                }
            }
            // While scrolling (flag false), no load starts and the tag is left unchanged.
            if (isScrollState && mImageLoader != null) {
                item_image.setTag(currentPath);
                mImageLoader.bindBitmap(currentPath, item_image, destWidth, destWidth);
            }
            // The icon comes from the flag at the same position, so the flag vector must be as
            // long as the image list.
            item_select.setImageResource(makeBmp(mImage_bs.elementAt(position)));
            selectImagePostion(item_select, item, position);

        }
    }

    /**
     * Registers the listener used by setSelectImage; the bulk methods take their own listener
     * argument instead.
     */
    public void onSelectPhotoListener(onSelectPhotoListener listener) {
        this.listener = listener;
    }


    /***
     * 返回已经选中的集合列表
     */
    public interface onSelectPhotoListener {
        /**
         * Receives the adapter's live selection list, not a copy.
         */
        void onSelectPhoto(List<ImageItem> selectImage);
    }


    /***
     * 列表全选
     **/
    public void selectAll(onSelectPhotoListener listener, boolean isNotify) {
        if (imageItemList != null && imageItemList.size() > 0) {
            // isAllSelect makes a second call do nothing until a tap or selectAllCancel clears it.
            if (!isAllSelect) {//还未全选
                if (mImage_bs != null && mImage_bs.size() > 0) {
                    int len = mImage_bs.size();
                    // The reset-then-flip pair sets every flag to true whatever it was before.
                    // Each item goes through setSelectImage, so paths already chosen are not
                    // duplicated, and with isNotify the field listener hears once per item. The
                    // nine-item cap on taps is not applied here.
                    for (int i = 0; i < len; i++) {
                        // 先重置
                        if (mImage_bs.elementAt(i)) {
                            mImage_bs.setElementAt(false, i);
                        }
                        // 再记录选择的图片
                        mImage_bs.setElementAt(!mImage_bs.elementAt(i), i);
                        // Reads imageItemList by the flag index, so the list and the vector must
                        // keep the same size.
                        setSelectImage(imageItemList.get(i), true, isNotify);
                    }
                }
                isAllSelect = true;
                isCancelAllSelect = false;
                notifyDataSetChanged();
                if (listener != null) {
                    // The passed listener, not the field, is called once at the end with the full
                    // list.
                    listener.onSelectPhoto(selectImage);
                }
            } else {
                log.E("SelectPhotoAdapter...当前已经全选过了...");
            }
        }

    }

    /***
     * 列表取消全选
     **/
    public void selectAllCancel(onSelectPhotoListener listener, boolean isNotify) {
        if (imageItemList != null && imageItemList.size() > 0) {
            // isCancelAllSelect makes a repeated clear do nothing until a tap or selectAll resets
            // it.
            if (!isCancelAllSelect) {//还未取消全选
                if (mImage_bs != null && mImage_bs.size() > 0) {
                    int len = mImage_bs.size();
                    // Clears every flag and removes each listed item from the selection by path.
                    // With isNotify the field listener hears once per item, and the passed
                    // listener is called once at the end.
                    for (int i = 0; i < len; i++) {
                        // 先重置
                        mImage_bs.setElementAt(false, i);
                        // 再移除选中的图片
                        setSelectImage(imageItemList.get(i), false, isNotify);
                    }
                }
                isCancelAllSelect = true;
                isAllSelect = false;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectPhoto(selectImage);
                }
            } else {
                log.E("SelectPhotoAdapter...当前已经取消全选过了...");
            }
        }
    }
}

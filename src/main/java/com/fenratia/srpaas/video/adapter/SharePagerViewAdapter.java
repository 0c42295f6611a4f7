/*
 * Pages through a list of images in a ViewPager. Each page is a zoomable image view showing a
 * bitmap decoded from the item's path at the stored screen size. At most four views are made, and
 * they are reused by position modulo four. instantiateItem decodes a bitmap and attaches a view,
 * while destroyItem recycles the bitmap shown in the view and detaches it. sw and sh are zero
 * until updateCurrentScreenWH is called, and clearData recycles bitmaps and drops both lists.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.util.BitUtils;
import com.fenratia.srpaas.video.widget.zoom.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class SharePagerViewAdapter extends PagerAdapter {

    SRLog log = new SRLog(SharePagerViewAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private List<ImageItem> imageData = null;
    private int sw;
    private int sh;

    private List<ZoomImageView> imageViewList = new ArrayList<ZoomImageView>();

    /**
     * Last decoded bitmap, overwritten by each getCurrentBitmapView call.
     */
    private Bitmap bitmap;
    private ZoomImageView mImageView;
    private ZoomImageView gcImageView;
    private Drawable drawable = null;
    private BitmapDrawable bitmapDrawable = null;
    /**
     * Bitmap taken from a view being destroyed, held only until it is recycled.
     */
    private Bitmap mBitmap = null;


    public SharePagerViewAdapter(Context context, List<ImageItem> data) {
        this.imageData = data;
        getAllImageViewList(context.getApplicationContext());
    }

    private void getAllImageViewList(Context context) {
        if (imageData != null && imageData.size() > 0) {
            int len = imageData.size();
            // The pool is capped at four views. With three images only three are made, and
            // position modulo four then stays below three.
            if (len > 4)
                len = 4;
            for (int i = 0; i < len; i++) {
                ZoomImageView imageView = new ZoomImageView(context);
                imageViewList.add(imageView);
            }

        }
    }


    /**
     * A bad position, null item or empty path leaves the field null. An exception or
     * OutOfMemoryError recycles and nulls it. Either way instantiateItem then leaves the view's
     * image unchanged.
     */
    private void getCurrentBitmapView(int position) {
        bitmap = null;
        try {
            if (imageData != null && imageData.size() > 0) {
                if (position <= imageData.size() - 1) {
                    ImageItem item = imageData.get(position);
                    if (item != null) {
                        String url = item.imagePath;
                        if (!StringUtil.isEmptyOrNull(url)) {
                            bitmap = BitUtils.decodeSampledBitmapFromUrl(url, sw, sh);
                        }
                    }

                }
            }
        } catch (final Exception e) {
            isRecycled();
            e.printStackTrace();
        } catch (final OutOfMemoryError e) {
            isRecycled();
            e.printStackTrace();
        }
    }

    private void isRecycled() {
        if (bitmap == null) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            log.E("SharePagerViewAdapter...共享结束，清除缓存");
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void isRemoveRecycled() {
        if (mBitmap == null) {
            return;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            log.E("SharePagerViewAdapter....回收上一页....");
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void clearData() {
        isRecycled();
        isRemoveRecycled();
        if (imageViewList != null) {
            imageViewList.clear();
            imageViewList = null;
        }
        if (imageData != null) {
            // imageData is the caller's list, so clearing it empties that list too; afterwards
            // getCount returns zero.
            imageData.clear();
            imageData = null;
        }
        mImageView = null;
        gcImageView = null;
    }


    @Override
    public int getCount() {
        return imageData == null ? 0 : imageData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        log.E("SharePagerViewAdapter...destroyItem...position:" + position);
        // Example: position 5 maps to index 1, the same view as position 1, so pages four apart
        // share one view.
        int index = position % 4;
        gcImageView = imageViewList.get(index);
        // The view's bitmap is recycled before the view is emptied and removed.
        releaseImageViewResouce(gcImageView);
        gcImageView.setImageBitmap(null);
        container.removeView(gcImageView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        log.E("SharePagerViewAdapter...instantiateItem...position:" + position);
        int index = position % 4;
        // The decode runs on the calling thread at sw by sh.
        getCurrentBitmapView(position);
        mImageView = imageViewList.get(index);
        if (bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        }
        container.addView(mImageView);
        return mImageView;
    }

    /***
     * 释放ImageView资源
     **/

    public void releaseImageViewResouce(ZoomImageView imageView) {
        if (imageView == null)
            return;
        // Only bitmaps from a BitmapDrawable are recycled; other drawables are left as they are.
        drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
            mBitmap = bitmapDrawable.getBitmap();
            isRemoveRecycled();
        }
        // Requests a collection after recycling, then clears the temporary fields so they hold no
        // reference.
        System.gc();
        drawable = null;
        bitmapDrawable = null;
    }

    /**
     * 更新当前的屏幕宽高
     **/

    public void updateCurrentScreenWH(int sw, int sh) {
        // Affects only pages instantiated afterwards.
        this.sw = sw;
        this.sh = sh;

    }


}

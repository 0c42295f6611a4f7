/*
 * Shows the photo albums (ImageBucket list) passed in the launching intent. Tapping an album opens
 * a SelectPicPopupWindow with that album's photos. Photos are scanned from local storage the first
 * time an album is opened, then cached on the bucket for later taps. The cancel button, the back
 * key and a FINISH_ACTIVITY ViewEvent leave through clearData(true), while the popup's
 * finishShareView uses clearData(false). clearData clears AlbumHelper's buckets and the image
 * cache, returns the flag as a result and finishes. The floating menu is hidden in onCreate and
 * shown again in onDestroy.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.AlbumListAdapter;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class AlbumPhotoListActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener,Observer {
    SRLog log = new SRLog(AlbumPhotoListActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ListView albumList;
    /**
     * onCreate replaces this list with the intent extra, which is null when the extra is absent,
     * so findviewList and onDestroy check for null.
     */
    private List<ImageBucket> imagesBucketList = new ArrayList<>();
    /**
     * At most one popup is kept: openSelectPicPopupWindow closes the old one before creating a new
     * one.
     */
    private SelectPicPopupWindow picPopupWindow;
    /**
     * One loader is shared by the adapter and every popup, so clearData and onDestroy both clear
     * its cache and drop it.
     */
    private ImageLoader mImageLoader;
    private AlbumListAdapter mAdapter;

    /**
     * Sends the flag back under Configure.CLEAR_ALBUM with Configure.REQUESTCODE_ALBUM as the
     * result code. setResult has to come before finish() so the caller receives it.
     */
    private void clearData(boolean data){
        AlbumHelper.getInstance().clearImageBucket();
        if (mImageLoader != null){
            mImageLoader.clearCache();
            mImageLoader = null;
        }
        Intent intent = new Intent();
        intent.putExtra(Configure.CLEAR_ALBUM, data);
        setResult(Configure.REQUESTCODE_ALBUM, intent);
        finish();
    }

    /**
     * 关闭SelectPicPopupWindow
     */
    private void closePicPopupWindow() {
        if (picPopupWindow == null) {
            return;
        }
        if (picPopupWindow != null || picPopupWindow.isShowing()) {
            // The reference is dropped after dismissing, so the next open builds a fresh window.
            picPopupWindow.dismiss();
            picPopupWindow = null;
        }
    }

    /**
     * Sets up the shared title bar: the back icon and the right text are hidden, the left text
     * becomes the album title, and tvBtn becomes a cancel button handled in onClick.
     */
    private void findview(){
        ImageView mImageView = findViewById(R.id.title).findViewById(R.id.btnBack);
        TextView mTextView = findViewById(R.id.title).findViewById(R.id.tvTxt);
        TextView rightText = findViewById(R.id.title).findViewById(R.id.tvContent);
        TextView button = findViewById(R.id.title).findViewById(R.id.tvBtn);
        mImageView.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        mTextView.setText(getResources().getString(R.string.sr_album));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_photo_title_left_txt));
        button.setText(getResources().getString(R.string.sr_cancel));
        button.setTextColor(getResources().getColor(R.color.sr_white));
        button.setBackgroundResource(R.drawable.head_cancel_selector);
        // Padding of 5 dp vertically and 14 dp horizontally, converted to pixels for the current
        // screen density.
        int vertical = DisplayUtil.dip2px(this, 5);
        int horizontal = DisplayUtil.dip2px(this, 14);
        button.setPadding(horizontal, vertical, horizontal, vertical);
        button.setOnClickListener(this);
    }

    /**
     * The "no photo" text shows when the list is null or empty. The ListView and adapter are set
     * up in either case.
     */
    private void findviewList(){
        TextView noPhoto = findViewById(R.id.no_photo_txt);
        if (imagesBucketList != null && imagesBucketList.size() > 0){
            noPhoto.setVisibility(View.GONE);
        }else {
            noPhoto.setVisibility(View.VISIBLE);
        }
        albumList = findViewById(R.id.list);
        // Pads and phones differ only in the background and divider color; both use the same
        // divider spacing. Because the divider matches the background, it shows as plain gaps.
        if (CommonUtils.isPad(mContext)) {
            albumList.setBackgroundColor(mContext.getResources().getColor(R.color.sr_album_color));
            albumList.setDivider(mContext.getResources().getDrawable(R.color.sr_album_color));
            albumList.setDividerHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.sr_photo_space_dp));
        }else {
            albumList.setBackgroundColor(mContext.getResources().getColor(R.color.sr_white));
            albumList.setDivider(mContext.getResources().getDrawable(R.color.sr_white));
            albumList.setDividerHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.sr_photo_space_dp));
        }
        albumList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        albumList.setOnScrollListener(this);
        // A new loader is created here and handed to the adapter, and through mImageLoader to each
        // popup.
        mImageLoader = new ImageLoader();
        mAdapter = new AlbumListAdapter(this, imagesBucketList, true, mImageLoader);
        albumList.setAdapter(mAdapter);
        mAdapter.onAlbumItemListener(new AlbumListAdapter.onAlbumItemListener() {
            @Override
            public void onAlbumItem(final ImageBucket imageBucket) {
                if (imageBucket == null){
                    return;
                }
                // On the first tap the bucket's photos are loaded asynchronously. onSuccess marks
                // the bucket scanned, appends the photos to allPhoto and opens the popup. Later
                // taps skip loading and reuse allPhoto.
                if (!imageBucket.isScanPhoto){
                    AlbumHelper.getInstance().getAlbumPhotosFromLocalStorage(getApplicationContext(), imageBucket,
                            new AlbumHelper.AlbumPhotosCallback() {

                        @Override
                        public void onSuccess(ArrayList<ImageItem> imageItems) {
                            imageBucket.isScanPhoto = true;
                            if(imageBucket.allPhoto ==null ){
                                imageBucket.allPhoto = new ArrayList<>();
                            }
                            imageBucket.allPhoto.addAll(imageItems);
                            AlbumHelper.getInstance().cancelTask();
                            openSelectPicPopupWindow(imageBucket.bucketName, imageItems, mImageLoader);
                        }
                    });
                }else {
                    openSelectPicPopupWindow(imageBucket.bucketName, imageBucket.allPhoto, mImageLoader);
                }
            }
        });
    }

    /**
     * Any earlier popup is closed first. The listener forwards share requests to ShareEvent,
     * onDismiss clears the stored popup, and finishShareView ends the activity with a false clear
     * flag.
     */
    private void openSelectPicPopupWindow(String bucketName, ArrayList<ImageItem> dataList,ImageLoader mLoader){
        closePicPopupWindow();
        picPopupWindow =new SelectPicPopupWindow(this,bucketName,dataList,mLoader);
        picPopupWindow.showPopupWindow();
        picPopupWindow.setClicklistener(new SelectPicPopupWindow.ClickListenerInterface() {
            @Override
            public void requestSendShare() {
                ShareEvent.getInstance().requestSendShare();
            }

            @Override
            public void startShare() {
                ShareEvent.getInstance().startShare();
            }

            @Override
            public void onDismiss() {
                closePicPopupWindow();
            }

            @Override
            public void finishShareView() {
                clearData(false);
            }
        });
    }

    /**
     * Every finish path, including clearData, ends with the activity_out exit animation and no
     * enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onBackPressed() {
        // clearData sets the result and finishes before the default back handling runs.
        clearData(true);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBtn) {
            clearData(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("AlbumPhotoListActivity....onConfigurationChanged....系统横竖屏切换了..orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // Orientation changes are broadcast under the "onConfigurationChanged" key and passed to
        // the open popup, if any.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged",newConfig);
        if (picPopupWindow !=null){
            picPopupWindow.onConfigurationChanged();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_activity_photos);
        // -1 is MATCH_PARENT, so the window fills both dimensions.
        getWindow().setLayout(-1, -1);
        // The floating menu stays hidden while this activity exists; onDestroy shows it again.
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        // onDestroy removes this observer, which balances the registration made here.
        ViewEvent.getInstance().addObserver(this);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Unchecked cast: the extra must be a serialized List of ImageBucket.
            imagesBucketList = (List<ImageBucket>) mIntent.getSerializableExtra(Configure.ALBUM);
        }
        // Both setup steps need the layout from setContentView. findviewList also needs
        // imagesBucketList to be already read.
        findview();
        findviewList();

    }

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onHeadsetStatus(boolean isPlugin) {

    }

    @Override
    protected void onBluetooth(int status) {

    }

    @Override
    protected void onNetworkConnected(NetBean mNetType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached first, because clearing imagesBucketList below also empties the
        // list the adapter holds.
        if (albumList != null){
            albumList.setAdapter(null);
        }
        // Undoes the hide and the observer registration done in onCreate.
        ShareEvent.getInstance().showOrHideMenuFloatView(true);
        ViewEvent.getInstance().deleteObserver(this);
        closePicPopupWindow();
        if (imagesBucketList != null){
            imagesBucketList.clear();
            imagesBucketList = null;
        }
        if (mImageLoader != null){
            mImageLoader.clearCache();
            mImageLoader = null;
        }
    }

    @Override
    protected void onSensorEventChange(boolean open) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Touch scrolling and flinging report false to the adapter. Returning to idle reports true and
     * calls notifyDataSetChanged, so the visible rows are bound again in the idle state.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (mAdapter !=null) {
                mAdapter.onScrollStateChanged(false);
            }
        } else {
            if (mAdapter !=null) {
                mAdapter.onScrollStateChanged(true);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only FINISH_ACTIVITY is acted on, and data is cast to NotifyCmd without a check. The
        // isFinishing test stops clearData from running a second time on an activity that is
        // already closing.
        if (observable instanceof ViewEvent) {
           ViewEvent.NotifyCmd notifyCmd = (ViewEvent.NotifyCmd)data;
            switch (notifyCmd.type) {
                case FINISH_ACTIVITY:
                    if(!isFinishing()){
                        clearData(true);
                    }
                    break;
            }
        }
    }

}

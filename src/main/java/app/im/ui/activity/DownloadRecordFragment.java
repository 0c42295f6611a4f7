/*
 * Shows either in-progress downloads or finished download records, chosen by the type set through
 * setType before the view is built. onCreateView builds the layout in code: a vertical
 * LinearLayout holding a RecyclerView and an empty-state TextView. It then starts loading the
 * matching list from DownloadFileManager on an io thread, with results delivered on the main
 * thread. It also registers the fragment as a DownloadView, so the manager can push new items,
 * progress and state changes; onDestroy unregisters it. Pushed items, progress and state changes
 * are ignored until the adapter exists.
 */
package app.im.ui.activity;

import app.im.DimenRes;
import ak.im.ui.fragment.BaseFragment2;
import app.im.DrawableIds;
import app.im.StringRes;
import ak.im.module.WebFileDownloadModel;
import ak.im.sdk.manager.DownloadFileManager;
import im.ui.view.DividerItemDecoration;
import im.ui.view.DownloadRecordAdapter;
import ak.im.ui.view.contract.DownloadView;
import app.im.utils.ActivityNavigator;
import app.im.utils.DisplayUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DownloadRecordFragment extends BaseFragment2 implements DownloadView {

    private Activity activity;
    /**
     * Package-visible so DownloadListSubscriber can refill it; it is null until onCreateView runs.
     */
    DownloadRecordAdapter adapter;
    /**
     * 0 for showing  download  list
     * 1 for showing download record list,showing files which exist in disk!
     */
    private int type;
    /**
     * Both views are created in onCreateView. clearDownloadRecord and refreshDownloadState touch
     * them directly, so they assume onCreateView has already run.
     */
    RecyclerView recyclerView = null;
    TextView emptyView;

    @Override
    public void addDownloadBean(WebFileDownloadModel item) {
        // Items pushed before the view exists are dropped, not queued.
        if (adapter == null) return;
        adapter.addOneItem(item);
    }

    public void clearDownloadRecord() {
        // Only the record list (type 1) reacts; the in-progress list is left as it is.
        if (type == 1) {
            if (adapter != null) {
                adapter.refreshList(null);
            }
            // The views are switched even when adapter is null, so recyclerView must already
            // exist.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The activity is cached because the click lambdas and getIBaseActivity use it after
        // creation.
        activity = getActivity();
        //加入一个layout
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);

        recyclerView = new RecyclerView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(lp);
        linearLayout.addView(recyclerView);

        emptyView = new TextView(activity);
        // type must be set before this point. 0 loads in-progress downloads; any other value loads
        // finished records and also clears their unread marks.
        Observable<List<WebFileDownloadModel>> listA;
        if (type == 0) {
            listA = DownloadFileManager.getInstance().loadDownloading();
            emptyView.setText(StringRes.nothing_downloading_content);
        } else {
            listA = DownloadFileManager.getInstance().loadDownload();
            emptyView.setText(StringRes.nothing_downloaded_content);
            clearUnreadStatus();
        }
        Drawable drawable = null;
        // The two-argument getDrawable takes a theme and exists from Lollipop on; older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = activity.getResources().getDrawable(DrawableIds.ic_empty_download_content, null);
        } else {
            drawable = activity.getResources().getDrawable(DrawableIds.ic_empty_download_content);
        }
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyView.setCompoundDrawables(null, drawable, null, null);
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp0.gravity = Gravity.CENTER;
        lp0.topMargin = getResources().getDimensionPixelSize(DimenRes.empty_download_drawable_top_margin);
        emptyView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(DimenRes.empty_download_drawable_txt_padding));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setLayoutParams(lp0);
        linearLayout.addView(emptyView);
        // Loading starts before the adapter is created below. Main-thread delivery is posted, so
        // DownloadListSubscriber writes to adapter only after onCreateView has returned.
        subscribeDownloadList(listA);
        DownloadFileManager.getInstance().registerDownloadView(this);
        //设置Adapter
        adapter = new DownloadRecordAdapter(activity, new ArrayList<>());
        adapter.setClick(v -> {
            Object tag = v.getTag();
            if (tag instanceof WebFileDownloadModel) {
                WebFileDownloadModel bean = (WebFileDownloadModel) tag;
                // Only status 1, the same value refreshDownloadState moves into the record list,
                // opens the local file; taps on other rows do nothing.
                if (bean.downloadStatus == 1) {
                    //open file
                    ActivityNavigator.openFile(activity, bean.localPath);
                }
            }
        });
        // Deleting by long press is offered only on the record list.
        if (type == 1) {
            adapter.setLongClick(v -> {
                Object tag = v.getTag();
                if (tag instanceof WebFileDownloadModel) {
                    WebFileDownloadModel node = (WebFileDownloadModel) tag;
                    // Confirming closes the dialog first, then deletes the record in the
                    // background.
                    getIBaseActivity().showAlertDialog(getString(StringRes.delete_selected_file), d -> {
                        getIBaseActivity().dismissAlertDialog();
                        deleteDownloadRecord(node);
                    });
                }
                // Returning true consumes the long press even when the tag is not a download
                // model.
                return true;
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration.DividerConfigBuilder builder = DividerItemDecoration.DividerConfigBuilder.defaultBuilder(activity);
        // The divider starts 63dp from the left edge, converted to pixels for the current density.
        builder.setMarginLeft(DisplayUtils.dip2px(63.0F));
        DividerItemDecoration decoration = new DividerItemDecoration(activity,
                builder.build());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        return linearLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadFileManager.getInstance().unregisterDownloadView(this);
        // Unread marks are cleared again on destroy, for either list type.
        clearUnreadStatus();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshDownloadProgress(String hashCode, int currentProgress, long totalSize, long downloaded) {
        if (adapter == null) return;
        adapter.updateProgress(hashCode, currentProgress, totalSize, downloaded);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void refreshDownloadState(WebFileDownloadModel model) {
        // Only changes to status 1 matter. On the in-progress list the row is removed; on the
        // record list it is added at the front.
        if (model.downloadStatus != 1) return;
        if (adapter == null) return;
        if (type == 0) {
            adapter.removeOneItem(model);
            // When the last in-progress row finishes, the empty text replaces the list.
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addOneItemInFront(model);
            if (adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private IBaseActivity getIBaseActivity() {
        // Assumes the host activity implements HasBaseActivity; any other host throws
        // ClassCastException here.
        return ((HasBaseActivity) activity).getIBaseActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void clearUnreadStatus() {
        // Runs on an io thread; the result goes to ClearUnreadStatusSubscriber on the main thread.
        DownloadFileManager.getInstance().clearUnreadStatusInWebDownloadRecord().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClearUnreadStatusSubscriber(this));
    }

    private void deleteDownloadRecord(WebFileDownloadModel node) {
        // The node is passed to DeleteDownloadRecordSubscriber as well, for use when the delete
        // result arrives on the main thread.
        DownloadFileManager.getInstance().deleteADownloadRecord(node).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteDownloadRecordSubscriber(this, node));
    }

    private void subscribeDownloadList(Observable<List<WebFileDownloadModel>> listA) {
        listA.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadListSubscriber(this));
    }
}

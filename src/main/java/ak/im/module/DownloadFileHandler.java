/*
 * Routes download progress messages to the screen that shows them. handleMessage ignores any
 * message whose DownloadInfo uniID differs from the tag given at construction. For a matching
 * message, it either updates the AttachManageActivity row at the info's position according to
 * msg.what, or passes the info to the adapter of each registered FileDownloadView. The view list
 * is used only when no AttachManageActivity was given.
 */
package ak.im.module;

import app.im.ColorRes;
import app.im.StringRes;
import app.im.ui.activity.AttachManageActivity;
import im.ui.view.AttachAdapter;
import im.ui.view.FileDownloadAdapter;
import ak.im.ui.view.download.FileDownloadView;
import app.im.utils.Logger;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * Both constructors implicitly call Handler(), which binds to the calling thread's Looper and
 * throws if that thread has none.
 */
public class DownloadFileHandler extends Handler{
	private ArrayList<FileDownloadView> mViews;
	private static final String TAG = "DownloadFileHandler";
    private Activity mActivity;
	String tag;

	public DownloadFileHandler(String tag, FileDownloadView view){
		this.tag = tag;
		// Always true in a new object, so the list starts with exactly this one view.
		if(mViews == null){
			mViews = new ArrayList<FileDownloadView>(3);
			mViews.add(view);
		}
	}

    /**
     * Leaves mViews null; views only receive updates if registerView is called and the activity is
     * not an AttachManageActivity.
     */
    public DownloadFileHandler(String tag, Activity activity){
        this.tag = tag;
        mActivity = activity;
    }

	public void registerView(FileDownloadView view){
		if(mViews == null){
			mViews = new ArrayList<FileDownloadView>(3);
		}
		// Duplicates are not checked, so a view registered twice receives every update twice.
		mViews.add(view);
	}

	public void unregisterView(FileDownloadView view){
		if(mViews == null)
			return;
		// Removes a single occurrence, matched by equals.
		mViews.remove(view);
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a DownloadInfo or null; any other object throws ClassCastException here.
		final DownloadInfo obj = (DownloadInfo) msg.obj;
		// tag is the receiver of equals, so it must not be null once a message carrying an object
		// arrives.
		if(obj != null && tag.equals(obj.getUniID())){
            if(mActivity instanceof AttachManageActivity){
                final AttachManageActivity ac = (AttachManageActivity)mActivity;
                AttachAdapter.ViewHolder holder = ac.getViewHolderByPos(obj.getPos());
                if(null != holder){
                    // 2: progress, 3: downloaded, 5: download failed
                    switch(msg.what) {
                        case 3: {
                            holder.getProgressBar().setVisibility(View.GONE);
                            holder.getProgressShow().setVisibility(View.GONE);
                            holder.getFileDownloadState().setText(mActivity.getString(StringRes.file_downloaded));
                            holder.getFileDownloadState().setTextColor(mActivity.getResources().getColor(ColorRes.main_green));
                        }
                        break;
                        case 5: {
                            holder.getProgressBar().setVisibility(View.GONE);
                            holder.getProgressShow().setVisibility(View.GONE);
                            holder.getFileDownloadState().setText(mActivity.getString(StringRes.file_undownload));
                            holder.getFileDownloadState().setTextColor(mActivity.getResources().getColor(ColorRes.red));
                        }
                        break;

                        case 2: {
                            holder.getProgressBar().setVisibility(View.VISIBLE);
                            holder.getProgressShow().setVisibility(View.VISIBLE);
                            // Example: 512 of 2048 gives 0.25, shown as 25%. The float cast makes
                            // this float division, so a zero total yields infinity or NaN instead
                            // of throwing.
                            float p = (float) obj.getCurrentProgerss() / obj.getTotal();
                            int percent = (int) (p * 100);
                            holder.getProgressBar().setProgress(percent);
                            holder.getProgressShow().setText(percent + "%");
                            holder.getFileDownloadState().setText(mActivity.getString(StringRes.downloading));
                            holder.getFileDownloadState().setTextColor(mActivity.getResources().getColor(ColorRes.main_green));
                        }
                        break;
                        default:
                            break;
                    }
                }
            }else {
                if (mViews == null) {
                    return;
                }
                for (FileDownloadView fdv : mViews) {
                    FileDownloadAdapter adapter = fdv.getAdapter();
                    if (adapter != null) {
                        adapter.updateItemWhenDownloadingFile(obj);
                    } else {
                        Logger.w(TAG, "download handler is null");
                    }
                }
            }
		}
	}

}

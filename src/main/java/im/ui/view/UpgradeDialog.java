/*
 * Builds the upgrade prompt from the bean given to setmCheckBean. On Download it swaps the prompt
 * for a progress dialog and asks UpgradeManager to fetch the package. The download reports back
 * through handleDownloadProgressEvent, so the owner must forward each progress event there. That
 * method updates the message, opens the finished file or shows a failure. init needs setmCheckBean
 * to have been called first and does nothing without it.
 */
package im.ui.view;

import ak.im.module.VersionCheckBean;
import ak.im.sdk.manager.UpgradeManager;
import ak.view.CommonDialog;
import app.event.DownloadProgressEvent;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.ActivityNavigator;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Offers a newer release of the app (mCheckBean): its version and what is new; "Download" fetches
 * its package, showing the progress, and opens it with the installer. A forced upgrade can't be
 * put off.
 */
public class UpgradeDialog {
    private final IBaseActivity iBaseActivity;
    private VersionCheckBean mCheckBean;
    private CommonDialog promptDialog;
    private CommonDialog progressDialog;

    public UpgradeDialog(IBaseActivity iBaseActivity) {
        this.iBaseActivity = iBaseActivity;
    }

    public void setmCheckBean(VersionCheckBean checkBean) {
        this.mCheckBean = checkBean;
    }

    /**
     * forced hides the Later button and stops a tap outside from closing the prompt. Dialogs left
     * from an earlier call are dismissed first, so repeated calls don't stack prompts.
     */
    public void init(boolean forced) {
        if (mCheckBean == null) {
            return;
        }
        Activity activity = iBaseActivity.getActivity();
        dismissAll();
        promptDialog = new CommonDialog(activity);
        promptDialog.setTitle(activity.getString(StringRes.upgrade_title_x, mCheckBean.getVersionName()));
        if (!TextUtils.isEmpty(mCheckBean.getNotes())) {
            promptDialog.setMessage(mCheckBean.getNotes());
        }
        promptDialog.setCanceledOnTouchOutside(!forced);
        // Captured locally so the Download action uses the bean shown now, even if setmCheckBean
        // is called again before the tap.
        VersionCheckBean bean = mCheckBean;
        promptDialog.setPositiveButton(activity.getString(StringRes.upgrade_download), v -> {
            promptDialog.dismiss();
            if (TextUtils.isEmpty(bean.getUrl())) {
                ActivityNavigator.showToast(activity.getString(StringRes.download_failed));
                return;
            }
            progressDialog = new CommonDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(activity.getString(StringRes.upgrade_downloading_x, 0));
            progressDialog.show();
            UpgradeManager.getSingleton().downloadPackage(bean);
        });
        if (!forced) {
            promptDialog.setNegativeButton(activity.getString(StringRes.upgrade_later), v -> promptDialog.dismiss());
        }
        promptDialog.show();
    }

    public void dismissAll() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing until Download has made a progress dialog. A negative progress means failure. A
     * non-null path means the download is done, and that file is opened. Otherwise the value goes
     * into the downloading text, e.g. 42.
     */
    public void handleDownloadProgressEvent(DownloadProgressEvent event) {
        if (progressDialog == null) {
            return;
        }
        Activity activity = iBaseActivity.getActivity();
        if (event.progress < 0) {
            progressDialog.dismiss();
            ActivityNavigator.showToast(activity.getString(StringRes.download_failed));
        } else if (event.path != null) {
            progressDialog.dismiss();
            ActivityNavigator.openFile(activity, event.path);
        } else {
            progressDialog.setMessage(activity.getString(StringRes.upgrade_downloading_x, event.progress));
        }
    }
}

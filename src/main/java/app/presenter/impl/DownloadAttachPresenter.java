/*
 * Runs a one-at-a-time download queue for message attachments shown in a RecyclerView. The inflate
 * methods build an adapter for the category and wire its download click. A bean whose localPath is
 * already valid is opened, or for category 3 handed to the signature handler. Otherwise it is
 * queued through addADownloadTask. Queued beans live in downloadTasks keyed by the hash of their
 * url. checkWaitingTaskMayDownload starts the newest waiting bean whenever none is active. The
 * success and failure handlers, called from DownloadCallback, call it again so the queue keeps
 * moving.
 */
package app.presenter.impl;

import app.comm.KeyValueListener;
import ak.presenter.IAttachDownloadPresenter;
import ak.im.module.TransmissionBean;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import ak.im.ui.adapter.TransmissionListAdapter;
import im.ui.view.TransmissionAttachView;
import ak.im.ui.view.contract.ITransmissionAdapter;
import ak.im.ui.view.contract.IRecyclerHost;
import ak.net.Downloader;
import ak.callback.ProgressCallback;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.asim.protobuf.Akeychat;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The DownloadAttachPresenter class implements the IAttachDownloadPresenter interface,
 * and provides functionality for downloading attachments in a RecyclerView.
 */
public class DownloadAttachPresenter extends BasePresenter implements IAttachDownloadPresenter {

    private IRecyclerHost view;
    private IBaseActivity activity ;
    /**
     * Set by whichever inflate method matches the category. The queue methods call updateProgress
     * on it, so an inflate call must come before any download task.
     */
    ITransmissionAdapter adapter ;
    /**
     * A value of 1 selects the attachment view in inflateData. Any other value selects
     * TransmissionListAdapter in inflateTransmissionData, and 3 also turns on details and
     * signature handling.
     */
    private int category ;
    String logTag = "IAttachDownloadPresenterImpl" ;
    /**
     * Holds every queued, running or failed task, keyed by url.hashCode(). Beans are removed only
     * after a successful download, so a failed bean stays in the map and can be queued again.
     */
    private SparseArray<TransmissionBean> downloadTasks ;

    /**
     * Constructs a new DownloadAttachPresenter with the specified parameters.
     *
     * @param iRecyclerHost the IRecyclerHost to display the attachments in.
     * @param iBaseActivity the IBaseActivity attached to this presenter.
     * @param category the category of the attachments being downloaded.
     */
    public DownloadAttachPresenter(IRecyclerHost iRecyclerHost,IBaseActivity iBaseActivity,int category){
        view = iRecyclerHost ;
        activity = iBaseActivity ;
        this.category = category ;
        init();
    }

    private void init() {
        downloadTasks = new SparseArray<>(5) ;
    }

    /**
     * Used only on the category 3 path, where a file already on disk is passed to it under the key
     * do-signature instead of being opened.
     */
    private KeyValueListener signatureHandler = null;

    @Override
    public void configDocApprovalAndSignatureHandler(KeyValueListener keyValueListener) {
        signatureHandler = keyValueListener ;
    }


    @Override
    public void inflateData(List<Akeychat.AttachmentInfo> attachments, JSONArray watermarkJsonArray) {
        // Other categories are ignored here and filled through inflateTransmissionData instead, so
        // the two methods split the work by category.
        if(category == 1) {
            TransmissionAttachView transmissionAttachView = new TransmissionAttachView(activity.getContext());
            view.inflateRecyclerView(transmissionAttachView);
            adapter = transmissionAttachView ;
            transmissionAttachView.initData(attachments,watermarkJsonArray);
            transmissionAttachView.setDownloadClick(v -> {
                        TransmissionBean bean = (TransmissionBean) v.getTag();
                        // A file already on disk is opened straight away rather than downloaded
                        // again.
                        if(PathUtils.checkPathValid(bean.localPath)){
                            openTransmissionFile(bean);
                            return ;
                        }
                        addADownloadTask(bean);
                    }
            );
        }

    }

    @Override
    public void inflateTransmissionData(ArrayList<TransmissionBean> es) {
        if(category != 1){
            TransmissionListAdapter transmissionListAdapter = new TransmissionListAdapter(activity.getContext(), es);
            transmissionListAdapter.setUpload(false);
            if(category == 3){
                transmissionListAdapter.setNeedShowDetails(true);
            }
            adapter = transmissionListAdapter;
            view.inflateRecyclerView(transmissionListAdapter);
            transmissionListAdapter.setDownloadClick(v -> {
                        TransmissionBean bean = (TransmissionBean) v.getTag();
                        if(PathUtils.checkPathValid(bean.localPath)){
                            if(category == 3){//如果是用于签名的消息
                                signatureHandler.handleKV("do-signature",bean.localPath);
                                return ;
                            }
                            openTransmissionFile(bean);
                            return ;
                        }
                        // Beans with no url are skipped, since addADownloadTask keys the task map
                        // on url.hashCode().
                        if(bean.url == null){
                            Logger.w(logTag,"illegal url do not download it");
                            return ;
                        }
                        addADownloadTask(bean);
                    }
            );
        }

    }

    private void openTransmissionFile(TransmissionBean bean){
        ActivityNavigator.openFile(activity.getActivity(),bean.localPath) ;
    }

    @Override
    public void addADownloadTask(TransmissionBean bean){
        // A new url is stamped with the current time and put in the waiting state 9, which is the
        // state getHighestPriorityBean looks for.
        if(downloadTasks.get(bean.url.hashCode()) == null){
            bean.startTime = System.nanoTime() ;
            bean.status = 9 ;
            adapter.updateProgress(bean);
            downloadTasks.put(bean.url.hashCode(),bean);
        }else {
            // For a url already in the map, a bean in state 7 with a valid file is opened. A bean
            // in the failed state 8 goes back to waiting with a fresh startTime, and any other
            // state is left as it is.
            if(bean.status == 7 && PathUtils.checkPathValid(bean.localPath)){
                openTransmissionFile(bean);
                return ;
            }
            if(bean.status == 8){
                bean.startTime = System.nanoTime() ;
                bean.status = 9 ;
                adapter.updateProgress(bean);
            }
            Logger.w(logTag,"your task is in waiting task");
        }
        // Reached on both branches, so a newly waiting bean starts at once if nothing is active.
        checkWaitingTaskMayDownload();
    }

    @Override
    public void checkWaitingTaskMayDownload() {
        // At most one download runs at a time. While one bean is in state 6, this call only logs
        // and the waiting beans stay queued.
        if(getCurrentDownloadTaskCount() >= 1){
            Logger.w(logTag,"download task is much enough ");
            return ;
        }
        TransmissionBean waitBean = getHighestPriorityBean() ;
        if(waitBean!=null){
            downloadAttach(waitBean);
        }

    }

    @Override
    public int getCurrentDownloadTaskCount() {
        int downloadCount = 0 ;
        int size = downloadTasks.size() ;
        // Counts beans in state 6, the state downloadAttach sets when it starts a transfer.
        for(int i = 0 ; i < size ; ++i){
            TransmissionBean bean = downloadTasks.get(downloadTasks.keyAt(i)) ;
            if(bean.status == 6){
                downloadCount++ ;
            }
        }
        return downloadCount;
    }

    @Override
    public TransmissionBean getHighestPriorityBean() {
        int size = downloadTasks.size() ;
        TransmissionBean maxBean = null ;
        for(int i = 0 ; i < size ; ++i){
            TransmissionBean bean = downloadTasks.get(downloadTasks.keyAt(i)) ;
            // Only beans in the waiting state 9 compete for the next slot.
            if(bean.status != 9){
                continue ;
            }
            if(maxBean == null){
                maxBean = bean ;
            }else {
                // The latest startTime wins, so the queue is last in, first out. With A stamped at
                // 100 and B at 200, B starts first.
                if(maxBean.startTime < bean.startTime){//越大优先级越高,因为被赋值的时间比较晚
                    maxBean = bean ;
                }
            }
        }
        return maxBean ;
    }

    @Override
    public void handleSomethingAfterDownloadFailed(TransmissionBean bean) {
        // The failed bean keeps its map entry in state 8, so it no longer counts as active and a
        // later click can queue it again.
        bean.status = 8 ;
        adapter.updateProgress(bean);
        checkWaitingTaskMayDownload();
    }

    @Override
    public void handleSomethingAfterDownloadSuccess(TransmissionBean bean) {
        // Removing the entry frees the url for a fresh task and clears the active slot before the
        // next waiting bean is started.
        downloadTasks.remove(bean.url.hashCode()) ;
        checkWaitingTaskMayDownload();
    }

    @Override
    public String getPDFFilePath() {
        List<TransmissionBean> beanList = adapter.getList();
        // Returns the first bean's localPath, or an empty string when the adapter list is empty.
        if(beanList.isEmpty()) return "";
        return beanList.get(0).localPath;
    }

    public void downloadAttach(final TransmissionBean transmissionBean) {
        // The limit is checked again here because downloadAttach is public and can be called
        // outside the queue.
        if(getCurrentDownloadTaskCount() >= 1){
            activity.showToast(StringRes.attach_downloading_hint);
            return ;
        }
        // The bean is marked active before the name check. If the check fails, the failure handler
        // moves it to state 8.
        transmissionBean.status = 6 ;

        ProgressCallback progressCallback = new TransmissionProgressListener(this,transmissionBean);
        WeakReference<ProgressCallback> weakCallback = new WeakReference<>(progressCallback);

        Downloader downloader = new Downloader( transmissionBean.url,weakCallback.get());
        // Both files live in a folder named by urlMd5 under the global cache. The download is
        // written to name plus .tmp, and DownloadCallback renames it to name when done.
        File folder = new File(PathUtils.getGlobalCachePath() + transmissionBean.urlMd5);
        File tempFile = new File(PathUtils.getGlobalCachePath() + transmissionBean.urlMd5 + File.separator + transmissionBean.name + ".tmp");
        File formalFile = new File(PathUtils.getGlobalCachePath() + transmissionBean.urlMd5 + File.separator + transmissionBean.name);
        // A name holding path separators or .. could resolve outside the folder. Such beans are
        // failed without starting the download.
        if (!isInsideFolder(folder, tempFile) || !isInsideFolder(folder, formalFile)) {
            Logger.w(logTag, "illegal attachment name do not download it");
            handleSomethingAfterDownloadFailed(transmissionBean);
            return ;
        }
        downloader.startDownloadFile(tempFile, new DownloadCallback(this, transmissionBean, downloader, tempFile));
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so a sibling folder with a longer name does not pass. With
            // folder /cache/ab, the path /cache/abc/f gives false while /cache/ab/f gives true.
            // Canonical paths resolve .. first, and an IOException counts as outside.
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}

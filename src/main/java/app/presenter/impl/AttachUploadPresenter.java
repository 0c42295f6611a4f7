/*
 * Queues the attachments a user picks and uploads them one at a time, to SeaweedFS or through the
 * QiNiu uploader depending on the server's cloudFS value, while a list adapter shows them.
 * addOneUploadFileTask checks a picked Uri, makes a TransmissionBean with status 1, stores it in
 * uploadBeans under its path hash and adds it to the adapter. checkWaitingTaskAndMayStartUpload
 * then starts the earliest-added bean not marked failed, but only when no bean has status 2. A
 * successful upload removes the bean from uploadBeans and a failure marks it status 4; either way
 * the next bean is started. The attachment getters read the adapter list, so beans already removed
 * from the map are still reported.
 */
package app.presenter.impl;

import ak.callback.ProgressCallback;
import app.comm.Md5Utils;
import ak.presenter.UploadPresenter;
import app.im.StringRes;
import ak.im.module.AKImageInfo;
import ak.im.module.Server;
import ak.im.module.TokenException;
import ak.im.module.TransmissionBean;
import ak.im.module.UploadFileResult;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.TokenManager;
import app.im.ui.activity.IBaseActivity;
import ak.im.ui.adapter.AttachmentListAdapter;
import im.ui.view.AttachmentAdapter;
import ak.im.ui.view.contract.ITransmissionAdapter;
import ak.im.ui.view.contract.ITransmissionView;
import app.im.utils.ActivityNavigator;
import app.im.utils.BitmapUtils;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import ak.upload.qiniu.FileUploader;
import ak.upload.qiniu.UploadOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件上传总的presenter, 当前兼容工作流和群聊
 */
public class AttachUploadPresenter extends BasePresenter implements UploadPresenter {
    String tag = "IAttachUploadPresenterImpl";
    /**
     * Cap on the adapter's item count, checked in isAllowAddAttach; that count includes finished
     * and failed items, not just waiting ones.
     */
    private int maxUploadCount = 5;
    private ITransmissionView view;
    private String chatName;
    /**
     * Beans keyed by localPath.hashCode(); holds waiting, running and failed beans, while
     * successful ones are removed.
     */
    private SparseArray<TransmissionBean> uploadBeans;
    /**
     * Holds only the most recent QiNiu chain: each uploadToQiNiu call overwrites it, and destroy
     * disposes whatever it holds.
     */
    private Disposable disposable;
    /**
     * Both adapter fields point to the same object created in init, seen through two interfaces.
     */
    ITransmissionAdapter adapter;
    private RecyclerView.Adapter transmissionAdapter;
    IBaseActivity fragment;
    /**
     * 1 selects group-chat resources, tokens and the "groupchat_" key; 2 uploads a thumbnail first
     * for images; 3 allows one attachment and shows details; other values use the free resources
     * and the "workflow_" key.
     */
    private int uploadType;
    /**
     * Long.MAX_VALUE means no size limit until setMaxUploadFileSize is called.
     */
    private long maxUploadFileSize =Long.MAX_VALUE;


    /**
     * init must run last, because it chooses the adapter from chatName and uploadType, which are
     * assigned just above it.
     */
    public AttachUploadPresenter(ITransmissionView v, IBaseActivity f,String chatName,int uploadType) {
        if (v != null) {
            view = v;
        }

        this.chatName =chatName;
        this.fragment = f;
        this.uploadType =uploadType;
        init();
    }

    @Override
    public void uploadAttachment(@NonNull final TransmissionBean bean) {
        // Status is set before any early return so that getCurrentUploadingTaskCount counts this
        // bean; the missing-server branch resets it to waiting.
        bean.status = 2;//上传中
        final File file = new File(bean.localPath);
        final long size = file.length();
        final String localUserName = AppConfigManager.getInstance().getUsername();
        // The session id is used only when uploadType is 1, for the group-chat resource request.
        final String chatSessionId = CommonUtils2.getSessionIdByName(chatName,localUserName);

        final Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(tag, "empty server so return");
            bean.status = 1;//等待上传
            return;
        }
        // Every free resource request and QiNiu free token in this method uses this one record
        // type.
        final Akeychat.RecordType recordType = Akeychat.RecordType.ApprovalRecord;

        boolean needThumb = false;

        //uploadType 为 2 时图片需要先上传缩略图
        if(uploadType ==2 && BitmapUtils.isImage(bean.localPath)){
            needThumb =true;
        }

        Observable<UploadFileResult>  thumbUpload =null;
        AKImageInfo akImageInfo = null;
        if (needThumb)
            akImageInfo = ActivityNavigator.generateAKImageThumb(bean.localPath);
        if ("seaweedfs".equals(server.getCloudFS())) {
            if (akImageInfo != null) {
                //有缩略图，先上传缩略图
                bean.thumbnailPath =akImageInfo.thumbnailPath;
                final File compressed = new File(akImageInfo.thumbnailPath);
               // The thumbnail chain requests a free resource sized to the compressed file, stores
               // the returned fid as both thumbFid and thumbKey, then uploads with no progress
               // callback.
               thumbUpload = PathUtils.getFreeSeaWeedUploadResource(recordType,compressed.length()).flatMap(uploadFileResult -> {
                        Logger.i(tag, "start upload att in thread:" + Thread.currentThread().getName());
                        bean.thumbFid =uploadFileResult.getFid();
                        bean.thumbKey =uploadFileResult.getFid();
                        return PathUtils.uploadFileToSeaweedSF(uploadFileResult,compressed,null, AppConfigManager.getInstance().getAccessToken());
                });

            }
            // Progress is reported only for the original file, never for the thumbnail.
            ProgressCallback callback = new AttachUploadProgressCallback(this,bean);
            Observable<UploadFileResult>  upload;

            // Type 1 asks for a resource tied to the group chat session; every other type asks for
            // a free resource of the same size.
            if(uploadType ==1){
                upload = PathUtils.getUploadResource(chatSessionId,size, Akeychat.ChatType.GroupChat);
            }else {
                upload = PathUtils.getFreeSeaWeedUploadResource(recordType,size);
            }

            if(thumbUpload!=null){
                //缩略图上传完成后再获取原文件的上传资源
                thumbUpload = thumbUpload.flatMap(thumbResult -> upload);
            }else {
                // With no thumbnail, the chain is just the original file's resource request.
                thumbUpload = upload;
            }

            // Nothing runs until subscribe: resource requests and uploads run on the io scheduler,
            // and SeaweedUploadObserver receives the result on the main thread with the file and
            // bean.
            thumbUpload.flatMap(uploadFileResult -> {
                            Logger.i(tag, "start upload att in thread:" + Thread.currentThread().getName());
                            // The same fid is stored as fid and fileKey before the upload starts,
                            // so they are set even if the upload then fails.
                            bean.fid =uploadFileResult.getFid();
                            bean.fileKey =uploadFileResult.getFid();
                            return PathUtils.uploadFileToSeaweedSF(uploadFileResult,file,callback, AppConfigManager.getInstance().getAccessToken());
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SeaweedUploadObserver
                            (this,file,bean));
        }else{
            if (akImageInfo != null) {
                //有缩略图，上传缩略图
               final File compressed = new File(akImageInfo.thumbnailPath);
                bean.thumbnailPath = akImageInfo.thumbnailPath;
                // With a thumbnail, this call uploads only the thumbnail, flagged upThumb true;
                // the original file is not passed here, only to QiNiuUploadHandler as part of the
                // bean.
                uploadToQiNiu(compressed,compressed.length(),recordType,bean,true);
            }else{
                uploadToQiNiu(file,size,recordType,bean,false);
            }
        }
    }
    /**
     * Uploads one file through FileUploader with a fresh key and a token fetched on the io thread,
     * reporting through QiNiuUploadHandler.
     */
    final void uploadToQiNiu(final File fi, final long size, final Akeychat.RecordType fileType, final TransmissionBean bean, boolean upThumb){
        if(upThumb)
            Logger.i(tag,"start upload thumb to QiNiu");
        else
            Logger.i(tag,"start upload original to QiNiu");

        // The key is the prefix plus MD5 of nanoTime, "_" and the file name, for example
        // "workflow_" + MD5("81234567_a.pdf"), so uploading the same file twice gives two
        // different keys.
        final String key;
        if(uploadType ==1){
            key =  "groupchat_"+ Md5Utils.MD5Encode(System.nanoTime()+"_"+fi.getName());
        }else {
            key =  "workflow_"+ Md5Utils.MD5Encode(System.nanoTime()+"_"+fi.getName());
        }
        // The emitted key is returned unchanged and its onNext is empty; the map step is only a
        // way to fetch the token off the main thread and start putFile.
        disposable = Flowable.just(key).subscribeOn(Schedulers.io()).map(s -> {
                String uploadToken;
                if(uploadType ==1){
                    uploadToken = TokenManager.getSingleton().getUploadToken(chatName, Akeychat.ChatType.GroupChat, size);
                }else {
                    uploadToken = TokenManager.getSingleton().getFreeQiNiuUploadToken(fileType, size);
                }

                // The options go out with an empty params map.
                UploadOptions uploadOptions = new UploadOptions();
                uploadOptions.params = new HashMap<>();
                Logger.i(tag,"upload  file = "+bean.localUri.toString() +",file path:"+fi.getAbsolutePath());
                FileUploader.putFile(uploadToken, key,fi, uploadOptions,new  QiNiuUploadHandler(AttachUploadPresenter.this,bean,upThumb,fileType,fi));
                return s;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {

        }, throwable -> {
                // Any error, such as a token fetch failure, marks the bean failed and starts the
                // next queued bean; a TokenException also shows its description as a toast.
                ActivityNavigator.logException(throwable);
                //区分异常类型做相关处理
                handleSomethingAfterUploadFailed(bean);
                if(throwable instanceof TokenException){
                    //token异常，提示用户
                    TokenException exception = (TokenException) throwable;
                    fragment.showToast(exception.mResult.getDescription());
                }

        });
    }
    @Override
    public void handleSomethingAfterUploadSuccess(@NonNull TransmissionBean bean,@NonNull String url) {
        // The bean leaves uploadBeans but stays in the adapter list, which is where
        // getUploadedAttachs reads the url.
        bean.url = ActivityNavigator.getDownloadUrl(url);
        removeBean(bean);
        checkWaitingTaskAndMayStartUpload();//并开始其他等待中的上传任务
    }

    /**
     * Status 4 is not counted as running nor picked again. The bean stays in uploadBeans and the
     * list, and the next queued bean is started.
     */
    @Override
    public void handleSomethingAfterUploadFailed(@NonNull TransmissionBean bean) {
        bean.status =4;//上传失败
        adapter.updateProgress(bean);
        checkWaitingTaskAndMayStartUpload();
    }

    @Override
    @SuppressLint("CheckResult")
    public void startPickFile(final String string) {
        //请求读写权限
        fragment.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if(aBoolean){
                    ActivityNavigator.startFilePickActivity(fragment.getActivity(),string);
                }else {
                    //处理权限被拒绝的操作
                    ActivityNavigator.handleStorageDenied(fragment);
                }
        });
    }

    @Override
    public void removeBean(TransmissionBean bean) {
        // SparseArray.remove does nothing if no bean is stored under this path's hash.
        uploadBeans.remove(bean.localPath.hashCode());
    }
    @Override
    public void init() {
        // A fresh map is made on each call, so calling init again forgets every tracked bean.
        uploadBeans = new SparseArray<>();
        // A non-null chatName selects AttachmentAdapter; otherwise AttachmentListAdapter is used,
        // holding this presenter and showing details for uploadType 3.
        if(chatName!=null)
        {
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(fragment.getContext());
            transmissionAdapter =attachmentAdapter;
            adapter = attachmentAdapter;
        }else {
            AttachmentListAdapter adapter1 = new AttachmentListAdapter(fragment.getContext(), new ArrayList<>());
            transmissionAdapter =adapter1;
            adapter1.setMUploadPresenter(this);
            if(uploadType ==3){
                adapter1.setNeedShowDetails(true);
            }
            adapter = adapter1;
        }

        if(view!=null)
            view.inflateRecyclerView(transmissionAdapter);

        adapter.addRemoveClickListener(v -> {
            /*remove one thumb*/
            RecyclerView recyclerView = view.recyclerView();
            recyclerView.setHasFixedSize(false);
            // The row's view tag holds its bean; the bean is removed from the map and the list
            // whatever its status.
            TransmissionBean tag1 = (TransmissionBean) v.getTag();
            uploadBeans.remove(tag1.localPath.hashCode());
            adapter.removeOneItem(tag1);
            recyclerView.setHasFixedSize(true);
        });
    }

    @Override
    public RecyclerView.Adapter getTransmissionAdapter() {
        return transmissionAdapter;
    }


    @Override
    public ITransmissionAdapter getIAdapter() {
        return adapter;
    }



    private void putBean(@NonNull TransmissionBean bean) {
        uploadBeans.put(bean.localPath.hashCode(), bean);
    }
    @Override
    public void addOneUploadFileTask(Uri uri) {
        //先检查文件类型的数量等
        if(!isAllowAddAttach()){
            return;
        }
        String path = PathUtils.getPath(fragment.getContext(), uri);
        Logger.i(tag, "will upload file:" + path);
        // An invalid path shows a dialog that names the path, and nothing is queued.
        if(!PathUtils.checkPathValid(path)){
            fragment.showHintDialog(String.format(CommonUtils2.getStrByResId(StringRes.attachment_can_not_upload_x),path));
            return;
        }
        File originalFile = new File(path);
        // For example, with the limit set to 10 MB a 12 MB file only shows a toast with the
        // formatted limit.
        if(originalFile.length()>maxUploadFileSize){
            if(fragment !=null)
                fragment.showToast(fragment.getContext().getString(StringRes.file_size_over_limit_upload_attach_xx, PathUtils.longSizeToStr(maxUploadFileSize)));
            return;
        }

        // Both checks are needed: the map catches beans that are waiting or failed, and the
        // adapter list catches files already uploaded and removed from the map.
        TransmissionBean transmissionBean = uploadBeans.get(path.hashCode());
        if (transmissionBean == null && !adapter.isAttachInList(path)) {
            TransmissionBean bean = new TransmissionBean();
            // Both id and startTime come from nanoTime; startTime sets upload order in
            // getHighestPriorityBean.
            bean.id = Long.toString(System.nanoTime());
            bean.localPath = path;
            bean.name = originalFile.getName();
            bean.startTime = System.nanoTime();
            bean.localUri = uri;
            bean.fileSize = originalFile.length();
            bean.status = 1;//等待上传
            putBean(bean);
            adapter.addOneItem(bean);
            // If another upload is running, this call only logs and the new bean waits.
            checkWaitingTaskAndMayStartUpload();

        }else {
            if(fragment !=null)
                fragment.showToast(StringRes.attach_choose_again);
        }


    }
    @Override
    public boolean isAllowAddAttach(){
        //先检查文件类型的数量等

        if (!AppConfigManager.getInstance().isSupportFileSend()) {
            Logger.w(tag, "forbidden send file");
            if (view != null)
                fragment.showToast(StringRes.forbidden_send_file);
            return false;
        }
        // For example, with a cap of 5, three uploaded and two failed items still reject a sixth
        // file.
        if (adapter.getRealCount() >= maxUploadCount) {
            if (view != null)
                fragment.showToast(fragment.getContext().getString(StringRes.attachment_count_overflow_x, maxUploadCount));
            return false;
        }

        //uploadType 为 3 时只允许一个附件
        if((uploadType ==3 && adapter.getRealCount() >=1) ){
            fragment.showToast(fragment.getContext().getString(StringRes.attachment_count_overflow_x, 1));
            return false;
        }

        return true;
    }

    /**
     * 是否有正在上传的任务
     */
    @Override
    public boolean isUploading() {
        if (uploadBeans == null) return false;
        int size = uploadBeans.size();
        for (int i = 0; i < size; i++) {
            TransmissionBean bean = uploadBeans.get(uploadBeans.keyAt(i));
            if (2 == bean.status)
                return true;
        }
        return false;
    }


    @Override
    public void destroy() {
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public TransmissionBean getHighestPriorityBean() {
        // Returns the non-failed bean with the smallest startTime, keeping the first one found on
        // ties, or null when the map is empty or every bean has failed.
        int size = uploadBeans.size();
        TransmissionBean highBean = null;
        for (int i = 0; i < size; i++) {
            TransmissionBean bean = uploadBeans.get(uploadBeans.keyAt(i));
            if (4 == bean.status)
                continue;
            if (highBean == null)
                highBean = bean;
            else if (highBean.startTime > bean.startTime)
                highBean = bean;
        }
        return highBean;
    }
    @Override
    public int getCurrentUploadingTaskCount() {
        int count = 0;
        int size = uploadBeans.size();
        for (int i = 0; i < size; i++) {
            TransmissionBean bean = uploadBeans.get(uploadBeans.keyAt(i));
            if (2 == bean.status) {
                count++;
            }
        }
        return count;
    }
    @Override
    public void checkWaitingTaskAndMayStartUpload() {
        int current = getCurrentUploadingTaskCount();
        // At most one upload runs at a time, whatever maxUploadCount is.
        if (current >= 1) {
            Logger.w(tag, "there is uploading task running enough");
            return;
        }
        if (uploadBeans == null || uploadBeans.size() == 0) {
            Logger.w(tag, "there is nothing waiting task ");
            return;
        }
        TransmissionBean highestPriorityBean = getHighestPriorityBean();
        if (highestPriorityBean != null)
            uploadAttachment(highestPriorityBean);
        else
            Logger.w(tag, "there is nothing waiting task");
    }
    @Override
    public List<Akeychat.AttachmentInfo> getUploadedAttachs(){
        // Only beans with both a name and a url become AttachmentInfo; the url is set only on
        // success, so waiting and failed beans are skipped.
        List<TransmissionBean> attachs = getUploadedTransmissionBean();
        List<Akeychat.AttachmentInfo> infos = new ArrayList<Akeychat.AttachmentInfo>(attachs.size());
        for (TransmissionBean b : attachs) {
            if(!TextUtils.isEmpty(b.name) && !TextUtils.isEmpty(b.url) ){
                Akeychat.AttachmentInfo.Builder builder = Akeychat.AttachmentInfo.newBuilder();
                builder.setAttachmentName(b.name);
                builder.setAttachmentUrl(b.url);
                infos.add(builder.build());
            }
        }
        return infos;
    }
    @Override
    public List<TransmissionBean> getUploadedTransmissionBean(){
        return adapter.getList();
    }
    @Override
    public List<TransmissionBean> getUploadFailedAttachs(){
        // Holds every bean missing a name or url, so waiting and in-progress beans are included
        // along with failed ones.
        List<TransmissionBean> all =  adapter.getList();
        List<TransmissionBean> failed = new ArrayList<TransmissionBean>(all.size());
        for (TransmissionBean b : all) {
            if(TextUtils.isEmpty(b.name) || TextUtils.isEmpty(b.url)){
                failed.add(b);
            }
        }
        return failed;
    }

    @Override
    public int getMaxUploadCount() {
        return maxUploadCount;
    }
    @Override
    public void setMaxUploadCount(int maxUploadCount) {
        // Lowering the cap removes no items; it only affects the next isAllowAddAttach check.
        this.maxUploadCount = maxUploadCount;
    }

    @Override
    public void updateBean(TransmissionBean bean) {
        adapter.updateProgress(bean);
    }
    @Override
    public void setMaxUploadFileSize(long maxUploadFileSize) {
        this.maxUploadFileSize = maxUploadFileSize;
    }

    @Override
    public long getMaxUploadFileSize() {
        return maxUploadFileSize;
    }

}

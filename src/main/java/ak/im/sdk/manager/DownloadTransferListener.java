/*
 * Bridges one attachment transfer to its DownloadTask. Progress becomes handler messages with what
 * 2. The result either decrypts the file (after sending what 4) or renames the temp file into
 * place, then updates the message's stored status and sends what 3 on success or 5 on failure.
 * Cancellation takes effect only inside onRecvProgress. After the result, the task's handler and
 * running-task entries are removed by message id, so the same message can be downloaded again.
 */
package ak.im.sdk.manager;

import ak.im.module.DownloadInfo;
import ak.im.module.User;
import ak.net.DownloadListener;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import app.im.utils.TimeUtils;

import android.os.Message;

import java.io.File;

class DownloadTransferListener implements DownloadListener {
    final DownloadFileManager.DownloadTask task;
    int lastProgress;
    final String tempPath;
    final String savePath;

    @Override
    public boolean onRecvProgress(long cur, long total, String downUrl) {
        // A cancelled task deletes its partial temp file and returns true from this callback.
        if(task.cancelled){
            Logger.i("DownloadFileManager", "has stop");
            PathUtils.deleteFile(tempPath);
            return true;
        }
        Message msg = Message.obtain();
        msg.what = 2;
        final DownloadInfo info=new DownloadInfo(cur,total,task.requestId,task.message.getUniqueId());
        info.what=msg.what;
        msg.obj = info;
        // Out-of-range values are only logged; the percentage is still computed from them.
        if(cur < 0 || total < 0 || cur > total){
            Logger.w("DownloadFileManager", "illegal cur or total," + cur+","+ total);
        }
        // For example, cur 300 of total 1200 gives 25. A message is sent only when the whole
        // percentage changes, and false is returned either way while the task is not cancelled.
        info.progress=(int)((float)cur/(float)total*100);
        if(lastProgress == info.progress)
            return false;
        lastProgress =info.progress;
        task.fileHandler.sendMessage(msg);
        return false;
    }

    DownloadTransferListener(DownloadFileManager.DownloadTask downloadTask, String tem, String dest){
        this.task = downloadTask;
        this.tempPath = tem;
        this.savePath = dest;
    }

    @Override
    public void onRecvResult(boolean result, String detail) {
        if(result){
            Logger.i("DownloadFileManager", "download sucess");
            long origin_file_size = Long.parseLong(task.message.getAttachment().getSize());
            Logger.i("DownloadFileManager", "before dec file path:"+tempPath+",origin size:"+origin_file_size);
            if(task.message.getSecurity().equals("encryption")){
                Message msg = Message.obtain();
                msg.what=4;
                final DownloadInfo info=new DownloadInfo(1,1,task.requestId,task.message.getUniqueId());
                info.what=msg.what;
                msg.obj = info;
                task.fileHandler.sendMessage(msg);
                task.message.getAttachment().setFileStatus("file_decryping");
                MessageManager.getInstance().updateFileSrcUriOrDownloadStatus(task.message.getUniqueId(), task.message.getAttachment());
                Logger.i("DownloadFileManager", "decrypt audio file start on " + TimeUtils.getCurDateStr());
                // The sender's name is the part of the from address before '@'; if it matches the
                // logged-in user, that user's own record is used for decryption.
                String fromName= task.message.getFrom().split("@")[0];
                User oth;
                if(AppConfigManager.getInstance().getUsername().equals(fromName))
                    oth= UserManager.getInstance().getUserMe();
                else
                    oth= UserManager.getInstance().getUserInfoByName(fromName);

                // The result is reset so that a missing key or user, both caught below, counts as
                // failure; the temp file is deleted only when decryption succeeded.
                result = false;
                try {
                    result = AKeyManager.getInstance().decryptNewAndOldEncryptedFile(oth, origin_file_size, tempPath, savePath, task.message);
                } catch (AKeyManager.NoWorkingAKey noWorkingAKey) {
                    noWorkingAKey.printStackTrace();
                } catch (AKeyManager.NoUser noUser) {
                    noUser.printStackTrace();
                }
                if(result) {
                    PathUtils.deleteFile(tempPath);
                }
                Logger.i("DownloadFileManager", "decrypt  file end on " + TimeUtils.getCurDateStr());
            }else {
                File file1=new File(tempPath);
                // Unencrypted files succeed only if the .dltmp file is renamed to the final path.
                result = file1.renameTo(new File(savePath));
            }
            Logger.i("DownloadFileManager", "final file save path:"+ savePath);
            task.message.getAttachment().setSrcUri(savePath);
        }
        task.message.getAttachment().setFileStatus(result? "download":"undownload");
        task.message.setStatus(result? "download":"undownload");
        // Only messages with chat type "unstable" get their status written through
        // MessageDbManager. Success also persists the attachment through MessageManager, while
        // failure sets the app-wide stop-download flag.
        if("unstable".equals(task.message.getChatType())){
            MessageDbManager.getIntance().updateFileMsgStatus(task.message.getUniqueId(),task.message.getStatus());
        }
        if(result) {
            MessageManager.getInstance().updateFileSrcUriOrDownloadStatus(task.message.getUniqueId(), task.message.getAttachment());
        }else{
            AppConfigManager.getInstance().setIsstopdownloadover(true);
        }
        Message msg = Message.obtain();
        msg.what=result? 3:5;
        final DownloadInfo info=new DownloadInfo(1,1,task.requestId,task.message.getUniqueId());
        info.what=msg.what;
        // The final DownloadInfo carries the save path in srcPath for the UI.
        info.srcPath=savePath;
        msg.obj = info;
        task.fileHandler.sendMessage(msg);
        // The entries are removed only after the final message is sent, so the handler still
        // exists to deliver it.
        task.manager.removeFileHandler(task.message.getUniqueId());
        task.manager.removeRunningTask(task.message.getUniqueId());
    }

    @Override
    public void receiveFileName(String filename) {

    }
}

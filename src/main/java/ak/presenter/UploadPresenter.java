/*
 * Declares the contract between an attachment list and its uploader. Tasks come in as picked Uris
 * or as TransmissionBeans. Each upload ends in the success handler, which gets the url, or in the
 * failure handler. The queue is steered through the highest-priority bean, the running count and a
 * check of waiting tasks. Count and file-size limits are set and read here, and results come back
 * as AttachmentInfo protobufs, as uploaded beans, or as failed beans.
 */
package ak.presenter;

import ak.im.module.TransmissionBean;
import ak.im.ui.view.contract.ITransmissionAdapter;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.asim.protobuf.Akeychat;
import java.util.List;

/**
 * Uploads the attachments picked into one list (a workflow form's attachment field or a group
 * chat's attachments), one at a time, and tells which are done.
 */
public interface UploadPresenter {
    void uploadAttachment(TransmissionBean bean);

    void handleSomethingAfterUploadSuccess(TransmissionBean bean, String url);

    void handleSomethingAfterUploadFailed(TransmissionBean bean);

    void startPickFile(String mimeType);

    void removeBean(TransmissionBean bean);

    void init();

    RecyclerView.Adapter getTransmissionAdapter();

    ITransmissionAdapter getIAdapter();

    void addOneUploadFileTask(Uri uri);

    boolean isAllowAddAttach();

    boolean isUploading();

    void destroy();

    TransmissionBean getHighestPriorityBean();

    int getCurrentUploadingTaskCount();

    void checkWaitingTaskAndMayStartUpload();

    List<Akeychat.AttachmentInfo> getUploadedAttachs();

    List<TransmissionBean> getUploadedTransmissionBean();

    List<TransmissionBean> getUploadFailedAttachs();

    int getMaxUploadCount();

    void setMaxUploadCount(int maxUploadCount);

    void updateBean(TransmissionBean bean);

    void setMaxUploadFileSize(long maxUploadFileSize);

    long getMaxUploadFileSize();
}

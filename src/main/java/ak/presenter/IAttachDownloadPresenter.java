package ak.presenter;

import ak.im.module.TransmissionBean;
import app.comm.KeyValueListener;

import com.alibaba.fastjson.JSONArray;
import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the attachments shown in one list (a workflow's attachments), one at a time, the
 * latest tapped first, and opens a file once it is on the device.
 */
public interface IAttachDownloadPresenter {
    void configDocApprovalAndSignatureHandler(KeyValueListener keyValueListener);

    void inflateData(List<Akeychat.AttachmentInfo> attachments, JSONArray watermarkJsonArray);

    void inflateTransmissionData(ArrayList<TransmissionBean> beans);

    void addADownloadTask(TransmissionBean bean);

    void checkWaitingTaskMayDownload();

    int getCurrentDownloadTaskCount();

    TransmissionBean getHighestPriorityBean();

    void handleSomethingAfterDownloadFailed(TransmissionBean bean);

    void handleSomethingAfterDownloadSuccess(TransmissionBean bean);

    /** The local path of the first file of the list ("" when the list is empty). */
    String getPDFFilePath();
}

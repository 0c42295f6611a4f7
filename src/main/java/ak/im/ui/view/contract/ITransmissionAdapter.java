package ak.im.ui.view.contract;

import ak.im.module.TransmissionBean;
import ak.presenter.UploadPresenter;
import android.view.View;
import java.util.List;

/**
 * A list of files being uploaded or downloaded, as its presenter drives it.
 */
public interface ITransmissionAdapter {
    void addOneItem(TransmissionBean bean);

    void removeOneItem(TransmissionBean bean);

    void updateProgress(TransmissionBean bean);

    boolean isAttachInList(String path);

    /** Count of files, without the "add" item. */
    int getRealCount();

    List<TransmissionBean> getList();

    void addRemoveClickListener(View.OnClickListener listener);

    void addAddFileClickListener(View.OnClickListener listener);

    void addFileClickListener(View.OnClickListener listener);

    UploadPresenter returnUploadPresenter();
}

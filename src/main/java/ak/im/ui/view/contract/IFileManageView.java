package ak.im.ui.view.contract;

import ak.im.module.ChatMessage;

import java.util.List;

/**
 * A file manager screen (a chat's files or a cloud folder's) as its presenter drives it.
 */
public interface IFileManageView {
    /** 2: all loaded; 3: nothing there, tip shown. */
    void setLoadStatus(int status, String tip);

    void notifyDataSetChanged();

    /** Selection mode on or off. */
    void refreshIsNeedSelect(boolean needSelect);

    /** Tells the other screens that these messages of a chat of this type were deleted. */
    void sendBroadcast(String sessionType, List<ChatMessage> msgs, List<String> ids);

    void showLoading(boolean show);

    void showToast(int resId);

    void showToast(String text);

    /** The folder's title with its new file count. */
    void refreshMiyunClassifyTitle(long count);

    void refreshViewAfterDeleteFiles();
}

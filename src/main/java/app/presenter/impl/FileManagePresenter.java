package app.presenter.impl;

import ak.im.module.ChatMessage;
import ak.im.ui.view.contract.IFileManageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The files of a chat, or of one of the user's cloud folders (currentDirectoryId above 0), shown
 * page by page, with a selection (unique id to file) that can be deleted or moved to another folder.
 * The list's items are the file messages themselves. The paging subscribers name the same list,
 * tip and screen dataList, emptyHint and adapter.
 */
public class FileManagePresenter {
    final String TAG = "FileManagePresenter";
    final String tag = TAG;

    final IFileManageView view;
    final IFileManageView adapter;

    final List<ChatMessage> fileList = new ArrayList<>();
    final List<ChatMessage> dataList = fileList;
    final HashMap<String, ChatMessage> selectedFileMap = new HashMap<>();

    /** Shown when there are no files. */
    final String emptyTip;
    final String emptyHint;

    /** The cloud folder shown; 0 for a chat's files. */
    final long currentDirectoryId;
    private final String sessionType;

    boolean isQuerying;
    boolean isLoading;
    int totalCount;

    public FileManagePresenter(IFileManageView view, String sessionType, long directoryId, String emptyTip) {
        this.view = view;
        this.adapter = view;
        this.sessionType = sessionType;
        this.currentDirectoryId = directoryId;
        this.emptyTip = emptyTip;
        this.emptyHint = emptyTip;
    }

    /** The messages of a page that carry a file. */
    Collection<ChatMessage> buildFileItems(List<ChatMessage> msgs) {
        List<ChatMessage> items = new ArrayList<>();
        for (ChatMessage msg : msgs) {
            if (msg != null && msg.getAttachment() != null) {
                items.add(msg);
            }
        }
        return items;
    }

    Collection<ChatMessage> convertMessages(List<ChatMessage> msgs) {
        return buildFileItems(msgs);
    }

    /** Whether the files shown are those of a cloud folder (not of a chat). */
    boolean isAKCloud() {
        return currentDirectoryId > 0;
    }

    String getSessionType() {
        return sessionType;
    }

    /** The messages a delete removed and their unique ids. */
    static class DeleteResult {
        final List<ChatMessage> msgs;
        final List<String> ids;

        DeleteResult(List<ChatMessage> msgs, List<String> ids) {
            this.msgs = msgs;
            this.ids = ids;
        }
    }
}

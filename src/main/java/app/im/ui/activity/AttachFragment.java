/*
 * Lists the file messages of one chat in a RecyclerView, optionally kept to those in one cloud
 * folder. refreshView4NewData queries on an io thread and replaces the contents of files on the
 * main thread. showFiles then notifies the adapter and switches between the list and the empty
 * view. The host calls reMoveObject, handleThumbLoadOverEvent, reloadContacts and updateContacts
 * to keep the list current. Moving takes two steps: chooseFolderForSelected fetches the folders
 * and shows a picker, then moveSelected sends the selected ids and leaves selection mode.
 */
package app.im.ui.activity;

import ak.im.module.AsimMiYunClassifyItem;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.ui.view.attach.ViewHolder;
import app.event.BulkDestroyFinishEvent;
import app.event.MessageSendParams;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import im.ui.view.AttachAdapter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The files of a chat ("with"), or of one of the user's cloud folders ("directory_id" above 0):
 * a tap downloads a file or opens it when downloaded; in selection mode (the title's right button)
 * the selected files move into a cloud folder.
 */
public class AttachFragment extends Fragment {
    private static final String TAG = "AttachFragment";
    /**
     * The same list object is handed to AttachAdapter. It is only changed in place (clear, addAll,
     * removeIf), so the adapter sees each change after notifyDataSetChanged.
     */
    private final List<ChatMessage> files = new ArrayList<>();
    private AttachAdapter adapter;
    private RecyclerView list;
    private TextView emptyView;
    private View moveButton;
    private String with;
    private long directoryId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_attach, container, false);
        // With no arguments, with is null and directoryId is 0, so no folder filter applies.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        with = args.getString("with");
        directoryId = args.getLong("directory_id", 0);
        list = root.findViewById(ResourceIds.rv);
        emptyView = root.findViewById(ResourceIds.empty_hint_tv);
        moveButton = root.findViewById(ResourceIds.move_to_classify);
        moveButton.setOnClickListener(v -> chooseFolderForSelected());
        adapter = new AttachAdapter(getActivity(), files);
        // Row clicks go to onFileClick, which reads the ChatMessage from the clicked view's tag.
        adapter.setClick(this::onFileClick);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The first load starts as soon as the view is built.
        refreshView4NewData();
        return root;
    }

    private IBaseActivity getIBaseActivity() {
        // The host activity must implement HasBaseActivity for this cast to succeed.
        return ((HasBaseActivity) getActivity()).getIBaseActivity();
    }

    private void onFileClick(View v) {
        ChatMessage msg = (ChatMessage) v.getTag();
        // Sent files and downloaded files open from the attachment's source URI. Any other file
        // starts a download, unless one is already running for its unique id. The file's index in
        // files is passed along with the download.
        if ("send_message".equals(msg.getDir()) || msg.msgRecvFileisDownloaded()) {
            ActivityNavigator.openFile(getActivity(), msg.getAttachment().getSrcUri());
        } else if (!DownloadFileManager.getInstance().isDownloading(msg.getUniqueId())) {
            DownloadFileManager.getInstance().addDownloadFileRunnable(msg, msg.getUniqueId(), getActivity(),
                    null, files.indexOf(msg));
        }
    }

    /** The title's right button: selection mode on or off. */
    public void onClickRightMenu(View view) {
        // Toggles selection mode. The move button shows only while selecting, and the button's
        // text flips between the two labels.
        boolean selecting = !adapter.isSelecting();
        adapter.setSelecting(selecting);
        moveButton.setVisibility(selecting ? View.VISIBLE : View.GONE);
        ((TextView) view).setText(selecting ? StringRes.attach_cancel_select : StringRes.attach_select);
    }

    /**
     * Returns null before the view exists, or when no holder is laid out for that position.
     */
    public ViewHolder getViewHolderByPos(int pos) {
        return list == null ? null : (ViewHolder) list.findViewHolderForAdapterPosition(pos);
    }

    /** Messages destroyed elsewhere leave the list. */
    public void reMoveObject(BulkDestroyFinishEvent event) {
        // uids is read as a JSON array. For example, ["m1","m3"] removes the two messages with
        // those unique ids.
        if (event.uids == null) {
            return;
        }
        Set<String> gone = new HashSet<>();
        for (int i = 0; i < event.uids.length(); i++) {
            gone.add(event.uids.optString(i));
        }
        files.removeIf(m -> gone.contains(m.getUniqueId()));
        showFiles();
    }

    /** Reads the files again: the chat's file messages, kept to the folder's when one is shown. */
    public void refreshView4NewData() {
        Observable.fromCallable(() -> {
            List<ChatMessage> found = new ArrayList<>();
            List<ChatMessage> messages = MessageManager.getInstance().getSessionMessages(with);
            // Folder membership is the set of unique ids from the server. A null set means the
            // whole chat is shown.
            Set<String> inFolder = directoryId > 0
                    ? new HashSet<>(MessageManager.getInstance().queryClassifyFilesFromServer(directoryId)) : null;
            if (messages != null) {
                for (ChatMessage m : messages) {
                    // Keeps only CHAT_FILE messages that carry an attachment.
                    if (ChatMessage.CHAT_FILE.equals(m.getType()) && m.getAttachment() != null
                            && (inFolder == null || inFolder.contains(m.getUniqueId()))) {
                        found.add(m);
                    }
                }
            }
            return found;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(found -> {
            // The result replaces the list as a whole, on the main thread.
            files.clear();
            files.addAll(found);
            showFiles();
        }, e -> Logger.w(TAG, "query files failed:" + e));
    }

    /** A file sent in this chat shows up once its sending is prepared. */
    public void handleThumbLoadOverEvent(MessageSendParams params) {
        // Only file messages trigger a reload.
        if (params.getMsg() != null && ChatMessage.CHAT_FILE.equals(params.getMsg().getType())) {
            refreshView4NewData();
        }
    }

    /** Reads the files again (ContactsReloadObserver). */
    void reloadContacts() {
        refreshView4NewData();
    }

    /** Shows the files as they are now (ContactsUpdateObserver). */
    void updateContacts() {
        showFiles();
    }

    private void showFiles() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void chooseFolderForSelected() {
        // The adapter's selected keys are the ids sent to the move request.
        List<String> ids = new ArrayList<>(adapter.getSelected().keySet());
        // With nothing selected, a toast shows and no request is made.
        if (ids.isEmpty()) {
            getIBaseActivity().showToast(StringRes.attach_nothing_selected);
            return;
        }
        Observable.fromCallable(() -> {
            List<AsimMiYunClassifyItem> folders = new ArrayList<>();
            // Each directory from the server is copied into an item that keeps its id, count and
            // name.
            for (com.asim.protobuf.Akeychat.MiyunDirectory d : MessageManager.getInstance().queryClassifyFromServer()) {
                AsimMiYunClassifyItem item = new AsimMiYunClassifyItem();
                item.setDirectoryId(d.getDirectoryId()).setCount(d.getCount());
                item.setName(d.getName());
                folders.add(item);
            }
            return folders;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folders -> {
            // If the fragment has been detached by the time the folders arrive, the result is
            // dropped.
            if (getActivity() == null) {
                return;
            }
            String[] names = new String[folders.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = folders.get(i).getName();
            }
            // names is filled in the order of folders, so which picks the matching folder's
            // directory id.
            new AlertDialog.Builder(getActivity()).setItems(names, (d, which) ->
                    moveSelected(ids, folders.get(which).getDirectoryId())).show();
        }, e -> {
            if (getActivity() != null) getIBaseActivity().showToast(StringRes.miyun_classify_move_fail);
        });
    }

    private void moveSelected(List<String> ids, long folder) {
        Observable.fromCallable(() -> MessageManager.getInstance().moveClassifyFilesFromServer(ids, folder))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(moved -> {
                    if (getActivity() == null) {
                        return;
                    }
                    // On false, the failure toast shows and selection mode stays on.
                    if (!moved) {
                        getIBaseActivity().showToast(StringRes.miyun_classify_move_fail);
                        return;
                    }
                    getIBaseActivity().showToast(StringRes.attach_moved);
                    // Leaves selection mode through the same toggle, using the title's select
                    // button found in the host activity.
                    onClickRightMenu(getActivity().findViewById(ResourceIds.select_or_cancel_tv));
                    // In a folder view, the move can change which files belong to this folder, so
                    // the list is read again. A chat view keeps its files.
                    if (directoryId > 0) {
                        refreshView4NewData();
                    }
                }, e -> {
                    if (getActivity() != null) getIBaseActivity().showToast(StringRes.miyun_classify_move_fail);
                });
    }
}

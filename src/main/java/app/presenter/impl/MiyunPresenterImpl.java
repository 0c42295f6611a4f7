/*
 * Moves chat messages into a cloud folder using two server calls, each made on the io scheduler
 * and answered on the main thread. queryMiyunClassify collects the messages' unique ids, fetches
 * the folder list and shows the folder names in a dialog. The chosen row's folder id and the ids
 * then go to move, which shows the result as a toast. Both steps show the same failure toast on an
 * error.
 */
package app.presenter.impl;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.Logger;

import android.app.AlertDialog;

import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puts chat messages of the user's cloud into a cloud folder: the server's folders are listed for
 * the user to pick one, and the messages go there at the server.
 */
public class MiyunPresenterImpl implements MiyunPresenter {
    private static final String TAG = "MiyunPresenterImpl";
    private final IBaseActivity iBase;

    public MiyunPresenterImpl(IBaseActivity iBase) {
        this.iBase = iBase;
    }

    @Override
    public void queryMiyunClassify(ChatMessage message) {
        // A single message takes the list path as a one-element list.
        queryMiyunClassify(Collections.singletonList(message));
    }

    @Override
    public void queryMiyunClassify(List<ChatMessage> messages) {
        // Only the unique ids are kept for the move; the message objects are not used after this.
        List<String> ids = new ArrayList<>();
        for (ChatMessage m : messages) {
            ids.add(m.getUniqueId());
        }
        Observable.fromCallable(MessageManager.getInstance()::queryClassifyFromServer)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folders -> {
                    String[] names = new String[folders.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = folders.get(i).getName();
                    }
                    // Dialog rows follow the folder list's order, so which indexes folders
                    // directly; an empty folder list shows an empty dialog.
                    new AlertDialog.Builder(iBase.getActivity()).setItems(names, (d, which) ->
                            move(ids, folders.get(which))).show();
                }, e -> {
                    Logger.w(TAG, "query folders failed:" + e);
                    iBase.showToast(StringRes.miyun_classify_move_fail);
                });
    }

    private void move(List<String> ids, Akeychat.MiyunDirectory folder) {
        // A false result and an error give the same failure toast; only true shows attach_moved.
        Observable.fromCallable(() -> MessageManager.getInstance().moveClassifyFilesFromServer(ids, folder.getDirectoryId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(moved -> iBase.showToast(moved ? StringRes.attach_moved : StringRes.miyun_classify_move_fail),
                        e -> iBase.showToast(StringRes.miyun_classify_move_fail));
    }
}

/*
 * Manages the user's file classification directories for MiYunClassifyView. Each operation (name
 * check, create, delete, rename, capacity query and full refresh) builds a new observer held in a
 * field. Each runs its server call on the io scheduler and delivers results on the Android main
 * thread. The directory cache lives in MessageManager, so every operation reads or edits that
 * shared map. Directory ids 0 and 1 are the default and collection entries, which are built
 * locally when no server list is available.
 */
package app.presenter.impl;

import ak.im.module.AsimMiYunClassifyItem;
import ak.im.module.IQException;
import ak.rx.BaseObserver;
import ak.presenter.MiYunClassifyPresenter;
import app.im.AppContext;
import app.im.StringRes;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.SyncManager;
import app.im.utils.Logger;

import com.asim.protobuf.Akeychat;

import ak.im.ui.view.contract.MiYunClassifyView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiYunClassifyPresenterImpl implements MiYunClassifyPresenter {
    MiYunClassifyView view;

    private final String TAG = "IMiYunClassifyPresenterImpl";
    /**
     * Codes sent to the name-check observer: STATUS_NONE means no cached directory has the name,
     * and STATUS_SECOND means one already does.
     */
    private final int STATUS_NONE = 0;
    private final int STATUS_FIRST = 1;
    private final int STATUS_SECOND = 2;
    private final int STATUS_THIRD = 3;
    /**
     * Static, so it is shared by all presenter instances. It is held by checkNameValidity while
     * iterating the cache and by queryMiyunClassify while rebuilding it, so those two never
     * overlap.
     */
    private static final Object CLASSIFY_LOCK = new Object();

    public MiYunClassifyPresenterImpl(MiYunClassifyView view) {
        this.view = view;
    }

    private HashMap<Long, AsimMiYunClassifyItem> getClassifyItems2(){
        return MessageManager.getInstance().getClassifyItems();
    }
    @Override public void checkNameValidity(String name) {
        // Each call replaces the observer field, so destory only disposes the most recent check;
        // the other operations follow the same pattern.
        checkObserver = new NameCheckSubscriber(this);
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            synchronized (CLASSIFY_LOCK) {
            Set<Map.Entry<Long, AsimMiYunClassifyItem>> items = getClassifyItems2().entrySet();
            for (Map.Entry<Long, AsimMiYunClassifyItem> item : items) {
                // Names are compared exactly with String.equals, so matching is case-sensitive.
                if (name.equals(item.getValue().getName())) {
                    //The same name already exists
                    emitter.onNext(STATUS_SECOND);
                    emitter.onComplete();
                }
            }
            }
            emitter.onNext(STATUS_NONE);
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(checkObserver);
    }

    @Override public void createMiyunClassify(String name) {
        createObserver = new CreateClassifySubscriber(this);
        Observable.create((ObservableOnSubscribe<ArrayList<AsimMiYunClassifyItem>>) emitter -> {
            // This runs on the io thread. An IQException thrown here is caught by
            // Observable.create and delivered to the observer's onError.
            AsimMiYunClassifyItem item = createClassifyItemFromServer(name);
            // A list is emitted only when the server returned a positive id. Otherwise the
            // observer sees completion alone.
            if (getClassifyItems2() != null && item != null) {
                //emit the new item to UI
                MessageManager.getInstance().addOneClassifyItem(item);
                // The whole cached list is emitted, not just the new item, so the view redraws
                // from the full set.
                emitter.onNext(MessageManager.getInstance().getClassifyItemList());
            }
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(createObserver);
    }

    @Override public void deleteMiyunClassify(long id) {
        deleteObserver = new DeleteClassifySubscriber(this);
        Observable.create((ObservableOnSubscribe<ArrayList<AsimMiYunClassifyItem>>) emitter -> {
            Logger.i(TAG, "start delete classify from server:" + id);
            // The local cache changes only after the server confirms the delete.
            if (MessageManager.getInstance().deleteClassifyFromServer(id)) {
                //Change the count information of uncategorized items
                AsimMiYunClassifyItem defaultItem = MessageManager.getInstance().getClassifyItem(0L);
                AsimMiYunClassifyItem delItem = MessageManager.getInstance().getClassifyItem(id);
                // Files of the deleted directory are counted into the default directory (id 0);
                // for example, default 5 plus deleted 3 gives 8. The deleted item must still be
                // cached here, so its count is moved before removeOneClassifyItem.
                defaultItem.setCount(defaultItem.getCount() + delItem.getCount());
                MessageManager.getInstance().removeOneClassifyItem(id);
                emitter.onNext(MessageManager.getInstance().getClassifyItemList());
            }
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(deleteObserver);
    }

    @Override public void destory() {
        // Null fields are skipped, so this may run before any operation has started.
        if (queryObserver != null) queryObserver.dispose();
        if (createObserver != null) createObserver.dispose();
        if (deleteObserver != null) deleteObserver.dispose();
        if (modifyObserver != null) modifyObserver.dispose();
        if (checkObserver != null) checkObserver.dispose();
        if (capacityObserver != null) capacityObserver.dispose();
    }

    @Override public void initEmptyClassify() {
        // Resets the cache to the default (id 0) and collection (id 1) entries with zero counts.
        // This runs synchronously on the calling thread and passes the result straight to the
        // view.
        MessageManager.getInstance().clearClassifyItems();
        // add the default and collection dir item
        AsimMiYunClassifyItem defaultItem = new AsimMiYunClassifyItem();
        defaultItem.setDirectoryId(0L).setParentId(0L)
                .setCount(0L).setName(AppContext.get().getString(StringRes.miyun_classify_default));
        MessageManager.getInstance().addOneClassifyItem(defaultItem);

        AsimMiYunClassifyItem collectionItem = new AsimMiYunClassifyItem();
        collectionItem.setDirectoryId(1L).setParentId(0L)
                .setCount(0L).setName(AppContext.get().getString(StringRes.miyun_classify_collection));
        MessageManager.getInstance().addOneClassifyItem(collectionItem);

        view.refreshListView(MessageManager.getInstance().getClassifyItemList());
    }

    @Override public void modifyMiyunClassify(String name, long id) {
        modifyObserver = new CreateClassifyResultSubscriber(this);
        Observable.create((ObservableOnSubscribe<ArrayList<AsimMiYunClassifyItem>>) emitter -> {
            Logger.i(TAG, "start modify classify from server:" + id + " name:" + name);
            // The cached name changes only after the server accepts the rename. A false reply
            // emits nothing before completion.
            if (MessageManager.getInstance().modifyClassifyFromServer(id, name)) {
                AsimMiYunClassifyItem item = MessageManager.getInstance().getClassifyItem(id);
                item.setName(name);
                emitter.onNext(MessageManager.getInstance().getClassifyItemList());
            }
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(modifyObserver);
    }

    @Override public void queryMiyunCapacity() {
        capacityObserver = new CapacitySubscriber(this);
        // Here subscribeOn is written before observeOn, unlike the other operations. Either order
        // runs the work on io and delivers it on the main thread.
        Observable.create((ObservableOnSubscribe<Map.Entry<Long, Long>>) emitter -> {
            emitter.onNext(SyncManager.getSingleton().queryAkeyCloudCapacity(null));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(capacityObserver);
    }

    @Override public void queryMiyunClassify() {
        queryObserver = new RefreshClassifySubscriber(this);
        Observable.create((ObservableOnSubscribe<ArrayList<AsimMiYunClassifyItem>>) emitter -> {
            // The server fetch happens outside the lock, so only the cache rebuild blocks a
            // concurrent name check.
            ArrayList<AsimMiYunClassifyItem> directories = fetchClassifyItemsFromServer();
            synchronized (CLASSIFY_LOCK) {
            // The cache is cleared and refilled under the lock, so checkNameValidity never
            // iterates it half-built.
            MessageManager.getInstance().clearClassifyItems();
            //Store the items fetched from the server in MessageManager
            for (AsimMiYunClassifyItem item : directories) {
                MessageManager.getInstance().addOneClassifyItem(item);
            }
            }
            // The freshly built list itself is emitted, rather than MessageManager's list.
            emitter.onNext(directories);
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(queryObserver);
    }
    /**
     * Call the interface to request results for the server to create a classification, if successful, return to the MiyunClassifyItem
     *
     * @param name Classification Name to Create
     * @return results
     */
    private AsimMiYunClassifyItem createClassifyItemFromServer(String name) throws IQException {
        Logger.i(TAG, "start crate classify from server:" + name);
        // A non-positive id means the server did not create the directory, and null is returned.
        // Only name and id are set on the new item; count and parent are left unset.
        long id = MessageManager.getInstance().createClassifyFromServer(name);
        if (id > 0) {
            AsimMiYunClassifyItem item = new AsimMiYunClassifyItem();
            item.setName(name);
            item.setDirectoryId(id);
            return item;
        } else {
            return null;
        }
    }

    /**
     * Call the interface request result for the server to get all classifications
     *
     * @return results
     */
    private ArrayList<AsimMiYunClassifyItem> fetchClassifyItemsFromServer() throws IQException {
        Logger.i(TAG, "start get classify from server");
        List<Akeychat.MiyunDirectory> list = MessageManager.getInstance().queryClassifyFromServer();
        ArrayList<AsimMiYunClassifyItem> result = new ArrayList<>();
        // A null list from the server is replaced with the default (0) and collection (1) entries,
        // matching initEmptyClassify. A non-null list, even an empty one, is copied as given.
        if (list == null) {
            AsimMiYunClassifyItem defaultItem = new AsimMiYunClassifyItem();
            defaultItem.setDirectoryId(0L).setParentId(0L)
                    .setCount(0L).setName(AppContext.get().getString(StringRes.miyun_classify_default));
            result.add(defaultItem);

            AsimMiYunClassifyItem collectionItem = new AsimMiYunClassifyItem();
            collectionItem.setDirectoryId(1L).setParentId(0L)
                    .setCount(0L).setName(AppContext.get().getString(StringRes.miyun_classify_collection));
            result.add(collectionItem);
        } else {
            // Each protobuf directory maps field for field to name, count, id and parent directory
            // id.
            for (Akeychat.MiyunDirectory directory : list) {
                AsimMiYunClassifyItem item = new AsimMiYunClassifyItem();
                item.setName(directory.getName());
                item.setCount(directory.getCount());
                item.setDirectoryId(directory.getDirectoryId());
                item.setParentId(directory.getParentDirectoryId());

                result.add(item);
            }
        }
        return result;
    }

    /**
     * One field per operation; each is reassigned by its method and disposed by destory.
     */
    private BaseObserver<ArrayList<AsimMiYunClassifyItem>> queryObserver;
    private BaseObserver<ArrayList<AsimMiYunClassifyItem>> createObserver;
    private BaseObserver<ArrayList<AsimMiYunClassifyItem>> deleteObserver;
    private BaseObserver<ArrayList<AsimMiYunClassifyItem>> modifyObserver;
    private BaseObserver<Integer> checkObserver;
    private BaseObserver<Map.Entry<Long, Long>> capacityObserver;
}

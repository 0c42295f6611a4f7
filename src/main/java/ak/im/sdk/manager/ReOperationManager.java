/*
 * Keeps pending ReOperation objects in a SparseArray keyed by their hashCode. When started, it
 * hands each one to MessageManager.addHandlerIntoRecver and then empties the list. Every access
 * synchronizes on the array object itself. destory clears the array and sets it to null; a later
 * add recreates it, while start and clear only log when it is null.
 */
package ak.im.sdk.manager;

import app.im.utils.Logger;
import ak.handler.ReOperation;

import android.util.SparseArray;

public class ReOperationManager {

    private SparseArray<ReOperation> reOperationList = null;

    public ReOperationManager(){
        reOperationList = new SparseArray<ReOperation>();
    }

    private void clearReOperationList()
    {
        if(reOperationList != null)
        {
            synchronized (reOperationList) {
                Logger.i("ReOperationManager", "reSetReOperationList");
                reOperationList.clear();
            }
        }else {
            Logger.i("ReOperationManager", "reSetReOperationList mReOperationList is null");
        }
    }

    /**
     * The JVM initializes the holder class on the first getIntance call, which creates the shared
     * instance at that point and only once.
     */
    static class InstanceHolder {
        private static ReOperationManager instance = new ReOperationManager();
    }

    public static ReOperationManager getIntance(){
        return InstanceHolder.instance;
    }

    public void addToReOperationList(ReOperation operation)
    {
        if(reOperationList != null)
        {
            synchronized (reOperationList){
                Logger.i("ReOperationManager", "addToReOperationList");
                // Keys come from hashCode, so adding the same object twice leaves one entry, and a
                // second operation with an equal hash replaces the first.
                reOperationList.put(operation.hashCode(), operation);
            }
        }else{
            Logger.i("ReOperationManager", "addToReOperationList mReOperationList is null");
            reOperationList = new SparseArray<ReOperation>();
            // The recursive call finds the new array and takes the synchronized insert branch.
            addToReOperationList(operation);
        }
    }

    public void destory()
    {
        Logger.i("ReOperationManager", "destroy");
        if(reOperationList != null)
        {
            synchronized (reOperationList) {
                reOperationList.clear();
                reOperationList = null;
            }
        }
    }

    public void startReOperationList()
    {
        if(reOperationList != null)
        {
            synchronized (reOperationList) {
                for(int i = 0;i<reOperationList.size();i++){
                    ReOperation operation = reOperationList.valueAt(i);
                    if(operation != null){
                        Logger.i("ReOperationManager", "startReOperationList");
                        MessageManager.addHandlerIntoRecver(operation);
                    }
                }
                //发送完之后清空列表
                clearReOperationList();
            }
        }else {
            Logger.i("ReOperationManager", "startReOperationList mReOperationList is null");
        }
    }


}

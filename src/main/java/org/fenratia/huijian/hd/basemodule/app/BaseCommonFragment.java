/*
 * Lazy-loading fragment base: fetchData runs once the view is initiated, from onActivityCreated
 * and from every later setUserVisibleHint, with forceUpdate equal to the current visibility.
 * isDataInitiated is not set here.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.os.Bundle;

import org.fenratia.huijian.hd.basemodule.base.BaseFragment;

public abstract class BaseCommonFragment extends BaseFragment {

    protected boolean isVisibleToUser;
    protected boolean isViewInitiated;

    protected boolean isDataInitiated;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Before onActivityCreated nothing is fetched. After it, every call fetches: a visibility hint
     * of true leads to fetchData(true), and false leads to fetchData(false). The result is always
     * false.
     */
    public boolean prepareFetchData() {
        if (isVisibleToUser) {
            if (isViewInitiated) {
                fetchData(true);
            }
        }else{
            if(isViewInitiated){
                fetchData(false);
            }
        }
        return false;
    }

    /**
     * 懒加载
     * @param forceUpdate
     */
    public abstract void fetchData(boolean forceUpdate);


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }


}

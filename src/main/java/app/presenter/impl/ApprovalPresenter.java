package app.presenter.impl;

import ak.im.module.ApprovalDetailsBean;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.WorkflowManager;
import ak.im.ui.view.intfer.IApprovalDetailsView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One approval at the app server: its details, and its starter's expedite ("notify") and cancel.
 */
public class ApprovalPresenter {
    final IApprovalDetailsView view;
    final CompositeDisposable disposables = new CompositeDisposable();
    ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Object>> workflow;
    /**
     * My entry of the approval's "signatorys", as JSON; null when I have none.
     */
    String signatory;
    private final String workflowId;

    public ApprovalPresenter(IApprovalDetailsView view, String workflowId) {
        this.view = view;
        this.workflowId = workflowId;
    }

    public void getApprovalDetails() {
        WorkflowManager.Companion.getInstance().queryApprovalDetails(workflowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApprovalDetailsObserver(this, view.getIBaseActivity(), true));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void controlShowView(ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Object>> bean) {
        String me = AppConfigManager.getInstance().getUsername();
        boolean ongoing = "ongoing".equals(bean.getStatus());
        List<String> waiting = bean.getWaiting();
        boolean myTurn = "parallel".equals(bean.getApprovetype()) ? waiting.contains(me)
                : !waiting.isEmpty() && waiting.get(0).equals(me);
        view.showDetails((ApprovalDetailsBean.WorkflowBean) bean, ongoing && myTurn, ongoing && me.equals(bean.getAuthor()));
    }

    /**
     * action is the operate: "notify" (expedite) or "cancel"; users are not sent.
     */
    public void expediteApproval(String action, ArrayList<String> users) {
        WorkflowManager.Companion.getInstance().operateApproval(workflowId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApprovalActionObserver(this, view.getIBaseActivity(), true, action));
    }

    public void onDestroy() {
        disposables.clear();
    }
}

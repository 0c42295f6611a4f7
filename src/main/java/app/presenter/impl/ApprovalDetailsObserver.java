/*
 * Receives approval details for ApprovalPresenter and stores the workflow on the owner. It lets
 * the owner configure its view from the workflow, then keeps the signatory entry that belongs to
 * the logged-in user. Each subscription joins the owner's disposables. A failed load shows the
 * empty view after the base class has handled the error.
 */
package app.presenter.impl;

import ak.api.ApprovalDetailsObserverBase;
import ak.im.module.ApprovalDetailsBean;
import ak.im.sdk.manager.AppConfigManager;
import app.im.ui.activity.IBaseActivity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

class ApprovalDetailsObserver extends ApprovalDetailsObserverBase<ApprovalDetailsBean> {
	final ApprovalPresenter owner;

	ApprovalDetailsObserver(ApprovalPresenter owner, IBaseActivity activity, boolean isShowPGDialog) {
		super(activity, isShowPGDialog);
		this.owner = owner;
	}

	@Override
	protected void onHandleSuccess(ApprovalDetailsBean bean) {
		owner.workflow = bean.getWorkflow();
		if (null != owner.workflow) {
			owner.controlShowView(owner.workflow);
			// The workflow data is cast to a Gson LinkedTreeMap, and its "signatorys" value is a
			// JSON array string that fastjson parses below.
			String signatorys = (String) ((LinkedTreeMap) owner.workflow.getData()).get("signatorys");
			if (!TextUtils.isEmpty(signatorys)) {
				JSONArray jsonArray = JSON.parseArray(signatorys);
				String username = AppConfigManager.getInstance().getUsername();
				for (int i = 0; i < jsonArray.size(); i++) {
					// Every element is checked, so if several entries share the username the last
					// match is kept. The stored value is that element's JSON text, not the parsed
					// object.
					if (username.equals(jsonArray.getJSONObject(i).getString("username"))) {
						owner.signatory = jsonArray.getString(i);
					}
				}
			}
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
		owner.disposables.add(d);

	}

	@Override
	public void onError(@NotNull Throwable e) {
		super.onError(e);
		owner.view.showEmptyView();
	}
}

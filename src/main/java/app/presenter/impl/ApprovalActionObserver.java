/*
 * Handles the server reply to an approval action for ApprovalPresenter. A reply with one specific
 * return code is shown as an expedite error using its description. Any other reply is routed by
 * the action string to a view callback. Each subscription is added to the owner's disposables.
 */
package app.presenter.impl;

import ak.api.ApprovalDetailsObserverBase;
import ak.api.ApprovalResponse;
import app.im.ui.activity.IBaseActivity;

import io.reactivex.disposables.Disposable;

class ApprovalActionObserver extends ApprovalDetailsObserverBase<ApprovalResponse> {
	final ApprovalPresenter owner;
	final String action;

	ApprovalActionObserver(ApprovalPresenter owner, IBaseActivity activity, boolean isShowPGDialog, String action) {
		super(activity, isShowPGDialog);
		this.owner = owner;
		this.action = action;
	}

	@Override
	protected void onHandleSuccess(ApprovalResponse response) {
		if (response.getReturnCode() == 536871617) {
			owner.view.showExpediteError(response.getDescription());
		} else {
			// An action other than "notify" or "cancel" gets no view update when it succeeds.
			switch (action) {
				case "notify":
					owner.view.showNotifySuccess();
					break;
				case "cancel":
					owner.view.closePage();
					break;
				default:
			}
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
		owner.disposables.add(d);
	}
}

/*
 * Receives the sorted user list for NewVideoUserListActivity. On both success and error it closes
 * the progress dialog, and on success it refreshes the activity's contact adapter if one exists.
 */
package app.im.ui.activity;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class NewVideoUserListSubscriber extends BaseObserver<java.util.List<Object>> {
	final NewVideoUserListActivity activity;

	NewVideoUserListSubscriber(NewVideoUserListActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
	// The dialog is closed on failure too, so the screen is not left blocked after a sort error.
	activity.getIBaseActivity().dismissPGDialog();
		Logger.w("NewVideoUserListActivity","sort error");
	}

	@Override
	public void onNext(java.util.List<Object> userNames) {
	activity.getIBaseActivity().dismissPGDialog();
		// If the adapter has not been created, the result is dropped and only the dialog is
		// dismissed.
		if(activity.contactAdapter != null)
			activity.contactAdapter.refreshList(userNames);
	}
}

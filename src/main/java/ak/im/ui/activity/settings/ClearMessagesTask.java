/*
 * Deletes every stored message off the main thread and reports the outcome as a toast on the chat
 * settings screen. onPreExecute shows a progress dialog stored in the activity, doInBackground
 * maps the count returned by clearAllMsg to a Boolean, and onPostExecute dismisses that dialog,
 * then announces success with an event and a toast, or shows a failure toast.
 */
package ak.im.ui.activity.settings;

import app.im.StringRes;
import ak.im.sdk.manager.MessageManager;
import app.event.SetAllMessageEvent;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class ClearMessagesTask extends AsyncTask<Void,Void,Boolean> {

    final ConfirmClearListener confirmListener;

    ClearMessagesTask(ConfirmClearListener listener){
        confirmListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Names the worker thread so it can be told apart in logs and thread dumps.
        Thread.currentThread().setName("clear-msg");
        // 调用清空数据库
        int result = MessageManager.getInstance().clearAllMsg();
        Logger.i("ChatSettingActivity", "delete all message" + "," + "result:" + result);
        // -1 maps to false and 0 or more to true; any other negative value falls through to null.
        if (result == -1) {
            return false;
        } else if (result >= 0) {
            return true;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reaches the activity through the confirm listener and its owning click listener; the
        // dialog is stored there so onPostExecute can dismiss it.
        confirmListener.owner.activity.progressDialog = new ProgressDialog(confirmListener.owner.activity);
        confirmListener.owner.activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        confirmListener.owner.activity.progressDialog.dismiss();
        // null and false both end in the same failure toast.
        if (aBoolean == null) {
            confirmListener.owner.activity.getIBaseActivity().showToast(confirmListener.owner.activity.getString(StringRes.delete_all_message_failed));
        } else if (aBoolean) {
            // the home screen's session rows show the chats without their messages
            EventHelper.sendEvent(new SetAllMessageEvent());
            confirmListener.owner.activity.getIBaseActivity().showToast(confirmListener.owner.activity.getString(StringRes.delete_all_message_success));
        } else {
            confirmListener.owner.activity.getIBaseActivity().showToast(confirmListener.owner.activity.getString(StringRes.delete_all_message_failed));
        }
    }
}

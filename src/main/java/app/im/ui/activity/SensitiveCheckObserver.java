/*
 * Acts on the sensitive-content check of a file before it is sent. The progress dialog passed in
 * is always dismissed. A failed request sends the file anyway with no fail flag. With code "0",
 * the activity's sendTextCount, filled earlier by FileCheckResultObserver, picks an icon and
 * title: 0, 1 and 2 mean invalid, 3 means passed and sends at once, 4 means not passed and carries
 * the fail flag, and 6 means encrypted. Other values stop without sending. Flagged cases open a
 * confirmation dialog whose send button calls sendFileWithCheck.
 */
package app.im.ui.activity;

import app.im.DrawableIds;
import ak.im.module.ChatMessage;
import ak.im.module.CheckFileResult;
import app.im.DrawableRes;
import app.im.StringRes;
import ak.im.sdk.manager.AppConfigManager;
import im.ui.view.SensitiveContentDialog;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.net.Uri;

class SensitiveCheckObserver extends BaseObserver<CheckFileResult> {
    final BaseChatActivity activity;
    final SensitiveContentDialog dialog;
    final String fileId;
    final Uri uri;

    SensitiveCheckObserver(BaseChatActivity activity, SensitiveContentDialog dialog, String fileId, Uri uri) {
        this.activity = activity;
        this.dialog = dialog;
        this.fileId = fileId;
        this.uri = uri;
    }

    @Override
    public void onError(Throwable e) {
        // A tag on the reply view is the message being replied to, if any, and it is passed with
        // the file.
        ChatMessage message = this.activity.replyView.getTag() != null ? (ChatMessage) this.activity.replyView.getTag() : null;
        // An error does not block sending; the file goes out with the fail flag set to false.
        activity.sendFileWithCheck(fileId, message, this.uri, false);
        dialog.dismiss();
        Logger.d("jdoe", "error is " + e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onNext(CheckFileResult checkFileResult) {
        this.dialog.dismiss();
        ChatMessage message;
        String code = checkFileResult.getCode();
        // True when the server setting isSend_sensitive_file is false. It selects the "forbidden"
        // icon and wording and is passed to the dialog's setContent.
        final boolean isSendSensitive = !AppConfigManager.getInstance().getServer().isSend_sensitive_file();
        if ("0".equals(code)) {
            String title = "";
            int imgRes = 0;
            int type = 0;
            boolean isFail = false;

            // The value comes from the activity's count, not from checkFileResult itself.
            int res = this.activity.sendTextCount;
            // For example, res 1 with sending forbidden gives ic_delete and the
            // invalid-and-forbidden title; with sending allowed it gives the warning icon and the
            // plain invalid title.
            if (res == 0 || res == 1 || res == 2) {
                type = 1;
                if (isSendSensitive) {
                    imgRes = DrawableIds.ic_delete;
                    title = this.activity.getString(StringRes.sensitive_content_invalid_and_forbidden);
                } else {
                    imgRes = DrawableRes.s_warning;
                    title = this.activity.getString(StringRes.sensitive_content_invalid);
                }
            } else if (res == 3) {
                // type stays 0, so a passed file skips the dialog and is sent in the else branch
                // below.
                imgRes = DrawableIds.ic_selected_1;
                title = this.activity.getString(StringRes.sensitive_content_passed);
            } else if (res == 4) {
                type = 1;
                // Only result 4 sets the fail flag that sendFileWithCheck receives.
                isFail = true;
                if (isSendSensitive) {
                    imgRes = DrawableIds.ic_delete;
                    title = this.activity.getString(StringRes.sensitive_content_not_passed_and_forbidden);
                } else {
                    imgRes = DrawableRes.s_warning;
                    title = this.activity.getString(StringRes.sensitive_content_not_passed);
                }
            } else if (res == 6){
                type = 1;
                if (isSendSensitive) {
                    imgRes = DrawableIds.ic_delete;
                    title = this.activity.getString(StringRes.sensitive_content_encrypted_and_forbidden);
                } else {
                    imgRes = DrawableRes.s_warning;
                    title = this.activity.getString(StringRes.sensitive_content_encrypted);
                }
            }
            // Counts such as 5 or 7 leave imgRes at 0; they are logged and no file is sent.
            if (imgRes == 0) {
                Logger.d("BaseChatActivity", "result sensitive has some wrong");
                return;
            }
            if (type != 0) { //show tip dialog
                SensitiveContentDialog confirmDialog = new SensitiveContentDialog(this.activity, 1);
                // The dialog is shown before its content is set.
                confirmDialog.show();
                confirmDialog.setContent(title, imgRes, isSendSensitive);
                final String fileid = this.fileId;
                final Uri uri = this.uri;
                final boolean isFail2 = isFail;
                confirmDialog.setSendOnclickListener(view -> {
                    confirmDialog.dismiss();
                    // The reply target is read again when send is tapped, so a reply chosen or
                    // cleared meanwhile is respected.
                    ChatMessage message1 = activity.replyView.getTag() != null ? (ChatMessage) activity.replyView.getTag() : null;
                    activity.sendFileWithCheck(fileid, message1, uri, isFail2);
                });
                // The other button only closes the dialog, and the file is not sent.
                confirmDialog.setOnclickListener(view -> confirmDialog.dismiss());
            } else {
                message = this.activity.replyView.getTag() != null ? (ChatMessage) this.activity.replyView.getTag() : null;
                this.activity.sendFileWithCheck(this.fileId, message, this.uri, false);
            }
        } else {
            // A non-zero code is only logged, and the file is not sent.
            Logger.d("jdoe", "sensitive check failed: " + checkFileResult.getMsg());
        }
    }
}

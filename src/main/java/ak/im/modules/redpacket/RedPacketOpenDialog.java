/*
 * Builds and shows a dialog for an unopened red packet: it names the sender, and its open button
 * asks the red packet server to hand the packet to me. On success the dialog closes, the caller's
 * completion runs and the detail screen opens; on a refusal or an error only a toast is shown.
 */
package ak.im.modules.redpacket;

import ak.api.ApiProvider;
import ak.im.module.Group;
import ak.im.module.User;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.RxTransformers;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The closed red packet: who sent it, and the open button. Opening receives it at the red
 * packet server; when the server hands it over, the completion runs (tips message, status) and
 * the packet's details show.
 */
public class RedPacketOpenDialog {
    private static final String TAG = "RedPacketOpenDialog";

    public static Dialog newInstance(IBaseActivity iBase, Group group, RedPacketMessageBody body, Function0<Unit> completion) {
        Activity activity = iBase.getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(activity.getLayoutInflater().inflate(LayoutRes.dialog_red_packet_open, null));
        User creater = UserManager.getInstance().getUserInfoByName(body.getCreater());
        // The same nickname fallback as RedPackageDetailActivity.nameOf.
        String name = creater == null || TextUtils.isEmpty(creater.getNickName()) ? body.getCreater() : creater.getNickName();
        ((TextView) dialog.findViewById(ResourceIds.mTVShowName)).setText(activity.getString(StringRes.red_packet_of_x, name));
        ((TextView) dialog.findViewById(ResourceIds.mTVTitle)).setText(StringRes.red_packet_default_title);
        dialog.findViewById(ResourceIds.mIVDelete).setOnClickListener(v -> dialog.dismiss());
        View open = dialog.findViewById(ResourceIds.mIVOpen);
        open.setOnClickListener(v -> {
            // Disabling the button before the request stops a second tap from sending another
            // receive for the same wallet id.
            open.setEnabled(false);
            ApiProvider.getWealedgerAPI().pocketReceive(body.getWalletid())
                    .compose(RxTransformers.applyObservableAsync())
                    .subscribe(result -> {
                        // The dialog is dismissed first in every outcome, so the disabled button
                        // is never used again.
                        dialog.dismiss();
                        if (result.getReturnCode() == 0) {
                            // completion runs before the detail screen starts, so the caller's
                            // status and tips updates come first.
                            completion.invoke();
                            RedPackageDetailActivity.start(activity, group == null ? null : group.getSimpleName(), body);
                        } else {
                            iBase.showToast(result.getDescription());
                        }
                    }, e -> {
                        dialog.dismiss();
                        Logger.w(TAG, "receive failed:" + e.getMessage());
                        iBase.showToast(StringRes.red_packet_server_unavailable);
                    });
        });
        dialog.show();
        return dialog;
    }
}

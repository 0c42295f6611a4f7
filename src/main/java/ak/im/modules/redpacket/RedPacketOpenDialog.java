package ak.im.modules.redpacket;

import ak.api.ApiProvider;
import ak.im.module.Group;
import ak.im.uitls.RxTransformers;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.Logger;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks whether to open a red packet; opening it receives it at the red-packet server, and then
 * the completion runs.
 */
public class RedPacketOpenDialog {

    public static void newInstance(IBaseActivity iBase, Group group, RedPacketMessageBody body, Function0<Unit> completion) {
        new AlertDialog.Builder(iBase.getActivity())
                .setTitle(group == null ? body.getCreater() : group.getNickName())
                .setMessage(StringRes.open_red_packet)
                .setPositiveButton(StringRes.ensure, (d, w) -> ApiProvider.getWealedgerAPI()
                        .pocketReceive(body.getWalletid())
                        .compose(RxTransformers.applyObservableAsync())
                        .subscribe(result -> {
                            if (result.getReturnCode() == 0) {
                                completion.invoke();
                            } else {
                                iBase.showToast(result.getDescription());
                            }
                        }, e -> Logger.w("RedPacketOpenDialog", "receive failed:" + e.getMessage())))
                .setNegativeButton(StringRes.cancel, null)
                .show();
    }
}

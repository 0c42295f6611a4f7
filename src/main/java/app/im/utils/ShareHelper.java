package app.im.utils;

import ak.application.AKApplication;
import app.im.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares the app with others through another app (a text message, a mail ...): an invitation to
 * the app, naming my ID when I have one so that they can add me.
 */
public class ShareHelper {
    private final Activity activity;
    private final Context context;

    public ShareHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Starts the share; with chooser the user picks the app each time, otherwise the system's
     * default for text is used. akeyId may be empty.
     */
    public void startShare(boolean chooser, String akeyId) {
        String text = TextUtils.isEmpty(akeyId)
                ? context.getString(StringRes.share_app_x, AKApplication.getAppName())
                : context.getString(StringRes.share_my_id_x_y, AKApplication.getAppName(), akeyId);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Logger.i("ShareHelper", "share:" + text);
        activity.startActivity(chooser ? Intent.createChooser(send, context.getString(StringRes.home_share)) : send);
    }
}

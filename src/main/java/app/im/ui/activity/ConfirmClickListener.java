package app.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The note is given: it goes back with the user or group it is for ("ver_tips_key",
 * "aim_user") when it is short enough.
 */
class ConfirmClickListener implements View.OnClickListener {

    final TipsInputActivity activity;

    ConfirmClickListener(TipsInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isRemarkLengthValid()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("ver_tips_key", activity.tipsEdit.getText().toString());
        data.putExtra("aim_user", activity.userJid);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

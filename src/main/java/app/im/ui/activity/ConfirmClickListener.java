package app.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Hands the note (ver_tips_key) for the target (aim_user) back to the screen that asked, when
 * it is short enough.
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
        data.putExtra("ver_tips_key", activity.tipsEdit.getText().toString().trim());
        data.putExtra("aim_user", activity.userJid);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

package app.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Leaves the note screen without a note.
 */
class TitleBackClickListener implements View.OnClickListener {
    final TipsInputActivity activity;

    TitleBackClickListener(TipsInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}

/*
 * Cancel action for ModifyAsimIdActivity. It reports RESULT_CANCELED with an empty, non-null
 * Intent to the caller and finishes the activity.
 */
package app.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ModifyAsimIdCancelListener implements View.OnClickListener {
    final ModifyAsimIdActivity activity;

    ModifyAsimIdCancelListener(ModifyAsimIdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}

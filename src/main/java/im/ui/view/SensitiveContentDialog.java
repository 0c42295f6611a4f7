package im.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Shown while a document is checked for sensitive content before it is sent; its button cancels
 * the check.
 */
public class SensitiveContentDialog extends Dialog {

    private final Button cancelButton;

    public SensitiveContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(context));
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        layout.addView(cancelButton);
        setContentView(layout);
        setCancelable(false);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}

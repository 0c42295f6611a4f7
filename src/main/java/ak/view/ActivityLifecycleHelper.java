/*
 * A dialog that builds its own layout in code: a white rounded panel with a hidden title, an
 * indeterminate spinner and a hint line. The window background is transparent, so only the rounded
 * panel shows. setTitle shows the title line only when the text is non-empty. The hint text can be
 * changed and read back while the dialog is showing.
 */
package ak.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The screen's progress dialog: a spinning ring over a hint text, with an optional title. It is
 * not cancelable unless setCancelable(true) is called.
 */
public class ActivityLifecycleHelper extends Dialog {

    private final TextView titleView;
    private final TextView hintView;

    public ActivityLifecycleHelper(Activity activity) {
        super(activity);
        // This must come before setContentView; Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the rounded white panel show as the dialog's only visible
        // shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the next line, this keeps the back key and outside taps from closing the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int pad = dp(20);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        // The title starts hidden, so a dialog without a title shows only the spinner and the
        // hint.
        titleView.setVisibility(TextView.GONE);
        root.addView(titleView);

        ProgressBar ring = new ProgressBar(activity);
        ring.setIndeterminate(true);
        root.addView(ring);

        hintView = new TextView(activity);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hintView.setTextColor(Color.parseColor("#666666"));
        // The top padding puts a gap between the spinner and the hint.
        hintView.setPadding(0, dp(12), 0, 0);
        root.addView(hintView);

        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the line again, so no blank space is left above the spinner.
        titleView.setVisibility(title == null || title.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }

    public String getHintText() {
        return hintView.getText().toString();
    }

    public void setHintText(String hintText) {
        hintView.setText(hintText);
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen and truncates; for example, 20 dp at density 1.5
        // gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}

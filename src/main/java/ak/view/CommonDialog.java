/*
 * Builds the whole dialog layout in code as a white, rounded vertical column. The column holds the
 * title, the message, a frame for a custom view and a row of two equal-width buttons, and each
 * part stays hidden until its setter fills it. Setters only change those views and the wrapped
 * Dialog. show() displays the dialog and only then sizes its window, so a width set before show()
 * is used. All sizes go through dp(), so they scale with screen density.
 */
package ak.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The app's alert box: an optional title, a message (or tip), an optional custom view and up to
 * two buttons. Setters return the dialog so calls can be chained. The buttons do not close the
 * dialog by themselves: their listeners call dismiss().
 */
public class CommonDialog {
    private static final int TITLE_COLOR = Color.parseColor("#333333");
    private static final int MESSAGE_COLOR = Color.parseColor("#666666");
    private static final int POSITIVE_COLOR = Color.parseColor("#3c98ff");
    private static final int NEGATIVE_COLOR = Color.parseColor("#999999");

    private final Context context;
    /**
     * The wrapped platform dialog; showing, cancelling and dismissing all go to it.
     */
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customLayout;
    private final LinearLayout buttonLayout;
    private final TextView negativeButton;
    private final TextView positiveButton;
    // window width in dp; 0 means 80% of the screen width
    private int viewWidth = 0;

    public CommonDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, since a window feature can't be requested once content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        titleView = newText(17, TITLE_COLOR);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // There is no bottom padding, so the gap to the message is the message's own 20dp top
        // padding.
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        root.addView(titleView, matchWrap());

        messageView = newText(15, MESSAGE_COLOR);
        messageView.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(messageView, matchWrap());

        customLayout = new FrameLayout(context);
        customLayout.setVisibility(View.GONE);
        root.addView(customLayout, matchWrap());

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setVisibility(View.GONE);
        negativeButton = newButton(NEGATIVE_COLOR);
        positiveButton = newButton(POSITIVE_COLOR);
        // Zero width with weight 1 splits the row evenly. A button that was never set stays GONE
        // and takes no share, so a single button fills the whole row.
        buttonLayout.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttonLayout.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttonLayout, matchWrap());

        // Title and message start hidden; setText shows each one only when it gets non-empty text.
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        dialog.setContentView(root);
    }

    public CommonDialog setTitle(String title) {
        setText(titleView, title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        // setMessage and setTip share messageView, so whichever is called last decides both the
        // alignment and the text.
        messageView.setGravity(Gravity.START);
        setText(messageView, message);
        return this;
    }

    /**
     * A short centred message, for dialogs without a title.
     */
    public CommonDialog setTip(String tip) {
        messageView.setGravity(Gravity.CENTER);
        setText(messageView, tip);
        return this;
    }

    /**
     * Shows view in place of any earlier custom view.
     */
    public CommonDialog setView(View view) {
        customLayout.removeAllViews();
        // Detaches the view from any former parent first, since adding a view that still has a
        // parent throws IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        customLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setContentView(View view) {
        return setView(view);
    }

    /**
     * The window width in dp.
     */
    public CommonDialog setViewWidth(int widthDp) {
        viewWidth = widthDp;
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Passing -1 makes setButton fall back to POSITIVE_COLOR.
        return setPositiveButton(text, -1, listener);
    }

    /**
     * colorRes is a color resource; -1 keeps the default color.
     */
    public CommonDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(positiveButton, text, listener, colorRes, POSITIVE_COLOR);
        return this;
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener, -1);
    }

    /**
     * colorRes is a color resource; -1 keeps the default color.
     */
    public CommonDialog setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
        setButton(negativeButton, text, listener, colorRes, NEGATIVE_COLOR);
        return this;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the root's rounded white drawable show its
            // corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: with viewWidth 0 on a 1080-pixel-wide screen the window is 864 pixels wide;
            // with viewWidth 300 at density 2 it is 600 pixels wide. The height always wraps the
            // content.
            int width = viewWidth > 0 ? dp(viewWidth)
                    : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        // The guard makes a repeated dismiss(), or one before show(), do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setButton(TextView button, String text, View.OnClickListener listener, int colorRes, int defaultColor) {
        button.setText(text);
        // -1 is the sentinel for the default color; any other value is looked up as a color
        // resource.
        button.setTextColor(colorRes == -1 ? defaultColor : ContextCompat.getColor(context, colorRes));
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        // Setting either button reveals the whole row; the row stays GONE while no button has been
        // set.
        buttonLayout.setVisibility(View.VISIBLE);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view, so it takes no room in the column.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TextView newText(int sp, int color) {
        TextView tv = new TextView(context);
        // setTextSize with a single float takes the size in sp.
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private TextView newButton(int color) {
        TextView tv = newText(16, color);
        tv.setGravity(Gravity.CENTER);
        // Buttons start GONE; setButton reveals each one.
        tv.setVisibility(View.GONE);
        return tv;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float dp) {
        // Example: dp(20) at density 1.5 is 20 × 1.5 + 0.5 = 30.5, truncated to 30 pixels.
        return ViewUtils.dp2px(dp, context);
    }
}

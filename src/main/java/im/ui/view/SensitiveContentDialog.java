package im.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shown while a document is checked for sensitive content before it is sent; its button cancels
 * the check. With the result set it shows the result, and a send button when the file may go.
 */
public class SensitiveContentDialog extends Dialog {

    private final Button cancelButton;

    private final ProgressBar progressBar;

    private final ImageView resultImage;

    private final TextView resultText;

    private final Button sendButton;

    public SensitiveContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        resultImage = new ImageView(context);
        resultImage.setVisibility(View.GONE);
        layout.addView(resultImage);
        resultText = new TextView(context);
        resultText.setVisibility(View.GONE);
        layout.addView(resultText);
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        sendButton.setVisibility(View.GONE);
        layout.addView(sendButton);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        layout.addView(cancelButton);
        setContentView(layout);
        setCancelable(false);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Shows the result of the check; canSend shows the send button.
     */
    public void setContent(String title, int imgRes, boolean canSend) {
        progressBar.setVisibility(View.GONE);
        resultImage.setImageResource(imgRes);
        resultImage.setVisibility(View.VISIBLE);
        resultText.setText(title);
        resultText.setVisibility(View.VISIBLE);
        sendButton.setVisibility(canSend ? View.VISIBLE : View.GONE);
    }

    public void setSendOnclickListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }
}

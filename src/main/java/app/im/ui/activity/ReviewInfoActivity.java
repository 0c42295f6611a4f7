package app.im.ui.activity;

import app.im.StringRes;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The review of a group message: opened with the review's id ("review_id") and the group
 * ("aim_group").
 */
public class ReviewInfoActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(StringRes.review_x_of_group_x, getIntent().getStringExtra("review_id"),
                getIntent().getStringExtra("aim_group")));
        setContentView(text);
    }
}

package app.im.ui.activity;

import app.im.StringRes;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The vote of a group message: opened with the vote's id ("vote_id") and the group ("aim_group").
 */
public class VoteInfoActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(StringRes.vote_x_of_group_x, getIntent().getStringExtra("vote_id"),
                getIntent().getStringExtra("aim_group")));
        setContentView(text);
    }
}

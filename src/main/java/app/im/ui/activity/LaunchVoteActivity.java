/*
 * Form for launching a vote in the group named by the "aim_group" extra. The subject's text
 * changes go to VoteTitleWatcher, and the package-visible titleEmpty flag gates launching. Option
 * fields are EditTexts added to optionsView, two at the start and more on demand up to a cap, and
 * a tap toggles single or multiple choice. A receiver for the group list refresh action is
 * registered in onCreate and unregistered in onDestroy, and refresh() closes the screen when the
 * group is no longer known. launch() collects the filled options, needs at least two, and calls
 * launchMucVote asynchronously, closing on success.
 */
package app.im.ui.activity;

import ak.im.sdk.manager.GroupManager;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.uitls.RxTransformers;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;

/**
 * 发起投票: the subject, two or more options and whether one or several may be chosen, for the
 * group of the "aim_group" extra (its simple name). The server posts the vote into the group.
 */
public class LaunchVoteActivity extends SwipeBackActivity {

    /**
     * Counts option fields, whether filled or blank.
     */
    private static final int MAX_OPTIONS = 10;

    /**
     * Starts true, so launching before any subject is entered is refused.
     */
    boolean titleEmpty = true;
    private String groupName;
    /**
     * False means single choice; each tap on the type row flips it.
     */
    private boolean multiple;
    private EditText subjectView;
    private LinearLayout optionsView;
    private TextView typeView;
    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver receiver = new VoteRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_launch_vote);
        groupName = getIntent().getStringExtra("aim_group");
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.launch_vote);
        title.setOnClickListener(v -> finish());
        subjectView = findViewById(ResourceIds.et_vote_subject);
        subjectView.setHint(StringRes.vote_subject_hint);
        RxTextView.textChanges(subjectView).as(bindAutoDispose()).subscribe(new VoteTitleWatcher(this));
        optionsView = findViewById(ResourceIds.vote_options_view);
        // Two fields at the start, because launch() needs at least two filled options.
        addOption();
        addOption();
        TextView addView = findViewById(ResourceIds.tv_vote_option);
        addView.setText(StringRes.add_vote_option);
        addView.setOnClickListener(v -> {
            // Once 10 fields exist, further taps do nothing, even when some fields are blank.
            if (optionsView.getChildCount() < MAX_OPTIONS) {
                addOption();
            }
        });
        typeView = findViewById(ResourceIds.tv_vote_type);
        findViewById(ResourceIds.vote_type_set).setOnClickListener(v -> {
            multiple = !multiple;
            showType();
        });
        showType();
        TextView launch = findViewById(ResourceIds.btn_launch_vote);
        launch.setText(StringRes.launch_vote);
        launch.setOnClickListener(v -> launch());
        IntentFilter filter = new IntentFilter(AppConstants.refreshGroupListAction);
        registerReceiver(receiver, filter);
        // Checks the group once at opening, so a group already gone closes the screen at once.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Registration happens in onCreate before any early finish, so this unregister has a
        // matching registration.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void addOption() {
        EditText option = new EditText(this);
        // Hints are numbered from the child count, so the third field added shows 3 in the option
        // hint.
        option.setHint(getString(StringRes.vote_option_x, optionsView.getChildCount() + 1));
        option.setSingleLine();
        optionsView.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void showType() {
        typeView.setText(multiple ? StringRes.vote_multiple_choice : StringRes.vote_single_choice);
    }

    /**
     * The group may have gone (I left it or it was dismissed): then there is nothing to vote in.
     */
    void refresh() {
        if (GroupManager.getInstance().getGroupBySimpleName(groupName) == null) {
            showToast(StringRes.invalid_vote_group);
            finish();
        }
    }

    private void launch() {
        if (titleEmpty) {
            showToast(StringRes.vote_subject_empty);
            return;
        }
        ArrayList<String> options = new ArrayList<>();
        // Every child is a field from addOption. Blank or whitespace-only entries are skipped and
        // order is kept: "A", "", "B" yields [A, B].
        for (int i = 0; i < optionsView.getChildCount(); i++) {
            String text = ((EditText) optionsView.getChildAt(i)).getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                options.add(text);
            }
        }
        // Fewer than two filled options are refused, however many fields exist.
        if (options.size() < 2) {
            showToast(StringRes.vote_options_too_few);
            return;
        }
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        GroupManager.getInstance().launchMucVote(groupName, subjectView.getText().toString().trim(), options, multiple)
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(response -> {
                    getIBaseActivity().dismissPGDialog();
                    // A returnCode of 0 closes the screen after a success toast; any other code
                    // toasts the server's description and keeps the form.
                    if (response.getResult().getReturnCode() == 0) {
                        showToast(StringRes.vote_success);
                        finish();
                    } else {
                        showToast(response.getResult().getDescription());
                    }
                }, e -> {
                    getIBaseActivity().dismissPGDialog();
                    // Any error keeps the form open with a failure toast.
                    showToast(StringRes.vote_failed);
                });
    }
}

/*
 * Shows a group review and submits the current user's scores. onCreate reads the review id and the
 * group name from the intent, registers a receiver for review-update broadcasts and the event bus,
 * then calls refreshReviewInfo. That method queries GroupManager and passes the resulting
 * MucReviewInfo to showReview. showReview sums the scores of all records, collects the user's own
 * scores, and fills the header and the index list. Once the user has any score, grading is locked
 * and the submit button hidden. submit checks each score against its maximum, sends the adapter's
 * items, and redraws from the returned info.
 */
package app.im.ui.activity;

import ak.im.module.ReviewIndexItem;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.adapter.ReviewInfoIndexAdapter;
import ak.im.uitls.RxTransformers;
import app.event.MucReviewDestroyEvent;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群评审: the review of a group message (extras "review_id" and "aim_group", the group's simple
 * name). Each member scores every index once, within its range; the scores given so far and the
 * average total show to all.
 */
public class ReviewInfoActivity extends SwipeBackActivity {
    private static final String TAG = "ReviewInfoActivity";

    private String reviewId;
    private String groupName;
    /**
     * The last review shown. submit does nothing until the first successful query has set it.
     */
    private Akeychat.MucReviewInfo info;
    private ReviewInfoIndexAdapter adapter;
    private TextView subjectView, launcherView, countView, totalView, reviewButton;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver receiver = new ReviewInfoReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_review_info);
        reviewId = getIntent().getStringExtra("review_id");
        groupName = getIntent().getStringExtra("aim_group");
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.group_review);
        title.setOnClickListener(v -> finish());
        subjectView = findViewById(ResourceIds.tv_review_subject);
        launcherView = findViewById(ResourceIds.tv_review_launcher);
        countView = findViewById(ResourceIds.tv_review_count);
        totalView = findViewById(ResourceIds.tv_review_total);
        RecyclerView list = findViewById(ResourceIds.rv_review_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReviewInfoIndexAdapter(this, new ArrayList<>());
        list.setAdapter(adapter);
        reviewButton = findViewById(ResourceIds.btn_review);
        reviewButton.setText(StringRes.submit_review);
        reviewButton.setOnClickListener(v -> submit());
        registerReceiver(receiver, new IntentFilter(AppConstants.mucReviewUpdateAction));
        EventHelper.register(this);
        refreshReviewInfo();
    }

    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    void refreshReviewInfo() {
        GroupManager.getInstance().queryMucReview(groupName, reviewId)
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(response -> {
                    // A nonzero return code shows the server's description and closes the screen,
                    // since there is nothing valid to display.
                    if (response.getResult().getReturnCode() != 0) {
                        showToast(response.getResult().getDescription());
                        finish();
                        return;
                    }
                    showReview(response.getInfo());
                }, e -> Logger.w(TAG, "query review failed:" + e.getMessage()));
    }

    /** A review message destroyed in the group takes its review with it. */
    public void onEventMainThread(MucReviewDestroyEvent event) {
        if (TextUtils.equals(event.getReviewId(), reviewId)) {
            showToast(StringRes.review_destroyed);
            finish();
        }
    }

    private void showReview(Akeychat.MucReviewInfo review) {
        info = review;
        String me = UserManager.getInstance().getUserMe().getName();
        Map<String, String> mine = new HashMap<>();
        // Adds every item of every record, so dividing by the record count gives the average total
        // per reviewer. For example, records scored 3+4 and 5+2 give 14 / 2 = 7.0.
        double sum = 0;
        for (Akeychat.MucReviewRecord record : review.getRecordsList()) {
            for (Akeychat.MucReviewItem item : record.getItemsList()) {
                sum += parse(item.getCurrentScore());
                // Only the current user's record fills mine, keyed by item id so it can be matched
                // to the indexes below.
                if (me.equals(record.getReviewer())) {
                    mine.put(item.getItemId(), item.getCurrentScore());
                }
            }
        }
        // Any saved score counts as already reviewed: grading is switched off and the button
        // hidden, so a user scores at most once.
        boolean reviewed = !mine.isEmpty();
        List<ReviewIndexItem> items = new ArrayList<>();
        for (Akeychat.MucReviewIndex index : review.getIndexesList()) {
            ReviewIndexItem item = new ReviewIndexItem(index.getItemId(), index.getIndex(), index.getMaxScore());
            // The value is null for an index the user has not scored, which leaves that row's
            // score empty.
            item.setCurScore(mine.get(index.getItemId()));
            items.add(item);
        }
        subjectView.setText(review.getSubject());
        launcherView.setText(getString(StringRes.review_launched_by_x, VoteInfoActivity.displayName(review.getLauncher())));
        // The denominator is reviewed plus unreviewed: 3 records and 2 pending reviewers show "3
        // of 5".
        int done = review.getRecordsCount();
        countView.setText(getString(StringRes.review_x_of_x_reviewed, done, done + review.getUnreviewedCount()));
        // With no records the average would be 0/0, so the field is left blank. The value is
        // formatted with one decimal in the default locale.
        totalView.setText(done == 0 ? "" : getString(StringRes.review_average_x, String.format("%.1f", sum / done)));
        adapter.setAllowGrade(!reviewed);
        adapter.refreshData(items);
        reviewButton.setVisibility(reviewed ? View.GONE : View.VISIBLE);
    }

    /**
     * A null or unparsable score counts as 0, both in the sum and in the maximum checks.
     */
    private static double parse(String score) {
        try {
            return Double.parseDouble(score);
        } catch (Exception e) {
            return 0;
        }
    }

    private void submit() {
        if (info == null) {
            return;
        }
        for (ReviewIndexItem item : adapter.getMList()) {
            String score = item.getCurScore();
            // Stops at the first bad index. With a maximum of "10", "12" fails, "7.5" fails
            // because isDigitsOnly rejects the dot, and "0" passes. An unparsable maximum parses
            // as 0, so any score above 0 fails.
            if (TextUtils.isEmpty(score) || !TextUtils.isDigitsOnly(score) || parse(score) > parse(item.getMaxScore())) {
                showToast(getString(StringRes.review_score_x_out_of_range, item.getIndex()));
                return;
            }
        }
        // The items are read from the adapter only after every score has passed the check above.
        List<Akeychat.MucReviewItem> items = adapter.getProtoReviewItemList();
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        GroupManager.getInstance().submitMucReview(groupName, reviewId, items)
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(response -> {
                    getIBaseActivity().dismissPGDialog();
                    getIBaseActivity().closeInput();
                    // On success the screen is redrawn from the returned info. Once that info
                    // holds the user's record, grading locks and the button hides.
                    if (response.getResult().getReturnCode() == 0) {
                        showToast(StringRes.vote_success);
                        showReview(response.getInfo());
                    } else {
                        showToast(response.getResult().getDescription());
                    }
                }, e -> {
                    getIBaseActivity().dismissPGDialog();
                    showToast(StringRes.vote_failed);
                });
    }
}

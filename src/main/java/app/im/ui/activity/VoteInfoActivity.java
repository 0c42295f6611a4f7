/*
 * Shows one group vote and lets the current user choose options and submit or change a vote.
 * refreshVoteInfo queries the vote and hands a successful reply to showVote, which stores it in
 * info, rebuilds chosen from the options whose voters include me, and updates the header views and
 * the OptionAdapter. Taps on rows go through toggle, which edits chosen under the single- or
 * multiple-choice rule. The vote button calls vote, which sends chosen in tap order and uses the
 * voted flag to pick between a change and a first submission. A broadcast receiver and an event
 * subscription live from onCreate to onDestroy.
 */
package app.im.ui.activity;

import ak.im.module.User;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.RxTransformers;
import app.event.MucVoteDestroyEvent;
import app.im.AppConstants;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 投票详情: the vote of a group message (extras "vote_id" and "aim_group", the group's simple
 * name). A member picks one option (or several in a multiple-choice vote) and votes; after that
 * the choice may be modified while the vote runs. Changes by others arrive as the server's
 * muc_vote notice and show at once.
 */
public class VoteInfoActivity extends SwipeBackActivity {
    private static final String TAG = "VoteInfoActivity";

    /** The options list: focus leaves it once a vote is sent. */
    View inputView;
    private String voteId;
    private String groupName;
    /**
     * The latest vote from the server; it is null until the first reply, which is why vote and
     * getItemCount check it.
     */
    private Akeychat.MucVoteInfo info;
    /**
     * Ticked option ids; the LinkedHashSet keeps tap order without duplicates, and that order is
     * the order sent.
     */
    private final Set<String> chosen = new LinkedHashSet<>();
    /**
     * Whether the server lists me among the voters of any option; it sets the button label and the
     * kind of submission.
     */
    private boolean voted;
    private TextView subjectView, launcherView, typeView, votedView, totalView, voteButton;
    private final OptionAdapter adapter = new OptionAdapter();
    /**
     * Registered in onCreate for the vote update action and unregistered in onDestroy.
     */
    private final BroadcastReceiver receiver = new VoteInfoReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_vote_info);
        voteId = getIntent().getStringExtra("vote_id");
        groupName = getIntent().getStringExtra("aim_group");
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.group_vote);
        title.setOnClickListener(v -> finish());
        subjectView = findViewById(ResourceIds.tv_vote_subject);
        launcherView = findViewById(ResourceIds.tv_vote_launcher);
        typeView = findViewById(ResourceIds.tv_vote_type);
        votedView = findViewById(ResourceIds.tv_had_voted);
        totalView = findViewById(ResourceIds.tv_vote_total);
        RecyclerView list = findViewById(ResourceIds.rv_vote_info);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        inputView = list;
        TextView result = findViewById(ResourceIds.tv_check_vote_status);
        result.setText(StringRes.check_vote_result);
        // Opens the result screen with the same two extras this screen was started with.
        result.setOnClickListener(v -> {
            Intent intent = new Intent(this, VoteDetailActivity.class);
            intent.putExtra("vote_id", voteId);
            intent.putExtra("aim_group", groupName);
            startActivity(intent);
        });
        voteButton = findViewById(ResourceIds.btn_vote);
        voteButton.setOnClickListener(v -> vote());
        registerReceiver(receiver, new IntentFilter(AppConstants.mucVoteUpdateAction));
        EventHelper.register(this);
        // Only the first load shows the progress dialog; refreshVoteInfo() without an argument
        // refreshes silently.
        refreshVoteInfo(true);
    }

    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    void refreshVoteInfo() {
        refreshVoteInfo(false);
    }

    void refreshVoteInfo(boolean showLoading) {
        if (showLoading) {
            getIBaseActivity().showPGDialog(StringRes.please_wait);
        }
        GroupManager.getInstance().queryMucVote(groupName, voteId)
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(response -> {
                    // The dialog is dismissed on every reply, even after a refresh that never
                    // showed it.
                    getIBaseActivity().dismissPGDialog();
                    if (response.getResult().getReturnCode() != 0) {
                        showToast(response.getResult().getDescription());
                        // A refused query closes the screen after the toast.
                        finish();
                        return;
                    }
                    showVote(response.getInfo());
                }, e -> {
                    // A failed query only toasts; the screen keeps whatever it showed before.
                    getIBaseActivity().dismissPGDialog();
                    Logger.w(TAG, "query vote failed:" + e.getMessage());
                    showToast(StringRes.vote_failed);
                });
    }

    /** A vote message destroyed in the group takes its vote with it. */
    public void onEventMainThread(MucVoteDestroyEvent event) {
        // TextUtils.equals accepts null ids; only this screen's own vote closes it.
        if (TextUtils.equals(event.getVoteId(), voteId)) {
            showToast(StringRes.vote_destroyed);
            finish();
        }
    }

    /**
     * An unknown user, or one without a nickname, is shown by username; VoteDetailActivity uses
     * this too.
     */
    static String displayName(String username) {
        User user = UserManager.getInstance().getUserInfoByName(username);
        return user == null || TextUtils.isEmpty(user.getNickName()) ? username : user.getNickName();
    }

    private void showVote(Akeychat.MucVoteInfo vote) {
        info = vote;
        String me = UserManager.getInstance().getUserMe().getName();
        // Rebuilt from the server on each reply, so any unsent ticks are dropped.
        chosen.clear();
        int voters = 0;
        // Counts distinct voters over all options, so a member who votes for two options counts
        // once; for example, voters [a,b] and [b,c] give 3.
        Set<String> all = new LinkedHashSet<>();
        for (Akeychat.MucVoteOption option : vote.getOptionsList()) {
            if (option.getVotersList().contains(me)) {
                chosen.add(option.getOptionId());
            }
            all.addAll(option.getVotersList());
        }
        voters = all.size();
        voted = !chosen.isEmpty();
        subjectView.setText(vote.getSubject());
        launcherView.setText(getString(StringRes.vote_launched_by_x, displayName(vote.getLauncher())));
        typeView.setText(vote.getMultiple() ? StringRes.vote_multiple_choice : StringRes.vote_single_choice);
        votedView.setText(vote.getClosed() ? StringRes.vote_closed : voted ? StringRes.vote_had_voted : StringRes.vote_not_voted);
        totalView.setText(getString(StringRes.vote_x_of_x_voted, voters, vote.getMemberCount()));
        voteButton.setText(voted ? StringRes.modify_vote : StringRes.vote);
        // Closing is also enforced in vote and toggle, not only through this button.
        voteButton.setEnabled(!vote.getClosed());
        adapter.notifyDataSetChanged();
    }

    private void vote() {
        // Nothing is sent before the first reply or after the vote closes.
        if (info == null || info.getClosed()) {
            return;
        }
        if (chosen.isEmpty()) {
            showToast(StringRes.vote_choose_one);
            return;
        }
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        List<String> ids = new ArrayList<>(chosen);
        // The last argument follows voted: true changes an earlier vote and false submits a first
        // one, each with its own observer.
        if (voted) {
            GroupManager.getInstance().submitMucVote(groupName, voteId, ids, true)
                    .compose(RxTransformers.applyObservableAsync())
                    .as(bindAutoDispose())
                    .subscribe(new VoteModifyObserver(this));
        } else {
            GroupManager.getInstance().submitMucVote(groupName, voteId, ids, false)
                    .compose(RxTransformers.applyObservableAsync())
                    .as(bindAutoDispose())
                    .subscribe(new VoteSubmitObserver(this));
        }
    }

    private void toggle(Akeychat.MucVoteOption option) {
        // info is not null here, because rows exist only when getItemCount counts info's options.
        if (info.getClosed()) {
            return;
        }
        String id = option.getOptionId();
        // Tapping a ticked option unticks it. In a single-choice vote, ticking clears the others
        // first: chosen {A} plus a tap on B gives {B}, while a multiple-choice vote gives {A, B}.
        if (chosen.contains(id)) {
            chosen.remove(id);
        } else {
            if (!info.getMultiple()) {
                chosen.clear();
            }
            chosen.add(id);
        }
        // Every row is rebound, so a tick cleared by the single-choice rule also disappears.
        adapter.notifyDataSetChanged();
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.vote_option_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows read from info by position, so they follow the server's option order.
            Akeychat.MucVoteOption option = info.getOptions(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(ResourceIds.tv_vote_op_name)).setText(option.getName());
            ((TextView) item.findViewById(ResourceIds.tv_vote_op_count)).setText(
                    getString(StringRes.vote_x_ticket, option.getVotersCount()));
            ((ImageView) item.findViewById(ResourceIds.iv_vote_type_select)).setImageResource(
                    chosen.contains(option.getOptionId()) ? DrawableIds.alert_select_icon : DrawableIds.alert_unselect_icon);
            // Set again on each bind, so a recycled row toggles the option it now shows.
            item.setOnClickListener(v -> toggle(option));
        }

        @Override
        public int getItemCount() {
            // No rows before the first reply arrives.
            return info == null ? 0 : info.getOptionsCount();
        }
    }
}

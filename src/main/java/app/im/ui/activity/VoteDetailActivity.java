/*
 * Shows the result of a group vote: each option with its vote count and voter names, and the
 * members who have not voted. onCreate makes a single queryMucVoteResult request for the
 * "aim_group" and "vote_id" extras and shows a progress dialog that hideLoading dismisses.
 * showVoteResult turns a reply into the options list that the anonymous adapter reads and into the
 * text about unvoted members. Names appear through VoteInfoActivity.displayName.
 */
package app.im.ui.activity;

import ak.im.sdk.manager.GroupManager;
import ak.im.uitls.RxTransformers;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票结果: per option of the vote (extras "vote_id", "aim_group") its votes and voters, and the
 * members who have not voted yet.
 */
public class VoteDetailActivity extends SwipeBackActivity {

    /**
     * The adapter's backing list; it is empty until a reply arrives, then replaced as a whole by
     * showVoteResult.
     */
    private final List<Akeychat.MucVoteOption> options = new ArrayList<>();
    private TextView subjectView;
    private View unvotedLayout;
    private TextView unvotedView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; row views are
            // looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.vote_result_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Akeychat.MucVoteOption option = options.get(position);
            ((TextView) holder.itemView.findViewById(ResourceIds.tv_vote_op_name)).setText(option.getName());
            ((TextView) holder.itemView.findViewById(ResourceIds.tv_vote_x_ticket))
                    .setText(getString(StringRes.vote_x_ticket, option.getVotersCount()));
            ((TextView) holder.itemView.findViewById(ResourceIds.tv_vote_nick)).setText(names(option.getVotersList()));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_vote_detail);
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.check_vote_result);
        title.setOnClickListener(v -> finish());
        subjectView = findViewById(ResourceIds.tv_vote_subject);
        unvotedLayout = findViewById(ResourceIds.ll_unvote_view);
        unvotedView = findViewById(ResourceIds.tv_voter_detail_hint);
        RecyclerView list = findViewById(ResourceIds.rv_vote_op_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        GroupManager.getInstance().queryMucVoteResult(getIntent().getStringExtra("aim_group"),
                getIntent().getStringExtra("vote_id"))
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(new VoteResultObserver(this));
    }

    void hideLoading() {
        getIBaseActivity().dismissPGDialog();
    }

    /**
     * Maps each username to its display name and joins them with ", "; for example, ["amy","bob"]
     * where only bob has the nickname Bo gives "amy, Bo". An empty list gives an empty string.
     */
    private static String names(List<String> usernames) {
        List<String> shown = new ArrayList<>();
        for (String name : usernames) {
            shown.add(VoteInfoActivity.displayName(name));
        }
        return TextUtils.join(", ", shown);
    }

    void showVoteResult(Akeychat.MucVoteOptionResultResponse response) {
        // A nonzero return code is a refusal: its description is toasted and the views keep their
        // old content.
        if (response.getResult().getReturnCode() != 0) {
            showToast(response.getResult().getDescription());
            return;
        }
        subjectView.setText(response.getInfo().getSubject());
        // Cleared before adding, so a repeated reply replaces the rows instead of appending to
        // them.
        options.clear();
        options.addAll(response.getInfo().getOptionsList());
        adapter.notifyDataSetChanged();
        // The block hides when nobody is left; its text is still set, then from an empty name
        // list.
        unvotedLayout.setVisibility(response.getUnvotedCount() == 0 ? View.GONE : View.VISIBLE);
        unvotedView.setText(getString(StringRes.vote_not_voted_x, names(response.getUnvotedList())));
    }
}

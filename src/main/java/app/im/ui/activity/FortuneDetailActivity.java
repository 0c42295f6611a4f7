/*
 * Shows my balance and points from the red packet server, and the first page of my red packet
 * records, each one sent or received. onCreate starts two independent requests, both bound to the
 * screen's lifecycle by bindAutoDispose. The fortune reply fills the balance and points texts. The
 * pocket list reply refills pockets, which the inline adapter reads by position. The empty text
 * shows only when pockets is empty after a reply.
 */
package app.im.ui.activity;

import ak.api.ApiProvider;
import ak.im.modules.redpacket.PocketListPage;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.RxTransformers;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.Logger;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: my balance and points at the red packet server, and my red packets, sent and
 * received (the first page).
 */
public class FortuneDetailActivity extends SwipeBackActivity {
    private static final String TAG = "FortuneDetailActivity";

    /**
     * The adapter's data; each page reply replaces its whole content.
     */
    private final List<PocketListPage.Item> pockets = new ArrayList<>();
    private TextView balanceView, pointsView, emptyView;
    /**
     * A single plain view holder type; its views are found by id on every bind.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.fortune_detail_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PocketListPage.Item item = pockets.get(position);
            // Only dir "send" counts as sent: the title reads as sent and the amount gets "-", so
            // money 5 shows "-5". Any other dir counts as received, titled with the creator's name
            // and shown as "+5".
            boolean sent = "send".equals(item.getDir());
            // The creator's nickname is used when the user is known locally; otherwise the raw
            // creator name is shown.
            String creater = UserManager.getInstance().getUserInfoByName(item.getCreater()) == null ? item.getCreater()
                    : UserManager.getInstance().getUserInfoByName(item.getCreater()).getNickName();
            ((TextView) holder.itemView.findViewById(ResourceIds.mTVName)).setText(sent
                    ? getString(StringRes.red_packet_sent) : getString(StringRes.red_packet_of_x, creater));
            ((TextView) holder.itemView.findViewById(ResourceIds.mTVMoney)).setText((sent ? "-" : "+") + item.getMoney());
            ((TextView) holder.itemView.findViewById(ResourceIds.mTVTime)).setText(item.getTime());
        }

        @Override
        public int getItemCount() {
            return pockets.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fortune_detail);
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.my_wallet);
        title.setOnClickListener(new FinishClickListener3(this));
        balanceView = findViewById(ResourceIds.mTVBalance);
        pointsView = findViewById(ResourceIds.pointsTV);
        emptyView = findViewById(ResourceIds.mTVEmpty);
        RecyclerView list = findViewById(ResourceIds.mRVDetailsContent);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ApiProvider.getWealedgerAPI().obtainFortuneData()
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(fortune -> {
                    // A non-zero code or missing data puts the server's message in the balance
                    // text and leaves the points text unchanged.
                    if (fortune.getCode() != 0 || fortune.getData() == null) {
                        balanceView.setText(fortune.getMsg());
                        return;
                    }
                    balanceView.setText(getString(StringRes.balance_x, fortune.getData().getBalance()));
                    pointsView.setText(getString(StringRes.points_x, fortune.getData().getPoints()));
                }, e -> {
                    // On a failed request, the balance text tells the user the red packet server
                    // is unavailable.
                    Logger.w(TAG, "fortune failed:" + e.getMessage());
                    balanceView.setText(StringRes.red_packet_server_unavailable);
                });
        // Only page 1 of the list is requested; no further pages are loaded.
        ApiProvider.getWealedgerAPI().obtainPocketList(1)
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(page -> {
                    // The list is cleared before adding, so a reply with no list leaves the screen
                    // empty rather than showing stale rows.
                    pockets.clear();
                    if (page.getData() != null && page.getData().getList() != null) {
                        pockets.addAll(page.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                    // The default "no records" text is used when the reply has no message or code
                    // 0; otherwise the server's message shows, so code 1 with message "x" shows
                    // "x".
                    emptyView.setText(TextUtils.isEmpty(page.getMsg()) || page.getCode() == 0
                            ? getString(StringRes.no_red_packet_records) : page.getMsg());
                    // Visibility depends only on whether pockets is empty, whatever the code.
                    emptyView.setVisibility(pockets.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> Logger.w(TAG, "pocket list failed:" + e.getMessage()));
    }
}

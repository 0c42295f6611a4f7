/*
 * Shows one red packet's details. start packs the group name, wallet id and sender into the
 * intent. onCreate fills the header and asks the red packet server for the packet by wallet id.
 * showDetail then fills the title, my own share, the opened count and the receivers list. The
 * adapter reads the receivers field directly, so showDetail must refill that list before notifying
 * the adapter.
 */
package ak.im.modules.redpacket;

import ak.api.ApiProvider;
import ak.im.module.User;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.RxTransformers;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.FortuneDetailActivity;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情: a red packet as the red packet server tells it: who sent it, its words, what I got,
 * and who opened it for how much. Opened with the packet's message body (and the group it was
 * sent in, if any).
 */
public class RedPackageDetailActivity extends SwipeBackActivity {
    private static final String TAG = "RedPackageDetailActivity";

    /**
     * Backing list of the adapter; showDetail clears and refills it in place so the adapter keeps
     * the same reference.
     */
    private final List<PocketDetail.Receiver> receivers = new ArrayList<>();
    private TextView fromView, titleView, moneyView, statusView;
    /**
     * One fortune_detail_item row per receiver, showing the name through nameOf and the amount and
     * time as the server sent them.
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
            PocketDetail.Receiver r = receivers.get(position);
            ((TextView) holder.itemView.findViewById(ResourceIds.mTVName)).setText(nameOf(r.getReceiver()));
            ((TextView) holder.itemView.findViewById(ResourceIds.mTVMoney)).setText(r.getMoney());
            ((TextView) holder.itemView.findViewById(ResourceIds.mTVTime)).setText(r.getTime());
        }

        @Override
        public int getItemCount() {
            return receivers.size();
        }
    };

    /**
     * body must be non-null because its getters are called directly; the extras are plain strings,
     * so the activity rebuilds its request from the intent alone.
     */
    public static void start(Activity activity, String groupName, RedPacketMessageBody body) {
        Intent intent = new Intent(activity, RedPackageDetailActivity.class);
        intent.putExtra("aim_group", groupName);
        intent.putExtra("walletid", body.getWalletid());
        intent.putExtra("creater", body.getCreater());
        activity.startActivity(intent);
    }

    /**
     * Prefers the local nickname; when the user is unknown or the nickname is empty, the username
     * itself is returned, so an unknown "bob" shows as "bob".
     */
    static String nameOf(String username) {
        User user = UserManager.getInstance().getUserInfoByName(username);
        return user == null || TextUtils.isEmpty(user.getNickName()) ? username : user.getNickName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_red_package_detail);
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.red_packet_detail);
        title.setOnClickListener(v -> finish());
        fromView = findViewById(ResourceIds.mTVRedPackageFrom);
        titleView = findViewById(ResourceIds.mTVRedPackageTitle);
        moneyView = findViewById(ResourceIds.mTVMoney);
        statusView = findViewById(ResourceIds.mTVRedPackageStatus);
        // The sender shows right away from the intent, before the server answers.
        fromView.setText(getString(StringRes.red_packet_of_x, nameOf(getIntent().getStringExtra("creater"))));
        RecyclerView list = findViewById(ResourceIds.mRVRedPackageDetail);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        TextView more = findViewById(ResourceIds.mMoreRedPacketRecords);
        more.setText(StringRes.my_red_packet_records);
        more.setOnClickListener(v -> startActivity(new Intent(this, FortuneDetailActivity.class)));
        // bindAutoDispose ties the callbacks to this activity's lifecycle; on failure only the
        // status line changes and the list stays empty.
        ApiProvider.getWealedgerAPI().getPocketDetail(getIntent().getStringExtra("walletid"))
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(this::showDetail, e -> {
                    Logger.w(TAG, "pocket detail failed:" + e.getMessage());
                    statusView.setText(StringRes.red_packet_server_unavailable);
                });
    }

    private void showDetail(PocketDetail detail) {
        // A nonzero code or missing data shows the server's message in the status line and leaves
        // the other views as they were.
        if (detail.getCode() != 0 || detail.getData() == null) {
            statusView.setText(detail.getMsg());
            return;
        }
        PocketDetail.Data data = detail.getData();
        titleView.setText(data.getTitle());
        String me = UserManager.getInstance().getUserMe().getName();
        receivers.clear();
        if (data.getList() != null) {
            receivers.addAll(data.getList());
        }
        // The loop does not stop at a match, so if my name appeared twice, the last entry's amount
        // would show.
        for (PocketDetail.Receiver r : receivers) {
            if (me.equals(r.getReceiver())) {
                moneyView.setText(r.getMoney());
            }
        }
        // The opened count is the size of the received list, not a server field; for example, 3
        // receivers of num 5 with total 10.00.
        statusView.setText(getString(StringRes.red_packet_x_of_x_opened, receivers.size(), data.getNum(), data.getTotal()));
        adapter.notifyDataSetChanged();
    }
}

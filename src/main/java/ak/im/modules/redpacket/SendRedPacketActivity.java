/*
 * Collects a red packet's sum, count, words and theme, then runs two server calls in order. check
 * asks whether my balance covers the sum and count, and send creates the packet only on code 0.
 * The created wallet id and my username become the body of a red packet chat message; that message
 * is handed off through RedPacketMessageEvent rather than sent here, and the screen closes. On
 * start the activity also loads my balance and the theme list, and the first theme is preselected.
 */
package ak.im.modules.redpacket;

import ak.api.ApiProvider;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.adapter.RedPackageThemeAdapter;
import ak.im.uitls.GsonHelper;
import ak.im.uitls.RxTransformers;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 发红包: the sum (and, in a group, the number of packets), the words and the theme of a red
 * packet for the chat of the "aim_user" extra ("message.prop.chattype" single or group). The red
 * packet server checks the sum against my balance first; a packet it sends becomes a redpocket
 * message of the chat (RedPacketMessageEvent).
 */
public class SendRedPacketActivity extends SwipeBackActivity {
    private static final String TAG = "SendRedPacketActivity";

    /**
     * The chat partner and chat type from the intent; both go straight into the send parameters
     * and into the message.
     */
    private String with;
    private String chatType;
    private EditText sumView, numView, titleView;
    private TextView totalView, poorView, balanceView;
    private RedPackageThemeAdapter themeAdapter;
    /**
     * The selected theme; it is null until themes load or one is tapped, and then no themeid is
     * sent.
     */
    private RedPackageThemeData theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_send_red_packet);
        with = getIntent().getStringExtra("aim_user");
        chatType = getIntent().getStringExtra("message.prop.chattype");
        TextView title = findViewById(ResourceIds.tv_title_back);
        title.setText(StringRes.send_red_packet);
        title.setOnClickListener(v -> finish());
        sumView = findViewById(ResourceIds.mETSum);
        sumView.setHint(StringRes.red_packet_sum_hint);
        numView = findViewById(ResourceIds.mETNum);
        numView.setHint(StringRes.red_packet_num_hint);
        // The count field shows only in group chats; single chats always send 1 (see num).
        findViewById(ResourceIds.mLLNum).setVisibility("group".equals(chatType) ? View.VISIBLE : View.GONE);
        titleView = findViewById(ResourceIds.mETTitle);
        titleView.setHint(StringRes.red_packet_default_title);
        totalView = findViewById(ResourceIds.mTVSum);
        poorView = findViewById(ResourceIds.mTVBalancePoor);
        balanceView = findViewById(ResourceIds.mTVBalance);
        // Each edit redraws the total from the parsed sum and hides an earlier check refusal,
        // since that refusal applied to the old amount.
        RxTextView.textChanges(sumView).as(bindAutoDispose()).subscribe(s -> {
            totalView.setText(getString(StringRes.money_x, sum().toPlainString()));
            poorView.setVisibility(View.GONE);
        });
        RecyclerView themes = findViewById(ResourceIds.mRVTheme);
        themes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new RedPackageThemeAdapter(this);
        themeAdapter.setOnItemClickListener(v -> {
            // The tapped view's tag carries its theme.
            theme = (RedPackageThemeData) v.getTag();
            themeAdapter.setThemeSelected(theme);
        });
        themes.setAdapter(themeAdapter);
        TextView send = findViewById(ResourceIds.mBtnSend);
        send.setText(StringRes.send_red_packet);
        send.setOnClickListener(v -> check());
        ApiProvider.getWealedgerAPI().obtainFortuneData()
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(f -> balanceView.setText(f.getCode() == 0 && f.getData() != null
                                ? getString(StringRes.balance_x, f.getData().getBalance()) : f.getMsg()),
                        e -> balanceView.setText(StringRes.red_packet_server_unavailable));
        ApiProvider.getWealedgerAPI().getPocketTheme()
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(t -> {
                    if (t.getData() != null && !t.getData().isEmpty()) {
                        // The first theme is preselected, so a packet gets a theme even without a
                        // tap.
                        theme = t.getData().get(0);
                        themeAdapter.addData(t.getData());
                    }
                }, e -> Logger.w(TAG, "themes failed:" + e.getMessage()));
    }

    /**
     * Parses the sum to two decimals, truncating, so "12.349" becomes 12.34; empty or unparsable
     * text gives 0.00, which check refuses.
     */
    private BigDecimal sum() {
        try {
            return new BigDecimal(sumView.getText().toString().trim()).setScale(2, BigDecimal.ROUND_DOWN);
        } catch (Exception e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /**
     * The count as text: the typed field in group chats, else "1"; it may be empty or contain
     * non-digits, which check tests.
     */
    private String num() {
        return "group".equals(chatType) ? numView.getText().toString().trim() : "1";
    }

    private void check() {
        // The sum must be above zero; "0.004", for example, rounds down to 0.00 and is refused.
        if (sum().signum() <= 0) {
            showToast(StringRes.red_packet_sum_hint);
            return;
        }
        // isDigitsOnly is true for an empty string, hence the separate emptiness test; "0" passes
        // the digit test but fails signum < 1, and "-3" fails the digit test.
        if (!TextUtils.isDigitsOnly(num()) || TextUtils.isEmpty(num()) || new BigDecimal(num()).signum() < 1) {
            showToast(StringRes.red_packet_num_hint);
            return;
        }
        // The progress dialog stays up across check and send; every exit path dismisses it.
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        ApiProvider.getWealedgerAPI().checkRedPocket(sum().toPlainString(), num())
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(result -> {
                    // A refusal shows inline under the sum, in the same view that an edit hides,
                    // instead of as a toast.
                    if (result.getCode() != 0) {
                        getIBaseActivity().dismissPGDialog();
                        poorView.setText(result.getMsg());
                        poorView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // send reads the sum and count again from the fields instead of carrying them
                    // over from the check.
                    send();
                }, e -> {
                    getIBaseActivity().dismissPGDialog();
                    Logger.w(TAG, "check failed:" + e.getMessage());
                    showToast(StringRes.red_packet_server_unavailable);
                });
    }

    private void send() {
        String words = titleView.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("total", sum().toPlainString());
        params.put("num", num());
        // Empty words fall back to the default title string.
        params.put("title", TextUtils.isEmpty(words) ? getString(StringRes.red_packet_default_title) : words);
        params.put("to", with);
        params.put("chattype", chatType);
        // themeid is sent only for a selected theme that has an id.
        if (theme != null && theme.getId() != null) {
            params.put("themeid", theme.getId());
        }
        ApiProvider.getWealedgerAPI().sendPocket(params)
                .compose(RxTransformers.applyObservableAsync())
                .as(bindAutoDispose())
                .subscribe(result -> {
                    getIBaseActivity().dismissPGDialog();
                    if (result.getCode() != 0 || result.getData() == null) {
                        showToast(result.getMsg());
                        return;
                    }
                    RedPacketMessageBody body = new RedPacketMessageBody();
                    body.setWalletid(result.getData().getWalletid());
                    body.setCreater(UserManager.getInstance().getUserMe().getName());
                    // The body JSON holds walletid and creater, the fields that
                    // RedPackageDetailActivity.start and the open dialog read.
                    ChatMessage msg = MessageManager.generateOneTextMessage(GsonHelper.akGson().toJson(body), chatType,
                            with, "never_burn", null, null);
                    msg.setType(ChatMessage.CHAT_RED_PACKET);
                    // Saving and sending the message is left to whoever receives the event; the
                    // activity finishes right after posting it.
                    EventHelper.sendEvent(new RedPacketMessageEvent(msg));
                    finish();
                }, e -> {
                    getIBaseActivity().dismissPGDialog();
                    Logger.w(TAG, "send failed:" + e.getMessage());
                    showToast(StringRes.red_packet_server_unavailable);
                });
    }
}

/*
 * Shows one channel's profile screen and hands user actions to a ChannelInfoPresenter, which
 * reports back through the ChannelInfoView methods here to fill in views, show dialogs and toasts,
 * or navigate. init binds the views and sets their click handlers. It then creates the presenter
 * from the channel name in the launching intent and asks it to inflate the channel info. Last, it
 * registers a key-status broadcast receiver and the event bus, which onDestroy releases.
 * inflateChannelView stores the channel as the follow button's tag, and the follow click handler
 * depends on that tag. The more-actions popup sets each action's visibility and enabled state from
 * the channel's follow state and its public and default flags.
 */
package app.im.ui.activity;

import app.event.ChannelEvent;
import app.event.BotSupportEvent;
import ak.contract.ChannelInfoPresenterContract;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import ak.im.module.AKChannel;
import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.ui.view.contract.ChannelInfoView;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.presenter.impl.ChannelInfoPresenter;
import ak.view.AKSwitchBtn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelInfoActivity extends SwipeBackActivity implements ChannelInfoView {

    /**
     * 关注按钮
     */
    Button followButton;

    /**
     * 头像显示
     */
    ImageView avatarView;

    /**
     * Top-right button that opens the more-actions popup; init sets its image and
     * inflateChannelView makes it visible.
     */
    ImageView moreButton;

    /**
     * 频道机构
     */
    TextView orgView;

    /**
     * 频道说明书
     */
    TextView introView;

    /**
     * 返回按钮
     */
    TextView backView;

    /**
     * 频道ID
     */
    TextView idView;

    /**
     * 频道昵称
     */
    TextView nameView;

    /**
     * 查看历史消息
     */
    TextView historyView;

    /**
     * 置顶开关
     */
    AKSwitchBtn stickSwitch;

    /**
     * 置顶
     */
    View stickView;

    private String TAG = "ChannelInfoActivity";

    /**
     * Assigned near the end of init, after the listeners that use it are set; those listeners only
     * reach it when clicked, by which time it holds a value.
     */
    private ChannelInfoPresenterContract presenter;

    /**
     * Built with this activity; init registers it for the key-status update action and onDestroy
     * unregisters it.
     */
    private BroadcastReceiver receiver = new ChannelInfoReceiver(this);

    /**
     * 按钮初始化
     */
    private void init() {
        backView = findViewById(ResourceIds.tv_title_back);
        orgView = findViewById(ResourceIds.tv_channel_org_content);
        introView = findViewById(ResourceIds.tv_channel_introduce_content);
        idView = findViewById(ResourceIds.tv_channel_id);
        nameView = findViewById(ResourceIds.tv_channel_name);
        historyView = findViewById(ResourceIds.tv_check_history);
        // Opens the article list for the channel name the presenter holds.
        historyView.setOnClickListener(v -> ActivityNavigator.startArticleListActivity(this, presenter.getChannelName()));
        moreButton = findViewById(ResourceIds.iv_other_op);
        stickView = findViewById(ResourceIds.rl_stick);
        stickSwitch = findViewById(ResourceIds.tb_stick_channel);
        // Forwards the switch's current checked state, read from the switch itself, to the
        // presenter. inflateChannelView sets the initial state through
        // setCheckedImmediatelyNoEvent.
        stickSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.stickChannelSwitch(stickSwitch.isChecked()));
        avatarView = findViewById(ResourceIds.circleImageView);
        avatarView.setOnClickListener(v -> presenter.checkChannelAvatar());
        followButton = findViewById(ResourceIds.btn_x);
        // The tag is the AKChannel set by inflateChannelView. If the channel is not followed yet,
        // the presenter follows it. If it is already followed, the button reads "enter channel",
        // so the click opens the channel chat and closes this screen.
        followButton.setOnClickListener(v -> {
            final AKChannel channel = (AKChannel) v.getTag();
            if (!ChannelManager.getSingleton().isFollowChannel(channel.name)) {
                presenter.followChannel();
            } else {
                ActivityNavigator.startChannelChatActivity(ChannelInfoActivity.this, channel.name, null, null);
                finish();
            }
        });
        moreButton.setOnClickListener(v -> showMorePopup());
        // The QR code screen opens only for a public channel; when the presenter has no channel or
        // the channel is private, the click does nothing.
        findViewById(ResourceIds.iv_channel_qr_code).setOnClickListener(v -> {
            AKChannel channel = presenter.getChannelInfo();
            if (null != channel && channel.isPublic) {
                ActivityNavigator.startQRCodeActivity(this, "channelinfo", presenter.getChannelName(), null);
            }
        });

        backView.setOnClickListener(v -> ChannelInfoActivity.this.finish());

        // Forwards the same channel-name extra this activity was launched with, so the org intro
        // screen looks up the same channel.
        findViewById(ResourceIds.ll_channel_org).setOnClickListener(v -> {
            Intent intent = new Intent(ChannelInfoActivity.this, ChannelOrgIntroActivity.class);
            intent.putExtra("12CFF710F2357181", ChannelInfoActivity.this.getIntent().getStringExtra("12CFF710F2357181"));
            ChannelInfoActivity.this.startActivity(intent);
        });
        // The channel name from the launching intent becomes the presenter's channel.
        String AKChannel = getIntent().getStringExtra("12CFF710F2357181");
        presenter = new ChannelInfoPresenter(this, AKChannel, this.getIBaseActivity());


        // Asks the presenter to fill in the channel info for the views bound above.
        presenter.inflateChannelInfo();
        moreButton.setImageResource(DrawableIds.ic_other_op);


        // Receiver for key-status update broadcasts; onDestroy unregisters it.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        this.registerReceiver(receiver, filter);
        // Title bar colors follow the AKeyManager security state at this moment; they are not
        // refreshed later on this screen.
        updateTitleBarStyle();
        EventHelper.register(this);
    }

    @Override
    public void refreshStickChannelSwitch(boolean stickSwitchOn) {
    }

    @Override
    public void refreshReceivePushSwitch(boolean receivePushSwitchOn) {
    }

    @Override
    public void checkChannelAvatar(String avatarURL) {
        // Shows the avatar URL supplied by the presenter in the image viewer.
        ActivityNavigator.startImageActivityOpenHttp(this, avatarURL);
    }

    @Override
    public void dismissPGDialog() {
        // Dialogs and toasts are delegated to the base activity helper.
        getIBaseActivity().dismissPGDialog();

    }

    @Override
    public void enterChannelChat(String channelName) {
        ActivityNavigator.startChannelChatActivity(ChannelInfoActivity.this, channelName, null, null);
    }

    @Override
    public Context getContext() {
        return getIBaseActivity().getContext();
    }

    @Override
    public void inflateChannelView(AKChannel channel) {
        // A null channel only logs a warning and leaves every view as the layout defined it,
        // including no tag on the follow button.
        if (null == channel) {
            Logger.w(TAG, "channel info is null");
            return;
        }
        AvatarManager.getInstance().displayChannel(channel.avatarKey, avatarView);
        nameView.setText(channel.nick);
        String channelID = channel.channelID;
        // A missing ID shows as an empty value, so the text ends with ": " rather than ": null".
        if (channelID == null) {
            channelID = "";
        }

        // The title keeps its layout text when the nick is null or empty.
        if (!TextUtils.isEmpty(channel.nick)) {
            backView.setText(channel.nick);
        }

        idView.setText(getString(StringRes.channel_id) + ": " + channelID);
        orgView.setText(channel.org);
        introView.setText(channel.description);
        historyView.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        // Followed channels get an "enter channel" button and the stick-on-top row, checked when
        // stickTime is positive (0 or less means unchecked). Unfollowed channels get a "follow"
        // button and the row is hidden.
        if (ChannelManager.getSingleton().isFollowChannel(channel.name)) {
            followButton.setText(StringRes.enter_channel);
            stickView.setVisibility(View.VISIBLE);
            stickSwitch.setCheckedImmediatelyNoEvent(channel.stickTime > 0);
        } else {
            followButton.setText(StringRes.follow_channel);
            stickView.setVisibility(View.GONE);
        }
        // Read back by the follow button's click handler to decide between following and entering
        // the chat.
        followButton.setTag(channel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20 with RESULT_OK is handled. The selected users in the result are
        // passed with the presenter's card message to handleSelectUsers; every other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:

                    ActivityNavigator.handleSelectUsers(getIBaseActivity(), data, presenter.getCardMessage());
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature must be requested before setContentView, and init needs that
        // layout to be set before its findViewById calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_channel_info);
        init();
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver and the event bus subscription that init registered.
        unregisterReceiver(receiver);
        EventHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Event-bus callback delivered on the main thread; channel events go straight to the
     * presenter.
     */
    public void onEventMainThread(ChannelEvent action) {
        presenter.handleAKChannelEvent(action);
    }

    @Override
    public void showPGDialog(String msg, String cacelStr) {
        getIBaseActivity().showPGDialog(msg, cacelStr);
    }

    @Override
    public void showToast(String messageID) {
        getIBaseActivity().showToast(messageID);
    }

    /**
     * Picks the secure or non-secure title color and button selectors from AKeyManager.isSecurity.
     */
    final void updateTitleBarStyle() {
        if (AKeyManager.isSecurity()) {
            findViewById(ResourceIds.main_head).setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            backView.setBackgroundResource(DrawableIds.sec_title_selector);
            moreButton.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            findViewById(ResourceIds.main_head).setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            backView.setBackgroundResource(DrawableIds.unsec_title_selector);
            moreButton.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * Closes the screen once app config reports that channels are no longer supported.
     */
    public void onEventMainThread(BotSupportEvent event) {
        if (!AppConfigManager.isSupportChannel()) {
            Logger.w(TAG, "not support channel any more so finish activity");
            finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showPGDialog(String msg, String cacelStr, boolean needToast) {
        getIBaseActivity().showPGDialog(msg, cacelStr, needToast);
    }

    @Override
    public void showToast(int message) {
        getIBaseActivity().showToast(message);
    }

    /**
     * 显示右上角更多按钮popup
     */
    private void showMorePopup() {
        // Inflated anew on each open, so visibility and enabled states are recomputed from the
        // current channel every time.
        View morePopView = getLayoutInflater().inflate(LayoutRes.popup_channel_info, null);
        Button btnRecommend = morePopView.findViewById(ResourceIds.btn_recommend);
        Button btnClear = morePopView.findViewById(ResourceIds.btn_clear);
        Button btnUnfollow = morePopView.findViewById(ResourceIds.btn_unfollow);

        // Private or default channels cannot be unfollowed, and a toast explains why. A null
        // channel falls through to unfollowChannel.
        btnUnfollow.setOnClickListener(v -> {
            getIBaseActivity().dismissFullWindowDialog();

            final AKChannel channel = presenter.getChannelInfo();
            if (null != channel && (!channel.isPublic || channel.isDefault)) {
                getIBaseActivity().showToast(StringRes.prohibit_unfollow);
            } else {
                presenter.unfollowChannel();
            }
        });
        btnClear.setOnClickListener(v -> {
            getIBaseActivity().dismissFullWindowDialog();
            presenter.clearHistory();
        });
        // Tapping the popup outside its buttons dismisses it.
        morePopView.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
        // Private channels cannot be recommended; a null channel goes on to the presenter.
        btnRecommend.setOnClickListener(v -> {
            getIBaseActivity().dismissFullWindowDialog();
            final AKChannel channel = presenter.getChannelInfo();
            if (null != channel && !channel.isPublic) {
                getIBaseActivity().showToast(StringRes.prohibit_forward);
            } else {
                presenter.recommendToFriend();
            }
        });
        Button btnCancel = morePopView.findViewById(ResourceIds.btn_cancel);
        btnCancel.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
        // Clear-history and unfollow are shown only for a followed channel.
        if (!ChannelManager.getSingleton().isFollowChannel(presenter.getChannelName())) {
            morePopView.findViewById(ResourceIds.btn_clear).setVisibility(View.GONE);
            morePopView.findViewById(ResourceIds.btn_unfollow).setVisibility(View.GONE);
        } else {
            morePopView.findViewById(ResourceIds.btn_unfollow).setVisibility(View.VISIBLE);
            morePopView.findViewById(ResourceIds.btn_clear).setVisibility(View.VISIBLE);
        }

        // Recommend is enabled unless the channel is private. Unfollow's final enabled state comes
        // from the isDefault check below, which runs last, and its click handler separately blocks
        // private channels with a toast.
        final AKChannel channel = presenter.getChannelInfo();
        if ((null != channel) && !channel.isPublic) {
            morePopView.findViewById(ResourceIds.btn_recommend).setEnabled(false);
            morePopView.findViewById(ResourceIds.btn_unfollow).setEnabled(false);
        } else {
            morePopView.findViewById(ResourceIds.btn_recommend).setEnabled(true);
            morePopView.findViewById(ResourceIds.btn_unfollow).setEnabled(true);
        }

        if (null != channel && channel.isDefault) {
            morePopView.findViewById(ResourceIds.btn_unfollow).setEnabled(false);
        } else {
            morePopView.findViewById(ResourceIds.btn_unfollow).setEnabled(true);
        }

        // Shows the popup as a full-window dialog; each button dismisses it before acting.
        getIBaseActivity().showFullWindowDialog(morePopView);
    }
}

/*
 * Shows one bot's profile and lets the user follow it, open its chat, pin it, view its avatar or
 * QR code, or unfollow, clear history and recommend it from a popup menu. init wires the views,
 * then builds a BotInfoPresenterImpl from the bot name in the launch intent and asks it to inflate
 * the bot. The presenter calls back through the BotInfoView methods to fill the screen, show
 * dialogs and toasts, or navigate. The key-status receiver and the event bus registration made in
 * init are both released in onDestroy. Bot events go to the presenter, and a BotSupportEvent
 * closes the screen when bot support is switched off.
 */
package app.im.ui.activity;

import app.event.AKBotEvent;
import app.event.BotSupportEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.presenter.impl.BotInfoPresenterImpl;
import ak.im.module.AKBot;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.BotManager;
import ak.presenter.BotInfoPresenter;
import ak.view.AKSwitchBtn;
import ak.im.ui.view.contract.BotInfoView;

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

public class BotInfoActivity extends SwipeBackActivity implements BotInfoView {
	TextView titleBackView;
	TextView nameView;
	TextView idView;
	TextView orgView;
	TextView introView;
	Button followButton;
	ImageView moreButton;
	View stickRow;
	AKSwitchBtn stickSwitch;
	ImageView avatarView;
	private String TAG = "BotInfoActivity";
	private BotInfoPresenter presenter;
	/**
	 * Registered for the key-status action at the end of init and unregistered in onDestroy, so
	 * the two calls must stay paired.
	 */
	private BroadcastReceiver receiver = new BotInfoReceiver(this);
	/**
	 * Click listeners read the presenter field only when they fire, so they can be attached before
	 * the presenter is created further down. Any listener that fires during setup would see a null
	 * presenter.
	 */
	private void init(){
		titleBackView = findViewById(ResourceIds.tv_title_back);
		titleBackView.setOnClickListener(v->finish());
		moreButton = findViewById(ResourceIds.iv_other_op);
		orgView = findViewById(ResourceIds.tv_bot_org_content);
		introView = findViewById(ResourceIds.tv_bot_introduce_content);
		idView = findViewById(ResourceIds.tv_bot_id);
		nameView = findViewById(ResourceIds.tv_bot_name);
		stickRow = findViewById(ResourceIds.rl_stick);
		// The organisation row is hidden here and again in inflateBotView, so it never appears.
		findViewById(ResourceIds.ll_bot_org).setVisibility(View.GONE);
		stickSwitch = findViewById(ResourceIds.tb_stick_bot);
		stickSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.stickBotSwitch(stickSwitch.isChecked()));
		avatarView = findViewById(ResourceIds.circleImageView);
		avatarView.setOnClickListener(v->presenter.checkBotAvatar());
		followButton = findViewById(ResourceIds.btn_x);
		followButton.setOnClickListener(v -> {
			// The tag is set only by inflateBotView. Until a bot has been shown, or if the
			// presenter reported a null bot, the tag is null and clicks do nothing.
			AKBot bot = (AKBot) v.getTag();
			if (bot == null) {
				return;
			}
			// The button has two roles. For a bot not yet followed it asks the presenter to
			// follow. For a followed bot it opens the chat and closes this screen.
			if(!(BotManager.getSingleton().isFollowBot(bot.name))) {
				presenter.followBot();
			}else{
				ActivityNavigator.startBotChatActivity(
						BotInfoActivity.this,bot.name,null,null);
				finish();
			}
		});
		moreButton.setOnClickListener(v -> showMoreMenu());
		findViewById(ResourceIds.iv_bot_qr_code).setOnClickListener(v->{
			AKBot bot = presenter.getBot();
			// The QR code opens only for public bots. A null or private bot ignores the tap.
			if (bot != null && bot.isPublic)
				ActivityNavigator.startQRCodeActivity(this,"botinfo",presenter.getBotName(),null);
		});
		// The bot name arrives as a string extra under this key. Whoever starts this activity must
		// put it there.
		String botName = getIntent().getStringExtra("40AD75F28615AD86");
		presenter = new BotInfoPresenterImpl(this,botName,getIBaseActivity());
		presenter.inflateBotInfo();
		moreButton.setImageResource(DrawableIds.ic_other_op);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.auKeyStatusUpdateAction);
		registerReceiver(receiver, filter);
		applyTitleTheme();
		EventHelper.register(this);
	}


	@Override
	public void checkBotAvatar(String filePath) {
		ActivityNavigator.startImageActivityOpenHttp(this, filePath);
	}

	@Override
	public void refreshStickBotSwitch(boolean sw) {
	}

	@Override
	public void refreshReceivePushSwitch(boolean sw) {
	}

	@Override
	public void dismissPGDialog() {
		getIBaseActivity().dismissPGDialog();
	}

	@Override
	public void enterBotChat(String botName) {
		ActivityNavigator.startBotChatActivity(this,botName,null,null);
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public Context getContext() {
		return getIBaseActivity().getContext();
	}

	@Override
	public void inflateBotView(AKBot bot) {
		// A null bot leaves every view as laid out and only logs a warning, so the follow button
		// keeps no tag.
		if(bot == null) {
			Logger.w(TAG,"bot info is null");
			return;
		}
		AvatarManager.getInstance().displayBot(bot.avatarKey,avatarView);
		nameView.setText(bot.nick);
		String id = bot.botID;
		// A missing ID is replaced with an empty string, so the row reads as the label followed by
		// a colon instead of printing null.
		if(id == null){
			id = "";
		}
		// The title keeps its default text unless the nickname is non-empty.
		if(!TextUtils.isEmpty(bot.nick)){
			titleBackView.setText(bot.nick);
		}

		idView.setText(getString(StringRes.bot_id)+":"+id);
		orgView.setVisibility(View.GONE);
		introView.setText(bot.description);
		moreButton.setVisibility(View.VISIBLE);
		// Follow state decides both the button text and whether the pin row shows. The switch
		// reflects stickTime > 0, so a stickTime of 0 shows it off.
		if(BotManager.getSingleton().isFollowBot(bot.name)){
			followButton.setText(StringRes.enter_bot);
			stickRow.setVisibility(View.VISIBLE);
			stickSwitch.setCheckedImmediatelyNoEvent(bot.stickTime > 0);
		} else {
			followButton.setText(StringRes.follow_bot);
			stickRow.setVisibility(View.GONE);
		}
		followButton.setTag(bot);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			// Request code 20 returns the chosen recipients. They are handed on together with the
			// card message the presenter builds for this bot.
			if(requestCode == 20){
				ActivityNavigator.handleSelectUsers(
						getIBaseActivity(),data,presenter.getCardMessage());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so it comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_bot_info);
		init();
	}

	@Override
	protected void onDestroy(){
		unregisterReceiver(receiver);
		EventHelper.unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(AKBotEvent event){
		presenter.handleAKBotEvent(event);
	}

	@Override
	public void showPGDialog(String title, String message) {
		getIBaseActivity().showPGDialog(title,message);
	}

	@Override
	public void showToast(int messageID) {
		getIBaseActivity().showToast(messageID);
	}

	public void onEventMainThread(BotSupportEvent event) {
		if (!AppConfigManager.isSupportBot()) {
			Logger.w(TAG,"not support bot any more so finish activity");
			finish();
		}
	}

	@Override
	public void showPGDialog(String title, String message, boolean cancelable) {
		getIBaseActivity().showPGDialog(title,message,cancelable);
	}

	@Override
	public void showToast(String message) {
		getIBaseActivity().showToast(message);
	}

	private void showMoreMenu(){
		// The popup's buttons are shown or enabled to match the bot's state each time the menu is
		// built. Every button except cancel first dismisses the popup.
		View popView = this.getLayoutInflater().inflate(LayoutRes.popup_channel_info, null);
		final Button reportButton = popView.findViewById(ResourceIds.btn_recommend);

		final Button clearBtn = popView.findViewById(ResourceIds.btn_clear);
		Button unfollow = popView.findViewById(ResourceIds.btn_unfollow);
		unfollow.setOnClickListener(v->{
			getIBaseActivity().dismissFullWindowDialog();
			AKBot bot = presenter.getBot();
			if(bot != null){
				// Private or default bots cannot be unfollowed and get a toast instead. A null bot
				// falls through to unfollowBot.
				if(!bot.isPublic || bot.isDefault) {
					getIBaseActivity().showToast(StringRes.prohibit_unfollow);
					return;
				}
			}
			presenter.unfollowBot();
		});
		clearBtn.setOnClickListener(v->{
			getIBaseActivity().dismissFullWindowDialog();
			presenter.clearHistory();
		});
		popView.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
		reportButton.setOnClickListener(v -> {
			getIBaseActivity().dismissFullWindowDialog();
			AKBot bot = presenter.getBot();
			// Only a known private bot is blocked from recommending. A null bot still goes to the
			// presenter.
			if(bot != null && !bot.isPublic) {
				getIBaseActivity().showToast(StringRes.prohibit_forward);
				return;
			}
			presenter.recommendToFriend();
		});
		Button cancelBtn = popView.findViewById(ResourceIds.btn_cancel);
		cancelBtn.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
		// Clear-history and unfollow only make sense for followed bots, so they are removed
		// entirely otherwise.
		if(!BotManager.getSingleton().isFollowBot(presenter.getBotName())){
			popView.findViewById(ResourceIds.btn_clear).setVisibility(View.GONE);
			popView.findViewById(ResourceIds.btn_unfollow).setVisibility(View.GONE);
		}else{
			popView.findViewById(ResourceIds.btn_unfollow).setVisibility(View.VISIBLE);
			popView.findViewById(ResourceIds.btn_clear).setVisibility(View.VISIBLE);
		}
		AKBot bot = presenter.getBot();
		if(bot != null && !bot.isPublic){
			popView.findViewById(ResourceIds.btn_recommend).setEnabled(false);
			popView.findViewById(ResourceIds.btn_unfollow).setEnabled(false);
		}else{
			popView.findViewById(ResourceIds.btn_recommend).setEnabled(true);
			popView.findViewById(ResourceIds.btn_unfollow).setEnabled(true);
		}
		// This check runs after the public/private one and sets unfollow's enabled state again.
		// Its final state therefore depends only on isDefault, while the click handler still
		// rejects private bots.
		if(bot != null && bot.isDefault){
			popView.findViewById(ResourceIds.btn_unfollow).setEnabled(false);
		}else{
			popView.findViewById(ResourceIds.btn_unfollow).setEnabled(true);
		}
		getIBaseActivity().showFullWindowDialog(popView);
	}

	final void applyTitleTheme(){
		// The security flag picks between the sec and unsec palettes for the header and both title
		// buttons. This screen applies it only once, from init.
		boolean isSec = AKeyManager.isSecurity();
		if(isSec) {
			findViewById(ResourceIds.main_head).setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
			titleBackView.setBackgroundResource(DrawableIds.sec_title_selector);
			moreButton.setBackgroundResource(DrawableIds.sec_title_selector);
		}else{
			findViewById(ResourceIds.main_head).setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
			titleBackView.setBackgroundResource(DrawableIds.unsec_title_selector);
			moreButton.setBackgroundResource(DrawableIds.unsec_title_selector);
		}
	}
}

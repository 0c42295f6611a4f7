/*
 * Shows one user's profile and offers chat, temporary chat, avatar, remark and more-info actions.
 * The user is taken from contacts first and otherwise looked up by the name derived from the
 * aim_user extra. refreshUserView stores the user and redraws the name, the details and the
 * friend-only actions; it runs at start and after a remark edit returns. While open, the screen
 * registers a receiver for user changes and temporary-chat call state, and it binds the core
 * service until onDestroy.
 */
package app.im.ui.activity;

import ak.aidl.ServiceStubs;
import ak.im.module.User;
import app.event.UserInfoChangedEvent;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 用户资料：名字、昵称、备注、部门、头像；联系人可改备注、看更多资料（删除好友）。
 * extra aim_user 是用户的 jid 或用户名。
 */
public class UserInfoActivity extends SwipeBackActivity {

    /**
     * The click lambdas below read this field at tap time, so they act on whichever user
     * refreshUserView last stored.
     */
    User user;
    View userInfo;
    ServiceStubs coreService;
    /**
     * onDestroy calls unbindService only while this is true.
     */
    boolean serviceBound;
    private final UserInfoServiceConnection connection = new UserInfoServiceConnection(this);
    private UserInfoBroadcastReceiver receiver;

    private TextView nameTxt;
    private TextView nicknameTxt;
    private TextView remarkTxt;
    private TextView orgTxt;
    private View remarkLayout;
    private View moreBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user_info_activity);
        String aim = getIntent().getStringExtra("aim_user");
        // Contacts are checked first. For anyone else, the extra is turned into a user name by
        // getUserNameByJid and then fetched by name.
        user = UserManager.getInstance().getUserIncontacters(aim);
        if (user == null) {
            user = UserManager.getInstance().getUserInfoByName(UserManager.getInstance().getUserNameByJid(aim), true, false);
        }
        getIBaseActivity().setBackText(StringRes.user_info);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        userInfo = findViewById(ResourceIds.user_info);
        nameTxt = findViewById(ResourceIds.user_info_name);
        nicknameTxt = findViewById(ResourceIds.user_nickname_txt);
        remarkTxt = findViewById(ResourceIds.nickname_remark_txt);
        orgTxt = findViewById(ResourceIds.user_org_txt);
        remarkLayout = findViewById(ResourceIds.user_nickname_layout);
        moreBtn = findViewById(ResourceIds.iv_more_img);
        findViewById(ResourceIds.user_avatar_img).setOnClickListener(new UserAvatarClickListener(this));
        remarkLayout.setOnClickListener(new ModNicknameClickListener(this));
        moreBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, MoreUserInfoActivity.class);
            // The more-info screen always gets the user's JID, whichever form the incoming extra
            // took.
            intent.putExtra("aim_user", user.getJID());
            startActivity(intent);
        });
        findViewById(ResourceIds.btn_chat).setOnClickListener(v ->
                ActivityNavigator.startChatActivity(this, user.getJID(), null, "single", null));
        findViewById(ResourceIds.btn_unstable).setOnClickListener(v ->
                startActivity(new Intent(this, NewUnStableChatActivity.class).putExtra("aim_user", user.getJID())));
        refreshUserView(user);
        receiver = new UserInfoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(AppConstants.ACTION_USER_MODIFIED);
        filter.addAction(AppConstants.unstableChatCallStateAction);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerReceiver(receiver, filter);
        // BIND_AUTO_CREATE starts the core service if it is not running; the binding is held until
        // onDestroy.
        bindService(new Intent(this, AKCoreService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (serviceBound) {
            unbindService(connection);
        }
        super.onDestroy();
    }

    void refreshHeader() {
        nameTxt.setText(user.getDisplayName());
    }

    void refreshDetails() {
        nicknameTxt.setText(user.getNickName());
        remarkTxt.setText(user.getRemarkNickName());
        orgTxt.setText(user.getDutyOrgDisplayName(false));
    }

    /**
     * Every full redraw goes through here, so the header, details and action visibility all
     * reflect the same user object.
     */
    void refreshUserView(User u) {
        user = u;
        refreshHeader();
        refreshDetails();
        refreshActions();
    }

    /**
     * 备注和更多资料（删除好友）只对联系人有。
     */
    void refreshActions() {
        // Friend state is read from UserManager on each call, so a friendship ended elsewhere
        // hides the remark row and more button the next time this runs.
        boolean friend = UserManager.getInstance().isMyFriend(user.getName());
        remarkLayout.setVisibility(friend ? View.VISIBLE : View.GONE);
        moreBtn.setVisibility(friend ? View.VISIBLE : View.GONE);
        // a temporary chat only with another user whose app takes it
        boolean other = !UserManager.getInstance().isUserMebyJID(user.getJID());
        findViewById(ResourceIds.btn_unstable).setVisibility(other && user.isSupportNewUnStableChat() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 8 that carries data is handled; UserInfoModActivity
        // returns the edited remark under nicknameremark.
        if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
            String remark = data.getStringExtra("nicknameremark");
            // kept at the server, as the roster entry's name
            io.reactivex.Observable.fromCallable(() -> UserManager.getInstance().setRemark(user, remark))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(done -> {
                        // setRemark runs on an io thread. A false result shows a failure toast,
                        // but the change event and the redraw still follow, so this screen and
                        // others reread the user either way.
                        if (!done) {
                            getIBaseActivity().showToast(StringRes.net_err_op_failed);
                        }
                        EventHelper.sendEvent(new UserInfoChangedEvent());
                        refreshUserView(user);
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在更多资料里删了好友时回到这里要更新
        if (user != null && !UserManager.getInstance().isMyFriend(user.getName())) {
            // Only the action rows are refreshed here; the name and details are not affected by a
            // removed friendship.
            refreshActions();
        }
    }
}

/*
 * Shows a contact's phone and region, shares the contact's card, and offers deletion only for
 * friends. onCreate loads the contact from the contact list by jid and wires the listeners. It
 * also registers MoreUserInfoRefreshCallback for security changes. The card chosen in
 * ShareCardClickListener comes back to onActivityResult with request code 20 and is sent by
 * ActivityNavigator.
 */
package app.im.ui.activity;

import ak.im.module.User;
import ak.im.sdk.manager.UserManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.presenter.impl.UserInfoPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * More of a contact's info: phone and region; send the card to others; delete the friend. Extra
 * aim_user is the contact's jid.
 */
public class MoreUserInfoActivity extends SwipeBackActivity {

    /**
     * Set once in onCreate; the screen closes at once if the jid is not a contact.
     */
    User user;
    // sends the contact's card to others
    UserInfoPresenter userInfoPresenter;
    // turns receiving the contact's messages on or off; none is set, so RecvMessageSwitchListener does nothing
    RecvMessageSwitcher recvSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.more_user_info_activity);
        user = UserManager.getInstance().getUserIncontacters(getIntent().getStringExtra("aim_user"));
        // A missing contact ends the screen before any view is wired.
        if (user == null) {
            finish();
            return;
        }
        getIBaseActivity().setBackText(StringRes.more_info);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(new MoreUserInfoCloseListener(this));
        findViewById(ResourceIds.btn_delete_all).setOnClickListener(new DeleteFriendClickListener(this));
        userInfoPresenter = new UserInfoPresenter(getIBaseActivity(), user);
        findViewById(ResourceIds.tvShareCard).setOnClickListener(new ShareCardClickListener(this));
        getIBaseActivity().registerSecurityChangedListener(new MoreUserInfoRefreshCallback(this));
        refreshUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20 with RESULT_OK sends the card; a cancelled pick does nothing.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            ActivityNavigator.handleSelectUsers(getIBaseActivity(), data, userInfoPresenter.getCardMessage());
        }
    }

    /**
     * Reads phone and region from the held user object and checks friendship again each time.
     */
    void refreshUserInfo() {
        ((TextView) findViewById(ResourceIds.user_cellphone_txt)).setText(user.getPhone());
        ((TextView) findViewById(ResourceIds.user_location_txt)).setText(user.getRegion());
        boolean friend = UserManager.getInstance().isMyFriend(user.getName());
        // Non-friends get no delete button at all, not a disabled one.
        findViewById(ResourceIds.btn_delete_all).setVisibility(friend ? View.VISIBLE : View.GONE);
    }
}

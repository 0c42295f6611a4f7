/*
 * search runs queryPublicUser off the main thread, drops my own user, and keeps the remaining
 * users in results. refreshResults mirrors results, row by row and in the same order, into the
 * list adapter. A tap looks up that same position in results and either opens the profile or asks
 * before adding the user as a contact. After an add, the rows are rebuilt so the new contact gets
 * the contact label.
 */
package app.im.ui.activity;

import ak.im.module.AddressBookInfo;
import ak.im.module.User;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.UserManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加好友：按登录名、昵称或手机号在企业通讯录里找人；点一个还不是联系人的人，确认后加为联系人，
 * 点联系人看资料。
 */
public class AddUserActivity extends SwipeBackActivity {

    /**
     * Rows of resultAdapter and entries of results match by index; a tap relies on this.
     */
    private EditText keyInput;
    private TextView tipsTxt;
    private ArrayAdapter<String> resultAdapter;
    private final List<User> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.add_user_activity);
        getIBaseActivity().setBackText(StringRes.add_user);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        keyInput = findViewById(ResourceIds.add_user_txt);
        tipsTxt = findViewById(ResourceIds.add_user_tips_txt);
        ListView resultList = findViewById(ResourceIds.search_result_list);
        // The adapter gets its own empty list; refreshResults fills it.
        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        resultList.setAdapter(resultAdapter);
        // position indexes results directly, since the rows were built from it in the same order.
        resultList.setOnItemClickListener((parent, view, position, id) -> onUserClick(results.get(position)));
        findViewById(ResourceIds.add_user_cfm_btn).setOnClickListener(v -> search());
    }

    private void search() {
        String key = keyInput.getText().toString().trim();
        // A blank or whitespace-only key gives a toast and no query.
        if (TextUtils.isEmpty(key)) {
            getIBaseActivity().showToast(StringRes.add_user_hint);
            return;
        }
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        Observable.fromCallable(() -> {
            AddressBookInfo info = UserManager.getInstance().queryPublicUser(key, 1, 20, false);
            List<User> found = new ArrayList<>();
            // A null answer or a null user list gives an empty result, which shows the not-found
            // tip.
            if (info != null && info.mUsers != null) {
                for (User u : info.mUsers) {
                    // My own user never appears among the results.
                    if (!UserManager.getInstance().isUserMebyJID(u.getJID())) {
                        found.add(u);
                    }
                }
            }
            return found;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    getIBaseActivity().dismissPGDialog();
                    // Each search replaces the previous results entirely.
                    results.clear();
                    results.addAll(found);
                    refreshResults();
                }, e -> {
                    getIBaseActivity().dismissPGDialog();
                    getIBaseActivity().showToast(StringRes.bad_network_environment);
                });
    }

    private void refreshResults() {
        resultAdapter.clear();
        for (User u : results) {
            // Users who are already contacts get the labelled text, e.g. the name wrapped by the
            // add_user_is_contact string.
            boolean friend = UserManager.getInstance().isMyFriend(u.getName());
            resultAdapter.add(friend ? getString(StringRes.add_user_is_contact, u.getDisplayName()) : u.getDisplayName());
        }
        resultAdapter.notifyDataSetChanged();
        // The tip is visible only while there are no results.
        tipsTxt.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        tipsTxt.setText(StringRes.add_user_not_found);
    }

    private void onUserClick(User user) {
        // Contacts, and everyone when automatic adding is not allowed, go to the profile screen
        // instead of the add dialog.
        if (UserManager.getInstance().isMyFriend(user.getName()) || !AppConfigManager.getInstance().isAllowAutoAddFriend()) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("aim_user", user.getJID());
            startActivity(intent);
            return;
        }
        // OK closes the dialog first, then starts the add.
        getIBaseActivity().showAlertDialog(getString(StringRes.add_user_confirm, user.getDisplayName()), v -> {
            getIBaseActivity().dismissAlertDialog();
            addFriend(user);
        });
    }

    private void addFriend(User user) {
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        // Phone and name go to autoAddFriendSync with the key "username"; its boolean answer
        // chooses the toast.
        Observable.fromCallable(() -> UserManager.getInstance().autoAddFriendSync(user.getPhone(), user.getName(), "username", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(added -> {
                    getIBaseActivity().dismissPGDialog();
                    getIBaseActivity().showToast(added ? StringRes.add_user_success : StringRes.add_friend_failed);
                    // The rows are rebuilt so that a user who was added now shows as a contact.
                    refreshResults();
                });
    }
}

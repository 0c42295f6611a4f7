/*
 * Lets the user pick people from a searchable list of contacts or group members that has a letter
 * index. It also handles follow-up results such as meeting invites, group-owner transfer and chat
 * targets. init runs from onCreate. It reads the intent extras, wires the search box, the
 * throttled buttons and both list click handlers, and then calls loadContacts. loadContacts fills
 * contactList according to actionType, filters it by the search keyword, builds the UserAdapter
 * and sorts a copy off the main thread. The chosen users live in UserManager's selected-user list,
 * which SelectedUserAdapter shows. onDestroy unregisters the listener and clears that list, and
 * results leave through setResult, onActivityResult and EventBus events.
 */
package app.im.ui.activity;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.event.GroupEvent;
import app.event.GroupInfoChangedEvent;
import ak.event.GroupOwnerTransferEvent;
import ak.event.TransferResultEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.listener.GroupMemberClickListener;
import ak.im.listener.UserSelectListener;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;
import app.im.utils.MemberComparator;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.UserManager;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.ThreeTeeCall;
import ak.im.module.User;
import ak.im.oem.OEMConfig;
import im.ui.view.HorizontalListView;
import im.ui.view.SideBar;
import im.ui.view.SelectedUserAdapter;
import im.ui.view.UserAdapter;
import ak.rx.BaseObserver;

import ak.view.CommonDialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.asim.protobuf.Akeychat;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import org.pjsip.pjsua2.app.CallParty;
import org.pjsip.pjsua2.app.SipCall;
import org.pjsip.pjsua2.app.VoIpManager;

/**
 * Relies on the inherited getIBaseActivity() for closing the keyboard, toasts and the progress
 * dialog used across this class.
 */
public class NewVideoUserListActivity extends SwipeBackActivity {
    private final static String TAG = "NewVideoUserListActivity";

    private TextView titleView = null;
    private TextView confirmButton = null;
    private TextView selectAllView = null;
    ListView contactsListView = null;
    UserAdapter contactAdapter = null;
    SelectedUserAdapter selectedUserAdapter = null;
    /**
     * Backs contactAdapter and holds User or GroupUser entries depending on the source. onDestroy
     * sets it to null, so nothing may use it after destruction.
     */
    List<Object> contactList = new ArrayList<>();
    SideBar sideBar = null;
    /**
     * Read only by loadFriendListBySource. init overwrites it with the extra_data_source extra,
     * which can be null, and an empty value falls back to the friend list there.
     */
    private String dataSource = "ds_friend_list";
    /**
     * When true, loadFriendListBySource drops the current user's own entry after loading.
     */
    private boolean removeMeFromList = false;
    /**
     * When false, updateGoToOtherVisibility always hides the go-to-other entry.
     */
    private boolean selectMore = true;


    String searchKeyword;
    /**
     * Decides in onActivityResult whether a picked group opens a chat directly or is returned to
     * the caller. It also hides the go-to-other entry.
     */
    boolean selectFromMore = false;

    /**
     * Kept so onDestroy can dispose the three throttled click subscriptions.
     */
    private BaseObserver<Object> confirmClickDisposable;
    private BaseObserver<Object> addressClickDisposable;
    private BaseObserver<Object> otherClickDisposable;


    /**
     * Zero means no start time was found. inviteVoipMembers then sends empty strings for both
     * times instead of these numbers.
     */
    private long confEndTime = 0;
    private long confStartTime = 0;

    private String meetingId;
    private String meetingPassword;
    private boolean meetingHasPassword;
    private String meetingSubject;
    private String meetingPurpose;

    /**
     * Chooses the data source, the adapter setup and the click behaviour in loadContacts and the
     * handlers. init sets it to broadcast.
     */
    String actionType;
    Group aimGroup;
    private UserSelectListener userSelectListener;
    boolean groupLoaded = false;
    /**
     * True until the first onResume ends. The first load already sorts with a progress dialog, so
     * that resume skips a second sort.
     */
    boolean isFirstResume = true;

    /**
     * In radio mode every earlier selection is cleared before each new pick, so at most one user
     * stays selected.
     */
    private boolean radioMode;

    private boolean is61Suo;
    private String level61SuoLevel;
    private String level61SuoCurUser;

    /**
     * Registered in onResume and unregistered in onStop for presence, key-status and group-refresh
     * broadcasts.
     */
    private BroadcastReceiver callReceiver = new ActivityBroadcastReceiver(this);

    /**
     * Looked up in initData from the message.im.key extra. loadContacts only checks its type when
     * actionType matches the card-sharing action.
     */
    @Nullable
    private ChatMessage tmpMsg;

    /**
     * Set once a sub-activity returns a generic OK result. After that, clicks on either list are
     * ignored so a second choice cannot slip in before finishing.
     */
    private boolean hasChosen = false;
    private TextView goToOtherView;

    /**
     * Has to run after setContentView, because it looks up views by id. It calls loadContacts at
     * the end, once every view and adapter it uses exists.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                meetingId = bundle.getString("extra_meeting_id");
                meetingPassword = bundle.getString("extra_meeting_psw");
                // An empty or missing password counts as no password. The flag is recomputed below
                // if the individual extras are used instead.
                meetingHasPassword = !TextUtils.isEmpty(meetingPassword);
                meetingSubject = bundle.getString("extra_subject");
                // Times come from UserManager as strings, not from the bundle. The end time is
                // parsed only when a start time exists. If the end fails to parse, confStartTime
                // stays set and confEndTime stays 0.
                String start = UserManager.getMeetingSt(),
                        end = UserManager.getMeetingEt();
                try {
                    if (!TextUtils.isEmpty(start)) {
                        confStartTime = Long.parseLong(start);

                        if (!TextUtils.isEmpty(end))
                            confEndTime = Long.parseLong(end);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and any field not yet assigned keeps its 0
                    // default.
                    Logger.d(TAG, "error is " + e.getMessage());
                    e.printStackTrace();
                }

            }

            // Fallback when the bundle had no meeting id. The meeting fields are then read from
            // the separate conf* extras, which replace the times parsed above.
            if (TextUtils.isEmpty(meetingId)) {
                meetingId = intent.getStringExtra("confId");
                confStartTime = intent.getLongExtra("confSt", 0);
                confEndTime = intent.getLongExtra("confEt", 0);
                meetingHasPassword = intent.getBooleanExtra("confPwd", false);
                meetingSubject = intent.getStringExtra("confName");
                meetingPurpose = intent.getStringExtra("purpose");
            }

            // Fixed here, so loadContacts takes its broadcast branch and loads the friend list
            // without the assistant account.
            actionType = "broadcast";

            selectFromMore = intent.getBooleanExtra("select_a_group_from_more", false);
            radioMode = intent.getBooleanExtra("radioMode", false);
            is61Suo = intent.getBooleanExtra("is_61_suo", false);
            level61SuoLevel = intent.getStringExtra("key_61_suo_level");
            level61SuoCurUser = intent.getStringExtra("key_61_suo_cur_user");

            intent.getStringExtra("extra_back_text");

            String aimGroupKey = intent.getStringExtra("aim_group");
            // Can be null when the aim_group extra is missing or unknown. Later code checks for
            // null in some paths but not in all of them.
            aimGroup = GroupManager.getInstance().getGroupBySimpleName(aimGroupKey);
            removeMeFromList = intent.getBooleanExtra("extra_remove_me", false);
            dataSource = intent.getStringExtra("extra_data_source");
            selectMore = intent.getBooleanExtra("extra_select_more", true);

            // Reads getIntent() again, so it is only reached when the intent is non-null.
            initData();
        }

        // This callback is registered with UserManager below and removed in onDestroy.
        // finishAndClearSelectedData reaches it through UserManager's listener list.
        userSelectListener = new UserSelectCallback(this, this, radioMode);
        // Matched by the unregister in onDestroy. Registration makes the onEventMainThread methods
        // below receive group and transfer events on the main thread.
        EventBus.getDefault().register(this);

        titleView = findViewById(ResourceIds.tv_title_back);
        selectAllView = findViewById(ResourceIds.tvSelectAll);
        titleView.setText(StringRes.select_user);
        // Going back through the title clears the shared selection through every listener instead
        // of simply finishing.
        titleView.setOnClickListener(v -> finishAndClearSelectedData());

        LinearLayout ll = this.findViewById(ResourceIds.ensure_btn_layout);
        ll.setVisibility(View.VISIBLE);

        EditText etSearch = findViewById(ResourceIds.et_search);
        // The Enter key reloads the list right away with the trimmed text. Returning false lets
        // the key event keep going to the EditText.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchKeyword = etSearch.getText().toString().trim();
                    loadContacts();
                }
            }
            return false;
        });
        // With LATEST backpressure and throttleLast(300 ms), a burst of typing delivers only the
        // last text of each 300 ms window to SearchTextSubscriber.
        clickDispoable = RxTextView.textChanges(etSearch)
                .toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchTextSubscriber(this));
        goToOtherView = findViewById(ResourceIds.go_to_other);
        TextView goToAddressView = findViewById(ResourceIds.go_to_address);
        ImageView goToAddressLine = findViewById(ResourceIds.go_to_address_line);
        goToAddressView.setVisibility(View.VISIBLE);
        goToAddressLine.setVisibility(View.VISIBLE);
        addressClickDisposable = new AddressClickObserver(this);
        // throttleFirst(500 ms) acts on the first tap and drops any further taps within the next
        // half second, which avoids opening two screens.
        RxView.clicks(goToAddressView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(addressClickDisposable);
        otherClickDisposable = new OtherClickObserver(this);
        RxView.clicks(goToOtherView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(otherClickDisposable);

        confirmButton = findViewById(ResourceIds.confirm_btn);
        // The confirm button starts disabled and dimmed. refreshConfirmButton enables it once
        // something is selected.
        confirmButton.setClickable(false);
        confirmButton.setAlpha(0.7F);

        confirmClickDisposable = new ConfirmClickObserver(this);
        // A 2000 ms window means a double tap on confirm is delivered only once.
        RxView.clicks(confirmButton).throttleFirst(
                2000L, TimeUnit.MILLISECONDS)
                .subscribe(confirmClickDisposable);
        contactsListView = findViewById(ResourceIds.contacts_list);

        // selectedUserCount is read before this click changes the selection, so a value of 0 below
        // means this click is the first pick.
        contactsListView.setOnItemClickListener((parent, view, position, id) -> {
            int selectedUserCount = selectedUserAdapter.getCount();
            // For owner transfer only one pick is allowed. A second click while one user is
            // selected is ignored.
            if ("select_a_user_transfer".equals(actionType) && selectedUserCount >= 1) {
                Logger.w(TAG, "is fast click");
                return;
            }
            Logger.i(TAG, "item click");
            Object temp = contactAdapter.getItem(position);
            User user = null;
            if (temp instanceof User) {
                user = (User) temp;
            } else if (temp instanceof GroupUser) {
                GroupUser groupUser = (GroupUser) temp;
                user = groupUser.getUser();
            }
            // Checked after the item is resolved but before anything changes, so clicks after a
            // final choice are no-ops.
            if (hasChosen) {
                Logger.w(TAG, "has choose");
                return;
            }
            if (radioMode)
                UserManager.getInstance().clearAllSelectedUserInList();

            View tempView = view.findViewById(ResourceIds.is_select_img);
            // The view's tag is read before the selection changes. A tag of forbidden blocks
            // selecting the row but still allows deselecting it.
            String tag = (String) tempView.getTag();
            // A click on a user who is already selected removes them. The level limits below apply
            // only when adding.
            if (UserManager.getInstance().isUserSelected(user)) {
                contactAdapter.updateSelection(position, false);
            } else {
                // selectNum is the most users the current account may select, based on its own
                // level. NO_OFFICIAL_POST, ROOM_DIRECTOR and unknown levels allow 3, CHIEF_STAFF
                // allows 2, and CHARGE_DIRECTOR or INSTITUTE_DIRECTOR allow 1.
                String level61SuoPri = MyPrivateInfoManager.Companion.getInstance().getLevel61Suo();
                //3以下
                int selectNum = 3;
                if (Akeychat.Level.NO_OFFICIAL_POST.name().equals(level61SuoPri)
                        || Akeychat.Level.ROOM_DIRECTOR.name().equals(level61SuoPri)) {
                    //3以下
                } else if (Akeychat.Level.CHIEF_STAFF.name().equals(level61SuoPri)) {
                    //2以下
                    selectNum = 2;
                } else if (Akeychat.Level.CHARGE_DIRECTOR.name().equals(level61SuoPri)
                        || Akeychat.Level.INSTITUTE_DIRECTOR.name().equals(level61SuoPri)) {
                    //1
                    selectNum = 1;
                }
                // level61Suo is the level one step above the level this screen was opened for. For
                // example, NO_OFFICIAL_POST gives ROOM_DIRECTOR. INSTITUTE_DIRECTOR or any other
                // value gives null, which stops the chain of follow-up selections.
                String level61Suo = null;
                if (Akeychat.Level.NO_OFFICIAL_POST.name().equals(level61SuoLevel)) {
                    level61Suo = Akeychat.Level.ROOM_DIRECTOR.name();
                } else if (Akeychat.Level.ROOM_DIRECTOR.name().equals(level61SuoLevel)) {
                    level61Suo = Akeychat.Level.CHIEF_STAFF.name();
                } else if (Akeychat.Level.CHIEF_STAFF.name().equals(level61SuoLevel)) {
                    level61Suo = Akeychat.Level.CHARGE_DIRECTOR.name();
                } else if (Akeychat.Level.CHARGE_DIRECTOR.name().equals(level61SuoLevel)) {
                    level61Suo = Akeychat.Level.INSTITUTE_DIRECTOR.name();
                } else {
                    Logger.w(TAG, "other level ignore it");
                }

                //级别合规
                //是否合规
                if (is61Suo && selectedUserCount >= selectNum) {
                    // With CHIEF_STAFF (selectNum 2), picks are allowed at selectedUserCount 0 and
                    // 1 and refused at 2. The check applies only when is61Suo is set.
                    Logger.w(TAG, "61 suo select only 3 people can choose");
                    return;
                }

                if ("forbidden".equals(tag)) {
                    Logger.i(TAG, "status is:" + tag);
                    return;
                } else {
                    // The selection goes through the adapter, and refreshConfirmButton at the end
                    // updates the counter and redraws both lists.
                    contactAdapter.updateSelection(position, true);

                    // The picked user is tagged with the next level. Another selection screen
                    // opens only while a higher level exists and selectedUserCount < selectNum -
                    // 1. With selectNum 3 that happens for the first and second picks but not the
                    // third.
                    if (is61Suo && user != null) {
                        user.setLevel61Suo(level61Suo);
                        //继续选择下一级人员
                        if (level61Suo != null && selectedUserCount < selectNum -1)
                            ActivityNavigator.start61SuoSelectUserActivity(NewVideoUserListActivity.this.getIBaseActivity()
                                    , null, 1, false,
                                    level61Suo, user.getName());
                    }
                    // In these single-pick actions, only the first pick triggers the follow-up:
                    // the transfer dialog or returning the user at once.
                    if ("select_a_user_transfer".equals(actionType)) {
                        if (selectedUserCount == 0)
                            showTransferConfirm(temp);
                    } else if ("select_a_target_send_card".equals(actionType)) {
                        if (selectedUserCount == 0) {
                            returnSelectedUser(user);
                        }
                    } else if ("send_card_select_a_target".equals(actionType)) {
                        if (selectedUserCount == 0) {
                            returnSelectedUser(user);
                        }
                    }
                }
            }
            // Runs for both selection and deselection paths that did not return early.
            refreshConfirmButton();
        });

        // Registered before the selected-list adapter is built, so selection changes made through
        // UserManager reach this screen's callback.
        UserManager.getInstance().registerUserSelectListener(userSelectListener);
        HorizontalListView selectedUserListView = findViewById(ResourceIds.selected_user_list);
        // The adapter is given UserManager's own selected-user list, so its count and items follow
        // the shared selection state.
        selectedUserAdapter = new SelectedUserAdapter(this, UserManager.getInstance().getSelectedUserList());
        selectedUserListView.setAdapter(selectedUserAdapter);
        // A tap on a chip in the selected strip passes that avatar's tag to the select callback
        // with false. This is blocked after a final choice and always blocked in is61Suo mode.
        selectedUserListView.setOnItemClickListener((parent, view, position, id) -> {
            if (hasChosen) {
                Logger.w(TAG, "has choose");
                return;
            }
            //级别合规
            if (is61Suo) {
                return;
            }
            View tempView = view.findViewById(ResourceIds.avatar_img);
            Object temp = tempView.getTag();
            userSelectListener.callback(temp, false);
        });
        // Built once here and used by every later sortAndOrderMembers run on an IO thread.
        memberComparator = new MemberComparator(true);
        loadContacts();

///////////////////////////////////////////软键盘弹起监听器//////////////////////////////////////////////////////
        final View decorView = getWindow().getDecorView();
        // Hides the letter sidebar while the soft keyboard takes space. With a 1800 px decor
        // height the threshold is 1200, so a visible frame ending at 1000 hides it.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
            int screenHeight = decorView.getHeight();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // sideBar is assigned in loadContacts, which runs just above, so it is non-null by the
            // time this listener fires.
            if (screenHeight * 2 / 3 > rect.bottom) {
                sideBar.setVisibility(View.GONE);
            } else {
                sideBar.setVisibility(View.VISIBLE);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
///////////////////////////////////////////软键盘弹起监听器//////////////////////////////////////////////////////

    }

    /**
     * MessageManager.getTmpMsg may return nothing, which is why tmpMsg is nullable.
     */
    private void initData() {
        Intent intent = getIntent();
        tmpMsg = MessageManager.getTmpMsg(intent.getStringExtra("message.im.key"));
    }


    /**
     * The soft keyboard is closed first so it does not stay on screen over the previous activity.
     */
    @Override
    public void finish() {
        getIBaseActivity().closeInput();
        super.finish();
    }

    /**
     * Does not call finish itself. It asks every listener registered with UserManager, including
     * this screen's UserSelectCallback, to finish and clear the selection. If no listeners are
     * registered, nothing closes.
     */
    public void finishAndClearSelectedData() {
        getIBaseActivity().closeInput();
        List<UserSelectListener> mUserSelectListeners = UserManager.getInstance().getUserSelectListeners();
        if (mUserSelectListeners != null) {
            for (UserSelectListener listener : mUserSelectListeners) {
                listener.finishActivityAndClearSelectedData();
            }
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled sub-activity leaves this screen and its selection
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, requestCode + " check activity result:" + data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 6 sends the meeting invite to the current selection and closes.
                // inviteVoipMembers does nothing when the count is 0.
                case 6: {
                    inviteVoipMembers(selectedUserAdapter.getCount());
                    finish();
                    break;
                }
                // Request 22 returns a chosen group. The aim_group value is copied into both ucg-n
                // and aim_group for the card actions. Otherwise it either opens the chat directly
                // or is returned as a forwarding result, depending on selectFromMore.
                case 22: {
                    Intent intent = new Intent();
                    if ("select_a_target_send_card".equals(actionType)) {
                        intent.putExtra("ucg-n", data.getStringExtra("aim_group"));
                        intent.putExtra("select_a_chat", "group");
                        intent.putExtra("aim_group", data.getStringExtra("aim_group"));
                        setResult(RESULT_OK, intent);
                        finishAndClearSelectedData();
                    } else if ("send_card_select_a_target".equals(actionType)) {
                        intent.putExtra("ucg-n", data.getStringExtra("aim_group"));
                        intent.putExtra("select_a_chat", "group");
                        intent.putExtra("aim_group", data.getStringExtra("aim_group"));
                        setResult(RESULT_OK, intent);
                        finishAndClearSelectedData();
                    } else {
                        if (selectFromMore) {
                            ActivityNavigator.startChatActivity(this,
                                    data.getStringExtra("aim_group"), null, "group", null);
                        } else {
                            intent.putExtra("message_forwarding", true);
                            intent.putExtra("aim_group", data.getStringExtra("aim_group"));
                            setResult(RESULT_OK, intent);
                        }
                        finishAndClearSelectedData();
                    }
                    break;
                }
                // Any other OK result is passed through unchanged as this screen's result.
                // hasChosen is set first so list clicks during the closing animation are ignored.
                default:
                    hasChosen = true;
                    setResult(RESULT_OK, data);
                    finishAndClearSelectedData();
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user_list_layout);
        init();
    }

    @Override
    protected void onDestroy() {
        // Clearing and nulling the list releases the loaded users. Any later call that reads
        // contactList would fail.
        if (contactList != null) {
            contactList.clear();
            contactList = null;
        }
        // Each observer is disposed only if it exists and is still live, so a repeated or partial
        // teardown does not fail.
        if (confirmClickDisposable != null && !confirmClickDisposable.isDisposed())
            confirmClickDisposable.dispose();
        if (otherClickDisposable != null && !otherClickDisposable.isDisposed())
            otherClickDisposable.dispose();
        if (addressClickDisposable != null && !addressClickDisposable.isDisposed())
            addressClickDisposable.dispose();

        // Unregistering before clearing keeps this screen's callback from reacting to its own
        // clearing of the shared selection.
        UserManager.getInstance().unregisterUserSelectListener(userSelectListener);
        UserManager.getInstance().clearSelectedUserList();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 当群信息发生变化的时候，刷新群成员界面
     */

    public void onEventMainThread(GroupInfoChangedEvent event) {
        // Only events for the same group by simple name are used. The member list is rebuilt from
        // aimGroup's own map, not from the event's group, and re-sorted without a progress dialog.
        if (event != null && event.group != null && aimGroup != null
                && event.group.getSimpleName().equals(aimGroup.getSimpleName())) {
            setMembersFromMap(aimGroup.getMemberMap());
            sortAndOrderMembers(false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The receiver is registered on each resume. Every resume after the first re-sorts the list
     * and refreshes the confirm button, so selections made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.auKeyStatusUpdateAction);
        intentFilter.addAction(AppConstants.rosterPresenceChangedAction);
        intentFilter.addAction(AppConstants.refreshGroupInfoAction);

        registerReceiver(callReceiver, intentFilter);
        applyTitleStyle();

        if (!isFirstResume) {
            sortAndOrderMembers(false);
            refreshConfirmButton();
        }
        isFirstResume = false;
    }

    /**
     * Unregistering throws if the receiver is not registered. The catch keeps onStop from crashing
     * in that case.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(callReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The label shows the count. For example, with 3 selected it formats confirm_x with 3. The
     * button is clickable whenever at least one user is selected, and always for the create_group
     * action.
     */
    final void refreshConfirmButton() {
        int count = selectedUserAdapter.getCount();
        if (count > 0) {
            confirmButton.setText(String.format(getString(StringRes.confirm_x), count));
        } else {
            confirmButton.setText(getResources().getString(StringRes.confirm));
        }
        // create_group keeps the button usable even with 0 selected. Every other action disables
        // and dims it at 0.
        if ("create_group".equals(actionType)) {
            confirmButton.setClickable(true);
            confirmButton.setAlpha(1.0F);
        } else {
            if (count == 0) {
                confirmButton.setClickable(false);
                confirmButton.setAlpha(0.7F);
            } else {
                confirmButton.setClickable(true);
                confirmButton.setAlpha(1.0F);
            }
        }
        // Both adapters are notified so selection marks in the main list and the chips in the
        // strip match the new count.
        contactAdapter.notifyDataSetChanged();
        selectedUserAdapter.notifyDataSetChanged();
    }

    /**
     * Builds contactList from the source that actionType selects, filters it by searchKeyword and
     * attaches a new UserAdapter. It then either sorts locally or, in is61Suo mode, fetches the
     * list from the server. It runs from init and on each search.
     */
    final void loadContacts() {
        // Stays 0 except for the read and burn branches. Their flags are combined with 1 when the
        // group-member adapter is built below.
        int displayType = 0;
        if (actionType != null) {
            if ("select_a_user_at".equals(actionType) || "select_a_user_transfer".equals(actionType)) {
                // These two actions call getMemberMap with no null check, so they need a valid
                // aim_group extra. removeSelfFromList then keeps the current user out of @ and
                // transfer targets.
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                setMembersFromMap(aimGroup.getMemberMap());
                removeSelfFromList();
            } else if ("display_whole_group_member".equals(actionType)) {//显示所有群成员
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                if (aimGroup != null) {
                    setMembersFromMap(aimGroup.getMemberMap());
                }
                // The title shows the member count against the configured maximum. For example,
                // 120 members and a maximum of 500 fill the two format slots with 120 and 500.
                int mMaxCount = AppConfigManager.getInstance().getmMaxMemberCount();
                titleView.setText(String.format(getString(StringRes.all_group_member), contactList.size(), mMaxCount));
            } else if ("display_read_member".equals(actionType)) {  //显示群已读成员列表
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                contactList.clear();
                // The read and unburn lists both come from getTmepList1 and the unread and burn
                // lists from getTmepList2. displayType tells the adapter which of these views it
                // is.
                displayType = 768;
                contactList.addAll(GroupManager.getInstance().getTmepList1());
                titleView.setText(String.format(context.getString(StringRes.unread_preson_counts),
                        contactList.size()));
            } else if ("display_unread_member".equals(actionType)) { //显示群未读成员列表
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                contactList.clear();
                displayType = 256;
                contactList.addAll(GroupManager.getInstance().getTmepList2());
                titleView.setText(String.format(context.getString(StringRes.read_preson_counts),
                        contactList.size()));
            } else if ("display_unburn_member".equals(actionType)) { //显示群未销毁成员列表
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                contactList.clear();
                displayType = 1024;
                contactList.addAll(GroupManager.getInstance().getTmepList1());
                titleView.setText(String.format(context.getString(StringRes.unburn_preson_counts),
                        contactList.size()));
            } else if ("display_burn_member".equals(actionType)) { //显示群已销毁成员列表
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                contactList.clear();
                displayType = 512;
                contactList.addAll(GroupManager.getInstance().getTmepList2());
                titleView.setText(String.format(context.getString(StringRes.burn_preson_counts),
                        contactList.size()));
            } else if ("for_expedite".equals(actionType)) { //群加急消息

                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                contactList.clear();
                // Urgent-message targets come only from the names_key extra, resolved to users
                // through UserManager.
                ArrayList<String> arrayList = getIntent().getStringArrayListExtra("names_key");
                List<User> userList = UserManager.getInstance().getUserListByNameList(arrayList);
                contactList.addAll(userList);
                titleView.setText(context.getString(StringRes.select_user));
            } else if ("select_a_target_send_card".equals(actionType)) {
                setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            } else if ("dHJhbnNtaXRfbXNncw==".equals(actionType)) {
                setUserList(UserManager.getInstance().getFriendList());
            } else if ("broadcast".equals(actionType)) {//选择好友
                setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            } else if ("send_card_select_a_target".equals(actionType)) {//选择好友
                setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            } else if ("dHJhbnNtaXQtbmV3LW1zZw==".equals(actionType) && tmpMsg != null && "card".equals(tmpMsg.getType())) {
                setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            }  else if ("outside_send".equals(actionType)) {
                setUserList(UserManager.getInstance().getFriendList());
            } else if ("voip_call".equals(actionType)) {
                // With no aim_group extra, friends are offered. With one, the group's members are
                // offered, minus the current user's own GroupUser entry.
                String groupSimpleName = getIntent().getStringExtra("aim_group");
                if (TextUtils.isEmpty(groupSimpleName)) {//选好友
                    setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
                } else {//选群成员
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(groupSimpleName);
                    setMembersFromMap(aimGroup.getMemberMap());
                    /**
                     * 群成员中少自己
                     */
                    contactList.remove(aimGroup.getMemberByName(AppConfigManager.getInstance().getUsername()));
                }
            } else if ("voip_invite".equals(actionType)) {
                String groupSimpleName = getIntent().getStringExtra("aim_group");
                if (TextUtils.isEmpty(groupSimpleName)) {//选好友
                    setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
                } else {//选群成员

                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(groupSimpleName);
                    setMembersFromMap(aimGroup.getMemberMap());
                    /**
                     * 群成员中少自己
                     */
                    contactList.remove(aimGroup.getMemberByName(AppConfigManager.getInstance().getUsername()));
                }
            } else {
                // Only add_group_member looks up the group before the data-source load, so the
                // adapter below can mark existing members.
                if ("add_group_member".equals(actionType)) {
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                }
                loadFriendListBySource();
            }
        } else {
            // A null actionType falls back to the full friend list, including the assistant
            // account.
            setUserList(UserManager.getInstance().getFriendList());
        }

        // Looked up here rather than in init, so the keyboard listener and the code below depend
        // on loadContacts having run.
        sideBar = findViewById(ResourceIds.sidebar_view);

        // Filtering is a case-sensitive substring match on the display name. For example, keyword
        // "an" keeps "Dan" and drops "Bob". Entries that are neither User nor GroupUser are kept.
        if (!TextUtils.isEmpty(searchKeyword)) {
            // The loop walks a copy, because removing from contactList while iterating it would
            // throw ConcurrentModificationException.
            ArrayList<Object> contactsList = new ArrayList<>(contactList);
            for (Object temp : contactsList) {
                String username;
                if (temp instanceof GroupUser) {
                    username = ((GroupUser) temp).getDisplayName();
                } else if (temp instanceof User) {
                    username = ((User) temp).getDisplayName();
                } else {
                    continue;
                }

                if (!username.contains(searchKeyword)) {
                    contactList.remove(temp);
                }
            }
        }
        // Each branch passes a list of names as the adapter's last argument, such as existing
        // members, the forbidden_list extra or callers already in the call. The default branch
        // passes null.
        if (aimGroup != null && "add_group_member".equals(actionType)) {
            ArrayList<String> groupMembersNameList = aimGroup.getMemberListName();
            contactAdapter = new UserAdapter(this, contactList, 2, null, groupMembersNameList);
        } else if ("select_any_users".equals(actionType)) {
            ArrayList<String> groupMembersNameList = getIntent().getStringArrayListExtra("forbidden_list");
            contactAdapter = new UserAdapter(this, contactList, 2, null, groupMembersNameList);
        }  else if ("for_expedite".equals(actionType)) {
            ArrayList<String> mList = getIntent().getStringArrayListExtra("forbidden_list");
            contactAdapter = new UserAdapter(this, contactList, 2, null, mList);
        } else if ("select_a_user_at".equals(actionType)) {
            ArrayList<String> mList = getIntent().getStringArrayListExtra("forbidden_list");
            contactAdapter = new UserAdapter(this, contactList, 2, null, mList);
        } else if ("voip_invite".equals(actionType)) {
            // People already in the call are collected from the SIP call's callees if there is a
            // SIP call. Otherwise they come from the three-party call's joined users.
            SipCall mSipCall = VoIpManager.getInstance().getmCurrentCall();
            ThreeTeeCall threeTeeCall = VoIpManager.getInstance().getCurrentThreeTeeCall();
            ArrayList<String> temp = new ArrayList<>();
            if (mSipCall != null && mSipCall.callees != null) {
                for (CallParty mCallParty : mSipCall.callees) {
                    temp.add(mCallParty.name);
                }
            } else if (threeTeeCall != null && threeTeeCall.getJoinedUser() != null) {
                for (CallParty mCallParty : threeTeeCall.getJoinedUser()) {
                    temp.add(mCallParty.name);
                }
            }
            contactAdapter = new UserAdapter(this, contactList, 2, null, temp);
        } else if (("display_whole_group_member".equals(actionType) && aimGroup != null)
                || ("display_read_member".equals(actionType)) && aimGroup != null
                || ("display_unread_member".equals(actionType)) && aimGroup != null
                || ("display_unburn_member".equals(actionType)) && aimGroup != null
                || ("display_burn_member".equals(actionType)) && aimGroup != null) {
            String gMessageKey = getIntent().getStringExtra("msg_key");
            // The display flag is combined with 1. For example, 768 becomes 769 and 512 becomes
            // 513. The group's ban-speak members are passed in the name-list slot, and read
            // timestamps for the msg_key message are loaded into the adapter.
            contactAdapter = new UserAdapter(this, contactList, displayType | 1, null, aimGroup.getBanSpeakMembers());
            contactAdapter.initTimeMap(MessageManager.getInstance().getTimestampData(gMessageKey));
            contactAdapter.setSplitGroupOwnerAndManager(true);
            contactAdapter.setGroupMemberLongClickListener(view -> ActivityNavigator.handleGroupMemberLongClick(
                    view.findViewById(ResourceIds.contact_name_txt),
                    aimGroup, NewVideoUserListActivity.this.getIBaseActivity()));
            contactAdapter.setOnClickListener(new GroupMemberClickListener(this, aimGroup.getName()));
        } else {
            contactAdapter = new UserAdapter(this, contactList, 2, null, null);
        }

        LinearLayout emptyLayout = findViewById(ResourceIds.no_contacts_layout);
        // For the group, forwarding and broadcast pickers the empty-state layout is never shown,
        // and the sidebar is hidden only when exactly one contact is listed.
        if (getIntent().getBooleanExtra("select_a_group", false) || getIntent().getBooleanExtra("message_forwarding", false)
                || "outside_send".equals(actionType) || "broadcast".equals(actionType)
                || "select_a_target_send_card".equals(actionType)) {
            if (contactList.size() == 1)
                sideBar.setVisibility(View.GONE);
            else sideBar.setVisibility(View.VISIBLE);
            updateGoToOtherVisibility();
        } else {
            // For every other action, an empty list swaps the list and sidebar for the empty-state
            // layout.
            if (contactList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
                contactsListView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);
                contactsListView.setVisibility(View.VISIBLE);
            }
            if (selectFromMore || "send_card_select_a_target".equals(actionType)
                    || "dHJhbnNtaXQtYQ==".equals(actionType) || "dHJhbnNtaXRfbXNncw==".equals(actionType)
                    || "dHJhbnNtaXQtbmV3LW1zZw==".equals(actionType)) {
                updateGoToOtherVisibility();
            } else if ("add_group_member".equals(actionType) || "select_any_users".equals(actionType)) {
                if (is61Suo) {
                    goToOtherView.setVisibility(View.GONE);
                } else {
                    updateGoToOtherVisibility();
                }
            } else if (!OEMConfig.companion.isFlavor("brit")) {
                // Reached when no earlier branch applied and the flavor is not brit.
                goToOtherView.setVisibility(View.GONE);
            }
        }
        // In is61Suo mode the adapter is not attached here. The list comes from queryApprovalList
        // on an IO thread, and UserListObserver receives it with the empty layout, while a waiting
        // dialog is shown meanwhile.
        if (!is61Suo) {
            contactsListView.setAdapter(contactAdapter);
            // On the first load isFirstResume is still true, so the sort shows a loading dialog.
            // Later calls, such as a new search, sort silently.
            sortAndOrderMembers(isFirstResume);
        } else {
            getIBaseActivity().showPGDialog(StringRes.waiting);
            //从服务器去拉去人员
            UserManager.getInstance().queryApprovalList(level61SuoCurUser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserListObserver(this, emptyLayout));
        }
        TextView dialogTxt = findViewById(ResourceIds.alphabetic_txt);
        sideBar.setTextView(dialogTxt);
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            int position = contactAdapter.getPositionForSection(letter.charAt(0));
            // getPositionForSection returns -1 when no entry starts with that letter, and the list
            // is then left where it is.
            if (position != -1) {
                contactsListView.setSelection(position);
            }
        });
        // Rebuilding the adapter resets the confirm label and enabled state against the current
        // selection count.
        refreshConfirmButton();
    }

    /**
     * Called on each resume so the header follows the current security mode reported by
     * AKeyManager.
     */
    final void applyTitleStyle() {
        View headView = findViewById(ResourceIds.main_head);
        if (AKeyManager.isSecurity()) {
            // From API 24 the theme-aware getColor overload is used, with a null theme. Older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                headView.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress, null));
            } else {
                headView.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            }
            titleView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                headView.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress, null));
            } else {
                headView.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            }
            titleView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * 移除自己
     */
    private void removeSelfFromList() {
        // Removes only the first entry whose user name equals the logged-in username. If there is
        // no match, the list is unchanged.
        int index = -1;
        User tempUser = null;
        for (int i = 0; i < contactList.size(); i++) {
            Object temp = contactList.get(i);
            if (temp instanceof User) {
                tempUser = (User) temp;
            } else if (temp instanceof GroupUser) {
                GroupUser tempGroupUser = (GroupUser) temp;
                tempUser = tempGroupUser.getUser();
            }
            if (tempUser != null) {
                if (tempUser.getName().equals(AppConfigManager.getInstance().getUsername())) {
                    index = i;
                    break;
                }
            }
        }
        if (-1 != index) {
            contactList.remove(index);
        }
    }


    /**
     * The checks run in order and later ones override earlier ones: selectFromMore or a
     * single-pick screen always hide the entry, whatever the flavor checks decided.
     */
    private void updateGoToOtherVisibility() {
        if (is61Suo || OEMConfig.companion.isFlavor("beepchat")) {
            // Under is61Suo or the beepchat flavor, the entry is hidden when its text is
            // select_from_address, and always hidden in is61Suo mode.
            if (getString(StringRes.select_from_address).equals(goToOtherView.getText().toString()) || is61Suo)
                goToOtherView.setVisibility(View.GONE);
            else goToOtherView.setVisibility(View.VISIBLE);
        } else {
            goToOtherView.setVisibility(View.VISIBLE);
        }

        if (selectFromMore) {
            goToOtherView.setVisibility(View.GONE);
        }
        //不能多选
        if (!selectMore)
            goToOtherView.setVisibility(View.GONE);
    }

    /**
     * 转让群主
     */
    public void onEventMainThread(TransferResultEvent event) {
        // Reply to the GroupOwnerTransferEvent posted from the confirm dialog. It closes the
        // progress dialog that showTransferConfirm opened.
        String status = event.result;
        String name = event.userName;

        // The member is looked up by the reported name in aimGroup. If the member or its user is
        // missing, the result is only logged.
        GroupUser mGroupUser = aimGroup.getMemberByName(name);
        if (mGroupUser != null) {
            User mUser = mGroupUser.getUser();
            if (mUser != null) {
                // A success closes the picker. A failure shows the reported status, or a generic
                // message when the status is null, and the screen stays open.
                if ("success".equals(status)) {
                    getIBaseActivity().showToast(getString(StringRes.transfer_success) + mGroupUser.getDisplayName());
                    finishAndClearSelectedData();
                } else {
                    if (status != null)
                        getIBaseActivity().showToast(status);
                    else getIBaseActivity().showToast(getString(StringRes.unknow_err_transfer_failed));
                }

                // The transferred or rejected target is deselected in both the strip and the main
                // list, so another attempt starts clean.
                if (selectedUserAdapter.contains(mUser)) {
                    selectedUserAdapter.remove(mUser);
                    contactAdapter.updateSelection(mUser, false);
                }
            } else {
                Logger.w(TAG, " user is null,transfer exception," + event.userName + ",result:" + event.result);
            }
        } else {
            Logger.w(TAG, "g user is null,transfer excp:" + event.userName + ",result:" + event.result);
        }
        refreshConfirmButton();
        getIBaseActivity().dismissPGDialog();
    }


    /**
     * Skipped in is61Suo mode, where the list comes from the server query in loadContacts.
     */
    private void loadFriendListBySource() {
        if (is61Suo) {
            return;
        }
        // A null or empty data source is treated as the friend list.
        if (TextUtils.isEmpty(dataSource)) {
            dataSource = "ds_friend_list";
        }
        switch (dataSource) {
            case "ds_friend_list":
                setUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
                break;
            case "ds_group_members": {
                // Without a group there is nothing to show. The early return also skips
                // removeSelfFromList, leaving contactList as it was.
                if (aimGroup == null) {
                    Logger.e(TAG, "the group is null groupkey is " + getIntent().getStringExtra("aim_group"));
                    return;
                }

                setMembersFromMap(aimGroup.getMemberMap());
            }
            break;

            default:
                break;
        }

        // Applies to whatever list the switch loaded, including an unknown data source that left
        // contactList unchanged.
        if (true == removeMeFromList) {
            removeSelfFromList();
        }
    }

    /**
     * Closes the picker when the open group receives an event of type 1, 2 or 3. Events for other
     * groups or types are ignored.
     */
    public void onEventMainThread(GroupEvent event) {
        if (aimGroup != null && event != null) {
            int type = event.getmEventType();
            if (aimGroup.getSimpleName().equals(event.getmGroupSimpleName())
                    && (1 == type
                    || 3 == type
                    || 2 == type)) {
                finish();
            }
        }
    }

    /**
     * Set once in init and used on IO threads by sortAndOrderMembers.
     */
    private MemberComparator memberComparator;

    /**
     * Sorts a snapshot of contactList and emits it once to NewVideoUserListSubscriber on the main
     * thread. A progress dialog appears only when isFirstForceShow is true.
     */
    @SuppressLint("CheckResult")
    void sortAndOrderMembers(boolean isFirstForceShow) {
        if (isFirstForceShow) {
            getIBaseActivity().showPGDialog(getString(StringRes.loading));
        }
        // Sort off the main thread and move the owner and managers to the top
        final List<Object> tempContact = new ArrayList<>(contactList);
        // The snapshot lets the background sort work without reordering contactList, which the
        // adapter reads on the main thread.
        Observable.create((ObservableOnSubscribe<List<Object>>) emitter -> {
            Collections.sort(tempContact, memberComparator);
            List<GroupUser> owner = null;
            if (aimGroup != null) {
                for (Object temp : tempContact) {
                    if (temp instanceof GroupUser) {
                        // isOwner is checked first, so the owner is never also added as a manager.
                        // Each matching member gets a group role string set on it.
                        if (aimGroup.isOwner(((GroupUser) temp).getName())) {
                            if (owner == null) {
                                owner = new ArrayList<>();
                            }
                            ((GroupUser) temp).setGroupRole("group_owner");
                            // The owner goes to the front of the list and managers are appended
                            // after it in sorted order.
                            owner.add(0, (GroupUser) temp);
                        } else if (aimGroup.isOwnerOrManager(((GroupUser) temp).getName())) {
                            if (owner == null) {
                                owner = new ArrayList<>();
                            }
                            ((GroupUser) temp).setGroupRole("group_manager");
                            owner.add(((GroupUser) temp));
                        }
                    }
                }
            }

            // Sorted [A, B(manager), C(owner), D(manager)] builds the front list [C, B, D]. After
            // the remove and insert the result is [C, B, D, A].
            if (owner != null) {
                tempContact.removeAll(owner);
                tempContact.addAll(0, owner);
            }
            // The emission happens on the IO thread, and observeOn moves delivery to the main
            // thread for the subscriber.
            emitter.onNext(tempContact);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewVideoUserListSubscriber(this));
    }

    /**
     * A null map leaves contactList untouched. Otherwise the list is replaced by every non-null
     * GroupUser in the map's iteration order, and sorting happens later.
     */
    private void setMembersFromMap(ConcurrentMap<String, GroupUser> memberMap) {
        if (memberMap == null) {
            return;
        }
        contactList.clear();
        Set<String> keys = memberMap.keySet();

        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            GroupUser mGroupUser = memberMap.get(key);
            if (mGroupUser == null) {
                continue;
            }
            // A member with an empty display name is still added. The warning only records it.
            if (CommonUtils2.isEmptyString(mGroupUser.getDisplayName())) {
                Logger.w(TAG, "the user display name is empty:" + mGroupUser.getUser().hashCode() + ",u:" + mGroupUser);
            }
            contactList.add(mGroupUser);
        }
    }

    /**
     * Like setMembersFromMap, a null list leaves the current contents in place instead of clearing
     * them.
     */
    private void setUserList(List<User> friendList) {
        if (friendList == null) {
            return;
        }
        contactList.clear();
        contactList.addAll(friendList);
    }


    /**
     * Expects a GroupUser, which the transfer action's group-member list provides. The Yes button
     * posts a GroupOwnerTransferEvent, and the result returns through the TransferResultEvent
     * handler.
     */
    private void showTransferConfirm(final Object item) {
        final GroupUser u = (GroupUser) item;
        if (u != null) {
            final String displayName = u.getDisplayName();
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setTip(getString(StringRes.ensure_transfer_to_x) + displayName + "?");
            dialog.setCanceledOnTouchOutside(false)
                    .setPositiveButton(getString(StringRes.yes), v -> {
                        // If more than one target somehow got selected, the transfer is refused.
                        // Every selection is undone and the user is told there are too many
                        // targets.
                        int selectedUserCount = selectedUserAdapter.getCount();
                        if (selectedUserCount > 1) {
                            for (int i = 0; i < selectedUserCount; i++) {
                                User user = (User) selectedUserAdapter.getItem(i);
                                GroupUser groupUser = aimGroup.getMemberByName(user.getName());
                                contactAdapter.updateSelection(groupUser, false);
                            }
                            selectedUserAdapter.clear();
                            refreshConfirmButton();
                            getIBaseActivity().showToast(getString(StringRes.transfer_target_too_much));
                        } else {
                            // The dialog is dismissed before the progress dialog opens. The
                            // transfer is requested only when the group is still known.
                            dialog.dismiss();
                            if (aimGroup != null) {
                                getIBaseActivity().showPGDialog(getResources().getString(StringRes.transfering_group_owner) + displayName);
                                EventBus.getDefault().post(new GroupOwnerTransferEvent(aimGroup.getSimpleName(), u.getName()));
                            } else {
                                getIBaseActivity().showToast(getString(StringRes.group_not_exist_transfer_failed));
                            }
                        }
                    })
                    .setNegativeButton(getString(StringRes.no), v -> {
                        // Choosing No undoes every selection, mapping each selected User or
                        // GroupUser back to its group member so the main list clears the mark.
                        dialog.dismiss();
                        int count = selectedUserAdapter.getCount();
                        for (int i = 0; i < count; i++) {
                            Object item1 = selectedUserAdapter.getItem(i);
                            User user;
                            if (item1 instanceof User) {
                                user = (User) item1;
                            } else if (item1 instanceof GroupUser) {
                                GroupUser groupUser = (GroupUser) item1;
                                user = groupUser.getUser();
                            } else {
                                Logger.w(TAG, "error object:" + item1);
                                continue;
                            }
                            GroupUser groupUser = aimGroup.getMemberByName(user.getName());
                            contactAdapter.updateSelection(groupUser, false);
                        }
                        selectedUserAdapter.clear();
                        refreshConfirmButton();
                    });
            dialog.show();
        } else {
            // Reached when the clicked item cannot serve as a GroupUser. The screen closes with a
            // cancelled result.
            Logger.w(TAG, "transfer error with unknow name ");
            getIBaseActivity().showToast(getString(StringRes.mem_not_in_group_transfer_forbiden));
            finishAndClearSelectedData();
            setResult(RESULT_CANCELED, null);
        }

    }

    /**
     * Returns the user as a single-chat target only when it is not the assistant account. The
     * screen closes either way, so picking the assistant returns no target.
     */
    private void returnSelectedUser(User mSelectedUser) {
        if (mSelectedUser != null && !ActivityNavigator.isAKeyAssistant(mSelectedUser.getName())) {
            Intent data = new Intent();
            data.putExtra("ucg-n", mSelectedUser.getName());
            data.putExtra("select_a_chat", "single");
            setResult(RESULT_OK, data);
        }
        finishAndClearSelectedData();
    }

    /**
     * Invites the current selection to the meeting only when memberCount is above 0. The member
     * list is read from the adapter, not from the count.
     */
    void inviteVoipMembers(int memberCount) {
        if (memberCount > 0) {
            // A start time of 5000 is sent as "5000". With no start time, both times are sent as
            // empty strings, even if an end time was read.
            if (confStartTime != 0) {
                VoIpManager.getInstance().inviteHj(selectedUserAdapter.getData(), meetingId, meetingHasPassword, "" + confStartTime, "" + confEndTime, meetingSubject, meetingPurpose);
            } else {
                VoIpManager.getInstance().inviteHj(selectedUserAdapter.getData(), meetingId, meetingHasPassword, "", "", meetingSubject, meetingPurpose);
            }
        }
    }
}

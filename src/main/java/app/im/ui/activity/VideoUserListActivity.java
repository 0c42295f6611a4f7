/*
 * Runs a contact picker whose behaviour is steered by the "purpose" extra: it loads friends or
 * group members, lets the user pick one or many, and then acts on the picks. Depending on the
 * purpose it returns them as an activity result, forwards or bulk-sends messages, starts or
 * extends a voice/video conference, invites people into a group, or transfers group ownership.
 * init reads the intent and wires the views. refreshData then builds userList for the purpose,
 * applies the search keyword, creates the UserAdapter and hands sorting to refreshList on an io
 * thread. The picks live in UserManager's shared selected list, which backs the
 * SelectedUserAdapter and is checked by the row click handler, and refreshConfirmState must follow
 * every change so the confirm button and both adapters stay in step. EventBus events, a broadcast
 * receiver and onDestroy's cleanup keep that shared state consistent across the screen's lifetime.
 */
package app.im.ui.activity;

import app.event.GroupEvent;
import app.event.GroupInfoChangedEvent;
import ak.event.GroupOwnerTransferEvent;
import app.event.ToastEventFactory;
import ak.event.TransferResultEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.listener.GroupMemberClickListener;
import ak.im.listener.UserSelectListener;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.IMMessage;
import ak.im.module.ThreeTeeCall;
import ak.im.module.User;
import ak.im.modules.display_name.DisplayNameUtils;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.MyPrivateInfoManager;
import ak.im.sdk.manager.UserManager;
import ak.im.task.CreateGroupTask;
import ak.im.task.InviteMemberTask;
import im.ui.view.HorizontalListView;
import im.ui.view.SelectedUserAdapter;
import im.ui.view.SideBar;
import im.ui.view.UserAdapter;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.UserComparator;
import ak.rx.BaseObserver;
import ak.view.CommonDialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.asim.protobuf.Akeychat;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import de.greenrobot.event.EventBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.pjsip.pjsua2.app.CallParty;
import org.pjsip.pjsua2.app.SipCall;
import org.pjsip.pjsua2.app.VoIpManager;

/**
 * Screen state is split between these fields and UserManager's shared selection list, so most
 * handlers read both before deciding what to do.
 */
public class VideoUserListActivity extends SwipeBackActivity {
    private TextView titleBackView = null;
    private TextView confirmBtn = null;
    private TextView selectAllView = null;
    ListView contactsList = null;
    UserAdapter userAdapter = null;
    SelectedUserAdapter selectedUserAdapter = null;
    /**
     * Holds User or GroupUser entries depending on the data source, so every consumer branches on
     * instanceof; it is replaced wholesale by updateUserList and updateGroupMembers and nulled in
     * onDestroy.
     */
    List<Object> userList = new ArrayList<>();
    SideBar sideBar = null;
    /**
     * Overwritten in init by the extra_data_source extra, which can be null; loadListByDataSource
     * turns an empty or null value back into "ds_friend_list".
     */
    private String dataSource = "ds_friend_list";
    /**
     * When true, loadListByDataSource drops the current account from the loaded list through
     * removeSelfFromList.
     */
    private boolean removeMe = false;
    /**
     * Defaults to true when the extra is absent; when false, updateGoToOtherVisibility always
     * hides the go-to-other entry.
     */
    private boolean selectMore = true;
    /**
     * Set when the picker is opened to choose a group from the More menu; it changes which entries
     * are shown and makes the default confirm path create a group instead of returning a result.
     */
    boolean fromMoreBtn = false;
    /**
     * Tracks the select-all toggle so the same view flips between selecting and deselecting every
     * row.
     */
    boolean allSelected = false;
    /**
     * Single-choice mode: each row click first clears the whole shared selection, so at most one
     * pick survives.
     */
    boolean radioMode;
    private String level61SuoCurUser;
    String purpose;
    /**
     * True until the first onResume finishes; refreshData passes it to refreshList so only the
     * initial load shows a loading dialog, and later resumes re-sort the list.
     */
    boolean firstResume = true;
    /**
     * Registered on every onResume and unregistered in onStop for status, presence and group-info
     * broadcasts.
     */
    private BroadcastReceiver receiver = new SelectUserReceiver(this);
    /**
     * Set once a child activity has returned through the default result path; both click listeners
     * ignore taps after that.
     */
    private boolean chosen = false;
    /**
     * Switches on a level-based approval selection: the list comes from queryApprovalList, pick
     * counts are capped by level and address-book entries are hidden.
     */
    private boolean is61Suo;
    /**
     * Each is subscribed to a throttled click stream in init and disposed in onDestroy if still
     * active.
     */
    private BaseObserver<Object> confirmClickObserver, goToOtherObserver, addressClickObserver, createDepartObserver;
    private TextView goToOtherView;
    /**
     * Resolved by simple name from the aim_group extra; refreshData may resolve it again, and
     * several handlers dereference it without a null check.
     */
    Group aimGroup;
    private String level61SuoLevel;
    private UserComparator userComparator;
    private final static String TAG = "VideoUserListActivity";
    private UserSelectListener userSelectListener;
    /**
     * Temporary message looked up in initData; refreshData only checks whether its type is "card"
     * to pick a friend list that excludes the assistant account.
     */
    @Nullable private ChatMessage transmitMsg;
    /**
     * Set when Enter is pressed in the search box; refreshData drops entries whose display name
     * does not contain it.
     */
    String searchKeyword;
    boolean keepOpen;

    /**
     * being called in onCreate
     */
    private void init() {
        // Stays empty when there is no intent, so the title keeps the select_user text set below.
        String titleBackText = "";
        Intent data = getIntent();

        // With no intent every field keeps its default, purpose stays null and initData is
        // skipped; refreshData then falls back to the plain friend list.
        if (data != null) {
            // get params
            purpose = data.getStringExtra("purpose");
            // a start that names no purpose is a bulk send
            if (purpose == null) purpose = "bulk_send";
            fromMoreBtn = data.getBooleanExtra("select_a_group_from_more", false);
            radioMode = data.getBooleanExtra("radioMode", false);
            is61Suo = data.getBooleanExtra("is_61_suo", false);
            level61SuoLevel = data.getStringExtra("key_61_suo_level");
            level61SuoCurUser = data.getStringExtra("key_61_suo_cur_user");
            titleBackText = data.getStringExtra("extra_back_text");
            aimGroup = GroupManager.getInstance().getGroupBySimpleName(data.getStringExtra("aim_group"));
            removeMe = data.getBooleanExtra("extra_remove_me", false);
            // May become null when the extra is missing; this is handled later, not here.
            dataSource = data.getStringExtra("extra_data_source");
            selectMore = data.getBooleanExtra("extra_select_more", true);
            Logger.w(TAG, "start with intent mPurpose " + purpose + ", titleBackText " + titleBackText
                    + ", isFromMoreBtn " + fromMoreBtn + ", mRadioMode " + radioMode +
                    ", isSelectMore " + selectMore + ", mNeedRemoveMe " + removeMe);
            // init parameters
            initData();
        }

        // The same listener instance is registered with UserManager below and removed in
        // onDestroy; the chip click handler also calls it directly.
        userSelectListener = new UserSelectCallback(this, this, radioMode);
        // Registration enables the onEventMainThread handlers for group info, group events and
        // transfer results; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        titleBackView = findViewById(ResourceIds.tv_title_back);
        selectAllView = findViewById(ResourceIds.tvSelectAll);
        // The default title is set first, and the 61 suo level or the extra_back_text extra may
        // replace it.
        titleBackView.setText(StringRes.select_user);
        // The back button goes through the registered select listeners rather than calling finish
        // directly, so the shared selection is cleared too.
        titleBackView.setOnClickListener(v -> finishAndClearSelectedData());

        // The title names the level being chosen, one step above level61SuoLevel; for example
        // ROOM_DIRECTOR yields select_chief_staff. An unmatched level keeps select_user, and
        // titleBackText is ignored in this mode.
        if (is61Suo) {
            if (Akeychat.Level.NO_OFFICIAL_POST.name().equals(level61SuoLevel)) {
                titleBackView.setText(StringRes.select_room_director);
            } else if (Akeychat.Level.ROOM_DIRECTOR.name().equals(level61SuoLevel)) {
                titleBackView.setText(StringRes.select_chief_staff);
            } else if (Akeychat.Level.CHIEF_STAFF.name().equals(level61SuoLevel)) {
                titleBackView.setText(StringRes.select_charge_director);
            } else if (Akeychat.Level.CHARGE_DIRECTOR.name().equals(level61SuoLevel)) {
                titleBackView.setText(StringRes.select_institute_director);
            }
        } else if (!TextUtils.isEmpty(titleBackText)) {
            titleBackView.setText(titleBackText);
        }

        // A started intent with no purpose was turned into "bulk_send" above, so such starts also
        // get the select-all control.
        boolean isMassSend = "broadcast".equals(purpose) || "bulk_send".equals(purpose);

        if (isMassSend) {
            selectAllView.setVisibility(View.VISIBLE);
            // The toggle flips allSelected, swaps the label and selects or clears every row
            // through the adapter, then refreshConfirmState updates the confirm count.
            selectAllView.setOnClickListener(v -> {
                if (!allSelected) {
                    allSelected = true;
                    selectAllView.setText(StringRes.deselect_all);
                    userAdapter.selectAll(false);
                } else {
                    allSelected = false;
                    selectAllView.setText(StringRes.select_all);
                    userAdapter.deselectAll(false);
                }
                refreshConfirmState();
            });
        }

        LinearLayout ensureBtnLayout = findViewById(ResourceIds.ensure_btn_layout);

        // These purposes either only display members or act as soon as a row is tapped (see the
        // click handler), so the confirm bar is hidden.
        if (   "select_a_target_send_card".equals(purpose)
            || "display_whole_group_member".equals(purpose)
            || "display_unread_member".equals(purpose)
            || "display_read_member".equals(purpose)
            || "display_burn_member".equals(purpose)
            || "select_a_user_transfer".equals(purpose)
            || "display_unburn_member".equals(purpose)
                ){
            ensureBtnLayout.setVisibility(View.GONE);
        } else {
            ensureBtnLayout.setVisibility(View.VISIBLE);
        }

        // init search edittext
        EditText searchText = findViewById(ResourceIds.et_search);

        // Enter applies the keyword at once. Returning false leaves the key event unconsumed, so
        // the EditText still handles it.
        searchText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                searchKeyword = searchText.getText().toString().trim();
                refreshData();
            }
            return false;
        });

        // Text changes are sampled at most once per 300 ms, keeping only the latest value under
        // backpressure, and are delivered on the main thread to a SearchTextSubscriber.
        clickDispoable = RxTextView.textChanges(searchText)
                .toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchTextSubscriber(this));

        // init go to address btn
        TextView goToAddress = findViewById(ResourceIds.go_to_address);

        ImageView goToAddressLine = findViewById(ResourceIds.go_to_address_line);
        TextView createDepartGroup = findViewById(ResourceIds.create_depart_group);
        ImageView createDepartGroupLine = findViewById(ResourceIds.create_depart_group_line);
        goToOtherView = findViewById(ResourceIds.go_to_other);

        // Only for group creation or free selection started from the More menu: the address-book
        // entry is offered (not in 61 suo mode), and create_group also gets the department-group
        // entry.
        if (("create_group".equals(purpose) | "select_any_users".equals(purpose)) && fromMoreBtn) {
            if (!is61Suo) {
                goToAddress.setVisibility(View.VISIBLE);
                goToAddressLine.setVisibility(View.VISIBLE);
            }
            addressClickObserver = new CreateGroupAddressSubscriber(this);
            RxView.clicks(goToAddress).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(addressClickObserver);
            if ("create_group".equals(purpose)) {
                createDepartGroup.setVisibility(View.VISIBLE);
                createDepartGroupLine.setVisibility(View.VISIBLE);
                createDepartObserver = new CreateDepartGroupSubscriber(this);
                RxView.clicks(createDepartGroup).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(createDepartObserver);
            }
        }

        // For adding members or free selection, goToOtherView becomes the address-book launcher,
        // and the separate go-to-address row is hidden; when purpose is select_any_users from the
        // More menu this overrides the visibility set just above.
        if ("add_group_member".equals(purpose) || "select_any_users".equals(purpose)) {
            if (!is61Suo) {
                goToOtherView.setText(getString(StringRes.select_from_address));
            }
            goToOtherView.setVisibility(View.VISIBLE);
            goToAddress.setVisibility(View.GONE);
            goToAddressLine.setVisibility(View.GONE);
            // Receives the starting intent, which is null when the activity was started without
            // one.
            goToOtherObserver = new AddressBookLauncher(this, data);
            RxView.clicks(goToOtherView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(goToOtherObserver);
        } else {
            goToOtherView.setVisibility(View.VISIBLE);
            // Same display-only and act-on-tap purposes as the confirm bar check; they do not get
            // the go-to-address row.
            if (   "select_a_target_send_card".equals(purpose)
                    || "display_whole_group_member".equals(purpose)
                    || "display_unread_member".equals(purpose)
                    || "display_read_member".equals(purpose)
                    || "display_burn_member".equals(purpose)
                    || "select_a_user_transfer".equals(purpose)
                    || "display_unburn_member".equals(purpose)
                    ){
                goToAddress.setVisibility(View.GONE);
                goToAddressLine.setVisibility(View.GONE);
            } else {
                goToAddress.setVisibility(View.VISIBLE);
                goToAddressLine.setVisibility(View.VISIBLE);
            }

            // For all other purposes goToOtherView opens the group list, and the address row gets
            // its own subscriber; each stream ignores repeat clicks within 500 ms.
            goToOtherObserver = new GroupListLauncher(this);
            RxView.clicks(goToOtherView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(goToOtherObserver);
            addressClickObserver = new GoToAddressSubscriber(this);
            RxView.clicks(goToAddress).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(addressClickObserver);
        }

        // init confirm btn
        confirmBtn = findViewById(ResourceIds.confirm_btn);
        // Confirm starts dimmed and unclickable; refreshConfirmState enables it once something is
        // selected, or always for create_group.
        confirmBtn.setClickable(false);
        confirmBtn.setAlpha(0.7f);

        confirmClickObserver = new ConfirmSubscriber(this);
        // Clicks within 2 seconds of an accepted one are dropped, so a double tap cannot start the
        // same send or invite twice.
        RxView.clicks(confirmBtn).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(confirmClickObserver);

        // init contactsList
        contactsList = findViewById(ResourceIds.contacts_list);
        // Tapping a row toggles that user in the shared selection, enforces the 61 suo limits and
        // forbidden state, and for some purposes acts immediately on the first pick.
        contactsList.setOnItemClickListener((parent, view, position, id) -> {
            int selectedUserSize = selectedUserAdapter.getCount();
            // The size is read before this click changes anything, so in transfer mode any
            // existing pick blocks further taps while the confirmation dialog is pending.
            if ("select_a_user_transfer".equals(purpose) && selectedUserSize >= 1) {
                Logger.w(TAG, "is fast click");
                return;
            } else {
                Logger.i(TAG, "item click");
            }

            // Rows hold either a User or a GroupUser. For any other item user stays null, and only
            // the selection toggle and finishWithUser still run.
            Object listItem = userAdapter.getItem(position);

            User user = null;
            if (listItem instanceof User) {
                user = (User) listItem;
            } else if (listItem instanceof GroupUser) {
                user = ((GroupUser) listItem).getUser();
            }

            // forbid fast click for transfer
            if (chosen) {
                Logger.w(TAG, "has choose");
                return;
            }
            //单选，清除所有选中
            if (radioMode) {
                UserManager.getInstance().clearAllSelectedUserInList();
            }
            View mIsSelectImgView = view.findViewById(ResourceIds.is_select_img);
            // The adapter stores a String tag on the check image; "forbidden" blocks selecting
            // that row below.
            String isForbidden = (String) mIsSelectImgView.getTag();

            // Deselecting skips the level limit and forbidden checks, so a user can always be
            // removed.
            if (UserManager.getInstance().isUserSelected(user)) {
                // if selected, then unselect first
                userAdapter.updateSelection(position, false);
            } else {
                // the max copies for 61 suo feature
                int maxCopies;
                // The cap depends on the current account's own level. For example, CHIEF_STAFF
                // allows 2 picks, so a third tap returns early; unknown or missing levels allow 3.
                String myLevel = MyPrivateInfoManager.Companion.getInstance().getLevel61Suo();

                if (Akeychat.Level.NO_OFFICIAL_POST.name().equals(myLevel)) {
                    maxCopies = 3;
                } else if (Akeychat.Level.ROOM_DIRECTOR.name().equals(myLevel)) {
                    maxCopies = 3;
                } else if (Akeychat.Level.CHIEF_STAFF.name().equals(myLevel)) {
                    maxCopies = 2;
                } else if (Akeychat.Level.CHARGE_DIRECTOR.name().equals(myLevel)) {
                    maxCopies = 1;
                } else if (Akeychat.Level.INSTITUTE_DIRECTOR.name().equals(myLevel)) {
                    maxCopies = 1;
                } else {
                    maxCopies = 3;
                }

                // The level written onto the picked user, one step above level61SuoLevel; it stays
                // null when level61SuoLevel is INSTITUTE_DIRECTOR or unset.
                String selectedlevel = null;

                if (Akeychat.Level.NO_OFFICIAL_POST.name().equals(level61SuoLevel)) {
                    selectedlevel = Akeychat.Level.ROOM_DIRECTOR.name();
                } else if (Akeychat.Level.ROOM_DIRECTOR.name().equals(level61SuoLevel)) {
                    selectedlevel = Akeychat.Level.CHIEF_STAFF.name();
                } else if (Akeychat.Level.CHIEF_STAFF.name().equals(level61SuoLevel)) {
                    selectedlevel = Akeychat.Level.CHARGE_DIRECTOR.name();
                } else if (Akeychat.Level.CHARGE_DIRECTOR.name().equals(level61SuoLevel)) {
                    selectedlevel = Akeychat.Level.INSTITUTE_DIRECTOR.name();
                } else {
                    Logger.w(TAG, "other level ignore it");
                }

                // 61 suo select only 3 people can choose
                if (is61Suo && selectedUserSize >= maxCopies) {
                    Logger.w(TAG, "61 suo select only 3 people can choose");
                    return;
                }

                // the status is forbidden
                if ("forbidden".equals(isForbidden)) {
                    Logger.i(TAG, "status is:" + isForbidden);
                    return;
                }

                // select the user in userlist
                userAdapter.updateSelection(position, true);

                // The level is stamped onto the shared User object, so it travels with the
                // selection when the result is sent back.
                if (is61Suo && user != null) {
                    user.setLevel61Suo(selectedlevel);

                    // Opens another selection one level up while room remains. With maxCopies 3, a
                    // pick made with 0 or 1 already chosen opens it, but with 2 it does not (2 < 2
                    // is false).
                    if (selectedlevel != null && selectedUserSize < maxCopies - 1) {
                        ActivityNavigator.start61SuoSelectUserActivity(getIBaseActivity(),
                                null, 1, false, selectedlevel, user.getName());
                    }
                }

                // selectedUserSize == 0 means this tap made the first pick. The transfer case
                // casts the row item to GroupUser inside showTransferDialog, and both card cases
                // close the screen right away.
                if ("select_a_user_transfer".equals(purpose) && selectedUserSize == 0) {
                    //Select a user in transfer,management,group ower
                    showTransferDialog(listItem);
                } else if ("select_a_target_send_card".equals(purpose) && selectedUserSize == 0) {
                    finishWithUser(user);
                } else if ("send_card_select_a_target".equals(purpose) && selectedUserSize == 0) {
                    finishWithUser(user);
                }
            }

            // Runs on every path that reaches here, so the confirm label and both adapters reflect
            // the new selection count.
            refreshConfirmState();
        });
        // Registration lets finishAndClearSelectedData reach this screen's callback; onDestroy
        // unregisters it.
        UserManager.getInstance().registerUserSelectListener(userSelectListener);

        // init selected user list
        HorizontalListView selectedUserList = findViewById(ResourceIds.selected_user_list);
        // The adapter wraps UserManager's shared selected list, so selections made elsewhere
        // through UserManager appear in this strip.
        selectedUserAdapter = new SelectedUserAdapter(this, UserManager.getInstance().getSelectedUserList());
        selectedUserList.setAdapter(selectedUserAdapter);
        // Tapping a chip removes that pick through the select listener; it is disabled after a
        // child has returned a result and in 61 suo mode.
        selectedUserList.setOnItemClickListener((parent, view, position, id) -> {
            if (chosen) {
                Logger.w(TAG, "has choose");
                return;
            }

            // not available in 61 suo select
            if (is61Suo) {
                return;
            }

            View mAvatarImgView = view.findViewById(ResourceIds.avatar_img);
            Object selectItem = mAvatarImgView.getTag();

            // The avatar view's tag carries the selected object itself; false asks the listener to
            // unselect it.
            userSelectListener.callback(selectItem, false);
        });

        // Used by refreshList's background sort; it must exist before refreshData runs below.
        userComparator = new UserComparator(true);

        // The first load runs here while firstResume is still true, so refreshList shows the
        // loading dialog; refreshData also assigns sideBar, which the layout listener below needs.
        refreshData();

        // Hides the letter sidebar while the visible frame is small. For example, with a 1800 px
        // window the threshold is 1200: a frame bottom of 1000 hides it, and one of 1700 shows it
        // again.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            View decorView = getWindow().getDecorView();
            int decorViewHeight = decorView.getHeight();
            Rect rect = new Rect();

            decorView.getWindowVisibleDisplayFrame(rect);
            if (decorViewHeight * 2 / 3 > rect.bottom) {
                sideBar.setVisibility(View.GONE);
            } else {
                sideBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * being called in init
     */
    private void initData() {
        // The same message.im.key extra is read again in sendSelectedUsers for the actual forward;
        // here it only feeds the card check in refreshData.
        String msgKey = getIntent().getStringExtra("message.im.key");
        transmitMsg = MessageManager.getTmpMsg(msgKey);
    }

    @Override
    public void finish() {
        // Closing the soft keyboard first ensures it does not stay up over the screen that is
        // returned to.
        getIBaseActivity().closeInput();
        super.finish();
    }

    /**
     * Does not call finish or clear the list itself; each registered listener, including this
     * screen's UserSelectCallback, does that in finishActivityAndClearSelectedData. With no
     * listeners the screen stays open.
     */
    public void finishAndClearSelectedData() {
        getIBaseActivity().closeInput();
        ArrayList<UserSelectListener> callbacks = UserManager.getInstance().getUserSelectListeners();

        if (callbacks != null) {
            for (UserSelectListener callback : callbacks) {
                callback.finishActivityAndClearSelectedData();
            }
        }
    }

    /**
     * Rebinds only rows currently on screen instead of notifying the whole adapter.
     */
    public void notifyDataItemsChanged(List<Integer> listChangedPostionList) {
        Logger.w(TAG, "notify list view some data items changed " + listChangedPostionList);

        int visibleFirstPosition = contactsList.getFirstVisiblePosition();
        int visibleLastPosition = contactsList.getLastVisiblePosition();

        for (Integer item : listChangedPostionList) {
            if (item >= visibleFirstPosition && item <= visibleLastPosition) {
                // The ListView child index is offset from the adapter position; with the first
                // visible position at 10, position 12 is child 2. Off-screen positions are skipped
                // and refresh when scrolled in.
                View userView = contactsList.getChildAt(item - visibleFirstPosition);
                userAdapter.getView(item, userView, contactsList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.w(TAG, "activity result " + resultCode + ", req code " + requestCode);

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child results are ignored, leaving the selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The child's extras are not used; the current picks are returned as JIDs.
                case 6:
                    finishWithSelectedJids();
                    break;
                // A group was chosen in the child. For the two card purposes its simple name is
                // returned as both ucg-n and aim_group; otherwise, from the More menu a group chat
                // opens, and elsewhere the name goes back with the message_forwarding flag.
                case 22:
                    Intent intent = new Intent();

                    if ("select_a_target_send_card".equals(purpose)) {
                        intent.putExtra("ucg-n", data.getStringExtra("aim_group"));
                        intent.putExtra("select_a_chat", "group");
                        intent.putExtra("aim_group", data.getStringExtra("aim_group"));
                        setResult(Activity.RESULT_OK, intent);
                        finishAndClearSelectedData();
                    } else if ("send_card_select_a_target".equals(purpose)) {
                        intent.putExtra("ucg-n", data.getStringExtra("aim_group"));
                        intent.putExtra("select_a_chat", "group");
                        intent.putExtra("aim_group", data.getStringExtra("aim_group"));
                        setResult(Activity.RESULT_OK, intent);
                        finishAndClearSelectedData();
                    } else {
                        if (fromMoreBtn) {
                            ActivityNavigator.startChatActivity(this, data.getStringExtra("aim_group"), null, "group", null);
                        } else {
                            // mark flag
                            intent.putExtra("message_forwarding", true);
                            intent.putExtra("aim_group", data.getStringExtra("aim_group"));
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finishAndClearSelectedData();
                    }
                    break;
                // Returns OK with no data and suppresses the exit animation.
                case 60:
                case 63:
                    setResult(Activity.RESULT_OK, null);
                    finishAndClearSelectedData();
                    overridePendingTransition(0, 0);
                    break;
                case 61:
                case 62:
                    Logger.w(TAG, "selected user for voip call " + selectedUserAdapter.getSelectedJids() + ", total " + selectedUserAdapter.getCount());
                    sendSelectedUsers(selectedUserAdapter.getCount());
                    // falls through
                default:
                    // Marks the screen as used so later row taps are ignored, and passes the
                    // child's intent through unchanged as this screen's result.
                    chosen = true;
                    setResult(Activity.RESULT_OK, data);
                    // In 61 suo mode the screen finishes directly rather than through the select
                    // listeners; onDestroy still clears the shared selection.
                    if (is61Suo) {
                        finish();
                    } else {
                        finishAndClearSelectedData();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user_list_layout);

        // init looks views up by id, so it must run after setContentView.
        init();
    }

    @Override
    protected void onDestroy() {
        // After this userList is null, so nothing may rebuild the list after destruction.
        if (userList != null) {
            userList.clear();
            userList = null;
        }

        if ((confirmClickObserver != null) && (!confirmClickObserver.isDisposed())) {
            confirmClickObserver.dispose();
        }

        if ((goToOtherObserver != null) && (!goToOtherObserver.isDisposed())) {
            goToOtherObserver.dispose();
        }

        if ((addressClickObserver != null) && (!addressClickObserver.isDisposed())) {
            addressClickObserver.dispose();
        }

        if ((createDepartObserver != null) && (!createDepartObserver.isDisposed())) {
            createDepartObserver.dispose();
        }

        // Unregistering first stops this screen's callback from being reached once the shared list
        // is cleared.
        UserManager.getInstance().unregisterUserSelectListener(userSelectListener);
        // Clearing the shared selection prevents the next picker from starting with these picks.
        UserManager.getInstance().clearSelectedUserList();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Rebuilds the member list when the shown group changes. A new search filter is not applied
     * here, and the re-sort runs without a loading dialog.
     */
    public void onEventMainThread(GroupInfoChangedEvent groupInfoChangedEvent) {
        if (groupInfoChangedEvent != null) {
            Group group = groupInfoChangedEvent.group;

            // Groups are matched by simple name, so events for other groups are ignored.
            if (group != null && aimGroup != null && group.getSimpleName().equals(aimGroup.getSimpleName())) {
                updateGroupMembers(aimGroup.getMemberMap());
                refreshList(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered each time the screen comes to the front; onStop balances it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.auKeyStatusUpdateAction);
        intentFilter.addAction(AppConstants.rosterPresenceChangedAction);
        intentFilter.addAction(AppConstants.refreshGroupInfoAction);
        registerReceiver(receiver, intentFilter);
        refreshHeadStyle();

        // The first resume follows init's own load, so only later resumes re-sort and refresh the
        // confirm state.
        if (!firstResume) {
            refreshList(false);
            refreshConfirmState();
        }
        firstResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so any
        // failure is caught and only logged.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息给指定的用户
     * @param selectedSize selected用户的总数
     */
    Unit sendSelectedUsers(int selectedSize) {
        // Every path returns Unit.INSTANCE. Early returns after a toast leave the screen open with
        // the selection intact so the user can adjust it.
        BulkSendCallback bulkSendCallback = new BulkSendCallback(this);

        // Forward art
        if ("dHJhbnNtaXQtYQ==".equals(purpose)) {
            IMMessage.ArticleMsgInfo expMsgKey = getIntent().getParcelableExtra("a-m-k");

            // Only this single-pick branch closes the screen here; the bulk branch leaves closing
            // to BulkSendCallback or the navigator.
            if (selectedSize == 1) {
                ActivityNavigator.doTransmitArticle(expMsgKey, ((User) selectedUserAdapter.getItem(0)).getJID(), this, "single");
                finishAndClearSelectedData();
            } else {
                ArrayList<String> usersJIDList = new ArrayList<>();

                for (int i = 0; i < selectedSize; i++) {
                    Object selection = selectedUserAdapter.getItem(i);
                    User user;

                    if (selection instanceof User) {
                        user = (User) selection;
                    } else if (selection instanceof GroupUser) {
                        user = ((GroupUser) selection).getUser();
                    } else {
                        Logger.w(TAG, "illegal state");
                        continue;
                    }

                    // If any pick is the assistant account, the whole send is refused with a toast
                    // naming that user, and nothing goes out.
                    if (ActivityNavigator.isAKeyAssistant(user.getName())) {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(getString(StringRes.x_exclude_group_member), DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user))));
                        return Unit.INSTANCE;
                    } else {
                        usersJIDList.add(user.getJID());
                    }
                }
                // The article message is built once for the "tmp-g" placeholder target and reused
                // for every recipient in the bulk send.
                List<ChatMessage> messages = new ArrayList<>();
                messages.add(MessageManager.generateOneArticleMessage(expMsgKey, "group", "tmp-g"));
                ActivityNavigator.sendBulkMessages(getIBaseActivity(), usersJIDList, messages, bulkSendCallback);
            }
        } else if ("dHJhbnNtaXQtbmV3LW1zZw==".equals(purpose)) {
            //Forward new msg
            String msgKey = getIntent().getStringExtra("message.im.key");
            // The message to forward is fetched by the same key that initData used.
            ChatMessage waitingForOpt = MessageManager.getTmpMsg(msgKey);

            if (selectedSize == 1) {
                ActivityNavigator.doTransmitMsg(waitingForOpt, ((User) selectedUserAdapter.getItem(0)).getJID(), this, "single",false);
                finishAndClearSelectedData();
            } else {
                ArrayList<String> usersJIDList = new ArrayList<>();

                for (int i = 0; i < selectedSize; i++) {
                    Object selection = selectedUserAdapter.getItem(i);
                    User user;
                    if (selection instanceof User) {
                        user = (User) selection;
                    } else if (selection instanceof GroupUser) {
                        user = ((GroupUser) selection).getUser();
                    } else {
                        Logger.w(TAG, "illegal state");
                        continue;
                    }

                    if (ActivityNavigator.isAKeyAssistant(user.getName())) {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.x_exclude_group_member, DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user))));
                        return Unit.INSTANCE;
                    } else {
                        usersJIDList.add(user.getJID());
                    }
                }
                List<ChatMessage> messages = new ArrayList<>();
                messages.add(waitingForOpt);
                ActivityNavigator.sendBulkMessages(getIBaseActivity(), usersJIDList, messages, bulkSendCallback);
            }
        } else if ("dHJhbnNtaXRfbXNncw==".equals(purpose)) {
            //Batch forwarding of multiple messages
            if (selectedSize == 1) {
                // Batch forward to one target; the screen closes only when doTransmitMessages
                // reports success, and otherwise stays open with the pick.
                User selectedUser = (User) selectedUserAdapter.getItem(0);

                if (ActivityNavigator.doTransmitMessages(MessageManager.getInstance().getWaitingForTransmit(), selectedUser.getJID(), getIBaseActivity(), "single")) {
                    setResult(Activity.RESULT_OK, null);
                    finishAndClearSelectedData();
                }
            } else {
                ArrayList<String> usersJIDList = new ArrayList<>();

                for (int i = 0; i < selectedSize; i++) {
                    Object selection = selectedUserAdapter.getItem(i);
                    User user;

                    if (selection instanceof User) {
                        user = (User) selection;
                    } else if (selection instanceof GroupUser) {
                        user = ((GroupUser) selection).getUser();
                    } else {
                        Logger.w(TAG, "illegal state");
                        continue;
                    }

                    if (ActivityNavigator.isAKeyAssistant(user.getName())) {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.x_exclude_group_member, DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user))));
                        return Unit.INSTANCE;
                    } else {
                        usersJIDList.add(user.getJID());
                    }
                }
                // Sends the whole pending transmit list rather than a single message.
                List<ChatMessage> messages = MessageManager.getInstance().getWaitingForTransmit();
                ActivityNavigator.sendBulkMessages(getIBaseActivity(), usersJIDList, messages, bulkSendCallback);
            }
        } else if ("bulk_send".equals(purpose)) {//Mass send==Multi xx

            // Bulk send accepts groups as well: a Group pick contributes its name, a User its JID,
            // and other objects are skipped with a warning.
            ArrayList<String> usersJIDList = new ArrayList<>();

            for (int i = 0; i < selectedSize; i++) {
                Object selection = selectedUserAdapter.getItem(i);
                String jid;

                if (selection instanceof User) {
                    jid = ((User) selection).getJID();
                } else if (selection instanceof Group) {
                    jid = ((Group) selection).getName();
                } else {
                    Logger.w(TAG, "illegal selected object");
                    continue;
                }

                usersJIDList.add(jid);
            }

            List<ChatMessage> messages = new ArrayList<>();
            String msgKey = getIntent().getStringExtra("message.im.key");
            ChatMessage tmpMsg = MessageManager.getTmpMsg(msgKey);

            // The keyed temporary message wins; without one the pending transmit list is sent
            // instead.
            if (tmpMsg != null) {
                messages.add(tmpMsg);
            } else {
                messages = MessageManager.getInstance().getWaitingForTransmit();
            }
            ActivityNavigator.sendBulkMessages(getIBaseActivity(), usersJIDList, messages, bulkSendCallback);
        } else if ("select_a_user_transfer".equals(purpose)) {
            //Transfer to
            if (selectedSize > 1) {
                // More than one pick is refused with a toast; with zero picks nothing happens.
                getIBaseActivity().showToast(getString(StringRes.transfer_target_too_much));
            } else if (selectedSize == 1) {
                // The pick is resolved back to the aimGroup member by name, because
                // showTransferDialog needs a GroupUser.
                Object selectedUser = selectedUserAdapter.getItem(0);
                User user;

                if (selectedUser instanceof User) {
                    user = (User) selectedUser;
                } else if (selectedUser instanceof GroupUser) {
                    user = ((GroupUser) selectedUser).getUser();
                } else {
                    Logger.w(TAG, "illegal state");
                    return Unit.INSTANCE;
                }
                showTransferDialog(aimGroup.getMemberByName(user.getName()));
            }
        } else if ("voip_call".equals(purpose)) {
            ArrayList<String> voipRecipients = new ArrayList<>();
            // Decides whether the limit toast names a video or an audio conference; it defaults to
            // audio when the extra is missing.
            boolean isVideo = getIntent().getBooleanExtra("is_video", false);

            // users can not be more than 31
            if (selectedSize > 31) {
                // The check is strictly greater than 31, so 31 picks start the call and 32 show
                // the limit toast.
                String voipName = isVideo ? getString(StringRes.video_conf) : getString(StringRes.audio_conf);
                getIBaseActivity().showToast(String.format(getString(StringRes.video_conf_people_count_limit_hint), voipName));
                return Unit.INSTANCE;
            }

            // Conference recipients are identified by user name, not JID; picks of other types are
            // dropped silently.
            for (int i = 0; i < selectedSize; i++) {
                Object selectedObject = selectedUserAdapter.getItem(i);

                if (selectedObject instanceof User) {
                    voipRecipients.add(((User) selectedObject).getName());
                } else if (selectedObject instanceof GroupUser) {
                    voipRecipients.add(((GroupUser) selectedObject).getName());
                }
            }

            Logger.w(TAG, "voip call to " + voipRecipients);
            // May be null or empty for a call started outside a group; launchAVConference receives
            // it as given.
            String aimGroupSimpleName = getIntent().getStringExtra("aim_group");
            VoIpManager.getInstance().launchAVConference(voipRecipients, aimGroupSimpleName,
                    isVideo, false);
            finishAndClearSelectedData();
        } else if ("voip_invite".equals(purpose)) {
            // An invite needs a live call of either kind; if neither exists the screen tells the
            // user and closes.
            SipCall currentCall = VoIpManager.getInstance().getmCurrentCall();
            ThreeTeeCall currentThreeTeeCall = VoIpManager.getInstance().getCurrentThreeTeeCall();
            if (currentThreeTeeCall == null && currentCall == null) {
                getIBaseActivity().showToast(getString(StringRes.voip_conf_gone));
                finishAndClearSelectedData();
                return Unit.INSTANCE;
            }

            // Counts the parties already in the call. For example, 25 joined plus 7 picks is 32
            // and is refused, while 25 plus 6 is 31 and is allowed.
            int joinUsers;
            if (currentCall != null) {
                joinUsers = currentCall.callees.size();
            } else {
                joinUsers = currentThreeTeeCall.getJoinedUser().size();
            }
            ArrayList<String> voipRecipients = new ArrayList<>();

            // joined and invited users together can not be more than 31
            if (joinUsers + selectedSize > 31) {
                // The toast names a video conference if either active call is video, and an audio
                // conference otherwise.
                String voipName;
                if (currentCall != null && currentCall.isVideo) {
                    voipName = getString(StringRes.video_conf);
                } else if (currentThreeTeeCall != null && currentThreeTeeCall.isVideo()) {
                    voipName = getString(StringRes.video_conf);
                } else {
                    voipName = getString(StringRes.audio_conf);
                }
                getIBaseActivity().showToast(String.format(getString(StringRes.video_conf_people_count_limit_hint), voipName));
                return Unit.INSTANCE;
            }

            for (int i = 0; i < selectedSize; i++) {
                Object selectedObject = selectedUserAdapter.getItem(i);
                User user;

                if (selectedObject instanceof User) {
                    user = (User) selectedObject;
                } else if (selectedObject instanceof GroupUser) {
                    user = ((GroupUser) selectedObject).getUser();
                } else {
                    continue;
                }
                voipRecipients.add(user.getName());
            }
            Logger.w(TAG, "voip invite to " + voipRecipients);
            // If both kinds of call are active, the same recipients are invited into both.
            if (currentCall != null) {
                VoIpManager.getInstance().inviteNewMemberIntoSipCallConference(voipRecipients, currentCall.simpleGroupName);
            }
            if (currentThreeTeeCall != null) {
                VoIpManager.getInstance().inviteNewMemberIntoSipCallConference(voipRecipients, currentThreeTeeCall.getSimpleName());
            }
            finishAndClearSelectedData();
        } else if ("broadcast".equals(purpose)) {
            // Broadcast returns the selected JIDs to the caller, the same as result code 6.
            finishWithSelectedJids();
        } else {
            // Default path for create_group, add_group_member, returning picks and similar
            // purposes; picks that are neither User nor GroupUser are skipped.
            ArrayList<String> usersJIDList = new ArrayList<>();

            for (int i = 0; i < selectedSize; i++) {
                Object selection = selectedUserAdapter.getItem(i);
                User user;

                if (selection instanceof User) {
                    user = (User) selection;
                } else if (selection instanceof GroupUser) {
                    user = ((GroupUser) selection).getUser();
                } else {
                    continue;
                }

                // Unlike the forward paths, the assistant account is allowed when it is the only
                // pick and refused only in a selection of more than one.
                if (ActivityNavigator.isAKeyAssistant(user.getName()) && selectedSize > 1) {
                    EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.x_exclude_group_member, DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(user))));
                    return Unit.INSTANCE;
                }
                usersJIDList.add(user.getJID());
            }

            // From the More menu the picks immediately become a new group through CreateGroupTask
            // with no message attached.
            if (fromMoreBtn) {
                // 创建群
                (new CreateGroupTask(getIBaseActivity(), usersJIDList, (ChatMessage)null, true)).execute(new String[]{"createGroup"});
            } else {
                // For outside sends, a multi-user selection that includes the "customerservice"
                // contact is refused; a single pick of that contact is allowed.
                if (ActivityNavigator.isOutsideSend(purpose)) {
                    User aKeyAssistant = UserManager.getInstance().getContacterByUserName("customerservice");
                    if ((usersJIDList.size() > 1) && (aKeyAssistant != null) && usersJIDList.contains(aKeyAssistant.getJID())) {
                        getIBaseActivity().showToast(getString(StringRes.multiple_forward_exclude_xiaomi));
                        Logger.w(TAG, "can't contain akey assistant in multiple user transform");
                        return Unit.INSTANCE;
                    }
                }

                // The result is set before any branch below, so whichever path closes the screen
                // carries aim_user_list back to the caller.
                Intent intent = new Intent();
                intent.putExtra("aim_user_list", usersJIDList);
                setResult(Activity.RESULT_OK, intent);

                // 61 suo mode clears the shared selection itself and finishes directly instead of
                // through the listeners.
                if (is61Suo) {
                    UserManager.getInstance().clearSelectedUserList();
                    finish();
                } else {
                    // Adding members runs inviteMemberIntoExistGroup inside InviteMemberTask, and
                    // every UI change inside it is posted back with runOnUiThread.
                    if (purpose.equals("add_group_member")) {
                        InviteMemberTask inviteMemberTask = new InviteMemberTask(() -> {
                            try {
                                String res = GroupManager.getInstance().inviteMemberIntoExistGroup(aimGroup.getName(), usersJIDList);
                                // A null reply counts as success and closes the screen; any other
                                // non-"success" text is shown in a hint dialog and the screen
                                // stays open.
                                if (res != null && !"success".equals(res)) {
                                    runOnUiThread(() -> getIBaseActivity().showHintDialog(res));
                                    int maxMemer = AppConfigManager.getInstance().getmMaxMemberCount();
                                    // Surplus picks are those over the configured member cap. For
                                    // example, 495 members plus 10 picks with a cap of 500 gives
                                    // 5, so the last 5 picks are dropped.
                                    int redundantUserSize = aimGroup.getMemberMap().size() + usersJIDList.size() - maxMemer;
                                    runOnUiThread(() -> resetSelectedData(redundantUserSize));
                                } else {
                                    runOnUiThread(() -> finishAndClearSelectedData());
                                }
                            } catch (Exception e) {
                                // An exception only prints its stack trace; the screen stays open
                                // and no message is shown.
                                e.printStackTrace();
                            }
                        }, StringRes.inviteing_group, false, getIBaseActivity());

                        inviteMemberTask.execute(new String[]{"invite-member"});
                    } else {
                        finishAndClearSelectedData();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * 移除selected中多余的数据
     * @param redundantUserSize 是多余的数据大小
     */
    public void resetSelectedData(int redundantUserSize) {
        // Picks are removed from the tail of the shared list, so the most recently added ones go
        // first.
        getIBaseActivity().closeInput();
        ArrayList<Object> tempSelectedList = UserManager.getInstance().getSelectedUserList();

        // If the surplus exceeds the number of picks, nothing is removed and no broadcast is sent.
        // For example, 8 picks with a surplus of 5 leaves 3, while a surplus of 9 leaves all 8.
        if (tempSelectedList.size() >= redundantUserSize) {
            for (int i = 0; i < redundantUserSize; i++) {
                tempSelectedList.remove(tempSelectedList.size() - 1);
            }

            //Update ui
            Intent intent = new Intent(AppConstants.refreshGroupInfoAction);
            // Sends refreshGroupInfoAction, one of the actions this screen's receiver listens for
            // while resumed.
            sendBroadcast(intent);
        }
    }

    /**
     * reset 右上方的确定按钮
     */
    final void refreshConfirmState() {
        // The count comes from the selected-strip adapter, which reads the shared selection list.
        int selectedSize = selectedUserAdapter.getCount();

        if (selectedSize > 0) {
            confirmBtn.setText(String.format(getString(StringRes.confirm_x), selectedSize));
        } else {
            confirmBtn.setText(getResources().getString(StringRes.confirm));
        }

        // Group creation may be confirmed with nothing picked; every other purpose needs at least
        // one pick.
        if ("create_group".equals(purpose)) {
            confirmBtn.setClickable(true);
            confirmBtn.setAlpha(1f);
        } else {
            if (selectedSize == 0) {
                confirmBtn.setClickable(false);
                confirmBtn.setAlpha(0.7f);
            } else {
                confirmBtn.setClickable(true);
                confirmBtn.setAlpha(1f);
            }
        }

        // Both adapters are told to redraw because a selection change affects the row checkmarks
        // and the strip.
        userAdapter.notifyDataSetChanged();
        selectedUserAdapter.notifyDataSetChanged();
    }

    /**
     * 根据group或者user reset list，并排序，最后设置给user adapter
     */
    final void refreshData() {
        String msgKey;
        // Extra bits for the member-display purposes, combined with 1 when the adapter is built;
        // for example, display_read_member gives 768 | 1 = 769.
        int mGroupFlag = 0;

        // Each purpose below replaces userList from its own source; purposes with no branch fall
        // through to loadListByDataSource.
        if (purpose != null) {
            // Mentioning a member or transferring ownership lists the group's members without the
            // current account; a missing group leaves the list as it was.
            if ("select_a_user_at".equals(purpose) || "select_a_user_transfer".equals(purpose)) {
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                if (aimGroup != null) {
                    updateGroupMembers(aimGroup.getMemberMap());
                    removeSelfFromList();
                }
            } else if ("display_whole_group_member".equals(purpose)) {
                {
                    // The title shows the member count and the configured cap; the count is taken
                    // before any search filter runs.
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                    if (aimGroup != null) {
                        updateGroupMembers(aimGroup.getMemberMap());
                    }
                    int maxMemer = AppConfigManager.getInstance().getmMaxMemberCount();
                    // update title
                    titleBackView.setText(String.format(getString(StringRes.all_group_member), userList.size(),maxMemer));
                }
            } else if ("display_read_member".equals(purpose)) {
                {
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                    // These display purposes copy one of GroupManager's temporary lists into
                    // userList and set the flag for the adapter.
                    userList.clear();
                    mGroupFlag = 768;
                    userList.addAll(GroupManager.getInstance().getTmepList1());
                    // update title
                    titleBackView.setText(String.format(context.getString(StringRes.unread_preson_counts), userList.size()));
                }
            } else if ("display_unread_member".equals(purpose)){
                {
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                    userList.clear();
                    mGroupFlag = 256;
                    userList.addAll(GroupManager.getInstance().getTmepList2());
                    // update title
                    titleBackView.setText(String.format(context.getString(StringRes.read_preson_counts), userList.size()));
                }
            } else if ("display_unburn_member".equals(purpose)){
                {
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                    userList.clear();
                    mGroupFlag = 1024;
                    userList.addAll(GroupManager.getInstance().getTmepList1());
                    // update title
                    titleBackView.setText(String.format(context.getString(StringRes.unburn_preson_counts), userList.size()));
                }
            } else if ("display_burn_member".equals(purpose)){
                {
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                    userList.clear();
                    mGroupFlag = 512;
                    userList.addAll(GroupManager.getInstance().getTmepList2());
                }
            } else if ( "for_expedite".equals(purpose) ) {
                {
                    aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                    userList.clear();
                    // The candidates are the users whose names were passed in names_key.
                    ArrayList<String> namelist = getIntent().getStringArrayListExtra("names_key");
                    userList.addAll(UserManager.getInstance().getUserListByNameList(namelist));
                    titleBackView.setText(context.getString(StringRes.select_user));
                }
            } else if ("select_a_target_send_card".equals(purpose)) {
                // Most send-to purposes use the friend list; those with a card or broadcast leave
                // out the assistant account.
                updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            } else if ("dHJhbnNtaXRfbXNncw==".equals(purpose)) {
                updateUserList(UserManager.getInstance().getFriendList());
            } else if ("broadcast".equals(purpose)) {
                updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            }else if ("send_card_select_a_target".equals(purpose)) {
                updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            } else if ("dHJhbnNtaXQtbmV3LW1zZw==".equals(purpose) && transmitMsg != null && "card".equals(transmitMsg.getType()) ){
                updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
            } else if ("outside_send".equals(purpose)) {
                updateUserList(UserManager.getInstance().getFriendList());
            } else if ("voip_call".equals(purpose)) {
                // Without a group the call candidates are friends; with one they are the group's
                // members minus the current account.
                String simpleGroupName = getIntent().getStringExtra("aim_group");
                if(TextUtils.isEmpty(simpleGroupName)){
                    updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
                } else {
                    aimGroup =
                            GroupManager.getInstance().getGroupBySimpleName(simpleGroupName);
                    if (aimGroup != null) {
                        updateGroupMembers(aimGroup.getMemberMap());
                        // The current account's GroupUser is removed by object, so the call never
                        // lists the caller.
                        userList.remove(aimGroup.getMemberByName(AppConfigManager.getInstance
                                ().getUsername()));
                    }
                }
            } else if ("voip_invite".equals(purpose)) {
                String simpleGroupName = getIntent().getStringExtra("aim_group");
                if(TextUtils.isEmpty(simpleGroupName)){
                    updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
                } else {
                    aimGroup =
                            GroupManager.getInstance().getGroupBySimpleName(simpleGroupName);
                    if (aimGroup != null) {
                        updateGroupMembers(aimGroup.getMemberMap());
                        userList.remove(aimGroup.getMemberByName(AppConfigManager.getInstance
                                ().getUsername()));
                    }
                }
            } else if ("add_group_member".equals(purpose)) {
                // aimGroup must be resolved first because the "ds_group_members" source and the
                // adapter's member-name list read it.
                aimGroup = GroupManager.getInstance().getGroupBySimpleName(getIntent().getStringExtra("aim_group"));
                loadListByDataSource();
            } else {
                loadListByDataSource();
            }
        } else {
            // Reached only when init had no intent; the screen then shows the full friend list.
            updateUserList(UserManager.getInstance().getFriendList());
        }

        // sideBar is looked up here rather than in init because this method runs before init's
        // layout listener uses it.
        sideBar = findViewById(ResourceIds.sidebar_view);

        // filter list by search keyword
        if (!TextUtils.isEmpty(searchKeyword)) {
            // The filter is a case-sensitive substring match on the display name: with the keyword
            // "An", "Anna" stays and "anna" is removed. Entries that are neither User nor
            // GroupUser are kept.
            Iterator<Object> listIterator = userList.iterator();

            while (listIterator.hasNext()) {
                Object listItem = listIterator.next();
                String searchTarget;

                if (listItem instanceof GroupUser) {
                    searchTarget = ((GroupUser) listItem).getDisplayName();
                } else if (listItem instanceof User) {
                    searchTarget = ((User) listItem).getDisplayName();
                } else {
                    continue;
                }

                // The display name is dereferenced without a null check, so each filtered entry
                // needs one.
                if (!searchTarget.contains(searchKeyword)) {
                    listIterator.remove();
                }
            }
        }

        // Several purposes pass a list of names as the adapter's last argument: the group's
        // current members, the forbidden_list extra, or the parties already in a call.
        if (aimGroup != null && "add_group_member".equals(purpose)) {
            ArrayList<String> allGroupMembersUserNameList = aimGroup.getMemberListName();
            userAdapter = new UserAdapter(this, userList, 2, null, allGroupMembersUserNameList);
        } else if ("select_any_users".equals(purpose)) {
            ArrayList<String> allGroupMembersUserNameList = getIntent().getStringArrayListExtra("forbidden_list");
            userAdapter = new UserAdapter(this, userList, 2, null, allGroupMembersUserNameList);
        } else if ("for_expedite".equals(purpose)) {
            ArrayList<String> allGroupMembersUserNameList = getIntent().getStringArrayListExtra("forbidden_list");
            userAdapter = new UserAdapter(this, userList, 2, null, allGroupMembersUserNameList);
        } else if ("select_a_user_at".equals(purpose)) {
            ArrayList<String> allGroupMembersUserNameList = getIntent().getStringArrayListExtra("forbidden_list");
            userAdapter = new UserAdapter(this, userList, 2, null, allGroupMembersUserNameList);
        } else if ("voip_invite".equals(purpose)) {
            // The names come from whichever call is active, preferring the SIP call when both
            // exist.
            SipCall currentCall = VoIpManager.getInstance().getmCurrentCall();
            ThreeTeeCall currentThreeTeeCall = VoIpManager.getInstance().getCurrentThreeTeeCall();
            ArrayList<String> myCallees = new ArrayList<>();
            if (currentCall != null && currentCall.callees != null) {
                for (CallParty callee : currentCall.callees) {
                    myCallees.add(callee.name);
                }
            } else if (currentThreeTeeCall != null && currentThreeTeeCall.getJoinedUser() != null) {
                for (CallParty joinedUser : currentThreeTeeCall.getJoinedUser()) {
                    myCallees.add(joinedUser.name);
                }
            }
            // When neither call exists the list is empty, and the adapter receives no names.
            userAdapter = new UserAdapter(this, userList, 2, null, myCallees);
        } else if ( aimGroup != null &&
                (
                "display_whole_group_member".equals(purpose)|
                "display_read_member".equals(purpose) |
                "display_unread_member".equals(purpose) |
                "display_unburn_member".equals(purpose) |
                "display_burn_member".equals(purpose)
                )
                ){
            // The member-display purposes also need aimGroup; without it they fall back to the
            // plain adapter below.
            msgKey = getIntent().getStringExtra("msg_key");
            // Banned speakers are passed as the name list, and mGroupFlag adds the
            // purpose-specific bits.
            userAdapter = new UserAdapter(this, userList, mGroupFlag | 1, null, aimGroup.getBanSpeakMembers());
            // Timestamps keyed by msg_key feed the adapter's time map.
            userAdapter.initTimeMap(MessageManager.getInstance().getTimestampData(msgKey));
            userAdapter.setSplitGroupOwnerAndManager(true);
            userAdapter.setGroupMemberLongClickListener(view -> ActivityNavigator.handleGroupMemberLongClick(view.findViewById(ResourceIds.contact_name_txt), aimGroup, getIBaseActivity()));
            userAdapter.setOnClickListener(new GroupMemberClickListener(this, aimGroup.getName()));
        } else {
            userAdapter = new UserAdapter(this, userList, 2, null, null);
        }

        LinearLayout noContactsLayout = findViewById(ResourceIds.no_contacts_layout);

        // Purposes that pick a chat target never show the empty-state layout here; the sidebar is
        // hidden only when exactly one entry exists.
        if (getIntent().getBooleanExtra("select_a_group", false)
                || getIntent().getBooleanExtra("message_forwarding", false)
                || "outside_send".equals(purpose)
                || "broadcast".equals(purpose)
                || "bulk_send".equals(purpose)
                || "select_a_target_send_card".equals(purpose)) {
            // Applies only to the chat-target purposes above.
            if (userList.size() == 1) {
                sideBar.setVisibility(View.GONE);
            } else {
                sideBar.setVisibility(View.VISIBLE);
            }
            updateGoToOtherVisibility();
        } else {
            // An empty list swaps the contacts and sidebar for the no-contacts layout.
            if (userList.size() == 0) {
                noContactsLayout.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
                contactsList.setVisibility(View.GONE);
            } else {
                noContactsLayout.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);
                contactsList.setVisibility(View.VISIBLE);
            }

            // hide 从通讯录选 button
            if (!fromMoreBtn
                && !"send_card_select_a_target".equals(purpose)
                && !"bulk_send".equals(purpose)
                && !"dHJhbnNtaXQtYQ==".equals(purpose)
                && !"dHJhbnNtaXRfbXNncw==".equals(purpose)
                && !"dHJhbnNtaXQtbmV3LW1zZw==".equals(purpose)) {
                // For the remaining purposes the go-to-other entry stays only for adding members
                // or free selection outside 61 suo mode.
                if ("add_group_member".equals(purpose) || "select_any_users".equals(purpose)) {
                    // 如果是61锁，不能选择从通讯录中选择
                    if (is61Suo) {
                        goToOtherView.setVisibility(View.GONE);
                    } else {
                        updateGoToOtherVisibility();
                    }
                } else {
                    goToOtherView.setVisibility(View.GONE);
                }
            } else {
                updateGoToOtherVisibility();
            }
        }

        // Outside 61 suo mode the adapter is set now, and refreshList sorts the list and updates
        // the UI.
        if (!is61Suo) {
            contactsList.setAdapter(userAdapter);
            // sort and update ui
            refreshList(firstResume);
        } else {
            // In 61 suo mode loadListByDataSource loaded nothing, so the list comes from the
            // approval query.
            getIBaseActivity().showPGDialog(StringRes.waiting);
            // The query runs on an io thread; ApprovalListSubscriber gets the empty-state layout
            // so it can toggle it when results arrive.
            UserManager.getInstance().queryApprovalList(level61SuoCurUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApprovalListSubscriber(this, noContactsLayout));
        }

        // register letter changed listener
        TextView dialog = findViewById(ResourceIds.alphabetic_txt);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(s -> {
            // The first character of the touched letter picks a section; -1 means that section has
            // no rows, and the list stays where it is.
            int position = userAdapter.getPositionForSection(s.charAt(0));

            if (position != -1) {
                contactsList.setSelection(position);
            }
        });

        // Runs last so the confirm label and adapters reflect the rebuilt list.
        refreshConfirmState();
    }

    /**
     * 根据账号的安全状态：安全/非安全，重设置titlebar
     */
    final void refreshHeadStyle() {
        View headView = findViewById(ResourceIds.main_head);

        // The header and back button colours follow whether the account is in its secure state.
        if (AKeyManager.isSecurity()) {
            // On N and later the theme-aware getColor overload is used; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                headView.setBackgroundColor(this.getResources().getColor(ColorRes.sec_title_unpress, null));
            } else {
                headView.setBackgroundColor(this.getResources().getColor(ColorRes.sec_title_unpress));
            }
            titleBackView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                headView.setBackgroundColor(this.getResources().getColor(ColorRes.unsec_title_unpress, null));
            } else {
                headView.setBackgroundColor(this.getResources().getColor(ColorRes.unsec_title_unpress));
            }
            titleBackView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * 从list中移除自身user
     */
    private void removeSelfFromList() {
        // Only the first entry matching the current username is removed; -1 means none was found.
        int me = -1;
        for (int i = 0; i < userList.size(); i++) {
            Object obj = userList.get(i);
            User u = null;

            if (obj instanceof User) {
                u = (User) obj;
            } else if (obj instanceof GroupUser) {
                u = ((GroupUser) obj).getUser();
            }

            // Both User and GroupUser rows are compared through their User's name.
            if (u != null && u.getName().equals(AppConfigManager.getInstance().getUsername())) {
                me = i;
                break;
            }
        }

        if(-1 != me) {
            userList.remove(me);
        }
    }

    private void updateGoToOtherVisibility() {
        // Outside 61 suo mode the entry is shown. In 61 suo mode the condition is always true, so
        // the entry is hidden whatever its text.
        if (!is61Suo) {
            goToOtherView.setVisibility(View.VISIBLE);
        } else {
            if (getString(StringRes.select_from_address).equals(goToOtherView.getText().toString()) || is61Suo) {
                goToOtherView.setVisibility(View.GONE);
            } else {
                goToOtherView.setVisibility(View.VISIBLE);
            }
        }

        // The More-menu and single-selection cases override everything above and always hide the
        // entry.
        if (fromMoreBtn) {
            goToOtherView.setVisibility(View.GONE);
        }

        if (!selectMore) {
            goToOtherView.setVisibility(View.GONE);
        }
    }

    private void loadListByDataSource() {
        // 61 suo mode skips loading here, because refreshData fills its list from the approval
        // query.
        if(is61Suo) {
            return;
        }

        // Covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(dataSource)) {
            dataSource = "ds_friend_list";
        }

        switch (dataSource) {
            case "ds_friend_list":
                updateUserList(UserManager.getInstance().getFriendListExceptAKAssistant());
                break;
            case "ds_group_members":
                // A missing group logs and returns early, which also skips the removeMe step
                // below.
                if (aimGroup == null) {
                    Logger.e(TAG, "the group is null groupkey is " + getIntent().getStringExtra("aim_group"));
                    return;
                }
                updateGroupMembers(aimGroup.getMemberMap());
                break;
                default:
                    break;
        }

        // For the group-members source this removes the caller's GroupUser from the member list.
        if(removeMe) {
            removeSelfFromList();
        }
    }

    /**
     * Handles the reply to the GroupOwnerTransferEvent posted from the transfer dialog. It expects
     * aimGroup to be set, and it always dismisses the progress dialog shown there.
     */
    public void onEventMainThread(TransferResultEvent transferResultEvent) {
        String transferResult = transferResultEvent.result;
        GroupUser user = aimGroup.getMemberByName(transferResultEvent.userName);

        if (user != null) {
            User u = user.getUser();

            if (u != null) {
                // Success shows a toast and closes the screen; a failure shows the reply text, or
                // a generic message when the reply is null, and keeps the screen open.
                if ("success".equals(transferResult)) {
                    //Transfer success,back
                    getIBaseActivity().showToast(getString(StringRes.transfer_success) + user.getDisplayName());
                    finishAndClearSelectedData();
                } else {
                    if (transferResult != null) {
                        getIBaseActivity().showToast(transferResult);
                    } else {
                        getIBaseActivity().showToast(getString(StringRes.unknow_err_transfer_failed));
                    }
                }

                // The transferred or failed user is unselected so the screen stays consistent
                // whether or not it is closing.
                if (selectedUserAdapter.contains(u)) {
                    selectedUserAdapter.remove(u);
                    userAdapter.updateSelection(u, false);
                }
            } else {
                Logger.w(TAG, " user is null,transfer exception," + transferResultEvent.userName + ",result:" + transferResultEvent.result);
            }
        } else {
            Logger.w(TAG, "g user is null,transfer excp:" + transferResultEvent.userName + ",result:" + transferResultEvent.result);
        }

        // Runs even when the member could not be found, so the confirm state and progress dialog
        // never get stuck.
        refreshConfirmState();
        getIBaseActivity().dismissPGDialog();
    }

    /**
     * 把选中用户的jid列表作为结果返回并关闭页面
     */
    private void finishWithSelectedJids() {
        // Returns the JIDs of every current pick under aim_user_list.
        Intent intent = new Intent();
        intent.putExtra("aim_user_list", selectedUserAdapter.getSelectedJids());
        setResult(Activity.RESULT_OK, intent);

        finishAndClearSelectedData();
        // The zero-duration transition closes the screen without an animation.
        overridePendingTransition(0, 0);
    }

    public void onEventMainThread(GroupEvent groupEvent) {
        if (aimGroup != null && groupEvent != null) {
            int eventType = groupEvent.getmEventType();

            if (aimGroup.getSimpleName().equals(groupEvent.getmGroupSimpleName())) {
                // Only event types 1, 2 and 3 for the shown group close the screen; other types
                // and other groups are ignored.
                if (1 == eventType || 3 == eventType || 2 == eventType) {
                    finish();
                }
            }
        }
    }

    /**
     * 刷新list，最后刷新ui
     * @param firstResume 是否是第一次刷新
     */
    private void refreshList(boolean firstResume) {

        // The dialog is shown only on the first load; MemberSortSubscriber receives the sorted
        // list.
        if (firstResume) {
            getIBaseActivity().showPGDialog(getString(StringRes.loading));
        }
        // sort on an io thread, deliver the result on the main thread
        ArrayList<Object> snapshot = new ArrayList<>(userList);
        // A snapshot is sorted on the io thread so later changes to userList on the main thread
        // cannot disturb the sort.
        Observable.create(e->{
            //sort list
            ArrayList<Object> sortedList = new ArrayList<>(snapshot);
            // Sorted first, so members who are not owner or manager keep the comparator order.
            Collections.sort(sortedList, userComparator);

            //sort a group's user list, separate owner, manager, group user
            if(null != aimGroup) {
                // For group lists the owner is moved to the top and managers follow in sorted
                // order. For example, [a, m1, o, b, m2] becomes [o, m1, m2, a, b].
                List<GroupUser> list = null;

                for (Object obj : sortedList) {
                    if (!(obj instanceof GroupUser)) {
                        continue;
                    }

                    // The owner is checked before isOwnerOrManager, so the owner is inserted once
                    // and at index 0.
                    if (aimGroup.isOwner(((GroupUser) obj).getName())) {
                        if (null == list) {
                            list = new ArrayList<>();
                        }
                        ((GroupUser) obj).setGroupRole("group_owner");
                        list.add(0, (GroupUser) obj);
                    } else if (aimGroup.isOwnerOrManager(((GroupUser) obj).getName())) {
                        if (null == list) {
                            list = new ArrayList<>();
                        }
                        ((GroupUser) obj).setGroupRole("group_manager");
                        // Managers are appended, so they stay behind the owner in comparator
                        // order.
                        list.add((GroupUser) obj);
                    }
                }

                // Moving the group removes those entries from their sorted places and inserts them
                // at the front.
                if (null != list) {
                    sortedList.removeAll(list);
                    sortedList.addAll(0, list);
                }
            }

            // emit the sorted list
            e.onNext(sortedList);
            // The single emission is delivered on the main thread.
            e.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MemberSortSubscriber(this));
    }

    /**
     * 把群成员map加入到list中，并记录displayName为空的用户
     * @param memberMap 群成员的map
     */
    private void updateGroupMembers(ConcurrentMap<String, GroupUser> memberMap) {
        // A null map leaves the previous list untouched instead of emptying it.
        if (memberMap == null) {
            return;
        }

        // Map order is arbitrary; refreshList sorts the list afterwards.
        userList.clear();
        Set<String> keys = memberMap.keySet();
        // Null values are skipped. Members with an empty display name are still added, but logged.
        for (String key : keys) {
            GroupUser user = memberMap.get(key);
            if (user == null) {
                continue;
            }
            if (CommonUtils2.isEmptyString(user.getDisplayName())) {
                Logger.w(TAG, "the user display name is empty:" + user.getUser().hashCode() + ",u:" + user);
            }
            userList.add(user);
        }
    }

    private void updateUserList(List<User> fString) {
        // A null source keeps the current list rather than clearing it.
        if (fString == null) {
            return;
        }

        // Entries are copied into the existing list object, so references to userList stay valid.
        userList.clear();
        userList.addAll(fString);
    }

    /**
     * Asks for confirmation before an ownership transfer; a yes posts a GroupOwnerTransferEvent,
     * and the reply arrives in the TransferResultEvent handler.
     */
    private void showTransferDialog(Object selectUser) {
        // The argument must be a GroupUser or null; null shows an error toast, closes the screen
        // and sets a cancelled result.
        GroupUser guser = (GroupUser) selectUser;

        if (guser != null) {
            String dialogMsg = guser.getDisplayName();
            CommonDialog askToDelDialog = new CommonDialog(this);

            askToDelDialog.setTip(getString(StringRes.ensure_transfer_to_x) + dialogMsg + "?");
            askToDelDialog.setCanceledOnTouchOutside(false)
                    .setPositiveButton(getString(StringRes.yes), v1 -> {
                // check once more
                int selectSize = selectedUserAdapter.getCount();

                // If more than one user became selected while the dialog was open, all picks are
                // cleared and the transfer is refused.
                if (selectSize > 1) {
                    for (int i = 0; i < selectSize; i++) {
                        Object obue = selectedUserAdapter.getItem(i);
                        User tmp = (User) obue;
                        userAdapter.updateSelection(aimGroup.getMemberByName(tmp.getName()), false);
                    }

                    selectedUserAdapter.clear();
                    refreshConfirmState();

                    getIBaseActivity().showToast(getString(StringRes.transfer_target_too_much));
                    return;
                }

                // The progress dialog stays up until the TransferResultEvent handler dismisses it.
                askToDelDialog.dismiss();
                if (aimGroup != null) {
                    getIBaseActivity().showPGDialog(getResources().getString(StringRes.transfering_group_owner) + dialogMsg);
                    EventBus.getDefault().post(new GroupOwnerTransferEvent(aimGroup.getSimpleName(), guser.getName()));
                } else {
                    getIBaseActivity().showToast(getString(StringRes.group_not_exist_transfer_failed));
                }

            }).setNegativeButton(getString(StringRes.no), v12 -> {
                // Declining clears every pick, so the user can tap someone else.
                askToDelDialog.dismiss();
                int selectedSize = selectedUserAdapter.getCount();

                for (int i = 0; i < selectedSize; i++) {
                    Object obue = selectedUserAdapter.getItem(i);
                    User tmp;
                    if (obue instanceof User) {
                        tmp = (User) obue;
                    } else if ((obue instanceof GroupUser)) {
                        tmp = ((GroupUser) obue).getUser();
                    } else {
                        Logger.w(TAG, "error object:" + obue);
                        continue;
                    }

                    userAdapter.updateSelection(aimGroup.getMemberByName(tmp.getName()), false);
                }

                selectedUserAdapter.clear();
                refreshConfirmState();
            });

            askToDelDialog.show();
        } else {
            Logger.w(TAG, "transfer error with unknow name ");
            getIBaseActivity().showToast(getString(StringRes.mem_not_in_group_transfer_forbiden));
            finishAndClearSelectedData();
            // The cancelled result is set after finishAndClearSelectedData, which itself does not
            // call finish.
            setResult(Activity.RESULT_CANCELED, null);
        }
    }

    private void finishWithUser(User user) {
        // A null user or the assistant account closes the screen without setting a result.
        if (user != null && !ActivityNavigator.isAKeyAssistant(user.getName())) {
            Intent intent = new Intent();
            intent.putExtra("ucg-n", user.getName());
            intent.putExtra("select_a_chat", "single");
            setResult(Activity.RESULT_OK, intent);
        }

        // Closes the screen in every case, through the select listeners.
        finishAndClearSelectedData();
    }
}

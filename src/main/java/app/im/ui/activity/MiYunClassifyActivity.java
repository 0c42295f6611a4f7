/*
 * Lists the user's cloud folders with a used/total capacity bar, and creates, renames and deletes
 * folders through a MiYunClassifyPresenter. The activity starts the presenter's requests: an empty
 * built-in list on create, the folder list and capacity on each resume, and create, modify and
 * delete from dialogs. The presenter answers through the MiYunClassifyView callbacks
 * refreshListView, refreshNameCheckTips and refreshCapacity, which redraw the list, the name tip
 * and the bar. The nameDialog field links the open name dialog to the tips that arrive later.
 */
package app.im.ui.activity;

import ak.im.module.AsimMiYunClassifyItem;
import ak.im.module.User;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.view.contract.MiYunClassifyView;
import ak.presenter.MiYunClassifyPresenter;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.presenter.impl.MiYunClassifyPresenterImpl;
import im.ui.view.CapacityFormatter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The user's cloud folders with the space the cloud uses: a folder opens its files; a new folder
 * is made from the title; a long press renames or deletes a folder the user made (the built-in
 * unsorted 0 and collection 1 stay).
 */
public class MiYunClassifyActivity extends SwipeBackActivity implements MiYunClassifyView {
    /**
     * Created in onCreate and released in onDestroy through destory.
     */
    private MiYunClassifyPresenter presenter;
    /**
     * Holds the folders on screen; refreshListView replaces its whole content.
     */
    private ArrayAdapter<AsimMiYunClassifyItem> adapter;
    private ProgressBar capacityProgress;
    private TextView capacityText;
    /** The name dialog on screen, while one is. */
    private View nameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_miyun_classify);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        findViewById(ResourceIds.add_miyun_classify).setOnClickListener(v -> showNameDialog(null));
        capacityProgress = findViewById(ResourceIds.mi_yun_capacity_progress);
        capacityText = findViewById(ResourceIds.mi_yun_capacity_txt);
        adapter = new ArrayAdapter<AsimMiYunClassifyItem>(this, LayoutRes.miyun_classify_item) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Rows are reused, so one is inflated only when there is none to recycle.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(LayoutRes.miyun_classify_item, parent, false);
                }
                AsimMiYunClassifyItem item = getItem(position);
                ((TextView) row.findViewById(ResourceIds.miyun_classify_item_title)).setText(item.getName());
                ((TextView) row.findViewById(ResourceIds.miyun_classify_item_count)).setText(String.valueOf(item.getCount()));
                // The tag is set again on each bind, so the listeners on a recycled row read the
                // folder it now shows.
                row.setTag(item);
                row.setOnClickListener(v -> openFolder((AsimMiYunClassifyItem) v.getTag()));
                row.setOnLongClickListener(v -> showFolderMenu((AsimMiYunClassifyItem) v.getTag()));
                return row;
            }
        };
        ((ListView) findViewById(ResourceIds.mi_yun_classify_list)).setAdapter(adapter);
        // Created after the adapter is attached, since the next call may already fill the list.
        presenter = new MiYunClassifyPresenterImpl(this);
        // the built-in folders show until the server's list comes
        presenter.initEmptyClassify();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // counts change while a folder's files are moved elsewhere
        presenter.queryMiyunClassify();
        // Capacity is fetched again on every resume, alongside the folder list.
        presenter.queryMiyunCapacity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destory();
    }

    private void openFolder(AsimMiYunClassifyItem item) {
        User me = UserManager.getInstance().getUserMe();
        // Opens the cloud file screen for my own JID at this folder's directory id.
        ActivityNavigator.startCloudDriverActivity(getIBaseActivity(), "single_ak_cloud_manage", me.getJID(),
                item.getDirectoryId(), false);
    }

    private boolean showFolderMenu(AsimMiYunClassifyItem item) {
        // Ids 0 and 1, and any lower id, get no menu; returning false leaves the long press
        // unconsumed.
        if (item.getDirectoryId() <= 1) {
            return false;
        }
        View menu = getIBaseActivity().showMenuDialog(LayoutRes.miyun_classify_long_click_menu);
        menu.findViewById(ResourceIds.miyun_classify_long_click_modify).setOnClickListener(v -> {
            getIBaseActivity().dismissMenuDialog();
            showNameDialog(item);
        });
        menu.findViewById(ResourceIds.miyun_classify_long_click_delete).setOnClickListener(v -> {
            getIBaseActivity().dismissMenuDialog();
            // Deleting needs a confirmation that names the folder; only after it does the progress
            // dialog show and the delete go out by directory id.
            getIBaseActivity().showAlertDialog(getString(StringRes.miyun_classify_delete_hint, item.getName()), ok -> {
                getIBaseActivity().dismissAlertDialog();
                getIBaseActivity().showPGDialog(StringRes.please_wait);
                presenter.deleteMiyunClassify(item.getDirectoryId());
            });
        });
        return true;
    }

    /** Asks a new folder's name (item null) or the folder's new name; each change is checked. */
    private void showNameDialog(AsimMiYunClassifyItem item) {
        // Kept in a field so that name-check tips arriving later reach this dialog.
        nameDialog = getIBaseActivity().showMenuDialog(LayoutRes.miyun_add_name_dialog);
        ((TextView) nameDialog.findViewById(ResourceIds.miyun_add_title))
                .setText(item == null ? StringRes.miyun_classify_add : StringRes.miyun_classify_rename);
        EditText input = nameDialog.findViewById(ResourceIds.miyun_add_name_et);
        if (item != null) {
            // A rename starts from the current name, which the confirm button then refuses until
            // it changes.
            input.setText(item.getName());
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is trimmed and checked again; refreshNameCheckTips shows the tip and
                // disables the button while it is shown.
                presenter.checkNameValidity(s.toString().trim());
            }
        });
        nameDialog.findViewById(ResourceIds.miyun_add_name_btn).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            // An empty name, or a rename to the same name, leaves the dialog open and sends
            // nothing.
            if (TextUtils.isEmpty(name) || (item != null && name.equals(item.getName()))) {
                return;
            }
            getIBaseActivity().dismissMenuDialog();
            // Cleared so that tips arriving after submission are dropped.
            nameDialog = null;
            getIBaseActivity().showPGDialog(StringRes.please_wait);
            if (item == null) {
                presenter.createMiyunClassify(name);
            } else {
                presenter.modifyMiyunClassify(name, item.getDirectoryId());
            }
        });
    }

    @Override
    public IBaseActivity getIBase() {
        return getIBaseActivity();
    }

    @Override
    public void refreshListView(ArrayList<AsimMiYunClassifyItem> items) {
        // Clear then addAll replaces the list; an empty list empties the screen.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void refreshNameCheckTips(boolean show, String tip) {
        // With no name dialog open, tips are ignored.
        if (nameDialog == null) {
            return;
        }
        TextView tipView = nameDialog.findViewById(ResourceIds.miyun_add_name_check_tip);
        tipView.setText(tip);
        tipView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Confirm stays disabled while a tip is shown.
        nameDialog.findViewById(ResourceIds.miyun_add_name_btn).setEnabled(!show);
    }

    @Override
    public void refreshCapacity(Map.Entry<Long, Long> capacity) {
        // The key is the used space and the value the total: used 250 of 1000 gives 250*100/1000 =
        // 25. A total of 0 gives 0 instead of dividing by zero.
        capacityProgress.setProgress(capacity.getValue() > 0 ? (int) (capacity.getKey() * 100 / capacity.getValue()) : 0);
        // The two sizes are shown as used/total, each formatted by CapacityFormatter.
        capacityText.setText(String.format("%1$s/%2$s", CapacityFormatter.getShowCapacity(capacity.getKey()),
                CapacityFormatter.getShowCapacity(capacity.getValue())));
    }
}

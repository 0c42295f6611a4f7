/*
 * Edits the current user's labels. onCreate copies the user's label array into labels and shows it
 * through LabelsAdapter. Both deleting and adding build a changed copy and pass it to save(),
 * which sends the whole list to the server as JSON. Only on success does labels take the new list
 * and the adapter get refreshed; on failure the shown list is left as it was.
 */
package app.im.ui.activity;

import ak.im.module.User;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.adapter.LabelsAdapter;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * My labels: add and delete; each change is saved at the server.
 */
public class LabelActivity extends SwipeBackActivity {

    /**
     * Holds the list the server last accepted; it changes only in save()'s success handler.
     */
    private final List<String> labels = new ArrayList<>();
    private LabelsAdapter adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.label_activity);
        getIBaseActivity().setBackText(StringRes.my_labels);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        User me = UserManager.getInstance().getUserMe();
        if (me != null) {
            // Each element is turned into text with String.valueOf; with no current user the list
            // stays empty.
            for (Object label : me.getLabelArray()) {
                labels.add(String.valueOf(label));
            }
        }
        adapter = new LabelsAdapter(this, true);
        adapter.setOnDeleteClickListener(v -> {
            // Works on a copy so that a failed save leaves the list untouched. The tag is the row
            // position, and the int cast selects remove by index; remove(Object) with an Integer
            // would find no match. Tag 1 on [a, b, c] sends [a, c].
            List<String> left = new ArrayList<>(labels);
            left.remove((int) (Integer) v.getTag());
            save(left);
        });
        RecyclerView list = findViewById(ResourceIds.rv_labels);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.addData(labels);
        input = findViewById(ResourceIds.edittext1);
        findViewById(ResourceIds.input_cfm_btn).setOnClickListener(v -> {
            String label = input.getText().toString().trim();
            // Input that is blank after trimming is refused with a toast, and no request is made.
            if (TextUtils.isEmpty(label)) {
                getIBaseActivity().showToast(StringRes.label_empty);
                return;
            }
            // The new label is appended at the end; an existing equal label is not checked for.
            List<String> more = new ArrayList<>(labels);
            more.add(label);
            save(more);
        });
    }

    private void save(List<String> next) {
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        // The list is sent as a JSON array, for example ["a","b"].
        UserManager.getInstance().modifyMyLabels(JSON.toJSONString(next))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(result -> {
                    getIBaseActivity().dismissPGDialog();
                    labels.clear();
                    labels.addAll(next);
                    adapter.addData(labels);
                    // The input is cleared only after the server accepted the change, so typed
                    // text survives a failure.
                    input.setText("");
                }, t -> {
                    getIBaseActivity().dismissPGDialog();
                    getIBaseActivity().showToast(StringRes.net_err_op_failed);
                });
    }
}

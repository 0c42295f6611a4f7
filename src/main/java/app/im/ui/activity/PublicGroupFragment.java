/*
 * Lists public groups by nickname in a plain ListView, with PublicGroupPresenter doing the
 * querying and paging and calling back into this fragment's public methods. The adapter holds only
 * the names, while the presenter's group list holds the Group objects; clicks look up a row by
 * position in that list, so both must stay in the same order. notifyDataSetChanged keeps them
 * aligned by rebuilding the adapter from the presenter's list. statusTxt shows a wait text at
 * first and is hidden once rows exist.
 */
package app.im.ui.activity;

import ak.im.module.Group;
import ak.im.sdk.manager.GroupManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.presenter.impl.PublicGroupPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 公开群页：服务器上的公开群，滑到底加载下一页；点自己在的群看群资料，点别的群预览。
 */
public class PublicGroupFragment extends Fragment {

    private PublicGroupPresenter presenter;
    private ArrayAdapter<String> adapter;
    private TextView statusTxt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.public_group_fragment, container, false);
        statusTxt = view.findViewById(ResourceIds.public_group_tv);
        ListView listView = view.findViewById(ResourceIds.listview);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> openGroup(presenter.getGroupList().get(position)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // The last row is in view when first + visible reaches total, for example 10 + 8
                // >= 18. The total > 0 check keeps an empty list from paging, and loadMore can be
                // called again on each scroll while the last row stays in view.
                if (total > 0 && first + visible >= total) {
                    presenter.loadMore();
                }
            }
        });
        presenter = new PublicGroupPresenter(this);
        statusTxt.setText(StringRes.please_wait);
        // An empty keyword is passed for the first query.
        presenter.queryPublicGroup("", getString(StringRes.no_public_group));
        return view;
    }

    private void openGroup(Group group) {
        // The group counts as joined when GroupManager finds it by its simple name; the screen
        // opened gets the full name as "aim_group".
        boolean joined = GroupManager.getInstance().getGroupBySimpleName(group.getSimpleName()) != null;
        Intent intent = new Intent(getActivity(), joined ? GroupInfoActivity.class : GroupPreviewActivity.class);
        intent.putExtra("aim_group", group.getName());
        startActivity(intent);
    }

    public void dismissQueringDialog() {
        // With no rows yet, the status text stays visible.
        if (statusTxt != null && adapter.getCount() > 0) {
            statusTxt.setVisibility(View.GONE);
        }
    }

    public void notifyDataSetChanged() {
        adapter.clear();
        for (Group group : presenter.getGroupList()) {
            adapter.add(group.getNickName());
        }
        adapter.notifyDataSetChanged();
        statusTxt.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public void setTotalUser(long total) {
        // The total reaches the host only when it is an AddressBookActivity; in any other host it
        // is dropped.
        if (getActivity() instanceof AddressBookActivity) {
            ((AddressBookActivity) getActivity()).setmTotalGroups(total);
        }
    }

    /**
     * 2: all loaded; 3: nothing found, tip shown; 4: nothing found.
     */
    public void setLoadStatus(int status, String tip) {
        // Any other status leaves the status text as it is.
        if (status == 3 || status == 4) {
            statusTxt.setVisibility(View.VISIBLE);
            statusTxt.setText(status == 3 ? tip : "");
        }
    }
}

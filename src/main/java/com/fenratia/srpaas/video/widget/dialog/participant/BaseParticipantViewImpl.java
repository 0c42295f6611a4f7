/*
 * Holds the participant list state in one shared instance: the members, the viewer's own entry,
 * force mute, the pending-request count, the chosen filter and the search text. Callers init it
 * with data and a listener, then hand it the title bar through findTitleview and the list area
 * through findviewList. Later data updates, filter choices and search edits each end in refresh,
 * which rebuilds the shown rows and the host buttons. clearData drops the views, the screen and
 * the singleton, so the next getInstance starts empty.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import java.util.ArrayList;
import java.util.List;

/**
 * The participant list: members filtered (all, online, hands up) and searched by name, each row
 * with their microphone, camera and hand; the host also gets mute-all, force-mute, lower-hands
 * and more. Clicks on the title and the buttons go to the hosting screen (a View.OnClickListener),
 * a click on a row to OnClickParCallBackListener.
 */
public class BaseParticipantViewImpl implements IBaseParticipantView {
    /** Filter of ParticipantFiltratePop/-Dialog: 0 all, 1 online, 2 hands up. */
    private static final int FILTRATE_ONLINE = 1;
    /**
     * Any other filtrate value, including the initial 0, lets every member through.
     */
    private static final int FILTRATE_HAND_UP = 2;
    private static BaseParticipantViewImpl instance;
    private Activity activity;
    private List<MemberInfo> memberInfos = new ArrayList<>();
    private MemberInfo self;
    private boolean isForceMute;
    private SrcidMemeber lockMember;
    /**
     * Above zero, and only for the host, this shows the cancelApply button and makes
     * getInviteBtnState offer putAllHandDown.
     */
    private int applyCount;
    private OnClickParCallBackListener listener;
    private int filtrate;
    /**
     * Trimmed search text; empty means no name filter.
     */
    private String searchText = "";
    private View root;
    private TextView titleText;
    private LinearLayout rightLayout;
    private SearchLeftView searchView;
    private TextView searchResults;
    /**
     * refresh tests only allMute for null, so all five must come from the same layout.
     */
    private Button allMute, unAllMute, btnForce, cancelApply, moreBtn;
    /**
     * Outlives the views; findviewList attaches it to the ListView of the current layout.
     */
    private final ParticipantAdapter adapter = new ParticipantAdapter();

    public static synchronized BaseParticipantViewImpl getInstance() {
        if (instance == null) {
            instance = new BaseParticipantViewImpl();
        }
        return instance;
    }

    @Override
    public void init(Activity activity, List<MemberInfo> memberInfos, MemberInfo self, boolean isForceMute,
                     SrcidMemeber lockMember, int applyCount, OnClickParCallBackListener listener) {
        // Stores data without refreshing; the refresh at the end of findviewList shows it.
        this.activity = activity;
        this.listener = listener;
        this.isForceMute = isForceMute;
        setMembers(memberInfos, lockMember, self, applyCount);
    }

    @Override
    public void addClickParCallBackListener(OnClickParCallBackListener listener) {
        // Replaces any listener given to init; only one is held.
        this.listener = listener;
    }

    @Override
    public void findTitleview(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.tvContent);
        rightLayout = root.findViewById(R.id.rightLayout);
        // Title clicks go to the activity, and only if init supplied one that implements
        // View.OnClickListener; calling this before init leaves them unwired.
        setClick(root.findViewById(R.id.backLayout));
        setClick(root.findViewById(R.id.tv_back_btn));
        setClick(rightLayout);
    }

    @Override
    public void findviewList(View root) {
        ListView listView = root.findViewById(R.id.participant_list);
        listView.setAdapter(adapter);
        searchResults = root.findViewById(R.id.searchResults);
        searchView = root.findViewById(R.id.par_search);
        searchView.setOnTextChangeListener(new SearchLeftView.OnTextChangeListener() {
            @Override
            public void onTextChange(Editable s) {
                // Null becomes empty and outer spaces are dropped, so a blank query shows every
                // member.
                searchText = s == null ? "" : s.toString().trim();
                refresh();
            }

            @Override
            public void showKeyboard() {
                if (listener != null) {
                    listener.showKeyboard();
                }
            }

            @Override
            public void hideKeyboard() {
                if (listener != null) {
                    listener.hideKeyboard();
                }
            }

            @Override
            public void onSearch(boolean focus) {
            }
        });
        allMute = root.findViewById(R.id.all_mute);
        unAllMute = root.findViewById(R.id.un_all_mute);
        btnForce = root.findViewById(R.id.btn_force_id);
        cancelApply = root.findViewById(R.id.cancelApply_btn);
        moreBtn = root.findViewById(R.id.more_btn);
        // The invite button is wired but not kept in a field, so refresh never changes its
        // visibility.
        for (View v : new View[]{allMute, unAllMute, btnForce, cancelApply, moreBtn, root.findViewById(R.id.invite_btn)}) {
            setClick(v);
        }
        refresh();
    }

    @Override
    public void updateParticipantListView(boolean isForceMute) {
        this.isForceMute = isForceMute;
        refresh();
    }

    @Override
    public void updateParticipantList(List<MemberInfo> memberInfos, SrcidMemeber lockMember, MemberInfo self, int applyCount) {
        setMembers(memberInfos, lockMember, self, applyCount);
        refresh();
    }

    @Override
    public boolean isForceMute() {
        return isForceMute;
    }

    @Override
    public void clearSearchFocus() {
        if (searchView != null) {
            searchView.clearFocus();
        }
        if (listener != null) {
            listener.hideKeyboard();
        }
    }

    @Override
    public void showParticipantFiltrateDialog(Activity activity) {
        // Needs findTitleview first, because the pop and the dialog are anchored to the title's
        // right layout.
        if (rightLayout == null) {
            return;
        }
        if (CommonUtils.isPad(activity)) {
            // On a pad the dialog is sized from root, the title view, so root must still be set.
            ParticipantFiltrateDialogUtil.getInstance().showParticipantFiltrateDialog(activity, root.getWidth(),
                    root.getHeight(), rightLayout, filtrate, new ParticipantFiltrateDialogUtil.onFiltrateClickListener() {
                        @Override
                        public void onFiltrate(int tag) {
                            filtrate = tag;
                            refresh();
                        }
                    });
        } else {
            ParticipantFiltratePop pop = new ParticipantFiltratePop(activity, filtrate);
            pop.setClicklistener(new ParticipantFiltratePop.ClickListenerInterface() {
                @Override
                public void onBtnSelect(int select) {
                    filtrate = select;
                    refresh();
                }
            });
            pop.showPopupWindow(rightLayout);
        }
    }

    @Override
    public String[] getInviteBtnState() {
        // Only a host with pending requests gets this entry; otherwise the caller gets null.
        if (isPreside() && applyCount > 0) {
            return new String[]{"putAllHandDown"};
        }
        return null;
    }

    @Override
    public void clearData() {
        activity = null;
        listener = null;
        root = null;
        searchView = null;
        memberInfos = new ArrayList<>();
        // The next getInstance builds a fresh object; code still holding this one keeps its
        // adapter and buttons.
        instance = null;
    }

    private void setMembers(List<MemberInfo> memberInfos, SrcidMemeber lockMember, MemberInfo self, int applyCount) {
        // A null list becomes empty, so refresh can loop without a check.
        this.memberInfos = memberInfos == null ? new ArrayList<MemberInfo>() : memberInfos;
        this.lockMember = lockMember;
        this.self = self;
        this.applyCount = applyCount;
    }

    private boolean isPreside() {
        // Host status comes from the viewer's own entry; with no self set, the viewer is not host.
        return self != null && self.isPreside();
    }

    private void setClick(View view) {
        if (view != null && activity instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) activity);
        }
    }

    /** Applies filter and search to the list, and the host's state to the buttons. */
    private void refresh() {
        List<MemberInfo> shown = new ArrayList<>();
        for (MemberInfo info : memberInfos) {
            // The rules combine. With filter 1 and search "ab", only online members whose name
            // contains "ab" (case-sensitive) are kept; once a search is typed, a member without a
            // name is dropped.
            if (info == null
                    || (filtrate == FILTRATE_ONLINE && !info.isOnline())
                    || (filtrate == FILTRATE_HAND_UP && !info.isIshandup())
                    || (!TextUtils.isEmpty(searchText) && (info.getTername() == null || !info.getTername().contains(searchText)))) {
                continue;
            }
            shown.add(info);
        }
        adapter.setList(shown);
        // The rows update even before findTitleview; the title and buttons wait until both the
        // activity and the title view exist.
        if (activity == null || titleText == null) {
            return;
        }
        // The title counts all members, not just the ones left after filtering.
        titleText.setText(activity.getString(R.string.sr_participant_title, memberInfos.size()));
        if (searchResults != null) {
            // The no-results note shows only when a typed search matches nothing, not when a
            // filter alone empties the list.
            searchResults.setVisibility(shown.isEmpty() && !TextUtils.isEmpty(searchText) ? View.VISIBLE : View.GONE);
        }
        if (allMute != null) {
            int hostOnly = isPreside() ? View.VISIBLE : View.GONE;
            allMute.setVisibility(hostOnly);
            unAllMute.setVisibility(hostOnly);
            btnForce.setVisibility(hostOnly);
            moreBtn.setVisibility(hostOnly);
            cancelApply.setVisibility(isPreside() && applyCount > 0 ? View.VISIBLE : View.GONE);
            btnForce.setText(isForceMute ? R.string.sr_cancel_force_txt : R.string.tv_force_mute);
        }
    }

    private class ParticipantAdapter extends BaseAdapter {
        private List<MemberInfo> list = new ArrayList<>();

        /**
         * Takes the list as given and redraws; each refresh passes a new list.
         */
        void setList(List<MemberInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound in full below, including a new click listener, so nothing
            // carries over from the member shown before.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sr_participant_item, parent, false);
            }
            final MemberInfo info = list.get(position);
            TextView name = convertView.findViewById(R.id.par_item_name);
            ImageView hand = convertView.findViewById(R.id.par_item_hand);
            ImageView mic = convertView.findViewById(R.id.par_item_mic);
            ImageView camera = convertView.findViewById(R.id.par_item_camera);
            String text = info.getTername();
            // The own row is matched by terminal id and gets the "me" label ahead of the host
            // label, so a host sees only "me" on their own row.
            if (self != null && info.getTermid() == self.getTermid()) {
                text = parent.getContext().getString(R.string.sr_participant_me, text);
            } else if (info.isPreside()) {
                text = parent.getContext().getString(R.string.sr_participant_host, text);
            }
            name.setText(text);
            hand.setVisibility(info.isIshandup() ? View.VISIBLE : View.GONE);
            mic.setImageResource(info.isIsmuted() ? R.drawable.tab_mike_close_icon : R.drawable.tab_mike_open_icon);
            camera.setImageResource(info.isIscamera_on() ? R.drawable.tab_video_open_icon : R.drawable.tab_video_close_icon);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // More than one device entry marks the member as having several video
                        // sources.
                        boolean isMoreVideo = info.getDevinfos() != null && info.getDevinfos().size() > 1;
                        // isPreside is read at click time, so it reflects the latest self entry.
                        listener.onClickItem(info, isPreside(), isMoreVideo);
                    }
                }
            });
            return convertView;
        }
    }
}

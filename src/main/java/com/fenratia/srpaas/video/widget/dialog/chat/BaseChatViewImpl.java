/*
 * Runs the meeting chat participant list through a lazily created singleton. It registers with
 * ChatEvent, loads participants and messages from a MeetVideoPrestenerImpl, and binds them to a
 * ChatListAdapter once setSearchAndChatAdapter supplies the views. ChatEvent notifications arrive
 * through update and are forwarded as messages to mHandler. The handler refreshes the open
 * ChattingMessageDialog and recomputes the list, reapplying the current search text when there is
 * one. The refresh path reads searchView and mAdapter, so list updates take effect only after
 * setSearchAndChatAdapter has supplied them. clearData tears everything down and drops the
 * singleton.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ChatListAdapter;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class BaseChatViewImpl implements IBaseChatView, Observer {

    /**
     * These codes serve both as Handler message codes and as ChatEvent.NotifyCmd type values, so
     * update switches on the command type and reuses it as the message code.
     */
    private final static int UPDATE_CHAT_MESSAGE = 1;
    private final static int UPDATE_CHAT_PARTICIPANT_LIST = 2;

    SRLog log = new SRLog(BaseChatViewImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Created by getInstance and reset to null by clearData.
     */
    private static BaseChatViewImpl instance;
    private TextView searchResults;
    private SearchLeftView searchView;
    /**
     * Left pointing at the last entry compared during a search scan. It is cleared when the search
     * text is emptied or when the list is refreshed with a search active.
     */
    private MemberInfo searchMember;//搜索保存用户
    /**
     * Holds the matches for the current search text. The adapter shows this list instead of
     * participantList while search text is present.
     */
    private List<MemberInfo> searchParticipantList = new ArrayList<MemberInfo>();
    private IMeetVideoPrestener meetVideoPrestener = null;
    private ListView listView;
    private ChatListAdapter mAdapter;
    private OnClickChatCallBackListener chatbackListener;
    private ChattingMessageDialog chattingMessageDialog;// 聊天消息窗口
    private List<ChatModel> allChatMessageList = null;// 所有聊天消息数据
    private List<MemberInfo> participantList = null;// 与会人员列表(所有)
    /**
     * A no-argument Handler binds to the looper of the thread that first calls getInstance.
     * Observer callbacks from any thread are therefore handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CHAT_MESSAGE:
                    // obj may be an Integer or a numeric String. For example, "42" yields 42,
                    // while "abc" or null leaves id at 0 after the printed parse error.
                    int id = 0;
                    Object obj = msg.obj;
                    if (obj instanceof Integer) {
                        id = (int) obj;
                    } else {
                        try {
                            id = Integer.parseInt((String) obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != meetVideoPrestener) {
                        if (null != chattingMessageDialog) {
                            // Only the conversation whose peer suid equals id is reloaded into the
                            // open chat window. The participant list is refreshed for any id.
                            if (id == chattingMessageDialog.getCurrentToSuid()) {
                                List<ChatModel> chatMessageList = meetVideoPrestener.getChatMessageList(id, true);
                                chattingMessageDialog.setChatMessageList(chatMessageList);
                            }
                        }
                        if (null != meetVideoPrestener) {
                            updateChatParticipantList(meetVideoPrestener.getChatParticipantsList(), meetVideoPrestener.getAllChatMessageList());
                        }
                    }

                    break;
                case UPDATE_CHAT_PARTICIPANT_LIST:
                    if (null != meetVideoPrestener) {
                        // Refreshes the list first, then hands the resulting participantList to
                        // the open chat window.
                        updateChatParticipantList(meetVideoPrestener.getChatParticipantsList(), meetVideoPrestener.getAllChatMessageList());
                    }
                    if (null != chattingMessageDialog) {
                        chattingMessageDialog.updateChatMemberInfo(participantList);
                    }
                    break;
            }
        }
    };

    /**
     * Registers as a ChatEvent observer and tells the presenter that a chat view exists. Read
     * flags are computed straight away from the initial messages.
     */
    private BaseChatViewImpl() {
        ChatEvent.getInstance().addObserver(this);
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        participantList = meetVideoPrestener.getChatParticipantsList();
        allChatMessageList = meetVideoPrestener.getAllChatMessageList();
        meetVideoPrestener.setChatViewExist(true);
        setChatParticipantListIcon(participantList);
    }

    /**
     * synchronized so that two threads cannot create two instances that both register as
     * observers.
     */
    public static synchronized BaseChatViewImpl getInstance() {
        if (null == instance) {
            instance = new BaseChatViewImpl();
        }
        return instance;
    }

    /**
     * Dismiss errors are caught. The reference is cleared only when dismiss returns normally.
     */
    private void closeChatMessageDialog() {
        try {
            if (null == chattingMessageDialog) {
                return;
            }
            chattingMessageDialog.dismiss();
            chattingMessageDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the search results from scratch for the current text, or restores the full
     * participant list when the text is empty. Unlike a refresh, this path does not recompute read
     * flags.
     */
    private void onSearchTxt(SearchLeftView searchView) {
        if (null == searchView) {
            return;
        }
        if (null != searchParticipantList) {
            searchParticipantList.clear();
        }
        String searchTxt = searchView.getEtSearch().getText().toString();
        if (!TextUtils.isEmpty(searchTxt)) {
            updateSearchChatParticipantList(searchTxt, false);
        } else {
            searchMember = null;
            if (null != mAdapter) {
                mAdapter.setCurrentParticipantList(participantList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks each member read or unread from allChatMessageList. The member with termid -1 is
     * unread if any type 1 (broadcast) message is unread. Any other member is unread if any unread
     * type 0 message came from its suid. With no messages, everyone is marked read. For example, a
     * single unread private message from suid 7 marks only the member with suid 7 as unread.
     */
    private void setChatParticipantListIcon(List<MemberInfo> currentParticipantList) {
        try {
            if (null == currentParticipantList || (currentParticipantList != null && currentParticipantList.size() <= 0)) {
                return;
            }
            int len = currentParticipantList.size();
            if (allChatMessageList != null && allChatMessageList.size() > 0) {
                int chatlen = allChatMessageList.size();
                for (int i = 0; i < len; i++) {
                    MemberInfo memberInfo = currentParticipantList.get(i);
                    if (memberInfo != null) {
                        if (memberInfo.getTermid() == -1) {
                            boolean isAllRead = true;
                            // 所有消息
                            for (int x = chatlen - 1; x >= 0; x--) {
                                ChatModel chatModel = allChatMessageList.get(x);
                                if (null != chatModel) {
                                    if (chatModel.getType() == 1) {// 广播
                                        if (!chatModel.isRead()) {// 未读
                                            isAllRead = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            memberInfo.setRead(isAllRead);
                        } else {
                            boolean isAllRead = true;
                            // 所有消息
                            for (int x = chatlen - 1; x >= 0; x--) {
                                ChatModel chatModel = allChatMessageList.get(x);
                                if (null != chatModel) {
                                    if (chatModel.getType() == 0) {// 私聊
                                        // Only messages whose sender suid equals this member's
                                        // suid count toward its flag.
                                        if (memberInfo.getSuid() == chatModel.getForm_suid()) {
                                            if (!chatModel.isRead()) {// 未读
                                                isAllRead = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            memberInfo.setRead(isAllRead);
                        }
                    }
                }
            } else {
                // 没有新消息
                for (int i = 0; i < len; i++) {
                    MemberInfo memberInfo = currentParticipantList.get(i);
                    if (memberInfo != null) {
                        memberInfo.setRead(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces both cached lists with the ones passed in. With search text present, the search is
     * rerun and read flags are computed for the matches only. Otherwise flags are computed for the
     * whole list and the adapter is pointed at it.
     */
    private void updateChatParticipantList(List<MemberInfo> participantList,
                                           List<ChatModel> allChatMessageList) {
        try {
            this.participantList = participantList;
            this.allChatMessageList = allChatMessageList;
            //当前显示搜索，继续搜索处理
            String searchTxt = searchView.getEtSearch().getText().toString();
            if (!TextUtils.isEmpty(searchTxt)) {
                //清除之前搜索
                if (null != searchParticipantList) {
                    searchParticipantList.clear();
                }
                searchMember = null;
                updateSearchChatParticipantList(searchTxt, true);
            } else {
                setChatParticipantListIcon(this.participantList);
                mAdapter.setCurrentParticipantList(this.participantList);
                log.E("ChattingListDialog...未搜索....size=" + this.participantList.size());
                mAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索处理
     */
    private void updateSearchChatParticipantList(String searchTxt, boolean isShowMessage) {
        try {
            if (null != participantList) {
                boolean isAdd = true;
                int len = participantList.size();
                int searchLen = searchParticipantList.size();
                for (int i = 0; i < len; i++) {
                    MemberInfo memberInfo = participantList.get(i);
                    if (null != memberInfo) {

                        //判断当前用户是否添加
                        for (int y = 0; y < searchLen; y++) {
                            searchMember = searchParticipantList.get(y);
                            if (null != searchMember) {
                                if (memberInfo.getSuid() == searchMember.getSuid()) {
                                    isAdd = false;
                                    break;
                                }
                            }
                        }
                        if (isAdd && !TextUtils.isEmpty(memberInfo.getTername()) && memberInfo.getTername().contains(searchTxt)) {
                            searchParticipantList.add(memberInfo);
                        }
                    }
                }

            }
            // Without an adapter, the result list is still filled but nothing is displayed.
            if (null != mAdapter) {

                if (isShowMessage) {
                    setChatParticipantListIcon(searchParticipantList);
                }
                if (searchParticipantList != null && searchParticipantList.size() > 0) {
                    searchResults.setVisibility(View.GONE);
                } else {
                    searchResults.setVisibility(View.VISIBLE);
                }

                mAdapter.setCurrentParticipantList(searchParticipantList);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addClickChatCallBackListener(OnClickChatCallBackListener listener) {
        this.chatbackListener = listener;
    }

    /**
     * Closes the chat window, unregisters from ChatEvent, tells the presenter no chat view exists,
     * drops the handler, and clears the singleton. The next getInstance then builds a fresh
     * instance that registers again.
     */
    @Override
    public void clearData() {
        closeChatMessageDialog();
        ChatEvent.getInstance().deleteObserver(this);
        if (null != listView) {
            listView.setAdapter(null);
        }
        listView = null;
        if (null != meetVideoPrestener) {
            meetVideoPrestener.setChatViewExist(false);
        }
        meetVideoPrestener = null;
        if (null != participantList) {
            participantList.clear();
            participantList = null;
        }
        if (null != searchParticipantList) {
            searchParticipantList.clear();
            searchParticipantList = null;
        }
        if (null != mHandler) {
            // Pending messages are removed before the handler is dropped, so none of them runs
            // against the cleared fields.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        chatbackListener = null;

        instance = null;
    }

    /**
     * Returns without binding if the context or any view is null. Otherwise it binds a new adapter
     * over the current participantList and wires item clicks and search text changes. Calling it
     * again replaces the adapter and the listeners.
     */
    @Override
    public void setSearchAndChatAdapter(final Context mContext,
                                        final TextView tv_searchResults, final SearchLeftView sl_search, final ListView listView,
                                        Object monitor) {
        if (null == mContext || (null != mContext && null == listView) || null == tv_searchResults
                || null == sl_search) {
            return;
        }
        this.searchResults = tv_searchResults;
        this.searchView = sl_search;
        this.listView = listView;
        mAdapter = new ChatListAdapter(mContext, participantList);
        listView.setAdapter(mAdapter);
        //成员列表
        mAdapter.setItemListener(new ChatListAdapter.onChatParticipantListener() {
            @Override
            public void onClickItem(MemberInfo info) {
                closeChatMessageDialog();

                chattingMessageDialog = new ChattingMessageDialog(mContext, R.style.sr_custom_dialog,
                        participantList, info, meetVideoPrestener.getCurrentmMemberInfo(),
                        meetVideoPrestener.getChatMessageList(info.getSuid(), true));
                chattingMessageDialog.show();
                // Sending goes through ChatEvent rather than straight to the presenter.
                chattingMessageDialog.setClicklistener(new ChattingMessageDialog.ClickListenerInterface() {
                    @Override
                    public void onCancel() {
                        SystemUtils.hideKeyboard(mContext, chattingMessageDialog);
                        closeChatMessageDialog();
                    }

                    @Override
                    public void sendMessage(ChatModel messageModel) {
                        ChatEvent.getInstance().sendConfMessage(messageModel);
                    }
                });

                updateChatParticipantList(meetVideoPrestener.getChatParticipantsList(),
                        meetVideoPrestener.getAllChatMessageList());

            }
        });

        sl_search.setOnTextChangeListener(new SearchLeftView.OnTextChangeListener() {

            @Override
            public void showKeyboard() {
                if (null != chatbackListener) {
                    chatbackListener.showKeyboard();
                }
            }

            @Override
            public void onTextChange(Editable s) {
                // Non-empty text always shows the list. With empty text, the list stays hidden
                // while the close control is visible and is shown otherwise.
                if (!TextUtils.isEmpty(s)) {
                    listView.setVisibility(View.VISIBLE);
                } else {
                    tv_searchResults.setVisibility(View.GONE);
                    if (sl_search.getTvClose().getVisibility() == View.VISIBLE) {
                        listView.setVisibility(View.INVISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                    }
                }
                onSearchTxt(sl_search);
            }

            @Override
            public void onSearch(boolean isClose) {
                // When isClose is true, the list is hidden until onTextChange shows it again.
                // False leaves visibility unchanged.
                if (isClose) {
                    listView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void hideKeyboard() {
                if (null != chatbackListener) {
                    chatbackListener.hideKeyboard();
                }
            }
        });

    }

    @Override
    public void setTitleLeftBtn(Context mContext, ImageView imageView, TextView tvLeft) {
        // Pads show a text close button in place of the image. Other devices show the image next
        // to the chat title text.
        if (null == mContext || (null != mContext && null == imageView)
                || (null != mContext && null == tvLeft)) {
            return;
        }
        if (CommonUtils.isPad(mContext)) {
            imageView.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(mContext.getResources().getString(R.string.sr_close));
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.sr_title_right_txt));
        } else {
            imageView.setVisibility(View.VISIBLE);
            tvLeft.setText(mContext.getResources().getString(R.string.sr_meeting_chat));
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
        }
    }

    @Override
    public void setTitleMiddleBtn(Context mContext, TextView tvLeft) {
        if (null == mContext || (null != mContext && null == tvLeft)) {
            return;
        }
        // Only pads show the middle title. Elsewhere it is INVISIBLE, so it still takes up its
        // space in the layout.
        if (CommonUtils.isPad(mContext)) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(mContext.getResources().getString(R.string.sr_meeting_chat));
        } else {
            tvLeft.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setTitleRightBtn(Context mContext, TextView imageView) {
        if (null == mContext || (null != mContext && null == imageView)) {
            return;
        }
        // Hides the right control on every device type.
        if (CommonUtils.isPad(mContext)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on whichever thread ChatEvent notifies from and only hands the work to mHandler. Any
     * arg that is not a ChatEvent.NotifyCmd ends in the caught exception, and unknown cmd.type
     * values are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        try {
            if (o instanceof ChatEvent) {
                ChatEvent.NotifyCmd cmd = (ChatEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case UPDATE_CHAT_MESSAGE://聊天显示
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_CHAT_MESSAGE, cmd.data));
                        break;
                    case UPDATE_CHAT_PARTICIPANT_LIST://更新与会人员列表
                        mHandler.sendEmptyMessage(UPDATE_CHAT_PARTICIPANT_LIST);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

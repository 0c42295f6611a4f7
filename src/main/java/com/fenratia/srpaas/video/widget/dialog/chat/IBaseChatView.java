package com.fenratia.srpaas.video.widget.dialog.chat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

/**
 * The in-meeting chat view shared by the phone screen and the pad dialog: member list, messages, sending.
 */
public interface IBaseChatView {

    void addClickChatCallBackListener(OnClickChatCallBackListener listener);

    void clearData();

    void setSearchAndChatAdapter(Context mContext, TextView tv_searchResults, SearchLeftView sl_search, ListView listView, Object monitor);

    void setTitleLeftBtn(Context mContext, ImageView imageView, TextView tvLeft);

    void setTitleMiddleBtn(Context mContext, TextView tvLeft);

    void setTitleRightBtn(Context mContext, TextView imageView);
}

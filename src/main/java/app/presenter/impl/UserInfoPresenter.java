/*
 * Shares a contact's card in two steps. shareCard2Friends opens the user picker for request code
 * 20, and getCardMessage builds the card from the held user's name, nickname, id and head
 * thumbnail. Both calls use only the activity and user given to the constructor.
 */
package app.presenter.impl;

import ak.im.module.ChatMessage;
import ak.im.module.User;
import ak.im.sdk.manager.MessageManager;
import app.im.ui.activity.IBaseActivity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * A contact's card: picks the users it is sent to (request 20, see getCardMessage).
 */
public class UserInfoPresenter {
    private final IBaseActivity iBase;
    private final User user;

    public UserInfoPresenter(IBaseActivity iBase, User user) {
        this.iBase = iBase;
        this.user = user;
    }

    public void shareCard2Friends() {
        Intent intent = new Intent();
        // The picker is named by a class string, so renaming that activity breaks this only at run
        // time.
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "select_user");
        // The picked users come back to the hosting activity's onActivityResult under request code
        // 20.
        iBase.getActivity().startActivityForResult(intent, 20);
    }

    /** The card of the contact, sent to the users picked by shareCard2Friends. */
    public ChatMessage getCardMessage() {
        JSONObject card = new JSONObject();
        card.put("name", user.getName());
        card.put("nickname", user.getDisplayNickName());
        card.put("akeyid", user.getAkeyId());
        card.put("photo_thumb_url", user.getHeadImgThumb());
        // The same "single" value also goes to the builder below, so the two should change
        // together.
        card.put("card_type", "single");
        return MessageManager.generateOneCardMessage(
                MessageManager.generateDefaultCardMessageBuilder(card.toJSONString(), "single"));
    }
}

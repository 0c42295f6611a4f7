package app.presenter.impl;

import ak.im.module.ChatMessage;

import java.util.List;

/**
 * Collects chat messages into the user's cloud folders: first the folders are queried so the
 * user can pick one.
 */
public interface MiyunPresenter {

    void queryMiyunClassify(List<ChatMessage> messages);

    void queryMiyunClassify(ChatMessage message);
}

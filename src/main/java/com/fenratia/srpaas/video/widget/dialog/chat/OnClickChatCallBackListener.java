package com.fenratia.srpaas.video.widget.dialog.chat;

/**
 * The screen or dialog that hosts the chat view: shows and hides the keyboard for it.
 */
public interface OnClickChatCallBackListener {

    void showKeyboard();

    void hideKeyboard();
}

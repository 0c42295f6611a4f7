package app.im.ui.activity;

/**
 * The chat keeps its last message in sight when the soft keyboard opens, and closes its panels.
 */
class SoftKeyboardListener implements ak.im.listener.SoftKeyboardListener {
    final BaseChatActivity activity;

    SoftKeyboardListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void softKeyboardOpen() {
        activity.faceInputLayout.hideFaceView();
        activity.faceInputLayout.hideAddMoreView();
        if (activity.messagePool != null) {
            activity.messagePool.jumpToMessageListBottom();
        }
    }

    @Override
    public void softKeyboardClose() {
    }
}

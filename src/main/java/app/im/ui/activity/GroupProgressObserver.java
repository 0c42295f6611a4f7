/*
 * Closes the group chat's progress dialog once the work ends, whether it emits a value, completes
 * or fails; on failure the base observer's error handling runs as well.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;

/**
 * 处理结束后关闭群聊页面的进度框
 */
/*package*/ class GroupProgressObserver extends BaseObserver<Integer> {
    final GroupChatActivity activity;

    GroupProgressObserver(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onError(Throwable e) {
        activity.getIBaseActivity().dismissPGDialog();
        super.onError(e);
    }

    @Override
    public void onNext(Integer integer) {

        activity.getIBaseActivity().dismissPGDialog();
    }


}

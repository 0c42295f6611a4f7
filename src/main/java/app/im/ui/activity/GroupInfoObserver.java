/*
 * On each emission the string payload is ignored; the group is read again from GroupManager's
 * temporary groups by the id given at construction, and then the preview is refreshed.
 */
package app.im.ui.activity;

import ak.im.sdk.manager.GroupManager;
import ak.rx.BaseObserver;

class GroupInfoObserver extends BaseObserver<String> {
    final GroupPreviewActivity activity;
    final String groupId;
    GroupInfoObserver(GroupPreviewActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onNext(String res) {
        activity.group = GroupManager.getInstance().getOneGroupFromTempGroup(groupId);
        activity.refreshGroupInfo();
    }
}

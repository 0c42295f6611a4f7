/*
 * doInBackground runs three server steps in order: it starts the group under a generated simple
 * name, renames it to the given name, then invites the jids. It stops at the first step that does
 * not answer "success" and returns that step's answer as the task's result. onPostExecute then
 * shows that text in a failure toast, or on "success" opens the chat, forwards the optional
 * message and refreshes the group lists. simpleName is written in the background and read
 * afterwards on the main thread, where it finds the group again.
 */
package ak.im.task;

import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.SessionManager;
import app.event.GroupRefreshEvent;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.Logger;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * 建群：开一个新群（我是群主），起名，再邀请所选用户。execute 的参数是群名。
 * 成功后关闭发起的页面（RESULT_OK）；message 不为空时是建群后要转发进群的消息。
 */
public class CreateGroupTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "CreateGroupTask";

    private final IBaseActivity iBase;
    private final ArrayList<String> jids;
    private final ChatMessage message;
    private final boolean finishAfterCreated;
    private String simpleName;

    public CreateGroupTask(IBaseActivity iBase, ArrayList<String> jids, ChatMessage message, boolean finishAfterCreated) {
        this.iBase = iBase;
        this.jids = jids;
        this.message = message;
        this.finishAfterCreated = finishAfterCreated;
    }

    @Override
    protected void onPreExecute() {
        iBase.showPGDialog(StringRes.creating_group);
    }

    @Override
    protected String doInBackground(String... names) {
        // The simple name is "g" plus the hex of the current milliseconds; for example 4096 ms
        // gives "g1000".
        simpleName = "g" + Long.toHexString(System.currentTimeMillis());
        String result = GroupManager.getInstance().sendJoinGroupRequest(simpleName, null);
        if (!"success".equals(result)) {
            return result;
        }
        // execute must be given at least one argument, because names[0] is read without a check.
        result = GroupManager.getInstance().modifyGroupNickName(simpleName, names[0]);
        if (!"success".equals(result)) {
            return result;
        }
        // The invite needs the group's full name, so the group is looked up by the simple name it
        // was created under.
        Group group = GroupManager.getInstance().getGroupBySimpleName(simpleName);
        // The invite's answer is the task's result even on success, so any non-"success" answer
        // here counts as a failed creation.
        return GroupManager.getInstance().inviteMemberIntoExistGroup(group.getName(), jids);
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed before the branch, so it closes on failure as well as on
        // success.
        iBase.dismissPGDialog();
        Logger.i(TAG, "create group " + simpleName + ":" + result + (message == null ? "" : ",with message " + message.getUniqueId()));
        if (!"success".equals(result)) {
            iBase.showToast(iBase.getString(StringRes.create_group_failed) + ":" + result);
            return;
        }
        iBase.showToast(StringRes.create_group_success);
        SessionManager.getInstance().addNewChat(GroupManager.getInstance().getGroupBySimpleName(simpleName).getName(), "group");
        if (message != null) {
            ActivityNavigator.doTransmitMsg(message, GroupManager.getInstance().getGroupBySimpleName(simpleName).getName(), iBase.getActivity(), "group", false);
        }
        EventHelper.sendEvent(new GroupRefreshEvent());
        // This is reached only on success, because the failure branch returned above.
        if (finishAfterCreated) {
            Activity activity = iBase.getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

/*
 * Handles taps on workspace tiles, each described by the AKExternalApp in the view's tag. Local
 * apps are routed by id, either to one of three approval lists or to a workflow form. Apps from
 * the server are routed by appType to a Flutter page, a custom URL scheme, a web page, a workflow
 * form, a channel or bot chat, or a video conference. The video-conference path may first log in
 * again through VoIpManager, with MeetingLoginSuccessConsumer and MeetingLoginErrorConsumer
 * holding this listener. After any routing, a background check may start face liveness detection,
 * with LiveFinishCallback as its completion handler.
 */
package ak.im.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import ak.flutter.FlutterConfig
import app.im.StringRes
import ak.im.module.AKExternalApp
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.MyPrivateInfoManager
import ak.im.sdk.manager.UserManager
import app.im.ui.activity.MainActivity
import app.im.ui.activity.VideoConferenceActivity
import app.im.utils.ActivityNavigator
import app.im.utils.LiveDetectUtils
import ak.im.uitls.ToastUtils
import org.jetbrains.anko.doAsync
import org.pjsip.pjsua2.app.VoIpManager

/**
 * 工作台子视图点击监听器
 */
class ExternalAppClickListener( val owner: WorkspaceFragmentHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // A view whose tag is null is ignored entirely; no navigation happens and no face check
        // runs.
        val b = v.tag as AKExternalApp?
        if (null != b) {
            if (b.isLocalApp) { //本地自定义的APP
                // The three approval ids open the same manager screen, which differs only by its
                // type key and title; any other local id is treated as a workflow and opened by
                // its workflowlType.
                when (b.id) {
                    "ID_APPROVED_BY_ME" //我审批过的
                    -> {
                        owner.fragment.toApprovalMangerActivity("my_approval", owner.fragment.getString(StringRes.approved_by_me))
                    }
                    "ID_LAUNCHED_BY_ME" //我发起的
                    -> {
                        owner.fragment.toApprovalMangerActivity("created", owner.fragment.getString(StringRes.launched_by_me))
                    }
                    "ID_CC_TO_ME" //抄送我的
                    -> {
                        owner.fragment.toApprovalMangerActivity("cced", owner.fragment.getString(StringRes.cc_me))
                    }
                    else -> {
                        ActivityNavigator.startWorkflowApplyActivity(b.workflowlType, owner.fragment.activity!!)
                    }
                }
            } else { //服务器接口获取的appType分配 0-外部应用或网址 1-内置工作流应用 2-频道机器人 3-机器人 4-视频会议
                // An appType outside 0–4 matches no branch, so nothing opens, but the face check
                // below still runs.
                when (b.appType) {
                    0 //外部应用或网址
                    -> {
                        if (b.appUrl.startsWith("flutter://")) {
                            if (FlutterConfig.WORK_SPACE_SUPPOT_FLUTTER.contains(b.appUrl)) {
                                owner.fragment.startFlutter(b.appUrl)
                            } else { //unsupported_menu_type
                                ToastUtils.showToast(owner.fragment.activity!!, owner.fragment.getString(StringRes.unsupported_menu_type))
                            }
                        } else if (b.appUrl.startsWith("zhumu://")) {
                            ActivityNavigator.delBritVideoMeeting(owner.fragment.context, null)
                        } else if (b.appUrl.startsWith("yingshi://")) {
                            ActivityNavigator.goYingShiApp(owner.fragment.context)
                        } else {
                            ActivityNavigator.startWebActivityForWorkSpace(b.appUrl, owner.fragment.activity)
                        }
                    }
                    1 //内置工作流应用
                    -> {
                        ActivityNavigator.startWorkflowApplyActivity(b.workflowlType, owner.fragment.activity!!)
                    }
                    2 //频道机器人
                    -> {
                        ActivityNavigator.startChannelChatActivity(owner.fragment.activity, b.id, null, null)
                    }
                    3 //机器人
                    -> {
                        ActivityNavigator.startBotChatActivity(owner.fragment.activity, b.id, null, null)
                    }
                    4 //视频会议
                    -> {
                        // An empty stored meeting token forces a new login, and the success
                        // consumer opens the conference afterwards. With a token, the conference
                        // opens at once.
                        if (TextUtils.isEmpty(UserManager.getMeetingToken())) { //需要重新登录
                            VoIpManager.getInstance().hJLoginAgain().subscribe(MeetingLoginSuccessConsumer(this), MeetingLoginErrorConsumer(this))
                        } else {  //已登录直接进入会议界面
                            val intent = Intent(owner.fragment.context, VideoConferenceActivity::class.java)
                            owner.fragment.startActivity(intent)
                        }
                    }
                }
            }
            // Runs on a background thread, after the navigation above has been issued and then a
            // 300 ms pause.
            owner.fragment.doAsync {
                Thread.sleep(300)
                // Liveness detection starts only when all three hold: the face config lists
                // "workbench", the user needs a face check, and this tile's id is in the workspace
                // list.
                val needFaceTestCategoryList = AppConfigManager.getInstance().faceConfig.applicationValues
                if (needFaceTestCategoryList.contains("workbench")) {
                    if (MyPrivateInfoManager.getInstance().needFaceCheck) {
                        val needFaceTestMenuList = AppConfigManager.getInstance().faceConfig.workspaceValues
                        if (needFaceTestMenuList.contains(b.id)) {
                            // The host activity must be a MainActivity, or this cast throws.
                            LiveDetectUtils.startLive(owner.fragment.activity as MainActivity, LiveFinishCallback(this@doAsync), 4)
                        }
                    }
                }
            }
        }
    }
}

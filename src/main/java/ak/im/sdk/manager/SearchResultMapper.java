/*
 * Maps one cursor row of a message search to an MSearchResultModel, or to null when the row should
 * be dropped. Column c3 names the conversation kind, and only single, group, channel and bot rows
 * are kept. The conversation's display name comes from the matching manager, and the row is
 * dropped if that lookup finds nothing. For single-chat call records, the stored JSON is replaced
 * by a localized call summary, and the row survives only if that summary contains the keyword.
 */
package ak.im.sdk.manager;

import ak.db.QueryExecutor;
import app.im.StringRes;
import ak.im.module.AKBot;
import ak.im.module.AKChannel;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.MSearchResultModel;
import ak.im.module.SearchResultModel;
import ak.im.module.User;
import ak.im.uitls.GsonHelper;
import app.im.utils.CommonUtils2;
import app.im.utils.TimeUtils;

import android.database.Cursor;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.pjsip.pjsua2.app.AKCallInfo;
import org.pjsip.pjsua2.app.CallLog;

class SearchResultMapper implements QueryExecutor.RowMapper<SearchResultModel> {

    final SearchManager owner;
    final String keyword;
    SearchResultMapper(SearchManager obj, String key) {
        this.owner = obj;
        this.keyword = key;
    }

    @Override
    public SearchResultModel mapRow(Cursor rs, int rowNum) {
        String source = rs.getString(rs.getColumnIndex("c3"));
        if ("single".equals(source) || "group".equals(source) || "channel".equals(source) || "bot".equals(source)) {
            // Keeps the part before the first '@'; for example, "alice@host" gives "alice", and a
            // value without '@' stays whole.
            String conversation = rs.getString(rs.getColumnIndex("c1")).split("@")[0];
            String content = rs.getString(rs.getColumnIndex("c2"));
            String offendingJid = rs.getString(rs.getColumnIndex("c5"));
            String src = offendingJid.split("@")[0];
            String time = rs.getString(rs.getColumnIndex("c4"));
            String packetID = rs.getString(rs.getColumnIndex("c6"));
            String destroy = rs.getString(rs.getColumnIndex("c7"));
            String security = rs.getString(rs.getColumnIndex("c8"));
            rs.getString(rs.getColumnIndex("c9"));
            String type = rs.getString(rs.getColumnIndex("c10"));
            String conversationName = "";
            if ("group".equals(source)) {
                Group group = GroupManager.getInstance().getGroupBySimpleName(conversation);
                if (group != null) {
                    conversationName = group.getNickName();
                }else{
                    return null;
                }
            } else if ("single".equals(source)) {
                User user;
                // When the conversation is the logged-in user's own name, the private cloud user
                // supplies the display name.
                if(AppConfigManager.getInstance().getUsername().equals(conversation)) {
                    user = UserManager.getInstance().getPrivateCloud();
                }else {
                    user = UserManager.getInstance().getUserInfoByName(conversation, false, false);
                }
                if (user != null) {
                    conversationName = user.getDisplayName();
                }else{
                    return null;
                }
                // Only call-type messages have their content rewritten; other single-chat messages
                // keep their stored text.
                if(ChatMessage.isCallType(type)) {
                    if("ak_call".equals(type)) {
                        // ak_call content is read with Gson into AKCallInfo, while other call
                        // types are read with fastjson and CallLog.loads further down.
                        AKCallInfo info = GsonHelper.akGson().fromJson(content, AKCallInfo.class);
                        if(info != null) {
                            String logInUser = AppConfigManager.getInstance().getUsername();
                            String simpleName = logInUser;
                            String prefix = "";
                            // Comparing the caller with the logged-in username picks the wording.
                            // The caller sees the cancelled text for unanswered calls, and the
                            // callee sees the not-answered text. Both sides get the video prefix
                            // for video_p2p calls.
                            if(info.getCaller().equals(simpleName)) {//主叫方
                                if ("video_p2p".equals(info.getCallType())) {
                                    prefix = CommonUtils2.getStrByResId(StringRes.video_msg_x);
                                }
                                // For example, an accepted call with length 65 yields the duration
                                // string filled from TimeUtils.getCallDurHms(65), while length 0
                                // falls to the unanswered text even if accepted.
                                if (info.getLength() > 0 && "accepted".equals(info.getCallStatus())) {
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.call_duration_x, TimeUtils.getCallDurHms(info.getLength()));
                                } else { //未接
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.void_cancle);
                                }
                            }else { //被叫方
                                if ("video_p2p".equals(info.getCallType())) {
                                    prefix = CommonUtils2.getStrByResId(StringRes.video_msg_x);
                                }
                                if (info.getLength() > 0 && "accepted".equals(info.getCallStatus())) {
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.call_duration_x, TimeUtils.getCallDurHms(info.getLength()));
                                } else { //未接
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.in_call_not_get);
                                }
                            }
                            // The keyword is matched against the rewritten summary rather than the
                            // raw JSON, so text that appears only inside the JSON fields does not
                            // keep the row.
                            if(!content.contains(keyword)) {
                                return null;
                            }
                        }else{
                            return null;
                        }
                    }else {
                        JSONObject jsonObj = JSON.parseObject(content);
                        String logInUser = AppConfigManager.getInstance().getUsername();
                        String simpleName = logInUser;
                        // The caller is read from the raw JSON through fastjson, separately from
                        // the CallLog parse used for the video, duration and connected flags.
                        String caller = jsonObj.getString("caller");
                        CallLog callLog = CallLog.loads(content);
                        String prefix = "";
                        if (callLog != null) {
                            if (caller.equals(simpleName)) { //主叫方
                                if (callLog.isVideo()) {
                                    prefix = CommonUtils2.getStrByResId(StringRes.video_msg_x);
                                }
                                // A call counts as answered only when both the duration is
                                // positive and the log reports it went through.
                                if (callLog.getDuration() > 0 && callLog.isGoThrough()) {
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.call_duration_x, TimeUtils.getCallDurHms(callLog.getDuration()));
                                } else {//没挂断或者被拒绝
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.void_cancle);
                                }
                            } else { //被叫方
                                if (callLog.isVideo()) {
                                    prefix = CommonUtils2.getStrByResId(StringRes.video_msg_x);
                                }
                                if (callLog.getDuration() > 0 && callLog.isGoThrough()) {
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.call_duration_x, TimeUtils.getCallDurHms(callLog.getDuration()));
                                } else { //未接
                                    content = prefix + CommonUtils2.getStrByResId(StringRes.in_call_not_get);
                                }
                            }
                        } else {
                            return null;
                        }
                        if(!content.contains(keyword)) {
                            return null;
                        }
                    }
                }
            } else if ("channel".equals(source)) {
                AKChannel channel = ChannelManager.getSingleton().getChannelByName(conversation);
                if (channel != null) {
                    conversationName = channel.nick;
                }else{
                    return null;
                }
            }else if ("bot".equals(source)) {
                AKBot bot = BotManager.getSingleton().getBotByName(conversation);
                if (bot != null) {
                    conversationName = bot.nick;
                }else{
                    return null;
                }
            }
            SparseArray<String> contents = new SparseArray<>();
            // For call rows, content here is the rewritten summary; for all others it is the raw
            // stored text.
            owner.addIfContains(contents, content, 4609, keyword);
            MSearchResultModel searchResult = new MSearchResultModel(5, conversation, contents, 1, conversationName);
            searchResult.setmChatType(source);
            searchResult.setmTimeStamp(time);
            searchResult.setmSrc(src);
            // Each row stands for a single message, so the count is fixed at 1.
            searchResult.setmMsgCount(1);
            searchResult.setmDestroy(destroy);
            // The packet id becomes the unique id, which ties each result to its message.
            searchResult.setUniqueId(packetID);
            searchResult.setmSecurity(security);
            return searchResult;
        }
        // Rows whose source is none of the four kinds are dropped.
        return null;
    }
}

/*
 * Orders chat-history entries so pinned conversations come before unpinned ones, newest first. For
 * each entry it looks up the pin ("stick") time on the matching channel, bot, user or group,
 * chosen by chat type, and it reads the message timestamp from the entry. When both entries are
 * pinned, the order depends on the app's fixed-top setting. Unknown chat types, and lookups that
 * return null, count as unpinned.
 */
package ak.im.sdk.manager;

import ak.im.module.AKBot;
import ak.im.module.AKChannel;
import ak.im.module.ChatHisBean;
import ak.im.module.Group;
import ak.im.module.User;

import java.util.Comparator;

/**
 * 会话置顶排序比较器
 */
class ChatHistoryStickComparator implements Comparator<ChatHisBean> {
    final SessionManager owner;

    ChatHistoryStickComparator(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ChatHisBean chatHisBean, ChatHisBean t1) {
        // A stick value of 0 means not pinned; only values above 0 are treated as pinned below.
        long stick1 = 0, stick2 = 0;
        //获取chathisBean1的置顶时间
        if ("channel".equals(chatHisBean.getChatType())) {
            // The lookup key is the part of getWith() before the first '@', or the whole string if
            // it has no '@'.
            AKChannel channel = ChannelManager.getSingleton()
                    .getChannelByName(chatHisBean.getWith().split("@")[0]);
            if (channel != null) {
                stick1 = channel.stickTime;
            }
        } else if ("bot".equals(chatHisBean.getChatType())) {
            AKBot bot = BotManager.getSingleton()
                    .getBotByName(chatHisBean.getWith().split("@")[0]);
            if (bot != null) {
                stick1 = bot.stickTime;
            }
        } else if ("single".equals(chatHisBean.getChatType())) {
            User user = UserManager.getInstance()
                    .getUserInfoByName(chatHisBean.getWith().split("@")[0]);
            if (user != null) {
                stick1 = user.getStick();
            }
        } else if ("group".equals(chatHisBean.getChatType())) {
            Group group = GroupManager.getInstance()
                    .getGroupBySimpleName(chatHisBean.getWith().split("@")[0]);
            if (group != null) {
                stick1 = group.getStick();
            }
        }
        //获取chathisBean2的置顶时间
        if ("channel".equals(t1.getChatType())) {
            AKChannel channel = ChannelManager.getSingleton()
                    .getChannelByName(t1.getWith().split("@")[0]);
            if (channel != null) {
                stick2 = channel.stickTime;
            }
        } else if ("bot".equals(t1.getChatType())) {
            AKBot bot = BotManager.getSingleton()
                    .getBotByName(t1.getWith().split("@")[0]);
            if (bot != null) {
                stick2 = bot.stickTime;
            }
        } else if ("single".equals(t1.getChatType())) {
            User user = UserManager.getInstance()
                    .getUserInfoByName(t1.getWith().split("@")[0]);
            if (user != null) {
                stick2 = user.getStick();
            }
        } else if ("group".equals(t1.getChatType())) {
            Group group = GroupManager.getInstance()
                    .getGroupBySimpleName(t1.getWith().split("@")[0]);
            if (group != null) {
                stick2 = group.getStick();
            }
        }
        //获取对象1和对象2的时间戳
        long chatTime1 = Long.parseLong(chatHisBean.getTimestamp());
        long chatTime2 = Long.parseLong(t1.getTimestamp());

        if (stick1 > 0L && stick2 > 0L) {
            if (AppConfigManager.getInstance().isFixedTopChat()) {//置顶对话按照置顶时间大小排序
                // The arguments are reversed so the larger stick time sorts first: for stick1=300
                // and stick2=100, compare(100, 300) is negative and entry 1 goes first.
                return Long.compare(stick2, stick1);
            } else {
                // Each pinned entry ranks by the later of its message time and pin time. A (chat
                // 500, stick 100) scores 500 and B (chat 200, stick 300) scores 300, so A comes
                // first.
                return Long.compare(Math.max(chatTime2, stick2),
                        Math.max(chatTime1, stick1));
            }
        } else if (stick1 > 0L || stick2 > 0L) {
            // Exactly one entry is pinned here, and that entry always goes first.
            if (stick1 > 0L) {
                return -1;
            } else {
                return 1;
            }
        } else {
            // Neither entry is pinned, so the newer message time goes first, and equal times
            // compare as equal.
            if (chatTime1 > chatTime2) {
                return -1;
            } else if (chatTime1 < chatTime2) {
                return 1;
            } else
                return 0;
        }
    }
}

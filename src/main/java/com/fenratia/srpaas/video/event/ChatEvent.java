/*
 * Chat notification bus that reaches observers only on non-box platforms. The private constructor
 * records !PlatFormTypeUtil.isBox() once, and each trigger method checks that flag before marking
 * the Observable changed and notifying. Observers receive a NotifyCmd whose type selects the chat
 * action and whose data holds the payload, such as an Integer count, a ChatModel or a LiveSetting.
 * The single NotifyCmd is rewritten on every notification, so observers should read it inside
 * update.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.entry.ChatModel;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpaas.entry.LiveSetting;

public class ChatEvent extends Observable {
    public enum NotifyType {
        START_ONLIVE,SEND_CONF_MESSAGE,UPDATE_CHAT_PARTICIPANT_LIST,UPDATE_CHAT_MESSAGE,ON_CONF_MESSAGE_ICON,
    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public NotifyCmd() {

        }

        public void setType(NotifyType mType) {
            this.type = mType;
        }

        public void setData(Object mData) {
            this.data = mData;
        }

    }

    private static volatile ChatEvent instance = null;
    SRLog log = new SRLog(ChatEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Fixed for the life of the singleton; when false, every trigger returns without notifying, so
     * no chat notifications reach observers on such a platform.
     */
    private boolean isChat = true;

    private ChatEvent() {
        isChat = !PlatFormTypeUtil.isBox();
    }

    public static ChatEvent getInstance() {
        if (instance == null) {
            synchronized (ChatEvent.class) {
                if (instance == null) {
                    instance = new ChatEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so type and data are set as a pair before the shared command is handed to
     * notifyObservers.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object dataStream) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(dataStream);
        return notifyCmd;

    }
    private NotifyCmd notifyCmd = new NotifyCmd();

    public void onChatMessageRefresh(int num) {
         if (isChat) {
            setChanged();
            // num is autoboxed, so data arrives as an Integer.
            notifyObservers(getNotifyCmd(NotifyType.UPDATE_CHAT_MESSAGE, num));
        }
    }

 public void onConfMessageIcon() {
        if (isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ON_CONF_MESSAGE_ICON, ""));
        }
    }

    public void sendConfMessage(ChatModel chatModel) {
        if (isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.SEND_CONF_MESSAGE, chatModel));
        }
    }

    public void startOnLive(LiveSetting data) {
        if (isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.START_ONLIVE, data));
        }
    }
    public void updateChatParticipantList() {
        if (isChat) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.UPDATE_CHAT_PARTICIPANT_LIST, ""));
        }
    }
}

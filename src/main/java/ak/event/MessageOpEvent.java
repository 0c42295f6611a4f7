/*
 * Bundles the screen, the group message and its group for an operation picked from that message's
 * menu, so a listener receives all three together.
 */
package ak.event;

import android.app.Activity;

import ak.im.module.ChatMessage;
import ak.im.module.Group;

/**
 * An operation chosen from a group message's menu.
 */
public class MessageOpEvent {
    public final Activity activity;
    public final ChatMessage message;
    public final Group group;

    public MessageOpEvent(Activity activity, ChatMessage message, Group group) {
        this.activity = activity;
        this.message = message;
        this.group = group;
    }
}

package app.im.ui.activity;

import ak.event.ImageListEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The active unstable chat's images changed: a new list (extra "imageuri") replaces the grid; none
 * left (the chat was destroyed) closes it.
 */
class ChatImageReceiver extends BroadcastReceiver {
    private final ChatImageGridViewActivity activity;

    ChatImageReceiver(ChatImageGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        java.util.ArrayList<String> uris = intent.getStringArrayListExtra("imageuri");
        if (uris == null || uris.isEmpty()) {
            activity.finish();
        } else {
            activity.onEventMainThread(new ImageListEvent(uris));
        }
    }
}

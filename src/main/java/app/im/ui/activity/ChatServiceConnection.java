/*
 * Connects NewUnStableChatActivity to a bound chat service and stores the service interface on
 * that activity.
 */
package app.im.ui.activity;

import ak.aidl.ServiceStubs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ChatServiceConnection implements ServiceConnection {
    final NewUnStableChatActivity activity;

    ChatServiceConnection(NewUnStableChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The raw binder is wrapped by ServiceStubs.ServiceStub.asInterface before being stored.
        this.activity.chatService = ServiceStubs.ServiceStub.asInterface(service);
        this.activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Only chatService is cleared on disconnect, so callers should check it for null.
        this.activity.chatService = null;
    }
}

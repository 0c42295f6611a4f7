/*
 * Binds UserInfoActivity to the core service. On connect, the binder is wrapped in the ServiceStub
 * interface and the activity is marked bound. On disconnect only the interface is cleared, so
 * serviceBound stays true.
 */
package app.im.ui.activity;

import ak.aidl.ServiceStubs;
import app.im.utils.Logger;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class UserInfoServiceConnection implements ServiceConnection {
    final UserInfoActivity activity;

    UserInfoServiceConnection(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.i("UserInfoActivity", "connect asimcoreservice  OK");
        activity.coreService = ServiceStubs.ServiceStub.asInterface(service);
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.coreService = null;
    }
}

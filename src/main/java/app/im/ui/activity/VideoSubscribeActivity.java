package app.im.ui.activity;

/**
 * A screen of the video subscriptions; each broadcast its VideoSubscribeReceiver gets calls
 * onBroadcastReceived.
 */
public abstract class VideoSubscribeActivity extends SwipeBackActivity {

    abstract void onBroadcastReceived();
}

package com.fenratia.srpaas.base.util.receiver;

/** Told by HeadStatusReceiver when a wired headset is plugged in (true) or out (false). */
public class HeadSetObserver {

    public void onHeadStatus(boolean isOn) {
    }
}

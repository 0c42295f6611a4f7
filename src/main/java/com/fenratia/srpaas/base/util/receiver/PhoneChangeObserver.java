package com.fenratia.srpaas.base.util.receiver;

/** Told of the phone's call state: 0 idle (hung up), 1 ringing, 2 off the hook (in a call). */
public interface PhoneChangeObserver {

    void onPhoneChangeStatus(int type);
}
